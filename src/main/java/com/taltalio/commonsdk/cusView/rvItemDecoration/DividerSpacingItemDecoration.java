/*
 * Adds space along the axis of a linear list: spacing ahead of every item but the first, and
 * optional edgeSpacing before the first and after the last. orientation 0 applies it on left and
 * right; any other value applies it on top and bottom.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表间距：orientation 0 横向、1 纵向；项之间 spacing，首尾 edgeSpacing（includeEdge 时）
 */
public class DividerSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int orientation;
    private final int edgeSpacing;
    private final boolean includeStartEdge;
    private final boolean includeEndEdge;

    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing, boolean includeEdge) {
        this(spacing, orientation, edgeSpacing, includeEdge, true, true);
    }

    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing, boolean includeEdge,
                                        boolean includeStartEdge, boolean includeEndEdge) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.edgeSpacing = edgeSpacing;
        // includeEdge acts as a master switch; the per-end flags only matter when it is true.
        this.includeStartEdge = includeEdge && includeStartEdge;
        this.includeEndEdge = includeEdge && includeEndEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position leave outRect untouched.
        if (position < 0) return;
        // Example with spacing 8, edgeSpacing 16, both edges on and 3 items: item 0 starts with
        // 16, items 1 and 2 with 8, and item 2 ends with 16, giving gaps 16, 8, 8, 16.
        int start = position == 0 ? (includeStartEdge ? edgeSpacing : 0) : spacing;
        int end = position == state.getItemCount() - 1 && includeEndEdge ? edgeSpacing : 0;
        if (orientation == 0) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }
}
