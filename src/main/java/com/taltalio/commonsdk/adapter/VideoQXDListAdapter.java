/*
 * Lists switchable video options by name, colouring the row text orange when the option is
 * selected and white otherwise.
 */
package com.taltalio.commonsdk.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.SwitchVideoModel;

import java.util.List;

public class VideoQXDListAdapter extends BaseQuickAdapter<SwitchVideoModel,BaseViewHolder> {

    public VideoQXDListAdapter(int layoutResId, List<SwitchVideoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SwitchVideoModel item) {
        holder.setText(R.id.iv_txt, item.getName());
        // Both branches set a colour, so a recycled row never keeps the highlight of the item it
        // showed before.
        if(item.isSelect()){
            holder.setTextColor(R.id.iv_txt, Color.parseColor("#FF7434"));
        } else {
            holder.setTextColor(R.id.iv_txt, Color.parseColor("#FFFFFF"));
        }
    }
}
