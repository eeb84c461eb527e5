/*
 * Binds each group member to a row of the live-stream member list: avatar, name, and a connect
 * icon and a mute icon chosen from the item's flags. Two adapter-wide flags, set through the
 * setters, then decide which action icons show. Both flags are read only at bind time, so changing
 * them affects only rows bound afterwards unless the caller refreshes the adapter.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETGroupInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

/**
 * 直播成员列表 adapter
 */
public class ZBMemberListAdapter extends BaseQuickAdapter<ETGroupInfo.GroupInfoVo, BaseViewHolder> {

    /***
     * 是否允许选择
     */
    private final boolean enableSelect;

    /***
     * 是否是观众
     */
    private boolean isAudience;

    /**
     * Adapter-wide flag; when true, convert hides the mute and invite icons on every row.
     */
    private boolean isEvenChat;

    public ZBMemberListAdapter(int layoutResId) {
        this(layoutResId, false);
    }

    public ZBMemberListAdapter(int layoutResId, boolean enableSelect) {
        super(layoutResId);
        this.enableSelect = enableSelect;
    }

    public void setAudience(boolean audience) {
        isAudience = audience;
    }

    public void setEvenChat(boolean evenChat) {
        isEvenChat = evenChat;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETGroupInfo.GroupInfoVo item) {
        RoundedImageView img = helper.getView(R.id.item_anchor_head);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.getPortraitId()), img);
        helper.setText(R.id.item_anchor_name, item.getHumanName());

        //刷新连麦头像
        if (item.getIsConnect() == 1) {
            // Only an isConnect value of exactly 1 picks the _no icon; any other value, 0
            // included, picks the plain one.
            helper.setImageDrawable(R.id.item_anchor_lm, ResUtils.parseDrawable(R.drawable.ic_zb_member_list_fy_lm_no));
        } else {
            helper.setImageDrawable(R.id.item_anchor_lm, ResUtils.parseDrawable(R.drawable.ic_zb_member_list_fy_lm));
        }

        //刷新禁言
        if (item.getIsBanSpeech() == 1) {
            // Only an isBanSpeech value of exactly 1 picks the _no icon; any other value picks the
            // plain one.
            helper.setImageDrawable(R.id.item_anchor_discuss, ResUtils.parseDrawable(R.drawable.ic_zb_member_list_fy_no));
        } else {
            helper.setImageDrawable(R.id.item_anchor_discuss, ResUtils.parseDrawable(R.drawable.ic_zb_member_list_fy));
        }

        // Both branches are needed because rows are recycled: icons hidden for an earlier item
        // must be shown again when the flag is off.
        if (isEvenChat) {
            helper.setGone(R.id.item_anchor_discuss, true);
            helper.setGone(R.id.item_anchor_invite_member, true);
        } else {
            helper.setVisible(R.id.item_anchor_discuss, true);
            helper.setVisible(R.id.item_anchor_invite_member, true);
        }

        // Runs after the even-chat branch, so for audiences all three action icons end up hidden
        // whatever isEvenChat set.
        if (isAudience) {
            helper.setGone(R.id.item_anchor_discuss, true);
            helper.setGone(R.id.item_anchor_invite_member, true);
            helper.setGone(R.id.item_anchor_lm, true);
        }
    }
}
