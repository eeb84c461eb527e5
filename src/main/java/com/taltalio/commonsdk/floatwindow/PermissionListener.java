package com.taltalio.commonsdk.floatwindow;

/**
 * 权限申请回调监听器
 */
public interface PermissionListener {

    /**
     * 授权成功
     */
    void onSuccess();

    /**
     * 授权失败
     */
    void onFail();
}
