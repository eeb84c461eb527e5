/*
 * Formats each reply to a comment as one spanned line, either "sender回复addressee:content" or
 * "sender:content", with names bold and "回复" grey. fromUserId is the comment author's id, supplied
 * by QzCommentAdapter, and decides whether the addressee is named.
 */
package com.taltalio.module_quanzi.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCricleCommentList;
import com.taltalio.module_quanzi.R;

public class QzCommentReplyAdapter extends BaseQuickAdapter<ETCricleCommentList.ReplyDataList.ReplyList, BaseViewHolder> {

    /**
     * Must be non-null, since equals is called on it for every row.
     */
    private String fromUserId;

    public QzCommentReplyAdapter(int layoutResId,String fromUserId) {
        super(layoutResId);
        this.fromUserId=fromUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCricleCommentList.ReplyDataList.ReplyList item) {
        String huifutext;
        // The addressee is named unless the reply targets fromUserId with a replayType other than
        // "1"; a type "0" reply to the author renders as "A:hi".
        if(!fromUserId.equals(item.getToUserId())) {
            huifutext  =item.getFromUser()+"回复"+item.getToUser()+":";
        }else{
            if("1".equals(item.getReplayType())) {
                huifutext=item.getFromUser()+"回复"+item.getToUser()+":";
            }else{
                huifutext=item.getFromUser()+":";
            }
        }
        // Offsets are first occurrences in the full text, except "回复", which is looked up in the
        // prefix before the content only. With "A回复B:hi" the spans are sender
        // [0,1), "回复" [1,3) and addressee [3,4). The sender always starts the text, so its bold
        // span is always set.
        int startIndex=huifutext.indexOf("回复");
        int startIndexFormUser=(huifutext+item.getContent()).indexOf(item.getFromUser());
        // Searching for the name followed by ":" skips earlier places where the name appears
        // without a colon after it.
        int startIndexToUser=(huifutext+item.getContent()).indexOf(item.getToUser()+":");
        SpannableString spannableString = new SpannableString(huifutext+item.getContent());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),startIndexFormUser,startIndexFormUser+ item.getFromUser().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // When the prefix has no "回复", only the sender span is applied.
        if(startIndex != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),startIndex,startIndex+2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),startIndexToUser,startIndexToUser+ item.getToUser().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.item_cricle_reply_connect,spannableString);
    }

}
