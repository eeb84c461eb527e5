/*
 * Lists the teachers of a course plan in a RecyclerView, or shows an empty, fail or error cover in
 * its place. onInit builds the covers over the scroll view and sets up the list, and start()
 * requests the teacher list for the plan id supplied by the host activity. A null or empty
 * response shows the empty cover, while a non-empty one goes into the single lazily created
 * adapter. The host must implement OnIdListener and be a CoursePlanDetailActivity.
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

public class CourseWtTeacherFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private TeacherListAdapter2 teacherListAdapter;

    private OnIdListener onIdListener;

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
        return R.layout.fragment_course_wt_teahcer;
    }

    @Override
    protected void onInit() {
        // setupErrorHandling casts the activity to read its height, so the fragment must be
        // attached to a CoursePlanDetailActivity.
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

    //region 获取教师列表

    private void networkLoadTeacherList() {
        ETRQCommonCourse params = new ETRQCommonCourse();
        // Only planId is set; the other request fields keep their defaults.
        params.planId = getOnIdListener().getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanTeacherList(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<List<ETTeacher>>() {
            @Override
            public void onSuccess(List<ETTeacher> list) {
                // A null list is replaced by an empty one, so setTeacherListData can call size()
                // and show the empty cover.
                setTeacherListData(EmptyUtils.isNull(list) ? new ArrayList<>() : list);
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail and onError pick different covers, fail and error, each with a fresh
                // empty info object.
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    //endregion

    //region 错误处理

    /**
     * 初始化错误处理
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Covers go over ivScroll, and the retry click reruns the teacher request with the current
        // plan id.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivMenu, TextView tvMenu) {
                networkLoadTeacherList();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    /**
     * 重新设置错误处理控件的高度
     */
    private void resetErrorHandlingLayoutHeight() {
        // Each cover is resized to the height the host activity reports and registered under the
        // key that loadFail later passes.
        int errorHandlingHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
    }

    //endregion

    //region 教师列表设置

    /**
     * 初始化教师列表
     */
    private void setupTeacherList() {
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spacing values come from the dp_40 and dp_20 dimension resources, cast to whole pixels.
        ivTeacherList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_40), 1, (int) ResUtils.parseDimen(R.dimen.dp_20), true));
        // With nested scrolling turned off, the enclosing NestedScrollView handles the scrolling.
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    /**
     * 获取教师列表
     *
     * @return 教师列表 adapter
     */
    private TeacherListAdapter2 getTeacherListAdapter() {
        // The adapter is created once and reused, so a retry replaces the data of the same adapter
        // instead of attaching a new one.
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter2(R.layout.item_teacher_2);
        }
        return teacherListAdapter;
    }

    /**
     * 设置教师列表数据
     */
    private void setTeacherListData(List<ETTeacher> list) {
        // For example, an empty list shows the empty cover and leaves the adapter's earlier data
        // untouched. Three teachers replace the adapter's list, and then loadSuccess is called.
        if (list.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            getTeacherListAdapter().setList(list);
            errorHandling.loadSuccess();
        }
    }

    //endregion

}
