/*
 * Binds comment list rows: content, reply and like counts, sender name, time, a like icon set by
 * status, and an avatar. The "more" button's visibility depends on the role code set through
 * setShenfen, the comment's author and the id set through setCreateId. The reply-summary block
 * appears only when the comment has replies.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtCommentAdapter extends BaseQuickAdapter<ETTeachCommentInfo, BaseViewHolder> {

    private Context context;

    private String shenfen;

    public void setShenfen(String shenfen) {
        this.shenfen = shenfen;
    }

    private String createId;

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public WtCommentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETTeachCommentInfo item) {
        holder.setText(R.id.item_comment_connect, EmptyUtils.ifNullOrEmpty(item.getReplyContent(),""));
        // Adding "" turns the number into text, so 0 shows as "0".
        holder.setText(R.id.item_comment_reply, EmptyUtils.ifNullOrEmpty(item.getReplyNumber()+"",""));
        holder.setText(R.id.item_comment_zan, EmptyUtils.ifNullOrEmpty(item.getFabulousNumber()+"",""));

        // A missing sender name shows as "未知用户" (unknown user).
        holder.setText(R.id.item_comment_name, EmptyUtils.ifNullOrEmpty(item.getFromUserName(),"未知用户"));
        // Three replies give "共3条回复", meaning three replies in total.
        holder.setText(R.id.item_comment_list_num, "共" + EmptyUtils.ifNullOrEmpty(item.getReplyNumber()+"","") + "条回复");
        holder.setText(R.id.item_comment_time, EmptyUtils.ifNullOrEmpty(item.getShowTime(),""));
        TextView zan = holder.getView(R.id.item_comment_zan);
        // Status 1 shows the liked icon and any other value the unliked one. setBounds is needed
        // because setCompoundDrawables draws with the drawable's own bounds.
        if (item.getFabulousStatus() == 1) {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.ic_cricle_like);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            zan.setCompoundDrawables(nav_up, null, null, null);
        } else {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.ic_like_unselect);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            zan.setCompoundDrawables(nav_up, null, null, null);
        }
        // In role "0", another user's comment hides the button unless the current user equals
        // createId. For example, with user U, author V and createId U it stays visible. Any other
        // role, or the user's own comment, always shows it.
        if("0".equals(shenfen)&&!UserManager.getInstance().getCurrentUserId().equals(item.getFromUserId())){
            holder.getView(R.id.item_comment_more).setVisibility(View.GONE);
            if(UserManager.getInstance().getCurrentUserId().equals(createId)){
                holder.getView(R.id.item_comment_more).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getView(R.id.item_comment_more).setVisibility(View.VISIBLE);
        }
        ImageView head = holder.getView(R.id.item_comment_head);
        ImageManager.getInstance().displayImageDefaultHeader(context,item.getPortraitId(),head);
        RelativeLayout list = holder.getView(R.id.item_comment_list_rl);
        // With zero replies the whole block is hidden. Otherwise both the block and its count text
        // are shown.
        if(item.getReplyNumber()==0){
            list.setVisibility(View.GONE);
        }else {
            holder.setGone(R.id.item_comment_list_num, false);
            list.setVisibility(View.VISIBLE);
        }
    }
}
