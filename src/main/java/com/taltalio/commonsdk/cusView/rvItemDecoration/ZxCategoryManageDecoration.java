/*
 * Adds bottom padding to the last adapter item only, and leaves every other item with the default
 * offsets.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class ZxCategoryManageDecoration extends RecyclerView.ItemDecoration {
    private int bt;

    public ZxCategoryManageDecoration(int bt) {
        this.bt = bt;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // count holds the index of the last item in the adapter.
        int count = state.getItemCount() - 1;
        int viewH = SizeUtils.getMeasuredHeight(view);
        if (pos == count) {
            // The bottom offset is bt minus the item's measured height plus dp_15. Example: bt
            // 600, height 100 and dp_15 resolving to 45 give 545.
            outRect.bottom = (int) (bt - viewH + ResUtils.parseDimen(R.dimen.dp_15));
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
