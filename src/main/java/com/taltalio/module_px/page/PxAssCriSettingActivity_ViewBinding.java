/*
 * Binds the views of PxAssCriSettingActivity's layout to that activity's fields, and later clears
 * them. The constructor first lets CommonTitleActivity_ViewBinding bind its own fields. It then
 * looks up each view by resource id and casts it to the field's type. unbind reverses this: it
 * nulls every field it set, then hands off to the parent's unbind. A binding instance can be used
 * once, because after unbind it holds no target and a second unbind call throws.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.module_px.R;

public class PxAssCriSettingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PxAssCriSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content hierarchy.
   */
  public PxAssCriSettingActivity_ViewBinding(PxAssCriSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxAssCriSettingActivity_ViewBinding(PxAssCriSettingActivity target, View source) {
    // Parent bindings run first, and unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class. A layout change that drops or retypes any of
    // these views therefore fails here at bind time, not later as a null field.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.assCriSelect = Utils.findRequiredViewAsType(source, R.id.ass_cri_select, "field 'assCriSelect'", TextView.class);
    target.assCriSwithGrade = Utils.findRequiredViewAsType(source, R.id.ass_cri_swith_grade, "field 'assCriSwithGrade'", DGJSwitch.class);
    target.assCriSwithClass = Utils.findRequiredViewAsType(source, R.id.ass_cri_swith_class, "field 'assCriSwithClass'", DGJSwitch.class);
    target.assCriSwithClassLl = Utils.findRequiredViewAsType(source, R.id.ass_cri_swith_class_ll, "field 'assCriSwithClassLl'", LinearLayout.class);
    target.assCriSwithGradeLl = Utils.findRequiredViewAsType(source, R.id.ass_cri_swith_grade_ll, "field 'assCriSwithGradeLl'", LinearLayout.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // Split lines are bound as plain View with findRequiredView, so they are checked only for
    // presence, not for type.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.assCriSwithGradeEdit = Utils.findRequiredViewAsType(source, R.id.ass_cri_swith_grade_edit, "field 'assCriSwithGradeEdit'", EditText.class);
    target.assCriSwithGradeSelect = Utils.findRequiredViewAsType(source, R.id.ass_cri_swith_grade_select, "field 'assCriSwithGradeSelect'", TextView.class);
    target.itemApplyInfoSelectName = Utils.findRequiredViewAsType(source, R.id.item_apply_info_select_name, "field 'itemApplyInfoSelectName'", TextView.class);
    target.ivCreateCricleAuditSwitch = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_audit_switch, "field 'ivCreateCricleAuditSwitch'", DGJSwitch.class);
    target.itemApplyInfoSelectLl = Utils.findRequiredViewAsType(source, R.id.item_apply_info_select_ll, "field 'itemApplyInfoSelectLl'", LinearLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ContentRecyclerView.class);
    target.ivCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'ivCloseButton'", ImageView.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
    target.ivScrollLayout = Utils.findRequiredViewAsType(source, R.id.iv_scroll_layout, "field 'ivScrollLayout'", ScrollLayout.class);
    target.assCriSwitchGradeSplitLine = Utils.findRequiredView(source, R.id.ass_cri_switch_grade_split_line, "field 'assCriSwitchGradeSplitLine'");
    target.assCriSwitchClassSplitLine = Utils.findRequiredView(source, R.id.ass_cri_switch_class_split_line, "field 'assCriSwitchClassSplitLine'");
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has the
    // activity to work on.
    PxAssCriSettingActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added to the constructor
    // needs a matching line in this list.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.assCriSelect = null;
    target.assCriSwithGrade = null;
    target.assCriSwithClass = null;
    target.assCriSwithClassLl = null;
    target.assCriSwithGradeLl = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.assCriSwithGradeEdit = null;
    target.assCriSwithGradeSelect = null;
    target.itemApplyInfoSelectName = null;
    target.ivCreateCricleAuditSwitch = null;
    target.itemApplyInfoSelectLl = null;
    target.ivBottomButton = null;
    target.ivList = null;
    target.ivCloseButton = null;
    target.ivBottomContainer = null;
    target.ivScrollLayout = null;
    target.assCriSwitchGradeSplitLine = null;
    target.assCriSwitchClassSplitLine = null;

    // Runs after this class's fields are cleared, reversing the constructor's order.
    super.unbind();
  }
}
