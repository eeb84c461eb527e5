/*
 * Declares one callback, modifyPage, taking no arguments and returning nothing.
 */
package com.taltalio.module_quanzi.listener;

/**
 * 圈子 页面向父页面回调
 */
public interface OnQzSearchResultListener {
    void modifyPage();
}
