/*
 * Shows course search results for the current organization in a two-column grid. The base result
 * screen drives loading through networkLoadCourseList and supplies searchContent, errorHandling
 * and setSearchListData. This class adds a lazily created adapter, the grid layout and one request
 * filtered by organization id and course name. The whole result arrives in one reply, so paging is
 * cut short and any load-more request only marks the list as complete.
 */
package com.taltalio.module_wt.page;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一课通搜索结果：按课程名称查本机构的课程
 */
public class ZykCourseSearchResultActivity extends BaseSearchResultActivity<ETZykCourse> {

    @Autowired(name = "zyk_search_condition")
    ETZykSearchCondition searchCondition;

    private ZykCourseListAdapter courseListAdapter;

    @Override
    protected BaseQuickAdapter<ETZykCourse, BaseViewHolder> getSearchListAdapter() {
        // Created once and then reused, so every call from the base class gets the same adapter
        // that networkLoadCourseList later updates.
        if (courseListAdapter == null) {
            courseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_module_course);
        }
        return courseListAdapter;
    }

    @Override
    protected void setupSearchList(RecyclerView ivSearchResultList) {
        ivSearchResultList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean isVisibleLayout) {
        // Load-more never fetches anything. The refresh already returned the whole list, so this
        // only tells the base class there is no more data.
        if (!isRefresh) {
            finishLoadMoreWithNoMoreData();
            return;
        }
        // The adapter gets the keyword before the request is sent, so it holds the same term the
        // results are fetched for.
        courseListAdapter.setSearchKeyword(searchContent);
        Map<String, Object> request = new HashMap<>();
        request.put("organizationId", UserManager.getInstance().getCurrentOrganizationId());
        request.put("courseName", searchContent);
        Api.subscribeResponse(ApiService.getApiSchoolSpace().loadCourseListByModuleId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETZykCourse>>() {
            @Override
            public void onSuccess(List<ETZykCourse> data) {
                setSearchListData(isRefresh, data, true);
            }

            @Override
            public void onFail(int code, String msg) {
                // Server-side failures and transport errors go to different layouts of the base
                // class's error handling, LAYOUT_FAIL versus LAYOUT_ERROR.
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }
}
