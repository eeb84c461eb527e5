/*
 * Shows a list of category labels in which one position is marked as selected, with white text on
 * a rounded colorFC3F33 background. The other labels get color888888 text on colorF5F5F5. The
 * adapter keeps the selected index itself: convert compares it with each holder's adapter
 * position, and setSelectPosition rebinds only the old and new cells.
 */
package com.taltalio.module_quanzi.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETQzLabel;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_quanzi.R;

/**
 * <p>@Description:     圈子广场 -> 圈子 标签列表适配器</p>
 */

public class QZGCQzLabelListAdapter extends BaseQuickAdapter<ETQzLabel, BaseViewHolder> {

    /**
     * Starts at 0, so the first label is selected before any call; oldSelectPosition stays -1
     * until the first setSelectPosition.
     */
    private int selectPosition = 0;
    private int oldSelectPosition = -1;

    public QZGCQzLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETQzLabel item) {
        RoundTextView roundTextView = helper.getView(R.id.iv_label);
        roundTextView.setText(EmptyUtils.ifNullOrEmpty(item.categoryName));
        if (getSelectPosition() == helper.getAdapterPosition()) {
            roundTextView.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            roundTextView.setBackground(getSelectBackground());
        } else {
            roundTextView.setTextColor(ResUtils.parseColor(R.color.color888888));
            roundTextView.setBackground(getUnSelectBackground());
        }
    }

    /**
     * Reads the selected item's categoryId; with an empty list, or any list shorter than
     * selectPosition + 1, get throws IndexOutOfBoundsException.
     */
    public String getSelectPositionId() {
        return getData().get(getSelectPosition()).categoryId;
    }

    /**
     * Changes the index without notifying, so cells already on screen keep their old look until
     * they are rebound.
     */
    public void setDefaultPosition(int position) {
        selectPosition = position;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * The old index is saved before it is overwritten so that both cells can be refreshed; moving
     * from 0 to 2 rebinds positions 0 and 2.
     */
    public void setSelectPosition(int selectPosition) {
        this.oldSelectPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(this.selectPosition);
    }

    /**
     * Builds a new drawable on each call, so no two bound cells share an instance.
     */
    private GradientDrawable getSelectBackground() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(ResUtils.parseColor(R.color.colorFC3F33));
        normalDrawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_20));
        return normalDrawable;
    }

    private GradientDrawable getUnSelectBackground() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(ResUtils.parseColor(R.color.colorF5F5F5));
        normalDrawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_20));
        return normalDrawable;
    }
}
