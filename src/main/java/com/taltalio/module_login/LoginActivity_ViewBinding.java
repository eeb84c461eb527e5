/*
 * Looks up the login screen's views under a root view and stores them in LoginActivity's fields,
 * then clears those same fields on unbind. The one-argument constructor uses the window's decor
 * view as the root and hands off to the two-argument one, which does every lookup. Unbind may run
 * only once: the first call drops the target reference, and a second call throws.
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

/**
 * LoginActivity_ViewBinding - Butterknife绑定类
 * 职责：为LoginActivity绑定所有View组件引用
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * target - 目标LoginActivity实例
   * 关系：持有LoginActivity引用，用于在unbind()时清空所有View引用
   */
  private LoginActivity target;

  /**
   * LoginActivity_ViewBinding构造函数
   * 以Activity的DecorView作为根布局进行绑定
   *
   * @param target 目标LoginActivity实例
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the top of the activity window, so any id in the content layout can be
    // found under it. The content must already be set when this runs, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * LoginActivity_ViewBinding构造函数
   * 通过Utils.findRequiredViewAsType()查找并绑定每个View
   *
   * @param target LoginActivity实例（用于赋值View引用）
   * @param view 根布局View（用于在layout中查找子View）
   */
  public LoginActivity_ViewBinding(LoginActivity target, View view) {
    // This is the only state the binding holds; unbind uses it to know which activity's fields to
    // clear.
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // the root or the view is not of the given class. A layout missing any of these views
    // therefore fails at bind time rather than later with a null field.
    target.ivTitleContainer = Utils.findRequiredViewAsType(view, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivHintTxt = Utils.findRequiredViewAsType(view, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
    target.ivUsername = Utils.findRequiredViewAsType(view, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    // The split lines are fetched as plain View, so only their presence is required and no type
    // check applies.
    target.ivUsernameSplitLine = Utils.findRequiredView(view, R.id.iv_username_split_line, "field 'ivUsernameSplitLine'");
    target.ivPassword = Utils.findRequiredViewAsType(view, R.id.iv_password, "field 'ivPassword'", PasswordEditTextListener.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(view, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(view, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(view, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", LinearLayout.class);
    // The cast check requires the layout to use HorizontalScrollNoTouchView or a subclass for this
    // id.
    target.ivScroll = Utils.findRequiredViewAsType(view, R.id.iv_scroll, "field 'ivScroll'", HorizontalScrollNoTouchView.class);
    target.ivForgetPasswordButton = Utils.findRequiredViewAsType(view, R.id.iv_forget_password_button, "field 'ivForgetPasswordButton'", TextView.class);
    target.ivSwitchLoginModeButton = Utils.findRequiredViewAsType(view, R.id.iv_switch_login_mode_button, "field 'ivSwitchLoginModeButton'", TextView.class);
    target.ivPasswordSplitLine = Utils.findRequiredView(view, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
    target.ivLoginButton = Utils.findRequiredViewAsType(view, R.id.iv_login_button, "field 'ivLoginButton'", TextView.class);
    target.ivRegisterButton = Utils.findRequiredViewAsType(view, R.id.iv_register_button, "field 'ivRegisterButton'", TextView.class);
    target.ivLoginAgreementText = Utils.findRequiredViewAsType(view, R.id.iv_login_agreement_text, "field 'ivLoginAgreementText'", TextView.class);
    target.ivCustomerServiceButton = Utils.findRequiredViewAsType(view, R.id.iv_customer_service_button, "field 'ivCustomerServiceButton'", TextView.class);
    target.ivLoginAgreementBtn = Utils.findRequiredViewAsType(view, R.id.iv_login_agreement_btn, "field 'ivLoginAgreementBtn'", CheckBox.class);
  }

  /**
   * unbind - 解绑所有View引用
   * 重复调用时抛出IllegalStateException
   */
  @Override
  public void unbind() {
    // The field is copied into a local so it can be nulled before the views are cleared.
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // 清空所有View引用
    target.ivTitleContainer = null;
    // Every field assigned in the constructor is nulled in this list, so the activity no longer
    // references its views. A field added to the constructor needs a matching line here.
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
