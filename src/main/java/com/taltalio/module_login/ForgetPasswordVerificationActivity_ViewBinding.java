/*
 * Finds the four views of the SMS verification screen (the number and code fields, the send-code
 * button and the next button) and stores them in the activity, on top of the title views bound by
 * the parent. Every lookup is required and class-checked, so a missing id or a wrong view class
 * throws at bind time. unbind clears these fields first, then the parent's, and throws if it is
 * called twice.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class ForgetPasswordVerificationActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ForgetPasswordVerificationActivity target;

  public ForgetPasswordVerificationActivity_ViewBinding(ForgetPasswordVerificationActivity target) {
    // Uses the decor view, so binding needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordVerificationActivity_ViewBinding(ForgetPasswordVerificationActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordVerificationActivity target = this.target;
    // target doubles as the bound flag; once it is null, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUsername = null;
    target.ivVerificationCode = null;
    target.ivVerificationCodeButton = null;
    target.ivNextButton = null;

    super.unbind();
  }
}
