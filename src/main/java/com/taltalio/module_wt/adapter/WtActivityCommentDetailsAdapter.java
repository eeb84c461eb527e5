/*
 * Binds one reply under an activity discussion comment: the sender name with a fallback, a reply
 * line that puts a grey two-character prefix before the target user's name, the display time and
 * the sender's avatar. Any viewer who is not a student sees the row's more button. A student, set
 * through setStudent before binding, sees it only on replies whose sender id equals the current
 * user id.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentReply;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtActivityCommentDetailsAdapter extends BaseQuickAdapter<ETActivityDiscussCommentReply, BaseViewHolder> {

    private Context context;
    private String fromUserId;
    /**
     * False by default, so until setStudent(true) is called every reply shows the more button.
     */
    private boolean isStudent;

    public WtActivityCommentDetailsAdapter(@LayoutRes int layoutResId, Context context, String fromUserId) {
        super(layoutResId);
        this.context = context;
        this.fromUserId = fromUserId;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETActivityDiscussCommentReply item) {
        helper.setText(R.id.iv_comment_sender_name, EmptyUtils.ifNullOrEmpty(item.getFromUserName(), "未知用户"));
        // The text begins with the prefix, so the indexOf below finds it at 0 and the grey span
        // covers characters 0 and 1. For a target named B the line reads prefix, "B:", then the
        // reply, with only the prefix greyed.
        String content = "回复" + item.getToUserName() + ":";

        int startIndex = (content + item.getContent()).indexOf("回复");
        SpannableString spannableString = new SpannableString(content + item.getContent());
        if (startIndex != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), startIndex, startIndex + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.iv_comment_sender_connect, spannableString);
        helper.setText(R.id.iv_comment_sender_time, item.getShowTime());
        ImageView avatarImg = helper.getView(R.id.iv_comment_sender_head);
        ImageManager.getInstance().displayImageDefaultHeader(context, item.getFromPortraitId(), avatarImg);
        // Students only see the "more" action on their own replies
        if (!isStudent || UserManager.getInstance().getCurrentUserId().equals(item.getFromUserId())) {
            helper.getView(R.id.item_comment_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_comment_more).setVisibility(View.GONE);
        }
    }
}
