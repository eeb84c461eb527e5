/*
 * Binds the seventeen view fields of LoginActivity2 to views looked up by id, and nulls them again
 * on unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one accepts any root view. Each bound field is cleared by unbind, which may run only once per
 * binding.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.cusView.editText.PasswordEditTextListener;

public class LoginActivity2_ViewBinding implements Unbinder {
    private LoginActivity2 target;

    public LoginActivity2_ViewBinding(LoginActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
     * the view has another type, so a layout change fails at bind time rather than as a later
     * null.
     */
    public LoginActivity2_ViewBinding(LoginActivity2 target, View source) {
        this.target = target;

        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
        target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
        // The two split lines are bound as plain View, so no type is checked for them.
        target.ivUsernameSplitLine = Utils.findRequiredView(source, R.id.iv_username_split_line, "field 'ivUsernameSplitLine'");
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditTextListener.class);
        target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
        target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
        target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", LinearLayout.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", HorizontalScrollNoTouchView.class);
        target.ivForgetPasswordButton = Utils.findRequiredViewAsType(source, R.id.iv_forget_password_button, "field 'ivForgetPasswordButton'", TextView.class);
        target.ivSwitchLoginModeButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_login_mode_button, "field 'ivSwitchLoginModeButton'", TextView.class);
        target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
        target.ivLoginButton = Utils.findRequiredViewAsType(source, R.id.iv_login_button, "field 'ivLoginButton'", TextView.class);
        target.ivRegisterButton = Utils.findRequiredViewAsType(source, R.id.iv_register_button, "field 'ivRegisterButton'", TextView.class);
        target.ivLoginAgreementText = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement_text, "field 'ivLoginAgreementText'", TextView.class);
        target.ivCustomerServiceButton = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_button, "field 'ivCustomerServiceButton'", TextView.class);
        target.ivLoginAgreementBtn = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement_btn, "field 'ivLoginAgreementBtn'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginActivity2 target = this.target;
        // target doubles as the bound flag: a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity, and the nulled
        // fields let the views be released.
        this.target = null;

        target.ivTitleContainer = null;
        target.ivHintTxt = null;
        target.ivUsername = null;
        target.ivUsernameSplitLine = null;
        target.ivPassword = null;
        target.ivVerificationCode = null;
        target.ivVerificationCodeButton = null;
        target.ivVerificationCodeContainer = null;
        target.ivScroll = null;
        target.ivForgetPasswordButton = null;
        target.ivSwitchLoginModeButton = null;
        target.ivPasswordSplitLine = null;
        target.ivLoginButton = null;
        target.ivRegisterButton = null;
        target.ivLoginAgreementText = null;
        target.ivCustomerServiceButton = null;
        target.ivLoginAgreementBtn = null;
    }
}
