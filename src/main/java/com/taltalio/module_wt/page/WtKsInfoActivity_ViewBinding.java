/*
 * Binds the eleven TextView fields of a WtKsInfoActivity to views looked up by id, and clears them
 * again on unbind. The binding of the CommonTitleActivity base class runs first in the constructor
 * and is undone last in unbind. A lookup that fails stops construction with an exception. A second
 * unbind is rejected.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtKsInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity's fields; once it is null, the binding counts as
   * cleared.
   */
  private WtKsInfoActivity target;

  public WtKsInfoActivity_ViewBinding(WtKsInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public WtKsInfoActivity_ViewBinding(WtKsInfoActivity target, View source) {
    // The base class binds its own fields before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted text names
    // the field in that error message.
    target.ksInfoName = Utils.findRequiredViewAsType(source, R.id.ks_info_name, "field 'ksInfoName'", TextView.class);
    target.ksInfoClass = Utils.findRequiredViewAsType(source, R.id.ks_info_class, "field 'ksInfoClass'", TextView.class);
    target.ksInfoStartTime = Utils.findRequiredViewAsType(source, R.id.ks_info_start_time, "field 'ksInfoStartTime'", TextView.class);
    target.ksInfoStopTime = Utils.findRequiredViewAsType(source, R.id.ks_info_stop_time, "field 'ksInfoStopTime'", TextView.class);
    target.ksInfoAllTime = Utils.findRequiredViewAsType(source, R.id.ks_info_all_time, "field 'ksInfoAllTime'", TextView.class);
    target.ksInfoTotalPoints = Utils.findRequiredViewAsType(source, R.id.ks_info_total_points, "field 'ksInfoTotalPoints'", TextView.class);
    target.ksInfoPassingPoints = Utils.findRequiredViewAsType(source, R.id.ks_info_passing_points, "field 'ksInfoPassingPoints'", TextView.class);
    target.ksInfoStudentName = Utils.findRequiredViewAsType(source, R.id.ks_info_student_name, "field 'ksInfoStudentName'", TextView.class);
    target.ksInfoStudentNum = Utils.findRequiredViewAsType(source, R.id.ks_info_student_num, "field 'ksInfoStudentNum'", TextView.class);
    target.ksInfoStudentNameTitle = Utils.findRequiredViewAsType(source, R.id.ks_info_student_name_title, "field 'ksInfoStudentNameTitle'", TextView.class);
    target.ksInfoStudentNumTitle = Utils.findRequiredViewAsType(source, R.id.ks_info_student_num_title, "field 'ksInfoStudentNumTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WtKsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's views are released, so a repeated unbind hits the
    // null check above instead of running again.
    this.target = null;

    target.ksInfoName = null;
    target.ksInfoClass = null;
    target.ksInfoStartTime = null;
    target.ksInfoStopTime = null;
    target.ksInfoAllTime = null;
    target.ksInfoTotalPoints = null;
    target.ksInfoPassingPoints = null;
    target.ksInfoStudentName = null;
    target.ksInfoStudentNum = null;
    target.ksInfoStudentNameTitle = null;
    target.ksInfoStudentNumTitle = null;

    // The base class's fields are released only after this class's fields, the reverse of the
    // order used when binding.
    super.unbind();
  }
}
