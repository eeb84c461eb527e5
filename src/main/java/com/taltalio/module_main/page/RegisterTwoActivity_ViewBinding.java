/*
 * Connects the fields of RegisterTwoActivity to the views in its layout and releases them again.
 * The base title class binds first, then each id is looked up under the root view and cast to the
 * field's type. unbind nulls the fields before the base class clears its part, and a binding can
 * be unbound only once.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.PasswordEditTextListener;
import com.taltalio.commonsdk.cusView.editText.XEditText;
import com.taltalio.module_main.R;

public class RegisterTwoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private RegisterTwoActivity target;

  /**
   * Searches from the window's decor view, so this constructor works only once the activity's
   * content view is set.
   */
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view that is not of the given class, makes the library throw an
    // IllegalStateException naming the quoted field. The layout must therefore hold every id below
    // with a matching widget.
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivLoginAgreementText = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement_text, "field 'ivLoginAgreementText'", TextView.class);
    target.ivLoginNextText = Utils.findRequiredViewAsType(source, R.id.iv_login_next_text, "field 'ivLoginNextText'", TextView.class);
    target.ivRegisterTwoCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_register_two_checkbox, "field 'ivRegisterTwoCheckbox'", CheckBox.class);
    target.ivRegisterLxkfTv = Utils.findRequiredViewAsType(source, R.id.iv_register_lxkf_tv, "field 'ivRegisterLxkfTv'", TextView.class);
    target.ivRegisterTwoUsername = Utils.findRequiredViewAsType(source, R.id.iv_register_two_username, "field 'ivRegisterTwoUsername'", EditText.class);
    // Both password fields are cast to PasswordEditTextListener, so the layout must place that
    // class or a subclass at these ids, not a plain EditText.
    target.ivRegisterTwoPassword = Utils.findRequiredViewAsType(source, R.id.iv_register_two_password, "field 'ivRegisterTwoPassword'", PasswordEditTextListener.class);
    target.ivRegisterTwoPasswordCf = Utils.findRequiredViewAsType(source, R.id.iv_register_two_password_cf, "field 'ivRegisterTwoPasswordCf'", PasswordEditTextListener.class);
    target.ivRegisterTwoFullname = Utils.findRequiredViewAsType(source, R.id.iv_register_two_fullname, "field 'ivRegisterTwoFullname'", EditText.class);
    // The id card and phone number fields are cast to XEditText, so a widget that is neither
    // XEditText nor a subclass of it fails the cast here.
    target.ivRegisterTwoIdcard = Utils.findRequiredViewAsType(source, R.id.iv_register_two_idcard, "field 'ivRegisterTwoIdcard'", XEditText.class);
    target.ivRegisterTwoIphonenum = Utils.findRequiredViewAsType(source, R.id.iv_register_two_iphonenum, "field 'ivRegisterTwoIphonenum'", XEditText.class);
    target.ivRegisterTwoYzm = Utils.findRequiredViewAsType(source, R.id.iv_register_two_yzm, "field 'ivRegisterTwoYzm'", EditText.class);
    target.ivRegisterTwoDaohangTwoLl = Utils.findRequiredViewAsType(source, R.id.iv_register_two_daohang_two_ll, "field 'ivRegisterTwoDaohangTwoLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields are nulled makes a repeated unbind throw at the null
    // check.
    RegisterTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVerificationCodeButton = null;
    target.ivLoginAgreementText = null;
    target.ivLoginNextText = null;
    target.ivRegisterTwoCheckbox = null;
    target.ivRegisterLxkfTv = null;
    target.ivRegisterTwoUsername = null;
    target.ivRegisterTwoPassword = null;
    target.ivRegisterTwoPasswordCf = null;
    target.ivRegisterTwoFullname = null;
    target.ivRegisterTwoIdcard = null;
    target.ivRegisterTwoIphonenum = null;
    target.ivRegisterTwoYzm = null;
    target.ivRegisterTwoDaohangTwoLl = null;

    // The base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
