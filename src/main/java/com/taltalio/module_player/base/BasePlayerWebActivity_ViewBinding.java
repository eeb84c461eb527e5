/*
 * Binds the web view with id iv_web into the activity's ivWeb field when constructed, and clears
 * it on unbind; both steps also run the parent binding. The one-argument constructor searches the
 * window's decor view.
 */
package com.taltalio.module_player.base;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.DGJWebView;
import com.taltalio.module_player.R;

public class BasePlayerWebActivity_ViewBinding extends BaseScreenControlTitleActivity_ViewBinding {
  private BasePlayerWebActivity target;

  public BasePlayerWebActivity_ViewBinding(BasePlayerWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasePlayerWebActivity_ViewBinding(BasePlayerWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", DGJWebView.class);
  }

  @Override
  public void unbind() {
    BasePlayerWebActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeb = null;

    super.unbind();
  }
}
