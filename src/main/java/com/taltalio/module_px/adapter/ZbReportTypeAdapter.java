/*
 * Lists report reasons with a checkbox each and keeps at most one checked by clearing every item's
 * flag before the tapped one is set.
 */
package com.taltalio.module_px.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPTypeList;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class ZbReportTypeAdapter extends BaseQuickAdapter<ETRPTypeList, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param context     unused
     */
    public ZbReportTypeAdapter(int layoutResId, Context context) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, ETRPTypeList type) {
        holder.setText(R.id.item_report_type_name, EmptyUtils.ifNullOrEmpty(type.typeName));
        CheckBox checkBox = holder.getView(R.id.item_report_type_checkbox);
        // Detaching the listener first stops setChecked on a recycled row from firing the previous
        // item's listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(type.isCheck);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 单选：先清除所有选中状态
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).isCheck = false;
                }
                // The tapped item's flag is assigned after the clear-and-refresh so the reset
                // cannot undo it; unchecking therefore leaves nothing selected.
                setList(getData());
                type.isCheck = isChecked;
            }
        });
    }


    /**
     * Every position is its own view type, so RecyclerView reuses a row's holder only for that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
