/*
 * Single callback that asks the implementer to toggle its side drawer.
 */
package com.taltalio.commonsdk.listener;

/**
 * 切换右边侧滑菜单的回调接口
 */
public interface OnDrawerLayoutCallback {
    void switchDrawer();
}
