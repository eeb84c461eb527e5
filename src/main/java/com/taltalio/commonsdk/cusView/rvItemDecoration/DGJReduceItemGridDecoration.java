/*
 * Gives every count-th item in adapter order a left offset of spacing and gives all other items
 * none. In a grid of count columns filled row by row, this shifts only the last item of each row.
 * Only the left edge is set, and count must be non-zero or the modulo throws.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DGJReduceItemGridDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int count = 0;//一行几个
    private static final String TAG = "DGJReduceItemGridDecoration";
    public DGJReduceItemGridDecoration(int spacing ,int count){
        this.spacing = spacing;
        this.count = count;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // With count 3, positions 2, 5 and 8 give (position+1) % 3 == 0 and get the spacing.
        int i = (position+1) % count;
        if(i == 0) {
            outRect.left = spacing;
            Log.d(TAG, "yes: "+spacing);
        }else{
            outRect.left = 0;
            Log.d(TAG, "no: ");
        }
    }
}
