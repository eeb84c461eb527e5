/*
 * Shows one course's detail page: a collapsing header with cover and counts, three tabbed
 * fragments, a bottom enroll button and a slide-up sheet for choosing a class. A full load shows
 * the loading layout and requests the course detail. On success setPageData fills the header,
 * styles the button and posts a measurement pass that stores header heights and only then builds
 * the tab pager, while a separate request fills the class sheet. Enrollment status is kept in both
 * the injected id info and the CourseManager singleton. Every request reads courseId from
 * currentIdInfo, so the injected extra must be present.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.taltalio.commonsdk.adapter.CourseDetailEnrollmentClassListAdapter2;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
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
import com.taltalio.module_course.page.fragment.CourseJPCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseJPIntroductionFragment;
import com.taltalio.module_course.page.fragment.CourseJpClassmatesSaidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情
 */
public class CourseJpDetailActivity extends BaseActivity implements OnIdListener {

    private static final String TAG = "CourseDetailActivity";

    private int titleContentHeight = 0;

    /**
     * Bottom button height, measured in initParameters and subtracted from the screen height when
     * sizing the class sheet and the error area.
     */
    private int bottomButtonHeight = 0;
    /**
     * App screen height from initParameters; it is the upper band limit when sizing the class
     * sheet.
     */
    private int screenHeight = 0;
    /**
     * Floor for the class sheet height: 188dp converted to pixels in initParameters.
     */
    private int minSelectClassListContainerHeight = 0;
    /**
     * Distance the class sheet slides up when opened, chosen by
     * measureSelectClassListContainerHeight; it is 0 until a class list has been set.
     */
    private int selectClassListContainerHeight = 0;
    /**
     * True while the class sheet is open. It flips only when an open or close animation ends, and
     * the bottom button logic and the toggle both branch on it.
     */
    private boolean isShowEnrollmentClass = false;
    /**
     * Set for the 200ms of a sheet animation so that extra toggles during it are dropped.
     */
    private boolean isAnimatingEnrollmentClass = false;

    private int titleContentContainerHeight = 0;
    /**
     * Space left under the app bar and above the bottom button, set once the header is measured
     * and exposed through getErrorHandlingHeight.
     */
    private int errorHandlingHeight = 0;
    /**
     * Measured height of the cover container, the resting height that the pull-to-stretch effect
     * grows from; it is 0 before the first measurement.
     */
    private int defHeaderBackgroundHeight = 0;

    /**
     * Package-private so the ARouter injector can overwrite it from the Intent; when it is false
     * the bottom button only shows a toast.
     */
    boolean enableJoinCourse = true;

    /**
     * Swaps loading, failure and error layouts into the page container and removes them again on
     * success.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private CommonTableTextListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    private int appbarHeight;
    /**
     * App bar total scroll range, the divisor for the title fades. While it is still 0, any
     * nonzero offset reaches the upper-bound branch first, so no division by zero happens.
     */
    private int appbarContentScrollHeight;
    /**
     * Status bar height, added to the collapsed toolbar height and to the full-screen class sheet
     * height.
     */
    private int statusBarHeight;

    /**
     * Lets the first onResume pass without a request, since start already loads the page.
     */
    private boolean isFirstLoad = true;

    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_share_button_white)
    ImageView ivTitleShareButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;
    @BindView(R2.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_select_class_container_2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    @BindView(4774)
    ImageView ivCourseCover2;
    @BindView(4775)
    ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.iv_course_cover_mask)
    ImageView ivCourseCoverMask;
    @BindView(R2.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R2.id.iv_course_teacher_name)
    TextView ivCourseTeacherName;
    @BindView(R2.id.iv_course_time)
    TextView ivCourseTime;

    @BindView(R2.id.iv_function_container)
    RoundShadowCardView ivFunctionContainer;

    @BindView(R2.id.iv_course_student_number)
    RoundTextView ivCourseStudentNumber;
    @BindView(R2.id.iv_collapsingtoolbarlayout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(R2.id.iv_video_number)
    TextView ivVideoNumber;
    @BindView(R2.id.iv_stuff_number)
    TextView ivStuffNumber;
    @BindView(R2.id.iv_work_number)
    TextView ivWorkNumber;
    @BindView(R2.id.iv_placeholder)
    View ivPlaceholder;
    @BindView(R2.id.iv_classmates_button)
    OnTouchImage ivClassmatesButton;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.header)
    ClassicsHeader header;

    /* ------------------------------------------------------------------------------------------ */

    ETCurrentIdInfo currentIdInfo;
    /**
     * Course handed over by the previous page through the Intent; it is only read back through
     * getLastPageCourseInfo.
     */
    ETWtCourse lastPageCourseInfo;
    /**
     * Course returned by the detail request. It is null until that request succeeds, and it is
     * passed to the scoring criteria page from the button dialog.
     */
    private ETWtCourse currentPageCourseInfo;

    /**
     * Created lazily by getEnrollmentClassListAdapter so that its item click listener is attached
     * exactly once.
     */
    private CourseDetailEnrollmentClassListAdapter2 enrollmentClassListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_jp_detail;
    }

    @Override
    protected void onInit() {

        // The floating classmates button gets a fixed 50 by 50 size and starts hidden; tab changes
        // and most dialog choices keep it hidden.
        ivClassmatesButton.setHeight(50);
        ivClassmatesButton.setWidth(50);
        ivClassmatesButton.setVisibility(View.GONE);

        // A negative 43dp top margin lifts the function card upward over the view above it. The
        // cast expects the card's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFunctionContainer.getLayoutParams();
        layoutParams.topMargin = (int) -ResUtils.parseDimen(R.dimen.dp_43);
        ivFunctionContainer.setLayoutParams(layoutParams);
        // 标题栏
        setupTitle();
        // 初始化加载异常提示View
        setupErrorHandling();
        // 课程可选班级列表
        setupSelectClassList();
        // 初始化参数
        initParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onListener() {
        // Forwards the list's scroll position to the sheet container, which stores it as its child
        // scroll state.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });
        // Two back buttons sit in the title bar and cross-fade with scrolling; both simply finish
        // the page.
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });

        // Sharing is not available yet, so the button only shows an under-construction toast.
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

        // The container's close callback goes through the same toggle as the other close paths, so
        // it closes the sheet only when it is called while the sheet is open.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });
        // verticalOffset is 0 with the header fully expanded and grows negative as the header
        // collapses, down to minus the total scroll range.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0) {
                    int offset = Math.abs(verticalOffset);
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The cover and its mask move at half the scroll speed for a parallax effect; an
                // offset of -200 shifts them by -100.
                ivCourseCoverMask.setTranslationY(Math.round((double)verticalOffset * 0.5));
                ivCourseCover2.setTranslationY(Math.round((double)verticalOffset * 0.5));

                // The title, black back button and title background fade in across the whole
                // scroll range, while the white back button fades out across its first half. With
                // a range of 400 and an offset of -100, the title reaches alpha 0.25 and the white
                // button 0.5.
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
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
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Pulling the refresh header stretches the cover and its mask. Each grows by half
                // the pull offset and scales linearly from 1 up to 1.5 at the maximum drag. With
                // maxDragHeight 600 and offset 300, the height becomes defHeaderBackgroundHeight
                // plus 150 and the scale 1.25.
                ViewGroup.LayoutParams coverMaskParams = ivCourseCoverMask.getLayoutParams();
                coverMaskParams.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCoverMask.setLayoutParams(coverMaskParams);
                ivCourseCoverMask.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCoverMask.setScaleY(getScaleForScroll(offset, maxDragHeight));

                ViewGroup.LayoutParams coverParams = ivCourseCover2.getLayoutParams();
                coverParams.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCover2.setLayoutParams(coverParams);
                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));
            }
        });

        ivClassmatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A drag of the floating button also ends in a click, so isDrag filters that case
                // out and only a plain tap opens the topic screen.
                if (!ivClassmatesButton.isDrag()) {
                    StartManager.actionStartWtCreateTopic(getCurrentIdInfo(), "", false);
                }
            }
        });
        // What the bottom button does depends on the enrollment status and the sheet state; see
        // bottomButtonClickLogic.
        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomButtonClickLogic();
            }
        });

        // The translucent baffle is visible only while the sheet is open or opening, so tapping it
        // closes the sheet.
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
        // Opens the grid of course features rather than loading more list items.
        ivLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showButtonListDialog();
            }
        });
    }

    @Override
    protected void start() {
        // Shows the loading layout and fetches the detail. The class list request below runs
        // alongside it, and the two responses do not wait for each other.
        loadPageForFirst();
        // Preloads the class sheet (as the interest-course detail does); nothing else loads it.
        networkLoadEnrollmentClass(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows the load started in start and is skipped. Later resumes, such
        // as after returning from another page, refresh only the button status.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            networkCourseDetailByCourseIdResume();
        }
    }

    private void loadPageForFirst() {
        // While the loading layout covers the page, the black back button is the visible one; the
        // success handler swaps the two back.
        ivTitleBackButtonWhite.setAlpha(0.0f);
        ivTitleBackButtonBlack.setAlpha(1.0f);
        // Calling loadFail with LAYOUT_LOAD and no error info is how the loading layout is shown.
        // This method is also the retry action set up in setupErrorHandling.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkCourseDetailByCourseId();
    }

    /**
     * Full detail load. Success hides the loading layout and fills the page. Failure and error
     * show their own layouts, and tapping them retries through loadPageForFirst.
     */
    private void networkCourseDetailByCourseId() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", getCurrentIdInfo().courseId);
        Api.subscribeResponse(ApiService.getApiTeaching().getAppCourseDetail(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse response) {
                ivTitleBackButtonWhite.setAlpha(1.0f);
                ivTitleBackButtonBlack.setAlpha(0.0f);
                loadingErrorHandling.loadSuccess();
                setPageData(response);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * Quiet refresh used on resume. A null response or any failure leaves the page as it is;
     * otherwise only the enroll status is reapplied.
     */
    private void networkCourseDetailByCourseIdResume() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", getCurrentIdInfo().courseId);
        Api.subscribeResponse(ApiService.getApiTeaching().getAppCourseDetail(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse response) {
                if (response != null) {
                    setBottomButtonStyleByEnrollStatus(response.buttonStatus);
                }
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {

            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

    private void finishPage() {
        finish();
    }

    /**
     * Only status 2 has an action. With the sheet closed, it opens the sheet when classes are
     * loaded or shows a no-class toast. With the sheet open, it joins the selected class, and does
     * nothing while no class is selected. Other statuses ignore the tap.
     */
    private void bottomButtonClickLogic() {
        if (!enableJoinCourse) {
            ToastUtils.show("暂不支持加入课程");
            return;
        }
        // studyStatus is written by setBottomButtonStyleByEnrollStatus, so this switch follows the
        // latest status received.
        switch (getCurrentIdInfo().studyStatus) {
            case 2:
                if (isShowEnrollmentClass) {
                    if (EmptyUtils.isNotNull(getEnrollmentClassListAdapter().getSelectClass())) {
                        networkJoinCourse(getEnrollmentClassListAdapter().getSelectClass().classId);
                    }
                } else {
                    if (getEnrollmentClassListAdapter().getData().size() > 0) {
                        showEnrollmentClassList();
                    } else {
                        ToastUtils.show("当前课程暂无可选班级");
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * 设置底部按钮的状态
     *
     * @param enrollStatus 报名状态
     */
    private void setBottomButtonStyleByEnrollStatus(int enrollStatus) {
        // The status is stored in the singleton and in the id info before styling, so even a
        // status without a style case still changes what the click logic and isJoinedCourse see.
        CourseManager.getInstance().setCurrentCourseStudyStatus(enrollStatus);
        getCurrentIdInfo().studyStatus = enrollStatus;
        switch (enrollStatus) {
            // The button texts mark 2 as sign up now, 3 as already signed up and 4 as not yet
            // open; 2 and 3 share the same red gradient.
            case 2:
                ivBottomButton.setText("立即报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("已报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 4:
                ivBottomButton.setText("尚未开放");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Applies a successful detail response. The course name comes from the injected id info, not
     * from the response. The response's class id is written to the singleton and to the id info so
     * later requests use it.
     */
    private void setPageData(ETWtCourse courseInfo) {
        this.currentPageCourseInfo = courseInfo;
        CourseManager.getInstance().setCurrentClassId(courseInfo.classId);
        getCurrentIdInfo().classId = courseInfo.classId;
        ivCourseCover2.setBackgroundResource(R.drawable.ic_course_detail_top_container_bg);
        setCourseName(getCurrentIdInfo().name);
        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(courseInfo.responsibleName));
        // Counts are concatenated with an empty string so they reach setText as text.
        ivCourseTime.setText(courseInfo.accumulateStudyNum + "");
        ivVideoNumber.setText(courseInfo.accumulateVisits + "");
        ivStuffNumber.setText(courseInfo.dataFileNumber + "");
        ivWorkNumber.setText(courseInfo.taskNumber + "");
        ivCourseStudentNumber.setText("开课机构：" + EmptyUtils.ifNullOrEmpty(courseInfo.enterpriseName));
        // INVISIBLE rather than GONE keeps the label's space, so the header layout does not shift
        // when the organization is missing.
        if (EmptyUtils.isNullOrEmpty(courseInfo.enterpriseName)) {
            ivCourseStudentNumber.setVisibility(View.INVISIBLE);
        } else {
            ivCourseStudentNumber.setVisibility(View.VISIBLE);
        }
        setBottomButtonStyleByEnrollStatus(courseInfo.buttonStatus);
        // Measured after the texts are set, so the header height reflects the loaded content.
        measureAppbarScrollRange();
        // A course that already has a class puts that single class into the sheet without opening
        // it. The preload in start also sets the list, so whichever response arrives last decides
        // the sheet's contents.
        if (EmptyUtils.isNotNullAndEmpty(courseInfo.classId)) {
            ETClass etClass = new ETClass();
            etClass.classId = courseInfo.classId;
            etClass.className = courseInfo.className;
            etClass.openTime = courseInfo.openTime;
            etClass.endTime = courseInfo.endTime;
            List<ETClass> classList = new ArrayList<>();
            classList.add(etClass);
            setSelectClassListData(classList, false);
        }
    }

    private void measureAppbarScrollRange() {
        // post defers the work until the app bar has been laid out, so the measured heights are
        // real values rather than 0.
        appbar.post(new Runnable() {
            @Override
            public void run() {
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();
                ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams)ivCourseCover2.getLayoutParams();
                // Pinning the cover and the mask to the container's height gives the stretch
                // effect its base height.
                coverParams.height = defHeaderBackgroundHeight;
                ivCourseCover2.setLayoutParams(coverParams);
                ConstraintLayout.LayoutParams coverMaskParams = (ConstraintLayout.LayoutParams)ivCourseCoverMask.getLayoutParams();
                coverMaskParams.height = defHeaderBackgroundHeight;
                ivCourseCoverMask.setLayoutParams(coverMaskParams);
                appbarContentScrollHeight = appbar.getTotalScrollRange();
                // The error area is the screen height minus the app bar, the bottom button and the
                // 43dp card overlap. For example, 2000 - 800 - 150 - 129 gives 921 px at density
                // 3.
                errorHandlingHeight = (int) (ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight() - bottomButtonHeight - ResUtils.parseDimen(R.dimen.dp_43));
                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());
                // The pager is built only here, so the tabs appear after each successful full load
                // and its measurement.
                setupIndicatorViewPager();
            }
        });

    }

    private void measureViewHeight() {
        int titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        errorHandlingHeight = ScreenUtils.getScreenHeight() - titleHeight - indicatorHeight - bottomButtonHeight;
    }

    private void setCourseName(String courseName) {
        // The title falls back to the text for course detail when the name is empty.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(courseName, "课程详情"));
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseName));
    }

    /**
     * 标题栏
     */
    private void setupTitle() {
        // A transparent status bar lets the header cover draw behind it, which is why the title
        // container gets status-bar padding below.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar() //透明状态栏
                .init();
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The minimum height is 44dp plus the status bar; at density 3 with a 72 px status bar
        // that is 132 + 72 = 204 px.
        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));
    }

    /**
     * 设置三个页面
     */
    private void setupIndicatorViewPager() {
        // Tab order matters: the page-change listener and the button dialog address the tabs by
        // index 0, 1 and 2.
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();

        fragmentList.add(new ETCommonIndicatorFragment("课程介绍", new CourseJPIntroductionFragment()));
        fragmentList.add(new ETCommonIndicatorFragment("课程目录", new CourseJPCatalogFragment()));
        fragmentList.add(new ETCommonIndicatorFragment("同学说", new CourseJpClassmatesSaidFragment()));

        DrawableBar centerScrollBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(centerScrollBar);
        ivViewpager.setCanScroll(true);
        // An offscreen limit equal to the tab count keeps all three fragments alive while swiping.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());

        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragmentList);
        // The selected tab uses size 14 in red and unselected tabs use size 13 in grey.
        ivIndicator.setOnTransitionListener(
                new OnTransitionTextListener()
                        .setSize(14f, 13f)
                        .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Leaving the classmates tab hides the floating button; arriving on it leaves the
                // button's visibility unchanged.
                if (currentItem != 2) {
                    ivClassmatesButton.setVisibility(View.GONE);
                }
            }
        });
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * 错误提示页面
     */
    private void setupErrorHandling() {
        // Retrying from any error layout repeats the whole first load, including showing the
        // loading layout.
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImage, TextView errorTip) {
                loadPageForFirst();
            }
        });
    }

    /**
     * Stays 0 until the header has been measured after a successful load.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    public ETWtCourse getLastPageCourseInfo() {
        return lastPageCourseInfo;
    }

    /**
     * Returns the injected object itself. This class writes studyStatus and classId into it, so
     * every caller sees the latest values.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * 初始化参数
     */
    private void initParameters() {
        // The bottom button is measured here, outside a layout pass, and the value feeds every
        // later sheet and error height calculation.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(188);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    private CourseDetailEnrollmentClassListAdapter2 getEnrollmentClassListAdapter() {
        // Built once. The item listener blocks choosing a full class and otherwise marks the
        // tapped row as the selection that the bottom button joins.
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter2(R.layout.item_course_detail_select_class_2);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass classInfo = getEnrollmentClassListAdapter().getItem(position);
                    if (EmptyUtils.isNotNull(classInfo) && classInfo.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                    } else {
                        getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                    }
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    /**
     * Maps a pull offset to a scale between 1 and 1.5. With maxOffset 0, any positive offset hits
     * the upper bound first, so there is no division by zero.
     */
    private float getScaleForScroll(int offset, int maxOffset) {
        if (offset <= 0) {
            return 1f;
        } else if (offset >= maxOffset) {
            return 1.5f;
        }
        return (float) (offset * (0.5 / maxOffset)) + 1f;
    }

    /**
     * Linear fade-in from 0 at rest to 1 at the full scroll range; an offset of 100 out of 400
     * gives 0.25.
     */
    private float getAlphaForScroll(int offset) {
        int scrollRange = appbarContentScrollHeight;
        if (offset <= 0) {
            return 0f;
        } else if (offset >= scrollRange) {
            return 1f;
        }
        double alpha = offset * (1d / scrollRange);
        return (float) alpha;
    }

    /**
     * Fades out over half the range, so twice as fast: with a range of 400, offset 100 gives 1 -
     * 100/200 = 0.5, and 200 or more gives 0.
     */
    private float getAlphaForScrollWhite(int offset) {
        int scrollRange = appbarContentScrollHeight / 2;
        if (offset <= 0) {
            return 1f;
        } else if (offset >= scrollRange) {
            return 0f;
        }
        double alpha = 1d - offset * (1d / scrollRange);
        return (float) alpha;
    }

    /**
     * 课程可选班级列表
     */
    private void setupSelectClassList() {
        // Nested scrolling is off so that the enclosing NestedScrollView alone scrolls the list
        // and reports the position to the container.
        ivSelectClassList.setLayoutManager(new LinearLayoutManager(this));
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * 报名班级列表显示/隐藏
     */
    private void showEnrollmentClassList() {
        // Toggles the sheet between open and closed; a call made while it is still animating is
        // dropped.
        if (isAnimatingEnrollmentClass) {
            return;
        }
        isAnimatingEnrollmentClass = true;
        ValueAnimator valueAnimator;
        // Direction comes from the flag as it was before this call. A second call within the 200ms
        // is ignored, because the flag changes only at the end.
        if (isShowEnrollmentClass) {
            // 隐藏
            valueAnimator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            // 显现
            valueAnimator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }
        // The baffle appears at the start of opening and disappears at the start of closing.
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        // Slides the container by translation. Opening animates from 0 to
        // -selectClassListContainerHeight, for example 0 to -600 px, and closing reverses it.
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                ivSelectClassContainer.setTranslationY(animatedValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag still holds the old state here, so true means a close has just
                // finished, and the container scroll is reset for the next opening.
                if (isShowEnrollmentClass) {
                    // 隐藏 重置滚动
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
        valueAnimator.start();
    }

    /**
     * 设置 班级可选 页面数据
     *
     * @param openPage  显现班级的标志
     */
    private void setSelectClassListData(List<ETClass> classList, boolean openPage) {
        // Replaces the whole list, then re-sizes the sheet for the new rows before it may be
        // opened.
        getEnrollmentClassListAdapter().setList(classList);
        measureSelectClassListContainerHeight();
        if (openPage) {
            // Opening with an empty list is refused, and a no-class toast is shown instead.
            if (classList.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }

    /**
     * 计算 班级可选 页面数据高度
     */
    private void measureSelectClassListContainerHeight() {
        // 选班级
        int selectClassContainerHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        // Three size bands, based on a height measured outside layout. If it is at least the
        // screen minus the button, the sheet fills that space plus the status bar and turns white
        // with a padded title; a 2000 px screen, 150 px button and 72 px status bar give 1922. If
        // it is at most the 188dp floor, the sheet is fixed at the floor with rounded corners.
        // Otherwise the measured height is used as is.
        if (selectClassContainerHeight >= screenHeight - bottomButtonHeight) {
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight * 1;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (selectClassContainerHeight <= minSelectClassListContainerHeight) {
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = selectClassContainerHeight;
        }
    }

    private void showButtonListDialog() {
        // Button ids 1 to 3 switch to the matching tab, 4 only shows a toast, and 5 to 10 open
        // other pages. Materials (7) and notices (9) need status 3; otherwise they show a toast
        // and leave the dialog open. Scoring criteria (6) gets currentPageCourseInfo, which is
        // null before the detail load succeeds.
        new CommonBottomButtonListDialog()
                .setButtonList(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.ic_wt_course_button_kcjs, "课程介绍")
                        , new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.ic_wt_course_button_ml, "目录")
                        , new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.ic_wt_course_button_txs, "同学说")
                        , new CommonBottomButtonListDialog.ButtonInfo("4", R.drawable.ic_wt_course_button_zy, "作业")
                        , new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.ic_wt_course_button_ks, "考试")
                        , new CommonBottomButtonListDialog.ButtonInfo("6", R.drawable.ic_wt_course_button_pfbz, "评分标准")
                        , new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.ic_wt_course_button_zl, "资料")
                        , new CommonBottomButtonListDialog.ButtonInfo("8", R.drawable.ic_wt_course_button_hd, "活动")
                        , new CommonBottomButtonListDialog.ButtonInfo("9", R.drawable.ic_wt_course_button_tz, "通知")
                        , new CommonBottomButtonListDialog.ButtonInfo("10", R.drawable.ic_wt_course_button_tj, "统计"))
                .setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton(CommonBottomButtonListDialog dialog, String id, int buttonPosition) {
                        // indicatorViewPager is assigned only after the first successful load, so
                        // the tab branches expect that load to have happened.
                        if (id.equals("1")) {
                            indicatorViewPager.setCurrentItem(0, true);
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (id.equals("2")) {
                            indicatorViewPager.setCurrentItem(1, true);
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (id.equals("3")) {
                            // Choosing the classmates tab leaves the floating button's visibility
                            // unchanged.
                            indicatorViewPager.setCurrentItem(2, true);
                            dialog.dismiss();
                        } else if (id.equals("4")) {
                            ToastUtils.show("功能正在建设中，敬请期待");
                            dialog.dismiss();
                        } else if (id.equals("5")) {
                            // 考试
                            StartManager.actionStartExamList(0, getCurrentIdInfo());
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (id.equals("6")) {
                            StartManager.actionStartScoringCriteria(currentPageCourseInfo);
                            ivClassmatesButton.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else if (id.equals("7")) {
                            // The dialog stays open when the course is not joined, so another
                            // choice can be made after the toast.
                            if (isJoinedCourse()) {
                                StartManager.actionStartWtCourseMaterialList(getCurrentIdInfo());
                                dialog.dismiss();
                            }
                            ivClassmatesButton.setVisibility(View.GONE);
                        } else if (id.equals("8")) {
                            StartManager.actionStartActivity(getCurrentIdInfo(), true);
                            dialog.dismiss();
                            ivClassmatesButton.setVisibility(View.GONE);
                        } else if (id.equals("9")) {
                            if (isJoinedCourse()) {
                                StartManager.actionStartWtCourseNotice(getCurrentIdInfo());
                                dialog.dismiss();
                            }
                            ivClassmatesButton.setVisibility(View.GONE);
                        } else if (id.equals("10")) {
                            StartManager.actionStartDsStudent(getCurrentIdInfo());
                            dialog.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager(), "按钮列表");
    }

    private boolean isJoinedCourse(boolean toast) {
        // Status 3 counts as joined. The no-argument form always shows a toast on false.
        if (getCurrentIdInfo().studyStatus == 3) {
            return true;
        } else {
            if (toast) {
                ToastUtils.show("暂未加入该课程");
            }
            return false;
        }
    }

    private boolean isJoinedCourse() {
        return isJoinedCourse(true);
    }

    /**
     * 请求列表数据
     */
    private void networkLoadEnrollmentClass(boolean openPage) {
        // Loads the course's selectable classes from the training API. openPage decides both
        // whether success opens the sheet and whether failures are shown; the preload in start
        // passes false, so it stays quiet.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> response) {
                // A null body becomes an empty list, so the sheet is still re-measured.
                setSelectClassListData(response == null ? new ArrayList<>() : response, openPage);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (openPage) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                if (openPage) {
                    ToastUtils.show(errorMsg);
                }
            }
        });
    }

    /**
     * 请求报名班级
     */
    private void networkEnrollCourseClass(final String classId) {
        // Enrolls the current user in a class. On success it toggles the sheet, which closes it
        // when it is open, records the class id in the singleton and the id info, and restyles the
        // button from the returned status. Failures are silent.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = getCurrentIdInfo().courseId;
        request.classId = classId;
        request.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                showEnrollmentClassList();

                CourseManager.getInstance().setCurrentClassId(classId);
                getCurrentIdInfo().classId = classId;
                setBottomButtonStyleByEnrollStatus(response);
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {

            }
        });
    }

    /**
     * 课程报名
     */
    private void networkJoinCourse(String groupId) {
        // Joins the course in the chosen class while a loading dialog shows; the parameter is sent
        // as classId. Success sets status 3, which the click logic does not act on, and toggles
        // the sheet closed. Failures show the server message.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = getCurrentIdInfo().courseId;
        request.classId = groupId;
        Api.subscribeResponse(ApiService.getApiTeaching().jpEnroll(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                setBottomButtonStyleByEnrollStatus(3);
                showEnrollmentClassList();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Indicator pager adapter that builds tab labels from item_table_text and returns each entry's
     * existing fragment rather than creating a new one per page.
     */
    private static class CourseWtDetailTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        public CourseWtDetailTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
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
            // Each tab is 15dp + 15dp + 65dp = 95dp wide with 15dp side padding, and every
            // position gets the same padding.
            int padding = (int) ResUtils.parseDimen(R.dimen.dp_15);
            int paddingLeft = (int) ResUtils.parseDimen(R.dimen.dp_15);
            int width = (int) ResUtils.parseDimen(R.dimen.dp_35);
            width = (int) ResUtils.parseDimen(R.dimen.dp_65);
            // Reuses a recycled tab view when one is given; the cast below needs the layout's root
            // to be a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_text, container, false);
            }
            TextView textView = (TextView) convertView;
            if (position == 0) {
                textView.setPadding(padding, 0, padding, 0);
            } else if (position == mData.size() - 1) {
                textView.setPadding(padding, 0, padding, 0);
            } else {
                textView.setPadding(padding, 0, padding, 0);
            }
            textView.setWidth(padding + paddingLeft + width);
            textView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The same fragment instance from the list is returned on every call.
            return mData.get(position).fragment;
        }
    }
}
