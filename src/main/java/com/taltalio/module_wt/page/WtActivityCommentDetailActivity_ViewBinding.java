/*
 * Connects each of the activity's twelve view fields to the view with the matching ID, and clears
 * all of them again on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtActivityCommentDetailActivity_ViewBinding implements Unbinder {
  private WtActivityCommentDetailActivity target;

  /**
   * Without an explicit root, views are looked up under the activity window's decor view, so the
   * layout must already be set.
   */
  public WtActivityCommentDetailActivity_ViewBinding(WtActivityCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtActivityCommentDetailActivity_ViewBinding(WtActivityCommentDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a view that is missing from the layout, or is of another class,
    // makes binding fail instead of leaving the field null.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.commentDetailsList = Utils.findRequiredViewAsType(source, R.id.iv_comment_details_list, "field 'commentDetailsList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.commentSenderName = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_name, "field 'commentSenderName'", TextView.class);
    target.commentSenderConnect = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_connect, "field 'commentSenderConnect'", TextView.class);
    target.commentSenderTime = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_time, "field 'commentSenderTime'", TextView.class);
    target.topicInput = Utils.findRequiredViewAsType(source, R.id.iv_topic_input, "field 'topicInput'", TextView.class);
    target.ivCommentEditRl = Utils.findRequiredViewAsType(source, R.id.iv_comment_edit_rl, "field 'ivCommentEditRl'", RelativeLayout.class);
    target.commentReplyNum = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply_num, "field 'commentReplyNum'", TextView.class);
    target.commentSenderHead = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_head, "field 'commentSenderHead'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    WtActivityCommentDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target. Clearing the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.commentDetailsList = null;
    target.ivListContainer = null;
    target.ivRefresh = null;
    target.commentSenderName = null;
    target.commentSenderConnect = null;
    target.commentSenderTime = null;
    target.topicInput = null;
    target.ivCommentEditRl = null;
    target.commentReplyNum = null;
    target.commentSenderHead = null;
    target.backButton = null;
  }
}
