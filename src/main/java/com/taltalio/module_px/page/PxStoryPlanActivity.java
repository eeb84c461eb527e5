/*
 * Shows a paged list of story plans for the signed-in user's main organization and lets the user
 * pick one. onInitBefore registers for EventBus events, onInit builds the refresh view, error
 * layouts and list, onListener wires load-more, search and scrolling, and start runs the first
 * load. loadPageForFirst shows the loading layout, resets pageNum and calls networkLoadPlanList,
 * whose reply setStoryListData either replaces the list or appends to it. Tapping a row posts the
 * plan as PX_STORY_PLAN_INFO and closes the screen. A PX_STORY_PLAN_PAGE_END event, which the
 * search result page posts, also closes it.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxStoryPlanListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：故事计划
 */
public class PxStoryPlanActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_plan_list)
    RecyclerView ivPlanList;

    /**
     * Shown only while the list is scrolled away from its first row; the scroll listener and each
     * first-page load hide it.
     */
    @BindView(R2.id.iv_place)
    View ivPlace;

    @BindView(R2.id.iv_refresh)
    DGJRefreshView ivRefresh;

    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;

    @BindView(R2.id.iv_page_container)
    FrameLayout ivPageContainer;

    /**
     * Swaps the page container between the loading, fail, error, empty and content layouts.
     * setupErrorHandling creates it, and it must exist before start calls loadPageForFirst.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private PxStoryPlanListAdapter planListAdapter;

    /**
     * 1-based page to request. Load-more raises it before the request and a failure lowers it
     * again: for example 2 becomes 3, the request fails, and it is back to 2, so the next pull
     * asks for page 3 again.
     */
    private int pageNum = 1;

    /**
     * Runs on the main thread for every ETEvent, but only the page-end code does anything here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ETEvent<Object> message) {
        //关闭
        if (message.code == EventCodeConstant.PX_STORY_PLAN_PAGE_END) {
            finish();
        }
    }

    @Override
    protected void onInitBefore() {
        // Paired with the unregister in onDestroy, so that only a live screen receives the
        // page-end event.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("关联计划");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_story_plan;
    }

    @Override
    protected void onInit() {
        // setupErrorHandling must run before start, because loadPageForFirst uses
        // loadingErrorHandling straight away.
        setupRefresh();
        setupErrorHandling();
        setupPlanList();
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // The retry tap on a fail or error layout reloads from page 1, and the empty layout gets
        // the plan-specific image and hint.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivResult, TextView tvResult) {
                //加载
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivResult, TextView tvResult, ETErrorHandlingInfo errorObj) {
                ivResult.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_plan_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "暂无计划";
            }
        });
    }

    private void setupPlanList() {
        ivPlanList.setLayoutManager(new LinearLayoutManager(this));
        ivPlanList.addItemDecoration(new DGJReduceItemDecoration());
        ivPlanList.setAdapter(getPlanListAdapter());
    }

    /**
     * Builds the adapter on first use and returns the same instance afterwards, so the list and
     * the click handler share one data set.
     */
    private PxStoryPlanListAdapter getPlanListAdapter() {
        if (planListAdapter == null) {
            planListAdapter = new PxStoryPlanListAdapter(R.layout.item_story_plan);
            planListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    //点击
                    ETEvent<ETPlanCourse> message = new ETEvent<>(EventCodeConstant.PX_STORY_PLAN_INFO, getPlanListAdapter().getItem(position));
                    // Subscribers get the tapped plan before this screen finishes.
                    EventBus.getDefault().post(message);
                    finish();
                }
            });
        }
        return planListAdapter;
    }

    private void setupRefresh() {
        // Pull-to-refresh is turned off, which is why onRefresh below is empty; only load-more
        // drives paging.
        ivRefresh.setEnableRefresh(false);
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the request asks for the next page; the failure
                // callbacks lower it again.
                pageNum++;
                networkLoadPlanList(false);
            }
        });

        ivSearchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The search page's own result tap posts PX_STORY_PLAN_PAGE_END, which closes this
                // screen as well.
                StartManager.actionStartPxStoryPlanSearchResult();
            }
        });

        ivPlanList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set in setupPlanList. The result is 0
                // only when the top row is fully visible; -1 (no row fully visible) or any later
                // row falls to the else branch and shows ivPlace.
                int itemId = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (itemId == 0) {
                    ivPlace.setVisibility(View.GONE);
                } else {
                    if (ivPlace.getVisibility() == View.GONE) {
                        ivPlace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // A null info together with LAYOUT_LOAD puts up the loading layout while the first page is
        // fetched.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        pageNum = 1;
        networkLoadPlanList(true);
    }

    private void networkLoadPlanList(boolean isRefresh) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.enterpriseId = UserManager.getInstance().getMainOrganizationId();
        etrqCommonCourse.pageNum = pageNum;
        // Pages hold 20 rows.
        etrqCommonCourse.pageSize = 20;
        etrqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        // Left empty here; the search page sends the typed keyword in this field.
        etrqCommonCourse.planName = "";
        Api.subscribeResponse(ApiService.getApiTraining().getStoryPlanList(HttpRequestUtils.body(etrqCommonCourse)),
                this,
                null,
                new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETPlanCourse> response) {
                        // A null data field counts as an empty page. On page 1 that shows the
                        // empty layout, and on load-more it ends paging.
                        List<ETPlanCourse> list = response.data == null ? new ArrayList<>() : response.data;
                        setStoryListData(isRefresh, list);
                    }

                    @Override
                    public void onFail(int errorType, String errorMsg) {
                        // A failed load-more restores the page number and marks the footer as
                        // failed. A failed first load resets to page 1 and shows the fail layout;
                        // onError below does the same with the error layout.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorType, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int errorType, String errorMsg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorType, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    private void setStoryListData(boolean isRefresh, List<ETPlanCourse> planCourseList) {
        if (isRefresh) {
            // setList replaces the whole list. Load-more is switched on only when page 1 has rows,
            // so an empty result cannot trigger load-more.
            getPlanListAdapter().setList(planCourseList);
            ivPlace.setVisibility(View.GONE);
            if (planCourseList.size() == 0) {
                ivRefresh.setEnableLoadMore(false);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo("暂无计划"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                ivRefresh.setEnableLoadMore(true);
                loadingErrorHandling.loadSuccess();
            }
        } else {
            // Paging stops only when a page comes back empty. A short page, such as 7 rows out of
            // 20, still allows one more request, which returns nothing and then shows the
            // no-more-data footer.
            if (planCourseList.size() == 0) {
                finishLoadMoreWithNoMoreData();
            } else {
                finishLoadMore();
                getPlanListAdapter().addData(planCourseList);
            }
        }
    }

    //结束加载更多
    protected void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    //结束加载更多
    protected void finishLoadMore(boolean suc) {
        // Passing false marks the load-more as failed; the failure paths use it after rolling
        // pageNum back.
        ivRefresh.finishLoadMore(suc);
    }

    //没有更多
    protected void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
