/*
 * Filters BaseQuickAdapter item clicks: onItemClick forwards to onNoDoubleItemClick only when
 * isFastDoubleClick finds that enough time has passed since the last accepted click.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 防快速重复点击的BaseQuickAdapter Item点击事件
 */
public abstract class OnPreventQuickItemClickListener implements OnItemClickListener {

    /**
     * 最后一次点击的时间
     */
    private long lastClickTime;
    /**
     * 两次点击之间的最小间隔（毫秒），默认1000毫秒
     */
    private int maxTime;

    public OnPreventQuickItemClickListener() {
        this(1000);
    }

    /**
     * @param delta 自定义时间（毫秒）
     */
    public OnPreventQuickItemClickListener(int delta) {
        maxTime = delta;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (isFastDoubleClick()) {
            return;
        }
        // 进行点击事件后的逻辑操作
        onNoDoubleItemClick(adapter, view, position);
    }

    public abstract void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example with 1000 ms: a click accepted at 5000 makes one at 5400 give 400, so that click
        // is dropped, while one at 6000 gives 1000 and passes. A first click, or a clock step back
        // that makes the difference not positive, always passes.
        if (0 < timeD && timeD < maxTime) {
            return true;
        }
        // Only accepted clicks update the time, so dropped clicks don't extend the window.
        lastClickTime = time;
        return false;
    }
}
