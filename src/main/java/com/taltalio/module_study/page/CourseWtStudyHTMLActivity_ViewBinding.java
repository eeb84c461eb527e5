/*
 * Binds the WebViewHTML under iv_web_view for CourseWtStudyHTMLActivity after the base title
 * binding, and on unbind clears it before calling the base unbind.
 */
package com.taltalio.module_study.page;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTML;
import com.taltalio.module_study.R;

public class CourseWtStudyHTMLActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyHTMLActivity target;

  public CourseWtStudyHTMLActivity_ViewBinding(CourseWtStudyHTMLActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtStudyHTMLActivity_ViewBinding(CourseWtStudyHTMLActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTML.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyHTMLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws here.
    this.target = null;

    target.ivWebView = null;

    super.unbind();
  }
}
