/*
 * Reports whether adding a permission succeeded, with an error message on failure.
 */
package com.taltalio.commonsdk.listener;

/**
 * 添加权限回调接口
 */
public interface OnAddAuthorityListener {
    void onSuccess();

    void onFail(String errorMsg);
}
