/*
 * Adds spacing between the items of a single-column or single-row RecyclerView list. The first
 * item gets an edgeTop offset before it, each later item gets spacing before it, and the last item
 * also gets edgeBottom after it. When isHor is true, the same values go to the left and right
 * offsets instead of top and bottom. The shorter constructors fill any missing edge with 0 and any
 * missing spacing with the dp_m_15 dimension resource.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class DGJReduceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int edgeTop = 0;
    private int edgeBottom = 0;
    private boolean isHor = false;//竖向排版
    /**
     * Main constructor; every other constructor delegates to it.
     */
    public DGJReduceItemDecoration(int spacing ,int edgeTop ,int edgeBottom,boolean isHor){
        this.spacing = spacing;
        this.edgeTop = edgeTop;
        this.edgeBottom = edgeBottom;
        this.isHor = isHor;
    }

    public DGJReduceItemDecoration(int spacing ){
        this(spacing,0,0,false);
    }

    public DGJReduceItemDecoration(int spacing ,int edgeTop ,int edgeBottom){
        this(spacing,edgeTop,edgeBottom,false);
    }

    public DGJReduceItemDecoration(int spacing ,int edgeTop ){
        this(spacing,edgeTop,0,false);
    }

    public DGJReduceItemDecoration(boolean isHor) {
        this((int) ResUtils.parseDimen(R.dimen.dp_m_15),0,0,isHor);
    }

    public DGJReduceItemDecoration() {
        this((int) ResUtils.parseDimen(R.dimen.dp_m_15),0,0,false);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example, vertical, three items, spacing 10, edgeTop 5, edgeBottom 20: position 0 gets
        // top 5, position 1 gets top 10, and position 2 gets top 10 and bottom 20.
        int position = parent.getChildAdapterPosition(view);
        // The item count from the layout state is used to recognise the last position.
        int itemCount = state.getItemCount();
        if(isHor){
            // A single-item list takes this branch, so it gets both edgeTop and edgeBottom.
            if (position == 0) {
                outRect.left = edgeTop;
                outRect.right = position == itemCount - 1 ? edgeBottom : 0;
            }else if (position < (itemCount-1)) {
                outRect.left = spacing;
            }else {
                outRect.left = spacing;
                outRect.right = edgeBottom;
            }
        }else{
            Log.d("dec", "getItemOffsets: "+position);
            if (position == 0) {//首个item只留顶部边距
                outRect.top = edgeTop;
                outRect.bottom = position == itemCount - 1 ? edgeBottom : 0;
            }else if (position < (itemCount-1)) {//底部和顶部分割线 间距一致
                outRect.top = spacing;
            }else {//末尾item 留出距离底部的padding
                outRect.top = spacing;
                outRect.bottom = edgeBottom;
            }
        }
    }
}
