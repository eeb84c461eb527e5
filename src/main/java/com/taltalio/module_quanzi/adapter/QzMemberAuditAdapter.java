/*
 * Binds rows of join requests with name, unit, avatar and two action labels whose look depends on
 * ifAudit. Code "0" shows both labels, with the right one reading "拒绝". Codes "1" and "2" hide the
 * left label and turn the right one into a status reading "已同意" or "已拒绝".
 */
package com.taltalio.module_quanzi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPAuditMemberList;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_quanzi.R;

public class QzMemberAuditAdapter extends BaseQuickAdapter<ETRPAuditMemberList, BaseViewHolder> {

    public QzMemberAuditAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETRPAuditMemberList item) {
        helper.setText(R.id.item_member_audit_name, item.getMemberName());
        helper.setText(R.id.item_memeber_audit_university, item.getUnitName());
        ImageView imageView = helper.getView(R.id.item_member_audit_head);
        // The avatar goes through DGJUrlUtils.parseHeaderImageUrl, not the parseImageUrlWithS used
        // by the member list.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.getMemberAvatar()), imageView);
        TextView right=helper.getView(R.id.item_member_audit_right);
        TextView left=helper.getView(R.id.item_member_audit_left);
        //未审核
        if("0".equals(item.getIfAudit())){
            //拒绝
            right.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
            right.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stoke_conner_fcf3ff));
            right.setText("拒绝");

            // The left label keeps the text from the layout; only its colours and visibility
            // change here.
            left.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            left.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stoke_conner_fcf3ff_solid_red));
            left.setVisibility(View.VISIBLE);
        }
        else if("1".equals(item.getIfAudit())){
            left.setVisibility(View.GONE);
            right.setTextColor(getContext().getResources().getColor(R.color.color888888));
            right.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stoke_conner_f7f7f7));
            right.setText("已同意");
        }
        // A plain if rather than else-if; because ifAudit holds one value at a time, at most one
        // branch styles the row, and any other value, including null, matches no branch.
        if("2".equals(item.getIfAudit())){
            left.setVisibility(View.GONE);
            right.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
            right.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stoke_conner_f7f7f7));
            right.setText("已拒绝");
        }
    }
}
