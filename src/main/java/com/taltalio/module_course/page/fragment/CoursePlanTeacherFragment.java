/*
 * Shows the teachers of the current course plan. The plan id comes from the host activity through
 * OnIdListener, and start() posts it to the training API. The returned list either fills a
 * vertical RecyclerView or switches the error-handling cover over the scroll view to its empty,
 * fail or error layout. Those covers are sized to a height supplied by CoursePlanDetailActivity,
 * and tapping one reloads the list. The load callbacks use errorHandling, so setupErrorHandling in
 * onInit must have run before start.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.TeacherListAdapter2;
import com.taltalio.module_course.page.CoursePlanDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanTeacherFragment extends BaseLazyFragment {


    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;
    /**
     * Created lazily by getTeacherListAdapter, so setupTeacherList and setTeacherListData share
     * one instance.
     */
    private TeacherListAdapter2 teacherListAdapter;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private OnIdListener onPlanListener;

    /**
     * Returns null until onAttach has stored the listener; otherwise it returns whatever ids the
     * host currently exposes.
     */
    private ETCurrentIdInfo getCurrentPlanInfo() {
        if (onPlanListener == null) return null;
        return onPlanListener.getCurrentIdInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnIdListener, or this cast throws ClassCastException.
        onPlanListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_teahcer;
    }


    @Override
    protected void onInit() {
        setupErrorHandling();
        setupTeacherList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        networkLoadTeacherList();
    }

    private void networkLoadTeacherList() {
        ETRQCommonCourse param = new ETRQCommonCourse();
        // Only planId is set on the request; the object goes through HttpRequestUtils.body to
        // become the request body.
        param.planId = getCurrentPlanInfo().planId;
        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanTeacherList(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<List<ETTeacher>>() {
            @Override
            public void onSuccess(List<ETTeacher> teacherList) {
                // A null list is swapped for an empty one, so setTeacherListData shows the empty
                // cover instead of failing on size().
                setTeacherListData(EmptyUtils.isNull(teacherList) ? new ArrayList<>() : teacherList);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure response shows the fail cover, while a thrown exception arrives in
                // onError and shows the error cover instead.
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable ex, int isException, String errMsg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivEmptyImg, TextView tvTips) {
                // Tapping the cover's common click target reruns the same request.
                networkLoadTeacherList();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // The cast ties this fragment to CoursePlanDetailActivity. Each cover layout gets its root
        // height reset to this value and is registered under its key, so every cover fills the
        // same area.
        int height = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, height);
        View errorLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, height);
        View failLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, height);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyLayout);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorLayout);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failLayout);
    }

    private void setupTeacherList() {
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivTeacherList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_40), 1, (int) ResUtils.parseDimen(R.dimen.dp_20), true));
        // Nested scrolling is off, so the list moves with the enclosing NestedScrollView rather
        // than scrolling by itself.
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private TeacherListAdapter2 getTeacherListAdapter() {
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter2(R.layout.item_teacher_2);
        }
        return teacherListAdapter;
    }

    private void setTeacherListData(List<ETTeacher> dataList) {
        // An empty result shows the empty cover and leaves the adapter's previous rows in place.
        // Otherwise the rows are set first and then the covers are hidden.
        if (dataList.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            getTeacherListAdapter().setList(dataList);
            errorHandling.loadSuccess();
        }
    }
}
