/*
 * ButterKnife binding for HtgcFragment. The constructor looks up three views by ID in source and
 * assigns them to the target's fields, throwing if a required view is absent or of the wrong type.
 * unbind clears those fields and works only once.
 */
package com.taltalio.module_quanzi.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_quanzi.R;

public class HtgcFragment_ViewBinding implements Unbinder {
  private HtgcFragment target;

  public HtgcFragment_ViewBinding(HtgcFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the ID is missing
    // from the layout.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivIndicatorLine = Utils.findRequiredView(source, R.id.iv_indicator_line, "field 'ivIndicatorLine'");
  }

  @Override
  public void unbind() {
    HtgcFragment target = this.target;
    // A second unbind throws because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind fails fast.
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivIndicatorLine = null;
  }
}
