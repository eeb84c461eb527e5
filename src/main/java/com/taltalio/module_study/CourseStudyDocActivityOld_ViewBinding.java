/*
 * Binds the document web view and the draggable finish-reading button with its label for
 * CourseStudyDocActivityOld, after the base title binding. On unbind it clears all three fields
 * before the base unbind runs.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.web.DGJWebView;
import com.taltalio.module_study.R;

public class CourseStudyDocActivityOld_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseStudyDocActivityOld target;

  public CourseStudyDocActivityOld_ViewBinding(CourseStudyDocActivityOld target) {
    // The single-argument form roots the lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyDocActivityOld_ViewBinding(CourseStudyDocActivityOld target, View source) {
    super(target, source);
    this.target = target;

    // The field ivWebView is looked up under the id iv_web, so the layout must give the web view
    // that id.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWebView'", DGJWebView.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseStudyDocActivityOld target = this.target;
    // Clearing target first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.ivFinishReadDocButtonText = null;
    target.ivFinishReadDocButton = null;

    super.unbind();
  }
}
