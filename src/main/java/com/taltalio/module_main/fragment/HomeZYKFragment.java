/*
 * Builds a home screen from three independent network requests: a banner carousel, a list of
 * course modules and a school card with addresses and a contact button. start() and the error-view
 * retry go through loadRefresh, and pull-to-refresh calls loadLogic directly; loadLogic fires all
 * three requests and arms isStartLoad. The first banner reply or counted module-course reply after
 * that then calls loadAfter, which ends the refresh spinner and the loading state. Module courses
 * are fetched per module, collected in courseModuleMap and published together once every reply has
 * been counted. The contact button checks the CALL_PHONE permission, then shows a phone list
 * dialog, then a confirm dialog, and then places the call.
 */
package com.taltalio.module_main.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.ZykSchoolPhoneDialog;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.other.ZykBannerViewHolder;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.ZykCourseModuleListAdapter;
import com.taltalio.module_main.adapter.ZykSchoolAddressListAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lazy-loaded fragment that also receives EasyPermissions results for the call permission; the
 * school info it loads drives the contact and introduction buttons.
 */
public class HomeZYKFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {

    public HomeZYKFragment() {
    }

    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @BindView(R2.id.iv_banner)
    BannerViewPager<ETBanner, ZykBannerViewHolder> ivBanner;

    @BindView(R2.id.iv_function_container)
    LinearLayout ivFunctionContainer;
    @BindView(R2.id.iv_function_jp_button)
    View ivFunctionJpButton;
    @BindView(R2.id.iv_function_vr_button)
    View ivFunctionVrButton;
    @BindView(R2.id.iv_function_zx_button)
    View ivFunctionZxButton;

    @BindView(R2.id.iv_course_module_list)
    RecyclerView ivCourseModuleList;
    private ZykCourseModuleListAdapter courseModuleListAdapter;

    @BindView(R2.id.iv_school_container)
    RoundShadowCardView ivSchoolContainer;
    @BindView(R2.id.iv_school_icon)
    RoundedImageView ivSchoolIcon;
    @BindView(R2.id.iv_school_name)
    TextView ivSchoolName;
    @BindView(R2.id.iv_school_introduction)
    TextView ivSchoolIntroduction;
    @BindView(R2.id.iv_school_see_button)
    TextView ivSchoolSeeButton;
    @BindView(R2.id.iv_school_address_container)
    LinearLayout ivSchoolAddressContainer;
    @BindView(R2.id.iv_school_address_list)
    RecyclerView ivSchoolAddressList;
    private ZykSchoolAddressListAdapter schoolAddressListAdapter;
    @BindView(R2.id.iv_lxwm_button)
    ImageView ivLxwmButton;

    private final int PR_CALL_PHONE = 202;

    /**
     * Null until the first successful school response and replaced on each later one; the see
     * button, the phone dialog and the contact button visibility all read it.
     */
    private ETZykSchool currentSchoolInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_zyk;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Does nothing when ivBanner is not bound, so starting and stopping the loop can't throw
        // before views exist.
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    @Override
    protected void onInit() {
        // loadRefresh dereferences errorHandling, so setupErrorHandling has to run here before any
        // load starts, or loadFail would throw a NullPointerException.
        StatusBarUtils.setMarginTopLinear(ivRootContainer, getActivity());
        setupErrorHandling();
        setupBanner();
        setupCourseModuleList();
        setupSchoolAddressList();
        setupRefresh();
    }

    @Override
    protected void onListener() {
        // Each button uses the quick-click-preventing listener; only the first function button
        // navigates, and the other two only show a not-yet-available toast.
        ivFunctionJpButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZykJPCourseCategoryList();
            }
        });
        ivFunctionVrButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        ivFunctionZxButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        // Contact goes through the permission check first; the phone list only opens once
        // CALL_PHONE is held.
        ivLxwmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                permissionsRequest();
            }
        });
        ivSchoolSeeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Ignored until school info has loaded, since the introduction screen needs the
                // school object.
                if (currentSchoolInfo != null) {
                    StartManager.actionStartZykSchoolIntroduction(currentSchoolInfo);
                }
            }
        });
    }

    /**
     * The numbers come from organizationTelDTOS, which also decides whether the button that leads
     * here is shown.
     */
    private void showPhoneListDialog() {
        // The contact button is only reachable after school info loads, but the check keeps a
        // stale tap from passing a null school to the dialog.
        if (currentSchoolInfo == null) {
            return;
        }
        new ZykSchoolPhoneDialog()
                .setData(currentSchoolInfo.organizationTelDTOS)
                .setOnClickPhoneListener(new ZykSchoolPhoneDialog.OnClickPhoneListener() {
                    @Override
                    public void onClickPhone(ZykSchoolPhoneDialog d, String tel) {
                        // The phone dialog itself is passed along so the confirm step can dismiss
                        // it after dialing.
                        permissionsRequestAfter(d, tel);
                    }
                })
                .show(getChildFragmentManager(), "招生电话弹框");
    }

    @Override
    protected void start() {
        loadRefresh();
    }

    private void loadRefresh() {
        // Puts the container into its LAYOUT_LOAD state first; loadAfter later calls loadSuccess
        // to leave it. Both the first start and the retry tap take this path.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadLogic();
    }

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private void setupErrorHandling() {
        // Built around the root container; a tap on its error view reruns loadRefresh.
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView iconView, TextView infoView) {
                loadRefresh();
            }
        });
    }

    /**
     * True between loadLogic and the first loadAfter call, so only one reply ends the spinner and
     * loading state, and later replies in the same round do nothing there.
     */
    private boolean isStartLoad = false;

    private void setupBanner() {
        // Dimensions come back as pixel floats and are cast to int; the page-change listener only
        // defers to the base class, and the holder's sub-view click handler does nothing.
        ivBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setRoundCorner(((int) getResources().getDimension(R.dimen.dp_10)))
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0,
                        ((int) getResources().getDimension(R.dimen.dp_20)),
                        ((int) getResources().getDimension(R.dimen.dp_20)))
                .setIndicatorSliderGap(((int) getResources().getDimension(R.dimen.dp_5)))
                .setIndicatorSliderColor(0x99FFFFFF, 0xFFFFFFFF)
                .setIndicatorGravity(4)
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius(((int) getResources().getDimension(R.dimen.dp_3)))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<ZykBannerViewHolder>() {
                    @Override
                    public ZykBannerViewHolder createViewHolder() {
                        // A new holder is made per page, tied to the current activity.
                        ZykBannerViewHolder viewHolder = new ZykBannerViewHolder(getActivity());
                        viewHolder.setOnSubViewClickListener(new ZykBannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position) {

                            }
                        });
                        return viewHolder;
                    }
                });
    }

    private ZykCourseModuleListAdapter getCourseModuleListAdapter() {
        // Created lazily so setupCourseModuleList and the data setters share one instance whatever
        // order they run in.
        if (courseModuleListAdapter == null) {
            courseModuleListAdapter = new ZykCourseModuleListAdapter(R.layout.item_zyk_course_module);
            // Only the load-more button inside each module item is registered, so only that child
            // fires the click handler below.
            courseModuleListAdapter.addChildClickViewIds(R.id.iv_module_load_more_button);
            courseModuleListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Opens the article list for the module at the tapped position, looked up
                    // through the same shared adapter.
                    StartManager.actionStartZykArtList(getCourseModuleListAdapter().getItem(position));
                }
            });
        }
        return courseModuleListAdapter;
    }

    private void setupCourseModuleList() {
        ivCourseModuleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own; the address list below does the same.
        ivCourseModuleList.setNestedScrollingEnabled(false);
        ivCourseModuleList.setAdapter(getCourseModuleListAdapter());
    }

    private void setupSchoolAddressList() {
        ivSchoolAddressList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivSchoolAddressList.setNestedScrollingEnabled(false);
        ivSchoolAddressList.setAdapter(getSchoolAddressListAdapter());
    }

    public ZykSchoolAddressListAdapter getSchoolAddressListAdapter() {
        // Lazy like the course adapter; public, but inside this class it is only used by setup and
        // setSchoolAddressListData.
        if (schoolAddressListAdapter == null) {
            schoolAddressListAdapter = new ZykSchoolAddressListAdapter(R.layout.item_zyk_school_address);
        }
        return schoolAddressListAdapter;
    }

    private void setupRefresh() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads without switching the container to the loading layout;
                // load-more has no handler, and loadAfter marks it as having no more data.
                loadLogic();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setBannerListData(List<ETBanner> list) {
        // An empty or failed result becomes a single placeholder banner, so the carousel always
        // has a page, e.g. a failed request shows one blank slide rather than none.
        if (list.size() == 0) {
            list.add(new ETBanner(""));
        }

        ivBanner.create(list);
        // Revealed on the first reply, failure included, and left visible afterwards.
        if (ivBanner.getVisibility() != View.VISIBLE) {
            ivBanner.setVisibility(View.VISIBLE);
        }

        // The banner reply is one of the callers that can end the loading state.
        loadAfter();
    }

    /**
     * Keyed by module id in server order; the stored object's identity also marks which course
     * replies belong to the current round.
     */
    private final Map<String, ETZykModule> courseModuleMap = new LinkedHashMap<>();
    /**
     * Counts course replies accepted for the current module round; reset whenever the module list
     * is rebuilt.
     */
    private int loadCourseModuleCount = 0;

    private void setCourseModuleData(int loadCount) {
        // Publishes only after every module's course request has returned, e.g. 3 modules means
        // the list updates on the third callback. Order follows the server's order.
        if (loadCount == courseModuleMap.size()) {
            List<ETZykModule> list = new ArrayList<>();
            for (ETZykModule value : courseModuleMap.values()) {
                // Modules whose course request failed (null list) or returned no courses are
                // dropped, though they were still counted.
                if (value.courseList != null && value.courseList.size() > 0) {
                    list.add(value);
                }
            }
            setCourseModuleListData(list);
        }
    }

    private void setCourseModuleListData(List<ETZykModule> list) {
        // Replaces the adapter's whole list, so modules from an older round disappear.
        getCourseModuleListAdapter().setList(list);
    }

    /**
     * The contact button is shown only when at least one phone number exists.
     */
    private void setSchoolAddressListData(List<ETZykSchool.SchoolAddressInfo> list) {
        // Relies on currentSchoolInfo being set just before, as the school response does.
        if (currentSchoolInfo.organizationTelDTOS != null && currentSchoolInfo.organizationTelDTOS.size() > 0) {
            ivLxwmButton.setVisibility(View.VISIBLE);
        } else {
            ivLxwmButton.setVisibility(View.GONE);
        }

        getSchoolAddressListAdapter().setList(list);
    }

    private void setSchoolInfo(String organizationName, String icon, String introduction, List<ETZykSchool.SchoolAddressInfo> list) {
        // The card is shown on the first successful school response and stays shown.
        if (ivSchoolContainer.getVisibility() != View.VISIBLE) {
            ivSchoolContainer.setVisibility(View.VISIBLE);
        }

        // Null or empty name and introduction pass through EmptyUtils.ifNullOrEmpty before
        // display, and the icon path goes through DGJUrlUtils.parseImageUrl first.
        ivSchoolName.setText(EmptyUtils.ifNullOrEmpty(organizationName));
        ImageManager.getInstance().displayImageZykByM(getActivity(),
                DGJUrlUtils.parseImageUrl(icon),
                ivSchoolIcon);
        ivSchoolIntroduction.setText(EmptyUtils.ifNullOrEmpty(introduction));

        setSchoolAddressListData(list);
    }

    private void loadAfter() {
        // Only the first caller after loadLogic does this; with banner replies that fire, the
        // spinner and loading state end even if module or school requests fail.
        if (isStartLoad) {
            isStartLoad = false;
            finishRefresh();
            finishLoadMoreWithNoMoreData();
            errorHandling.loadSuccess();
        }
    }

    private void loadLogic() {
        // Set before any request goes out so the first reply that reaches loadAfter finds it
        // armed.
        isStartLoad = true;
        //第一步，请求轮播图
        networkLoadBanner();

        //第二步，显示功能按钮区
        if (ivFunctionContainer.getVisibility() != View.VISIBLE) {
            // The function buttons need no data, so they are revealed on each load without a
            // request.
            ivFunctionContainer.setVisibility(View.VISIBLE);
        }

        //第三步，请求模块
        networkLoadCourseModule();

        //第四步，请求学校信息
        networkLoadSchoolInfo();

    }

    private void loadCourseListAfterByModuleId(ETZykModule module, List<ETZykCourse> list) {
        // Drops replies for module objects no longer in the map; e.g. after a pull-to-refresh
        // rebuilds the map, a late reply for the old object neither counts nor overwrites the new
        // module.
        if (courseModuleMap.get(module.id) != module) {
            return;
        }
        // Counting happens before the list is stored, and setCourseModuleData publishes once the
        // count reaches the map size.
        loadCourseModuleCount++;
        module.courseList = list;
        courseModuleMap.put(module.id, module);
        setCourseModuleData(loadCourseModuleCount);
        // A course reply can also end the loading state if it arrives before the banner reply.
        loadAfter();
    }

    private void networkLoadBanner() {
        ETRQZyk request = new ETRQZyk();
        // The banner, module and school requests are all scoped to the organization id current at
        // call time.
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(
                ApiService.getApiSchoolSpace().loadHomeBanner(HttpRequestUtils.body(request)),
                getActivity(),
                null,
                new OnNetWorkResponse<List<ETBanner>>() {
                    @Override
                    public void onSuccess(List<ETBanner> data) {
                        // Each item's fileId is copied into pictureId before the list reaches the
                        // banner.
                        for (ETBanner datum : data) {
                            datum.pictureId = datum.fileId;
                        }

                        setBannerListData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure and error both go through the placeholder path, so the banner
                        // still appears and loadAfter still runs.
                        setBannerListData(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        setBannerListData(new ArrayList<>());
                    }
                }
        );
    }

    private void networkLoadCourseModule() {
        ETRQZyk request = new ETRQZyk();
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(
                ApiService.getApiSchoolSpace().loadHomeModule(HttpRequestUtils.body(request)),
                getActivity(),
                null,
                new OnNetWorkResponse<List<ETZykModule>>() {
                    @Override
                    public void onSuccess(List<ETZykModule> data) {
                        // Rebuilt on each successful response. If it comes back empty, no course
                        // requests run and the list is cleared. On failure the old map and list
                        // stay.
                        courseModuleMap.clear();

                        // A null response is treated like an empty one: the map stays empty and
                        // the list is cleared.
                        if (data != null) {
                            for (ETZykModule datum : data) {
                                courseModuleMap.put(datum.id, datum);
                            }
                        }

                        // With modules present, count 0 is below the map size, so the old list
                        // stays on screen until every new course reply has arrived.
                        loadCourseModuleCount = 0;
                        setCourseModuleData(loadCourseModuleCount);
                        // One course request per distinct id; duplicate ids collapse in the map,
                        // so each is requested and counted once.
                        for (ETZykModule value : courseModuleMap.values()) {
                            networkLoadCourseListByModuleId(value);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {

                    }
                }
        );
    }

    private void networkLoadCourseListByModuleId(ETZykModule module) {
        ETRQZyk request = new ETRQZyk();
        request.modelId = module.id;
        // Every module is requested with the same fixed course style value.
        request.modelCourseStyle = "SECONDCOURSESTYLE";

        Api.subscribeResponse(
                ApiService.getApiSchoolSpace().loadCourseListByModuleId(HttpRequestUtils.body(request)),
                getActivity(),
                null,
                new OnNetWorkResponse<List<ETZykCourse>>() {
                    @Override
                    public void onSuccess(List<ETZykCourse> data) {
                        loadCourseListAfterByModuleId(module, data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure still reports back with a null list, so the module counts toward
                        // the total; without it the list would never publish.
                        loadCourseListAfterByModuleId(module, null);
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        loadCourseListAfterByModuleId(module, null);
                    }
                }
        );
    }

    private void networkLoadSchoolInfo() {
        ETRQZyk request = new ETRQZyk();
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(
                ApiService.getApiSchoolSpace().loadSchoolInfo(HttpRequestUtils.body(request)),
                getActivity(),
                null,
                new OnNetWorkResponse<ETZykSchool>() {
                    @Override
                    public void onSuccess(ETZykSchool data) {
                        // Stored before display because setSchoolAddressListData and the buttons
                        // read it; failure leaves the previous school and card untouched.
                        currentSchoolInfo = data;

                        // Name, logo, short description and address list map directly to the
                        // card's fields.
                        setSchoolInfo(
                                data.organization,
                                data.logo,
                                data.simpleDesc,
                                data.organizationAddressDTOS
                        );
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {

                    }
                }
        );
    }

    /**
     * Nothing to do here: after a grant EasyPermissions calls permissionsRequest again through its
     * annotation, which then finds the permission and opens the phone list.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        // Skipped when the fragment has no activity, since the permission check needs one.
        if (getActivity() == null) {
            return;
        }

        String[] perms = {Manifest.permission.CALL_PHONE};
        // With the permission already held, the phone list opens straight away; otherwise the
        // system prompt is shown with the rationale text.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            showPhoneListDialog();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取电话权限", PR_CALL_PHONE, perms);
        }
    }

    private void permissionsRequestAfter(ZykSchoolPhoneDialog parentDialog, String tel) {
        // A second confirmation is asked for each chosen number before dialing.
        new DialogHint()
                .setTitle("是否拨打电话?")
                .setMsg(tel)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint d) {
                        // Confirm closes the phone list and starts ACTION_CALL with a tel: URI,
                        // which dials at once rather than opening the dialer; cancel leaves the
                        // phone list open for another choice.
                        parentDialog.dismiss();
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(DialogHint d) {

                    }
                })
                .show(getChildFragmentManager(), "拨号提示框");
    }

    /**
     * If the permission was permanently denied, this opens the app settings prompt. Otherwise a
     * short hint is shown and the user can ask again from the contact button.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanent denial is checked against the denied permissions of this request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            ToastUtils.show("需要获取电话权限");
        }
    }
}
