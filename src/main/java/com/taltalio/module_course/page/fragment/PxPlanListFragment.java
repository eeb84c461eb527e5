/*
 * Shows a paged, vertically scrolling list of training plans for one plan status, and opens a
 * plan's study home when an item is tapped. It follows the same lifecycle as the course list: the
 * base list fragment sets up the list and adapter, then calls networkLoadListData for each page,
 * and results go back to the list-load helper with the isRefresh flag that started the load.
 * Unlike the course list, the status is an int kept only in a final field, not in the arguments.
 */
package com.taltalio.module_course.page.fragment;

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
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;

public class PxPlanListFragment extends CommonListLazyFragment<ETPlanCourse, PxPlanListAdapter> {

    /**
     * Set once by the constructor and sent as planStatus on every page request.
     */
    private final int status;

    public PxPlanListFragment(int status) {
        this.status = status;
    }

    @Override
    protected void onInitList(RecyclerView mRvList) {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected PxPlanListAdapter onInitListAdapter() {
        PxPlanListAdapter adapter = new PxPlanListAdapter(R.layout.item_px_plan);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Passes the tapped plan's class id, id, image, name and teaching role, each read
                // from the adapter at that position.
                StartManager.actionStartPxPlanStudyHome(
                        getListAdapter().getItem(position).classId,
                        getListAdapter().getItem(position).id,
                        getListAdapter().getItem(position).planImg,
                        getListAdapter().getItem(position).planName,
                        getListAdapter().getItem(position).teachingRole
                );
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.pageNum = getListLoadHelper().getPageNum();
        // Page size is fixed at 20; the page number comes from the list-load helper.
        rqCommonCourse.pageSize = 20;
        // The filter goes in planStatus, where the course list uses releaseStatus instead.
        rqCommonCourse.planStatus = status;
        Api.subscribeResponse(ApiService.getApiTraining().planListByTeacher(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETPlanCourse> pagination) {
                getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Only the code and message are passed on; the Throwable is not used.
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    @Override
    protected String getEmptyHint() {
        // Hint text shown when the list has no items.
        return "计划列表为空";
    }
}
