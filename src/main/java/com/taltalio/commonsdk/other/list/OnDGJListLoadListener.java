/*
 * Fetch requests: onRefresh for page one, onLoadMore for the next page.
 */
package com.taltalio.commonsdk.other.list;

public interface OnDGJListLoadListener {

    void onRefresh();

    void onLoadMore();
}
