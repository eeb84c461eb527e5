/*
 * Binds side-panel modules as rounded text chips, drawing the chip at selectPosition white on red
 * and the others dark on gray. setSelectPosition moves the highlight and redraws the list, while
 * setDefaultPosition only stores the index.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETSideSlipModule;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import org.jetbrains.annotations.NotNull;

public class SideSlipModuleListAdapter extends BaseQuickAdapter<ETSideSlipModule, BaseViewHolder> {
    private int selectPosition = 0;

    public SideSlipModuleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETSideSlipModule item) {
        RoundTextView iv_module_text = holder.getView(R.id.iv_module_text);
        iv_module_text.setText(EmptyUtils.ifNullOrEmpty(item.name));
        if (getSelectPosition() == holder.getAdapterPosition()) {
            iv_module_text.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            iv_module_text.setRtBackgroundColor(ResUtils.parseColor(R.color.colorFC3F33));
        } else {
            iv_module_text.setTextColor(ResUtils.parseColor(R.color.color333333));
            iv_module_text.setRtBackgroundColor(ResUtils.parseColor(R.color.colorE5E5E5));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns null on an empty list; otherwise it returns the item at the selected index, which is
     * index 0 right after construction.
     */
    public ETSideSlipModule getSelectData() {
        if (getData().size() > 0) {
            return getItem(getSelectPosition());
        }
        return null;
    }

    /**
     * No notifyDataSetChanged call here, so the new highlight appears only the next time rows are
     * bound.
     */
    public void setDefaultPosition(int position){
        this.selectPosition = position;
    }
}
