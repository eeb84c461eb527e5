/*
 * Finds the create-topic screen's views under a root view and assigns them to the activity's
 * fields, and releases them again in unbind. Construction has to come before any use of these
 * fields, and unbind may run only once per instance. The activity kept in target is the single
 * piece of state that the two calls share.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.module_quanzi.R;

public class QzCreateTopicActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set by the constructor and cleared by unbind so that a second
   * unbind can be detected.
   */
  private QzCreateTopicActivity target;

  /**
   * Uses the activity's decor view as the search root, which requires the content view to be set
   * first.
   */
  public QzCreateTopicActivity_ViewBinding(QzCreateTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzCreateTopicActivity_ViewBinding(QzCreateTopicActivity target, View source) {
    this.target = target;

    // Every required lookup throws IllegalStateException naming the quoted field when its id is
    // absent under source or the view has another class.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.createTopicTitle = Utils.findRequiredViewAsType(source, R.id.create_topic_title, "field 'createTopicTitle'", EditText.class);
    target.reateTocipTitleCount = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_title_count, "field 'reateTocipTitleCount'", TextView.class);
    // Typed only as View, so no cast is made and any view class is accepted at this id; topicShade
    // below is looked up the same way.
    target.reateTocipTitleLine = Utils.findRequiredView(source, R.id.iv_create_tocip_title_line, "field 'reateTocipTitleLine'");
    target.createTopicConnect = Utils.findRequiredViewAsType(source, R.id.create_topic_connect, "field 'createTopicConnect'", EditText.class);
    target.titleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'titleSaveButton'", TextView.class);
    target.topicPicList = Utils.findRequiredViewAsType(source, R.id.create_topic_pic_list, "field 'topicPicList'", RecyclerView.class);
    target.anonymityList = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_anonymity_list, "field 'anonymityList'", RecyclerView.class);
    target.tocipIntroduceCount = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_introduce_count, "field 'tocipIntroduceCount'", TextView.class);
    target.anonymityNameTv = Utils.findRequiredViewAsType(source, R.id.iv_anonymity_name, "field 'anonymityNameTv'", TextView.class);
    target.anonymityHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_anonymity_head, "field 'anonymityHeadIv'", ImageView.class);
    target.anonymityReply = Utils.findRequiredViewAsType(source, R.id.iv_anonymity_reply, "field 'anonymityReply'", ImageView.class);
    // videoClear is found through item_cricle_pic_clear. Because the lookup is required, that id
    // has to exist in this screen's own tree under source.
    target.videoClear = Utils.findRequiredViewAsType(source, R.id.item_cricle_pic_clear, "field 'videoClear'", ImageView.class);
    target.topicShade = Utils.findRequiredView(source, R.id.create_topic_shade, "field 'topicShade'");
    // The view at iv_toptic_video must be a commonsdk DGJVideoPlayer, otherwise the cast fails at
    // bind time.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_toptic_video, "field 'ivVideo'", DGJVideoPlayer.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'emotionLayout'", LinearLayout.class);
    target.tocipExpression = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_expression, "field 'tocipExpression'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the field be nulled before the views are cleared.
    QzCreateTopicActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so activity code must not touch them once unbind
    // has run.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.createTopicTitle = null;
    target.reateTocipTitleCount = null;
    target.reateTocipTitleLine = null;
    target.createTopicConnect = null;
    target.titleSaveButton = null;
    target.topicPicList = null;
    target.anonymityList = null;
    target.tocipIntroduceCount = null;
    target.anonymityNameTv = null;
    target.anonymityHeadIv = null;
    target.anonymityReply = null;
    target.videoClear = null;
    target.topicShade = null;
    target.ivVideo = null;
    target.emotionLayout = null;
    target.tocipExpression = null;
  }
}
