/*
 * Binds each comment in a comment-details list to one row: the sender name, a top marker, the
 * content with the word 回复 tinted, the creation time and the sender's avatar. The list library
 * calls convert for each row it binds and reuses row views, so each visibility flag is set in both
 * branches. Avatars are loaded with the context passed to the constructor.
 */
package com.taltalio.module_px.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

/**
 * 评论回复列表
 */
public class PxCommentDetailsAdapter extends BaseQuickAdapter<ETDiscussComment, BaseViewHolder> {
    private Context context;

    private String fromUserId;
    public PxCommentDetailsAdapter(int layoutResId, Context context,String fromUserId) {
        super(layoutResId);
        this.context=context;
        this.fromUserId=fromUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETDiscussComment item) {
        CharSequence charTextSender =EmptyUtils.ifNullOrEmpty(item.getFullName(),"未知用户");
        helper.setText(R.id.iv_comment_sender_name,charTextSender);
        // An isTop of 0 hides the top marker, and any other value shows it. Setting it both ways
        // keeps a recycled row from showing the previous comment's marker.
        if(item.getIsTop()==0){
            helper.setGone(R.id.item_comment_top,true);
        }else{
            helper.setGone(R.id.item_comment_top,false);
        }
        // Concatenating with an empty string turns a null content into the text null instead of
        // throwing.
        CharSequence charTextConnect = "" + item.getCommentContent();
        // Only the first occurrence of 回复 is tinted, and the span covers its two characters. For
        // content A回复B, indexOf gives 1, so characters 1 up to 3 (exclusive) take the colour.
        int start =charTextConnect.toString().indexOf("回复");
        SpannableString spanStr = new SpannableString(charTextConnect);
        if (start!=-1) {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), start, start+2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.iv_comment_sender_connect, spanStr);

        helper.setText(R.id.iv_comment_sender_time, item.getCreateTime());

        // 头像处理
        ImageView imageHead = helper.getView(R.id.iv_comment_sender_head);
        ImageManager.getInstance().displayImageDefaultHeader(context,item.getPortraitId(),imageHead);
    }
}
