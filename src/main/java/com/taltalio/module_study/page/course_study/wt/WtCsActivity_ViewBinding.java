/*
 * Binds WtCsActivity's scroll indicator after the parent binding has run and clears it again on
 * unbind. The single-argument constructor looks the view up from the window's decor view.
 */
package com.taltalio.module_study.page.course_study.wt;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.taltalio.module_study.R;
import com.taltalio.module_study.page.course_study.base.CsBaseActivity_ViewBinding;

public class WtCsActivity_ViewBinding extends CsBaseActivity_ViewBinding {
  private WtCsActivity target;

  public WtCsActivity_ViewBinding(WtCsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtCsActivity_ViewBinding(WtCsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws if the view is missing or is of another type, naming the field in its
    // message.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
  }

  @Override
  public void unbind() {
    WtCsActivity target = this.target;
    // A second unbind throws because target was cleared the first time; the subclass field is
    // nulled before the parent's bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;

    super.unbind();
  }
}
