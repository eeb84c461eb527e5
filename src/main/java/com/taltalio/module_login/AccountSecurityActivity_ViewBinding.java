/*
 * Binds the account security screen's phone row, phone text and password row on top of the fields
 * bound by the common title activity binding. The constructor lets the parent bind its fields
 * first, then looks up these three by id. unbind clears this class's fields and then calls the
 * parent's unbind.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class AccountSecurityActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AccountSecurityActivity target;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The activity's window decor view is the root, so ids anywhere in the activity's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    // The parent binds its fields before this class stores its own target and binds its views.
    super(target, source);
    this.target = target;

    target.accountPhoneLl = Utils.findRequiredViewAsType(source, R.id.acount_phone_ll, "field 'accountPhoneLl'", LinearLayout.class);
    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'accountPhone'", TextView.class);
    target.accountPasswordLl = Utils.findRequiredViewAsType(source, R.id.account_password_ll, "field 'accountPasswordLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountPhoneLl = null;
    target.accountPhone = null;
    target.accountPasswordLl = null;

    // The parent's fields are released last, after this class's guard and its own fields.
    super.unbind();
  }
}
