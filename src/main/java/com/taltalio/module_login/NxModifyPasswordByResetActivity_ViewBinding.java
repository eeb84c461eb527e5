/*
 * Binds the four views of NxModifyPasswordByResetActivity by id on top of the base title binding.
 * unbind nulls them and then delegates to the base unbind.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class NxModifyPasswordByResetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NxModifyPasswordByResetActivity target;

  public NxModifyPasswordByResetActivity_ViewBinding(NxModifyPasswordByResetActivity target) {
    // Searches the whole decor view, so the ids must be in the activity's layout. A missing or
    // wrongly typed view throws an error that names the field from the quoted string.
    this(target, target.getWindow().getDecorView());
  }

  public NxModifyPasswordByResetActivity_ViewBinding(NxModifyPasswordByResetActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivPasswordNew = Utils.findRequiredViewAsType(source, R.id.iv_password_new, "field 'ivPasswordNew'", ClearEditText.class);
    target.ivPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ClearEditText.class);
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
    target.ivPasswordHint = Utils.findRequiredViewAsType(source, R.id.iv_password_hint, "field 'ivPasswordHint'", TextView.class);
  }

  @Override
  public void unbind() {
    NxModifyPasswordByResetActivity target = this.target;
    // A second unbind throws because the first one cleared target. This class's fields are nulled
    // before super.unbind() runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPasswordNew = null;
    target.ivPasswordConfirm = null;
    target.ivConfirmButton = null;
    target.ivPasswordHint = null;

    super.unbind();
  }
}
