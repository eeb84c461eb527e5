/*
 * Attaches the topic detail screen's 28 view fields to views found by id and later clears them.
 * The one-argument constructor searches the whole window through its decor view, while the
 * two-argument one takes any root view. Each lookup throws if its view is missing or, where a type
 * is given, of another type, so one broken id stops the whole bind. Unlike the search result
 * binding, this one has no parent binding, and unbind clears only the fields listed here.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.module_quanzi.R;

public class QzTopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can find the fields again; null after the first unbind.
   */
  private QzTopicDetailActivity target;

  public QzTopicDetailActivity_ViewBinding(QzTopicDetailActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QzTopicDetailActivity_ViewBinding(QzTopicDetailActivity target, View source) {
    this.target = target;

    // Ids don't always match field names: ivVideo comes from iv_toptic_video, topicPraise from
    // iv_topic_zan and topicTime from iv_topic_sender_time.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.iv_topic_comment_list, "field 'commentList'", RecyclerView.class);
    target.picList = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic_list, "field 'picList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.topicCommentListLl = Utils.findRequiredViewAsType(source, R.id.iv_topic_comment_list_ll, "field 'topicCommentListLl'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    // Bound as the DGJVideoPlayer type, so the view at iv_toptic_video must be that class or a
    // subclass.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_toptic_video, "field 'ivVideo'", DGJVideoPlayer.class);
    target.topticWebview = Utils.findRequiredViewAsType(source, R.id.iv_toptic_webview, "field 'topticWebview'", WebView.class);
    target.topicSendHead = Utils.findRequiredViewAsType(source, R.id.iv_topic_sender_head, "field 'topicSendHead'", ImageView.class);
    target.topicZanIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_zan_icon, "field 'topicZanIcon'", ImageView.class);
    target.topicSendName = Utils.findRequiredViewAsType(source, R.id.iv_topic_sender_name, "field 'topicSendName'", TextView.class);
    target.topicTime = Utils.findRequiredViewAsType(source, R.id.iv_topic_sender_time, "field 'topicTime'", TextView.class);
    target.topicAttention = Utils.findRequiredViewAsType(source, R.id.iv_topic_attention, "field 'topicAttention'", TextView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.iv_topic_title, "field 'topicTitle'", TextView.class);
    target.topicConnect = Utils.findRequiredViewAsType(source, R.id.iv_topic_connect, "field 'topicConnect'", TextView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.iv_topic_name, "field 'topicName'", TextView.class);
    target.topicCommentnum = Utils.findRequiredViewAsType(source, R.id.iv_topic_comment_num, "field 'topicCommentnum'", TextView.class);
    target.topicPraise = Utils.findRequiredViewAsType(source, R.id.iv_topic_zan, "field 'topicPraise'", TextView.class);
    target.topicInput = Utils.findRequiredViewAsType(source, R.id.iv_topic_input, "field 'topicInput'", TextView.class);
    // topicShareIcon is bound as a TextView, so any icon it shows has to come from that view's own
    // text or drawables.
    target.topicShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_share_icon, "field 'topicShareIcon'", TextView.class);
    // topicShareLine, ivTitleSplitLine and ivTopicLine use findRequiredView with no type, so any
    // view class at those ids binds.
    target.topicShareLine = Utils.findRequiredView(source, R.id.iv_topic_share_line, "field 'topicShareLine'");
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", ImageView.class);
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTopicEditRl = Utils.findRequiredViewAsType(source, R.id.iv_topic_edit_rl, "field 'ivTopicEditRl'", RelativeLayout.class);
    target.ivTopicConnectRl = Utils.findRequiredViewAsType(source, R.id.iv_topic_connect_rl, "field 'ivTopicConnectRl'", RelativeLayout.class);
    target.ivTopicLine = Utils.findRequiredView(source, R.id.iv_topic_line, "field 'ivTopicLine'");
  }

  @Override
  public void unbind() {
    QzTopicDetailActivity target = this.target;
    // The target is read and cleared first, so a second call throws IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 28 fields set in the constructor; a field added there but not here keeps its
    // view after unbind.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.commentList = null;
    target.picList = null;
    target.ivListContainer = null;
    target.topicCommentListLl = null;
    target.ivRefresh = null;
    target.ivVideo = null;
    target.topticWebview = null;
    target.topicSendHead = null;
    target.topicZanIcon = null;
    target.topicSendName = null;
    target.topicTime = null;
    target.topicAttention = null;
    target.topicTitle = null;
    target.topicConnect = null;
    target.topicName = null;
    target.topicCommentnum = null;
    target.topicPraise = null;
    target.topicInput = null;
    target.topicShareIcon = null;
    target.topicShareLine = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.ivTopicEditRl = null;
    target.ivTopicConnectRl = null;
    // No parent binding runs after this, since the class implements Unbinder directly.
    target.ivTopicLine = null;
  }
}
