/*
 * Click listener that drops clicks arriving too soon after the last accepted one and passes the
 * rest to onNoDoubleClick.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;

/**
 * 防快速重复点击的点击事件
 */
public abstract class OnPreventQuickClickListener implements View.OnClickListener {

    /**
     * 最后一次点击的时间
     */
    private long lastClickTime;
    /**
     * 两次点击之间的最小间隔（毫秒），默认1000毫秒
     */
    private int maxTime;

    public OnPreventQuickClickListener() {
        this(1000);
    }

    public OnPreventQuickClickListener(int delta) {
        maxTime = delta;
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);

    /**
     * A click is dropped when 0 < elapsed < maxTime, and only accepted clicks move lastClickTime.
     * With 1000: clicks at 0, 400 and 1200 give accept, drop, accept.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < maxTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
