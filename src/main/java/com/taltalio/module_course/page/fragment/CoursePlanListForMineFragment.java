/*
 * Lists the current user's training plans by reusing the plan list fragment and overriding its two
 * hooks: requests go to the my-plan endpoint, and a tap opens the plan study home. Paging, the
 * status filter and saved state all come from the parent.
 */
package com.taltalio.module_course.page.fragment;

import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;
import okhttp3.RequestBody;

/**
 * 我的培训计划（0 全部，1 未开始，2 进行中，3 已完成，4 已结束），点击进入计划学习主页
 */
public class CoursePlanListForMineFragment extends CoursePlanListFragment {

    public CoursePlanListForMineFragment() {
    }

    /**
     * The status is held by the parent and sent as the plan status filter.
     */
    public CoursePlanListForMineFragment(int status) {
        super(status);
    }

    @Override
    protected void onPlanClick(ETPlanCourse plan) {
        // Uses the plan's class id, plan id and image, where the parent uses only id and image.
        StartManager.actionStartCoursePlanStudyHome(plan.classId, plan.planId, plan.planImg);
    }

    @Override
    protected Single<BaseResponse<ETRPPagination<ETPlanCourse>>> planList(RequestBody body) {
        return ApiService.getApiTraining().getMyPlanListData(body);
    }
}
