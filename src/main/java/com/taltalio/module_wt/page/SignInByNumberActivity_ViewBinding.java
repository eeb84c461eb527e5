/*
 * Looks up the seven views of the number sign-in activity in a root view and assigns them to the
 * activity's fields, and unbind sets them back to null. findRequiredViewAsType requires each id to
 * exist with the given type, and the quoted field name is used in its error message when a view is
 * missing or of the wrong type. The one-argument constructor uses the window's decor view as the
 * root, so the layout has to be set before binding. The binding holds the activity until unbind
 * clears it.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.PwdEditText;
import com.taltalio.module_wt.R;

public class SignInByNumberActivity_ViewBinding implements Unbinder {
  private SignInByNumberActivity target;

  public SignInByNumberActivity_ViewBinding(SignInByNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInByNumberActivity_ViewBinding(SignInByNumberActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
    target.signInHint = Utils.findRequiredViewAsType(source, R.id.sign_in_hint, "field 'signInHint'", TextView.class);
    target.signInHintTwo = Utils.findRequiredViewAsType(source, R.id.sign_in_hint_two, "field 'signInHintTwo'", TextView.class);
    target.signInCodeVification = Utils.findRequiredViewAsType(source, R.id.sign_in_code_vification, "field 'signInCodeVification'", PwdEditText.class);
    target.signInCharVification = Utils.findRequiredViewAsType(source, R.id.sign_in_char_vification, "field 'signInCharVification'", EditText.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInByNumberActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the views below are released only once, and the binding no
    // longer keeps the activity alive.
    this.target = null;

    target.ivTitleContainer = null;
    target.tvTitleSaveButton = null;
    target.signInHint = null;
    target.signInHintTwo = null;
    target.signInCodeVification = null;
    target.signInCharVification = null;
    target.backIv = null;
  }
}
