/*
 * Shows paged course search results. The base class drives loading by calling
 * networkLoadCourseList. This class posts the keyword and page to the interest-course list
 * endpoint and hands each page to setSearchListData. On failure it either rolls the page back
 * (load more) or resets to page 1 and shows the error view (refresh). Tapping a result opens the
 * course detail with the course's id and cover image.
 */
package com.taltalio.module_course.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;

/**
 * 描述：课程搜索结果，点击进入精品课程详情
 */
public class CourseSearchResultActivity extends BaseSearchResultActivity<ETInterestCourse> {

    private CourseInterestListAdapter courseListAdapter;

    @Override
    protected void onInit() {
        super.onInit();
        setSearchHintText("请输入课程名称进行搜索");
    }

    @Override
    protected BaseQuickAdapter<ETInterestCourse, BaseViewHolder> getSearchListAdapter() {
        // The adapter and its click listener are built on the first call only, so later calls
        // return the same instance.
        if (courseListAdapter == null) {
            courseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course);
            courseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item is read from courseListAdapter, which is the adapter this listener
                    // is registered on.
                    ETInterestCourse course = courseListAdapter.getItem(position);
                    StartManager.actionStartCourseInterestDetail(course.courseId, course.courseImg);
                }
            });
        }
        return courseListAdapter;
    }

    @Override
    protected void setupSearchList(RecyclerView ivSearchResultList) {
        ivSearchResultList.setLayoutManager(new LinearLayoutManager(this));
        ivSearchResultList.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean isVisibleLayout) {
        // searchContent and pageNum are base-class state; each request asks for 20 items of the
        // current page.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.keyword = searchContent;
        request.pageNum = pageNum;
        request.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTraining().loadInterestCourseListByCategoryId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETInterestCourse> pagination) {
                setSearchListData(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Server-side failures use error mode 2 and thrown errors use mode 0; the mode is
                // only used on refresh.
                onLoadFail(isRefresh, code, msg, 2);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                onLoadFail(isRefresh, code, msg, 0);
            }
        });
    }

    private void onLoadFail(boolean isRefresh, int code, String msg, int mode) {
        // On a failed load more, pageNum steps back by one and load more is finished as
        // unsuccessful. For example, a failed request for page 3 leaves pageNum at 2.
        if (!isRefresh) {
            --pageNum;
            finishLoadMore(false);
        } else {
            // A failed refresh restarts paging at 1 and passes the code and message to the error
            // view.
            pageNum = 1;
            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), mode);
        }
    }
}
