/*
 * ButterKnife view binding for the activity: each required view is looked up in a root view and
 * written into the activity's @BindView fields, and unbind clears those fields. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.taltalio.module_main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivSideSlipFragmentContainer = Utils.findRequiredViewAsType(source, R.id.iv_side_slip_fragment_container, "field 'ivSideSlipFragmentContainer'", FrameLayout.class);
    target.ivDrawerLayout = Utils.findRequiredViewAsType(source, R.id.iv_drawer_layout, "field 'ivDrawerLayout'", DrawerLayout.class);
    // No cast is needed here, since the field is a plain View.
    target.ivTranBackground = Utils.findRequiredView(source, R.id.iv_tran_background, "field 'ivTranBackground'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewpager = null;
    target.ivIndicator = null;
    target.ivSideSlipFragmentContainer = null;
    target.ivDrawerLayout = null;
    target.ivTranBackground = null;
  }
}
