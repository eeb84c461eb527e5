/*
 * Binds SignInListActivity's tab strip and view pager by id, on top of the title views bound by
 * CommonTitleActivity_ViewBinding.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class SignInListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SignInListActivity target;

  public SignInListActivity_ViewBinding(SignInListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInListActivity_ViewBinding(SignInListActivity target, View source) {
    // The base class binds its own views first. A missing id here throws an exception naming the
    // field.
    super(target, source);

    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    SignInListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are cleared before super.unbind(), so the subclass releases its views first. A
    // second call throws.
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
