/*
 * Binds ResetPasswordActivity's four own view fields on top of CommonTitleActivity_ViewBinding,
 * which the constructor calls first with the same target and root. The one-argument form searches
 * the window's decor view. Each lookup throws if an id is missing or has another view type. unbind
 * clears these fields, throwing if they were already cleared, then calls super.unbind for the
 * inherited bindings.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class ResetPasswordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPasswordNew = Utils.findRequiredViewAsType(source, R.id.iv_password_new, "field 'ivPasswordNew'", ClearEditText.class);
    target.ivPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ClearEditText.class);
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
    target.ivPasswordHint = Utils.findRequiredViewAsType(source, R.id.iv_password_hint, "field 'ivPasswordHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // The null check turns a second unbind into an IllegalStateException before super.unbind is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPasswordNew = null;
    target.ivPasswordConfirm = null;
    target.ivConfirmButton = null;
    target.ivPasswordHint = null;

    super.unbind();
  }
}
