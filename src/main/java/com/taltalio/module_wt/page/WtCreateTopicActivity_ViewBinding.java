/*
 * Looks up the activity's views by resource id and stores each one in a field of the activity,
 * then clears those fields again in unbind. Construction walks the whole view tree once, and any
 * missing view stops binding with an exception. The target reference held between the two calls is
 * what lets unbind run exactly once.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.module_wt.R;

public class WtCreateTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null here marks bindings as already
   * cleared.
   */
  private WtCreateTopicActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public WtCreateTopicActivity_ViewBinding(WtCreateTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description that Butter Knife puts in its exception message when
   * the id is absent from source or the view has an unexpected type.
   */
  public WtCreateTopicActivity_ViewBinding(WtCreateTopicActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.createTopicTitle = Utils.findRequiredViewAsType(source, R.id.create_topic_title, "field 'createTopicTitle'", EditText.class);
    target.reateTocipTitleCount = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_title_count, "field 'reateTocipTitleCount'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.reateTocipTitleLine = Utils.findRequiredView(source, R.id.iv_create_tocip_title_line, "field 'reateTocipTitleLine'");
    target.createTopicConnect = Utils.findRequiredViewAsType(source, R.id.create_topic_connect, "field 'createTopicConnect'", EditText.class);
    target.titleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'titleSaveButton'", TextView.class);
    target.topicPicList = Utils.findRequiredViewAsType(source, R.id.create_topic_pic_list, "field 'topicPicList'", RecyclerView.class);
    target.tocipIntroduceCount = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_introduce_count, "field 'tocipIntroduceCount'", TextView.class);
    target.videoClear = Utils.findRequiredViewAsType(source, R.id.item_cricle_pic_clear, "field 'videoClear'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_toptic_video, "field 'ivVideo'", DGJVideoPlayer.class);
    target.createTeachplanPublicLl = Utils.findRequiredViewAsType(source, R.id.iv_create_teachplan_public, "field 'createTeachplanPublicLl'", LinearLayout.class);
    target.createTopicBottom = Utils.findRequiredViewAsType(source, R.id.create_topic_bottom, "field 'createTopicBottom'", LinearLayout.class);
    target.createTeachplanPublic = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_public_tv, "field 'createTeachplanPublic'", TextView.class);
  }

  @Override
  public void unbind() {
    WtCreateTopicActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above holds even if the resets below are
    // interrupted.
    this.target = null;

    // Nulling every field drops the activity's references to the views bound above.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.createTopicTitle = null;
    target.reateTocipTitleCount = null;
    target.reateTocipTitleLine = null;
    target.createTopicConnect = null;
    target.titleSaveButton = null;
    target.topicPicList = null;
    target.tocipIntroduceCount = null;
    target.videoClear = null;
    target.ivVideo = null;
    target.createTeachplanPublicLl = null;
    target.createTopicBottom = null;
    target.createTeachplanPublic = null;
  }
}
