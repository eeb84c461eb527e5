/*
 * Binds the top-level comments of a discussion: content, author name with an unknown-user
 * fallback, display time, reply count and avatar. The reply count controls both the small reply
 * number and whether the reply-list row shows at all. The more button shows on every comment when
 * the viewer is not a student. For a student it shows only on comments whose creator id equals the
 * current user id.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 互动讨论--主贴评论
 */

public class WtActivityCommentAdapter extends BaseQuickAdapter<ETActivityDiscussCommentDetails, BaseViewHolder> {

    private Context context;
    private boolean isStudent;
    private int branchLayoutResId;
    public WtActivityCommentAdapter(int cellLayoutResId, int branchLayoutResId, Context context) {
        super(cellLayoutResId);
        this.context=context;
        this.branchLayoutResId=branchLayoutResId;
    }

    /**
     * Read on each bind, so call it before data is shown or refresh afterwards.
     */
    public void setStudent(boolean loginType) {
        isStudent = loginType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETActivityDiscussCommentDetails item) {
        helper.setText(R.id.item_comment_connect, EmptyUtils.ifNullOrEmpty(item.getContent(), ""));
        // With zero replies the reply number is left empty instead of showing 0.
        if (item.getCommentNumReplyNum()==0){
            helper.setText(R.id.item_comment_reply, EmptyUtils.ifNullOrEmpty("",""));
        }else {
            helper.setText(R.id.item_comment_reply, EmptyUtils.ifNullOrEmpty((item.getCommentNumReplyNum())+"",""));
        }
        helper.setText(R.id.item_comment_name, EmptyUtils.ifNullOrEmpty(item.getFullName(),"未知用户"));
        helper.setText(R.id.item_comment_list_num, "共" + EmptyUtils.ifNullOrEmpty((item.getCommentNumReplyNum()) + "", "") + "条回复");
        helper.setText(R.id.item_comment_time, EmptyUtils.ifNullOrEmpty(item.getShowTime(), ""));
        RelativeLayout rl = helper.getView(R.id.item_comment_list_rl);
        // The 共N条回复 row is hidden when there are no replies, so its zero count never shows.
        if (item.getCommentNumReplyNum()==0){
            rl.setVisibility(View.GONE);
        }else {
            rl.setVisibility(View.VISIBLE);
        }
        View deleteTag = helper.getView(R.id.item_comment_more);
        if (isStudent) {
            if (!UserManager.getInstance().getCurrentUserId().equals(item.getCreateUserId())) {
                deleteTag.setVisibility(View.GONE);
            }else {
                deleteTag.setVisibility(View.VISIBLE);
            }
        }else {
            deleteTag.setVisibility(View.VISIBLE);
        }
        ImageView headIcon = helper.getView(R.id.item_comment_head);
        // Uses the context passed to the constructor, not the adapter's own getContext().
        ImageManager.getInstance().displayImageDefaultHeader(context,item.getPortraitId(),headIcon);
    }
}
