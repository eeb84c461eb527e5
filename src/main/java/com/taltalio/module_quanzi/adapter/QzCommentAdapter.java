/*
 * Binds top-level comments of a circle post, each with its text, author name, reply count, time,
 * avatar and a nested list of replies. On every bind, setRecyclerView gives the nested
 * RecyclerView a fresh LinearLayoutManager and a new QzCommentReplyAdapter built from
 * branchLayoutResId and the comment's fromUid. That id lets reply rows tell replies to the comment
 * author apart from replies to others.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCricleCommentList;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;

public class QzCommentAdapter extends BaseQuickAdapter<ETCricleCommentList, BaseViewHolder> {

    private Context context;

    /**
     * Row layout for the nested reply adapter, passed through unchanged.
     */
    private int branchLayoutResId;

    public QzCommentAdapter(int mainLayoutResId,int branchLayoutResId,Context context) {
        super(mainLayoutResId);
        this.context=context;
        this.branchLayoutResId=branchLayoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCricleCommentList item) {
        //设置评论内容
        helper.setText(R.id.item_comment_connect,EmptyUtils.ifNullOrEmpty(item.getCommentMsg(),""));
        //设置姓名
        helper.setText(R.id.item_comment_name,EmptyUtils.ifNullOrEmpty(item.getNickName(),"未知用户"));
        //设置评论几条回复
        helper.setText(R.id.item_comment_list_num,"共"+EmptyUtils.ifNullOrEmpty(item.getReplyNum(),"")+"条回复");
        helper.setText(R.id.item_comment_time,EmptyUtils.ifNullOrEmpty(item.getCommentTime(),""));

        RelativeLayout relativeLayout =helper.getView(R.id.item_comment_list_rl);
        //隐藏 回复
        if(item.getReplyDataList().getReplyList()!=null) {
            if (item.getReplyDataList().getReplyList().size() ==0) {
                relativeLayout.setVisibility(View.GONE);
            } else if (item.getReplyDataList().getReplyList().size() < 3&&item.getReplyList().size()>0) {
                helper.setGone(R.id.item_comment_list_num,true);
                relativeLayout.setVisibility(View.VISIBLE);
            } else if (item.getReplyDataList().getReplyList().size() > 3 ||
                    item.getReplyList().size() == 3) {
                helper.setGone(R.id.item_comment_list_num,false);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }

        ImageView imageView=helper.getView(R.id.item_comment_head);
        // A missing ifAnony, or "1", loads avatarUrl as given; any other value first passes it
        // through DGJUrlUtils.parseImageUrlWithS.
        if (EmptyUtils.isNullOrEmpty(item.getIfAnony()))
        {
            ImageManager.getInstance().displayImageDefaultHeader(context,
                    item.getAvatarUrl(),imageView);
        }
        else if(item.getIfAnony().equals("1")) {
            ImageManager.getInstance().displayImageDefaultHeader(context,
                    item.getAvatarUrl(),imageView);
        }
        else{
            ImageManager.getInstance().displayImageDefaultHeader(context,
                    DGJUrlUtils.parseImageUrlWithS(item.getAvatarUrl()),imageView);
        }

        RecyclerView recyclerView=helper.getView(R.id.item_comment_list);
        setRecyclerView(recyclerView,item);
    }


    /**
     * Runs on every bind, so a recycled row never keeps the previous comment's reply adapter.
     */
    private void setRecyclerView(RecyclerView recyclerView,ETCricleCommentList data){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(getAdapter(data));
    }

    private QzCommentReplyAdapter getAdapter(ETCricleCommentList data){
        // The nested list shows item.getReplyList(), and fromUid is what QzCommentReplyAdapter
        // compares each reply's target against when it builds the prefix.
        QzCommentReplyAdapter qzCommentReplyAdapter=new QzCommentReplyAdapter(branchLayoutResId,data.getFromUid());
        qzCommentReplyAdapter.setList(data.getReplyList());
        return qzCommentReplyAdapter;
    }
}
