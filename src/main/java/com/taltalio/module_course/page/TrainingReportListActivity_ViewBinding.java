/*
 * Binds the report activity's iv_report_result label on top of the bindings of the parent list
 * screen, and clears it again on unbind.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class TrainingReportListActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  private TrainingReportListActivity target;

  public TrainingReportListActivity_ViewBinding(TrainingReportListActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingReportListActivity_ViewBinding(TrainingReportListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a TextView.
    target.iv_report_result = Utils.findRequiredViewAsType(source, R.id.iv_report_result, "field 'iv_report_result'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingReportListActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_report_result = null;

    // The parent's bindings are released only after this class's own field has been cleared.
    super.unbind();
  }
}
