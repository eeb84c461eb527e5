/*
 * Declares one callback, onRefreshPage, taking no arguments and returning nothing.
 */
package com.taltalio.module_quanzi.listener;

public interface OnQzDetailHtListListener {
    /**
     * 子页面操作后，刷新页面
     */
    void onRefreshPage();
}
