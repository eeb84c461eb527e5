/*
 * Binds CsDocActivity's PDF view and its draggable finish button and label by id, after the parent
 * binding has bound the title views from the same root, and clears them on unbind. A missing id or
 * wrong view type makes findRequiredViewAsType fail.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.module_study.R;

public class CsDocActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CsDocActivity target;

  public CsDocActivity_ViewBinding(CsDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CsDocActivity_ViewBinding(CsDocActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", ZJYPdfView.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
  }

  @Override
  public void unbind() {
    CsDocActivity target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPdf = null;
    target.ivFinishReadDocButtonText = null;
    target.ivFinishReadDocButton = null;

    // The parent's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
