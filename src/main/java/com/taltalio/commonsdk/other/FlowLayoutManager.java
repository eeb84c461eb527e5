/*
 * RecyclerView LayoutManager that lays out every item in one pass, filling rows left to right and
 * wrapping when an item would pass the right padding edge. onLayoutChildren records the total
 * content height. scrollVerticallyBy keeps verticalOffset between zero and that height minus the
 * view height, shifting the children that are already laid out. Because all items are attached at
 * once, none are recycled while scrolling.
 */
package com.taltalio.commonsdk.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排，排不下换行；setScoll(false) 时不可竖向滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean canScroll = true;
    /**
     * Current scroll distance from the top in px, subtracted from each child's top during layout.
     */
    private int verticalOffset;
    /**
     * Content height including top and bottom padding, as found by the last layout pass; zero when
     * there are no items.
     */
    private int totalHeight;

    public void setScoll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All children are scrapped, so each pass rebuilds the whole list from position 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            // The line wraps only when the row already holds an item (x > left), so an item wider
            // than the row gets a row of its own instead of leaving an empty line. E.g. right edge
            // 300, x 220 and fullW 100 give 320 > 300, so the item starts a new line.
            if (x + fullW > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - verticalOffset,
                    x + lp.leftMargin + w, y + lp.topMargin + h - verticalOffset);
            x += fullW;
            // A row is as tall as its tallest item plus that item's vertical margins.
            lineHeight = Math.max(lineHeight, h + lp.topMargin + lp.bottomMargin);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // If the data shrank, the offset is pulled back so the content is not left scrolled past
        // its end; e.g. offset 500 with maxOffset 200 moves the children down by 300.
        int maxOffset = Math.max(0, totalHeight - getHeight());
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // The target is clamped to 0..maxOffset; e.g. offset 180, dy 50 and maxOffset 200 give
        // 200, so 20 is consumed and returned, telling RecyclerView the rest went unused.
        int target = Math.max(0, Math.min(maxOffset, verticalOffset + dy));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        // The sign is flipped because scrolling down means moving the children up.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
