/*
 * Binds rows of a comment's detail thread: sender name, reply text with an optional "回复X:" prefix,
 * time, avatar and a delete control for the viewer's own replies. fromUserId, given at
 * construction, is the id the prefix rule compares each reply's target against.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCricleCommentDetailsList;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

public class QzCommentDetailsAdapter extends BaseQuickAdapter<ETCricleCommentDetailsList, BaseViewHolder> {

    private Context context;
    /**
     * Must be non-null, since convert calls equals on it for every row.
     */
    private String fromUserId;

    public QzCommentDetailsAdapter(int layoutResId,Context context,String fromUserId) {
        super(layoutResId);
        this.context=context;
        this.fromUserId=fromUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCricleCommentDetailsList item) {

        helper.setText(R.id.iv_comment_sender_name,EmptyUtils.ifNullOrEmpty(item.getFromUser(),"未知用户"));
        String huifutext;
        // The prefix is added when the reply targets someone other than fromUserId, or when
        // replayType is "1"; a reply to fromUserId with any other type shows the bare content.
        if(!fromUserId.equals(item.getToUserId())) {
            huifutext  = "回复"+item.getToUser()+":";
        }else{
            if("1".equals(item.getReplayType())) {
                huifutext = "回复"+item.getToUser()+":";
            }else{
                huifutext = "";
            }
        }
        // The grey span covers the first "回复" in prefix plus content, so with an empty prefix a
        // "回复" inside the content itself is greyed; for "回复Tom:ok" the span is [0,2).
        int startIndex=(huifutext+item.getContent()).indexOf("回复");
        SpannableString spannableString1 = new SpannableString(huifutext+item.getContent());
        if(startIndex != -1)
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),startIndex,startIndex+2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.iv_comment_sender_connect,spannableString1);
        helper.setText(R.id.iv_comment_sender_time,item.getTime());
        ImageView imageView=helper.getView(R.id.iv_comment_sender_head);
        ImageManager.getInstance().displayImageDefaultHeader(context,item.getAvatarUrl(),imageView);

        // The delete control is visible only when ifSelf is "1".
        if ("1".equals(item.getIfSelf())){
            helper.setGone(R.id.item_comment_del,false);
        }else{
            helper.setGone(R.id.item_comment_del,true);
        }

    }
}
