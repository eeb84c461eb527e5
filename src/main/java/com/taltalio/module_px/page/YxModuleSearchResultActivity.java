/*
 * Searches the current organization's applications within one section and lists the matching
 * catalogs, each with its applications, in one vertical list. The overridden hooks of
 * BaseSearchResultActivity supply the adapter, set up the list and run the request using the
 * inherited searchContent and pageNum. Each returned catalog is reshaped into the ETYxModule
 * fields the shared adapter reads, then passed back through setSearchListData. sectionId and
 * moduleType come from intent extras.
 */
package com.taltalio.module_px.page;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.YxModuleListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

import java.util.ArrayList;
import java.util.List;

public class YxModuleSearchResultActivity extends BaseSearchResultActivity<ETYxModule> {
    /**
     * Section to search in, sent as a request parameter.
     */
    String sectionId;

    /**
     * Copied into the type field of every returned module.
     */
    String moduleType;

    private YxModuleListAdapter moduleListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_module_search_result;
    }

    @Override
    protected void onInit() {
        super.onInit();
        setSearchHintText("请输入您想搜索的内容");
    }

    @Override
    protected BaseQuickAdapter<ETYxModule, BaseViewHolder> getSearchListAdapter() {
        // Created once and cached, so setupSearchList and the keyword update in
        // networkLoadCourseList work on the same adapter.
        if (null == moduleListAdapter) {
            moduleListAdapter = new YxModuleListAdapter(R.layout.item_yx_home_module);
            // Plain list rows with no load-more footer; the request below sends no page number.
            moduleListAdapter.setEnableGrid(false);
            moduleListAdapter.setEnableLoadMore(false);
        }
        return moduleListAdapter;
    }

    @Override
    protected void setupSearchList(RecyclerView searchListRv) {
        searchListRv.setLayoutManager(new LinearLayoutManager(YxModuleSearchResultActivity.this));
        searchListRv.setAdapter(getSearchListAdapter());
        searchListRv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean isShowLoadding) {
        // The keyword is handed to the adapter only on a refresh, that is, a new search.
        if (isRefresh) {
            ((YxModuleListAdapter) getSearchListAdapter()).setSearchKeyword(searchContent);
        }
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.sectionId = sectionId;
        param.schoolId = UserManager.getInstance().getCurrentOrganizationId();
        // The request is built from the organization id, sectionId and searchContent.
        Api.subscribeResponse(ApiService.getApiUniversity().applications(UserManager.getInstance().getCurrentOrganizationId(), sectionId, searchContent), YxModuleSearchResultActivity.this, null, new OnNetWorkResponse<List<ETYxModule>>() {
            @Override
            public void onSuccess(List<ETYxModule> moduleList) {
                List<ETYxModule> list = new ArrayList<>();
                if (null != moduleList) {
                    // Each catalog is changed in place: id and title come from catalogId and
                    // catalogName, type from moduleType, each application's name from
                    // applicationName, and data points at the applications list. Example:
                    // catalogId 7, catalogName "A", applications [x, y] gives id 7, title "A",
                    // data [x, y].
                    for (ETYxModule item : moduleList) {
                        item.id = item.catalogId;
                        item.title = item.catalogName;
                        item.type = moduleType;
                        for (ETYxModule.Content inItem : item.applications) {
                            inItem.name = inItem.applicationName;
                        }
                        item.data = item.applications;
                    }
                }
                // A null response becomes an empty list, so setSearchListData receives a list in
                // every success case.
                setSearchListData(isRefresh, EmptyUtils.isNotNull(moduleList) ? moduleList : new ArrayList<ETYxModule>(), true);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A failed load-more steps pageNum back by one and ends the load-more as failed,
                // while a failed refresh resets pageNum to 1 and shows the full-page fail layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                // Same handling as onFail, but a failed refresh shows the error layout instead.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    @Override
    protected int getSearchResultSize(List<ETYxModule> searchResultList) {
        int successSize = 0;
        for (int i = 0; i < searchResultList.size(); i++) {
            if (null != searchResultList.get(i).data) {
                successSize += searchResultList.get(i).data.size();
            }
        }
        return successSize;
    }

    @Override
    protected void start() {
        // Focus and the soft keyboard are held back 500 ms through a Handler on the thread that
        // calls start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }
}
