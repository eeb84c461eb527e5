/*
 * Shows live-status filter tabs and tracks one selected index, drawn with a red background and
 * white text while the rest are light grey with dark text. setSelectPosition updates the index,
 * redraws every row and reports the selected item to an optional listener; getSelectItem reads the
 * same index.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

public class ZbStatusListAdapter extends BaseQuickAdapter<ETLive.Status, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is selected before any call to setSelectPosition.
     */
    private int selectPosition = 0;

    public ZbStatusListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETLive.Status entity) {
        RoundTextView title = holder.getView(R.id.iv_txt);
        // Compared with the holder's adapter position, so each rebind recolours the row to match
        // the current selection.
        if (selectPosition == holder.getAdapterPosition()) {
            title.setText(EmptyUtils.ifNullOrEmpty(entity.name));
            title.setRtBackgroundColor(ResUtils.parseColor(com.taltalio.commonsdk.R.color.colorFD463B));
            title.setTextColor(ResUtils.parseColor(R.color.colorWhite));
        } else {
            title.setText(EmptyUtils.ifNullOrEmpty(entity.name));
            title.setTextColor(ResUtils.parseColor(R.color.color333333));
            title.setRtBackgroundColor(ResUtils.parseColor(com.taltalio.commonsdk.R.color.colorF8F8F8));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
        if (getOnSelectListener() != null) {
            // A negative position reports null, letting callers clear the selection; any other
            // value is looked up in the data list directly.
            getOnSelectListener().onSelect(getSelectPosition() < 0 ? null : getData().get(getSelectPosition()));
        }
    }

    public ETLive.Status getSelectItem() {
        return getItem(getSelectPosition());
    }

    public interface OnSelectListener {
        void onSelect(ETLive.Status entity);
    }

    private OnSelectListener onSelectListener;

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
