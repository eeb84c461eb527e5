/*
 * Looks up each @BindView view of a WtCommentDetailActivity by its resource id and assigns it to
 * the matching field. The unbind method nulls those fields again, and it can run only once. The
 * views are required, so a missing id or a view of the wrong type fails the binding with an error
 * that names the field. Binding must happen after the layout is set, because the lookup searches
 * the view tree that already exists.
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

public class WtCommentDetailActivity_ViewBinding implements Unbinder {
  private WtCommentDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id in the activity's content layout can be
   * found.
   */
  public WtCommentDetailActivity_ViewBinding(WtCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps a reference to the target so unbind can later clear the same instance. The lookup order
   * follows the field declarations and does not depend on the layout.
   */
  public WtCommentDetailActivity_ViewBinding(WtCommentDetailActivity target, View source) {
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
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    WtCommentDetailActivity target = this.target;
    // A second call to unbind fails here because the first call already set target to null.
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
    target.commentReplyNum = null;
    target.commentSenderHead = null;
    target.backButton = null;
  }
}
