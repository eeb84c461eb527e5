/*
 * Binds class rows showing the class name, a selected/total count and a three-state selection
 * icon. The selected count comes from the SelectEveryList singleton, keyed by class id.
 * setSearchTag stores search state that convert does not read.
 */
package com.taltalio.module_message.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.module_message.R;
import com.taltalio.module_message.bean.SelectEveryList;

public class NotificationWtSelectTargetAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {

    private boolean isSearch = false;
    private String searchContent = "";

    public NotificationWtSelectTargetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @BindView(R.id.iv_select_num_of_class)
    TextView ivSelectNumOfClass;

    @Override
    protected void convert(BaseViewHolder helper, ETClass etc) {
        helper.setText(R.id.iv_sel_target_name, etc.className);
        // The selected count is looked up on each call, so the text reflects the singleton's
        // current state, e.g. "3/40".
        helper.setText(R.id.iv_select_num_of_class, SelectEveryList.getInstance().getSelectNumofClass(etc.id) + "/" + etc.studentNum);
        // A class counts as partly selected when 0 < selected < studentNum and gets the middle
        // icon whatever its flag says. At 0 or at the full count, such as 40 of 40, the isSelected
        // flag decides instead.
        if (SelectEveryList.getInstance().getSelectNumofClass(etc.id) < etc.studentNum && SelectEveryList.getInstance().getSelectNumofClass(etc.id) > 0) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_mid);
        } else {
            // Flags other than 1 or 0 leave the icon unchanged.
            if (etc.isSelected == 1) {
                helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_sel);
            } else if (etc.isSelected == 0) {
                helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_unsel);
            }
        }
    }

    public void setSearchTag(String searchContent) {
        isSearch = true;
        this.searchContent = searchContent;
    }
}
