/*
 * Binds CsHtmlActivity's web view, finish button and button text by resource id, and clears them
 * again on unbind. The superclass binding runs first on construction and last on unbind.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.web.WebViewHTML;
import com.taltalio.module_study.R;

public class CsHtmlActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CsHtmlActivity target;

  public CsHtmlActivity_ViewBinding(CsHtmlActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CsHtmlActivity_ViewBinding(CsHtmlActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTML.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
  }

  @Override
  public void unbind() {
    CsHtmlActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.ivFinishReadDocButtonText = null;
    target.ivFinishReadDocButton = null;

    // The superclass bindings are cleared after this class's own fields.
    super.unbind();
  }
}
