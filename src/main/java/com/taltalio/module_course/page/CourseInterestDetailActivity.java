/*
 * Shows one interest course's detail page: a collapsing cover header, a stat card, three tabbed
 * fragments and a bottom button whose label and action follow the user's enroll status. start
 * fetches the course detail, keyed by currentIdInfo (filled from the intent by the router
 * injector), and fetches the enrollable class list. setPageData fills the views, stores the status
 * and, after layout, measures the header and builds the tabs. The bottom button opens a bottom
 * sheet of classes, enrolls in the chosen class or opens the study page, and every resume after
 * the first refetches only the status. Scroll and pull listeners fade the title bar and stretch
 * the cover, using heights measured in measureAppbarScrollRange and initParameters.
 */
package com.taltalio.module_course.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonTableTextListAdapter;
import com.taltalio.commonsdk.adapter.CourseDetailEnrollmentClassListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETInterestCourse;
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
import com.taltalio.module_course.page.fragment.CourseInterestAssociatedPlanFragment;
import com.taltalio.module_course.page.fragment.CourseInterestCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseInterestIntroductionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页
 *
 */
public class CourseInterestDetailActivity extends BaseActivity implements OnIdListener {

    // 控件区
    // 控件段落分配规则：
    //  1、标题区域(用ivTitle开头)
    //  2、内容区域
    //  3、底部按钮区域(用ivBottom开头)

    // 标题区域(用ivTitle开头)
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    /**
     * Background of the title bar; its alpha rises from 0 to 1 as the app bar collapses over its
     * full scroll range.
     */
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    /**
     * The white and black back buttons both finish the page; their alphas are set in opposite
     * directions on load and while scrolling.
     */
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    // 内容区域
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.iv_placeholder)
    View ivPlaceholder;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Header of ivRefresh; dragging it drives onHeaderMoving, which stretches and scales the
     * cover.
     */
    @BindView(R2.id.iv_header)
    ClassicsHeader header;
    @BindView(R2.id.iv_course_cover_container)
    ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    /**
     * The image that receives the course picture in setPageData; together with ivCourseCoverMask
     * it is resized in measureAppbarScrollRange and onHeaderMoving and shifted with the app bar
     * offset.
     */
    @BindView(R2.id.iv_course_cover_2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_course_cover_mask)
    View ivCourseCoverMask;
    @BindView(R2.id.iv_course_student_number)
    RoundTextView ivCourseStudentNumber;
    @BindView(R2.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R2.id.iv_course_teacher_name)
    TextView ivCourseTeacherName;
    @BindView(R2.id.iv_coord_container)
    CoordinatorLayout coordinator;
    @BindView(R2.id.iv_appbar)
    AppBarLayout appbar;
    @BindView(R2.id.iv_collapsing_toolbar_layout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    /**
     * Stat card lifted by a negative 43dp top margin in onInit, so that it overlaps the bottom of
     * the cover.
     */
    @BindView(R2.id.iv_function_container)
    RoundShadowCardView ivFunctionContainer;
    @BindView(R2.id.iv_course_time)
    TextView ivCourseTime;
    @BindView(R2.id.iv_video_number)
    TextView ivVideoNumber;
    @BindView(R2.id.iv_stuff_number)
    TextView ivStuffNumber;
    @BindView(R2.id.iv_work_number)
    TextView ivWorkNumber;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    /**
     * Pager for the three tab fragments, connected to ivIndicator in setupIndicatorViewPager.
     */
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    // 底部按钮区域(用ivBottom开头)
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;

    /**
     * Made visible when the class sheet starts opening and hidden when it starts closing; a tap on
     * it closes the sheet.
     */
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    /**
     * Bottom sheet holding the class list; showEnrollmentClassList slides it by translationY, and
     * measureSelectClassListContainerHeight sets its height and background.
     */
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_container2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;
    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    /**
     * Three-column grid of classes, fed by the single adapter from getEnrollmentClassListAdapter.
     */
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;

    // 预加载错误处理
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * 课程信息
     */
    private ETInterestCourse interestCourseInfo;

    /**
     * 当前选中的标识信息
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Indicator 绑定的 Adapter
     */
    private CommonTableTextListAdapter indicatorPagerAdapter;

    /**
     * PageViewer 绑定的 IndicatorViewPager
     */
    private IndicatorViewPager indicatorViewPager;



    // 计算 AppBar 高度、布局间距相关参数
    private int titleContentHeight = 0;
    /**
     * Measured once in initParameters; read by measureAppbarScrollRange for the error area and by
     * measureSelectClassListContainerHeight for the sheet's size limit.
     */
    private int bottomButtonHeight = 0;
    /**
     * App screen height in pixels from initParameters, compared against the sheet's measured
     * height.
     */
    private int screenHeight = 0;
    private int appbarHeight;
    /**
     * The app bar's total scroll range, captured after layout; the alpha functions use it as their
     * full range, and while it is still 0 any positive offset yields the fully collapsed alphas.
     */
    private int appbarContentScrollHeight;
    /**
     * Status bar height from setupTitle, used for the collapsing toolbar's minimum height and for
     * the full-screen sheet height.
     */
    private int statusBarHeight;
    /**
     * Lower bound for the sheet height: 413dp converted to pixels in initParameters.
     */
    private int minSelectClassListContainerHeight = 0;
    /**
     * Distance the sheet slides in showEnrollmentClassList; it stays 0 until
     * measureSelectClassListContainerHeight runs, so before the class list arrives a toggle moves
     * nothing.
     */
    private int selectClassListContainerHeight = 0;
    private int titleContentContainerHeight = 0;
    /**
     * Height left for error layouts below the header, written by measureAppbarScrollRange and
     * measureViewHeight and exposed through getErrorHandlingHeight.
     */
    private int errorHandlingHeight = 0;
    /**
     * Cover container height after layout, the baseline that onHeaderMoving adds half the drag
     * distance to.
     */
    private int defHeaderBackgroundHeight = 0;


    // 标识符
    private boolean isShowEnrollmentClass = false;
    /**
     * Set when a sheet slide starts and cleared in its end callback, together with flipping
     * isShowEnrollmentClass, which bottomButtonClickLogic reads to choose between enrolling and
     * opening the sheet.
     */
    private boolean isAnimatingEnrollmentClass = false;


    // 录班适配器
    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_detail;
    }


    @Override
    protected void onInit() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // between those two points.
        EventBus.getDefault().register(this);

        // The negative 43dp margin pulls the stat card up over the cover; the same 43dp is
        // subtracted again when errorHandlingHeight is computed.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFunctionContainer.getLayoutParams();
        params.topMargin = (int) -ResUtils.parseDimen(R.dimen.dp_43);
        ivFunctionContainer.setLayoutParams(params);

        setupTitle();
        setupErrorHandling();
        setupSelectClassList();
        // Stores bottomButtonHeight, screenHeight and the minimum sheet height, which the later
        // measurement methods read.
        initParameters();
    }


    /**
     * 注册 Error Handling
     */
    private void setupErrorHandling() {
        // The error layouts cover ivPageContainer, and a tap on their icon or text repeats the
        // whole first load, including the loading layout.
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorHandlingIcon, TextView errorHandlingText) {
                loadPageForFirst();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles, on the main thread, events posted with INTEREST_COURSE_DETAIL by replacing the page
     * data without touching the loading or error layout; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void onMessageEvent(ETEvent<ETInterestCourse> eventInfo) {
        switch (eventInfo.code) {
            case EventCodeConstant.INTEREST_COURSE_DETAIL:
                setPageData(eventInfo.data);
                break;
        }
    }

    @Override
    protected void onListener() {
        // Passes the inner scroll position on to the sheet container so that it knows how far its
        // content has been scrolled.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });

        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });

        // 录班列表容器回调
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {

            // 关闭录班列表
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });

        // verticalOffset is 0 with the header fully expanded and becomes more negative as it
        // collapses, down to minus the total scroll range.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0) {
                    Math.abs(verticalOffset);
                    appBarLayout.getTotalScrollRange();
                }


                // Moving the mask and cover by the same offset keeps them in step with the
                // scrolling header instead of staying fixed.
                ivCourseCoverMask.setTranslationY(Math.round(verticalOffset));
                ivCourseCover2.setTranslationY(Math.round(verticalOffset));


                // 设置Title名称透明度 随着滑动高度变化
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                // With a scroll range of 400px, an offset of 100 gives the title, black button and
                // background alpha 0.25 and the white button 0.5 (its range is halved to 200); at
                // 200 the white button is gone while the others reach 0.5.
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));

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

                // The cover grows by half the drag distance in integer pixels, e.g. a 600px base
                // dragged 150px becomes 675px, and is scaled by getScaleForScroll; the mask gets
                // the same height and scale so the two stay matched.
                ViewGroup.LayoutParams header2Params = ivCourseCover2.getLayoutParams();
                header2Params.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCover2.setLayoutParams(header2Params);

                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));


                ViewGroup.LayoutParams headerMaskParams = ivCourseCoverMask.getLayoutParams();
                headerMaskParams.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCoverMask.setLayoutParams(headerMaskParams);

                ivCourseCoverMask.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCoverMask.setScaleY(getScaleForScroll(offset, maxDragHeight));


            }
        });
        // Tap behaviour depends on currentIdInfo.studyStatus; see bottomButtonClickLogic.
        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomButtonClickLogic();
            }
        });
        // Both the baffle and the close button toggle the sheet; the baffle is only visible while
        // the sheet is open or opening.
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnrollmentClassList();
            }
        });
        ivSelectClassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnrollmentClassList();
            }
        });
    }

    @Override
    protected void start() {
        // The class list is fetched at start with toasts off, so it neither opens the sheet nor
        // reports an empty list, and a later tap can open the sheet at once from the loaded data.
        networkLoadEnrollmentClass(false);
        loadPageForFirst();
    }




    /**
     * Lets the first onResume pass without a request; every later resume calls
     * networkInterestCourseDetailByCategoryIdResume to refresh the button.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            networkInterestCourseDetailByCategoryIdResume();
        }
    }

    /**
     * 第一进入页面加载
     */
    private void loadPageForFirst() {
        // Until data arrives the black back button is shown and the white one is hidden, and a
        // null info with LAYOUT_LOAD puts the loading layout over the page; onSuccess swaps the
        // buttons back.
        ivTitleBackButtonWhite.setAlpha(0);
        ivTitleBackButtonBlack.setAlpha(1);
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkInterestCourseDetailByCategoryId();
    }


    /**
     * 网络请求课程详情
     */
    private void networkInterestCourseDetailByCategoryId() {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        // currentIdInfo comes from the intent extra and is dereferenced here, so the page needs
        // that extra to load.
        requestBody.courseId = getCurrentIdInfo().courseId;
        requestBody.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().loadInterestCourseDetailByCourseId(HttpRequestUtils.body(requestBody)),
                this, null, new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse interestCourse) {
                        // Success switches to the white back button, removes the loading layout
                        // and fills every view through setPageData.
                        ivTitleBackButtonWhite.setAlpha(1);
                        ivTitleBackButtonBlack.setAlpha(0);
                        loadingErrorHandling.loadSuccess();
                        setPageData(interestCourse);
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        // Failure and error show different layouts, and both carry the server code
                        // and description for display.
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, desc), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String desc) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, desc), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }


    /**
     * 页面恢复时网络请求课程详情，仅刷新底部按钮状态
     */
    private void networkInterestCourseDetailByCategoryIdResume() {
        // Same request as the first load, but only the enroll status is applied and failures are
        // silent, so the page keeps what it showed before.
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.courseId = getCurrentIdInfo().courseId;
        requestBody.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().loadInterestCourseDetailByCourseId(HttpRequestUtils.body(requestBody)),
                this, null, new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse interestCourse) {
                        if (interestCourse != null) {
                            setBottomButtonStyleByEnrollStatus(interestCourse.enrollStatus);
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String desc) {
                    }
                });
    }


    /**
     * 完成页面
     */
    private void finishPage() {
        finish();
    }



    /**
     * 底部按钮点击逻辑
     */
    private void bottomButtonClickLogic() {
        // studyStatus holds the enroll status written by setBottomButtonStyleByEnrollStatus: 1
        // runs the enrollment flow, 3 and 4 open the study page, and 2, 5 or any other value make
        // the tap do nothing.
        if (getCurrentIdInfo().studyStatus == 1) {

            // 如果班级列表已显示->报名选中班级  如果未显示 显示班级/请求数据
            if (isShowEnrollmentClass) {
                // With the sheet open, enrollment starts only when a class is selected; with no
                // selection the tap is ignored.
                if (EmptyUtils.isNotNull(getEnrollmentClassListAdapter().getSelectClass())) {
                    networkEnrollCourseClass(getEnrollmentClassListAdapter().getSelectClass().classId);
                }
            } else {
                // With the sheet closed, a list already loaded at start opens at once; an empty
                // list is fetched again with toasts on, which opens the sheet or reports that
                // there are no classes.
                if (getEnrollmentClassListAdapter().getData().size() > 0) {
                    showEnrollmentClassList();
                } else {
                    networkLoadEnrollmentClass(true);
                }
            }

        } else if (getCurrentIdInfo().studyStatus == 3 || getCurrentIdInfo().studyStatus == 4) {

            // 普通模式
            StartManager.actionStartCourseStudy(getCurrentIdInfo());
        }
    }


    /**
     * 根据报名状态设置底部内容
     */
    private void setBottomButtonStyleByEnrollStatus(int enrollStatus) {
        // 设置全局的课程状态
        CourseManager.getInstance().setCurrentCourseStudyStatus(enrollStatus);
        // The status goes to both the global course manager and currentIdInfo, so the next
        // bottomButtonClickLogic sees it; this also happens for codes that the switch below leaves
        // unstyled.
        getCurrentIdInfo().studyStatus = enrollStatus;

        // Codes 1, 3 and 4 get gradient buttons (red for enroll now and start studying, green for
        // continue studying), 2 and 5 get non-gradient buttons with waiting or finished text, and
        // invalidate redraws the gradient change.
        switch (enrollStatus) {
            case 1:
                ivBottomButton.setText("立即报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;

            case 2:
                ivBottomButton.setText("暂无可报名班级，请耐心等待");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;

            case 3:
                ivBottomButton.setText("马上学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;

            case 4:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;

            case 5:
                ivBottomButton.setText("本期学习已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;

            default:
                break;
        }
    }


    /**
     * 设置页面数据
     */
    private void setPageData(ETInterestCourse interestCourseInfo) {
        // Expects a non-null course; its classId is copied to the manager and to currentIdInfo,
        // where networkEnrollCourseClass later overwrites it with the enrolled class.
        this.interestCourseInfo = interestCourseInfo;

        // 设置全局的classId
        CourseManager.getInstance().setCurrentClassId(interestCourseInfo.classId);
        // 设置 Activity 传递过来的标识信息
        getCurrentIdInfo().classId = interestCourseInfo.classId;

        // 设置封面图片
        ImageManager.getInstance().displayImageDGJByM(this, ImageUrlUtils.parseImageUrl(interestCourseInfo.courseImg), ivCourseCover2);

        // 课程名称
        setCourseName(interestCourseInfo.courseName);

        // 主讲教师
        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(interestCourseInfo.courseLecturerName));
        // 课时数量
        ivCourseTime.setText(interestCourseInfo.classHourNum + "");
        // 视频数量
        ivVideoNumber.setText(interestCourseInfo.videoNum + "");
        // 资料数量
        ivStuffNumber.setText(interestCourseInfo.resourceNum + "");
        // 作业数量
        ivWorkNumber.setText(interestCourseInfo.homeWorkNum + "");
        // 学习的人数
        ivCourseStudentNumber.setText("你将和" + interestCourseInfo.studyNum + "人一起学习");
        // The student-count label is set visible here, once course data exists.
        ivCourseStudentNumber.setVisibility(View.VISIBLE);

        // Styles the button from the fetched status, which also stores that status for later taps.
        setBottomButtonStyleByEnrollStatus(interestCourseInfo.enrollStatus);

        // 确保数据设值后,在现在高度 防止出BUG
        measureAppbarScrollRange();
    }



    /**
     * Height for error layouts from measureAppbarScrollRange or measureViewHeight; 0 before either
     * has run.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    /**
     * Last course passed to setPageData; null before the first successful load or event.
     */
    public ETInterestCourse getInterestCourseInfo() {
        return interestCourseInfo;
    }

    private void setupTitle() {
        // Makes the status bar transparent with dark icons and the navigation bar white with dark
        // icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // Pads the title container by the status bar height so the title sits below it.
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);

        // Stored for the collapsing toolbar below and for the full-screen sheet height in
        // measureSelectClassListContainerHeight.
        statusBarHeight = StatusBarUtils.getStatusBarHeight(CourseInterestDetailActivity.this);

        // The minimum height of 44dp plus the status bar is how much of the header stays when
        // collapsed; the rest forms the app bar's total scroll range.
        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));

    }


    /**
     * 初始化 IndicatorViewPager
     */
    private void setupIndicatorViewPager() {
        //实例化 Indicator 的 Fragment
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        // Three tabs in order: course introduction, course outline and associated plans.
        fragmentList.add(new ETCommonIndicatorFragment("课程介绍", new CourseInterestIntroductionFragment()));
        fragmentList.add(new ETCommonIndicatorFragment("课程大纲", new CourseInterestCatalogFragment()));
        fragmentList.add(new ETCommonIndicatorFragment("关联计划", new CourseInterestAssociatedPlanFragment()));


        // 设置 ScrollBar
        DrawableBar scrollBar = new DrawableBar(CourseInterestDetailActivity.this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(scrollBar);
        ivViewpager.setCanScroll(true);
        // An offscreen limit equal to the fragment count keeps all three pages alive while
        // switching tabs.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());
        indicatorPagerAdapter = new CommonTableTextListAdapter(CourseInterestDetailActivity.this, getSupportFragmentManager(), fragmentList);
        // Tab text is 15 when selected and 13 otherwise, red when selected and grey otherwise, and
        // the drawable bar marks the current tab.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setSize(15, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }


    /**
     * 计算 AppBar 的内容滚动高度
     */
    private void measureAppbarScrollRange() {
        // Posting to the app bar delays the work until after the pending layout pass, so the
        // measured heights reflect the data just set.
        appbar.post(new Runnable() {
            @Override
            public void run() {
                // Resets both cover views to the container's measured height, which also undoes
                // any stretch left from a pull.
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();
                ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                headerParams.height = defHeaderBackgroundHeight;
                ivCourseCover2.setLayoutParams(headerParams);

                ConstraintLayout.LayoutParams headerMaskParams = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                headerMaskParams.height = defHeaderBackgroundHeight;
                ivCourseCoverMask.setLayoutParams(headerMaskParams);

                appbarContentScrollHeight = appbar.getTotalScrollRange();
                // Example: a 2000px screen, a 900px app bar, a 150px button and 43dp as 129px give
                // 2000 − 900 − 150 − 129 = 821px.
                errorHandlingHeight = (int) (ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight() - bottomButtonHeight - ResUtils.parseDimen(R.dimen.dp_43));

                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());
                // Runs after every setPageData, so the tab adapter and its three fragments are
                // created anew each time course data is set, including through onMessageEvent.
                setupIndicatorViewPager();
            }
        });
    }

    /**
     * Estimates errorHandlingHeight from the screen minus the title, indicator and button heights;
     * its local bottomButtonHeight shadows the field.
     */
    private void measureViewHeight() {
        int titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        errorHandlingHeight = ScreenUtils.getScreenHeight() - titleHeight - indicatorHeight - bottomButtonHeight;
    }


    /**
     * 设置课程名称内容
     */
    private void setCourseName(String courseName) {
        // The title bar falls back to "课程详情" (course details) for a null or empty name, while the
        // body label uses the helper's own default.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(courseName, "课程详情"));
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseName));
    }


    /**
     * Log tag used by measureAppbarScrollRange.
     */
    private final static String TAG = "CourseDetailActivity";




    private void initParameters() {
        // The bottom button is measured only once here, so later changes to its height are not
        // picked up by the sheet or error area sizes.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }


    /**
     * 获取报名相关班级Adapter 并添加点击事件
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        // Created lazily so that setupSelectClassList and bottomButtonClickLogic share one adapter
        // with one click listener.
        if (enrollmentClassListAdapter == null) {
            // 录班列表
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass classInfo = getEnrollmentClassListAdapter().getItem(position);
                    // A full class cannot be selected: the tap shows a toast and keeps the
                    // previous selection, whereas a null item still moves the selection.
                    if (EmptyUtils.isNotNull(classInfo) && classInfo.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                        return;
                    }
                    getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    /**
     * 录班选择适配器
     */
    private void setupSelectClassList() {
        // Three columns, with the spacing decoration below set for the same column count.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        //列表添加分割线
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3,
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        // No spacing above the first row; the other edges follow the constructor flags.
        itemDecoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(itemDecoration);
        // Nested scrolling is off so the grid scrolls together with ivSelectClassScroll instead of
        // by itself.
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }



    /**
     * 显示录班列表
     */
    private void showEnrollmentClassList() {
        if (isAnimatingEnrollmentClass) {
            return;
        }
        isAnimatingEnrollmentClass = true;
        // 设置显示/关闭属性动画
        ValueAnimator animator;
        // Toggles the sheet by animating translationY between 0 and minus the sheet height over
        // 200ms. isShowEnrollmentClass flips only when the animation ends, so calls made during
        // those 200ms are ignored.
        if (isShowEnrollmentClass) {
            // Closing animates from minus the height back to 0 and opening from 0 to minus the
            // height, e.g. a 1239px sheet rises 1239px.
            animator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            animator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }

        // The baffle switches at the start of the slide, shown when opening and hidden when
        // closing, before the animation finishes.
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
                if (isShowEnrollmentClass) {
                    // isShowEnrollmentClass still holds its old value here, so this branch ends a
                    // close and scrolls the container back to the top for the next open.
                    ivSelectClassContainer.scrollTo(0, 0);
                }

                isShowEnrollmentClass = !isShowEnrollmentClass;
                isAnimatingEnrollmentClass = false;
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
     * Replaces the adapter data and remeasures the sheet before any toggle, so the slide distance
     * matches the new list; classList must be non-null, which networkLoadEnrollmentClass ensures.
     */
    private void setSelectClassListData(List<ETClass> classList, boolean isShowNoClassToast) {
        getEnrollmentClassListAdapter().setList(classList);
        measureSelectClassListContainerHeight();

        if (isShowNoClassToast) {
            if (classList.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }


    /**
     * 重新计算录班列表高度
     */
    private void measureSelectClassListContainerHeight() {
        // Example with a 2000px screen, a 150px button, a 60px status bar and a 1239px minimum: a
        // 1900px sheet becomes 1910px with a white background and status bar padding, 1000px is
        // raised to 1239px, and 1500px keeps its own height.
        int containerHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);

        // 内容超出屏幕高度
        if (containerHeight >= (screenHeight - bottomButtonHeight)) {
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, CourseInterestDetailActivity.this);

            selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (containerHeight <= minSelectClassListContainerHeight) {

            // 小于最小高度
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);

            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, CourseInterestDetailActivity.this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {

            // 正常
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, CourseInterestDetailActivity.this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = containerHeight;
        }
    }



    /**
     * 获取透明度变化因子
     *
     * @param offset appbarlayout 偏移量
     */
    private float getAlphaForScroll(int offset) {

        // Returns offset divided by the scroll range, clamped to 0..1; with a range of 400, an
        // offset of 100 gives 0.25 and 400 or more gives 1.
        int maxOffset = appbarContentScrollHeight;
        if (offset <= 0) {
            return 0;
        }

        if (offset >= maxOffset) {
            return 1;
        }

        float rate = (float) (offset * (1.0 / maxOffset));

        return rate;
    }

    /**
     * 获取透明度变化因子
     *
     * @param offset appbarlayout 偏移量
     */
    private float getAlphaForScrollWhite(int offset) {

        // Fades the other way over half the range: with a range of 400, an offset of 0 gives 1,
        // 100 gives 0.5 and 200 or more gives 0.
        int maxOffset = appbarContentScrollHeight / 2;
        if (offset <= 0) {
            return 1;
        }

        if (offset >= maxOffset) {
            return 0;
        }

        return (float) (1.0 - offset * (1.0 / maxOffset));
    }

    /**
     * 获取缩放因子
     *
     * @param offset 下拉偏移量
     */
    private float getScaleForScroll(int offset, int maxOffset) {

        // Maps the pull from 1 to 1.5 linearly; with a maximum drag of 300, an offset of 150 gives
        // 1.25 and 300 or more gives 1.5.
        if (offset <= 0) {
            return 1;
        }

        if (offset >= maxOffset) {
            return 1.5f;
        }

        float rate = (float) (offset * (0.5 / maxOffset));

        return 1 + rate;
    }

    /**
     * 获取数据  录班列表
     */
    private void networkLoadEnrollmentClass(boolean isShowNoClassToast) {
        // Only courseId is sent; a null list is treated as empty, and failures show a toast only
        // when the user asked for the list.
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(requestBody)),
                this, null, new OnNetWorkResponse<List<ETClass>>() {
                    @Override
                    public void onSuccess(List<ETClass> classInfoVOList) {
                        setSelectClassListData(classInfoVOList == null ? new ArrayList<>() : classInfoVOList, isShowNoClassToast);
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        if (isShowNoClassToast) {
                            ToastUtils.show(desc);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String desc) {
                        if (isShowNoClassToast) {
                            ToastUtils.show(desc);
                        }
                    }
                });
    }


    /**
     * 网络报名课程
     */
    private void networkEnrollCourseClass(String classId) {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.courseId = getCurrentIdInfo().courseId;
        requestBody.classId = classId;
        requestBody.userId = UserManager.getInstance().getCurrentUserId();
        // Sends course, class and user ids, and shows the loading dialog while the request runs.
        Api.subscribeResponse(ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(requestBody)),
                this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
                    @Override
                    public void onSuccess(Integer studyStatus) {
                        // Toggles the sheet, which is open whenever enrollment starts, so it
                        // closes; if a slide is already running the call returns without change.
                        showEnrollmentClassList();

                        // 将此时报名的ClassId 设置成期数ID 以此为参数跳转播放页
                        getCurrentIdInfo().classId = classId;
                        CourseManager.getInstance().setCurrentClassId(classId);
                        // The returned status restyles the button, e.g. 3 shows start studying,
                        // and the next tap opens the study page through StartManager.
                        setBottomButtonStyleByEnrollStatus(studyStatus);
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        ToastUtils.show(desc);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String desc) {
                        ToastUtils.show(desc);
                    }
                });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
