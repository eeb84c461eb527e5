/*
 * Binds the pattern locker view of the gesture sign-in activity and releases it again. It builds
 * on the common title activity's binding, which is passed the same target and root view.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.patternlocker.PatternLockerView;
import com.taltalio.module_wt.R;

public class SignInByGestureActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SignInByGestureActivity target;

  public SignInByGestureActivity_ViewBinding(SignInByGestureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInByGestureActivity_ViewBinding(SignInByGestureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPatternLocker = Utils.findRequiredViewAsType(source, R.id.iv_pattern_locker, "field 'ivPatternLocker'", PatternLockerView.class);
  }

  @Override
  public void unbind() {
    SignInByGestureActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before super.unbind, so the base binding's own views are released last.
    target.ivPatternLocker = null;

    super.unbind();
  }
}
