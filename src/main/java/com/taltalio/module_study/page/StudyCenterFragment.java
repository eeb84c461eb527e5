/*
 * Shows the signed-in user's study center: a header with avatar, name, total study time, day and
 * course counts and a daily hint, followed by up to three course sections that are each shown or
 * hidden. The first load runs from start() through loadPageForFirst, which covers the whole page
 * with a loading view. Pull-to-refresh and later fragment starts call networkGetUserData(false),
 * which keeps the current content on screen. On success the response fills the header and the
 * lists, and it counts hidden sections to decide whether the content area shows an empty cover.
 * Two ErrorHandling instances share this work: one spans the whole content view for first-load
 * states, and one spans only the content area below the header for the empty state.
 */
package com.taltalio.module_study.page;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPCourseStudyCenter;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemGridDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnAuthorityCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.TrainingCourseListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Hooks from BaseLazyFragment wire it up: onInit builds views and cover handlers, onListener
 * attaches listeners, start issues the first request, and onFragmentStartLazy reloads on every
 * call after its first.
 */
public class StudyCenterFragment extends BaseLazyFragment {

    private static final String TAG = "StudyCenterFragment";

    @BindView(R2.id.iv_header)
    ClassicsHeader header;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_refresh_container)
    RelativeLayout ivRefreshContainer;

    @BindView(R2.id.iv_title_container)
    ConstraintLayout ivTitleContainer;
    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_user_name)
    TextView ivUserName;
    @BindView(R2.id.iv_header_background2)
    ImageView ivHeaderBackground2;
    @BindView(R2.id.iv_user_avatar2)
    RoundedImageView ivUserAvatar2;
    @BindView(R2.id.iv_user_name2)
    TextView ivUserName2;
    @BindView(R2.id.iv_total_study_time)
    TextView ivTotalStudyTime;
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R2.id.iv_study_hint)
    TextView ivStudyHint;
    @BindView(R2.id.iv_header_background)
    View ivHeaderBackground;
    @BindView(R2.id.iv_header_container)
    ConstraintLayout ivHeaderContainer;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_training_plan_container)
    LinearLayout ivTrainingPlanContainer;
    @BindView(R2.id.iv_training_plan_list)
    RecyclerView ivTrainingPlanList;
    @BindView(R2.id.iv_training_course_container)
    LinearLayout ivTrainingCourseContainer;
    @BindView(R2.id.iv_training_course_list)
    RecyclerView ivTrainingCourseList;
    @BindView(R2.id.iv_statistics_container)
    RoundShadowCardView ivStatisticsContainer;
    @BindView(R2.id.iv_refresh_image)
    ImageView ivRefreshImage;
    @BindView(R2.id.iv_plan_more)
    TextView ivPlanMore;
    @BindView(R2.id.iv_study_days)
    TextView ivStudyDays;
    @BindView(R2.id.iv_study_course)
    TextView ivStudyCourse;
    @BindView(R2.id.iv_finish_course)
    TextView ivFinishCourse;
    @BindView(R2.id.iv_training_course_more)
    TextView ivTrainingCourseMore;
    @BindView(R2.id.iv_placeholder_view)
    View ivPlaceholderView;
    @BindView(R2.id.iv_placeholder_linear)
    View ivPlaceholderLinear;
    @BindView(R2.id.iv_study_hint2)
    TextView ivStudyHint2;
    @BindView(R2.id.iv_interest_course_container)
    LinearLayout ivInterestCourseContainer;
    @BindView(R2.id.iv_course_more)
    TextView ivCourseMore;
    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;

    /**
     * Covers only ivContentContainer, below the header. It shows the empty cover when every
     * section is hidden and clears it otherwise.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Screen Y of the user avatar, set by measureUserAvatarY once layout has run. It stays 0 until
     * then, and getAlphaForScroll uses it as the scroll distance over which the title bar fades
     * in.
     */
    private int titleContentHeight;
    private TrainingCourseListAdapter trainingCourseListAdapter;
    private CoursePlanListAdapter planCourseListAdapter;
    private CourseInterestListAdapter interestCourseListAdapter;
    /**
     * Covers the whole content view. It handles the loading, fail and error states of the first
     * load, while refreshes leave the current content in place.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Makes onFragmentStartLazy skip its first call, because start() already issues that request;
     * without it the page would be fetched twice on open.
     */
    private boolean isFirst = true;
    /**
     * Base height of ivHeaderBackground, read in setupTitle. The pull-down stretch adds the header
     * offset to this value.
     */
    private int defHeaderBackgroundHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_center2;
    }

    /**
     * Order matters here. setupTitle reads the background height before any pull can change it,
     * and setupErrorHandling creates both handlers that start() and the network callbacks use.
     */
    @Override
    protected void onInit() {
        /*--------------------------------------通用设置--------------------------------------*
         *                              desc ：通用设置                                       *
         *-----------------------------------------------------------------------------------*/
        setupTitle();
        setupRefresh();
        setupErrorHandling();
        setupTrainingPlanCourseList();
        setupInterestCourseList();
        setupTrainingCourseList();
        measureUserAvatarY();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

                // Stretches the background with the pull. For example, a base of 400 px and an
                // offset of 120 px give 520 px; as the header springs back the offset returns to
                // 0, and so does the extra height.
                ViewGroup.LayoutParams layoutParams = ivHeaderBackground.getLayoutParams();
                layoutParams.height = defHeaderBackgroundHeight + offset;
                ivHeaderBackground.setLayoutParams(layoutParams);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Shows the animated loading image for the refresh. onHeaderFinish hides it again
                // once finishRefresh ends the refresh.
                ivRefreshContainer.setVisibility(View.VISIBLE);
                loadPage();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                ivRefreshContainer.setVisibility(View.INVISIBLE);
            }
        });
        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d(TAG, "onScrollChange: " + scrollY);
                /* 计算出当前场景透明度 */
                ivTitleContainer.setAlpha(getAlphaForScroll(scrollY));
                /* 背景图随列表一起滑动 */
                ivHeaderBackground.setTranslationY(-scrollY);
            }
        });

        ivPlanMore.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCoursePlanListForMine();
            }
        });

        ivCourseMore.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCourseInterestListForMine();
            }
        });
        ivTrainingCourseMore.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCourseWtListForMyStudy();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Puts the loading cover over the whole content view before asking for data. onSuccess
        // clears it, and onFail or onError replace it with a fail or error cover.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkGetUserData(true);
    }

    private void loadPage() {
        // Passing false keeps the page on screen; failures only end the pull-to-refresh and do not
        // show a cover.
        networkGetUserData(false);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        //非第一次的情况才需要重新请求，第一次已由start()请求过
        if (isFirst) {
            isFirst = false;
        } else {
            // Later starts refresh the data with no loading cover, so counts and lists update when
            // the page is shown again.
            networkGetUserData(false);
        }
    }

    private void setupRefresh() {
        Glide.with(this)
                .asGif()
                .load(R.drawable.loading_large)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivRefreshImage);
        // Blocks touches on the content while a refresh runs, so items can't be opened from a list
        // that is about to be replaced.
        ivRefresh.setDisableContentWhenRefresh(true);
    }

    /**
     * 测量用户信息偏移量
     */
    private void measureUserAvatarY() {
        // Posted so it runs after layout. If it were read directly in onInit, the avatar would
        // have no screen position yet.
        ivUserAvatar.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                ivUserAvatar.getLocationOnScreen(location);
                titleContentHeight = location[1];
                Log.d(TAG, "onListener: ivUserAvatar " + location[1]);
            }
        });
    }

    /**
     * 设置顶部标题区域
     */
    private void setupTitle() {
        // Read before any pull changes the height, because onHeaderMoving adds offsets to this
        // stored base and not to the current height.
        defHeaderBackgroundHeight = SizeUtils.getMeasuredHeight(ivHeaderBackground);
        // 根据状态栏设置头像上边距
        StatusBarUtils.setTopMargin(ivUserAvatar, getActivity());
        // 设置标题高度
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity(), false);
        StatusBarUtils.setTitleHeight(ivRefreshContainer, getActivity());
    }

    private TrainingCourseListAdapter getTrainingCourseListAdapter() {
        // Created once and reused by setupTrainingCourseList and onSuccess, so setList always
        // feeds the adapter that the RecyclerView holds.
        if (trainingCourseListAdapter == null) {
            trainingCourseListAdapter = new TrainingCourseListAdapter(R.layout.item_plan_course_2);
            trainingCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                    // The item is read through the getter at click time, so it matches the list
                    // last passed to setList; the 2 is passed through as given.
                    StartManager.actionStartCourseWtDetail(getTrainingCourseListAdapter().getItem(position), 2);
                }
            });
        }
        return trainingCourseListAdapter;
    }

    private CoursePlanListAdapter getPlanCourseListAdapter() {
        if (planCourseListAdapter == null) {
            planCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course_2);
            planCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The class id, plan id and image all come from the item at the clicked
                    // position in the list that onSuccess last set.
                    StartManager
                            .actionStartCoursePlanStudyHome(getPlanCourseListAdapter().getItem(position).classId,
                                    getPlanCourseListAdapter().getItem(position).planId,
                                    getPlanCourseListAdapter().getItem(position).planImg
                            );
                }
            });
        }
        return planCourseListAdapter;
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (interestCourseListAdapter == null) {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course_3);
            interestCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartManager
                            .actionStartCourseInterestStudyHome(getInterestCourseListAdapter()
                                            .getItem(position).classId,
                                    getInterestCourseListAdapter().getItem(position).courseId,
                                    getInterestCourseListAdapter().getItem(position).courseImg
                            );
                }
            });
        }
        return interestCourseListAdapter;
    }

    private void setupInterestCourseList() {
        ivInterestCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivInterestCourseList.addItemDecoration(new DGJReduceItemDecoration());
        // Leaves all scrolling to the outer NestedScrollView, so the list scrolls as part of the
        // page instead of scrolling on its own.
        ivInterestCourseList.setNestedScrollingEnabled(false);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private void setupTrainingPlanCourseList() {
        ivTrainingPlanList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Two-column grid with a negative dp_10 gap; the 2 passed to the decoration matches the
        // span count set just above, so both must change together.
        ivTrainingPlanList.addItemDecoration(new DGJReduceItemGridDecoration(-(int) ResUtils.parseDimen(R.dimen.dp_10), 2));
        ivTrainingPlanList.setNestedScrollingEnabled(false);
        ivTrainingPlanList.setHasFixedSize(true);
        ivTrainingPlanList.setAdapter(getPlanCourseListAdapter());
    }

    private void setupTrainingCourseList() {
        ivTrainingCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ivTrainingCourseList.addItemDecoration(new DGJReduceItemGridDecoration(-(int) ResUtils.parseDimen(R.dimen.dp_10), 2));
        ivTrainingCourseList.setNestedScrollingEnabled(false);
        ivTrainingCourseList.setHasFixedSize(true);
        ivTrainingCourseList.setAdapter(getTrainingCourseListAdapter());
    }

    /**
     * Maps scroll position to title opacity linearly, from 0 at the top to 1 at
     * titleContentHeight. For example, a height of 300 with scrollY 150 gives 0.5, and scrollY 450
     * gives 1. Before the height is measured it is 0, so any positive scroll returns 1 without a
     * division by zero.
     */
    private float getAlphaForScroll(int scrollY) {
        int mh = titleContentHeight;
        if (scrollY <= 0) {
            return 0f;
        }
        if (scrollY >= mh) {
            return 1f;
        } else {
            return (float) (scrollY * (1.0 / mh));
        }
    }

    private void networkGetUserData(final boolean isShowErrorHandlingView) {
        final Map<String, String> map = new HashMap<>();
        // The request body carries only the current user's id. The avatar and name shown on
        // success also come from UserManager, not from the response.
        map.put("id", UserManager.getInstance().getCurrentUserId());
        Api.subscribeResponse(ApiService.getApiTraining()
                .getStudyUserData(HttpRequestUtils.body(map)), this, null, new OnNetWorkResponse<ETRPCourseStudyCenter>() {
            @Override
            public void onSuccess(ETRPCourseStudyCenter data) {
                // Clears the full-page cover on every success, whether the call came from the
                // first load, a refresh, a later start or a retry.
                loadingErrorHandling.loadSuccess();
                if (!isShowErrorHandlingView) {
                    ivRefresh.finishRefresh();
                }
                ImageManager.getInstance()
                        .displayImageDefaultHeader(getActivity(),
                                DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()),
                                ivUserAvatar);
                ImageManager.getInstance()
                        .displayImageDefaultHeader(getActivity(),
                                DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()),
                                ivUserAvatar2);
                ivUserName.setText(UserManager.getInstance().getCurrentUserName());
                ivUserName2.setText(UserManager.getInstance().getCurrentUserName());
                // Total time arrives as text and is reformatted with bold numbers; the three
                // counts are turned into strings first so parseCourseNumber can strip a unit if
                // present.
                ivTotalStudyTime.setText(parseTotalStudyTime(data.totalStudyTime));
                ivStudyDays.setText(parseCourseNumber(String.valueOf(data.studyDayNum), "天"));
                ivStudyCourse.setText(parseCourseNumber(String.valueOf(data.studyCourseNum), "门"));
                ivFinishCourse.setText(parseCourseNumber(String.valueOf(data.finishCourseNum), "门"));

                // Any value other than 0 counts as having studied today; both header variants get
                // the same hint.
                if (data.isTodayStudy == 0) {
                    ivStudyHint.setText("今天还没开始学习，快去学习吧!");
                    ivStudyHint2.setText("今天还没开始学习，快去学习吧!");
                } else {
                    ivStudyHint.setText("今天已学习，明天继续努力呀!");
                    ivStudyHint2.setText("今天已学习，明天继续努力呀!");
                }

                // A one-element array, because the anonymous authority callbacks can only capture
                // effectively final locals but still need to increment the count.
                final int[] emptyCount = {0};

                if (EmptyUtils.isNotNull(data.teachingCourseList) && data.teachingCourseList.size() != 0) {
                    ivTrainingCourseContainer.setVisibility(View.VISIBLE);
                    getTrainingCourseListAdapter().setList(data.teachingCourseList);
                } else {
                    emptyCount[0]++;
                    ivTrainingCourseContainer.setVisibility(View.GONE);
                }

                // The permission key decides the section. With authority the list decides
                // visibility, and without it the section counts as hidden.
                UserAuthorityUtils
                        .setVisibility("OBS-01-C01_btnMyPlan", ivTrainingPlanContainer, new OnAuthorityCallback() {
                            @Override
                            public void hasAuthority() {
                                if (EmptyUtils.isNotNull(data.studentPlanVoList) && data.studentPlanVoList.size() != 0) {
                                    ivTrainingPlanContainer.setVisibility(View.VISIBLE);
                                    getPlanCourseListAdapter().setList(data.studentPlanVoList);
                                } else {
                                    emptyCount[0]++;
                                    ivTrainingPlanContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void noAuthority() {
                                emptyCount[0]++;
                            }
                        });
                UserAuthorityUtils
                        .setVisibility("OBS-01-C01_btnMyCourse", ivInterestCourseContainer, new OnAuthorityCallback() {
                            @Override
                            public void hasAuthority() {
                                if (EmptyUtils.isNotNull(data.studentCourseVoList) && data.studentCourseVoList.size() != 0) {
                                    ivInterestCourseContainer.setVisibility(View.VISIBLE);
                                    getInterestCourseListAdapter().setList(data.studentCourseVoList);
                                } else {
                                    emptyCount[0]++;
                                    ivInterestCourseContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void noAuthority() {
                                emptyCount[0]++;
                            }
                        });

                // Each hidden section adds one: an empty training-course list, and an empty list
                // or no authority for the plan and interest sections. Only a count of 3, with all
                // sections hidden, shows the empty cover (key 1). Any lower count clears the cover.
                if (emptyCount[0] == 3) {
                    // The check runs right after both setVisibility calls return, so it counts
                    // only the increments their callbacks made before then.
                    errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    errorHandling.loadSuccess();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // On the first load a failure swaps the loading cover for the fail cover with the
                // code and message. On a refresh it only stops the spinner and keeps the old data.
                if (isShowErrorHandlingView) {
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                } else {
                    ivRefresh.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Follows the same split as onFail, but shows the error cover on the first load.
                if (isShowErrorHandlingView) {
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                } else {
                    ivRefresh.finishRefresh();
                }
            }
        });
    }

    private void setupErrorHandling() {
        // Covers are sized to the screen area below the header. For example, a 2000 px screen, a
        // 600 px header and an 80 px status bar give 1320 px.
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        final int headerHeight = SizeUtils.getMeasuredHeight(ivHeaderContainer);
        final int measuredHeight = ScreenUtils.getAppScreenHeight() - headerHeight - statusBarHeight;  //实际需要减去顶部区域的高度-实际屏幕高度

        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorIV, TextView errorTV) {
                // A tap on an empty-area cover reloads through loadPage, so no full-page loading
                // cover appears during the retry.
                loadPage();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无学习数据";
            }
        });

        // Each cover is inflated with its root height set to measuredHeight, so it fills the
        // content area instead of wrapping its own content.
        final View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, measuredHeight);
        final View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, measuredHeight);
        final View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, measuredHeight);

        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);

        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView((ViewGroup) getContentView(), new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorIV, TextView errorTV) {
                // A retry after a failed first load goes through loadPageForFirst, so the loading
                // cover shows again while the request runs.
                loadPageForFirst();
            }
        });


    }

    /**
     * Cuts the text at the first occurrence of the unit, then bolds the number and appends the
     * unit once. For example, "12天" with "天" gives a bold 12 followed by 天, the same result as
     * plain "12".
     */
    private Spanned parseCourseNumber(String total, String unit) {
        if (total.contains(unit)) {
            total = total.substring(0, total.indexOf(unit));
        }
        return Html.fromHtml("<strong><font color=#333333>" + total + "</font></strong>" + unit);
    }

    /**
     * Splits text such as "3小时25分钟" into bolded numbers with their units. Minutes start two
     * characters after the hour index, the length of "小时". Tracing it: index1 is 1 and hour is
     * "3"; index2 is 5, so min runs from 3 to 5 and is "25". "40分钟" yields only minutes, and text
     * with neither unit yields an empty Spanned.
     */
    private Spanned parseTotalStudyTime(String total) {
        int index1 = -1;
        String hour = "";
        if (total.contains("小时")) {
            index1 = total.indexOf("小时");
            hour = total.substring(0, index1);
        }

        int index2 = -1;
        String min = "";
        if (total.contains("分钟")) {
            index2 = total.indexOf("分钟");
            if (index1 != -1) {
                min = total.substring(index1 + 2, index2);
            } else {
                min = total.substring(0, index2);
            }
        }

        StringBuilder builder = new StringBuilder();
        // A part is written only when its number text is non-empty, so when the hour is absent the
        // whole 小时 segment is dropped rather than shown as an empty bold value.
        if (EmptyUtils.isNotNullAndEmpty(hour)) {
            builder.append("<strong><font color=#333333>")
                    .append(hour)
                    .append("</font></strong>小时");
        }

        if (EmptyUtils.isNotNullAndEmpty(min)) {
            builder.append("<strong><font color=#333333>")
                    .append(min)
                    .append("</font></strong>分钟");
        }

        return Html.fromHtml(builder.toString());
    }


}
