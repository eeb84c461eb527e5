/*
 * Lists classes with name, class count and a checked or unchecked image taken from each ETClass's
 * check flag.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

public class PxChooseClassAdapter extends ZJYListAdapter<ETClass> {

    public PxChooseClassAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass etc) {
        helper.setText(R.id.item_chooseclass_type_name,etc.className);
        helper.setText(R.id.item_chooseclass_type_baifen,etc.classNum);
        // Both branches set the image, so a recycled row always shows its own item's check state.
        if (etc.isCheck()) {
            helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
        } else {
            helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
        }
    }
}
