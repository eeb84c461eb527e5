/*
 * Wires the view fields of a ZbAnchorActivity to the views in its layout, and later releases them.
 * Construction looks up each view by its resource id under a root view, checks its type and stores
 * it in the matching activity field. unbind then clears that same set of fields. The only state is
 * the activity reference, so the calls have an order: construct once the layout is in place, and
 * call unbind at most once.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.taltalio.commonsdk.cusView.MoveCusRelativeLayout;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_px.R;

/**
 * Implements Butterknife's Unbinder so that code holding it through that interface can release the
 * bindings by calling unbind.
 */
public class ZbAnchorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private ZbAnchorActivity target;

  /**
   * Convenience form that searches the activity's whole window. The decor view is the top of the
   * window's view tree, so content set on the activity lies under it. The window and its content
   * must already exist, or the required lookups below fail.
   */
  public ZbAnchorActivity_ViewBinding(ZbAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id. Passing a narrower view limits each lookup to that
   * subtree.
   */
  public ZbAnchorActivity_ViewBinding(ZbAnchorActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. Butterknife's
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the view is
    // absent or has a different type. So a layout that drops or retypes any of these ids makes
    // construction fail at the first such line rather than leave a null field.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.videoViewAudience = Utils.findRequiredViewAsType(source, R.id.video_view_audience, "field 'videoViewAudience'", TXCloudVideoView.class);
    target.btnStartRoom = Utils.findRequiredViewAsType(source, R.id.btn_start_room, "field 'btnStartRoom'", Button.class);
    target.anchorOverturn = Utils.findRequiredViewAsType(source, R.id.anchor_overturn, "field 'anchorOverturn'", TextView.class);
    target.anchorScreenRecording = Utils.findRequiredViewAsType(source, R.id.anchor_screen_recording, "field 'anchorScreenRecording'", TextView.class);
    target.anchorInviteMember = Utils.findRequiredViewAsType(source, R.id.anchor_invite_member, "field 'anchorInviteMember'", TextView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.anchorHead = Utils.findRequiredViewAsType(source, R.id.anchor_head, "field 'anchorHead'", RoundedImageView.class);
    target.anchorStatus = Utils.findRequiredViewAsType(source, R.id.anchor_status, "field 'anchorStatus'", TextView.class);
    target.anchorClose = Utils.findRequiredViewAsType(source, R.id.anchor_close, "field 'anchorClose'", ImageView.class);
    target.anchorStartCountDown = Utils.findRequiredViewAsType(source, R.id.anchor_start_count_down, "field 'anchorStartCountDown'", TextView.class);
    target.zbAnchorParent = Utils.findRequiredViewAsType(source, R.id.zb_anchor_parent, "field 'zbAnchorParent'", RelativeLayout.class);
    target.anchorStartCountDownContainer = Utils.findRequiredViewAsType(source, R.id.anchor_start_count_down_container, "field 'anchorStartCountDownContainer'", RelativeLayout.class);
    target.anchorOverturnContainer = Utils.findRequiredViewAsType(source, R.id.anchor_overturn_container, "field 'anchorOverturnContainer'", LinearLayout.class);
    target.anchorLiveingContainer = Utils.findRequiredViewAsType(source, R.id.anchor_liveing_container, "field 'anchorLiveingContainer'", LinearLayout.class);
    target.anchorLiveingStop = Utils.findRequiredViewAsType(source, R.id.anchor_liveing_stop, "field 'anchorLiveingStop'", ImageView.class);
    target.anchorWorkBox = Utils.findRequiredViewAsType(source, R.id.anchor_work_box, "field 'anchorWorkBox'", ImageView.class);
    target.anchorInputBarrage = Utils.findRequiredViewAsType(source, R.id.anchor_input_barrage, "field 'anchorInputBarrage'", TextView.class);
    target.anchorBarrage = Utils.findRequiredViewAsType(source, R.id.anchor_barrage, "field 'anchorBarrage'", ImageView.class);
    target.anchorCancelClearScreen = Utils.findRequiredViewAsType(source, R.id.anchor_cancel_clear_screen, "field 'anchorCancelClearScreen'", ImageView.class);
    target.iAnchorBarrage = Utils.findRequiredViewAsType(source, R.id.iv_anchor_barrage, "field 'iAnchorBarrage'", EditText.class);
    target.anchorLiveTimeContainer = Utils.findRequiredViewAsType(source, R.id.anchor_live_time_container, "field 'anchorLiveTimeContainer'", LinearLayout.class);
    target.anchorInputContainer = Utils.findRequiredViewAsType(source, R.id.anchor_input_container, "field 'anchorInputContainer'", LinearLayout.class);
    target.anchorMemberListContainer = Utils.findRequiredViewAsType(source, R.id.anchor_member_list_container, "field 'anchorMemberListContainer'", RelativeLayout.class);
    // This id is bound as the custom MoveCusRelativeLayout, so the layout must declare that class
    // for it; a plain RelativeLayout would fail the type check.
    target.anchorAudienceContainer = Utils.findRequiredViewAsType(source, R.id.anchor_audience_container, "field 'anchorAudienceContainer'", MoveCusRelativeLayout.class);
    target.anchorMemberListNum = Utils.findRequiredViewAsType(source, R.id.anchor_member_list_num, "field 'anchorMemberListNum'", TextView.class);
    target.anchorBarrageList = Utils.findRequiredViewAsType(source, R.id.anchor_barrage_list, "field 'anchorBarrageList'", RecyclerView.class);
    target.anchorMemberList = Utils.findRequiredViewAsType(source, R.id.anchor_member_list, "field 'anchorMemberList'", RecyclerView.class);
    target.anchorLiveTime = Utils.findRequiredViewAsType(source, R.id.anchor_live_time, "field 'anchorLiveTime'", TextView.class);
    target.pushLiveMessage = Utils.findRequiredViewAsType(source, R.id.push_live_message, "field 'pushLiveMessage'", TextView.class);
    target.audienceInputAnchorExit = Utils.findRequiredViewAsType(source, R.id.audience_input_anchor_exit, "field 'audienceInputAnchorExit'", LinearLayout.class);
    target.hangUpTv = Utils.findRequiredViewAsType(source, R.id.hang_up_tv, "field 'hangUpTv'", TextView.class);
  }

  /**
   * Drops every view reference the binding placed on the activity, so those views are no longer
   * reachable through these fields.
   */
  @Override
  public void unbind() {
    ZbAnchorActivity target = this.target;
    // A second unbind is treated as a usage error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binding no longer keeps the activity reachable. The
    // local copy serves the field resets below.
    this.target = null;

    // The fields reset here match the ones assigned in the constructor, one for one. A binding
    // added there needs a matching reset here, or that view stays referenced after unbind.
    target.mTXCloudVideoView = null;
    target.videoViewAudience = null;
    target.btnStartRoom = null;
    target.anchorOverturn = null;
    target.anchorScreenRecording = null;
    target.anchorInviteMember = null;
    target.anchorName = null;
    target.anchorHead = null;
    target.anchorStatus = null;
    target.anchorClose = null;
    target.anchorStartCountDown = null;
    target.zbAnchorParent = null;
    target.anchorStartCountDownContainer = null;
    target.anchorOverturnContainer = null;
    target.anchorLiveingContainer = null;
    target.anchorLiveingStop = null;
    target.anchorWorkBox = null;
    target.anchorInputBarrage = null;
    target.anchorBarrage = null;
    target.anchorCancelClearScreen = null;
    target.iAnchorBarrage = null;
    target.anchorLiveTimeContainer = null;
    target.anchorInputContainer = null;
    target.anchorMemberListContainer = null;
    target.anchorAudienceContainer = null;
    target.anchorMemberListNum = null;
    target.anchorBarrageList = null;
    target.anchorMemberList = null;
    target.anchorLiveTime = null;
    target.pushLiveMessage = null;
    target.audienceInputAnchorExit = null;
    target.hangUpTv = null;
  }
}
