package com.taltalio.commonsdk.listener;

/**
 * 获取搜索内容的回调
 */
public interface OnSearchResultListener {

    /**
     * 获取搜索内容
     *
     * @return 搜索内容
     */
    String getSearchContent();
}
