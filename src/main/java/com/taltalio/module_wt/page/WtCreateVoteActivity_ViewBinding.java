/*
 * Binds the views of the vote-creation layout onto fields of WtCreateVoteActivity and later
 * releases them. The constructor looks up each view by id inside a source view and casts it to the
 * widget type the field expects. unbind sets those same fields to null and drops its reference to
 * the activity. Binding happens once per instance, and unbind may run only once, because a second
 * call finds the reference already cleared and throws.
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

import com.taltalio.module_wt.R;

public class WtCreateVoteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private WtCreateVoteActivity target;

  public WtCreateVoteActivity_ViewBinding(WtCreateVoteActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be inflated
    // when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WtCreateVoteActivity_ViewBinding(WtCreateVoteActivity target, View source) {
    this.target = target;

    // Each ButterKnife required lookup throws if the id is missing from source or the view is not
    // of the given class; the quoted field name only appears in that error message.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivCreateVoteDuration = Utils.findRequiredViewAsType(source, R.id.iv_create_vote_duration, "field 'ivCreateVoteDuration'", LinearLayout.class);
    target.optionsList = Utils.findRequiredViewAsType(source, R.id.iv_options_list, "field 'optionsList'", RecyclerView.class);
    target.createVoteTypeSingle = Utils.findRequiredViewAsType(source, R.id.iv_create_vote_type_single, "field 'createVoteTypeSingle'", TextView.class);
    target.createVoteTypeDouble = Utils.findRequiredViewAsType(source, R.id.iv_create_vote_type_double, "field 'createVoteTypeDouble'", TextView.class);
    target.ivOptionsAdd = Utils.findRequiredViewAsType(source, R.id.iv_options_add, "field 'ivOptionsAdd'", TextView.class);
    target.createVoteDurationTv = Utils.findRequiredViewAsType(source, R.id.iv_create_vote_duration_tv, "field 'createVoteDurationTv'", TextView.class);
    target.ivBottomSave = Utils.findRequiredViewAsType(source, R.id.iv_bottom_save, "field 'ivBottomSave'", TextView.class);
    target.ivBottomIssue = Utils.findRequiredViewAsType(source, R.id.iv_bottom_issue, "field 'ivBottomIssue'", TextView.class);
    target.createVoteName = Utils.findRequiredViewAsType(source, R.id.iv_create_vote_name, "field 'createVoteName'", EditText.class);
    target.createVotoIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_voto_introduce_edit, "field 'createVotoIntroduceEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    WtCreateVoteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any repeated call hits the guard above.
    this.target = null;

    // Nulling each field stops the activity from holding on to the view tree once the bindings are
    // released.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.ivCreateVoteDuration = null;
    target.optionsList = null;
    target.createVoteTypeSingle = null;
    target.createVoteTypeDouble = null;
    target.ivOptionsAdd = null;
    target.createVoteDurationTv = null;
    target.ivBottomSave = null;
    target.ivBottomIssue = null;
    target.createVoteName = null;
    target.createVotoIntroduceEdit = null;
  }
}
