/*
 * Shows an interest course's chapter list under a collapsing header. onInit sets up the title bar,
 * two error-handling overlays and the list. start then shows a loading cover and requests the
 * chapter detail for the class and course held in currentIdInfo. A successful response fills the
 * header texts, the progress ring and the list. After layout it also records the app bar's scroll
 * range and height, which the scroll and pull handlers in onListener use to fade the title parts
 * and to shift and zoom the cover. Tapping a chapter's continue button stores its chapterId in the
 * shared currentIdInfo and starts the study page.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.CircleProgressBar;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseInterestChapter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseInterestChapterDetailListAdapter;

import java.util.ArrayList;

/**
 *Describe:课程章节
 */
public class CourseInterestStudyChapterActivity extends BaseActivity implements OnIdListener {
    private static final String TAG = "CoursePlanTaskActivity";

    /**
     * Covers the whole content container with the loading, fail and error layouts around the
     * chapter detail request. Its tap reruns showLoadPage.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Covers only the scroll area and is used for the empty state when the response has no
     * chapters. Its click does nothing, so that cover offers no retry.
     */
    private ErrorHandling<ETErrorHandlingInfo> listErrorHandling;
    /**
     * Runs from white to dark gray in 100 steps. The app bar listener picks a step from the
     * collapse fraction to color the title.
     */
    private ColorGradient gradient;
    private CourseInterestChapterDetailListAdapter chapterDetailListAdapter;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(5093)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_progress)
    CircleProgressBar ivProgress;
    @BindView(R2.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R2.id.iv_course_plan_finished_progress)
    TextView ivCoursePlanFinishedProgress;
    @BindView(R2.id.iv_course_cover2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_course_plan_name)
    TextView ivCoursePlanName;
    @BindView(R2.id.iv_course_plan_mode)
    TextView ivCoursePlanMode;
    @BindView(R2.id.iv_course_plan_task_last_study)
    TextView ivCoursePlanTaskLastStudy;
    @BindView(R2.id.iv_course_plan_time)
    TextView ivCoursePlanTime;
    @BindView(R2.id.iv_task_list)
    RecyclerView ivTaskList;
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R2.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * Measured app bar height, set after each successful load and 0 until then. The pull handler
     * adds half the pull offset to it, and the cover layouts subtract it from the screen height.
     */
    private int defHeaderBackgroundHeight=0;
    /**
     * App bar total scroll range, set after each successful load. The alpha helpers use it as the
     * full fade distance.
     */
    private int appbarContentScrollHeight=0;
    /**
     * Lets onResume skip its first call, so only later returns to the page trigger a reload.
     */
    private boolean isFirstLoad=true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_study_chapter;
    }

    @Override
    protected void onInit() {
        //1.初始化标题
        setupTitle();

        //2.初始化请求异常处理
        setupErrorHandling();


        //3.初始化课时列表
        setupPlanTaskList();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull only zooms the cover and reloads nothing, so it ends at once.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Grows the cover by half the pull offset above its measured height, then scales
                // it by pull fraction. For example, a 600 px default with a 200 px offset gives
                // 700 px.
                ViewGroup.LayoutParams layoutParams2 = ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCover2.setLayoutParams(layoutParams2);
                ivCourseCover2.setScaleX(getScaleForScroll(offset, extendHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, extendHeight));
            }
        });

        ivAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset是负数,appBarLayout.getTotalScrollRange() 是正数
                if(verticalOffset!=0){
                    int absVerticalOffset = Math.abs(verticalOffset);
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // Collapse fraction, 0 when expanded and 1 when fully collapsed. For example, an
                // offset of -150 over a 300 range gives 0.5, so the title uses gradient step 50.
                float progress = (float) (Math.abs(verticalOffset)) / (float) appBarLayout.getTotalScrollRange();

                // Moves the cover at half the app bar's speed, so it shifts slower than the
                // content.
                ivCourseCover2.setTranslationY(Math.round(verticalOffset * 0.5));

                ivTitle.setTextColor(gradient.getColor((int) (progress * 100)));
                // The white back button fades out over the first half of the scroll range. The
                // black button and title background fade in over the full range.
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));

            }
        });

        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
    }

    private void finishPage(){
        finish();
    }


    //================================================================================
    // 2.标题
    //================================================================================

    @Override
    protected void start() {
        showLoadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first, such as returning from a chapter's study page, requests
        // fresh data without showing the loading cover.
        if (isFirstLoad) {
            isFirstLoad=false;
        }else {
            //每次返回本页面时重新加载最新数据
            networkLoadCourseChapterDetail();
        }
    }

    protected void setupTitle() {
        // A transparent status bar with dark icons lets the header image show beneath it.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().init();
        gradient = new ColorGradient(ResUtils.parseColor(R.color.colorWhite), ResUtils.parseColor(R.color.color333333), 100);


        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        // The collapsed toolbar keeps 44dp plus 15dp plus the status bar height, so the title row
        // stays visible when the header is fully collapsed.
        ivCollapsingToolbar.setMinimumHeight((int) (ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_44) + ResUtils.parseDimen(R.dimen.dp_15) + StatusBarUtils.getStatusBarHeight(this)));
    }

    //================================================================================
    // 3.初始化请求异常处理
    //================================================================================

    private void setupErrorHandling() {
        //刷新数据前异常类初始化
        errorHandling = new ErrorHandling<>();
        // Tapping the fail or error cover restarts the whole loading sequence.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView textView) {
                showLoadPage();
            }
        });

        //空页面初始化，异常页面不让刷新
        listErrorHandling = new ErrorHandling<>();
        listErrorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected String onEmptyHint() {
                return "暂无章节";
            }

            @Override
            protected void onClickCommon(ImageView ivImage, TextView textView) {

            }
        });
    }

    private void resetErrorHandlingLayoutHeight() {
        // Sizes the empty, error and fail covers to the screen height below the header. For
        // example, a 2000 px screen with a 600 px header gives 1400 px. This only gives that
        // result after defHeaderBackgroundHeight has been set.
        int appScreenHeight = ScreenUtils.getAppScreenHeight()-defHeaderBackgroundHeight;
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, appScreenHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, appScreenHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, appScreenHeight);
        listErrorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        listErrorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        listErrorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
    }

    //================================================================================
    // 4. 课时列表
    //================================================================================

    private void setupPlanTaskList() {
        ivTaskList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves with the enclosing NestedScrollView and app
        // bar rather than scrolling on its own.
        ivTaskList.setNestedScrollingEnabled(false);
        ivTaskList.addItemDecoration(new DGJReduceItemDecoration());
        ivTaskList.setAdapter(getChapterDetailListAdapter());

    }



    /**
     * Created lazily on first call and reused afterwards. It is given the same currentIdInfo
     * object that the page holds.
     */
    private CourseInterestChapterDetailListAdapter getChapterDetailListAdapter() {
        if (chapterDetailListAdapter == null) {
            chapterDetailListAdapter = new CourseInterestChapterDetailListAdapter(getCurrentIdInfo());
            chapterDetailListAdapter.addChildClickViewIds(R.id.iv_course_plan_task_continue_study_button);
            chapterDetailListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_course_plan_task_continue_study_button) {
                        // Writes the tapped chapter's id into the shared currentIdInfo before
                        // starting study, so the object passed on carries that chapter. The cast
                        // assumes the list items are ETCourseInterestChapter.
                        getCurrentIdInfo().chapterId =((ETCourseInterestChapter) getChapterDetailListAdapter().getItem(position)).chapterId;
                        StartManager.actionStartCourseStudy(getCurrentIdInfo());
                    }
                }
            });
        }
        return chapterDetailListAdapter;
    }

    /**
     * 根据滑动高度改变相关view透明度
     *
     * @param scroll  滑动高度
     */
    private float getAlphaForScroll(int scroll) {
        // Returns 0 at or above the top, 1 once scroll reaches appbarContentScrollHeight, and a
        // linear value between. For example, scroll 100 over a 400 range gives 0.25. While the
        // range is still 0, any positive scroll gives 1.
        float scroolAlpha = 0f;
        int totalScrollHeight = appbarContentScrollHeight;
        if (scroll <= 0) {
            scroolAlpha = 0;
        } else if (scroll >= totalScrollHeight) {
            scroolAlpha = 1f;
        } else {
            scroolAlpha = (float) (scroll * (1.0 / totalScrollHeight));
        }
        return scroolAlpha;
    }

    /**
     * 根据滑动高度改变相关view透明度
     *
     * @param scroll  滑动高度
     */
    private float getAlphaForScrollWhite(int scroll) {
        float scroolAlpha = 0f;
        // Works as the reverse of getAlphaForScroll over half the range. With a 400 range the
        // distance is 200, so scroll 50 gives 0.75 and scroll 200 or more gives 0.
        int totalScrollHeight = appbarContentScrollHeight/2;
        if (scroll <= 0) {
            scroolAlpha = 1;
        } else if (scroll >= totalScrollHeight) {
            scroolAlpha = 0;
        } else {
            scroolAlpha = (float) (1.0 - scroll * (1.0 / totalScrollHeight));
        }
        return scroolAlpha;
    }

    /**
     * 根据下拉距离计算缩放比例
     */
    private float getScaleForScroll(int scroll, int extendHeight) {
        // Maps the pull offset to a scale from 1 to 1.5, capping at 1.5 at or beyond extendHeight.
        // For example, offset 100 with extendHeight 400 gives 1.125.
        float scroolScale = 1f;
        if (scroll <= 0) {
            scroolScale = 1f;
        } else if (scroll >= extendHeight) {
            scroolScale = 1.5f;
        } else {
            scroolScale = (float) (scroll * (0.5 / extendHeight)) + 1f;
        }
        return scroolScale;
    }

    private void modifyTitleStyleByIsLoading(boolean isLoading) {
        // Until data arrives, the black back button shows and the title is hidden. After a
        // successful load, the white button and title take over.
        if (isLoading) {
            ivTitleBackButtonBlack.setAlpha(1f);
            ivTitleBackButtonWhite.setAlpha(0f);
            ivTitle.setVisibility(View.INVISIBLE);
        } else {//bottom data has display
            ivTitleBackButtonBlack.setAlpha(0f);
            ivTitleBackButtonWhite.setAlpha(1f);
            ivTitle.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadPage() {
        modifyTitleStyleByIsLoading(true);
        // Puts the loading layout over the content before the request. Success clears it, while
        // fail or error swaps it for their own layout.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCourseChapterDetail();
    }


    ETCurrentIdInfo currentIdInfo;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    private void networkLoadCourseChapterDetail() {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        // The request carries classId and courseId from currentIdInfo and the current user's id,
        // so currentIdInfo must be non-null here.
        requestBody.classId=getCurrentIdInfo().classId;
        requestBody.userId= UserManager.getInstance().getCurrentUserId();
        requestBody.courseId=getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining()
                        .loadCourseInterestChapterDetail(HttpRequestUtils.body(requestBody)),
                this, null, new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse data) {
                        // Only success restores the loaded title style. Fail and error keep the
                        // loading style and show a cover whose tap retries.
                        modifyTitleStyleByIsLoading(false);
                        errorHandling.loadSuccess();
                        loadDataLogic(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }


    private void loadDataLogic(ETInterestCourse data) {
        //bg
        if (getCurrentIdInfo().studyStatus == 3) {
            ivCourseCover2.setImageResource(R.drawable.ic_course_plan_task_header_finish_background);
        } else {
            ivCourseCover2.setImageResource(R.drawable.ic_course_interest_chapter_detail_header_background);
        }
        //progress
        int sumChapterCount = ((int) (Float.parseFloat(data.courseProgress) * 100));
        ivProgress.setProgress(sumChapterCount);
        //course name, class hours
        ivCoursePlanName.setText(EmptyUtils.ifNullOrEmpty(data.courseName));
        ivCoursePlanTime.setText("共" + data.classHourNum + "课时");
        //last studied chapter
        ivCoursePlanMode.setText("上次学习：" + EmptyUtils.ifNullOrEmpty(data.lastStudyChapterName));
        //list
        getChapterDetailListAdapter().setList(EmptyUtils.isNull(data.courseChapterList) ? new ArrayList<>() : data.courseChapterList);

        // Posted so it runs after layout, when the app bar's scroll range and measured height
        // reflect the new content.
        ivAppbar.post(new Runnable() {
            @Override
            public void run() {
                appbarContentScrollHeight = ivAppbar.getTotalScrollRange();
                int measuredHeight = ivAppbar.getMeasuredHeight();

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                // Stretches the cover to the full app bar height and keeps that height as the base
                // for the pull zoom and the cover sizing.
                layoutParams2.height = measuredHeight;
                defHeaderBackgroundHeight= measuredHeight;
                ivCourseCover2.setLayoutParams(layoutParams2);

                //改变emptyview等高度
                resetErrorHandlingLayoutHeight();

                // Shows the empty cover only after the covers have been resized, and only for a
                // null or empty chapter list.
                if (!EmptyUtils.isNotNull(data.courseChapterList) || data.courseChapterList.size() <= 0) {
                    listErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
                }
            }
        });
    }
}
