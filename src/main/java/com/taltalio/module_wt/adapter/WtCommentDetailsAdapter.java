/*
 * Binds reply rows in a comment's detail view. Each row shows the sender name, then text built as
 * "回复" (reply) plus the target user's name, a colon and the content, with the reply word drawn in
 * grey. The more button follows the same role and owner rule as the comment list, and the row ends
 * with the time and the avatar.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtCommentDetailsAdapter extends BaseQuickAdapter<ETTeachCommentInfo, BaseViewHolder> {

    private Context context;

    private String shenfen;

    public void setShenfen(String shenfen) {
        this.shenfen = shenfen;
    }

    private String createId;

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    private String fromUserId;

    public WtCommentDetailsAdapter(int layoutResId, Context context, String fromUserId) {
        super(layoutResId);
        this.context = context;
        this.fromUserId = fromUserId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETTeachCommentInfo item) {
        holder.setText(R.id.iv_comment_sender_name, EmptyUtils.ifNullOrEmpty(item.getFromUserName(), "未知用户"));
        String fh = "回复";
        // StringBuilder writes a null name or null content as the text "null".
        StringBuilder stringBuilder = new StringBuilder(fh + item.getToUserName() + ":");
        stringBuilder.append(item.getReplyContent());
        // The text always starts with fh, so this index is 0. For "回复X:ok" the grey span covers
        // characters 0 to 2.
        int textlength1 = stringBuilder.toString().indexOf("回复");
        SpannableString  spanableInfo = new SpannableString(stringBuilder.toString());
        if(textlength1!=-1)    spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), textlength1, textlength1 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //2表示"回复"2个字符长度
        // In role "0", a reply by someone else hides the button unless the current user equals
        // createId. Otherwise the button is always shown.
        if("0".equals(shenfen)&&!UserManager.getInstance().getCurrentUserId().equals(item.getFromUserId())){
            holder.getView(R.id.item_comment_sender_more).setVisibility(View.GONE);
            if(UserManager.getInstance().getCurrentUserId().equals(createId)){
                holder.getView(R.id.item_comment_sender_more).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getView(R.id.item_comment_sender_more).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.iv_comment_sender_connect, spanableInfo);
        holder.setText(R.id.iv_comment_sender_time, item.getShowTime());
        ImageView head = holder.getView(R.id.iv_comment_sender_head);
        ImageManager.getInstance().displayImageDefaultHeader(context, item.getPortraitId(), head);
    }
}
