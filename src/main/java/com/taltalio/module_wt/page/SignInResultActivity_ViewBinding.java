/*
 * Binds SignInResultActivity's icon and three text views by id after the base title bindings, and
 * clears them again on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class SignInResultActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SignInResultActivity target;

  /**
   * Searches the window's decor view for the result views.
   */
  public SignInResultActivity_ViewBinding(SignInResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInResultActivity_ViewBinding(SignInResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // given type.
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
    target.ivResultMsg = Utils.findRequiredViewAsType(source, R.id.iv_result_msg, "field 'ivResultMsg'", TextView.class);
    target.ivResultTime = Utils.findRequiredViewAsType(source, R.id.iv_result_time, "field 'ivResultTime'", TextView.class);
    target.ivResultSignInTime = Utils.findRequiredViewAsType(source, R.id.iv_result_sign_in_time, "field 'ivResultSignInTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInResultActivity target = this.target;
    // Calling unbind twice throws. This class nulls its own fields before the base class clears
    // its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultIcon = null;
    target.ivResultMsg = null;
    target.ivResultTime = null;
    target.ivResultSignInTime = null;

    super.unbind();
  }
}
