/*
 * Builds a home screen that loads on start, on pull-to-refresh and on retry by posting the current
 * organization id to a training-home endpoint, then spreads the response over a banner, a grid of
 * function buttons and four sections: plan courses, interest courses, stories and teachers. onInit
 * wires each list once to an adapter that a getter creates on first use and keeps in a field, so
 * the network callback only swaps adapter data and toggles container visibility. Function buttons
 * and the four sections are also gated by permission keys checked through UserAuthorityUtils. An
 * ErrorHandling instance wraps the root container to show loading, failure or error layouts, and
 * its retry tap runs the same request again.
 */
package com.taltalio.module_main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.adapter.StoryListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPHomePRI;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnAuthorityCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.BannerViewHolder;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.MainFunctionListAdapter;
import com.taltalio.module_main.adapter.TeacherListAdapter;
import com.taltalio.module_main.cus.HomeMarqueeView;
import com.taltalio.module_main.entity.ETInformationBulletin;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy-start fragment whose start and stop hooks resume and pause banner looping and marquee
 * scrolling, so neither animates while the fragment is stopped.
 */
public class HomePRIFragment extends BaseLazyFragment {

    private static final String TAG = "HomePRIFragment";
    /**
     * Created in setupErrorHandling and used by loadRefresh and by every network callback, so
     * setupErrorHandling must run before the first request is sent.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    //banner
    @BindView(R2.id.iv_banner)
    BannerViewPager<ETBanner, BannerViewHolder> ivBanner;
    /**
     * ButterKnife binds these views from the layout returned by getLayoutId. The setup methods in
     * onInit use them without null checks, while the lifecycle hooks check ivBanner and
     * ivInformationBulletin for null.
     */
    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_information_bulletin_container)
    LinearLayout ivInformationBulletinContainer;
    @BindView(R2.id.iv_information_bulletin_more_button)
    ImageView ivInformationBulletinMoreButton;
    @BindView(R2.id.iv_information_bulletin)
    HomeMarqueeView<ETInformationBulletin> ivInformationBulletin;
    @BindView(R2.id.iv_function_list)
    RecyclerView ivFunctionList;
    @BindView(R2.id.iv_recommend_plan_course_list_container)
    LinearLayout ivRecommendPlanCourseListContainer;
    @BindView(R2.id.iv_recommend_plan_course_list)
    RecyclerView ivRecommendPlanCourseList;
    @BindView(R2.id.iv_interest_course_list_container)
    LinearLayout ivInterestCourseListContainer;
    @BindView(R2.id.iv_interest_course_list_load_more_button)
    TextView ivInterestCourseListLoadMoreButton;
    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;
    @BindView(R2.id.iv_recommend_plan_course_list_load_more_button)
    TextView ivRecommendPlanCourseListLoadMoreButton;
    @BindView(R2.id.iv_story_list_container)
    LinearLayout ivStoryListContainer;
    @BindView(R2.id.iv_story_load_more_button)
    TextView ivStoryLoadMoreButton;
    @BindView(R2.id.iv_story_list)
    RecyclerView ivStoryList;
    @BindView(R2.id.iv_teacher_list_container)
    LinearLayout ivTeacherListContainer;
    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;

    /**
     * Each adapter stays null until its getter is first called, and the getter creates it once.
     * Code should go through the getters, not these fields, so it never sees an adapter that has
     * not been created yet.
     */
    private TeacherListAdapter teacherListAdapter;
    private StoryListAdapter storyListAdapter;
    private MainFunctionListAdapter mainFunctionListAdapter;
    private CoursePlanListAdapter recommendPlanCourseListAdapter;
    private CourseInterestListAdapter interestCourseListAdapter;


    /**
     * Layout inflated by the base class; it must hold every R2 id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pri;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        setInformationBulletinScrollEnable(true);
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        setInformationBulletinScrollEnable(false);
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }


    @Override
    protected void onInit() {
        setupErrorHandling();
        setupFunctionList();
        setupRecommendPlanCourseList();
        setupInterestCourseList();
        setupStoryList();
        setupTeacherList();
        setupRefresh();
        setupBanner();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                networkPRIHome();
            }
        });
        // Each "more" button opens the full list screen for its section through StartManager.
        ivInterestCourseListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartCourseInterestCategoryList();
            }
        });
        ivRecommendPlanCourseListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartCoursePlanList();
            }
        });
        ivStoryLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartPxStoryList();
            }
        });
    }

    @Override
    protected void start() {
        loadRefresh();
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void setupErrorHandling() {
        // The error layout is placed over ivRootContainer. Tapping it calls loadRefresh, which
        // shows the loading layout again and repeats the request.
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImage, TextView errorHint) {
                loadRefresh();
            }
        });
    }

    private void loadRefresh() {
        // Shows the loading layout before the request. A pull-to-refresh calls networkPRIHome
        // directly and skips this step, so the current content stays on screen while it reloads.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkPRIHome();
    }

    private void setInformationBulletinListData(List<ETInformationBulletin> informationBulletinList) {
        // Null check guards against a call made before the marquee view is bound.
        if (ivInformationBulletin != null) {
            ivInformationBulletin.startWithList(informationBulletinList);
        }
    }

    private void setRecommendPlanCourseListData(List<ETPlanCourse> recommendPlanCourseList) {
        // setList replaces the whole data set, so each successful response overwrites the previous
        // one instead of appending to it.
        getRecommendPlanCourseListAdapter().setList(recommendPlanCourseList);
    }

    private void setInterestCourseListData(List<ETInterestCourse> interestCourseList) {
        getInterestCourseListAdapter().setList(interestCourseList);
    }

    private void setStoryListData(List<ETStory> storyList) {
        getStoryListAdapter().setList(storyList);
    }

    private void setTeacherListData(List<ETTeacher> teacherList) {
        getTeacherListAdapter().setList(teacherList);
    }

    private void setBannerListData(List<ETBanner> bannerList) {
        // When the list is empty, a single placeholder banner is added so the pager always gets at
        // least one page. The list is changed in place, so the caller's list grows by one entry.
        if (bannerList.size() == 0) {
            bannerList.add(new ETBanner(""));
        }
        ivBanner.create(bannerList);
    }

    private void setupFunctionList() {
        // Four-column grid: with six buttons, for example, they fill one full row of four and a
        // second row of two.
        ivFunctionList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is turned off so the enclosing NestedScrollView scrolls the whole page
        // and this list does not take scroll gestures itself.
        ivFunctionList.setNestedScrollingEnabled(false);
        ivFunctionList.setAdapter(getMainFunctionListAdapter());
    }

    private void setupRecommendPlanCourseList() {
        ivRecommendPlanCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivRecommendPlanCourseList.addItemDecoration(new DGJReduceItemDecoration());
        ivRecommendPlanCourseList.setNestedScrollingEnabled(false);
        ivRecommendPlanCourseList.setAdapter(getRecommendPlanCourseListAdapter());
    }

    private void setupInterestCourseList() {
        ivInterestCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivInterestCourseList.addItemDecoration(new DGJReduceItemDecoration());
        ivInterestCourseList.setNestedScrollingEnabled(false);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private void setupStoryList() {
        ivStoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivStoryList.addItemDecoration(new DGJReduceItemDecoration());
        ivStoryList.setNestedScrollingEnabled(false);
        ivStoryList.setAdapter(getStoryListAdapter());
    }

    private void setupTeacherList() {
        // The teacher list scrolls sideways inside the vertically scrolling page, unlike the other
        // three lists, which stack their items vertically.
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ivTeacherList.addItemDecoration(new DGJReduceItemDecoration(true));
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private void setupRefresh() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh runs the full home request again. The load-more callback above
                // has no body.
                networkPRIHome();
            }
        });

    }

    private void setupBanner() {
        // Sets up autoplay, looping, rounded corners, scroll speed and indicator styling once.
        // Pages are supplied later by setBannerListData each time a response arrives.
        ivBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorGravity(4)
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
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
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        // A holder is built for each banner page. Its click callback gets the
                        // ETBanner bound to the page that was tapped.
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                        bannerViewHolder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position, ETBanner entity) {
                                // Opens the common web screen only when the banner has a non-null,
                                // non-empty link; a banner without one does nothing when tapped.
                                if (EmptyUtils.isNotNullAndEmpty(entity.link)) {
                                    StartManager.actionStartDGJCommonWeb(entity.link);
                                }
                            }

                            @Override
                            public void onViewClick(View view, int position) {
                            }
                        });
                        return bannerViewHolder;
                    }
                });
    }

    private TeacherListAdapter getTeacherListAdapter() {
        // Created on first call and reused afterwards. Setting up the list in onInit usually
        // triggers that first call.
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter(R.layout.item_teacher);
        }
        return teacherListAdapter;
    }

    private StoryListAdapter getStoryListAdapter() {
        if (storyListAdapter == null) {
            storyListAdapter = new StoryListAdapter(R.layout.item_story_1);
            storyListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Looks up the tapped story by adapter position and passes the entity itself
                    // to the detail screen.
                    StartManager.actionStartPxStoryDetail(getStoryListAdapter().getItem(position));
                }
            });
        }
        return storyListAdapter;
    }

    private MainFunctionListAdapter getMainFunctionListAdapter() {
        if (mainFunctionListAdapter == null) {
            mainFunctionListAdapter = new MainFunctionListAdapter();
            mainFunctionListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETFunction item = getMainFunctionListAdapter().getItem(position);
                    // Returns early when the lookup gives no item, so the buttonType reads below
                    // never run on null.
                    if (EmptyUtils.isNull(item)) {
                        return;
                    }
                    // Button types map to screens: 1 opens the plan list, 2 the interest category
                    // list and 3 the story list. Any other type, including 4, which does get an
                    // icon in networkPRIHome, only shows a toast message.
                    if (item.buttonType == 2) {
                        StartManager.actionStartCourseInterestCategoryList();
                    } else if (item.buttonType == 1) {
                        StartManager.actionStartCoursePlanList();
                    } else if (item.buttonType == 3) {
                        StartManager.actionStartPxStoryList();
                    } else {
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }
                }
            });
        }
        return mainFunctionListAdapter;
    }

    private CoursePlanListAdapter getRecommendPlanCourseListAdapter() {
        if (recommendPlanCourseListAdapter == null) {
            recommendPlanCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course);
            recommendPlanCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the plan detail screen with the tapped item's planId and planImg.
                    StartManager.actionStartCoursePlanDetail(getRecommendPlanCourseListAdapter().getItem(position).planId, getRecommendPlanCourseListAdapter().getItem(position).planImg);
                }
            });
        }
        return recommendPlanCourseListAdapter;
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (interestCourseListAdapter == null) {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course);
            // The interest course list uses OnPreventQuickItemClickListener here, unlike the other
            // adapters, which use a plain OnItemClickListener.
            interestCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the interest course detail screen with the tapped item's courseId and
                    // courseImg.
                    StartManager.actionStartCourseInterestDetail(getInterestCourseListAdapter().getItem(position).courseId, getInterestCourseListAdapter().getItem(position).courseImg);
                }
            });
        }
        return interestCourseListAdapter;
    }

    private void setInformationBulletinScrollEnable(boolean enable) {
        // Null check covers the lifecycle hooks firing before the marquee is bound.
        if (ivInformationBulletin != null) {
            ivInformationBulletin.setScrollEnable(enable);
        }
    }

    private void setFunctionListData(List<ETFunction> functionList) {
        getMainFunctionListAdapter().setList(functionList);
    }

    private void finishRefresh() {
        // Ends the refresh spinner; each network outcome calls it so the header never stays stuck
        // in its refreshing state.
        ivRefresh.finishRefresh();
    }

    private void finishLoadMoreWithNoMoreData() {
        // Called after every successful load to put the load-more footer into its no-more-data
        // state; the load-more callback has no body.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void networkPRIHome() {
        // The only request body field set here is enterpriseId, taken from the organization
        // currently chosen in UserManager.
        ETRQCommonCourse requestBag = new ETRQCommonCourse();
        requestBag.enterpriseId = UserManager.getInstance().getCurrentOrganizationId();

        // Passes this fragment to Api.subscribeResponse along with a callback with three outcomes:
        // onSuccess fills the page, while onFail and onError end the refresh and show the matching
        // error layout.
        Api.subscribeResponse(ApiService.getApiTraining().trainingHome(HttpRequestUtils.body(requestBag)), this, null, new OnNetWorkResponse<ETRPHomePRI>() {
            @Override
            public void onSuccess(ETRPHomePRI responseBag) {
                // Ends the refresh and the footer and removes the loading or error layout first,
                // so the page becomes visible before its sections are filled.
                finishRefresh();
                finishLoadMoreWithNoMoreData();
                errorHandling.loadSuccess();

                // Passes the response list directly, so an empty list gains the placeholder entry
                // here. ivBanner is then made visible.
                setBannerListData(responseBag.bannerVoList);
                if (ivBanner.getVisibility() != View.VISIBLE) {
                    ivBanner.setVisibility(View.VISIBLE);
                }
                // A null or empty button list hides the function grid in the else branch below.
                if (EmptyUtils.isNotNull(responseBag.buttonDtoList) && responseBag.buttonDtoList.size() > 0) {

                    // Assigns a local drawable to each button type from 1 to 4. A button of any
                    // other type keeps whatever icon value it already had.
                    for (ETFunction item : responseBag.buttonDtoList) {
                        if (item.buttonType == 1) {
                            item.icon = R.drawable.ic_px_home_btn_1;
                        } else if (item.buttonType == 2) {
                            item.icon = R.drawable.ic_px_home_btn_2;
                        } else if (item.buttonType == 3) {
                            item.icon = R.drawable.ic_px_home_btn_3;
                        } else if (item.buttonType == 4) {
                            item.icon = R.drawable.ic_px_home_btn_4;
                        }
                    }


                    // 权限处理
                    boolean hasPlan = UserAuthorityUtils.isExist("TSF-01-A01_btnTrainPlan");
                    boolean hasCourse = UserAuthorityUtils.isExist("TSF-01-A01_btnInterCourse");
                    boolean hasStoryList = UserAuthorityUtils.isExist("TSF-01-A01_btnStudyStory");
                    boolean hasInformation = UserAuthorityUtils.isExist("TSF-01-A01_btnNews");

                    // Buttons that fail their permission check are first collected and then
                    // removed after the loop, because removing from the list during a for-each
                    // would throw ConcurrentModificationException. Example: types [1, 2, 5], with
                    // the plan key missing and the course key present, give removeList [1] and
                    // leave [2, 5] in the list.
                    List<ETFunction> removeList = new ArrayList<>();
                    for (ETFunction etFunction : responseBag.buttonDtoList) {
                        if (etFunction.buttonType == 1 && !hasPlan) {
                            removeList.add(etFunction);
                        } else if (etFunction.buttonType == 2 && !hasCourse) {
                            removeList.add(etFunction);
                        } else if (etFunction.buttonType == 3 && !hasStoryList) {
                            removeList.add(etFunction);
                        } else if (etFunction.buttonType == 4 && !hasInformation) {
                            removeList.add(etFunction);
                        }
                    }
                    if (removeList.size() != 0) {
                        responseBag.buttonDtoList.removeAll(removeList);
                    }

                    // Setting the filtered list even when it is empty clears any buttons left over
                    // from an earlier refresh.
                    setFunctionListData(responseBag.buttonDtoList);
                    // If every button was filtered out, the grid is hidden instead of showing an
                    // empty area.
                    if (responseBag.buttonDtoList.size() != 0) {
                        if (ivFunctionList.getVisibility() != View.VISIBLE) {
                            ivFunctionList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivFunctionList.setVisibility(View.GONE);
                    }
                } else {
                    ivFunctionList.setVisibility(View.GONE);
                }

                // The bulletin container is hidden on every success, whatever the response
                // contains.
                ivInformationBulletinContainer.setVisibility(View.GONE);
                // The lambda is an OnAuthorityCallback that holds the code for the case where the
                // user has the key. What happens to the container without the key is left to
                // UserAuthorityUtils.
                UserAuthorityUtils.setVisibility("TSF-01-A01_btnIntrPlan", ivRecommendPlanCourseListContainer, () -> {
                    // Shows the plan section only when the response has at least one plan;
                    // otherwise it is hidden, even when the user has the key.
                    if (EmptyUtils.isNotNull(responseBag.appPlanListVoList) && responseBag.appPlanListVoList.size() > 0) {
                        setRecommendPlanCourseListData(responseBag.appPlanListVoList);
                        if (ivRecommendPlanCourseListContainer.getVisibility() != View.VISIBLE) {
                            ivRecommendPlanCourseListContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivRecommendPlanCourseListContainer.setVisibility(View.GONE);
                    }
                });
                // Same pattern for interest courses: gated by its own key, filled and shown when
                // the list is non-empty, hidden when it is null or empty.
                UserAuthorityUtils.setVisibility("TSF-01-A01_btnIntrCourse", ivInterestCourseListContainer, new OnAuthorityCallback() {
                    @Override
                    public void hasAuthority() {
                        if (EmptyUtils.isNotNull(responseBag.appPortalCourseListVoList) && responseBag.appPortalCourseListVoList.size() > 0) {
                            setInterestCourseListData(responseBag.appPortalCourseListVoList);
                            if (ivInterestCourseListContainer.getVisibility() != View.VISIBLE) {
                                ivInterestCourseListContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivInterestCourseListContainer.setVisibility(View.GONE);
                        }
                    }
                });

                // Same pattern for the story section, fed by appStudentStoryListVoList.
                UserAuthorityUtils.setVisibility("TSF-01-A01_btnIntrStory", ivStoryListContainer, new OnAuthorityCallback() {
                    @Override
                    public void hasAuthority() {
                        if (EmptyUtils.isNotNull(responseBag.appStudentStoryListVoList) && responseBag.appStudentStoryListVoList.size() > 0) {
                            setStoryListData(responseBag.appStudentStoryListVoList);
                            if (ivStoryListContainer.getVisibility() != View.VISIBLE) {
                                ivStoryListContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivStoryListContainer.setVisibility(View.GONE);
                        }
                    }
                });

                // Same pattern for the horizontal teacher list, fed by teacherTeamVoList.
                UserAuthorityUtils.setVisibility("TSF-01-A01_btnIntrTeacher", ivTeacherListContainer, new OnAuthorityCallback() {
                    @Override
                    public void hasAuthority() {
                        if (EmptyUtils.isNotNull(responseBag.teacherTeamVoList) && responseBag.teacherTeamVoList.size() > 0) {
                            setTeacherListData(responseBag.teacherTeamVoList);
                            if (ivTeacherListContainer.getVisibility() != View.VISIBLE) {
                                ivTeacherListContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivTeacherListContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                finishRefresh();
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable throwableError, int code, String errorMessage) {
                finishRefresh();
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

}
