/*
 * Binds CourseStudyDocActivity's PDF view, finish-button text and draggable finish button from a
 * root view, on top of the bindings set up by the base title-activity binding, and clears them
 * again in unbind.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.cusView.ZJYPdfView;

public class CourseStudyDocActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseStudyDocActivity target;

  public CourseStudyDocActivity_ViewBinding(CourseStudyDocActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyDocActivity_ViewBinding(CourseStudyDocActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that message.
    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", ZJYPdfView.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseStudyDocActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.ivPdf = null;
    target.ivFinishReadDocButtonText = null;
    target.ivFinishReadDocButton = null;

    super.unbind();
  }
}
