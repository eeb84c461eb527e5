/*
 * Shows a paged, vertically scrolling list of training-plan courses filtered by one release
 * status, and opens a course's study home when an item is tapped. The base list fragment drives
 * the flow: it calls onInit, onInitList and onInitListAdapter to set up the list, then
 * networkLoadListData for each page. Each response is handed back to the shared list-load helper
 * with the same isRefresh flag that started the load. The release status is the only state of its
 * own, kept in a field and in the arguments bundle.
 */
package com.taltalio.module_course.page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.PxPlanCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;

public class PxPlanCourseListFragment extends CommonListLazyFragment<ETInterestCourse, PxPlanCourseListAdapter> {

    /**
     * Key for the arguments bundle, used both when the constructor writes the status and when
     * onInit reads it back.
     */
    private static final String MARK_RELEASE_STATUS = "releaseStatus";

    /**
     * Stays null when the no-argument constructor is used and no arguments were set, and is then
     * sent as null in every request.
     */
    private String releaseStatus;

    /**
     * Android needs a public no-argument constructor to rebuild a fragment; in that case the
     * status comes only from the arguments read in onInit.
     */
    public PxPlanCourseListFragment() {
    }

    /**
     * Fixed for the fragment's lifetime and sent unchanged as releaseStatus on every page request.
     * Kept in the arguments too, so a fragment the system rebuilds asks for the same status.
     */
    public PxPlanCourseListFragment(String releaseStatus) {
        this.releaseStatus = releaseStatus;
        Bundle args = new Bundle();
        args.putString(MARK_RELEASE_STATUS, releaseStatus);
        setArguments(args);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Overwrites the field with the stored argument, so a rebuilt fragment gets its status
        // back; with no arguments the field keeps whatever the constructor set.
        if (getArguments() != null) releaseStatus = getArguments().getString(MARK_RELEASE_STATUS);
    }

    @Override
    protected void onInitList(RecyclerView mRvList) {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list scrolls vertically, and this decoration is added once, here.
        mRvList.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected PxPlanCourseListAdapter onInitListAdapter() {
        PxPlanCourseListAdapter adapter = new PxPlanCourseListAdapter(R.layout.item_px_plan_course);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // The tapped item is fetched from the adapter by position, and its class id, id,
                // image, name and teaching role are passed in that order.
                StartManager.actionStartPxPlanCourseStudyHome(
                        getListAdapter().getItem(position).classId,
                        getListAdapter().getItem(position).id,
                        getListAdapter().getItem(position).courseImg,
                        getListAdapter().getItem(position).courseName,
                        getListAdapter().getItem(position).teachingRole
                );
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        // The page number comes from the helper, so the helper decides whether this is the first
        // page or a later one; each page asks for 20 items.
        rqCommonCourse.pageNum = getListLoadHelper().getPageNum();
        rqCommonCourse.pageSize = 20;
        rqCommonCourse.releaseStatus = releaseStatus;
        // The third argument is null here, while the password screen passes getLoadingDialog() in
        // the same place.
        Api.subscribeResponse(ApiService.getApiTraining().planCourseListByTeacher(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETInterestCourse> pagination) {
                // Only pagination.data is passed on, together with the unchanged isRefresh flag.
                getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // The Throwable is dropped; only the code and message reach the helper, as they do
                // in onFail.
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    @Override
    protected String getEmptyHint() {
        // Empty-list hint text from the base list fragment.
        return "培训课程列表为空";
    }
}
