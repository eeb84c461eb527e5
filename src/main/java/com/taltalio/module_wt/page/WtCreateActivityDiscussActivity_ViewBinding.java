/*
 * Looks up the ten views of the discussion-creation activity by id and stores each in its field,
 * including a RecyclerView, two EditTexts and a DGJSwitch. The class implements Unbinder directly
 * with no base binding class. As a result, the title container, back button and title are bound
 * here as well, and unbind nulls all ten fields.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.module_wt.R;

public class WtCreateActivityDiscussActivity_ViewBinding implements Unbinder {
  private WtCreateActivityDiscussActivity target;

  public WtCreateActivityDiscussActivity_ViewBinding(WtCreateActivityDiscussActivity target) {
    // With no explicit root, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WtCreateActivityDiscussActivity_ViewBinding(WtCreateActivityDiscussActivity target,
      View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the
    // description string names the field in the error.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.createAnswerDurationTv = Utils.findRequiredViewAsType(source, R.id.iv_create_answer_duration_tv, "field 'createAnswerDurationTv'", TextView.class);
    target.createDiscussList = Utils.findRequiredViewAsType(source, R.id.iv_create_discuss_list, "field 'createDiscussList'", RecyclerView.class);
    target.createDiscussName = Utils.findRequiredViewAsType(source, R.id.iv_create_discuss_name, "field 'createDiscussName'", EditText.class);
    target.ivCreateDiscussIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_discuss_introduce_edit, "field 'ivCreateDiscussIntroduceEdit'", EditText.class);
    target.dgjSwitch = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_audit_switch, "field 'dgjSwitch'", DGJSwitch.class);
    target.ivBottomSave = Utils.findRequiredViewAsType(source, R.id.iv_bottom_save, "field 'ivBottomSave'", TextView.class);
    target.ivBottomIssue = Utils.findRequiredViewAsType(source, R.id.iv_bottom_issue, "field 'ivBottomIssue'", TextView.class);
  }

  @Override
  public void unbind() {
    WtCreateActivityDiscussActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the fields below are released only once.
    this.target = null;

    // Nulling the fields stops the activity from holding its views once the bindings are released.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.createAnswerDurationTv = null;
    target.createDiscussList = null;
    target.createDiscussName = null;
    target.ivCreateDiscussIntroduceEdit = null;
    target.dgjSwitch = null;
    target.ivBottomSave = null;
    target.ivBottomIssue = null;
  }
}
