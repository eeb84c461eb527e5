/*
 * Builds a paged, pull-to-refresh search result list under the search bar of
 * BaseSearchResultActivity2, with an error-handling container for the loading, empty and retry
 * states. A subclass configures the RecyclerView, supplies the adapter and sends the request in
 * networkLoadCourseList, then passes the response to setSearchListData. pageNum is the page cursor
 * the subclass reads: every first-page load resets it to 1, and each load-more raises it before
 * requesting. getSearchListAdapter must return the same adapter on every call, because setup
 * attaches it and later calls fill and count it.
 */
package com.taltalio.commonsdk.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索结果页基类
 */
public abstract class BaseSearchResultActivity<T> extends BaseSearchResultActivity2 {

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_search_result_list)
    RecyclerView ivSearchResultList;
    @BindView(R2.id.iv_content_container)
    RelativeLayout ivContentContainer;

    /**
     * These are looked up with findViewById in onInit rather than bound, so they are null when the
     * layout lacks these ids; setSearchResultSize checks for that.
     */
    TextView ivSearchResultHint;
    TextView ivSearchResultText;
    Group ivSearchResultContainer;

    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * A 1-based page number; after the first page and two load-mores it is 3.
     */
    protected int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_search_result;
    }

    @Override
    protected void onInit() {
        super.onInit();

        ivSearchResultHint = findViewById(R.id.iv_search_result_hint);
        ivSearchResultText = findViewById(R.id.iv_search_result_text);
        ivSearchResultContainer = findViewById(R.id.iv_search_result_container);

        // errorHandling must exist before any load, because loadPageForFirst and setSearchListData
        // use it without a null check.
        setupErrorHandling();
        setupSearchList();
    }

    @Override
    protected void onListener() {
        super.onListener();

        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });
    }

    @Override
    protected void start() {
        super.start();

        // A subclass that returns false from isDefaultStartLoadPage has to trigger the first load
        // itself.
        if (isDefaultStartLoadPage()) {
            loadPageForFirst();
        }
    }

    /**
     * 设置列表，必须加载 RecyclerView
     */
    protected abstract void setupSearchList(RecyclerView ivSearchResultList);

    /**
     * 是否进入页面就加载
     */
    protected boolean isDefaultStartLoadPage() {
        return true;
    }

    protected abstract void networkLoadCourseList(boolean isFirstPage, boolean isVisibleLayout);

    protected void loadPageForFirst() {
        // Switches the container to its LAYOUT_LOAD state, with no info object, before the
        // request; the retry tap also comes through here.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage(false);
    }

    @Override
    protected void loadPage(boolean isVisibleLayout) {
        super.loadPage(isVisibleLayout);
        // Every first-page load resets the cursor, so a new keyword or a refresh never continues
        // from an old page.
        pageNum = 1;
        networkLoadCourseList(true, isVisibleLayout);
    }

    private void loadPageForLoadMore() {
        // The cursor is raised before the request so the subclass asks for the next page; from
        // page 1 the first load-more requests page 2.
        pageNum++;
        networkLoadCourseList(false, false);
    }

    protected void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();

        errorHandling.setContainerView(ivContentContainer, getOnErrorHandlingCallback());
    }

    protected void setSearchListData(boolean isVisibleLayout, List<T> list) {
        setSearchListData(isVisibleLayout, list, false);
    }

    protected void setSearchListData(boolean isVisibleLayout, List<T> list, boolean isLoadMoreNoData) {

        if (list == null) {
            list = new ArrayList<>();
        }

        // isVisibleLayout chooses replace or append. On an empty replace, the list is cleared,
        // load-more is disabled and the empty layout is shown. On an empty append, the footer only
        // reports no more data. With items, a replace re-enables load-more, can mark the last page
        // at once through isLoadMoreNoData, and hides the error layout; an append adds to the end.
        // For example, 10 items replaced and then 5 appended leave 15.
        if (list.size() == 0) {
            if (isVisibleLayout) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);

                getSearchListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isVisibleLayout) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                if (isLoadMoreNoData) {
                    finishLoadMoreWithNoMoreData();
                }

                getSearchListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getSearchListAdapter().addData(list);
            }
        }

        // The count is taken from the whole adapter, so after that example the text reads
        // 共找到15个相关内容.
        setSearchResultSize(getSearchResultSize(getSearchListAdapter().getData()));
    }

    /**
     * Subclasses can override this to count results differently; by default it returns the
     * adapter's item count.
     */
    protected int getSearchResultSize(List<T> data) {
        return data.size();
    }

    protected void setupSearchList() {
        // The subclass configures the RecyclerView before the adapter is attached.
        setupSearchList(ivSearchResultList);
        ivSearchResultList.setAdapter(getSearchListAdapter());
    }

    protected void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    protected void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    protected void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    protected void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * item 的数量
     *
     * @param size item 的数量
     */
    public void setSearchResultSize(int size) {
        if (ivSearchResultText != null) {
            ivSearchResultText.setText("共找到" + size + "个相关内容");
        }
    }

    protected OnErrorHandlingCallback<ETErrorHandlingInfo> getOnErrorHandlingCallback() {
        return new OnCommonErrorHandlingCallback() {
            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }

            @Override
            protected void onEmptyLayout(ImageView ivErrorIcon, TextView ivErrorText, ETErrorHandlingInfo ETErrorHandlingInfo) {
                ivErrorIcon.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            @Override
            protected void onClickCommon(ImageView ivErrorIcon, TextView ivErrorText) {
                // Tapping the error or empty layout retries from the loading state and page 1.
                loadPageForFirst();
            }
        };
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> getSearchListAdapter();
}
