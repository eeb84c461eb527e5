/*
 * Connects the activity's annotated view fields to the views with the matching ids, and clears
 * them again on unbind. Each lookup is required and typed, so a missing id or a view of another
 * class fails at bind time, with the field name in the message. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;

public class PxCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there so a second unbind can be detected.
   */
  private PxCommentDetailActivity target;

  public PxCommentDetailActivity_ViewBinding(PxCommentDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public PxCommentDetailActivity_ViewBinding(PxCommentDetailActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.commentDetailsList = Utils.findRequiredViewAsType(source, R.id.iv_comment_details_list, "field 'commentDetailsList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.commentSenderName = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_name, "field 'commentSenderName'", TextView.class);
    target.commentSenderConnect = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_connect, "field 'commentSenderConnect'", TextView.class);
    target.commentSenderTime = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_time, "field 'commentSenderTime'", TextView.class);
    target.topicInput = Utils.findRequiredViewAsType(source, R.id.iv_topic_input, "field 'topicInput'", TextView.class);
    target.commentReplyNum = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply_num, "field 'commentReplyNum'", TextView.class);
    target.commentSenderHead = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_head, "field 'commentSenderHead'", ImageView.class);
    // backButton is bound to the view with the title "more" button id, and the activity's click
    // handler for it closes the screen.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PxCommentDetailActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null stops the activity from holding on to its views after unbinding.
    target.ivTitleContainer = null;
    target.commentDetailsList = null;
    target.ivListContainer = null;
    target.ivRefresh = null;
    target.commentSenderName = null;
    target.commentSenderConnect = null;
    target.commentSenderTime = null;
    target.topicInput = null;
    target.commentReplyNum = null;
    target.commentSenderHead = null;
    target.backButton = null;
  }
}
