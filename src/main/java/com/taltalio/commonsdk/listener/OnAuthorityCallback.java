package com.taltalio.commonsdk.listener;

/**
 * 操作权限结果回调
 */
public interface OnAuthorityCallback {
    /**
     * 有操作该功能的权限
     */
    void hasAuthority();

    /**
     * 没有操作该功能的权限
     */
    default void noAuthority() {};
}
