/*
 * Binds the eight view fields of NxModifyPhoneActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. Each lookup goes through Utils.findRequiredViewAsType, which throws when
 * an id is absent or its view has a different type. As a result, a layout lacking any of these ids
 * cannot be bound.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class NxModifyPhoneActivity_ViewBinding implements Unbinder {
  private NxModifyPhoneActivity target;

  public NxModifyPhoneActivity_ViewBinding(NxModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NxModifyPhoneActivity_ViewBinding(NxModifyPhoneActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", RelativeLayout.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NxModifyPhoneActivity target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call is stopped by the
    // check above.
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
    target.ivUsername = null;
    target.ivVerificationCode = null;
    target.ivVerificationCodeButton = null;
    target.ivVerificationCodeContainer = null;
    target.ivNextButton = null;
    target.ivTitle = null;
  }
}
