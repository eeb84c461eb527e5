/*
 * Adds a protected scrolling flag to BaseQuickAdapter. Callers set it through setScrolling, and
 * subclasses can read it while binding items.
 */
package com.taltalio.commonsdk.other;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 自定义adapter
 */
public abstract class ZJYBaseQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts false, and only setScrolling changes it.
     */
    protected boolean isScrolling = false;

    public ZJYBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ZJYBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }
}
