/*
 * Binds PxCsActivity's ivIndicator to the FixedIndicatorView with id iv_indicator after the base
 * binding has done its own lookups, and clears it again on unbind. The one-argument constructor
 * searches the window's decor view. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.taltalio.module_study.page.course_study.px;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.taltalio.module_study.R;
import com.taltalio.module_study.page.course_study.base.CsBaseActivity_ViewBinding;

public class PxCsActivity_ViewBinding extends CsBaseActivity_ViewBinding {
  private PxCsActivity target;

  public PxCsActivity_ViewBinding(PxCsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxCsActivity_ViewBinding(PxCsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
  }

  @Override
  public void unbind() {
    PxCsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;

    // The subclass field is cleared before super.unbind clears the base class's bindings.
    super.unbind();
  }
}
