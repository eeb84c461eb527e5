/*
 * Binds the iv_web_view view to BasePlayerHtmlActivity.ivWebView after the parent binding has
 * bound its own views, and clears that field on unbind.
 */
package com.taltalio.module_player.base;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTML;
import com.taltalio.module_player.R;

public class BasePlayerHtmlActivity_ViewBinding extends BaseScreenControlTitleActivity_ViewBinding {
  private BasePlayerHtmlActivity target;

  public BasePlayerHtmlActivity_ViewBinding(BasePlayerHtmlActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BasePlayerHtmlActivity_ViewBinding(BasePlayerHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTML.class);
  }

  @Override
  public void unbind() {
    BasePlayerHtmlActivity target = this.target;
    // A second unbind throws, since target is cleared on the first; this class's field is nulled
    // before the parent unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;

    super.unbind();
  }
}
