/*
 * Computes spacing for each item of a sectioned grid RecyclerView: header items are skipped and
 * content items are placed by their 1-based position within their section. Vertical offsets depend
 * on whether the item sits in the first, last or a middle row. Horizontal offsets split the column
 * gap so that the offsets of neighbouring cells add up to the full spacing. The top and bottom
 * edge setters only change first-row padding, and getItemOffsets reads them again on every layout
 * pass.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.taltalio.commonsdk.entity.DGJSectionEntity;

public class GridSectionSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int topBottomSpacing;
    private int leftRightSpacing;
    private int topBottomEdgeSpacing;
    private int leftRightEdgeSpacing;
    private boolean includeEdge;
    private boolean includeTopBottomEdge;
    private boolean includeLeftRightEdge;
    private boolean includeTopEdge = true;
    private boolean includeBottomEdge = true;


    public GridSectionSpacingItemDecoration(int spanCount, int leftRightSpacing, int topBottomSpacing, int topBottomEdgeSpacing, boolean includeEdge, boolean includeTopBottomEdge, boolean includeLeftRightEdge) {
        this.spanCount = spanCount;
        this.topBottomSpacing = topBottomSpacing;
        this.leftRightSpacing = leftRightSpacing;
        this.topBottomEdgeSpacing = topBottomEdgeSpacing;
        this.includeEdge = includeEdge;
        this.includeTopBottomEdge = includeTopBottomEdge;
        this.includeLeftRightEdge = includeLeftRightEdge;
    }

    public GridSectionSpacingItemDecoration(int spanCount, int leftRightSpacing, int topBottomSpacing, boolean includeEdge) {
        this(spanCount, leftRightSpacing, topBottomSpacing, topBottomSpacing, includeEdge, true, true);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition;
        int columnPos;

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
        // The column count is read from the GridLayoutManager here, so the spanCount passed to the
        // constructor does not affect these offsets.
        int spanCount = gridLayoutManager.getSpanCount();
        DGJSectionEntity item = (DGJSectionEntity) adapter.getItem(parent.getChildAdapterPosition(view));
        // Headers return with no offsets.
        if (item.isHeader()) {
            return;
        }
        // localCurrentPosition is treated as 1-based, so the first item in a section becomes index
        // 0.
        itemPosition = item.localCurrentPosition - 1;
        columnPos = itemPosition % spanCount;

        if (itemPosition < spanCount) {//第一行

            if (includeEdge && includeTopBottomEdge && includeTopEdge) {
                outRect.top = topBottomEdgeSpacing;
            }
            // The bottom gap is half the spacing only when the non-header items reach past one
            // row; a single-row grid gets the edge spacing instead.
            if (parent.getAdapter().getItemCount() - item.headerNumber > spanCount) {
                outRect.bottom = topBottomSpacing / 2;
            } else {
                if (includeEdge && includeTopBottomEdge && includeBottomEdge) {
                    outRect.bottom = topBottomEdgeSpacing;
                }
            }
        } else if (itemPosition >= (Math.ceil((parent.getAdapter().getItemCount() - item.headerNumber) / (double) spanCount) - 1) * spanCount) {//最后一行
            outRect.top = topBottomSpacing / 2;
            if (includeEdge && includeTopBottomEdge) {
                outRect.bottom = topBottomEdgeSpacing;
            }
        } else {
            outRect.top = topBottomSpacing / 2;
            outRect.bottom = topBottomSpacing / 2;
        }

        if (includeEdge && includeLeftRightEdge) {
            // With spacing 12 and 3 columns, the left/right offsets are 12/4, 8/8 and 4/12, so
            // every gap and both outer edges are 12.
            outRect.left = leftRightSpacing - columnPos * leftRightSpacing / spanCount;
            outRect.right = (columnPos + 1) * leftRightSpacing / spanCount;
        } else {
            // With spacing 12 and 3 columns, the left/right offsets are 0/8, 4/4 and 8/0, so inner
            // gaps are 12 and the outer edges are 0.
            outRect.left = columnPos * leftRightSpacing / spanCount;
            outRect.right = leftRightSpacing - (columnPos + 1) * leftRightSpacing / spanCount;
        }

    }

    public void setIncludeTopEdge(boolean includeTopEdge) {
        this.includeTopEdge = includeTopEdge;
    }

    public void setIncludeBottomEdge(boolean includeBottomEdge) {
        this.includeBottomEdge = includeBottomEdge;
    }
}
