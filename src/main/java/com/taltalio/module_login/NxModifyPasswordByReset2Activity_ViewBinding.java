/*
 * Looks up the views of NxModifyPasswordByReset2Activity by resource id and stores them in its
 * fields, after the base title binding has done its own binding. unbind later clears those fields
 * and then calls the base unbind, which is the reverse of the construction order.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.PasswordEditText;

public class NxModifyPasswordByReset2Activity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NxModifyPasswordByReset2Activity target;

  public NxModifyPasswordByReset2Activity_ViewBinding(NxModifyPasswordByReset2Activity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public NxModifyPasswordByReset2Activity_ViewBinding(NxModifyPasswordByReset2Activity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent, and the typed lookups also throw if the
    // view is not of the given class. The quoted string names the field in that error.
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
    target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", PasswordEditText.class);
    target.ivPasswordAgainSplitLine = Utils.findRequiredView(source, R.id.iv_password_again_split_line, "field 'ivPasswordAgainSplitLine'");
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
    target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    NxModifyPasswordByReset2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPassword = null;
    target.ivPasswordSplitLine = null;
    target.ivPasswordAgain = null;
    target.ivPasswordAgainSplitLine = null;
    target.ivConfirmButton = null;
    target.ivHintTxt = null;

    super.unbind();
  }
}
