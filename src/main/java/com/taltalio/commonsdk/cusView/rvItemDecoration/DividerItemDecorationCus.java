/*
 * Draws a divider under each item when vertical, or to its right otherwise, for every item except
 * the adapter's last, using the theme's listDivider drawable unless setDrawable replaces it.
 * getItemOffsets reserves the divider's intrinsic size as bottom or right space on the same items
 * onDraw paints, so the two must agree on which item is skipped. With no drawable, neither space
 * nor drawing is added.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线：与 DividerItemDecoration 相同，但最后一项后面不画
 */
public class DividerItemDecorationCus extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;

    public DividerItemDecorationCus(Context context, int orientation) {
        this.orientation = orientation;
        // Reads android:listDivider from the context's theme; the result may be null, which both
        // callbacks treat as no divider.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Only the item at the last adapter index goes without a divider.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            if (orientation == DividerItemDecoration.VERTICAL) {
                int top = child.getBottom();
                // In a vertical list the divider starts at the child's bottom edge and spans the
                // parent's width minus its horizontal padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                // The horizontal case mirrors it: starts at the child's right edge and spans the
                // height minus the vertical padding.
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Empty offsets for the last item match onDraw skipping it.
        if (divider == null || parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
        } else if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
