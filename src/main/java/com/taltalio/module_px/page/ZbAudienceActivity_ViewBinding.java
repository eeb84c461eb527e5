/*
 * Finds thirty views of the audience live-room layout and assigns each to the matching field of a
 * ZbAudienceActivity. These include three Tencent TXCloudVideoView render surfaces, containers,
 * text labels, one input field and two RecyclerViews. The constructor fills every field or throws.
 * unbind nulls the same thirty fields and drops the activity reference, so the activity no longer
 * holds the views after teardown. Binding must follow content inflation, and unbind can succeed
 * only once per instance.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.taltalio.module_px.R;

public class ZbAudienceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private ZbAudienceActivity target;

  public ZbAudienceActivity_ViewBinding(ZbAudienceActivity target) {
    // Convenience path for an activity: its decor view is the search root, so call it only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view whose subtree holds all thirty ids can serve as source. The lookups run in order, and
   * the first missing or mistyped one aborts the constructor with the fields above it already set.
   */
  public ZbAudienceActivity_ViewBinding(ZbAudienceActivity target, View source) {
    this.target = target;

    // The three TXCloudVideoView fields come from three different ids; the type check fails if any
    // of those ids sits on a view of another class in the layout.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view_audience, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mTXCloudVideoViewTwo = Utils.findRequiredViewAsType(source, R.id.video_view_audience_two, "field 'mTXCloudVideoViewTwo'", TXCloudVideoView.class);
    target.videoViewAnchor = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'videoViewAnchor'", TXCloudVideoView.class);
    // The field name and the id differ here: zbAnchorParent is filled from zb_audience_parent, so
    // renaming that layout id means editing this line, not one matching the field name.
    target.zbAnchorParent = Utils.findRequiredViewAsType(source, R.id.zb_audience_parent, "field 'zbAnchorParent'", RelativeLayout.class);
    target.audienceUserContainer = Utils.findRequiredViewAsType(source, R.id.audience_user_container, "field 'audienceUserContainer'", RelativeLayout.class);
    target.audienceMemberListContainer = Utils.findRequiredViewAsType(source, R.id.audience_member_list_container, "field 'audienceMemberListContainer'", RelativeLayout.class);
    target.audienceHead = Utils.findRequiredViewAsType(source, R.id.audience_head, "field 'audienceHead'", ImageView.class);
    target.audienceName = Utils.findRequiredViewAsType(source, R.id.audience_name, "field 'audienceName'", TextView.class);
    target.audienceStatus = Utils.findRequiredViewAsType(source, R.id.audience_status, "field 'audienceStatus'", TextView.class);
    target.audienceLiveingContainer = Utils.findRequiredViewAsType(source, R.id.audience_liveing_container, "field 'audienceLiveingContainer'", LinearLayout.class);
    target.audienceInputBarrage = Utils.findRequiredViewAsType(source, R.id.audience_input_barrage, "field 'audienceInputBarrage'", TextView.class);
    target.audienceWorkBox = Utils.findRequiredViewAsType(source, R.id.audience_work_box, "field 'audienceWorkBox'", ImageView.class);
    target.audienceInputContainer = Utils.findRequiredViewAsType(source, R.id.audience_input_container, "field 'audienceInputContainer'", LinearLayout.class);
    // ivAudienceBarrage must be an EditText, while audienceInputBarrage above is only a TextView.
    // A layout that swaps the two widget kinds fails the check for ivAudienceBarrage but not the
    // other, since EditText extends TextView.
    target.ivAudienceBarrage = Utils.findRequiredViewAsType(source, R.id.iv_audience_barrage, "field 'ivAudienceBarrage'", EditText.class);
    target.audienceBarrageList = Utils.findRequiredViewAsType(source, R.id.audience_barrage_list, "field 'audienceBarrageList'", RecyclerView.class);
    target.anchorCancelClearScreen = Utils.findRequiredViewAsType(source, R.id.anchor_cancel_clear_screen, "field 'anchorCancelClearScreen'", ImageView.class);
    target.audienceMemberListNum = Utils.findRequiredViewAsType(source, R.id.audience_member_list_num, "field 'audienceMemberListNum'", TextView.class);
    target.audienceMemberList = Utils.findRequiredViewAsType(source, R.id.audience_member_list, "field 'audienceMemberList'", RecyclerView.class);
    target.audienceAudienceContainer = Utils.findRequiredViewAsType(source, R.id.audience_audience_container, "field 'audienceAudienceContainer'", RelativeLayout.class);
    target.audienceUnPlayContainer = Utils.findRequiredViewAsType(source, R.id.audience_unPlay_container, "field 'audienceUnPlayContainer'", LinearLayout.class);
    target.audienceInputAnchorExit = Utils.findRequiredViewAsType(source, R.id.audience_input_anchor_exit, "field 'audienceInputAnchorExit'", LinearLayout.class);
    target.btnBackList = Utils.findRequiredViewAsType(source, R.id.btn_back_list, "field 'btnBackList'", TextView.class);
    target.audienceBarrage = Utils.findRequiredViewAsType(source, R.id.audience_barrage, "field 'audienceBarrage'", ImageView.class);
    target.hangUpTv = Utils.findRequiredViewAsType(source, R.id.hang_up_tv, "field 'hangUpTv'", TextView.class);
    target.evenChatAnswer = Utils.findRequiredViewAsType(source, R.id.even_chat_answer, "field 'evenChatAnswer'", TextView.class);
    target.audiencePlayTitle = Utils.findRequiredViewAsType(source, R.id.audience_play_title, "field 'audiencePlayTitle'", TextView.class);
    target.audiencePlayTime = Utils.findRequiredViewAsType(source, R.id.audience_play_time, "field 'audiencePlayTime'", TextView.class);
    target.audiencePlayStatus = Utils.findRequiredViewAsType(source, R.id.audience_play_status, "field 'audiencePlayStatus'", TextView.class);
    target.audienceFinish = Utils.findRequiredViewAsType(source, R.id.audience_finish, "field 'audienceFinish'", ImageView.class);
    // The order of lookups has no effect on the result beyond which missing id is reported first.
    target.pushLiveMessage = Utils.findRequiredViewAsType(source, R.id.push_live_message, "field 'pushLiveMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ZbAudienceActivity target = this.target;
    // A second unbind throws rather than passing quietly, exposing a duplicate call during
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so adding a bound field means adding its
    // null assignment to this list too.
    target.mTXCloudVideoView = null;
    target.mTXCloudVideoViewTwo = null;
    target.videoViewAnchor = null;
    target.zbAnchorParent = null;
    target.audienceUserContainer = null;
    target.audienceMemberListContainer = null;
    target.audienceHead = null;
    target.audienceName = null;
    target.audienceStatus = null;
    target.audienceLiveingContainer = null;
    target.audienceInputBarrage = null;
    target.audienceWorkBox = null;
    target.audienceInputContainer = null;
    target.ivAudienceBarrage = null;
    target.audienceBarrageList = null;
    target.anchorCancelClearScreen = null;
    target.audienceMemberListNum = null;
    target.audienceMemberList = null;
    target.audienceAudienceContainer = null;
    target.audienceUnPlayContainer = null;
    target.audienceInputAnchorExit = null;
    target.btnBackList = null;
    target.audienceBarrage = null;
    target.hangUpTv = null;
    target.evenChatAnswer = null;
    target.audiencePlayTitle = null;
    target.audiencePlayTime = null;
    target.audiencePlayStatus = null;
    target.audienceFinish = null;
    target.pushLiveMessage = null;
  }
}
