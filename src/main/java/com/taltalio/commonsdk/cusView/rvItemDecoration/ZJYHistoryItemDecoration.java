/*
 * Gives each item half the spacing above and below, so neighbouring items are separated by the
 * full spacing; with integer division, an odd spacing of 5 yields 2 + 2.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ZJYHistoryItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ZJYHistoryItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
    }
}
