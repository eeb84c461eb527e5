/*
 * Shows one course's detail screen: a collapsing header with the cover, title bar and counts, a
 * three-tab pager, and a bottom button whose label follows the study status. start() sends the
 * detail request with the ids held in currentIdInfo; on success the header is filled and a posted
 * measurement records header sizes before the tab pager is built. App bar offsets and
 * pull-to-refresh drags use those recorded sizes to fade the title bar and stretch the cover. The
 * join, enroll and detail responses write classId and studyStatus into the shared currentIdInfo,
 * which the button and menu handlers read back.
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
import com.taltalio.module_course.page.fragment.CourseWtCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseWtClassmatesSaidFragment;
import com.taltalio.module_course.page.fragment.CourseWtIntroductionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情页面
 */
public class CourseWtDetailActivity extends BaseActivity implements OnIdListener {

    /**
     * Used only as the log tag in measureAppbarScrollRange.
     */
    private static final String TAG = "CourseDetailActivity";

    /**
     * Title bar backdrop whose alpha rises from 0 to 1 across the app bar's full scroll range.
     */
    @BindView(R2.id.ivTitleBackground)
    View ivTitleBackground;
    @BindView(R2.id.ivTitleContainer)
    FrameLayout ivTitleContainer;
    /**
     * Two back buttons are stacked: the black one fades in over the full scroll range, the white
     * one fades out over the first half, so one of them stays visible.
     */
    @BindView(R2.id.ivTitleBackButtonBlack)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.ivTitleBackButtonWhite)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.ivTitle)
    TextView ivTitle;
    @BindView(R2.id.ivTitleShareButtonWhite)
    ImageView ivTitleShareButtonWhite;

    @BindView(R2.id.ivCollapsingToolbarLayout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(R2.id.ivCourseCoverContainer)
    ConstraintLayout ivCourseCoverContainer;
    /**
     * The mask and the second cover move at half the app bar offset and are stretched while the
     * refresh header is pulled.
     */
    @BindView(R2.id.ivCourseCoverMask)
    ImageView ivCourseCoverMask;
    @BindView(R2.id.ivCourseCover2)
    ImageView ivCourseCover2;
    @BindView(R2.id.ivCourseCover)
    ImageView ivCourseCover;
    @BindView(R2.id.ivCourseName)
    TextView ivCourseName;
    @BindView(R2.id.ivCourseTeacherName)
    TextView ivCourseTeacherName;
    @BindView(R2.id.ivCourseStudentNumber)
    RoundTextView ivCourseStudentNumber;
    @BindView(R2.id.ivCourseTime)
    TextView ivCourseTime;
    @BindView(R2.id.ivVideoNumber)
    TextView ivVideoNumber;
    @BindView(R2.id.ivStuffNumber)
    TextView ivStuffNumber;
    @BindView(R2.id.ivWorkNumber)
    TextView ivWorkNumber;
    @BindView(R2.id.ivLoadMoreButton)
    TextView ivLoadMoreButton;
    @BindView(R2.id.ivFunctionContainer)
    RoundShadowCardView ivFunctionContainer;
    /**
     * Backdrop shown while the class panel is open; tapping it toggles the panel shut.
     */
    @BindView(R2.id.ivTranBaffle)
    View ivTranBaffle;

    /**
     * Slides by -selectClassListContainerHeight to open and back to 0 to close, driven only by
     * showEnrollmentClassList.
     */
    @BindView(R2.id.ivSelectClassContainer)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.ivSelectClassContainer2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.ivSelectClassTitleContainer)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.ivSelectClassCloseButton)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.ivSelectClassList)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.ivSelectClassScroll)
    NestedScrollView ivSelectClassScroll;


    @BindView(R2.id.ivIndicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.ivViewpager)
    SViewPager ivViewpager;

    /**
     * Floating button that may be dragged; it is shown only while the third tab (index 2) is
     * selected.
     */
    @BindView(R2.id.ivClassmatesButton)
    OnTouchImage ivClassmatesButton;


    @BindView(R2.id.ivBottomButton)
    ZJYGradientTextView ivBottomButton;

    @BindView(R2.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.ivPlaceholder)
    View ivPlaceholder;

    @BindView(R2.id.ivPageContainer)
    ConstraintLayout ivPageContainer;

    @BindView(R2.id.header)
    ClassicsHeader header;
    /**
     * Its pull gesture only stretches the cover; onRefresh finishes at once without loading.
     */
    @BindView(R2.id.ivRefresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Created lazily; read it through getEnrollmentClassListAdapter so the click listener is
     * attached.
     */
    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;
    private IndicatorViewPager indicatorViewPager;
    private CourseWtDetailTableListAdapter indicatorPagerAdapter;//指示器适配器
    /**
     * Built in onInit via setupErrorHandling and must exist before loadPageForFirst calls loadFail
     * on it.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;//加载错误处理

    private int statusBarHeight;//状态栏高度
    private int titleContentHeight = 0;//标题内容容器高度
    /**
     * 底部按钮高度
     */
    private int bottomButtonHeight = 0;
    /**
     * 屏幕高度
     */
    private int screenHeight = 0;
    /**
     * 班级列表容器最小高度
     */
    private int minSelectClassListContainerHeight = 0;
    /**
     * 班级列表容器高度
     */
    private int selectClassListContainerHeight = 0;

    private boolean isShowEnrollmentClass = false;
    private boolean isAnimatingEnrollmentClass = false;
    private int appbarHeight;
    /**
     * Total app bar scroll range recorded after layout; it is the denominator for both alpha ramps
     * and is 0 until the first successful load.
     */
    private int appbarContentScrollHeight;

    private int titleContentContainerHeight = 0;//标题内容容器高度

    /**
     * Recomputed after each successful load and exposed through getErrorHandlingHeight; it is 0
     * before that.
     */
    private int errorHandlingHeight = 0;//异常处理高度
    /**
     * Measured height of the cover container; the pull-stretch adds half the drag distance to it.
     */
    private int defHeaderBackgroundHeight = 0;//默认背景高度


    /**
     * Filled from the "current_id_info" extra by the injector in the same package, which is why it
     * is not private. Later network callbacks mutate this same object.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Most recent detail response; the scoring-criteria menu entry passes it on, so it is null
     * until the first load succeeds.
     */
    private ETWtCourse currentPageCourseInfo;

    //上一页传递的课程信息
    ETWtCourse lastPageCourseInfo;

    /**
     * Defaults to true and keeps that value when the extra is missing; false turns every
     * bottom-button tap into a toast.
     */
    boolean enableJoinCourse = true;//是否能加入课程

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_detail;
    }

    /**
     * 创建加载错误处理
     */
    private void setupErrorHandling() {
        // The retry click on the error layout reruns the whole first-load sequence, including
        // resetting the back-button alphas.
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback(){
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                loadPageForFirst();
            }
        });
    }

    @Override
    protected void onInit() {
        // The classmates button starts hidden and is shown only by tab changes and menu choices.
        // The function card is lifted 43dp so it overlaps the bottom of the cover.
        ivClassmatesButton.setHeight(50);
        ivClassmatesButton.setWidth(50);
        ivClassmatesButton.setVisibility(View.GONE);
        // Assumes the card's parent is a RelativeLayout; any other parent makes this cast throw.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFunctionContainer.getLayoutParams();
        layoutParams.topMargin = (int) -ResUtils.parseDimen(R.dimen.dp_43);
        ivFunctionContainer.setLayoutParams(layoutParams);

        setupTitle();//修改标题高度
        setupErrorHandling();//创建加载错误处理

        setupSelectClassList();

        initParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onListener() {
        // Passes the inner list's scroll offset to the bottom container so it knows where its
        // child is scrolled.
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

        ivTitleShareButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });

        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });

        // close() goes through the same toggle as the close button and backdrop, so the open flag
        // and translation stay in step.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float scrollPercent = 0f;
                if (verticalOffset != 0) {//滚动
                    int absVerticalOffset = Math.abs(verticalOffset);
                    int scrollRange = appBarLayout.getTotalScrollRange();
                    scrollPercent = (float) absVerticalOffset / (float) scrollRange;
                }
                // verticalOffset runs from 0 down to -totalScrollRange; half of it is applied,
                // e.g. -200 moves both images by -100, so they scroll at half speed.
                ivCourseCoverMask.setTranslationY(Math.round((verticalOffset) * 0.5));
                ivCourseCover2.setTranslationY(Math.round((verticalOffset) * 0.5));
                //改变标题
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                // With a scroll range of 400 and an offset of -100, the white button has alpha 0.5
                // (half range 200) and the title, black button and backdrop have 0.25.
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
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                //background背景高度修改
                ViewGroup.LayoutParams layoutParams = ivCourseCoverMask.getLayoutParams();
                // offset is the pull distance in pixels. With a default height of 600 and an
                // offset of 200 the height becomes 700, and the scale is 1 + 200 * 0.5 /
                // extendHeight, clamped to 1.5.
                layoutParams.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCoverMask.setLayoutParams(layoutParams);

                ivCourseCoverMask.setScaleX(getScaleForScroll(offset, extendHeight));
                ivCourseCoverMask.setScaleY(getScaleForScroll(offset, extendHeight));


                ViewGroup.LayoutParams layoutParams2 = ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCover2.setLayoutParams(layoutParams2);
                ivCourseCover2.setScaleX(getScaleForScroll(offset, extendHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, extendHeight));
            }
        });
        // isDrag separates a drag from a tap, so moving the button does not open topic creation.
        ivClassmatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ivClassmatesButton.isDrag()) {//判断是不是点击了
                    StartManager.actionStartWtCreateTopic(getCurrentIdInfo(), "", false);//创建话题
                }
            }
        });

        ivBottomButton.setOnClickListener(new View.OnClickListener() {//底部按钮
            @Override
            public void onClick(View view) {
                bottomButtonClickLogic();
            }
        });
        // The backdrop is visible only while the panel is open, so this tap always closes it.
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
        // Opens the bottom menu, whose entries jump to tabs or start other pages.
        ivLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showButtonListDialog();
            }
        });


    }

    @Override
    protected void start() {
        // First network load. onResume skips its first call so this request is not sent twice.
        loadPageForFirst();
    }

    /**
     * Cleared by the first onResume, which follows start(); later resumes refresh only the button
     * status.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;

        } else {
            networkCourseDetailByCourseIdResume();
        }
    }


    /**
     * 页面第一次开始加载
     */
    private void loadPageForFirst() {
        // While loading, only the black back button shows, because the cover is still empty;
        // success swaps to the white one.
        ivTitleBackButtonWhite.setAlpha(0f);
        ivTitleBackButtonBlack.setAlpha(1f);
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);


        networkCourseDetailByCourseId();//网络加载：根据课程id加载课程数据
    }

    /**
     * 网络加载：根据课程id加载课程数据
     */
    private void networkCourseDetailByCourseId() {
        // whereJoin carries the source, and only source 2 also sends classId.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("courseId", getCurrentIdInfo().courseId);
        parameterMap.put("whereJoin", getCurrentIdInfo().source);
        if (getCurrentIdInfo().source == 2) {
            parameterMap.put("classId", getCurrentIdInfo().classId);
        }
        Api.subscribeResponse(
                ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(parameterMap)),
                this,
                null, new OnNetWorkResponse<ETWtCourse>() {
                    @Override
                    public void onSuccess(ETWtCourse course) {
                        // Swaps back to the white back button once cover content is on the way,
                        // matching the zero-offset alphas.
                        ivTitleBackButtonWhite.setAlpha(1f);
                        ivTitleBackButtonBlack.setAlpha(0f);
                        loadingErrorHandling.loadSuccess();
                        // setPageData triggers the deferred measurement and tab setup, so the
                        // pager exists only after a successful load.
                        setPageData(course);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });

    }

    private void networkCourseDetailByCourseIdResume() {
        // Same request as the first load, but only the button status is applied. A null body, a
        // failure or an error leaves the page unchanged.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("courseId", getCurrentIdInfo().courseId);
        parameterMap.put("whereJoin", getCurrentIdInfo().source);
        if (getCurrentIdInfo().source == 2) {
            parameterMap.put("classId", getCurrentIdInfo().classId);
        }
        Api.subscribeResponse(
                ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(parameterMap)),
                this,
                null, new OnNetWorkResponse<ETWtCourse>() {
                    @Override
                    public void onSuccess(ETWtCourse course) {
                        if (course != null) {
                            setBottomButtonStyleByEnrollStatus(course.buttonStatus);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                    }
                });

    }

    /**
     * 关闭页面
     */
    private void finishPage() {
        finish();
    }

    /**
     * 底部点击逻辑
     */
    private void bottomButtonClickLogic() {
        // The flag from the intent is checked before any status, so a false value blocks both
        // joining and studying.
        if (!enableJoinCourse) {
            ToastUtils.show("暂不支持加入课程");
            return;
        }
        // Status 1 sends the join request, 2 or 3 opens the study page, and any other value does
        // nothing.
        if (getCurrentIdInfo().studyStatus == 1) {//未加入
            networkJoinCourse();
        } else if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 3) {//加入和复习
            StartManager.actionStartCourseWtStudy(getCurrentIdInfo());
        }
    }

    /**
     * 设置底部按钮样式（根据报名状态）
     */
    private void setBottomButtonStyleByEnrollStatus(int enrollStatus) {
        // Stored both in CourseManager and in currentIdInfo so later taps and menu checks see the
        // new status. A value outside 1 to 3 leaves the text and colours as they were.
        CourseManager.getInstance().setCurrentCourseStudyStatus(enrollStatus);
        getCurrentIdInfo().studyStatus = enrollStatus;

        switch (enrollStatus) {
            case 1:
                ivBottomButton.setText("加入课程");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            // Statuses 2 and 3 share the green gradient and differ only in label.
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
        }
    }


    /**
     * 设置页面数据
     */
    private void setPageData(ETWtCourse course) {
        // The server's classId replaces whatever the intent carried. Source 3 loads the cover
        // through a different ImageManager method from all other sources.
        currentPageCourseInfo = course;
        CourseManager.getInstance().setCurrentClassId(course.classId);
        getCurrentIdInfo().classId = course.classId;
        //课程封面
        if (getCurrentIdInfo().source == 3) {
            ImageManager.getInstance().displayImageZykByM(this,
                    ImageUrlUtils.parseImageUrl(course.coverFileId),
                    ivCourseCover2);
        } else {
            ImageManager.getInstance().displayImageDGJByM(this,
                    ImageUrlUtils.parseImageUrl(course.coverFileId),
                    ivCourseCover2);
        }

        setCourseName(course.courseName);
        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(course.createUserName));
        // Appending "" hands setText a String; if these counts are ints, passing them directly
        // would pick the resource-id overload.
        ivCourseTime.setText(course.sectionNumber + "");
        ivVideoNumber.setText(course.videoNumber + "");
        ivStuffNumber.setText(course.dataFileNumber + "");
        ivWorkNumber.setText(course.taskNumber + "");
        // The learner count comes from the previous page's course object, not from this response;
        // a null count shows as 0.
        ivCourseStudentNumber.setText("你将和" + (lastPageCourseInfo.studyNumber == null ? 0 : lastPageCourseInfo.studyNumber) + "人一起学习");
        ivCourseStudentNumber.setVisibility(View.VISIBLE);
        setBottomButtonStyleByEnrollStatus(course.buttonStatus);
        // Must come after the texts are set, because the posted measurement reads the laid-out
        // header height.
        measureAppbarScrollRange();//测量appbar滚动范围
    }


    private void measureAppbarScrollRange() {
        // Posting defers the reads until the pending layout has run, so the measured heights and
        // getTotalScrollRange reflect the content just set.
        appbar.post(new Runnable() {
            @Override
            public void run() {
                // Both stretchable images get this height as their baseline before any pull.
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();


                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight;
                ivCourseCover2.setLayoutParams(layoutParams2);
                ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                layoutParams3.height = defHeaderBackgroundHeight;
                ivCourseCoverMask.setLayoutParams(layoutParams3);
                appbarContentScrollHeight = appbar.getTotalScrollRange();
                // Screen height minus the app bar, the bottom button and 43dp, e.g. 2340 - 900 -
                // 150 - 129 = 1161 px.
                errorHandlingHeight = (int) (ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight() - bottomButtonHeight - ResUtils.parseDimen(R.dimen.dp_43));
                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());

                // Runs on every successful detail load, including retries, creating a fresh tab
                // list, fragments and adapter each time.
                setupIndicatorViewPager();
            }
        });
    }

    /**
     * 测量view高度
     */
    private void measureViewHeight() {
        // Derives errorHandlingHeight from the title, indicator and bottom-button heights instead
        // of the app bar; the local bottomButtonHeight shadows the field.
        int titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        errorHandlingHeight = ScreenUtils.getScreenHeight() - titleHeight - indicatorHeight - bottomButtonHeight;
    }

    /**
     * 设置课程名称
     */
    private void setCourseName(String courseName) {
        // A null or empty name puts a default title in the bar and the helper's one-argument
        // fallback in the header.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(courseName, "课程详情"));
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseName));
    }




    /**
     * 设置标题属性
     */
    private void setupTitle() {
        // A transparent status bar with dark icons lets the cover show behind it. The collapsed
        // minimum height is 44dp plus the status bar, so the title row stays on screen when the
        // app bar is fully collapsed.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        StatusBarUtils.setTitleHeight(ivTitleContainer, this,false);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));
    }


    /**
     * 设置标识器和ViewPager
     */
    private void setupIndicatorViewPager() {

        // Tab order fixes the indexes 0, 1 and 2 that the page-change listener and the menu use.
        List<ETCommonIndicatorFragment> tabList = new ArrayList<>();
        tabList.add(new ETCommonIndicatorFragment("课程介绍", new CourseWtIntroductionFragment()));
        tabList.add(new ETCommonIndicatorFragment("课程目录", new CourseWtCatalogFragment()));
        tabList.add(new ETCommonIndicatorFragment("同学说", new CourseWtClassmatesSaidFragment()));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivIndicator.setSplitAuto(false);

        ivViewpager.setCanScroll(true);
        // The limit equals the tab count, so all three fragments stay alive while the user
        // switches tabs.
        ivViewpager.setOffscreenPageLimit(tabList.size());
        indicatorPagerAdapter = new CourseWtDetailTableListAdapter(this, getSupportFragmentManager(), tabList);

        // The selected tab is drawn at size 14 in red, the others at size 13 in grey.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setSize(14, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Index 2 is the third tab; the floating button appears only there.
                if (currentItem == 2) {
                    ivClassmatesButton.setVisibility(View.VISIBLE);
                } else {
                    ivClassmatesButton.setVisibility(View.GONE);
                }

            }
        });

        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Returns 0 until the first successful load has been measured.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    public ETWtCourse getLastPageCourseInfo() {
        return lastPageCourseInfo;
    }

    /**
     * 初始化参数
     */
    private void initParameters() {
        // 413dp as pixels, e.g. 1239 px at a density of 3.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(50 + 363);
        // Measured before the class panel is ever sized, since
        // measureSelectClassListContainerHeight subtracts it.
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    /**
     * 获取报名班级列表适配器
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        // Taps on a full class show a toast and leave the selection unchanged; any other tap,
        // including one on a null item, moves the selection to that position.
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    ETClass course = getEnrollmentClassListAdapter().getItem(position);
                    if (EmptyUtils.isNotNull(course)) {
                        if (course.isFullPeople) {
                            ToastUtils.show("该班级已满员，请选择其他班级");
                            return;
                        }
                    }
                    getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    /**
     * 设置报名班级列表
     */
    private void setupSelectClassList() {
        // Three columns with 5dp spacing and no top edge. Nested scrolling is off so the
        // surrounding NestedScrollView does the scrolling.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration gridSpacingItemDecoration4 = new GridSpacingItemDecoration(3,
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_10),
                true, true, false);
        gridSpacingItemDecoration4.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(gridSpacingItemDecoration4);
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * 显示报名列表
     */
    private void showEnrollmentClassList() {
        // Calls during a running animation are dropped, so taps on the backdrop, close button and
        // container callback cannot stack animations.
        if (isAnimatingEnrollmentClass) {
            return;
        }
        isAnimatingEnrollmentClass = true;
        // Toggles the class panel between translationY 0 and -selectClassListContainerHeight over
        // 200 ms. The flag flips only when the animation ends, so a second call within those 200
        // ms is ignored.
        ValueAnimator valueAnimator;
        if (isShowEnrollmentClass) {
            valueAnimator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }
        // The backdrop appears as soon as opening starts and disappears as soon as closing starts,
        // not at the end.
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivSelectClassContainer.setTranslationY(value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag still holds its pre-toggle value here, so true means the panel has just
                // closed and its scroll is reset for the next opening.
                if (isShowEnrollmentClass) {//如果显示，则滚动到最顶部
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
     * 设置科目下的班级列表
     */
    private void setSelectClassListData(List<ETClass> courseClassListByCourseId, boolean showEnrollmentClass) {
        // The list is replaced and the height remeasured before opening, so the slide distance
        // matches the new content. An empty list shows a toast instead of opening.
        getEnrollmentClassListAdapter().setList(courseClassListByCourseId);
        measureSelectClassListContainerHeight();
        if (showEnrollmentClass) {
            if (courseClassListByCourseId.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }

    /**
     * 测量班级列表容器高度
     */
    private void measureSelectClassListContainerHeight() {
        // Three bands, e.g. screen 2000, button 150, status bar 60, minimum 1239: a measured 1900
        // is at least 1850, so the panel becomes 1910 tall with a white background and a padded
        // title; 1000 is raised to 1239; 1500 is used as measured.
        int selectClassListHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        if (selectClassListHeight >= screenHeight - bottomButtonHeight) {//超高了，整个页面显示，

            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (selectClassListHeight <= minSelectClassListContainerHeight) {//最小
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = minSelectClassListContainerHeight;

        } else {//中间
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = selectClassListHeight;
        }
    }

    /**
     * 获取透明度
     */
    private float getAlphaForScroll(int currentScrollHeight) {
        // Linear from 0 at no scroll to 1 at the full range, e.g. 100 of 400 gives 0.25. With a
        // range of 0, any positive scroll takes the clamp branch, so there is no division by zero.
        float alpha = 0.0f;
        int scrollRange = appbarContentScrollHeight;
        //按照目前滚动与总的高度的比率来算alpha
        if (currentScrollHeight <= 0) {
            alpha = 0f;
        } else if (currentScrollHeight >= scrollRange) {
            alpha = 1f;
        } else {
            alpha = (float) (currentScrollHeight * ((double) 1 / scrollRange));
        }
        return alpha;
    }

    private float getAlphaForScrollWhite(int currentScrollHeight) {
        float alpha = 0.0f;
        // Reaches 0 at half the range, e.g. 100 of a half range of 200 gives 0.5. A range of 0 or
        // 1 halves to 0, and any positive scroll then returns 0 without dividing.
        int scrollRange = appbarContentScrollHeight / 2;
        //按照目前滚动与一半滚动范围的比率来算alpha
        if (currentScrollHeight <= 0) {
            alpha = 1f;
        } else if (currentScrollHeight >= scrollRange) {
            alpha = 0f;
        } else {
            alpha = (float) (1 - (currentScrollHeight * ((double) 1 / scrollRange)));
        }

        return alpha;
    }


    /**
     * 显示按钮列表
     */
    private void showButtonListDialog() {
        // Each entry's string id is what the click handler below compares against; its position is
        // not used.
        CommonBottomButtonListDialog courseButtonListDialog = new CommonBottomButtonListDialog();
        courseButtonListDialog.setButtonList(
                new CommonBottomButtonListDialog.ButtonInfo("11", R.drawable.ic_wt_course_button_kcjs, "实训报告"),//实训报告
                new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.ic_wt_course_button_ml, "目录"),//目录
                new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.ic_wt_course_button_txs, "同学说"),//同学说
                new CommonBottomButtonListDialog.ButtonInfo("4", R.drawable.ic_wt_course_button_zy, "作业"),//作业
                new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.ic_wt_course_button_ks, "考试"),//考试
                new CommonBottomButtonListDialog.ButtonInfo("6", R.drawable.ic_wt_course_button_pfbz, "评分标准"),//评分标准
                new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.ic_wt_course_button_zl, "资料"),//资料
                new CommonBottomButtonListDialog.ButtonInfo("8", R.drawable.ic_wt_course_button_hd, "活动"),//活动
                new CommonBottomButtonListDialog.ButtonInfo("9", R.drawable.ic_wt_course_button_tz, "通知"),//通知
                new CommonBottomButtonListDialog.ButtonInfo("10", R.drawable.ic_wt_course_button_tj, "数据统计")//数据统计
                );
        courseButtonListDialog.setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
            @Override
            public void onClickButton(CommonBottomButtonListDialog dialog, String id, int position) {
                // Entries that select a tab also set the classmates button visibility to match
                // that tab, mirroring the page-change listener.
                if (id.equals("1")) {//课程介绍
                    indicatorViewPager.setCurrentItem(0, true);
                    dialog.dismiss();
                    ivClassmatesButton.setVisibility(View.GONE);
                } else if (id.equals("2")) {//目录
                    indicatorViewPager.setCurrentItem(1, true);
                    dialog.dismiss();
                    ivClassmatesButton.setVisibility(View.GONE);
                } else if (id.equals("3")) {//同学说
                    indicatorViewPager.setCurrentItem(2, true);
                    dialog.dismiss();
                    ivClassmatesButton.setVisibility(View.VISIBLE);
                } else if (id.equals("4")) {//作业
                    ToastUtils.show("功能正在建设中，敬请期待");
                    dialog.dismiss();
                } else if (id.equals("5")) {//考试
                    StartManager.actionStartExamList(0, getCurrentIdInfo());
                    ivClassmatesButton.setVisibility(View.GONE);
                    dialog.dismiss();
                } else if (id.equals("6")) {//评分标准
                    StartManager.actionStartScoringCriteria(currentPageCourseInfo);
                    ivClassmatesButton.setVisibility(View.GONE);
                    dialog.dismiss();
                } else if (id.equals("7")) {//资料
                    //根据当前课程的studyStatus判断是否支持
                    if (isJoinedCourse()) {
                        StartManager.actionStartWtCourseMaterialList(getCurrentIdInfo());
                        dialog.dismiss();
                    }
                    ivClassmatesButton.setVisibility(View.GONE);

                } else if (id.equals("8")) {//活动
                    StartManager.actionStartActivity(getCurrentIdInfo(), true);
                    dialog.dismiss();
                    ivClassmatesButton.setVisibility(View.GONE);

                } else if (id.equals("9")) {//通知
                    if (isJoinedCourse()) {
                        StartManager.actionStartWtCourseNotice(getCurrentIdInfo());
                        dialog.dismiss();
                    }
                    ivClassmatesButton.setVisibility(View.GONE);
                } else if (id.equals("10")) {
                    StartManager.actionStartDsStudent(getCurrentIdInfo());
                    dialog.dismiss();
                } else if (id.equals("11")) {
                    // The training-report entry needs a class id, which a successful detail, join
                    // or enroll response writes into currentIdInfo.
                    if (EmptyUtils.isNullOrEmpty(getCurrentIdInfo().classId)) {
                        ToastUtils.show("暂未加入班级");
                    } else {
                        StartManager.actionStartCourseMyTrainingReportList(getCurrentIdInfo());
                        ivClassmatesButton.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }


            }
        }).show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * Statuses 2 and 3 count as joined; 1 and any other value do not.
     */
    private boolean isJoinedCourse(boolean showToast) {
        if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 3) {
            return true;
        } else {
            if (showToast) {
                ToastUtils.show("暂未加入该课程");
            }
            return false;
        }
    }

    private boolean isJoinedCourse() {
        return isJoinedCourse(true);
    }

    /**
     * 根据课程id查询报名班级
     */
    private void networkLoadEnrollmentClass(boolean showEnrollmentClass) {//是否显示班级选择列表
        // A null result becomes an empty list, so the caller gets the no-classes toast. Failures
        // show a toast only when the panel was requested.
        ETRQCommonCourse enrollmentClassByCourseId = new ETRQCommonCourse();
        enrollmentClassByCourseId.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(
                ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(enrollmentClassByCourseId)),
                this,
                null, new OnNetWorkResponse<List<ETClass>>() {
                    @Override
                    public void onSuccess(List<ETClass> result) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        setSelectClassListData(result, showEnrollmentClass);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (showEnrollmentClass) {
                            ToastUtils.show(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        if (showEnrollmentClass) {
                            ToastUtils.show(msg);
                        }
                    }
                });

    }

    /**
     * 根据课程id加入班级
     */
    private void networkEnrollCourseClass(String classId) {
        // On success the panel is toggled, which closes it when it was open, and the class id and
        // returned status are stored. Failures and errors are silent.
        ETRQCommonCourse enrollCourseClass = new ETRQCommonCourse();
        enrollCourseClass.courseId = getCurrentIdInfo().courseId;
        enrollCourseClass.classId = classId;
        enrollCourseClass.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(
                ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(enrollCourseClass)),
                this,
                getLoadingDialog(), new OnNetWorkResponse<Integer>() {
                    @Override
                    public void onSuccess(Integer enrollStatus) {
                        showEnrollmentClassList();
                        CourseManager.getInstance().setCurrentClassId(classId);
                        getCurrentIdInfo().classId = classId;
                        setBottomButtonStyleByEnrollStatus(enrollStatus);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                    }
                });
    }

    /**
     * Joining always sets the button to status 2, whatever the server's state, and takes the class
     * id from the response.
     */
    private void networkJoinCourse() {
        ETRQCommonCourse enrollCourseClass = new ETRQCommonCourse();
        enrollCourseClass.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(
                ApiService.getApiTeaching().loadCourseWtJoinCourse(HttpRequestUtils.body(enrollCourseClass)),
                this,
                getLoadingDialog(), new OnNetWorkResponse<ETRPCourseWtJoinCourse>() {
                    @Override
                    public void onSuccess(ETRPCourseWtJoinCourse result) {
                        CourseManager.getInstance().setCurrentClassId(result.classId);
                        getCurrentIdInfo().classId = result.classId;
                        setBottomButtonStyleByEnrollStatus(2);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Maps the pull distance onto a scale from 1 to 1.5, e.g. 150 of an extend height of 300 gives
     * 1.25. A range of 0 makes any positive pull take the 1.5 branch.
     */
    private float getScaleForScroll(int currentScrollHeight, int scrollRange) {
        float scale = 0.0f;
        //按照下拉距离与总范围的比率算出1到1.5的缩放
        if (currentScrollHeight <= 0) {
            scale = 1f;
        } else if (currentScrollHeight >= scrollRange) {
            scale = 1.5f;
        } else {
            scale = (float) (currentScrollHeight * (0.5 / scrollRange)) + 1;
        }


        return scale;
    }


    /**
     * Supplies both the tab views and the fragments from one list, so tab labels and pages stay
     * aligned by index.
     */
    private static class CourseWtDetailTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater;
        private List<ETCommonIndicatorFragment> mData;


        public CourseWtDetailTableListAdapter(Context context, FragmentManager fragmentManager,
                                              List<ETCommonIndicatorFragment> data) {
            super(fragmentManager);
            mData = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            int padding = (int) ResUtils.parseDimen(R.dimen.dp_15);
            int textLength1 = (int) ResUtils.parseDimen(R.dimen.dp_35);
            int textWidth = (int) ResUtils.parseDimen(R.dimen.dp_65);

            // Reuses the passed view when there is one. Padding and width are reapplied on every
            // call, so a reused view always gets them.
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
            // Width is 15dp + 15dp + 65dp, so every tab is 95dp wide whatever its text.
            textView.setWidth(padding + padding + textWidth);
            textView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment instance created in setupIndicatorViewPager rather than
            // building a new one.
            return mData.get(position).fragment;
        }
    }

}
