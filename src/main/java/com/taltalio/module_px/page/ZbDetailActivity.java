/*
 * Shows one live session's detail page. onInit sets up the title bar and the error overlay,
 * onListener wires the clicks, collapse scrolling and pull-to-stretch, and start calls
 * loadPageForFirst. loadPageForFirst asks the teacher or student endpoint for the detail, chosen
 * by mIdentity. On success, setPageData fills the views and replaces mLiveInfo.
 * measureAppbarScrollRange then measures after layout and, for server responses only, builds the
 * two-tab pager. The scroll and pull listeners read the measured appbarContentScrollHeight and
 * defHeaderBackgroundHeight, which stay 0 until the first post has run.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.ZJYLiveCountdownView;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.TXZBUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.listener.OnZbLiveListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @des 直播详情页
 */

public class ZbDetailActivity extends BaseActivity implements OnZbLiveListener {

    private static final String TAG = "ZbDetailActivity";

    /**
     * Read by requestZbDetail for its id before any response arrives, so the extra must carry at
     * least an id. setPageData then swaps in each server response, and later clicks and the
     * countdown see that latest object.
     */
    @Autowired(name = "live_info")
    ETLive mLiveInfo;//直播信息
    /**
     * Chooses the detail endpoint, the bottom button action, the replay list and the duration
     * text. Most checks compare only against TEACHER, but setupTitle and the duration label test
     * STUDENT explicitly, so a third role follows neither branch there.
     */
    @Autowired(name = "identity")
    UserManager.ROLE mIdentity;//角色

    @BindView(R2.id.ad_app_bar)
    AppBarLayout appbar;
    @BindView(R2.id.ad_collapsingToolbarLayout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(R2.id.ad_indicator_placeholder)
    View ivIndicatorPlaceholder;
    @BindView(R2.id.ad_pager_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.ad_view_pager)
    SViewPager ivViewpager;
    @BindView(R2.id.ad_course_cover_mask)
    ImageView ivCourseCoverMask;
    @BindView(R2.id.ad_course_cover_2)
    ImageView ivCourseCover2;
    @BindView(R2.id.ad_bottom_button)
    ZJYGradientTextView ivBottomButton;
    @BindView(R2.id.ad_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.ad_live_name)
    TextView ivLiveName;
    @BindView(R2.id.ad_live_countdown)
    ZJYLiveCountdownView ivLiveCountdown;
    @BindView(R2.id.ad_live_start_time)
    TextView ivLiveStartTime;
    @BindView(R2.id.ad_live_duration)
    TextView ivLiveDuration;
    @BindView(R2.id.ad_live_scope)
    TextView ivLiveScope;
    @BindView(R2.id.ad_live_introduction)
    TextView ivLiveIntroduction;
    @BindView(R2.id.ad_live_introduction_expand)
    TextView ivLiveIntroductionExpand;
    @BindView(R2.id.ad_title)
    TextView ivTitle;
    @BindView(R2.id.ad_title_black)
    TextView ivTitleBlack;
    @BindView(R2.id.ad_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.ad_course_cover_container)
    ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.ad_title_background)
    View ivTitleBackground;
    @BindView(R2.id.ad_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.ad_title_back_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.ad_title_back_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.ad_title_share_white)
    ImageView ivTitleShareButtonWhite;
    @BindView(R2.id.ad_title_share_black)
    ImageView ivTitleShareButtonBlack;
    @BindView(R2.id.ad_title_report_white)
    ImageView ivTitleReportButtonWhite;//投诉按钮-白色
    @BindView(R2.id.ad_title_report_black)
    ImageView ivTitleReportButtonBlack;//投诉按钮-黑色

    /**
     * Serves only as a measuring source: setupIndicatorViewPager takes its paint and height to
     * size the tab labels.
     */
    @BindView(R2.id.ad_measure_text)
    TextView ivMeasureText;

    private IndicatorViewPager indicatorViewPager;
    private ZbDetailTableAdapter indicatorPagerAdapter;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Cover height after layout, used as the base that the pull-stretch adds to. It stays 0 until
     * measureAppbarScrollRange's post runs.
     */
    private int defHeaderBackgroundHeight = 0;
    /**
     * Full collapse distance of the app bar, used as the denominator of both title alpha curves.
     */
    private int appbarContentScrollHeight;
    //明确一些宽高用于测量
    private int errorHandlingHeight = 0;
    private int bottomButtonHeight = 0;
    private int screenHeight = 0;
    private int statusBarHeight;

    //为true时直播介绍收起，只显示两行
    private boolean liveIntroductionExpand = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_detail;
    }

    @Override
    protected void onInit() {
        // setupTitle reads mIdentity, so the extras must already be injected when this runs.
        setupTitle();
        setupErrorHandling();
        initParameters();
    }

    @Override
    protected void onListener() {
        // Each title button exists as a white and a black copy that the scroll listener
        // cross-fades. Both copies get the same handler, so whichever one shows works.
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivTitleShareButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        ivTitleShareButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        // When the countdown reaches zero, status 0 is switched to 1 locally and the page is
        // redrawn without a new request. The title becomes "直播进行中", the countdown is hidden and
        // the pager is not rebuilt because isRequest is false.
        ivLiveCountdown.setOnLiveCountdownListener(new ZJYLiveCountdownView.OnLiveCountdownListener() {
            @Override
            public void onCountdownComplete() {
                getLiveInfo().taskStatus = 1;
                setPageData(getLiveInfo(), false);
            }
        });
        ivLiveIntroductionExpand.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toggle(!liveIntroductionExpand);
            }
        });
        // Teachers open the anchor screen directly. Everyone else must first pass the server's
        // join call, and the audience screen opens only when that call succeeds.
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (getIdentity() == UserManager.ROLE.TEACHER) {//老师进入主播端
                    StartManager.actionStartZbAnchor(mLiveInfo.id);
                } else {//学生进入观众端
                    //先退出再加入
                    TXZBUtil.logout();
                    networkJoinLiveRoom(mLiveInfo.id, mLiveInfo.liveStartTime);
                }
            }
        });
        // verticalOffset is 0 when the bar is fully expanded and grows negative while it
        // collapses.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {//只有滑到顶部才可见
                    ivIndicatorPlaceholder.setVisibility(View.GONE);
                } else {
                    // The placeholder shows only at full collapse. With a range of 300, an offset
                    // of -300 shows it and -299 hides it.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        ivIndicatorPlaceholder.setVisibility(View.VISIBLE);
                    } else {
                        ivIndicatorPlaceholder.setVisibility(View.GONE);
                    }
                }
                // Both cover images shift by the raw offset, so they move up in step with the
                // collapsing bar.
                ivCourseCoverMask.setTranslationY(Math.round(verticalOffset));//随动
                ivCourseCover2.setTranslationY(Math.round(verticalOffset));//随动
                // Example with a scroll range of 300 and an offset of -150: the black set reaches
                // alpha 0.5, while the white set is already 0 because its curve ends at half the
                // range.
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBlack.setAlpha(1 - getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));//变白
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));//变黑
                ivTitleShareButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));//变白
                ivTitleShareButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));//变黑
                ivTitleReportButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));//变白
                ivTitleReportButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));//变黑
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));//变白
            }
        });
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull only zooms the cover and reloads nothing, so it ends at once.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                //头部拉伸图片缩放
                {
                    ViewGroup.LayoutParams params = ivCourseCoverMask.getLayoutParams();
                    // The height grows by half the pull and the scale grows toward 1.5. With a
                    // default height of 600, an offset of 200 and a max drag of 400, the height
                    // becomes 700 and the scale 1.25.
                    params.height = defHeaderBackgroundHeight + offset / 2;//保证位置一直在变化
                    ivCourseCoverMask.setLayoutParams(params);
                    ivCourseCoverMask.setScaleX(getScaleForScroll(offset, maxDragHeight));
                    ivCourseCoverMask.setScaleY(getScaleForScroll(offset, maxDragHeight));

                    ViewGroup.LayoutParams params2 = ivCourseCover2.getLayoutParams();
                    params2.height = defHeaderBackgroundHeight + offset / 2;//保证位置一直在变化
                    ivCourseCover2.setLayoutParams(params2);
                    ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                    ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));
                }
            }
        });

        // These handlers only fire for students, because setupTitle sets both report buttons to
        // GONE for every other role.
        ivTitleReportButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onClickReportButton(view);
            }
        });
        ivTitleReportButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onClickReportButton(view);
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    //===============================================================================================================
    // 页面私有操作
    //===============================================================================================================

    private void onClickReportButton(View view) {
        StartManager.actionStartZbReportComplaint(getLiveInfo().id);
    }

    private void initParameters() {
        //测量一些明确宽高的元素用于后面布局使用
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        //获取屏幕高度
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    private void setupTitle() {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏黑色字体
                .navigationBarDarkIcon(true)//虚拟导航键深色
                .navigationBarColor(R.color.colorWhite)//虚拟导航键背景色
                .transparentStatusBar()//透明状态栏
                .init();
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        //顶部标题处，设置高度
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The collapsing toolbar stops at this minimum height, so the collapsed bar keeps a dp_44
        // title area below the transparent status bar.
        ivCollapsingToolbarLayout.setMinimumHeight((int) ((ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight)));
        // Only STUDENT gets the report buttons. TEACHER and any other value hide them.
        if (getIdentity() == UserManager.ROLE.STUDENT) {
            ivTitleReportButtonWhite.setVisibility(View.VISIBLE);
            ivTitleReportButtonBlack.setVisibility(View.VISIBLE);
        } else {
            ivTitleReportButtonWhite.setVisibility(View.GONE);
            ivTitleReportButtonBlack.setVisibility(View.GONE);
        }
    }

    private void setupErrorHandling() {
        // The overlay covers ivPageContainer, and its common button retries by running the whole
        // first load again.
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView ivButton) {
                loadPageForFirst();
            }
        });
    }

    //进入页面第一次加载
    private void loadPageForFirst() {
        //title显示
        ivTitleBackButtonWhite.setAlpha(0);//变白
        // While loading, the black buttons show. The success branch flips them to the white set,
        // which matches what the scroll curves give at offset 0: white alpha 1 and black alpha 0.
        ivTitleBackButtonBlack.setAlpha(1);//变黑
        ivTitleShareButtonWhite.setAlpha(0);//变白
        ivTitleShareButtonBlack.setAlpha(1);//变黑
        ivTitleReportButtonWhite.setAlpha(0);//变白
        ivTitleReportButtonBlack.setAlpha(1);//变黑
        // The overlay is put into its LAYOUT_LOAD state with no info object before the request
        // starts. A retry from the overlay passes through here again.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        requestZbDetail();
    }

    @Override
    public ETLive getLiveInfo() {
        return mLiveInfo;
    }

    private void requestZbDetail() {
        ETRQLive requestInfo = new ETRQLive();
        // The same body, carrying only the task id, goes to either endpoint. A null mLiveInfo
        // would fail here before any request is sent.
        requestInfo.taskId = getLiveInfo().id;
        Api.subscribeResponse(getIdentity() == UserManager.ROLE.TEACHER
                ? ApiService.getApiLive().loadLiveDetailByTeacher(HttpRequestUtils.body(requestInfo))
                : ApiService.getApiLive().loadLiveDetailByStudent(HttpRequestUtils.body(requestInfo)), this, null, new OnNetWorkResponse<ETLive>() {
            @Override
            public void onSuccess(ETLive liveInfo) {
                //title显示
                ivTitleBackButtonWhite.setAlpha(1);//变白
                ivTitleBackButtonBlack.setAlpha(0);//变黑
                ivTitleShareButtonWhite.setAlpha(1);//变白
                ivTitleShareButtonBlack.setAlpha(0);//变黑
                ivTitleReportButtonWhite.setAlpha(1);//变白
                ivTitleReportButtonBlack.setAlpha(0);//变黑
                // Clearing the overlay comes before setPageData, so the content is filled while
                // the page is visible.
                loadingErrorHandling.loadSuccess();
                //非老师端以直播范围作为公开类型
                if (getIdentity() != UserManager.ROLE.TEACHER) {
                    // For non-teachers, liveCoverage is copied into openType so that the scope
                    // text in setPageData reads a single field for every role.
                    liveInfo.openType = liveInfo.liveCoverage;
                }
                // Passing true makes measureAppbarScrollRange rebuild the pager once layout
                // settles.
                setPageData(liveInfo, true);
            }

            @Override
            public void onFail(int failCode, String message) {
                // Failure and error map to different overlay layouts with the same code and
                // message. The overlay button retries in both cases.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failCode, message), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int failCode, String message) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failCode, message), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    //填充页面数据
    private void setPageData(ETLive live, boolean isRequest) {
        // Every getLiveInfo call below, and in later listeners, now reads this object.
        this.mLiveInfo = live;
        ImageManager.getInstance().displayImageDGJByOri(this, getLiveInfo().taskImg, ivCourseCover2);//直播头部

        //按钮显示关闭
        if (getLiveInfo().taskStatus == 2 || getLiveInfo().taskStatus == 3 || getLiveInfo().taskStatus == 4 || getLiveInfo().taskStatus == 5) {
            ivBottomButton.setVisibility(View.GONE);
        } else {
            ivBottomButton.setVisibility(View.VISIBLE);
        }
        {
            String title = "";
            // Status 0 with a manual start (startType 1) is already reported as in progress. Any
            // status not listed leaves the titles empty.
            if (getLiveInfo().taskStatus == 0) {
                if (getLiveInfo().startType == 1) {//手动
                    title = "直播进行中";
                } else {
                    title = "距离开播还剩";
                }
            } else if (getLiveInfo().taskStatus == 1) {
                title = "直播进行中";
            } else if (getLiveInfo().taskStatus == 2 || getLiveInfo().taskStatus == 3) {
                title = "直播已结束";
            } else if (getLiveInfo().taskStatus == 4) {
                title = "直播已禁止";
            } else if (getLiveInfo().taskStatus == 5) {
                title = "直播已冻结";
            }
            ivTitle.setText(title);
            ivTitleBlack.setText(title);
        }
        //状态显示
        if (getLiveInfo().taskStatus == 0) {
            Date nowDate = TimeUtils.getNowDate();
            // A missing estimate falls back to a fixed placeholder string, so string2Date always
            // receives text.
            String liveStartDate = EmptyUtils.ifNullOrEmpty(getLiveInfo().estimateStartTime, "0000-00-00 00:00:00");
            Date estimateStartDate = TimeUtils.string2Date(liveStartDate);
            //这里判断手动直播
            if (getLiveInfo().startType == 1) {//手动直播隐藏倒计时
                ivLiveCountdown.setVisibility(View.GONE);
                ivLiveCountdown.clear();
            } else {//非手动直播显示开播时间
                ivLiveCountdown.setVisibility(View.VISIBLE);
                // The countdown runs from now to the estimated start, and its completion triggers
                // the listener set in onListener.
                ivLiveCountdown.setDateWithStart(nowDate, estimateStartDate);
            }
        } else {
            ivLiveCountdown.setVisibility(View.GONE);
            // Like the manual-start branch, the countdown is cleared as well as hidden whenever it
            // is not shown.
            ivLiveCountdown.clear();
        }
        ivLiveName.setText(EmptyUtils.ifNullOrEmpty(getLiveInfo().taskName));
        String liveStartTime = "";
        //状态为未开始的,显示预计开始时间
        if (getLiveInfo().taskStatus == 0) {
            // Sessions that have not started show the estimated start, and all others show the
            // actual start.
            liveStartTime = getLiveInfo().estimateStartTime;
        } else {
            liveStartTime = getLiveInfo().liveStartTime;
        }
        ivLiveStartTime.setText("开始时间：" + EmptyUtils.ifNullOrEmpty(liveStartTime));
        String durationLabel = "";
        // Only a student viewing status 0 or 1 gets the estimated label. Teachers always get the
        // plain label, although the value shown below comes from the estimate field.
        if (getIdentity() == UserManager.ROLE.STUDENT && (getLiveInfo().taskStatus == 0 || getLiveInfo().taskStatus == 1)) {
            //状态为未开始的, 显示预计时长
            //状态为进行中的, 显示预计时长
            durationLabel = "预计直播时长：";
        } else {
            durationLabel = "直播时长：";
        }
        //老师端特殊，都显示预计时长
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            ivLiveDuration.setText(durationLabel + parseLiveDuration(getLiveInfo().estimateDurationToString));
        } else {
            ivLiveDuration.setText(durationLabel + parseLiveDuration(getLiveInfo().durationToString));
        }
        String openType = "";
        // Values other than 1, 2 or 3 leave only the "直播范围：" prefix.
        if (getLiveInfo().openType == 1) {
            openType = "平台公开";
        } else if (getLiveInfo().openType == 2) {
            openType = "校内公开";
        } else if (getLiveInfo().openType == 3) {
            openType = "限定范围公开";
        }
        ivLiveScope.setText("直播范围：" + openType);
        ivLiveIntroduction.setText("直播介绍：" + EmptyUtils.ifNullOrEmpty(getLiveInfo().taskDesc));
        // Posted because the text layout and line count exist only after the new text has been
        // laid out.
        ivLiveIntroduction.post(new Runnable() {
            @Override
            public void run() {
                Layout textViewLayout = ivLiveIntroduction.getLayout();
                int totalLine = ivLiveIntroduction.getLineCount();
                // A positive ellipsis start on the last line means the text was cut, which is when
                // the expand control is needed.
                int ellipsisCount = textViewLayout.getEllipsisStart(totalLine - 1);
                if (ellipsisCount > 0) {//说明有省略号
                    ivLiveIntroductionExpand.setVisibility(View.VISIBLE);
                    //默认是收起状态
                    toggle(liveIntroductionExpand);
                } else {
                    ivLiveIntroductionExpand.setVisibility(View.GONE);
                }
            }
        });
        // Remeasured on every render because the content height changes the scroll range. Only
        // server responses rebuild the pager.
        measureAppbarScrollRange(isRequest);
    }

    /**
     * Pads missing units with zeros. "45分钟" lacks hours, so it becomes "0小时45分钟", while "1小时30分钟"
     * contains both units and passes through unchanged.
     */
    private String parseLiveDuration(String estimateDurationToString) {
        String durationStr = "";
        StringBuilder str = new StringBuilder();
        durationStr = EmptyUtils.ifNullOrEmpty(estimateDurationToString);
        if (!durationStr.contains("小时")) {
            str.append("0小时");
        }
        if (!durationStr.contains("分钟")) {
            str.append("0分钟");
        } else {
            str.append(durationStr);
        }
        return str.toString();
    }

    //直播介绍展开与收起
    private void toggle(boolean flag) {
        // true means collapsed: two lines, the "展开" label and a down arrow. false lifts the line
        // limit and shows "收起" with an up arrow.
        liveIntroductionExpand = flag;
        if (liveIntroductionExpand) {//收起状态
            ivLiveIntroductionExpand.setText("展开");
            //向下图标
            Drawable right = ResUtils.parseDrawable(R.drawable.ic_arrow_course_detail_expand_bottom);
            ivLiveIntroductionExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            ivLiveIntroduction.setMaxLines(2);
        } else {
            ivLiveIntroductionExpand.setText("收起");
            //向上图标
            Drawable right = ResUtils.parseDrawable(R.drawable.ic_arrow_course_detail_expand_top);
            ivLiveIntroductionExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            ivLiveIntroduction.setMaxLines(Integer.MAX_VALUE);
        }
    }

    //测量appbar滚动高度
    private void measureAppbarScrollRange(boolean isSetViewPager) {
        // Posted so that the measured cover height and scroll range reflect the views just filled.
        // Until this runs, the scroll and pull math uses the old values.
        appbar.post(new Runnable() {
            @Override
            public void run() {
                //确定头部控件的高度
                defHeaderBackgroundHeight = ivCourseCover2.getMeasuredHeight();
                //获取滚动范围
                appbarContentScrollHeight = appbar.getTotalScrollRange();
                if (isSetViewPager) {
                    setupIndicatorViewPager();
                }
            }
        });
    }

    /**
     * Builds two tabs, the prep resources and the replays. Each successful request creates new
     * fragments and a new adapter.
     */
    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        String courseContent = "直播备课包";
        String courseData = "直播回放";
        TextPaint textPaint = ivMeasureText.getPaint();
        // The label widths and the shared height come from ivMeasureText's paint, and
        // getViewForTab turns them into fixed tab sizes.
        int height = ivMeasureText.getHeight();
        int widthCourseContent = ZJYCommonUtils.getTextWith(textPaint, courseContent);
        int widthCourseData = ZJYCommonUtils.getTextWith(textPaint, courseData);
        //1.直播备课包
        ZbDetailResourceListFragment bottomFragment1 = new ZbDetailResourceListFragment(
                getLiveInfo().liveResourceList,
                getIdentity()
        );
        fragmentList.add(new ETCommonIndicatorFragment(courseContent, bottomFragment1, widthCourseContent, height));
        //2.直播回放
        List<ETLive.Replay> replayList = getIdentity() == UserManager.ROLE.TEACHER
                ? getLiveInfo().liveDetailPlaybackVoList
                : getLiveInfo().playbackList;
        ZbDetailReplayListFragment bottomFragment2 = new ZbDetailReplayListFragment(
                replayList,
                getIdentity()
        );
        fragmentList.add(new ETCommonIndicatorFragment(courseData, bottomFragment2, widthCourseData, height));
        //UI渲染
        ivIndicator.setScrollBar(new DrawableBar(this, R.drawable.ic_table_indicator_red));
        ivIndicator.setSplitAuto(false);
        ivViewpager.setCanScroll(true);//可以滑动
        // The limit equals the tab count, which keeps both pages alive while switching.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());//预加载界面
        indicatorPagerAdapter = new ZbDetailTableAdapter(this, getSupportFragmentManager(), fragmentList);
        // Tab text moves between the two sizes and two colors as the selection changes.
        ivIndicator.setOnTransitionListener(
                new OnTransitionTextListener()
                        .setSize(15, 14)
                        .setColor(
                                ResUtils.parseColor(R.color.colorFC3F33),
                                ResUtils.parseColor(R.color.color888888)
                        )
        );
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }
        });
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    public UserManager.ROLE getIdentity() {
        return mIdentity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown view is cleared on destroy, as setPageData does whenever it hides the
        // view.
        ivLiveCountdown.clear();
    }

    /**
     * Linear from 0 at offset 0 to 1 at the full range. With a range of 300, y=75 gives 0.25. A
     * range of 0 before measurement skips the division and yields 1 for any y above 0.
     */
    private float getAlphaForScroll(int y) {
        float alpha = 0f;

        int alphaMin = 0;
        int alphaMax = appbarContentScrollHeight;

        if (y > alphaMin && y < alphaMax) {//充满 (0,1) 范围
            alpha = (float) (y * (1.0 / alphaMax));
        } else if (y > alphaMin && y >= alphaMax) {
            alpha = 1.0f;
        }
        return alpha;
    }

    /**
     * Inverse curve that finishes at half the range. With a range of 300, alphaMax is 150, so y=75
     * gives 0.5 and y≥150 gives 0. A range below 2 makes any positive y give 0.
     */
    private float getAlphaForScrollWhite(int y) {
        float alpha = 0f;

        int alphaMin = 0;
        int alphaMax = appbarContentScrollHeight / 2;

        if (y <= alphaMin) {
            alpha = 1.0f;
        } else if (y < alphaMax) {//充满 (0,1) 范围
            alpha = (float) (1 - y * (1.0 / alphaMax));
        } else {
            alpha = 0.0f;
        }
        return alpha;
    }


    //下拉时在1.0到1.5倍之间缩放
    private float getScaleForScroll(int currentDragHeight, int maxDragHeight) {
        float scale = 1.0f;

        int start = 0;
        int end = maxDragHeight;

        if (currentDragHeight <= start) {
            scale = 1.0f;
        } else if (currentDragHeight > start && currentDragHeight < end) {
            scale = (float) (currentDragHeight * (0.5 / maxDragHeight)) + 1.0f;
        } else if (currentDragHeight >= end) {
            scale = 1.5f;
        }
        return scale;
    }

    private void networkJoinLiveRoom(String taskId, String liveStartTime) {
        ETRQLive rqEntity = new ETRQLive();
        rqEntity.taskId = taskId;
        // The current user's id goes in as studentId next to the task id.
        rqEntity.studentId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().joinLiveRoom(HttpRequestUtils.body(rqEntity)),
                this, getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Opens the audience screen with the id and start time captured when the
                        // button was clicked.
                        StartManager.actionStartZbAudience(taskId, liveStartTime);
                    }

                    @Override
                    public void onFail(int failCode, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Maps the shared ETCommonIndicatorFragment list to tab views and pages by position, and holds
     * that list by reference.
     */
    private static class ZbDetailTableAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        public ZbDetailTableAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
            super(fragmentManager);
            this.mData = mData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            int space = (int) ResUtils.parseDimen(R.dimen.dp_5);
            int textPaddingTop = (int) ResUtils.parseDimen(R.dimen.dp_15);
            int textPaddingHorizontal = (int) ResUtils.parseDimen(R.dimen.dp_30);
            int imagePaddingTop = (int) ResUtils.parseDimen(R.dimen.dp_80);
            // Reuses a recycled tab view when one is given. The cast below needs item_table_text's
            // root to be a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_text, container, false);
            }
            TextView textView = (TextView) convertView;
            // Width is the text width plus dp_30 split into two integer halves, so an odd 91 px
            // adds 45+45=90. Height is the measured text height plus the top padding.
            int width = mData.get(position).width + textPaddingHorizontal / 2 + textPaddingHorizontal / 2;
            int height = mData.get(position).height + textPaddingTop;
            textView.setWidth(width);
            textView.setHeight(height);
            textView.setPadding(0, textPaddingTop, 0, 0);
            textView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mData.get(position).fragment;
        }

    }

}
