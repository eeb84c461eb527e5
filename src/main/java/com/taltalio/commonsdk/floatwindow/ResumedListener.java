package com.taltalio.commonsdk.floatwindow;

/**
 * 应用回到前台监听器
 */
interface ResumedListener {

    /**
     * 应用回到前台回调
     */
    void onResumed();
}
