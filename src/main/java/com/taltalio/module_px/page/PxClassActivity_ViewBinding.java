/*
 * Finds PxClassActivity's views by id, assigns them to its package-visible fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root view. Each lookup uses findRequiredViewAsType, which
 * throws if a view is missing or of the wrong type and names the field in its message. unbind may
 * run only once: it nulls the stored target first, so a second call throws IllegalStateException.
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

public class PxClassActivity_ViewBinding implements Unbinder {
  private PxClassActivity target;

  public PxClassActivity_ViewBinding(PxClassActivity target) {
    // The decor view holds the content only after the layout is set, so binding must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PxClassActivity_ViewBinding(PxClassActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.studentAllNum = Utils.findRequiredViewAsType(source, R.id.class_student_allnum, "field 'studentAllNum'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.class_student_num, "field 'studentNum'", TextView.class);
    target.goToStudentList = Utils.findRequiredViewAsType(source, R.id.go_to_student_list, "field 'goToStudentList'", RelativeLayout.class);
    target.goToAssCriList = Utils.findRequiredViewAsType(source, R.id.go_to_ass_cri_list, "field 'goToAssCriList'", RelativeLayout.class);
    target.studentRecruitmentTarget = Utils.findRequiredViewAsType(source, R.id.class_student_recruitmentTarget, "field 'studentRecruitmentTarget'", TextView.class);
    target.studentValidType = Utils.findRequiredViewAsType(source, R.id.class_student_validType, "field 'studentValidType'", TextView.class);
    target.classAssCri = Utils.findRequiredViewAsType(source, R.id.class_ass_cri, "field 'classAssCri'", TextView.class);
  }

  @Override
  public void unbind() {
    PxClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code that touches these views, such as a late network callback, meets
    // null fields.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivStudentList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
    target.studentAllNum = null;
    target.studentNum = null;
    target.goToStudentList = null;
    target.goToAssCriList = null;
    target.studentRecruitmentTarget = null;
    target.studentValidType = null;
    target.classAssCri = null;
  }
}
