/*
 * Looks up each view that WtVoteDetailsActivity needs from a root view by resource id, checks its
 * type and stores it in the activity's matching field; unbind later sets all those fields back to
 * null. The target field links the two steps and also records whether the binding is still live.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtVoteDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; null once unbind has run, which is how a repeated call
   * is detected.
   */
  private WtVoteDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public WtVoteDetailsActivity_ViewBinding(WtVoteDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field in its message, when an id is absent from the
   * source tree or the view is not of the given class, so every id listed here must exist in the
   * layout with that type.
   */
  public WtVoteDetailsActivity_ViewBinding(WtVoteDetailsActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.voteDetailsTitle = Utils.findRequiredViewAsType(source, R.id.vote_details_title, "field 'voteDetailsTitle'", TextView.class);
    target.voteDetailsStartTime = Utils.findRequiredViewAsType(source, R.id.vote_details_start_time, "field 'voteDetailsStartTime'", TextView.class);
    target.voteDetailsCountTime = Utils.findRequiredViewAsType(source, R.id.vote_details_count_time, "field 'voteDetailsCountTime'", TextView.class);
    target.voteDetailsCount = Utils.findRequiredViewAsType(source, R.id.vote_details_count, "field 'voteDetailsCount'", TextView.class);
    target.voteDetailsJoinNum = Utils.findRequiredViewAsType(source, R.id.vote_details_join_num, "field 'voteDetailsJoinNum'", TextView.class);
    target.voteDetailsRecord = Utils.findRequiredViewAsType(source, R.id.vote_details_record, "field 'voteDetailsRecord'", TextView.class);
    target.voteDetailsType = Utils.findRequiredViewAsType(source, R.id.vote_details_type, "field 'voteDetailsType'", TextView.class);
    // The field names do not follow the ids here: startActivity takes the view with id
    // iv_bottom_issue, and stopActivity, below, takes the one with id tv_title_more_button.
    target.startActivity = Utils.findRequiredViewAsType(source, R.id.iv_bottom_issue, "field 'startActivity'", TextView.class);
    target.stopActivity = Utils.findRequiredViewAsType(source, R.id.tv_title_more_button, "field 'stopActivity'", TextView.class);
    target.voteSubmit = Utils.findRequiredViewAsType(source, R.id.vote_submit, "field 'voteSubmit'", TextView.class);
    target.voteDetailsStatus = Utils.findRequiredViewAsType(source, R.id.vote_details_status, "field 'voteDetailsStatus'", TextView.class);
    target.ivVoteFinish = Utils.findRequiredViewAsType(source, R.id.iv_vote_finish, "field 'ivVoteFinish'", ImageView.class);
    target.voteDetailsList = Utils.findRequiredViewAsType(source, R.id.vote_details_list, "field 'voteDetailsList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WtVoteDetailsActivity target = this.target;
    // A second unbind call lands here and throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.voteDetailsTitle = null;
    target.voteDetailsStartTime = null;
    target.voteDetailsCountTime = null;
    target.voteDetailsCount = null;
    target.voteDetailsJoinNum = null;
    target.voteDetailsRecord = null;
    target.voteDetailsType = null;
    target.startActivity = null;
    target.stopActivity = null;
    target.voteSubmit = null;
    target.voteDetailsStatus = null;
    target.ivVoteFinish = null;
    target.voteDetailsList = null;
    target.ivListContainer = null;
  }
}
