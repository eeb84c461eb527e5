/*
 * Binds each reply to one text line made of the replier's full name, a colon and the reply
 * content.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.module_px.R;

/**
 * 评论回复列表
 */
public class PxCommentReplyAdapter extends BaseQuickAdapter<ETDiscussComment, BaseViewHolder> {
    private String fromUserId;
    public PxCommentReplyAdapter(int layoutResId, String fromUserId) {
        super(layoutResId);
        this.fromUserId=fromUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETDiscussComment item) {
        // String concatenation renders a null name or content as the text null rather than
        // failing; for example, name A with content ok gives A:ok.
        CharSequence charTextConnect = item.getFullName() + ":" + item.getCommentContent();
        helper.setText(R.id.item_cricle_reply_connect, charTextConnect);
    }
}
