/*
 * Reuses ZJYExpandSearchLayout unchanged, adding only a two-argument setContent that fills in an
 * empty keyword.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可展开/收起的多行文字（不标关键字的 ZJYExpandSearchLayout）
 */
public class ZJYExpandLayout extends ZJYExpandSearchLayout {

    public ZJYExpandLayout(Context context) {
        super(context);
    }

    public ZJYExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZJYExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Convenience overload for callers with no keyword: it forwards the content and listener with
     * an empty second argument.
     */
    public void setContent(String content, OnExpandStateChangeListener onExpandStateChangeListener) {
        setContent(content, "", onExpandStateChangeListener);
    }
}
