/*
 * Spreads column gaps evenly across a grid by giving each item a left/right split whose sum is the
 * same in every column, and adds vertical spacing below rows and optionally above the first.
 * Column and row come from the position divided by spanCount, so every item is assumed to take one
 * span.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表间距：列间距 horizontalSpacing、行间距 verticalSpacing，左右边距 edgeSpacing，
 * 可分别控制首行上方、末行下方的间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int edgeSpacing;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    /**
     * Not final because setIncludeTopEdge may change it; later getItemOffsets calls use the new
     * value.
     */
    private boolean includeTopEdge;
    private final boolean includeBottomEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        // The short form uses horizontalSpacing as the edge spacing too and applies includeEdge to
        // the top and bottom flags.
        this(spanCount, horizontalSpacing, horizontalSpacing, verticalSpacing, includeEdge, includeEdge, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int edgeSpacing, int horizontalSpacing, int verticalSpacing,
                                     boolean includeEdge, boolean includeTopEdge, boolean includeBottomEdge) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.includeTopEdge = includeTopEdge;
        this.includeBottomEdge = includeBottomEdge;
    }

    public void setIncludeTopEdge(boolean includeTopEdge) {
        this.includeTopEdge = includeTopEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spanCount;
        int edge = includeEdge ? edgeSpacing : 0;
        // perItem is each item's total horizontal inset. Example: spanCount 3, edge 12, spacing 12
        // gives (24 + 24) / 3 = 16; columns get left 12, 8, 4 and right 4, 8, 12, so both edges
        // and both gaps are 12. Integer division can leave a pixel uneven when the sum does not
        // divide by spanCount.
        int perItem = (2 * edge + (spanCount - 1) * horizontalSpacing) / spanCount;
        outRect.left = edge + column * (horizontalSpacing - perItem);
        outRect.right = perItem - outRect.left;
        int count = state.getItemCount();
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        outRect.top = row == 0 && includeTopEdge ? verticalSpacing : 0;
        // Every row but the last gets verticalSpacing below it and the last row only with
        // includeBottomEdge, so the space between rows comes entirely from bottoms. Example: 7
        // items in 3 spans make lastRow 2.
        outRect.bottom = row < lastRow || includeBottomEdge ? verticalSpacing : 0;
    }
}
