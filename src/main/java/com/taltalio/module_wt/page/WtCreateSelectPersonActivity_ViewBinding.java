/*
 * Binds the eight view fields of WtCreateSelectPersonActivity to views in a layout, and clears
 * them again through ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view, so it must run after the content view is set; the two-argument one
 * searches any given root.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtCreateSelectPersonActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private WtCreateSelectPersonActivity target;

  public WtCreateSelectPersonActivity_ViewBinding(WtCreateSelectPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtCreateSelectPersonActivity_ViewBinding(WtCreateSelectPersonActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name is
    // used in the error raised when the view is missing or has another type.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.createSelectPersonDurationTv = Utils.findRequiredViewAsType(source, R.id.iv_create_select_person_duration_tv, "field 'createSelectPersonDurationTv'", TextView.class);
    target.createSelectPersonName = Utils.findRequiredViewAsType(source, R.id.iv_create_select_person_name, "field 'createSelectPersonName'", EditText.class);
    target.createSelectPersonIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_select_person_introduce_edit, "field 'createSelectPersonIntroduceEdit'", EditText.class);
    target.ivBottomSave = Utils.findRequiredViewAsType(source, R.id.iv_bottom_save, "field 'ivBottomSave'", TextView.class);
    target.ivBottomIssue = Utils.findRequiredViewAsType(source, R.id.iv_bottom_issue, "field 'ivBottomIssue'", TextView.class);
  }

  @Override
  public void unbind() {
    WtCreateSelectPersonActivity target = this.target;
    // A second unbind call fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity object from holding the views after
    // unbinding.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.createSelectPersonDurationTv = null;
    target.createSelectPersonName = null;
    target.createSelectPersonIntroduceEdit = null;
    target.ivBottomSave = null;
    target.ivBottomIssue = null;
  }
}
