/*
 * Search results page for news items: the base search activity drives paging and the keyword, and
 * this class supplies the list adapter, the list layout and the request for each page.
 * networkLoadCourseList posts a paged news request filtered by searchContent and the current
 * organisation. It converts each returned item into an ETZx and passes the list to
 * setSearchListData, while failures adjust pageNum. start focuses the search field and opens the
 * soft keyboard after a short delay.
 */
package com.taltalio.module_px.page;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.ZX2ListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_px.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * <p>
 * 搜索页面
 * <p>
 * ================================================
 */
public class YxNewsSearchResultActivity extends BaseSearchResultActivity<ETZx> {

    /**
     * Created once by getSearchListAdapter and reused; networkLoadCourseList casts the shared
     * adapter back to this type.
     */
    private ZX2ListAdapter newsListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yx_news_search_result;
    }

    @Override
    protected void onInit() {
        super.onInit();
        setSearchHintText("请输入关键字进行搜索");
    }

    @Override
    protected BaseQuickAdapter<ETZx, BaseViewHolder> getSearchListAdapter() {
        // Lazy creation means every call returns the same adapter, so the item click listener is
        // attached only once.
        if(newsListAdapter == null){
            newsListAdapter = new ZX2ListAdapter(R.layout.item_zx2_list);
            newsListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    // Tapping row i opens the detail page for the item at that position.
                    ETZx item = newsListAdapter.getItem(i);
                    StartManager.actionStartZxDetail(item);
                }
            });
        }
        return newsListAdapter;
    }

    @Override
    protected void setupSearchList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());

        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean isSearchBarRefresh) {
        // The keyword is pushed to the adapter only on a refresh, so pages appended by load-more
        // keep the keyword of the last refresh.
        if(isRefresh){
            ((ZX2ListAdapter)getSearchListAdapter()).setSearchKeyword(searchContent);
        }

        ETRQCommonCourse requestCommonCourse = new ETRQCommonCourse();
        requestCommonCourse.newsTitle = searchContent;
        requestCommonCourse.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        // pageNum comes from the base class and is reset to 1 on a failed refresh; with pageSize
        // fixed at 20, page 3 asks for items 41 to 60.
        requestCommonCourse.pageNum = pageNum;
        requestCommonCourse.pageSize = 20;
        requestCommonCourse.platform = "CS";

        Api.subscribeResponse(ApiService.getApiZiXun().loadYxNewsList(HttpRequestUtils.body(requestCommonCourse))
                , YxNewsSearchResultActivity.this
                , null
                , new OnNetWorkResponse<ETRPPagination<ETYxModule.Content>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETYxModule.Content> data) {
                        List<ETZx> nList = new ArrayList<>();
                        // Each Content maps field by field onto a new ETZx, with newsImg becoming
                        // objImg, and the list keeps the response order.
                        for (ETYxModule.Content content : data.data) {
                            ETZx item = new ETZx();
                            item.id = content.id;
                            item.objImg = content.newsImg;
                            item.newsTitle = content.newsTitle;
                            item.authorName = content.authorName;
                            item.releaseTime = content.releaseTime;
                            item.newsAbstract = content.newsAbstract;
                            nList.add(item);
                        }
                        setSearchListData(isRefresh, nList);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // A failed load-more steps pageNum back by one and ends the load-more as
                        // unsuccessful; a failed refresh resets pageNum to 1 and shows the failure
                        // layout.
                        if(!isRefresh) {
                            --pageNum;
                            finishLoadMore(false);
                        }else{
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String message) {
                        // Same recovery as onFail, except a failed refresh shows the error layout
                        // instead of the failure layout.
                        if(!isRefresh) {
                            --pageNum;
                            finishLoadMore(false);
                        }else{
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    @Override
    protected void start() {
        // The Handler binds to the calling thread's looper; after 500 ms the search field takes
        // focus and the soft keyboard opens for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                //显示软件盘
                KeyboardUtils.showSoftInput(ivSearch);
            }
        },500);
    }
}
