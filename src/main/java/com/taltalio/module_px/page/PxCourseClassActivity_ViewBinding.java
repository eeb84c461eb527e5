/*
 * Looks up each of PxCourseClassActivity's bound views by id under a source view and assigns it to
 * the matching field, throwing if a view is missing or of the wrong type. unbind clears those same
 * fields and the stored target, so a second unbind throws.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;

public class PxCourseClassActivity_ViewBinding implements Unbinder {
  private PxCourseClassActivity target;

  public PxCourseClassActivity_ViewBinding(PxCourseClassActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PxCourseClassActivity_ViewBinding(PxCourseClassActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when this id is absent or not
    // an ImageView; the lines below follow the same pattern.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.studentAllNum = Utils.findRequiredViewAsType(source, R.id.class_student_allnum, "field 'studentAllNum'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.class_student_num, "field 'studentNum'", TextView.class);
    target.auditStudentNum = Utils.findRequiredViewAsType(source, R.id.audit_student_num, "field 'auditStudentNum'", TextView.class);
    target.goToStudentList = Utils.findRequiredViewAsType(source, R.id.go_to_student_list, "field 'goToStudentList'", RelativeLayout.class);
    target.goToAssCriList = Utils.findRequiredViewAsType(source, R.id.go_to_ass_cri_list, "field 'goToAssCriList'", RelativeLayout.class);
    target.studentRecruitmentTarget = Utils.findRequiredViewAsType(source, R.id.class_student_recruitmentTarget, "field 'studentRecruitmentTarget'", TextView.class);
    target.studentValidType = Utils.findRequiredViewAsType(source, R.id.class_student_validType, "field 'studentValidType'", TextView.class);
  }

  @Override
  public void unbind() {
    PxCourseClassActivity target = this.target;
    // target is nulled on the first call, so this check turns any repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds its views after unbinding.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivStudentList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
    target.studentAllNum = null;
    target.studentNum = null;
    target.auditStudentNum = null;
    target.goToStudentList = null;
    target.goToAssCriList = null;
    target.studentRecruitmentTarget = null;
    target.studentValidType = null;
  }
}
