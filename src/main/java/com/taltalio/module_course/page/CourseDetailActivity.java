/*
 * Shows the detail page of one course. It requests the course detail from the network, fills the
 * header texts and the bottom button, and after the app bar has been measured it builds the three
 * tab fragments. App bar collapse and pull-to-refresh drag offsets drive the header fading, the
 * parallax and the cover scaling. The bottom button and a ten-entry bottom dialog read and write
 * the shared currentIdInfo (studyStatus, classId), also mirrored into CourseManager. They use it
 * to join the course, open study or open related pages. A slide-up panel lists classes to choose
 * from. setupErrorHandling must have run before any load, because every load path reports through
 * loadingErrorHandling.
 */
package com.taltalio.module_course.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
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
import com.taltalio.commonsdk.api.response.ETRPCourseWtJoinCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.fragment.CourseWtCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseWtClassmatesSaidFragment;
import com.taltalio.module_course.page.fragment.CourseWtIntroductionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页
 */
public class CourseDetailActivity extends BaseActivity implements OnIdListener {
    private static final String TAG = "CourseDetailActivity";
    /**
     * Pull-to-refresh layout; in onListener its header drag offset stretches and scales the two
     * cover overlay images.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.iv_collapsing_toolbar_layout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_course_cover_container)
    ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.iv_course_cover_mask)
    ImageView ivCourseCoverMask;
    @BindView(R2.id.iv_course_cover_2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_course_student_number)
    RoundTextView ivCourseStudentNumber;
    @BindView(R2.id.iv_placeholder)
    View ivPlaceholder;
    @BindView(R2.id.iv_function_container)
    RoundShadowCardView ivFunctionContainer;
    @BindView(R2.id.iv_classmates_button)
    OnTouchImage ivClassmatesButton;
    @BindView(R2.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R2.id.iv_course_teacher_name)
    TextView ivCourseTeacherName;
    @BindView(R2.id.iv_course_time)
    TextView ivCourseTime;
    @BindView(R2.id.iv_video_number)
    TextView ivVideoNumber;
    @BindView(R2.id.iv_stuff_number)
    TextView ivStuffNumber;
    @BindView(R2.id.iv_work_number)
    TextView ivWorkNumber;
    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    /**
     * Gets its adapter only in setupIndicatorViewPager, which runs after the app bar has been
     * measured and laid out.
     */
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;
    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;
    /**
     * Slide-up class list panel. showEnrollmentClassList moves it through translationY, and
     * measureSelectClassListContainerHeight sets its height.
     */
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_container_2)
    LinearLayout ivSelectClassContainer2;
    /**
     * Shown while the class panel is open; tapping it closes the panel again.
     */
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_share_button_white)
    ImageView ivTitleShareButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    /** 课程详情弹窗标题高度 */
    private int titleContentHeight = 0;
    /** 课程详情页底部按钮高度 */
    private int bottomButtonHeight = 0;
    /** 屏幕高度 */
    private int screenHeight = 0;
    /** 课程选择班级列表弹窗内容最小高度 */
    private int minSelectClassListContainerHeight = 0;
    /** 课程选择班级列表弹窗内容高度 */
    private int selectClassListContainerHeight = 0;
    /** 是否展示选择班级列表弹窗 */
    private boolean isShowEnrollmentClass = false;
    /**
     * Injected from the Intent. This screen later overwrites its classId and studyStatus, and the
     * button logic, the dialog routes and isJoinedCourse read them back.
     */
    ETCurrentIdInfo currentIdInfo;
    /** 顶部头部内容高度 */
    private int titleContentContainerHeight = 0;
    /** errorHandling占位图高度 */
    private int errorHandlingHeight = 0;
    /** 当前页课程信息 */
    private ETWtCourse currentPageCourseInfo;
    /** appbar内容位移距离 */
    private int appbarContentScrollHeight;
    /**
     * Set in setupTitle. It is added to the collapsed toolbar height and to the full-screen height
     * of the class panel.
     */
    private int statusBarHeight;
    private int appbarHeight;
    /** 默认头部背景图高度 */
    private int defHeaderBackgroundHeight = 0;
    /** 上个页面的课程信息 */
    ETWtCourse lastPageCourseInfo;
    /**
     * Holds the three tab fragments built in setupIndicatorViewPager.
     */
    private CourseWtDetailTableListAdapter indicatorPagerAdapter;
    /**
     * Also driven by the bottom dialog to jump between tabs; null until setupIndicatorViewPager
     * runs.
     */
    private IndicatorViewPager indicatorViewPager;
    /**
     * Switches the page container between loading, fail, error and content states; the retry tap
     * restarts loadPageForFirst.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /** 课程详情页底部按钮是否可以加入课程 */
    boolean enableJoinCourse = true;
    /**
     * Created lazily by getEnrollmentClassListAdapter so that the item click listener is attached
     * exactly once.
     */
    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;
    /**
     * Lets onResume skip the first resume, when start already does the full load. Only later
     * resumes refresh the button.
     */
    private boolean isFirstLoad = true;

    /**
     * 初始化ErrorHandling
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView ivWarnButton) {
                loadPageForFirst();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onInit() {
        // The classmates button is a floating image; it stays hidden until the third tab is
        // selected.
        ivClassmatesButton.setHeight(50);
        ivClassmatesButton.setWidth(50);
        ivClassmatesButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFunctionContainer.getLayoutParams();
        // A negative top margin of dp_43 pulls the function card upward so that it overlaps the
        // area above it.
        layoutParams.topMargin = (int) -ResUtils.parseDimen(R.dimen.dp_43);
        ivFunctionContainer.setLayoutParams(layoutParams);

        // Order matters: setupTitle sets statusBarHeight, which panel sizing uses later, and
        // initParameters records the bottom button height and the screen height.
        setupTitle();
        setupErrorHandling();
        setupSelectClassList();
        initParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onListener() {
        // Passes the inner scroll offset of the class list to the container on every scroll
        // change.
        ivSelectClassScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                ivSelectClassContainer.setChildScrollY(scrollY));
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
        ivTitleShareButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
        // The container's close callback goes through the same toggle that the baffle and the
        // close button use.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. The empty branches have no effect.
        appbar.addOnOffsetChangedListener((layout, verticalOffset) -> {

            if (verticalOffset == 0) {
                //展开
            } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                //缩小
            } else {
                //过渡
            }
            // Half-speed parallax: an offset of -200 moves both overlays by -100.
            ivCourseCoverMask.setTranslationY(Math.round(verticalOffset * 0.5));
            ivCourseCover2.setTranslationY(Math.round(verticalOffset * 0.5));
            // Example with a scroll range of 400 and an offset of -100: the title, black back
            // button and title background get alpha 0.25, and the white back button gets 1 -
            // 100/200 = 0.5.
            ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
            ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
        });
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                ViewGroup.LayoutParams layoutParams = ivCourseCoverMask.getLayoutParams();
                // The overlay grows by half the drag offset and scales between 1 and 1.5. Example:
                // default height 600, offset 200, maxDragHeight 400 gives height 700 and scale
                // 1.25.
                layoutParams.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCoverMask.setLayoutParams(layoutParams);
                float scale = getScaleForScroll(offset, maxDragHeight);
                ivCourseCoverMask.setScaleX(scale);
                ivCourseCoverMask.setScaleY(scale);

                ViewGroup.LayoutParams layoutParams2 = ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCover2.setLayoutParams(layoutParams2);
                ivCourseCover2.setScaleX(scale);
                ivCourseCover2.setScaleY(scale);
            }
        });
        ivClassmatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDrag filters out the click that fires at the end of a drag of this movable
                // button, so only a real tap opens topic creation.
                if (!ivClassmatesButton.isDrag()) {
                    StartManager.actionStartWtCreateTopic(getCurrentIdInfo(), "", false);
                }
            }
        });
        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomButtonClickLogic();
            }
        });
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
        ivLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showButtonListDialog();
            }
        });
    }

    @Override
    protected void start() {
        // Placeholder cover shown before any course data has arrived.
        ivCourseCover2.setImageResource(R.drawable.ic_course_detail_top_container_bg);
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // Later resumes only refresh the enrollment status, for example after returning from
            // study or join flows, and leave the rest of the page alone.
            networkCourseDetailByCourseIdResume();
        }
    }

    private void loadPageForFirst() {
        // While loading, the black back button is the visible one, because the loading layout
        // covers the cover image.
        ivTitleBackButtonWhite.setAlpha(0);
        ivTitleBackButtonBlack.setAlpha(1);
        // Shows the loading layout (no error info) before the request starts.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkCourseDetailByCourseId();
    }

    /**
     * 从网络根据课程id获取课程详情信息
     */
    private void networkCourseDetailByCourseId() {
        ETRQCommonCourse courseIdInfo = new ETRQCommonCourse();
        courseIdInfo.courseId = getCurrentIdInfo().courseId;
        courseIdInfo.whereJoin = getCurrentIdInfo().source;
        // Source 2 also sends the current classId; for any other source classId is left unset in
        // the request.
        if (getCurrentIdInfo().source == 2) {
            courseIdInfo.classId = getCurrentIdInfo().classId;
        }
        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(courseIdInfo)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse rpGetCourseInfo) {
                // On success the white back button takes over, since the cover image is now
                // visible behind the title bar.
                ivTitleBackButtonWhite.setAlpha(1);
                ivTitleBackButtonBlack.setAlpha(0);
                loadingErrorHandling.loadSuccess();
                setPageData(rpGetCourseInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure from the API and a transport error each get their own layout type, and
                // both keep the retry tap available.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * Sends the same request as the first load but only updates the bottom button. Failures are
     * ignored, so the page already shown stays as it is.
     */
    private void networkCourseDetailByCourseIdResume() {
        ETRQCommonCourse courseIdInfo = new ETRQCommonCourse();
        courseIdInfo.courseId = getCurrentIdInfo().courseId;
        courseIdInfo.whereJoin = getCurrentIdInfo().source;
        if (getCurrentIdInfo().source == 2) {
            courseIdInfo.classId = getCurrentIdInfo().classId;
        }
        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(courseIdInfo)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse rpGetCourseInfo) {
                // A null body leaves the current button state unchanged.
                if (rpGetCourseInfo == null) {
                    return;
                }
                setBottomButtonStyleByEnrollStatus(rpGetCourseInfo.buttonStatus);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void finishPage() {
        finish();
    }

    private void bottomButtonClickLogic() {
        // With joining disabled, every tap only shows a toast, even for a course that is already
        // joined.
        if (!enableJoinCourse) {
            ToastUtils.show("暂不支持加入课程");
            return;
        }
        /*判断课程学习状态：1-未加入；2、3-已加入*/
        if (getCurrentIdInfo().studyStatus == 1) {
            // Status 1 joins without choosing a class; 2 or 3 opens study, and any other value
            // makes the tap do nothing.
            networkJoinCourse();
        } else if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 3) {
            StartManager.actionStartCourseWtStudy(getCurrentIdInfo());
        }
    }

    /**
     * Stores the status in CourseManager and currentIdInfo first, so that later button taps and
     * isJoinedCourse see it. Then it restyles the button: 1 gets red join text, 2 and 3 share the
     * green gradient and differ only in text. Any other value is still stored but leaves the text
     * and colors unchanged.
     */
    private void setBottomButtonStyleByEnrollStatus(int buttonStatus) {
        /*加入状态：1-未加入;2-马上学习;3-继续学习*/
        CourseManager.getInstance().setCurrentCourseStudyStatus(buttonStatus);
        getCurrentIdInfo().studyStatus = buttonStatus;
        switch (buttonStatus) {
            case 1:
                ivBottomButton.setText("加入课程");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                // invalidate makes the view redraw with the new gradient colors.
                ivBottomButton.invalidate();
                break;
            case 2:
                ivBottomButton.setText("马上学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            default:
                break;
        }
    }

    private void setPageData(ETWtCourse courseInfo) {
        /*设置班级id*/
        currentPageCourseInfo = courseInfo;
        // The classId in the response replaces the injected one, so later requests and routes use
        // the server's class.
        CourseManager.getInstance().setCurrentClassId(courseInfo.classId);
        getCurrentIdInfo().classId = courseInfo.classId;
        /*设置课程名称*/
        setCourseName(courseInfo.courseName);
        /*设置老师名*/
        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(courseInfo.createUserName));
        /*设置课程时长、视频数、课件数、作业数*/
        ivCourseTime.setText("" + courseInfo.sectionNumber);
        // Counts are written as plain numbers through string concatenation.
        ivVideoNumber.setText("" + courseInfo.videoNumber);
        ivStuffNumber.setText("" + courseInfo.dataFileNumber);
        ivWorkNumber.setText("" + courseInfo.taskNumber);
        /*设置课程参加学员人数*/
        ivCourseStudentNumber.setText("你将和" + (lastPageCourseInfo.studyNumber == null ? 0 : lastPageCourseInfo.studyNumber) + "人一起学习");
        // The student count set just above comes from the previous page's course, not from this
        // response, and a null studyNumber is shown as 0. The badge becomes visible only once data
        // has arrived.
        ivCourseStudentNumber.setVisibility(View.VISIBLE);

        /*设置底部按钮*/
        setBottomButtonStyleByEnrollStatus(courseInfo.buttonStatus);
        // Measured after the texts are set, so the header heights include the loaded content.
        measureAppbarScrollRange();
    }

    private void measureAppbarScrollRange() {
        // post defers the work until the app bar has been laid out, so the measured heights and
        // the scroll range are real values rather than 0.
        appbar.post(new Runnable() {
            @Override
            public void run() {
                // The cover container's height becomes the resting height of both overlays;
                // onHeaderMoving grows them from this value.
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight;
                ivCourseCover2.setLayoutParams(layoutParams2);
                ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                layoutParams3.height = defHeaderBackgroundHeight;
                ivCourseCoverMask.setLayoutParams(layoutParams3);
                // Feeds the alpha curves in getAlphaForScroll and getAlphaForScrollWhite.
                appbarContentScrollHeight = appbar.getTotalScrollRange();
                // Height left for error placeholders. Example: screen 2000, app bar 900, bottom
                // button 150, dp_43 = 129 gives 821.
                errorHandlingHeight = (int) (ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight() - bottomButtonHeight - ResUtils.parseDimen(R.dimen.dp_43));
                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());
                // Tabs are built only here, after measurement, so fragments can read
                // errorHandlingHeight through getErrorHandlingHeight.
                setupIndicatorViewPager();
            }
        });
    }

    private void measureViewHeight() {
        int titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int tableHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int bottomHeight = SizeUtils.getMeasuredHeight(ivBottomButton);

        errorHandlingHeight = ScreenUtils.getScreenHeight() - titleHeight - tableHeight - bottomHeight;
    }

    private void setCourseName(String name) {
        // The title bar falls back to a generic course-details text when the name is empty; the
        // large name uses EmptyUtils' single-argument fallback.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(name, "课程详情"));
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(name));
    }

    /**
     * 设置title，兼容标题栏
     */
    private void setupTitle() {
        // Makes the status bar transparent with dark icons, so the header image is drawn under it.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // Pads the title container for the status bar.
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The collapsed minimum height is dp_44 plus the status bar, so the title bar stays fully
        // visible when the app bar is collapsed.
        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));
    }

    /**
     * 构建课程详情tab页
     */
    private void setupIndicatorViewPager() {
        // Tab order matters: index 2 (classmates said) is the one the page-change listener and
        // dialog key 3 treat as showing the floating button.
        List<ETCommonIndicatorFragment> tabList = new ArrayList<>();
        tabList.add(new ETCommonIndicatorFragment("课程介绍", new CourseWtIntroductionFragment()));
        tabList.add(new ETCommonIndicatorFragment("课程目录", new CourseWtCatalogFragment()));
        tabList.add(new ETCommonIndicatorFragment("同学说", new CourseWtClassmatesSaidFragment()));
        int colorNormal = ResUtils.parseColor(R.color.color888888);
        int colorSelect = ResUtils.parseColor(R.color.colorFC3F33);
        //设置tab indicator
        ivIndicator.setScrollBar(new DrawableBar(this, R.drawable.ic_table_indicator_red));
        ivIndicator.setSplitAuto(false);
        //设置viewpager
        ivViewpager.setCanScroll(true);
        // A limit equal to the tab count keeps all three fragments alive while switching tabs.
        ivViewpager.setOffscreenPageLimit(tabList.size());
        indicatorPagerAdapter = new CourseWtDetailTableListAdapter(this, getSupportFragmentManager(), tabList);
        // The selected tab text is 14 and red; the others are 13 and grey.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(14, 13).setColor(colorSelect, colorNormal));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                // Shows the floating topic button only on the third tab and hides it on the other
                // two.
                if (currentItemPosition == 2) {
                    /*同学说*/
                    ivClassmatesButton.setVisibility(View.VISIBLE);
                } else {
                    ivClassmatesButton.setVisibility(View.GONE);
                }
            }
        });
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Stays 0 until the posted measurement in measureAppbarScrollRange has run.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    public ETWtCourse getLastPageCourseInfo() {
        return lastPageCourseInfo;
    }

    private void initParameters() {
        // The class panel is never shorter than 413dp; see measureSelectClassListContainerHeight.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);
        // Measured here during init, before any data is shown.
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    /**
     * Tapping a full class only shows a toast. Tapping any other class just marks it as selected
     * in the adapter; it does not enroll.
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ETClass enrollmentClassBean = getEnrollmentClassListAdapter().getItem(position);
                    // A null item is not treated as full, so it still gets selected.
                    if (EmptyUtils.isNotNull(enrollmentClassBean) && enrollmentClassBean.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                        return;
                    }
                    getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    private void setupSelectClassList() {
        // Three-column grid of class cards.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(
                3,
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_10),
                true,
                true,
                false);
        itemDecoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(itemDecoration);
        // With nested scrolling off, the enclosing NestedScrollView does all the scrolling of the
        // list.
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * Toggles the panel. When open it animates translationY from -height to 0 (sliding out),
     * otherwise from 0 to -height (sliding in). Example: height 1200 slides in over 0 → -1200 in
     * 200 ms. The baffle switches at the start, but the flag flips only at the end, so a second
     * call within those 200 ms starts a second animation that reads the old flag.
     */
    private void showEnrollmentClassList() {
        final ValueAnimator animator;
        if (isShowEnrollmentClass) {
            animator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            animator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                ivSelectClassContainer.setTranslationY(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowEnrollmentClass) {
                    // After closing, the panel is scrolled back to the top so the next opening
                    // starts at the first class.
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
        animator.start();
    }

    /**
     * Replaces the list and re-measures the panel. It opens the panel only when asked and the list
     * is non-empty; an empty list only shows a no-classes toast.
     */
    private void setSelectClassListData(List<ETClass> dataList, boolean isOpen) {
        getEnrollmentClassListAdapter().setList(dataList);
        measureSelectClassListContainerHeight();
        if (isOpen) {
            if (dataList.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }

    /**
     * Three bands. Content at least screen minus bottom button tall gets a full-screen white panel
     * padded for the status bar, with height screen - bottom + statusBar. Content at most 413dp is
     * forced to 413dp. Anything in between keeps its measured height. Example: screen 2200, bottom
     * 150, status bar 80, measured 2100 gives 2130.
     */
    private void measureSelectClassListContainerHeight() {
        int containerHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        if (containerHeight >= screenHeight - bottomButtonHeight) {
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (containerHeight <= minSelectClassListContainerHeight) {
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = containerHeight;
        }
    }

    /**
     * Rises linearly from 0 to 1 over the app bar scroll range. Example: range 400, scroll 100
     * gives 0.25. While the range is still 0, any positive scroll returns 1.
     */
    private float getAlphaForScroll(int scrollY) {
        int headerHeight = appbarContentScrollHeight;
        if (scrollY <= 0) {
            return 0f;
        } else if (scrollY >= headerHeight) {
            return 1f;
        } else {
            //在0~1区间变化，之后保持1
            return (float) (scrollY * (1.0 / headerHeight));
        }
    }

    /**
     * Falls from 1 to 0 over half the scroll range. Example: range 400, so the half is 200; scroll
     * 100 gives 0.5.
     */
    private float getAlphaForScrollWhite(int scrollY) {
        int headerHeight = appbarContentScrollHeight / 2;
        if (scrollY <= 0) {
            return 1f;
        } else if (scrollY >= headerHeight) {
            return 0;
        } else {
            //在1~0区间变化，之后保持0
            return (float) (1.0 - scrollY * (1.0 / headerHeight));
        }
    }

    /**
     * Grows from 1 to 1.5 over headerHeight. Example: scroll 200 with headerHeight 400 gives 1.25.
     */
    private float getScaleForScroll(int scrollY, int headerHeight) {
        if (scrollY <= 0) {
            return 1f;
        } else if (scrollY >= headerHeight) {
            return 1.5f;
        } else {
            //在1~1.5区间变化，之后保持1.5
            return 1 + (float) (scrollY * (0.5 / headerHeight));
        }
    }

    /**
     * Ten entries, keyed "1" to "10" in display order, are matched back by key in the listener.
     * Keys 1 to 3 switch tabs and set the floating button's visibility by hand, because the
     * page-change listener is not relied on here.
     */
    private void showButtonListDialog() {
        String key1 = "1";
        String key2 = "2";
        String key3 = "3";
        String key4 = "4";
        String key5 = "5";
        String key6 = "6";
        String key7 = "7";
        String key8 = "8";
        String key9 = "9";
        String key10 = "10";
        CommonBottomButtonListDialog buttonListDialog = new CommonBottomButtonListDialog()
                .setButtonList(
                        new CommonBottomButtonListDialog.ButtonInfo(key1, R.drawable.ic_wt_course_button_kcjs, "课程介绍"),
                        new CommonBottomButtonListDialog.ButtonInfo(key2, R.drawable.ic_wt_course_button_ml, "目录"),
                        new CommonBottomButtonListDialog.ButtonInfo(key3, R.drawable.ic_wt_course_button_txs, "同学说"),
                        new CommonBottomButtonListDialog.ButtonInfo(key4, R.drawable.ic_wt_course_button_zy, "作业"),
                        new CommonBottomButtonListDialog.ButtonInfo(key5, R.drawable.ic_wt_course_button_ks, "考试"),
                        new CommonBottomButtonListDialog.ButtonInfo(key6, R.drawable.ic_wt_course_button_pfbz, "评分标准"),
                        new CommonBottomButtonListDialog.ButtonInfo(key7, R.drawable.ic_wt_course_button_zl, "资料"),
                        new CommonBottomButtonListDialog.ButtonInfo(key8, R.drawable.ic_wt_course_button_hd, "活动"),
                        new CommonBottomButtonListDialog.ButtonInfo(key9, R.drawable.ic_wt_course_button_tz, "通知"),
                        new CommonBottomButtonListDialog.ButtonInfo(key10, R.drawable.ic_wt_course_button_tj, "统计"))
                .setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton(CommonBottomButtonListDialog dialog, String buttonKey, int position) {
                        if (buttonKey.equals(key1)) {
                            /*课程介绍*/
                            indicatorViewPager.setCurrentItem(0, true);
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (buttonKey.equals(key2)) {
                            /*目录*/
                            indicatorViewPager.setCurrentItem(1, true);
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (buttonKey.equals(key3)) {
                            /*同学说*/
                            indicatorViewPager.setCurrentItem(2, true);
                            ivClassmatesButton.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        } else if (buttonKey.equals(key4)) {
                            /*作业*/
                            ToastUtils.show("功能正在建设中，敬请期待");
                            dialog.dismiss();
                        } else if (buttonKey.equals(key5)) {
                            /*考试*/
                            StartManager.actionStartExamList(0, getCurrentIdInfo());
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (buttonKey.equals(key6)) {
                            /*评分标准*/
                            StartManager.actionStartScoringCriteria(currentPageCourseInfo);
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (buttonKey.equals(key7)) {
                            /*资料*/
                            if (isJoinedCourse()) {
                                StartManager.actionStartWtCourseMaterialList(getCurrentIdInfo());
                                dialog.dismiss();
                            }
                            ivClassmatesButton.setVisibility(View.GONE);
                        } else if (buttonKey.equals(key8)) {
                            /*活动*/
                            StartManager.actionStartActivity(getCurrentIdInfo(), true);
                            dialog.dismiss();
                            ivClassmatesButton.setVisibility(View.GONE);
                        } else if (buttonKey.equals(key9)) {
                            /*通知*/
                            if (isJoinedCourse()) {
                                StartManager.actionStartWtCourseNotice(getCurrentIdInfo());
                                dialog.dismiss();
                            }
                            ivClassmatesButton.setVisibility(View.GONE);
                        } else if (buttonKey.equals(key10)) {
                            /*统计*/
                            StartManager.actionStartDsStudent(getCurrentIdInfo());
                            dialog.dismiss();
                        }
                    }
                });
        buttonListDialog.show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * 判断用户是否已加入课程
     */
    private boolean isJoinedCourse(boolean isShowToast) {
        // Only status 2 or 3 counts as joined; 1 and any other value do not.
        if (getCurrentIdInfo().studyStatus != 2 && getCurrentIdInfo().studyStatus != 3) {
            if (isShowToast) {
                ToastUtils.show("暂未加入该课程");
            }
            return false;
        }
        return true;
    }

    private boolean isJoinedCourse() {
        // Shorthand that always shows the not-joined toast.
        return isJoinedCourse(true);
    }

    /**
     * 从网路获取课程的可选班级列表
     */
    private void networkLoadEnrollmentClass(final boolean isShowList) {
        // isShowList decides both whether a successful load opens the panel and whether failures
        // show a toast.
        ETRQCommonCourse rqGetCourseInfoForClassSelect = new ETRQCommonCourse();
        rqGetCourseInfoForClassSelect.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(rqGetCourseInfoForClassSelect)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> enrollmentClassBeans) {
                if (enrollmentClassBeans == null) {
                    // A null body is treated as an empty list, which shows the no-classes toast
                    // when the panel was requested.
                    enrollmentClassBeans = new ArrayList<>();
                }
                setSelectClassListData(enrollmentClassBeans, isShowList);
            }

            @Override
            public void onFail(int code, String msg) {
                if (isShowList) {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                if (isShowList) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * 从网络报名班级
     */
    private void networkEnrollCourseClass(String classId) {
        // Sends the course, the chosen class and the current user.
        ETRQCommonCourse rqSubmitCourseClassId = new ETRQCommonCourse();
        rqSubmitCourseClassId.courseId = getCurrentIdInfo().courseId;
        rqSubmitCourseClassId.classId = classId;
        rqSubmitCourseClassId.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(rqSubmitCourseClassId)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer enrollStatus) {
                // On success the toggle closes the open panel, then the class id is stored and the
                // button is restyled from the returned status. Failures leave the panel open with
                // no message.
                showEnrollmentClassList();
                CourseManager.getInstance().setCurrentClassId(classId);
                getCurrentIdInfo().classId = classId;
                setBottomButtonStyleByEnrollStatus(enrollStatus);
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable t, int code, String msg) {

            }
        });
    }

    /**
     * 无班级加入课程
     */
    private void networkJoinCourse() {
        // Joins without a class. The server's classId is stored, and the status is set to 2
        // locally rather than read from the response.
        ETRQCommonCourse rqJoinCourse = new ETRQCommonCourse();
        rqJoinCourse.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtJoinCourse(HttpRequestUtils.body(rqJoinCourse)), this, getLoadingDialog(), new OnNetWorkResponse<ETRPCourseWtJoinCourse>() {
            @Override
            public void onSuccess(ETRPCourseWtJoinCourse joinCourse) {
                CourseManager.getInstance().setCurrentClassId(joinCourse.classId);
                getCurrentIdInfo().classId = joinCourse.classId;
                setBottomButtonStyleByEnrollStatus(2);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Serves the tab views and fragments from the list built in setupIndicatorViewPager.
     */
    private static class CourseWtDetailTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        public CourseWtDetailTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> dataList) {
            super(fragmentManager);
            mData = dataList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            int tabMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
            int tabMarginFirst = (int) ResUtils.parseDimen(R.dimen.dp_35);
            int tabMarginLast = (int) ResUtils.parseDimen(R.dimen.dp_65);
            // Reuses the view passed in when there is one; otherwise inflates item_table_text,
            // which must be a TextView for the cast below.
            convertView = convertView == null ? inflater.inflate(R.layout.item_table_text, container, false) : convertView;
            TextView textView = (TextView) convertView;
            if (position == 0) {
                textView.setPadding(tabMargin, 0, tabMargin, 0);
            } else if (position == mData.size() - 1) {
                textView.setPadding(tabMargin, 0, tabMargin, 0);
            } else {
                textView.setPadding(tabMargin, 0, tabMargin, 0);
            }
            // Every tab gets the same width of 2 × dp_15 + dp_65, whatever its text.
            textView.setWidth(tabMargin + tabMargin + tabMarginLast);
            textView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same fragment instance created for each position in
            // setupIndicatorViewPager.
            return mData.get(position).fragment;
        }
    }

}
