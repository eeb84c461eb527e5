/*
 * Shows a paged list of training plans filtered by one status, loaded through the lazy common list
 * fragment. The base calls networkLoadListData with a refresh flag; the request built there
 * combines the helper's page number, a page size of 20 and the status, and is sent through
 * planList. Replies go back to the list load helper. onPlanClick and planList are the two hooks a
 * subclass overrides to change where a tap leads and which endpoint is queried, while status
 * survives recreation through the saved state.
 */
package com.taltalio.module_course.page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.PxPlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;

import io.reactivex.rxjava3.core.Single;
import okhttp3.RequestBody;

/**
 * 培训计划列表（0 全部，1 未开始，2 进行中，3 已结束），点击进入计划详情
 */
public class CoursePlanListFragment extends CommonListLazyFragment<ETPlanCourse, PxPlanListAdapter> {
    /**
     * Bundle key under which status is saved and read back.
     */
    private static final String MARK_STATUS = "status";

    /**
     * Status filter sent with every request; it stays 0 when the no-argument constructor is used
     * and no saved state exists.
     */
    private int status;

    /**
     * Android recreates fragments through this public no-argument constructor, and status then
     * comes back in onCreate.
     */
    public CoursePlanListFragment() {
    }

    public CoursePlanListFragment(int status) {
        this.status = status;
    }

    /**
     * The status is kept in the saved state, so a fragment the system rebuilds lists the same tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a fresh one keeps the status given to its
        // constructor.
        if (savedInstanceState != null) status = savedInstanceState.getInt(MARK_STATUS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARK_STATUS, status);
    }

    @Override
    protected void onInitList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected PxPlanListAdapter onInitListAdapter() {
        PxPlanListAdapter adapter = new PxPlanListAdapter(R.layout.item_px_plan);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tap handling goes through the overridable hook, so a subclass changes the
                // destination without touching the adapter setup.
                onPlanClick(getListAdapter().getItem(position));
            }
        });
        return adapter;
    }

    protected void onPlanClick(ETPlanCourse plan) {
        // Default destination is the plan detail screen, opened with the plan's id and image.
        StartManager.actionStartCoursePlanDetail(plan.id, plan.planImg);
    }

    /**
     * Request source hook: networkLoadListData has already built the body, and a subclass returns
     * a different endpoint call with that same body.
     */
    protected Single<BaseResponse<ETRPPagination<ETPlanCourse>>> planList(RequestBody body) {
        return ApiService.getApiTraining().getPlanListData(body);
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.pageNum = getListLoadHelper().getPageNum();
        request.pageSize = 20;
        // Example: a fragment built with status 2 sends planStatus 2 on every page it loads,
        // refresh or load-more.
        request.planStatus = status;
        Api.subscribeResponse(planList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETPlanCourse> pagination) {
                // The rows and the refresh flag go to the helper, which owns how they join the
                // list already shown.
                getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures and errors each go to their own helper method with the same refresh
                // flag, so the list can show the state that fits the kind of load.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    @Override
    protected String getEmptyHint() {
        return "计划列表为空";
    }
}
