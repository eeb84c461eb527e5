/*
 * Binds top-level discussion comments and nests each comment's replies in an inner RecyclerView.
 * For each bound row, convert fills the text fields, decides whether the reply block shows, then
 * builds a fresh PxCommentReplyAdapter over that comment's reply list with the branch layout given
 * at construction. The Context passed in serves both the inner layout manager and the avatar load.
 */
package com.taltalio.module_px.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxCommentAdapter extends BaseQuickAdapter<ETDiscussComment, BaseViewHolder> {
    /**
     * Layout for each reply row, handed on to every inner reply adapter.
     */
    private int branchLayoutResId;
    private Context context;
    public PxCommentAdapter(int layoutId, int branchLayoutResId, Context context) {
        super(layoutId);
        this.context = context;
        this.branchLayoutResId = branchLayoutResId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETDiscussComment item) {
        //评论内容
        holder.setText(R.id.item_comment_connect, EmptyUtils.ifNullOrEmpty(item.getCommentContent(),""));
        // isTop 0 hides the pin badge; any other value shows it.
        if(item.getIsTop() == 0){
            //置顶
            holder.setGone(R.id.item_comment_top, true);
        }else{
            holder.setGone(R.id.item_comment_top, false);
        }

        //班级名称
        holder.setText(R.id.item_comment_class, EmptyUtils.ifNullOrEmpty(item.getClassName(),""));
        //回复数量
        holder.setText(R.id.item_comment_reply, EmptyUtils.ifNullOrEmpty(item.getList().size()+"",""));

        //点赞数量
        holder.setText(R.id.item_comment_zan, EmptyUtils.ifNullOrEmpty(item.getThumbsUpNum()+"",""));
        // Falls back to a placeholder name when the comment has no full name.
        holder.setText(R.id.item_comment_name, EmptyUtils.ifNullOrEmpty(item.getFullName(),"未知用户"));
        //内层的回复条数
        holder.setText(R.id.item_comment_list_num, "共"+EmptyUtils.ifNullOrEmpty(item.getTotal()+"","")+"条回复");
        holder.setText(R.id.item_comment_time, EmptyUtils.ifNullOrEmpty(item.getCreateTime(),""));

        RelativeLayout relativeLayout = holder.getView(R.id.item_comment_list_rl);
        // Only a non-null list updates the block's visibility.
        if(item.getList()!= null) {
            // An empty list hides the block; 1 or 2 replies and 3 or more take the same steps
            // below, showing the "N replies" count and the block.
            if (item.getList().size() == 0) {
                relativeLayout.setVisibility(View.GONE);
            } else if (item.getList().size() < 3 && item.getList().size() > 0) {
                holder.setGone(R.id.item_comment_list_num, false);
                relativeLayout.setVisibility(View.VISIBLE);
            } else if (item.getList().size() > 3 || item.getList().size() == 3) {

                holder.setGone(R.id.item_comment_list_num, false);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }

        ImageView imageView = holder.getView(R.id.item_comment_head);
        // The portrait id is passed to the loader as is, without resolving it to a URL first.
        ImageManager.getInstance().displayImageDefaultHeader(context, item.getPortraitId(), imageView);

        RecyclerView recyclerView = holder.getView(R.id.item_comment_list);
        setRecyclerView(recyclerView, item);
    }

    /**
     * Runs on every bind, so each bind gets a new layout manager and adapter instead of reusing
     * the previous ones.
     */
    private void setRecyclerView(RecyclerView recyclerView, ETDiscussComment item){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(getAdapter(item));
    }

    private PxCommentReplyAdapter getAdapter(ETDiscussComment item){
        // Each comment gets its own reply adapter built from branchLayoutResId and the comment's
        // user id, filled with only that comment's replies.
        PxCommentReplyAdapter adapter = new PxCommentReplyAdapter(branchLayoutResId, item.getUserId());
        adapter.setList(item.getList());
        return adapter;
    }
}
