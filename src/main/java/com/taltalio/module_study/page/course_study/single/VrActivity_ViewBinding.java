/*
 * Binds VrActivity's indicator, pager and three text views on top of the bindings of the base
 * title activity. unbind clears these fields before the base class clears its own.
 */
package com.taltalio.module_study.page.course_study.single;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_study.R;

public class VrActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private VrActivity target;

  /**
   * Searches from the decor view, so the activity's content view must be set first.
   */
  public VrActivity_ViewBinding(VrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VrActivity_ViewBinding(VrActivity target, View source) {
    // The superclass binds its fields first, so a missing base view fails before any field here is
    // set.
    super(target, source);

    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.iv_yxfs = Utils.findRequiredViewAsType(source, R.id.iv_yxfs, "field 'iv_yxfs'", TextView.class);
    target.iv_gys = Utils.findRequiredViewAsType(source, R.id.iv_gys, "field 'iv_gys'", TextView.class);
  }

  @Override
  public void unbind() {
    VrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind throws at the check above instead
    // of reaching the superclass again.
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
    target.iv_name = null;
    target.iv_yxfs = null;
    target.iv_gys = null;

    // Base fields are released last, which reverses the order used in the constructor.
    super.unbind();
  }
}
