/*
 * Connects each view field of ReviseIdcardActivity to the view with the matching id, on top of the
 * base class bindings, and clears those fields again on unbind.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class ReviseIdcardActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ReviseIdcardActivity target;

  @UiThread
  public ReviseIdcardActivity_ViewBinding(ReviseIdcardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseIdcardActivity_ViewBinding(ReviseIdcardActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
    // field description names the field in that error.
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivReviseIdcardTj = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_tj, "field 'ivReviseIdcardTj'", TextView.class);
    target.ivReviseIdcardName = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_name, "field 'ivReviseIdcardName'", TextView.class);
    target.ivReviseIdcardIdcard = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_idcard, "field 'ivReviseIdcardIdcard'", TextView.class);
    target.ivReviseIdcardEditYzm = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_yzm, "field 'ivReviseIdcardEditYzm'", EditText.class);
    target.ivReviseIdcardEditIphone = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_iphone, "field 'ivReviseIdcardEditIphone'", TextView.class);
    target.ivReviseIdcardEditMsg = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_msg, "field 'ivReviseIdcardEditMsg'", TextView.class);
    target.ivReviseIdcardEditLlOne = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_ll_one, "field 'ivReviseIdcardEditLlOne'", LinearLayout.class);
    target.ivReviseIdcardEditName = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_name, "field 'ivReviseIdcardEditName'", EditText.class);
    target.ivReviseIdcardEditSfz = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_sfz, "field 'ivReviseIdcardEditSfz'", EditText.class);
    target.ivReviseIdcardEditLlTwo = Utils.findRequiredViewAsType(source, R.id.iv_revise_idcard_edit_ll_two, "field 'ivReviseIdcardEditLlTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReviseIdcardActivity target = this.target;
    // Calling unbind a second time fails fast, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVerificationCodeButton = null;
    target.ivReviseIdcardTj = null;
    target.ivReviseIdcardName = null;
    target.ivReviseIdcardIdcard = null;
    target.ivReviseIdcardEditYzm = null;
    target.ivReviseIdcardEditIphone = null;
    target.ivReviseIdcardEditMsg = null;
    target.ivReviseIdcardEditLlOne = null;
    target.ivReviseIdcardEditName = null;
    target.ivReviseIdcardEditSfz = null;
    target.ivReviseIdcardEditLlTwo = null;

    // The subclass fields are cleared first, and then the base class releases its own bindings.
    super.unbind();
  }
}
