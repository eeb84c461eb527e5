/*
 * Shows each discussion comment as one line of text that joins the commenter's full name and the
 * comment content with a colon, such as "A:Nice work"; the fromUserId passed in is only stored.
 */
package com.taltalio.module_wt.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.module_wt.R;

public class WtActivityCommentReplyAdapter extends BaseQuickAdapter<ETDiscussComment, BaseViewHolder> {


    private String fromUserId;

    public WtActivityCommentReplyAdapter(@LayoutRes int layoutResId, String fromUserId) {
        super(layoutResId);
        this.fromUserId = fromUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETDiscussComment item) {
        helper.setText(R.id.item_cricle_reply_connect, item.getFullName() + ":" + item.getCommentContent());
    }
}
