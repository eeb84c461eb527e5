/*
 * Callbacks for show, hide and back-to-desktop lifecycle events.
 */
package com.taltalio.commonsdk.floatwindow;

/**
 * 生命周期事件
 */
public interface LifecycleListener {


    void onShow();

    void onHide();

    /**
     * back desktop.
     */
    void onBackToDesktop();
}
