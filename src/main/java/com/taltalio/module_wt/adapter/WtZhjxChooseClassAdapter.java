/*
 * Lists classes to choose from through ZJYListAdapter, showing each class name and swapping the
 * select icon by the item's check flag. Redrawing after a change to that flag is up to the caller.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

public class WtZhjxChooseClassAdapter extends ZJYListAdapter<EtScoreWeightBaseList.ScoreWeightClassVosBean> {
    public WtZhjxChooseClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtScoreWeightBaseList.ScoreWeightClassVosBean data) {
        helper.setText(R.id.item_chooseclass_type_name, data.className);
        // The "up_sel" drawable marks a checked class and the "down" drawable an unchecked one.
        if (data.isCheck()) {
            helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
        } else {
            helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
        }
    }
}
