/*
 * Sets only the top offset. Items after the first count positions, which lie below the first row
 * of a count-column grid filled row by row, get spacing above them, and the first row gets 0.
 * count must be non-zero, because (position+1) % count is computed on every call.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DGJReduceItemGridDecoration3 extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int count = 0;//一行几个
    private static final String TAG = "DGJReduceItemGridDecoration";
    public DGJReduceItemGridDecoration3(int spacing ,int count){
        this.spacing = spacing;
        this.count = count;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        int i = (position+1) % count;
        // With count 2 and spacing 8, positions 0 and 1 get top 0 and positions 2 onward get top
        // 8.
        if(position<count){
            outRect.top = 0;
        }else{
            outRect.top = spacing;
        }
    }
}
