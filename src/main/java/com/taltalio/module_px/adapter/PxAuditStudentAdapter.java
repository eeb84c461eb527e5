/*
 * Binds a student's class application row and switches its controls by state. Rows with an audit
 * reason are treated as rejected: they show the reason and hide both action buttons and the
 * checkbox. Rows without one show either the checkbox, in batch mode, or the two action buttons,
 * so isBatch must be set before rows are bound for a mode change to appear.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClassExamineDto;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

public class PxAuditStudentAdapter extends BaseQuickAdapter<ETClassExamineDto.ClassExamineDtoList, BaseViewHolder> {
    public PxAuditStudentAdapter(int layoutId) {
        super(layoutId);
    }

    public boolean isBatch() {
        return isBatch;
    }

    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    /**
     * Read only in convert, so changing it leaves rows already bound unchanged until they bind
     * again.
     */
    private boolean isBatch = false;

    @Override
    protected void convert(BaseViewHolder helper, ETClassExamineDto.ClassExamineDtoList item) {
        helper.setText(R.id.item_class_name, EmptyUtils.ifNullOrEmpty(item.getFullName()));
        helper.setText(R.id.item_class_university, EmptyUtils.ifNullOrEmpty(item.getOrganizationName()));

        // The check image is set on every row, even where the checkbox ends up hidden.
        if (item.isCheck()) {
            helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
        } else {
            helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
        }

        if (EmptyUtils.isNullOrEmpty(item.getAuditReason())) {
            helper.setGone(R.id.item_class_del_reason,true);

            // Overwritten by the isBatch branch just below.
            helper.setVisible(R.id.item_audit_left,true);
            helper.setVisible(R.id.item_audit_right,true);
            // Batch mode swaps the per-row buttons for a checkbox so several rows can be chosen at
            // once.
            if(isBatch){
                helper.setVisible(R.id.iv_select, true);
                helper.setGone(R.id.item_audit_left, true);
                helper.setGone(R.id.item_audit_right, true);
            }else{
                helper.setGone(R.id.iv_select, true);
                helper.setVisible(R.id.item_audit_left, true);
                helper.setVisible(R.id.item_audit_right, true);
            }

        } else {

            // The reason is non-empty on this branch, so the fallback inside never applies.
            helper.setText(R.id.item_class_del_reason, "驳回原因:" + EmptyUtils.ifNullOrEmpty(item.getAuditReason()));
            helper.setVisible(R.id.item_class_del_reason,true);

            helper.setGone(R.id.item_audit_left, true);
            helper.setGone(R.id.item_audit_right, true);
            helper.setGone(R.id.iv_select, true);
        }

        ImageView imageView = helper.getView(R.id.item_class_head);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseImageUrl(item.getPortraitId()), imageView);
    }
}
