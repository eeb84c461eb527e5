/*
 * Shows the students of the current course class as a paged list. CommonListLazyFragment drives
 * the loading and calls networkLoadListData, which reads the course and class ids from the host
 * activity, requests one page of students and passes the outcome to the list load helper. The host
 * must implement OnIdListener, because onAttach casts it. MemberListAdapter renders each student's
 * avatar and name.
 */
package com.taltalio.module_study.page;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_study.R;

/**
 * 课程学习页“班级成员”：当前班级的学生列表
 */
public class CourseWtStudyClassMemberFragment extends CommonListLazyFragment<ETWtStudent, CourseWtStudyClassMemberFragment.MemberListAdapter> {

    /**
     * Set in onAttach from the host activity; networkLoadListData dereferences it, so loading
     * before attachment would fail.
     */
    private OnIdListener onIdListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnIdListener fails here with ClassCastException.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected void onInitList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected MemberListAdapter onInitListAdapter() {
        return new MemberListAdapter();
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = onIdListener.getCurrentIdInfo().courseId;
        request.classId = onIdListener.getCurrentIdInfo().classId;
        // The page number comes from the same load helper that receives the results, so the paging
        // state lives in the helper and not in this fragment.
        request.pageNum = getListLoadHelper().getPageNum();
        // Each request asks for 20 students per page.
        request.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtStudentsByClassId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETWtStudent>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtStudent> pagination) {
                // The caller's isRefresh is handed back so the helper can treat this page as a
                // refresh or as a further page.
                getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail and onError both forward the code, the message and the same isRefresh
                // flag; only the helper method they call differs.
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
        return "班级暂无成员";
    }

    static class MemberListAdapter extends ZJYListAdapter<ETWtStudent> {

        MemberListAdapter() {
            super(R.layout.item_course_wt_study_class_member);
        }

        @Override
        protected void convert(BaseViewHolder helper, ETWtStudent item) {
            // DGJUrlUtils derives the avatar URL from portraitId, and displayImageDefaultHeader
            // loads that URL into iv_avatar.
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.portraitId), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.fullName));
        }
    }
}
