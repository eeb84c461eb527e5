/*
 * Binds NxModifyPasswordActivity's six own view fields on top of the base title-activity binding,
 * and clears them on unbind.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class NxModifyPasswordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NxModifyPasswordActivity target;

  public NxModifyPasswordActivity_ViewBinding(NxModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NxModifyPasswordActivity_ViewBinding(NxModifyPasswordActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this screen's own ones.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the given class.
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ClearEditText.class);
    target.ivPasswordNew = Utils.findRequiredViewAsType(source, R.id.iv_password_new, "field 'ivPasswordNew'", ClearEditText.class);
    target.ivPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ClearEditText.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.iv_forget_password, "field 'forgetPassword'", TextView.class);
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
    target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    NxModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.ivPassword = null;
    target.ivPasswordNew = null;
    target.ivPasswordConfirm = null;
    target.forgetPassword = null;
    target.ivConfirmButton = null;
    target.ivHintTxt = null;

    // The base binding is unbound last, after this class's own fields, which reverses the
    // constructor's order.
    super.unbind();
  }
}
