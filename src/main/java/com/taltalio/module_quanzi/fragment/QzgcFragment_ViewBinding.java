/*
 * Binds QzgcFragment's indicator and pager fields from the inflated layout and releases them in
 * unbind.
 */
package com.taltalio.module_quanzi.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_quanzi.R;

public class QzgcFragment_ViewBinding implements Unbinder {
  private QzgcFragment target;

  public QzgcFragment_ViewBinding(QzgcFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    QzgcFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
  }
}
