/*
 * Binds PxPlanDescriptionActivity's ivWebView and ivPageContainer to views found by id under a
 * source view, which defaults to the window's decor view, after the CommonTitleActivity binding
 * has run. A missing view or one of the wrong type makes findRequiredViewAsType throw.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;

public class PxPlanDescriptionActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxPlanDescriptionActivity target;

  @UiThread
  public PxPlanDescriptionActivity_ViewBinding(PxPlanDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxPlanDescriptionActivity_ViewBinding(PxPlanDescriptionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PxPlanDescriptionActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // twice; the subclass fields are cleared before super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.ivPageContainer = null;

    super.unbind();
  }
}
