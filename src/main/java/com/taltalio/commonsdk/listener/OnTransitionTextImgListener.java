/*
 * Tab indicator transition that, on top of the library's text color and size change, swaps the
 * icon above each tab's text between selected and unselected drawables. setColor and setSize are
 * overridden only to return this type, so calls chain with setImage. The TextView is looked up by
 * R.id.iv_msg in each tab view.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.taltalio.commonsdk.R;

import java.util.List;

/**
 * 指示器标签（iv_msg）颜色渐变，可选：选中/未选中时文字上方的图标
 */
public class OnTransitionTextImgListener extends OnTransitionTextListener {
    private List<Integer> selectImages;
    private List<Integer> unSelectImages;

    @Override
    public OnTransitionTextImgListener setColor(int selectColor, int unSelectColor) {
        super.setColor(selectColor, unSelectColor);
        return this;
    }

    @Override
    public OnTransitionTextImgListener setSize(float selectSize, float unSelectSize) {
        super.setSize(selectSize, unSelectSize);
        return this;
    }

    public OnTransitionTextImgListener setImage(List<Integer> selectImages, List<Integer> unSelectImages) {
        this.selectImages = selectImages;
        this.unSelectImages = unSelectImages;
        return this;
    }

    @Override
    public TextView getTextView(View tabItemView, int position) {
        return tabItemView.findViewById(R.id.iv_msg);
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        super.onTransition(view, position, selectPercent);
        TextView textView = getTextView(view, position);
        // Icons change only when a TextView is found and both lists are set.
        if (textView != null && selectImages != null && unSelectImages != null) {
            // Lists are indexed by tab position, so each needs an entry for every tab or get
            // throws. The switch is hard at the midpoint: at 0.6 the selected icon shows, at 0.5
            // the unselected one.
            int image = selectPercent > 0.5f ? selectImages.get(position) : unSelectImages.get(position);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        }
    }
}
