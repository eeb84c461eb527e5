/*
 * Refresh-control operations ZJYListLoadHelper drives: registering the pull listener, ending a
 * refresh or load-more, marking no more data, and switching refresh and load-more on or off.
 */
package com.taltalio.commonsdk.other.list;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface OnDGJListRefreshListener {

    void setOnRefreshLoadMoreListenerWithDGJ(OnRefreshLoadMoreListener listener);

    void finishRefreshWithDGJ();

    void finishLoadMoreWithNoMoreDataWithDGJ();

    void setEnableLoadMoreWithDGJ(boolean isEnable);

    void setEnableRefreshWithDGJ(boolean isEnable);

    void finishLoadMoreWithDGJ();

    void finishLoadMoreWithDGJ(boolean success);
}
