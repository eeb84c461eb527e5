/*
 * Binds selected-student rows with the full name, a selection icon chosen from the isSelected
 * flag, and an avatar loaded through the shared image manager using the adapter's own context.
 */
package com.taltalio.module_message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_message.R;

public class NotificationWtSelectPersionalTargetAdapter extends BaseQuickAdapter<ETWtStudent, BaseViewHolder> {

    public NotificationWtSelectPersionalTargetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtStudent item) {
        helper.setText(R.id.iv_sel_target_name, item.fullName);
        ImageView iv_student_avatar = helper.getView(R.id.iv_student_avatar);
        // Only flags 1 and 0 choose an icon. Any other value leaves the previous icon on a
        // recycled row.
        if (item.isSelected == 1) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_sel);
        } else if (item.isSelected == 0) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_unsel);
        }
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.portraitId), iv_student_avatar);
    }

}
