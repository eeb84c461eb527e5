/*
 * Looks up the six views of the password-reset screen in a view tree, stores them in the
 * activity's fields, and clears them again on unbind. The parent binding handles the title views
 * first. Every lookup here is required, so a layout missing any of these ids fails while binding
 * instead of leaving a null field for later. unbind may run only once; it clears this level before
 * handing on to the parent.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.PasswordEditText;

public class ForgetPasswordResetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ForgetPasswordResetActivity target;

  public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target) {
    // Binds against the window's decor view, so this must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target, View source) {
    // super runs first, so the title views of the shared parent are bound before the screen's own
    // views.
    super(target, source);
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name is
    // used in that error message.
    target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
    // The split lines are kept only as plain View, so no class check is made for them.
    target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", PasswordEditText.class);
    target.ivPasswordAgainSplitLine = Utils.findRequiredView(source, R.id.iv_password_again_split_line, "field 'ivPasswordAgainSplitLine'");
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordResetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHintTxt = null;
    target.ivPassword = null;
    target.ivPasswordSplitLine = null;
    target.ivPasswordAgain = null;
    target.ivPasswordAgainSplitLine = null;
    target.ivConfirmButton = null;

    // The parent's fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
