/*
 * Shows a paged list of the courses the current user teaches and opens a course's study home when
 * a row or its enter button is tapped. The list base class calls networkLoadListData with a
 * refresh flag, and each request asks for 20 items at the page number the list load helper holds.
 * Success, failure and error results all go back to that helper with the same flag. Every resume
 * after the first triggers a refresh load. Both the title back button and system back follow one
 * rule: while the application's screen flag is set, leaving first needs confirmation in a dialog,
 * and confirming also sends an end message and clears the flag.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.CourseWtListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.module_course.R;

/**
 * description ：我教的课
 */
public class CourseWtListForMyTeachingActivity extends CommonListTitleActivity<ETWtCourse, CourseWtListAdapter> {

    /**
     * Lets onResume skip its refresh the first time it runs, so the reload happens only on later
     * resumes, such as returning from a course page.
     */
    private boolean isFirst = true;

    @Override
    protected void setupTitle() {
        setTitle("我教的课");
    }

    @Override
    protected void onInit() {
        super.onInit();
        setPageContainerBackgroundWhiteColor();
        setEnableResumeRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag; every later one reloads the list.
        if (isFirst) {
            isFirst = false;
        } else {
            getListLoadHelper().actionLoadWithRefresh();
        }
    }

    @Override
    protected void onListener() {
        // Uses the same casting check as onBackPressed, so the title button and system back behave
        // the same.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().isScreen()) {
                    stopScreen();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so while the screen flag is set, back only shows the
        // confirmation dialog and the page stays open until the user confirms.
        if (BaseApplication.getInstance().isScreen()) {
            stopScreen();
        } else {
            finish();
        }
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected CourseWtListAdapter onInitListAdapter() {
        CourseWtListAdapter wtListAdapter = new CourseWtListAdapter(R.layout.item_wt_course_3);

        // Only clicks on views registered here reach the child-click listener below, so the id
        // check there matches only the enter button.
        wtListAdapter.addChildClickViewIds(R.id.iv_enter_course_button);
        wtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.iv_enter_course_button){
                    // Row taps and enter-button taps both lead to the same study-home page; the
                    // helper ignores a null item.
                    actionStartCourseWtStudyHome(getListAdapter().getItem(position));
                }
            }
        });

        wtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                actionStartCourseWtStudyHome(getListAdapter().getItem(position));
            }
        });

        return wtListAdapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse requestObj = new ETRQCommonCourse();
        // The page number comes from the helper, so refreshes and next-page loads reuse this one
        // request builder.
        requestObj.pageNum = getListLoadHelper().getPageNum();
        requestObj.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtListForMine(HttpRequestUtils.body(requestObj)), this, null, new OnNetWorkResponse<ETRPPagination<ETWtCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtCourse> pagination) {
                // isRefresh is passed along so the helper can tell whether pagination.data is a
                // fresh first page or a further page.
                getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail carries a code and message from the response, while onError also carries
                // a Throwable; each gets its own helper call with the same refresh flag.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    /**
     * Customizes only the empty state: a course-material image and a hint saying the user has no
     * created courses.
     */
    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        return new OnCustomErrorHandlingCallback() {
            @Override
            protected void onEmptyLayout(ImageView ivLayoutError, TextView tvLayoutError, ETErrorHandlingInfo errorHandlingInfo) {
                ivLayoutError.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_material_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "您还没有创建的课程";
            }
        };
    }


    /**
     * Returns without navigating when there is no item at the tapped position.
     */
    private void actionStartCourseWtStudyHome(ETWtCourse wtCourse){
        if (wtCourse == null) {
            return;
        }
        StartManager.actionStartCourseWtStudyHome(wtCourse.id, wtCourse.courseName, wtCourse.coverFileId);
    }


    /**
     * Cancel only dismisses the dialog and keeps the page open; the exit happens only on confirm.
     */
    private void stopScreen() {
        new DialogHint()
                .setMsg("退出当前页会取消投屏,是否确认退出")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // finish only requests closing, so destroyGroup still runs inside this
                        // callback to send the end message and clear the screen flag.
                        finish();
                        destroyGroup();
                    }
                }).show(getSupportFragmentManager(), "退出确认");
    }

    /**
     * Public, so other code can end the session; clearing the flag makes later back presses on any
     * page finish directly without the dialog.
     */
    public void destroyGroup() {
        SendMessageUtil.sendEndIm("");
        BaseApplication.getInstance().setScreen(false);
    }
}
