/*
 * Binds the roster activity's indicator and view pager from a root view, after the parent binding
 * has run. unbind clears those two fields first and then lets the parent clear its own. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set.
 */
package com.taltalio.module_px.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxCourseStudentListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxCourseStudentListActivity target;

  public PxCourseStudentListActivity_ViewBinding(PxCourseStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxCourseStudentListActivity_ViewBinding(PxCourseStudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not of
    // the given class.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    PxCourseStudentListActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
