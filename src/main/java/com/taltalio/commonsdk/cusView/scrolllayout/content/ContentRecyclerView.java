/*
 * A plain RecyclerView subclass with no added behavior; both constructors pass straight to the
 * superclass, and ScrollLayout's subtree scan of canScrollVertically covers it like any other
 * view.
 */
package com.taltalio.commonsdk.cusView.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ScrollLayout 抽屉里的列表；ScrollLayout 据其能否上滚决定是否接管下拉
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
