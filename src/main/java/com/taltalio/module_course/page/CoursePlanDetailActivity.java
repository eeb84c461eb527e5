/*
 * Shows a training plan's detail page and runs its sign-up flow. Setup fixes view sizes, then the
 * page requests the plan detail and, silently, the list of classes open for sign-up. A successful
 * detail load fills the header, the four-stage progress strip, the tabs and the bottom button. The
 * button acts on the study status stored in the injected id-info object: in sign-up states it
 * slides up a class sheet, then opens a form page or enrolls directly, and the returned status
 * restyles the button. The app bar offset and pull-down drive cover and title effects, and a
 * one-second timer counts down the sign-up deadline.
 */
package com.taltalio.module_course.page;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CourseDetailEnrollmentClassListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCourseLabel;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETPlanInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CoursePlanDetailLabelListAdapter;
import com.taltalio.module_course.page.fragment.CoursePlanCatalogFragment;
import com.taltalio.module_course.page.fragment.CoursePlanIntroductionFragment;
import com.taltalio.module_course.page.fragment.CoursePlanTeacherFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 课程计划详情
 */
public class CoursePlanDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnIdListener {

    /**
     * Package-private because the ARouter injector assigns it directly from the "current_id_info"
     * extra. getCurrentIdInfo returns this object. The page reads planId from it and writes
     * classId, studyStatus and selectClassId back into it, so pages started with it see those
     * values.
     */
    ETCurrentIdInfo currentPlanInfo;

    private static final String TAG = "PlanCourseDetailActivity";

    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    @BindView(R2.id.iv_selectClass_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.iv_course_cover_2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_course_cover_mask)
    ImageView ivCourseCoverMask;
    @BindView(R2.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;
    @BindView(R2.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_container_2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R2.id.iv_training_time)
    TextView ivTrainingTime;
    @BindView(R2.id.iv_course_label_list)
    RecyclerView ivCourseLabelList;
    @BindView(R2.id.iv_course_student_number)
    TextView ivCourseStudentNumber;
    @BindView(R2.id.iv_course_teacher_name)
    TextView ivCourseTeacherName;
    @BindView(R2.id.iv_course_function_container)
    LinearLayout ivCourseFunctionContainer;
    @BindView(R2.id.iv_remainder_sign_up_time)
    TextView ivRemainderSignUpTime;

    @BindView(R2.id.iv_function_rw)
    TextView ivFunctionRw;
    @BindView(R2.id.iv_function_xxms)
    TextView ivFunctionXxms;
    @BindView(R2.id.iv_function_zlsl)
    TextView ivFunctionZlsl;
    @BindView(R2.id.iv_function_jhzt)
    TextView ivFunctionJhzt;
    @BindView(R2.id.iv_progress_text_1)
    TextView ivProgressText1;
    @BindView(R2.id.iv_progress_text_2)
    TextView ivProgressText2;
    @BindView(R2.id.iv_progress_text_3)
    TextView ivProgressText3;
    @BindView(R2.id.iv_progress_text_4)
    TextView ivProgressText4;
    @BindView(R2.id.iv_placeholder_view_1)
    View ivPlaceholderView1;
    @BindView(R2.id.iv_placeholder_view_2)
    View ivPlaceholderView2;
    @BindView(R2.id.iv_placeholder_view_3)
    View ivPlaceholderView3;
    @BindView(R2.id.iv_placeholder_view_4)
    View ivPlaceholderView4;
    @BindView(R2.id.iv_signUp_time)
    RoundTextView ivSignUpTime;
    @BindView(R2.id.iv_plan_progress_arrow)
    ImageView ivPlanProgressArrow;
    @BindView(R2.id.iv_contact_button)
    TextView ivContactButton;
    @BindView(R2.id.iv_split_line)
    View ivSplitLine;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_progress)
    PlanProgressView ivProgress;

    /**
     * Set once by measureViewHeight and read only through getErrorHandlingHeight.
     */
    private int errorHandlingHeight = 0;//缺省页高度
    /**
     * Measured in setupTitle after the cover has gone through StatusBarUtils.setTitleHeight. The
     * pull-down handler adds half the drag offset to it to size the cover and the mask.
     */
    private int defHeaderBackgroundHeight = 0;//顶部背景的默认高度

    /**
     * Stays 0 until measureAppbarScrollRange's posted task runs after a detail load. While it is
     * 0, both alpha helpers skip their division and jump straight to their end values.
     */
    private int appbarContentScrollHeight;//appbar内容高度

    /**
     * Switches the page container between its loading, fail, error and loaded layouts; its retry
     * click calls loadPageForFirst.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private CoursePlanDetailTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;//报名班级列表
    private CoursePlanDetailLabelListAdapter courseLabelListAdapter;//课程标签列表

    /**
     * Flipped only when a slide animation ends, so during the 200 ms slide it still holds the
     * state the slide started from.
     */
    private boolean isShowEnrollmentClass;//是否显示了可报名班级列表
    /**
     * Kept so that a new toggle is ignored while the previous slide is still running.
     */
    private ValueAnimator enrollmentClassAnimator;
    /**
     * True when the sign-up check reports a non-zero form flag, which sends the user to the form
     * page instead of enrolling directly.
     */
    private boolean isEditInfo;

    /**
     * Distance in pixels that the class sheet slides. measureSelectClassListContainerHeight
     * chooses it each time the class list is set; it is 0 before that.
     */
    private int selectClassListContainerHeight = 0;
    private int bottomButtonHeight = 0;
    private int screenHeight = 0;

    /**
     * 413 dp in pixels, set in initParameters; shorter class lists still get a sheet this tall.
     */
    private int minSelectClassListContainerHeight = 0;

    /**
     * Non-null and not disposed means a countdown is running, which makes startSignUpTimer return
     * early. Once it is disposed, a later sign-up state can start a new one.
     */
    private Disposable signUpTimerDisposable;//报名计时器
    private String courseRegisterEndTime;//课程报名结束时间

    /**
     * Request code shared by the permission request and the AfterPermissionGranted annotation, so
     * EasyPermissions reruns permissionsRequest after the grant.
     */
    private final int PR_CALL_PHONE = 202;
    /**
     * Null until the first full detail load succeeds; the call dialog does nothing while it is
     * null.
     */
    private ETPlanCourse currentCoursePlanInfo = null;
    /**
     * Lets onResume skip its first call; only later resumes refresh the enrollment status.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_detail_new;
    }

    @Override
    protected void onInit() {

        setupErrorHandling();

        setupTitle();

        setupProgress();

        setupCourseLabelList();

        setupSelectClassList();

        initParameters();

        measureViewHeight();
    }

    /**
     * Places the four stage placeholders at equal steps. start is 8 dp plus 32 dp, and the width
     * left after four dp_15 gaps and two starts is split into three spaces. Example on a 1080 px
     * screen at 3x density with dp_15 as 45 px: start is 120 and space is (1080 − 180 − 240) / 3 =
     * 220, so the margins are 120, 340, 560 and 780.
     */
    private void setupProgress() {
        float d15 = com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_15);
        int d32 = ConvertUtils.dp2px(32);
        int d8 = ConvertUtils.dp2px(8);
        int start = d8 + d32;

        int space = (int) ((ScreenUtils.getAppScreenWidth() - d15 * 4 - start * 2) / 3f);

        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView1.getLayoutParams();
                    layoutParams.leftMargin = i * space + start;
                    ivPlaceholderView1.setLayoutParams(layoutParams);
                    break;
                case 1:
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivPlaceholderView2.getLayoutParams();
                    layoutParams1.leftMargin = i * space + start;
                    ivPlaceholderView2.setLayoutParams(layoutParams1);
                    break;
                case 2:
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivPlaceholderView3.getLayoutParams();
                    layoutParams2.leftMargin = i * space + start;
                    ivPlaceholderView3.setLayoutParams(layoutParams2);
                    break;
                case 3:
                    ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) ivPlaceholderView4.getLayoutParams();
                    layoutParams3.leftMargin = i * space + start;
                    ivPlaceholderView4.setLayoutParams(layoutParams3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置缺省页
     */
    private void setupErrorHandling() {
        // Retry clicks rerun loadPageForFirst, which shows the loading state again and re-requests
        // the plan detail; the class list is not requested again here.
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                loadPageForFirst();
            }
        });
    }

    @Override
    protected void onListener() {

        // Goes through the permission check first; the call dialog appears only once CALL_PHONE is
        // granted.
        ivContactButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                permissionsRequest();
            }
        });

        // showEnrollmentClassList toggles the sheet, so this close callback, the baffle and the
        // close button hide it only while it is shown.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });

        // Passes the inner list's scroll position on to the sheet container through
        // setChildScrollY.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });

        ivAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d(TAG, "onOffsetChanged: " + verticalOffset);

                /**
                 * verticalOffset == 0表示完全展开
                 * 可得，appbar视图变化范围为verticalOffset-------》-appBarLayout.getTotalScrollRange()
                 */
                if (verticalOffset != 0) {
                    int uploadOffset = Math.abs(verticalOffset);//appbar视图向上滚动的距离
                    int sumScrollHeight = appBarLayout.getTotalScrollRange();//可以滚动的总距离
                }

                // Cover and mask get the same negative offset as translation, so they move up
                // together with the collapsing app bar.
                ivCourseCoverMask.setTranslationY(Math.round(verticalOffset));
                ivCourseCover2.setTranslationY(Math.round(verticalOffset));
                // Example with appbarContentScrollHeight 600 and offset −300: the title, black
                // back button and title background reach alpha 0.5. The white back button fades
                // over half the range, so it is already at 0.
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });

        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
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

                // Example: defHeaderBackgroundHeight 600, pull offset 200 and maxDragHeight 400
                // give a height of 700 and a scale of 1 + 200 × 0.5 / 400 = 1.25, for both the
                // cover and the mask.
                ViewGroup.LayoutParams layoutParams = ivCourseCover2.getLayoutParams();
                layoutParams.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCover2.setLayoutParams(layoutParams);

                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));

                // The mask height is set on its own params, which are then applied back to the mask.
                ivCourseCoverMask.getLayoutParams().height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCoverMask.setLayoutParams(ivCourseCoverMask.getLayoutParams());

                ivCourseCoverMask.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCoverMask.setScaleY(getScaleForScroll(offset, maxDragHeight));

            }
        });

        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomButtonClickLogic();
            }
        });

        // The translucent baffle is shown behind the open sheet, and tapping it closes the sheet.
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnrollmentClassList();
            }
        });

        ivSelectClassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnrollmentClassList();
            }
        });
    }

    @Override
    protected void start() {
        networkLoadEnrollmentClass(false);
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // Only the bottom button state is refreshed on return; the header, tabs and sheet stay
            // as they are.
            networkLoadCoursePlanDetailResume();
        }
    }

    private void loadPageForFirst() {

        // While loading, the black back button is shown and the white one hidden. onSuccess of the
        // detail request swaps them back.
        ivTitleBackButtonWhite.setAlpha(0f);
        ivTitleBackButtonBlack.setAlpha(1f);

        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCoursePlanDetail();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied. On a grant it
        // also reruns the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void measureAppbarScrollRange() {
        // Posted so that getTotalScrollRange is read after the next layout pass, once the content
        // bound by loadLogic has been laid out.
        ivAppbar.post(new Runnable() {
            @Override
            public void run() {
                appbarContentScrollHeight = ivAppbar.getTotalScrollRange();
                Log.d(TAG, "appbarHeight2: " + ivAppbar.getMeasuredHeight());
                Log.d(TAG, "滚动内容高度: " + ivAppbar.getTotalScrollRange());
            }
        });
    }

    /**
     * 沉浸式头部设置
     */
    private void setupTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        // The three cover views and the title container go through StatusBarUtils.setTitleHeight
        // before defHeaderBackgroundHeight is measured, so that height includes whatever the call
        // changes.
        StatusBarUtils.setTitleHeight(ivCourseCover, this, false);
        StatusBarUtils.setTitleHeight(ivCourseCover2, this, false);
        StatusBarUtils.setTitleHeight(ivCourseCoverMask, this, false);
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        // The collapsed toolbar keeps a minimum height of dp_44 plus the status bar height.
        ivCollapsingToolbar.setMinimumHeight((int) (com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_44) + StatusBarUtils.getStatusBarHeight(this)));
        defHeaderBackgroundHeight = SizeUtils.getMeasuredHeight(ivCourseCover2);
    }

    /**
     * 设置tab，一共三个展示分页
     */
    private void setupIndicatorViewPager() {

        // Tab order here is the page order; the adapter reads names and fragments from this list
        // by position.
        List<ETCommonIndicatorFragment> indicatorFragments = new ArrayList<>();
        indicatorFragments.add(new ETCommonIndicatorFragment("计划介绍", new CoursePlanIntroductionFragment()));
        indicatorFragments.add(new ETCommonIndicatorFragment("计划大纲", new CoursePlanCatalogFragment()));
        indicatorFragments.add(new ETCommonIndicatorFragment("师资展示", new CoursePlanTeacherFragment()));

        DrawableBar scrollBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(scrollBar);
        ivIndicator.setSplitAuto(false);
        ivViewpager.setCanScroll(true);
        // An offscreen limit equal to the page count keeps all three fragments alive while
        // switching tabs.
        ivViewpager.setOffscreenPageLimit(indicatorFragments.size());
        // This runs from loadLogic, so each successful full load creates a new adapter with new
        // fragments.
        indicatorPagerAdapter = new CoursePlanDetailTableListAdapter(this, getSupportFragmentManager(), indicatorFragments);
        // Text sizes 15 and 13 go with the selected and unselected colors noted below.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setSize(15, 13)
                .setColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33), com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888))//选中与未选中的颜色
        );
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Space left for the default page is the screen height minus the title, tab strip, bottom
     * button and countdown line. Example: 2340 − 132 − 120 − 150 − 90 = 1848 px.
     */
    private void measureViewHeight() {
        int titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);//标题高度
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);//table指示器高度
        int bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);//bottomButton高度
        int remainderSignUpHeight = SizeUtils.getMeasuredHeight(ivRemainderSignUpTime);

        errorHandlingHeight = ScreenUtils.getScreenHeight() - titleHeight - indicatorHeight - bottomButtonHeight - remainderSignUpHeight;
    }

    private void initParameters() {
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413f);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        // screenHeight uses the app screen height, while measureViewHeight uses the full screen
        // height.
        screenHeight = ScreenUtils.getAppScreenHeight();//手机屏幕高度
    }

    /**
     * Linear fade-in over the app bar scroll range: 0 at rest and 1 once fully collapsed. Example:
     * a range of 600 and scrollY 150 give 0.25. With a range of 0, any positive scroll gives 1, so
     * the division is never reached.
     */
    private float getAlphaForScroll(int scrollY) {
        int h = appbarContentScrollHeight;
        float result = 1f;

        if (scrollY <= 0) {
            result = 0f;
        } else if (scrollY >= h) {
            result = 1f;
        } else {
            result = (float) (scrollY * (1 / (double) h));
        }

        return result;
    }

    /**
     * Fade-out for the white back button over half the range: 1 at rest and 0 from half-collapsed
     * on. Example: a range of 600 halves to 300, so scrollY 150 gives 1 − 150/300 = 0.5. With a
     * range of 0 or 1, any positive scroll gives 0.
     */
    private float getAlphaForScrollWhite(int scrollY) {
        int h = appbarContentScrollHeight;
        h = h / 2;//白色按钮消失时间提前
        float result = 1f;

        if (scrollY <= 0) {
            result = 1f;
        } else if (scrollY >= h) {
            result = 0f;
        } else {
            result = (float) (1f - (scrollY * (1 / (double) h)));
        }

        return result;
    }

    /**
     * Read by code outside this class; it stays 0 until onInit has run measureViewHeight.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    private void finishPage() {
        finish();
    }

    private void setupCourseLabelList() {
        ivCourseLabelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_5), 0, (int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_15), true);
        ivCourseLabelList.addItemDecoration(dividerSpacingItemDecoration);
        ivCourseLabelList.setAdapter(getCourseLabelListAdapter());
    }

    /**
     * Created once and reused, so setupCourseLabelList and later data updates share the same
     * adapter.
     */
    private CoursePlanDetailLabelListAdapter getCourseLabelListAdapter() {
        if (EmptyUtils.isNull(courseLabelListAdapter)) {
            courseLabelListAdapter = new CoursePlanDetailLabelListAdapter(R.layout.item_course_label);
        }
        return courseLabelListAdapter;
    }

    /**
     * A null or empty label list hides the row instead of showing it empty.
     */
    private void setCourseLabelListData(List<ETCourseLabel> labels) {
        if (EmptyUtils.isNull(labels) || labels.size() == 0) {
            ivCourseLabelList.setVisibility(View.GONE);
            return;
        }

        ivCourseLabelList.setVisibility(View.VISIBLE);
        getCourseLabelListAdapter().setList(labels);
    }

    /**
     * 获取详情接口
     */
    private void networkLoadCoursePlanDetail() {
        // Full detail request with the current userId and the plan id from the injected info. No
        // dialog is passed, since loadPageForFirst has already put the container into its loading
        // state.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        etrqCommonCourse.planId = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanDetail(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse etPlanCourse) {
                // The white back button suits the expanded cover; the app bar listener then fades
                // it as the page scrolls.
                ivTitleBackButtonWhite.setAlpha(1f);
                ivTitleBackButtonBlack.setAlpha(0f);

                loadingErrorHandling.loadSuccess();
                loadLogic(etPlanCourse);
            }

            @Override
            public void onFail(int failCallbackCode, String failCallbackMsg) {
                // Fail and error pass the server code and message to the fail or error layout,
                // whose retry reruns loadPageForFirst.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failCallbackCode, failCallbackMsg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable t, int errorCode, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * 当前课程的报名状态数据更新
     */
    private void networkLoadCoursePlanDetailResume() {
        // Same request as the full load, but only enrollStatus is used. A null body, a failure or
        // an error leaves the page unchanged.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        etrqCommonCourse.planId = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanDetail(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse etPlanCourse) {
                if (etPlanCourse != null) {
                    setBottomButtonStyleByEnrollStatus(etPlanCourse.enrollStatus);
                }
            }

            @Override
            public void onFail(int failCallbackCode, String failCallbackMsg) {

            }

            @Override
            public void onError(Throwable t, int errorCode, String msg) {

            }
        });
    }

    /**
     * 开启报名倒计时
     */
    private void startSignUpTimer() {
        // At most one countdown runs; a repeated sign-up status while the timer ticks keeps the
        // existing one.
        if (signUpTimerDisposable != null && !signUpTimerDisposable.isDisposed()) {
            return;
        }

        // Without a registration end time there is no countdown line.
        if (courseRegisterEndTime == null) {
            ivRemainderSignUpTime.setVisibility(View.GONE);
            return;
        }

        ivRemainderSignUpTime.setVisibility(View.VISIBLE);

        // A one-element array lets the anonymous observer below overwrite the value, which a final
        // local could not allow.
        final long[] timeOffset = {0L};
        if (courseRegisterEndTime != null) {
            // getTimeSpan parses both strings with "yyyy-MM-dd HH:mm:ss" and returns end minus now
            // in milliseconds, so the value turns negative once the deadline passes.
            timeOffset[0] = TimeUtils.getTimeSpan(courseRegisterEndTime, TimeUtils.getNowString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"), TimeConstants.MSEC);
        }
        // The text is set right away because interval emits its first tick only after one second.
        ivRemainderSignUpTime.setText("剩余报名时间：" + formatRemainderTime(timeOffset[0]));

        // Ticks every second, delivered on the main thread. AutoDispose ends the subscription at
        // ON_DESTROY.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the guard above sees a running timer and onNext can stop it.
                        signUpTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        if (courseRegisterEndTime != null) {
                            timeOffset[0] = TimeUtils.getTimeSpan(courseRegisterEndTime, TimeUtils.getNowString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"), TimeConstants.MSEC);
                        } else {
                            timeOffset[0] = 0L;
                        }
                        ivRemainderSignUpTime.setText("剩余报名时间：" + formatRemainderTime(timeOffset[0]));

                        // Once the deadline has passed, the timer stops itself and the button
                        // switches to status 8, which also hides the countdown line.
                        if (timeOffset[0] < 0) {
                            signUpTimerDisposable.dispose();

                            setBottomButtonStyleByEnrollStatus(8);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, each padded to two digits.
     * Example: 90,061,000 ms is 90,061 s, which gives 1 day, 3,661 s for 1 hour, then 61 s for 1
     * minute and 1 second: "01天01小时01分01秒".
     */
    private String formatRemainderTime(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d天%02d小时%02d分%02d秒", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private void loadLogic(ETPlanCourse courseInfo) {
        // currentCoursePlanInfo feeds the call dialog. The end time must be set before
        // setBottomButtonStyleByEnrollStatus below, because that call may start the countdown.
        currentCoursePlanInfo = courseInfo;
        courseRegisterEndTime = courseInfo.registerEndTime;

        // The plan's class id goes both to CourseManager and to the injected info, which later
        // pages receive.
        CourseManager.getInstance().setCurrentClassId(courseInfo.classId);
        getCurrentIdInfo().classId = courseInfo.classId;
        ImageManager.getInstance().displayImageDGJByM(this, ImageUrlUtils.parseImageUrl(courseInfo.planImg), ivCourseCover2);
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseInfo.planName));
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(courseInfo.planName));

        ivTrainingTime.setText("培训周期：" + EmptyUtils.ifNullOrEmpty(courseInfo.planCycle));
        ivCourseLabelList.setVisibility(EmptyUtils.isNotNull(courseInfo.labelVoList) && courseInfo.labelVoList.size() > 0 ? View.VISIBLE : View.GONE);
        setCourseLabelListData(EmptyUtils.isNull(courseInfo.labelVoList) ? new ArrayList<>() : courseInfo.labelVoList);
        ivCourseStudentNumber.setText("你将和" + courseInfo.joinPlanNum + "人一起学习");
        ivCourseTeacherName.setText("负责人：" + EmptyUtils.ifNullOrEmpty(courseInfo.planLeader));

        // The empty-string prefix makes setText take text; the int overload would treat the count
        // as a resource id.
        ivFunctionRw.setText("" + courseInfo.taskNum);
        ivFunctionXxms.setText(parsePlanStudyModel(courseInfo.learningModel));
        ivFunctionZlsl.setText("" + courseInfo.resourceNum);
        ivFunctionJhzt.setText(parsePlanStatus(courseInfo.planStatus));
        parsePlanProgress(courseInfo.stageMap);

        setBottomButtonStyleByEnrollStatus(courseInfo.enrollStatus);

        // Tabs and the scroll-range measurement come last, after the header content is in place,
        // so the posted measurement sees the filled app bar.
        setupIndicatorViewPager();
        measureAppbarScrollRange();
    }

    /**
     * Joins every key of stageMap into one status string and every value, separated by newlines,
     * into the description, both in the map's iteration order. Example: keys "2" then "3" give
     * status "23", which both view methods handle as a case of its own. An empty map gives "" and
     * falls to their defaults.
     */
    private void parsePlanProgress(Map<String, String> stageMap) {
        StringBuilder stageStatus = new StringBuilder();
        StringBuilder stageDesc = new StringBuilder();
        stageStatus.append("");
        stageDesc.append("");

        for (String s : stageMap.keySet()) {
            stageStatus.append(s);
        }

        int i = 0;
        for (String s : stageMap.values()) {
            stageDesc.append(s);
            // No newline follows the last value. Example: values "a" and "b" give "a\nb".
            if (i != stageMap.size() - 1) {
                stageDesc.append("\n");
            }
            i++;
        }

        String stageDescStr = stageDesc.toString();
        String stageStatusStr = stageStatus.toString();

        modifyProgressDesView(stageStatusStr, stageDescStr);

        modifyProgressView(stageStatusStr);
    }

    /**
     * Passes the status string to the progress view and highlights the matching labels in red
     * bold, leaving the others grey and normal. "1" to "4" mark one label each, "23" marks labels
     * 2 and 3, and any other string marks label 1.
     */
    private void modifyProgressView(String stageStatus) {
        ivProgress.setStatus(stageStatus);
        switch (stageStatus) {
            case "1":
                ivProgressText1.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivProgressText2.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText3.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText4.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case "2":
                ivProgressText1.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText2.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivProgressText3.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText4.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case "23":
                ivProgressText1.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText2.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivProgressText3.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivProgressText4.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case "3":
                ivProgressText1.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText2.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText3.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivProgressText4.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case "4":
                ivProgressText1.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText2.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText3.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText4.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                ivProgressText1.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                ivProgressText2.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText3.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                ivProgressText4.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    /**
     * The description bubble and its arrow are shown only when the description is not empty. The
     * arrow is constrained left and right to the label it points at, which centers it under that
     * label: "23" points at label 3, and unknown strings point at label 1.
     */
    private void modifyProgressDesView(String stageStatus, String stageDesc) {
        ivSignUpTime.setText(stageDesc);

        if (EmptyUtils.isNotNullAndEmpty(stageDesc)) {
            ivSignUpTime.setVisibility(View.VISIBLE);
            ivPlanProgressArrow.setVisibility(View.VISIBLE);
        } else {
            ivSignUpTime.setVisibility(View.GONE);
            ivPlanProgressArrow.setVisibility(View.GONE);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlanProgressArrow.getLayoutParams();
        switch (stageStatus) {
            case "1":
                layoutParams.leftToLeft = R.id.iv_progress_text_1;
                layoutParams.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "2":
                layoutParams.leftToLeft = R.id.iv_progress_text_2;
                layoutParams.rightToRight = R.id.iv_progress_text_2;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "23":
                layoutParams.leftToLeft = R.id.iv_progress_text_3;
                layoutParams.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "3":
                layoutParams.leftToLeft = R.id.iv_progress_text_3;
                layoutParams.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "4":
                layoutParams.leftToLeft = R.id.iv_progress_text_4;
                layoutParams.rightToRight = R.id.iv_progress_text_4;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            default:
                layoutParams.leftToLeft = R.id.iv_progress_text_1;
                layoutParams.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
        }
    }

    private void setupSelectClassList() {
        // Three columns; the spacing decoration below is built for the same column count.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));

        int spacing = (int) getResources().getDimension(R.dimen.dp_5);
        int paddingSpace = (int) getResources().getDimension(R.dimen.dp_5);
        int padding = (int) getResources().getDimension(R.dimen.dp_10);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, spacing, paddingSpace, padding, true, true, false);
        gridSpacingItemDecoration.setIncludeTopEdge(false);

        ivSelectClassList.addItemDecoration(gridSpacingItemDecoration);
        // Nested scrolling is off, so the list scrolls with the enclosing NestedScrollView, whose
        // offset is forwarded to the sheet.
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * Static nested, so it holds no reference to the activity; it keeps only the inflater and the
     * tab list passed in.
     */
    private static class CoursePlanDetailTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater;
        private List<ETCommonIndicatorFragment> mData;

        public CoursePlanDetailTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
            super(fragmentManager);
            this.mData = mData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }


        /**
         * Every tab is dp_15 + dp_15 + dp_65 wide with dp_15 side padding; all three position
         * branches set the same padding.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            int paddingMultiple = (int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_15);
            int paddingFixed = (int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_35);
            int otherFixed = (int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_65);

            // A view passed back by the indicator is reused, so only its padding, width and text
            // are reset here.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_text, container, false);

            }

            TextView textView = (TextView) convertView;
            if (position == 0) {
                textView.setPadding(paddingMultiple, 0, paddingMultiple, 0);
            } else if (position == mData.size() - 1) {
                textView.setPadding(paddingMultiple, 0, paddingMultiple, 0);
            } else {
                textView.setPadding(paddingMultiple, 0, paddingMultiple, 0);
            }

            textView.setWidth(paddingMultiple + paddingMultiple + otherFixed);

            textView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mData.get(position).fragment;
        }
    }

    /**
     * 展示可选报名班级
     */
    private void showEnrollmentClassList() {
        // A toggle while the slide runs is ignored, so the state flag and the animation cannot get
        // out of step.
        if (enrollmentClassAnimator != null && enrollmentClassAnimator.isRunning()) {
            return;
        }
        ValueAnimator animator;
        if (isShowEnrollmentClass) {
            // Translation runs between 0 and minus selectClassListContainerHeight: opening moves
            // the container up by that height, and closing moves it back.
            animator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            animator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }
        // Set from the state before the flip: the baffle appears as opening starts and disappears
        // as closing starts.
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivSelectClassContainer.setTranslationY(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After closing, the container's scroll is reset, so the next opening starts at
                // the top.
                if (isShowEnrollmentClass) {
                    ivSelectClassContainer.scrollTo(0, 0);
                }
                isShowEnrollmentClass = !isShowEnrollmentClass;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        enrollmentClassAnimator = animator;
        animator.start();
    }

    private void setSelectClassListData(List<ETClass> classes, boolean isShow) {
        getEnrollmentClassListAdapter().setList(classes);
        // Measuring right after the data changes keeps the slide distance in step with the new
        // list.
        measureSelectClassListContainerHeight();

        // isShow is true only when the bottom button asked for the list, so the silent preload
        // from start never opens the sheet or shows a toast.
        if (isShow) {
            if (classes.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前计划暂无可选班级");
            }
        }
    }

    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        if (enrollmentClassListAdapter == null) {
            // Created once; the click listener is attached only at creation, so it is never
            // registered twice.
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    ETClass etClass = getEnrollmentClassListAdapter().getItem(position);
                    // A full class cannot be selected. A null item skips this check, and its
                    // position is still selected.
                    if (EmptyUtils.isNotNull(etClass) && etClass.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                        return;
                    }

                    // The selection is kept in the adapter, and bottomButtonClickLogic reads it
                    // back through getSelectClass.
                    getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    /**
     * 测量选择班级列表容器的状态去决定容器的高度
     */
    private void measureSelectClassListContainerHeight() {
        // Three cases pick the sheet height. Example with screenHeight 2340, bottomButtonHeight
        // 150, status bar 80 and 413 dp as 1239 px: content of 2500 is at least 2190, giving a
        // white full-screen sheet of 2340 − 150 + 80 = 2270 with status bar padding on the title.
        // Content of 900 is raised to 1239. Content of 1500 keeps its height and leaves the layout
        // params as they are.
        int contentHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        if (contentHeight >= screenHeight - bottomButtonHeight) {
            ivSelectClassContainer2.setBackgroundColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = screenHeight - bottomButtonHeight + StatusBarUtils.getStatusBarHeight(this);

            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);

        } else if (contentHeight <= minSelectClassListContainerHeight) {
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);

            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);

            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {

            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);

            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = contentHeight;
        }
    }

    /**
     * 报名按钮点击逻辑处理
     */
    private void bottomButtonClickLogic() {

        Log.d(TAG, "bottomButtonClickLogic: = " + getCurrentIdInfo().studyStatus);
        // Per the status list on setBottomButtonStyleByEnrollStatus, 2 and 6 are the sign-up
        // states and 9 and 10 start or continue study; any other status makes the button do
        // nothing.
        if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 6) {
            //进行报名逻辑
            if (isShowEnrollmentClass) {
                if (EmptyUtils.isNotNull(getEnrollmentClassListAdapter().getSelectClass())) {
                    networkLoadPlanDetailSignStudentData(getEnrollmentClassListAdapter().getSelectClass().classId);
                }
            } else {
                // With the sheet closed, an already loaded list opens at once. An empty one is
                // fetched again with isShow true, which opens the sheet or shows a toast.
                if (getEnrollmentClassListAdapter().getData().size() > 0) {
                    showEnrollmentClassList();
                } else {
                    networkLoadEnrollmentClass(true);
                }
            }
        } else if (getCurrentIdInfo().studyStatus == 9 || getCurrentIdInfo().studyStatus == 10) {
            //学习
            StartManager.actionStartCoursePlanStudyTask(getCurrentIdInfo());
        }
    }

    /**
     * isShow only decides whether a result opens the sheet and whether failures show as toasts.
     */
    private void networkLoadEnrollmentClass(boolean isShow) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.planId = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanSignUpClassList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> etClasses) {
                setSelectClassListData(etClasses, isShow);
            }

            @Override
            public void onFail(int failCallbackCode, String failCallbackMsg) {
                if (isShow) {
                    ToastUtils.show(failCallbackMsg);
                }
            }

            @Override
            public void onError(Throwable t, int errorCode, String msg) {
                if (isShow) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * 查看是否编辑信息
     */
    private void networkLoadPlanDetailSignStudentData(final String classId) {
        // Asks whether this class needs a sign-up form. The user id goes in the id field here, not
        // in userId.
        ETRQCommonCourse courseParam = new ETRQCommonCourse();
        courseParam.planId = getCurrentIdInfo().planId;
        courseParam.id = UserManager.getInstance().getCurrentUserId();
        courseParam.classId = classId;

        Api.subscribeResponse(ApiService.getApiTraining().planDetailSignStudentData(HttpRequestUtils.body(courseParam)), this, null, new OnNetWorkResponse<ETPlanInfo>() {
            @Override
            public void onSuccess(ETPlanInfo etPlanInfo) {

                // A non-zero isForm sends the user to the form page with the chosen class stored
                // in selectClassId; zero enrolls directly.
                isEditInfo = etPlanInfo.getIsForm() != 0;

                if (isEditInfo) {
                    getCurrentIdInfo().selectClassId = classId;
                    StartManager.actionStartPxWriteApplyInfo(getCurrentIdInfo());

                } else {
                    networkEnrollCourseClass(classId);
                }

            }

            @Override
            public void onFail(int failCallbackCode, String failCallbackMsg) {
                ToastUtils.show(failCallbackMsg);
            }

            @Override
            public void onError(Throwable t, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 报名课程班级
     */
    private void networkEnrollCourseClass(String classId) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        etrqCommonCourse.planId = getCurrentIdInfo().planId;

        // A loading dialog is shown during the call. Failures and errors show the message, and the
        // sheet stays open.
        Api.subscribeResponse(ApiService.getApiTraining().loadSignUpPlanCourse(HttpRequestUtils.body(etrqCommonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer studyStatus) {
                // showEnrollmentClassList toggles the sheet, which was open when the request was
                // sent. Then the class id is stored as current, and the returned status restyles
                // the button.
                showEnrollmentClassList();
                CourseManager.getInstance().setCurrentClassId(classId);
                getCurrentIdInfo().classId = classId;
                setBottomButtonStyleByEnrollStatus(studyStatus);
            }

            @Override
            public void onFail(int failCallbackCode, String failCallbackMsg) {
                ToastUtils.show(failCallbackMsg);
            }

            @Override
            public void onError(Throwable t, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 根据报名状态设置底部按钮的状态
     *
     * @param type 1：暂未开始; 2：立即报名; 3：已报名，等待审核; 4:报名成功等待开课; 5:暂无可报名班级
     *             6：重新报名；7：审核驳回，无法报名 8:已停止报名，请关注后续开班
     *             9：马上学习，10：继续学习，11：本计划已结束
     */
    private void setBottomButtonStyleByEnrollStatus(int type) {
        // The status is stored in CourseManager and in the injected info, where
        // bottomButtonClickLogic reads it, before the button is restyled.
        CourseManager.getInstance().setCurrentCourseStudyStatus(type);
        getCurrentIdInfo().studyStatus = type;

        // Only the sign-up states 2 and 6 run the countdown, and all others hide its line; the
        // button itself is always made visible.
        if (type == 6 || type == 2) {
            startSignUpTimer();
        } else {
            ivRemainderSignUpTime.setVisibility(View.GONE);
        }

        ivBottomButton.setVisibility(View.VISIBLE);

        // Each case sets its text with white text color. Cases 2, 6 and 9 share one gradient, 10
        // has its own gradient colors, and the rest turn the gradient off, with invalidate
        // redrawing afterwards. A value outside 1 to 11 keeps the previous text and style.
        switch (type) {
            case 1:
                ivBottomButton.setText("暂未开始");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 2:
                ivBottomButton.setText("立即报名");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("已报名，等待审核");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 4:
                ivBottomButton.setText("报名成功，等待开课");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 5:
                ivBottomButton.setText("暂无可报名班级，请耐心等待");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 6:
                ivBottomButton.setText("重新报名");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 7:
                ivBottomButton.setText("审核驳回，无法报名");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 8:
                ivBottomButton.setText("已停止报名，请关注后续开班");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 9:
                ivBottomButton.setText("马上学习");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 10:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 11:
                ivBottomButton.setText("本计划已结束，请关注后续开班");
                ivBottomButton.setTextColor(com.taltalio.commonsdk.util.ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
        }
    }

    /**
     * EasyPermissions calls this again after the user grants CALL_PHONE, so the dialog follows the
     * grant without another tap.
     */
    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        String[] perms = {
                Manifest.permission.CALL_PHONE
        };

        // If the permission is already granted, this goes straight to the dialog; otherwise the
        // system request is shown with the rationale text.
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "需要获取电话权限",
                    PR_CALL_PHONE,
                    perms);
        }
    }

    private void permissionsRequestAfter() {
        // There is nothing to call before the detail has loaded.
        if (currentCoursePlanInfo == null) {
            return;
        }
        new DialogHint()
                .setTitle("是否拨打电话?")
                .setMsg(currentCoursePlanInfo.planLeaderPhone)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // ACTION_CALL dials directly, which is why CALL_PHONE is requested first.
                        Uri telUri = Uri.parse("tel:" + currentCoursePlanInfo.planLeaderPhone);
                        Intent intent2 = new Intent(Intent.ACTION_CALL);
                        intent2.setData(telUri);
                        startActivity(intent2);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                })
                .show(getSupportFragmentManager(), "拨号提示框");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only logs; the follow-up comes from the AfterPermissionGranted rerun.
        Log.d(TAG, "onPermissionsGranted: requestCode：" + requestCode + "perms：" + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied: requestCode：" + requestCode + " perms：" + perms.toString());

        // A permanent denial leads to the app settings dialog. Any other denial shows a hint, and
        // the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            ToastUtils.show("需要获取电话权限");
        }
    }
    
    @NonNull
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentPlanInfo;
    }

    /**
     * 根据滑动获取比例变化
     */
    private float getScaleForScroll(int currentOffset, int scrollHeight) {
        float result = 0f;

        if (currentOffset <= 0) {
            result = 1f;
        } else if (currentOffset >= scrollHeight) {
            result = 1.5f;
        } else {
            result = 1f + (float) (currentOffset * (0.5 / (double) scrollHeight));
        }

        return result;
    }

    /**
     * @param status [计划状态] 1-未开始,2-进行中,3-已结束
     * @return 计划状态中文
     */
    private String parsePlanStatus(int status) {
        // Codes other than 1 to 3 give an empty string, so the status cell stays blank.
        switch (status) {
            case 1:
                return "未开始";
            case 2:
                return "进行中";
            case 3:
                return "已结束";
            default:
                return "";
        }
    }

    /**
     * @param model [学习模式] 0-闯关, 1-自由
     * @return 学习模式中文
     */
    private String parsePlanStudyModel(int model) {
        // Codes other than 0 and 1 give an empty string, so the study mode cell stays blank.
        switch (model) {
            case 0:
                return "闯关";
            case 1:
                return "自由";
            default:
                return "";
        }
    }
}
