/*
 * Binds the ivWeb web view of PrivacyPolicyActivity after the base CommonTitleActivity_ViewBinding
 * has done its own binding, and on unbind releases it before handing over to the base class.
 */
package com.taltalio.module_setting;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.DGJWebView;

public class PrivacyPolicyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", DGJWebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeb = null;

    super.unbind();
  }
}
