/*
 * Item-child click listener for BaseQuickAdapter that swallows repeat clicks within maxTime of the
 * last accepted one and forwards the rest to onNoDoubleItemChildClick.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 防快速重复点击的BaseQuickAdapter Item子控件点击事件（默认间隔1000毫秒）
 */
public abstract class OnPreventQuickItemChildClickListener implements OnItemChildClickListener {

    /**
     * Starts at 0, so the first click is accepted because the current time minus 0 far exceeds the
     * interval.
     */
    private long lastClickTime;
    private int maxTime;

    public OnPreventQuickItemChildClickListener() {
        this(1000);
    }

    public OnPreventQuickItemChildClickListener(int delta) {
        maxTime = delta;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleItemChildClick(adapter, view, position);
    }

    public abstract void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // One interval is shared by all positions and views: a tap on item 3 right after an
        // accepted tap on item 1 is also dropped.
        if (0 < timeD && timeD < maxTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
