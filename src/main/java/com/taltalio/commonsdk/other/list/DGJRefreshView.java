/*
 * A SmartRefreshLayout that implements OnDGJListRefreshListener. Each WithDGJ method forwards to
 * the SmartRefreshLayout method of the same name, so ZJYListLoadHelper can drive the refresh
 * control through the interface alone.
 */
package com.taltalio.commonsdk.other.list;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * list 界面刷新控件带封装帮助类
 */
public class DGJRefreshView extends SmartRefreshLayout implements OnDGJListRefreshListener {

    public DGJRefreshView(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one Android uses when the view is inflated from an XML
     * layout.
     */
    public DGJRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void finishRefreshWithDGJ() {
        finishRefresh();
    }

    /**
     * Delegates to finishLoadMoreWithNoMoreData.
     */
    @Override
    public void finishLoadMoreWithNoMoreDataWithDGJ() {
        finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setEnableLoadMoreWithDGJ(boolean isEnable) {
        setEnableLoadMore(isEnable);
    }

    @Override
    public void setEnableRefreshWithDGJ(boolean isEnable) {
        setEnableRefresh(isEnable);
    }
    @Override
    public void finishLoadMoreWithDGJ() {
        finishLoadMore();
    }

    /**
     * ZJYListLoadHelper passes false here when a load-more request fails or errors.
     */
    @Override
    public void finishLoadMoreWithDGJ(boolean success) {
        finishLoadMore(success);
    }

    @Override
    public void setOnRefreshLoadMoreListenerWithDGJ(OnRefreshLoadMoreListener listener) {
        setOnRefreshLoadMoreListener(listener);
    }
}
