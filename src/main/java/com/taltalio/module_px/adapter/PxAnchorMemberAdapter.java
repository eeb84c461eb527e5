/*
 * Shows each group member's avatar, built from their portrait id, with a selection marker visible
 * only when the member's hand flag is 1.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETGroupInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_px.R;

public class PxAnchorMemberAdapter extends BaseQuickAdapter<ETGroupInfo.GroupInfoVo, BaseViewHolder> {
    public PxAnchorMemberAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETGroupInfo.GroupInfoVo iem) {
        RoundedImageView img = helper.getView(R.id.anchor_member);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(iem.getPortraitId()), img);
        if(iem.getIsHand()==1){
            helper.setVisible(R.id.iv_avatar_select, true);
        }else{
            // Hidden explicitly so a recycled holder does not keep the marker from a member whose
            // flag was 1.
            helper.setGone(R.id.iv_avatar_select, true);
        }
    }
}
