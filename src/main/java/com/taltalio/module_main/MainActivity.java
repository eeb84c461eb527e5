/*
 * Hosts the app's main screen: a bottom tab bar over a non-swipeable pager, and a right-hand
 * drawer menu whose dimmed backdrop is a separate view. onInit registers for EventBus, sets up the
 * status bar, drawer and tabs, and starts the version check and IM login; start() then fetches OSS
 * credentials and builds the OSS client. EventBus events switch tabs, open the personal center,
 * close the drawer, or turn a QR scan into a course navigation. The single drawer-menu fragment is
 * created lazily and shared by the drawer listener, switchSideSlipMenu and
 * resetSideSlipNavigateMenuData.
 */
package com.taltalio.module_main;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.blankj.utilcode.util.FragmentUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.appUpdate.CusUpdateCallback;
import com.taltalio.commonsdk.appUpdate.UpdateAppHttpUtil;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.consts.OssConfig;
import com.taltalio.commonsdk.dialog.PingTaiRzDialog;
import com.taltalio.commonsdk.entity.AppTaskDetail;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETIMInfo;
import com.taltalio.commonsdk.entity.ETOssToken;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserAuthorityManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.page.SideSlipNavigateMenuFragment;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_main.adapter.MainIndicatorAdapter;
import com.taltalio.module_main.fragment.HomeContainerFragment;
import com.taltalio.module_main.fragment.PersonalCenterFragment;
import com.taltalio.module_main.fragment.QuanZiFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页展示
 */
public class MainActivity extends BaseImActivity {

    private static final String TAG = "MainActivity";
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_side_slip_fragment_container)
    FrameLayout ivSideSlipFragmentContainer;
    @BindView(R2.id.iv_drawer_layout)
    DrawerLayout ivDrawerLayout;
    @BindView(R2.id.iv_tran_background)
    View ivTranBackground;

    private MainIndicatorAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private SideSlipNavigateMenuFragment sideSlipNavigateMenuFragment;

    /**
     * QR results carry the request code of the scan that produced them; only results with code 3
     * are handled here, so scans started elsewhere with other codes are ignored.
     */
    private final int REQUESTCODE = 3;

    /**
     * 扫描二维码后跳转到加入课程界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvents(ETEvent<ETQRCodeResponse> event) {
        if (event.code == EventCodeConstant.QRCODE) {//二维码解析结果
            // The payload is parsed as JSON. If "ag" is present it must equal "joinClass", but a
            // payload without "ag" is still accepted. Any missing key stays an empty string, so
            // {"ag":"joinClass","classId":"7"} navigates with classId "7", erValidCode "" and
            // courseId "".
            if (event.data.requestCode == REQUESTCODE) {
                String erValidCode = "", classId = "", courseId = "";
                try {
                    JSONObject jsonObject = new JSONObject(event.data.msg);
                    if (jsonObject.has("ag")) {
                        String ag = jsonObject.getString("ag");
                        if (!"joinClass".equals(ag)) {
                            ToastUtils.show("请检查二维码");
                            return;
                        }
                    }
                    if (jsonObject.has("erValidCode")) {
                        erValidCode = jsonObject.getString("erValidCode");
                    }
                    if (jsonObject.has("classId")) {
                        classId = jsonObject.getString("classId");
                    }
                    if (jsonObject.has("courseId")) {
                        courseId = jsonObject.getString("courseId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the same toast as a wrong "ag" value, with no navigation.
                    ToastUtils.show("请检查二维码");
                    return;
                }
                StartManager.actionStartZHJXCourseHome(classId, erValidCode, courseId);
            }
        }
    }

    /**
     * 切换首页Tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<String> event) {
        if (event.code == EventCodeConstant.MAIN_SWITCH_PAGE) {//切换主页面
            // The adapter is null until setupIndicatorViewPager has run. Tabs are matched by name,
            // the first match wins, and the switch is made without animation; a name that matches
            // no tab, such as "圈子" when that tab was not added, changes nothing.
            if (indicatorPagerAdapter != null) {
                for (int i = 0; i < indicatorPagerAdapter.getCount(); i++) {
                    if (indicatorPagerAdapter.getData().get(i).tabName.equals(event.data)) {
                        indicatorViewPager.setCurrentItem(i, false);
                        return;
                    }
                }
            }
        } else if (event.code == EventCodeConstant.PERSONAL_TIAOZHUAN_CENTER) {//我的模块
            StartManager.actionPersonalCenter();
        } else if (event.code == EventCodeConstant.CLOSE_SIDESLIP) {//关闭右侧菜单
            // Closes immediately, without animation, and only if the drawer is open;
            // switchSideSlipMenu closes with animation instead.
            if (ivDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                ivDrawerLayout.closeDrawer(GravityCompat.END, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void onInit() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onInit();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // Authority data is requested again only when it has not been loaded successfully.
        if (!UserAuthorityUtils.isGetAuthoritySuccess()) {
            UserAuthorityManager.getInstance().networkGetUserAuthority(this);
        }

        StatusBarUtils.setTopMarginFrame(ivTranBackground, this);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) ivSideSlipFragmentContainer.getLayoutParams();
        // Adds the status bar height to the margin already set in the layout, so with a layout
        // margin of 8 px and a 63 px status bar the menu starts at 71 px, below the transparent
        // status bar.
        layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(this);
        ivSideSlipFragmentContainer.setLayoutParams(layoutParams);

        // The built-in scrim is turned off; ivTranBackground plays that role instead, its alpha
        // following the slide offset from 0 (closed) to 1 (fully open).
        ivDrawerLayout.setScrimColor(Color.TRANSPARENT);
        ivDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
                ivTranBackground.setAlpha(v);
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // While the drawer is open it is unlocked so the user can swipe it shut.
                ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // Relocking on close means an edge swipe can never open the drawer; it opens only
                // through switchSideSlipMenu. The menu is also reset on every close.
                ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                getSideSlipNavigateMenuFragment().resetMenu();
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        // Places the lazily created menu fragment in the drawer container; the same instance is
        // used later by the listener above.
        FragmentUtils.replace(getSupportFragmentManager(), getSideSlipNavigateMenuFragment(), R.id.iv_side_slip_fragment_container);
        // Locked closed from the start, matching the state set on every later close.
        ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        setupIndicatorViewPager();

        checkVersion();

        networkGetIMInfo();//登录IM
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation.
        FloatViewUtil.floatHide();//隐藏全局悬浮窗
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        // A failed OSS request leaves no client set by this method and shows nothing to the user,
        // since both failure callbacks are empty.
        networkGetOssInfo();//获取阿里云OSS配置
    }

    /**
     * 初始化底部Tab和ViewPager
     */
    private void setupIndicatorViewPager() {
        // The study tab's fragment comes from another module through ARouter's path lookup, so
        // this module does not reference its class.
        Fragment studyFragment = (Fragment) ARouter.getInstance().build("/study/StudyCenterFragment").navigation();

        final List<ETCommonIndicatorFragment> tabViewPagers = new ArrayList<>();
        tabViewPagers.add(new ETCommonIndicatorFragment("首页", R.drawable.ic_main_home_select, R.drawable.ic_main_home_un_select, new HomeContainerFragment()));
        tabViewPagers.add(new ETCommonIndicatorFragment("学习", R.drawable.ic_main_study_select_2, R.drawable.ic_main_study_un_select_2, studyFragment));
        // The circle tab is present only when the user has this authority code, so the tab count
        // is 3 or 4 and the last index is 2 or 3.
        if (UserAuthorityUtils.isExist("OCA_01_A01_b_btnCircleCommunity")) {
            tabViewPagers.add(new ETCommonIndicatorFragment("圈子", R.drawable.ic_main_circle_select, R.drawable.ic_main_circle_un_select, new QuanZiFragment()));
        }
        tabViewPagers.add(new ETCommonIndicatorFragment("我的", R.drawable.ic_main_mine_select, R.drawable.ic_main_mine_un_select, new PersonalCenterFragment()));

        // Paging by swipe is off, so tabs change only through the indicator or event 128. The
        // offscreen limit equals the tab count, so no tab fragment is dropped when switching.
        ivViewpager.setCanScroll(false);
        // The tab list and the adapter share the same order, so list index i is pager item i.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());
        indicatorPagerAdapter = new MainIndicatorAdapter(this, getSupportFragmentManager(), tabViewPagers);
        // Selected tabs use #FC3F33-style red text and selected icons; unselected tabs use dark
        // gray text and unselected icons.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333))
                .setImage(indicatorPagerAdapter.getTabIcons(), indicatorPagerAdapter.getTabUnIcons()));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // This reacts only when the current item is the last tab (2 of 3, "我的").
                if (currentItem == tabViewPagers.size() - 1) {
                    boolean isBake = Constant.ENABLE_NINGXIA_LOGIN;
                    // The prompt applies only when Constant.ENABLE_NINGXIA_LOGIN is false and the
                    // user is neither a teacher nor a student.
                    if (!isBake && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {
                        // The prompt shows each time the last tab is entered, until the stored
                        // flag is true.
                        if (!SPManager.getCurrentDialogIstag()) {
                            SpannableString builder = new SpannableString("您现在是平台用户身份，如需重新认证学生或老师身份，请在个人信息中认证学校发起重新认证");
                            // The message is colored dark gray except for characters 32 to 35 (the
                            // span end is exclusive), which are red.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 31, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3F33")), 32, 36, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 36, 42, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                            PingTaiRzDialog dialogs = new PingTaiRzDialog(MainActivity.this);
                            dialogs.setMsg(builder);
                            dialogs.setOnButtonClickListener(new PingTaiRzDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirm(PingTaiRzDialog dialog) {
                                    // Whatever dialogs.getchack() returns is saved as the flag, so
                                    // once true is stored the prompt is no longer shown.
                                    SPManager.setCurrentDialogIstag(dialogs.getchack());
                                    dialog.dismiss();
                                }
                            });
                            dialogs.show(getSupportFragmentManager(), "选择分类");
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取OSS配置信息，初始化阿里云OSS
     */
    private void networkGetOssInfo() {
        OnNetWorkResponse<ETOssToken> callback = new OnNetWorkResponse<ETOssToken>() {
            @Override
            public void onSuccess(ETOssToken result) {
                // The bucket name is kept in a static field so that other code uploading through
                // OssManager can read it.
                OssConfig.BUCKET_NAME = result.bucket;
                OssManager.getInstance().setOss(initOSS(result));
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
            }
        };
        Api.subscribeResponse(ApiService.getApiGongYong().getOssInfo(), this, null, callback);
    }

    private void getGenSig() {
        ETRQLive im = new ETRQLive();
        im.userId = UserManager.getInstance().getCurrentUserId();
        OnNetWorkResponse<AppTaskDetail> callback = new OnNetWorkResponse<AppTaskDetail>() {
            @Override
            public void onSuccess(AppTaskDetail result) {
                // The IM identity is the current user id with the prefix "APP_", so user 42 logs
                // in as "APP_42"; the numeric sdkappid is turned into a string by concatenating it
                // with "". The same identity is then saved to preferences.
                loginIm("APP_" + UserManager.getInstance().getCurrentUserId(), result.getGenSig(), result.getSdkappid() + "");
                SPManager.setCurrentIMUserId("APP_" + UserManager.getInstance().getCurrentUserId());
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        };
        // The request body is the user id serialized by HttpRequestUtils.body.
        Api.subscribeResponse(ApiService.getApiLive().getGenSig(HttpRequestUtils.body(im)), this, null, callback);
    }

    /**
     * Im登录信息
     */
    private void networkGetIMInfo() {
        ETRQIm im = new ETRQIm();
        // The terminal field is sent as the string "0".
        im.terminal = "0";
        OnNetWorkResponse<ETIMInfo> callback = new OnNetWorkResponse<ETIMInfo>() {
            @Override
            public void onSuccess(ETIMInfo result) {
                // On success the inherited loginIm is called with the server's user id, signature
                // and app id, and the user id is saved so later code can read the current IM user.
                loginIm(result.userId, result.userSign, result.sdkAppId);
                SPManager.setCurrentIMUserId(result.userId);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        };
        Api.subscribeResponse(ApiService.getApiIm().userSign(HttpRequestUtils.body(im)),
                this, null, callback);
    }

    /**
     * 初始化aliyunOSS
     *
     * @param bean
     */
    public OSS initOSS(ETOssToken bean) {
        // The credentials are temporary STS ones, an access key id, secret and token from the
        // server, not a permanent key.
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(bean.accessKeyId, bean.keySecret, bean.token);
        // Turns on the OSS SDK's logging for the whole process.
        OSSLog.enableLog();
        // Passing the application context keeps the client from holding this activity.
        return new OSSClient(getApplicationContext(), " https://oss-cn-beijing.aliyuncs.com", credentialProvider);
    }

    /**
     * 检查应用升级
     */
    private void checkVersion() {
        // The version check is sent as a POST (setPost(true)) to this path on BASE_URL.
        String updateUrl = Constant.BASE_URL + "api/gongyong/api/v1/appversion";
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(this))
                //更新地址
                .setUpdateUrl(updateUrl)
                //处理错误
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Errors from the check are only printed; the user sees nothing.
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new CusUpdateCallback(this, false));
    }

    /**
     * 打开或关闭右侧菜单
     */
    public void switchSideSlipMenu() {
        if (ivDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            ivDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            // openMenu runs before the drawer slides, so the menu is ready while it opens.
            getSideSlipNavigateMenuFragment().openMenu();
            ivDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    public SideSlipNavigateMenuFragment getSideSlipNavigateMenuFragment() {
        // Lazy creation of a single instance, so every caller gets the same fragment.
        if (sideSlipNavigateMenuFragment == null) {
            sideSlipNavigateMenuFragment = new SideSlipNavigateMenuFragment();
        }
        return sideSlipNavigateMenuFragment;
    }

    /**
     * 重置右侧菜单数据，用于重新加载
     */
    public void resetSideSlipNavigateMenuData() {
        // This only clears the fragment's load-finished flag; it does not trigger a reload itself.
        getSideSlipNavigateMenuFragment().setLoadFinish(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
