/*
 * Binds `RegisterActivity`'s three option ImageViews and its next TextView by view ID through
 * ButterKnife `Utils`, after the superclass binds the title views. `unbind` nulls all four before
 * the superclass releases its own.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class RegisterActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, which requires the layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its ID is missing or holds another view type, so all four views must
    // exist in the layout.
    target.ivRegisterStdIv = Utils.findRequiredViewAsType(source, R.id.iv_register_std_iv, "field 'ivRegisterStdIv'", ImageView.class);
    target.ivRegisterLaoshiIv = Utils.findRequiredViewAsType(source, R.id.iv_register_laoshi_iv, "field 'ivRegisterLaoshiIv'", ImageView.class);
    target.ivRegisterQunzongIv = Utils.findRequiredViewAsType(source, R.id.iv_register_qunzong_iv, "field 'ivRegisterQunzongIv'", ImageView.class);
    target.ivRegisterNext = Utils.findRequiredViewAsType(source, R.id.iv_register_next, "field 'ivRegisterNext'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // `unbind` works once; the nulled `target` makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRegisterStdIv = null;
    target.ivRegisterLaoshiIv = null;
    target.ivRegisterQunzongIv = null;
    target.ivRegisterNext = null;

    super.unbind();
  }
}
