/*
 * Lazily loaded fragment that lists the plans linked to a course, fetched 10 at a time, with
 * pull-to-refresh and load-more. The host activity must implement OnIdListener, which supplies the
 * course id, and must be a CourseInterestDetailActivity, which supplies the height for the error
 * covers. onInit builds the covers and the list and turns both gestures off. start shows the
 * loading cover and fetches page 1. Every response goes through setPlanCourseListData or the
 * failure branches, which share pageNum and decide whether the gestures are on and which cover
 * shows.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程-关联的计划
 */
public class CourseInterestAssociatedPlanFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_plan_list)
    RecyclerView ivPlanList;

    private OnIdListener onIdListener;
    private CoursePlanListAdapter planCourseListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * 1-based page index. It is raised before a load-more request, lowered again if that request
     * fails, and set back to 1 by every refresh.
     */
    private int pageNum = 1;    //页码

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnIdListener.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_associated_plan;
    }

    @Override
    protected void onInit() {
        // Error handling must exist before start runs, because loadPageForFirst uses it right
        // away.
        setupErrorHandling();
        setupPlanList();
        setupRefresh();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increment first, so from page 2 this asks for page 3; if that fails, the
                // callbacks lower it back to 2.
                pageNum++;
                networkLoadCoursePlanList(false);
            }
        });

        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-refresh reloads from page 1 without showing the loading cover, unlike the
                // first load and a retry.
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void setupRefresh() {
        // Both gestures stay off until a first page with data arrives.
        ivRefresh.setEnableRefresh(false).setEnableLoadMore(false);
    }

    private void loadPageForFirst() {
        // Shows the cover registered under LAYOUT_LOAD while page 1 is being fetched.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        loadPage();
    }

    private void loadPage() {
        pageNum = 1;

        networkLoadCoursePlanList(true);
    }

    private void setupPlanList() {
        ivPlanList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivPlanList.addItemDecoration(new DGJReduceItemDecoration());
        ivPlanList.setNestedScrollingEnabled(false);
        ivPlanList.setAdapter(getPlanCourseListAdapter());
    }

    private CoursePlanListAdapter getPlanCourseListAdapter() {
        // Created once; the click listener calls this getter again and gets the same adapter.
        if (planCourseListAdapter == null) {
            planCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course);
            planCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    StartManager.actionStartCoursePlanDetail(getPlanCourseListAdapter().getItem(i).planId,
                            getPlanCourseListAdapter().getItem(i).planImg);
                }
            });
        }
        return planCourseListAdapter;
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                // Tapping a cover retries the whole first load, loading cover included.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无计划";
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // Throws if the host is not a CourseInterestDetailActivity; every cover gets the same
        // height so that each fills the same area.
        int height = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, height);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, height);
        View loadFailView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, height);
        View loadSuccessView = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, height);

        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, loadFailView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, loadSuccessView);
    }

    private void setPlanCourseListData(boolean isRefreshed, List<ETPlanCourse> list) {
        // An empty first page clears the list, turns both gestures off and shows the empty cover.
        // An empty later page only marks that there is no more data, and pageNum keeps its raised
        // value.
        if (list.size() == 0) {
            if (isRefreshed) {
                finishRefresh();
                ivRefresh.setEnableRefresh(false).setEnableLoadMore(false);
                getPlanCourseListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // A short page does not stop paging. For example, 23 plans arrive as 10, 10 and 3, and
            // only the empty fourth page ends load-more.
            if (isRefreshed) {
                finishRefresh();
                ivRefresh.setEnableRefresh(true).setEnableLoadMore(true);
                getPlanCourseListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getPlanCourseListAdapter().addData(list);
            }
        }
    }

    private void networkLoadCoursePlanList(boolean isRefreshed) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        // The course id is read from the host at the time of each request.
        rq.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        rq.pageNum = pageNum;
        rq.pageSize = 10;
        Api.subscribeResponse(ApiService.getApiTraining().loadCourseInterestAssociatedPlanList(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETPlanCourse> response) {
                // Null data is treated as an empty list, so it leads to the empty cover or to the
                // no-more-data state.
                setPlanCourseListData(isRefreshed, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more undoes the page increment and ends the gesture as failed,
                // keeping the rows already shown.
                if (!isRefreshed) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh resets the page, turns both gestures off and shows the fail
                    // cover with the server's code and message. The user can retry by tapping the
                    // cover.
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false).setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (!isRefreshed) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // Same recovery as onFail, but for a thrown error, so the error cover is shown
                    // instead.
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false).setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * The false passed in by the failure paths ends the load-more gesture as unsuccessful.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    /**
     * Tells the layout there are no more pages to load.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
