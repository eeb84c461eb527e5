/*
 * Coordinates paged list loading among four collaborators: the refresh control, the adapter, the
 * state page and the loader. Construction sets page 1 and registers pull callbacks: a pull refresh
 * resets to page 1 and calls onRefresh, and a pull load-more advances the page and calls
 * onLoadMore. After fetching, the caller reports back with loadDataByRefresh,
 * loadDataFailByRefresh or loadDataErrorByRefresh, passing the same isRefresh. The helper then
 * ends the refresh animation and updates the adapter and the state page. Any collaborator may be
 * null; calls to it are then skipped.
 */
package com.taltalio.commonsdk.other.list;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新帮助类
 */
public class ZJYListLoadHelper<T> {
    private final OnDGJListAdapterListener<T> adapterListener;
    private final OnDGJListRefreshListener refreshListener;
    private final OnDGJListErrorListener errorListener;
    private final OnDGJListLoadListener loadListener;
    /**
     * The page to request, counting from 1. It is advanced before a load-more and rolled back when
     * that load-more fails.
     */
    private int pageNum;
    /**
     * 0 means the page size is unknown, which turns off the short-first-page check in
     * loadDataByRefresh.
     */
    private int pageSize = 0;

    /**
     * When true, a non-empty refresh enables load-more and an empty one disables it. When false,
     * the caller controls load-more.
     */
    private boolean enableGlobalLoadMore = true;

    public ZJYListLoadHelper(OnDGJListRefreshListener refreshListener, OnDGJListAdapterListener<T> dataListener, OnDGJListErrorListener errorListener, OnDGJListLoadListener loadListener) {
        this.adapterListener = dataListener;
        this.refreshListener = refreshListener;
        this.errorListener = errorListener;
        this.loadListener = loadListener;
        onInit();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Without a refresh listener no pull callbacks are registered, and loads start only through
     * the action methods.
     */
    protected void onInit() {
        setPageNum(1);
        if (getRefreshListener() != null) {
            getRefreshListener().setOnRefreshLoadMoreListenerWithDGJ(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    actionLoadWithLoadMore();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    actionLoadWithRefresh();
                }
            });
        }
    }

    public OnDGJListLoadListener getLoadListener() {
        return loadListener;
    }

    public OnDGJListAdapterListener<T> getAdapterListener() {
        return adapterListener;
    }

    public OnDGJListRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public OnDGJListErrorListener getErrorListener() {
        return errorListener;
    }

    public void setEnableGlobalLoadMore(boolean enableGlobalLoadMore) {
        this.enableGlobalLoadMore = enableGlobalLoadMore;
    }

    // region
    // 列表数据相关
    public void loadDataByRefresh(boolean isRefresh, List<T> datas) {
        // A null list is treated as an empty page, so the size checks and setListData never
        // receive null.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // An empty load-more page does not roll back pageNum; it stays at the advanced value.
        if(datas.size() == 0){
            if(isRefresh){
                finishRefresh();
                if(enableGlobalLoadMore){
                    setEnableLoadMore(false);
                }
                setListData(datas);

                loadDataWithEmpty();
            }
            else {
                // 加载更多
                finishLoadMoreWithNoMoreData();
            }
        }
        else {
            if (isRefresh) {
                // 数据不为空 且刷新
                finishRefresh();
                if(enableGlobalLoadMore){
                    setEnableLoadMore(true);
                }

                setListData(datas);

                loadDataWithSuccess();
                // Only on the first page: with pageSize 10, a first page of 1 to 9 rows is marked
                // as having no more data.
                if ((getPageSize() != 0) && (getPageNum() == 1) && (datas.size() < pageSize * getPageNum())) {
                    finishLoadMoreWithNoMoreData();
                }
            } else {
                // 数据不为空 且不是刷新
                finishLoadMore();

                // Appends because later pages extend the rows already shown.
                addListData(datas);
            }

        }
        // Runs after every refresh, empty or not, with the final count (0 for a null list).
        if (isRefresh) {
            loadDataWithRefreshAfter(datas.size());
        }
    }

    /**
     * A failed load-more undoes the advance made by actionLoadWithLoadMore, so a retry asks for
     * the same page. For example, if page 3 fails, pageNum goes back to 2 and the next load-more
     * moves to 3 again. A failed refresh resets to page 1 and shows the fail page.
     */
    public void loadDataFailByRefresh(boolean isRefresh, int netTag, String failMessage) {
        if (!isRefresh) {
            setPageNum(getPageNum() - 1);
            finishLoadMore(false);
        } else {
            setPageNum(1);
            loadDataWithFail(netTag, failMessage);
            finishRefresh();
        }
    }

    /**
     * Same flow as loadDataFailByRefresh, but it shows the error page through onDataWithError.
     */
    public void loadDataErrorByRefresh(boolean isRefresh, int errorTag, String errorMessage) {
        if (!isRefresh) {
            setPageNum(getPageNum() - 1);
            finishLoadMore(false);
        } else {
            setPageNum(1);
            loadDataWithError(errorTag, errorMessage);
            finishRefresh();
        }
    }


    /**
     * These state calls leave pageNum and the refresh control alone; the ByRefresh methods wrap
     * them.
     */
    public void loadDataWithFail(int netTag, String failMessage) {
        if (getErrorListener() != null) {
            getErrorListener().onDataWithFail(netTag, failMessage);
        }
    }

    public void loadDataWithError(int errorTag, String errorMessage) {
        if (getErrorListener() != null) {
            getErrorListener().onDataWithError(errorTag, errorMessage);
        }
    }

    public void loadDataWithSuccess() {
        if (getErrorListener() != null) {
            getErrorListener().onDataWithSuccess();
        }
    }

    public void loadDataWithEmpty() {
        if (getErrorListener() != null) {
            getErrorListener().onDataWithEmpty();
        }

    }

    public void loadDataWithRefreshAfter(int dataNum) {
        if (getErrorListener() != null) {
            getErrorListener().onLoadDataWithRefreshAfter(dataNum);
        }
    }
    // endregion

    // region
    // adapter相关
    public void setListData(List<T> datas) {
        if (getAdapterListener() != null) {
            getAdapterListener().setListWithDGJ(datas);
        }
    }

    public void addListData(List<T> datas) {
        if (getAdapterListener() != null) {
            getAdapterListener().addDataWithDGJ(datas);
        }
    }

    public void removeAt(int index) {
        if (getAdapterListener() != null) {
            getAdapterListener().removeAtWithDGJ(index);
        }
    }

    /**
     * Checks the size after removing, so removing the last row switches to the empty page; plain
     * removeAt does not.
     */
    public void removeAtWithEmpty(int index){
        if (getAdapterListener() != null) {
            getAdapterListener().removeAtWithDGJ(index);
            if(getAdapterListener().getDataWithDGJ().size() == 0){
                loadDataWithEmpty();
            }
        }
    }
    public void remove(T t) {
        if (getAdapterListener() != null) {
            getAdapterListener().removeWithDGJ(t);
        }
    }

    /**
     * Same as removeAtWithEmpty, but removes by item.
     */
    public void removeWithEmpty(T t){
        if (getAdapterListener() != null) {
            getAdapterListener().removeWithDGJ(t);
            if(getAdapterListener().getDataWithDGJ().size() == 0){
                loadDataWithEmpty();
            }
        }
    }
    // endregion

    // region
    // refresh相关
    public void finishRefresh() {
        if (getRefreshListener() != null) {
            getRefreshListener().finishRefreshWithDGJ();
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        if (getRefreshListener() != null) {
            getRefreshListener().finishLoadMoreWithNoMoreDataWithDGJ();
        }
    }

    public void finishLoadMore() {
        if (getRefreshListener() != null) {
            getRefreshListener().finishLoadMoreWithDGJ();
        }
    }

    public void finishLoadMore(boolean success) {
        if (getRefreshListener() != null) {
            getRefreshListener().finishLoadMoreWithDGJ(success);
        }
    }

    public void setEnableLoadMore(boolean isEnable) {
        if (getRefreshListener() != null) {
            getRefreshListener().setEnableLoadMoreWithDGJ(isEnable);
        }
    }

    public void setEnableRefresh(boolean isEnable) {
        if (getRefreshListener() != null) {
            getRefreshListener().setEnableRefreshWithDGJ(isEnable);
        }
    }

    // endregion

    // region
    // 加载相关
    public void actionLoadWithFirst() {
        setPageNum(1);
        if (getErrorListener() != null) {
            getErrorListener().onLoadDataWithFirst();
        }
        if (getLoadListener() != null) {
            getLoadListener().onRefresh();
        }
    }

    public void actionLoadWithRefresh() {
        setPageNum(1);
        if (getLoadListener() != null) {
            getLoadListener().onRefresh();
        }
    }

    /**
     * The page is advanced before onLoadMore, so the loader reads the page to fetch from
     * getPageNum.
     */
    public void actionLoadWithLoadMore() {
        setPageNum(getPageNum() + 1);
        if (getLoadListener() != null) {
            getLoadListener().onLoadMore();
        }
    }

    // endregion
}
