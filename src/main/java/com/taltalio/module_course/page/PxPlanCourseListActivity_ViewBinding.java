/*
 * Binds the indicator and view pager of PxPlanCourseListActivity on top of the parent binding, and
 * unbind clears them before calling the parent's unbind.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class PxPlanCourseListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxPlanCourseListActivity target;

  public PxPlanCourseListActivity_ViewBinding(PxPlanCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxPlanCourseListActivity_ViewBinding(PxPlanCourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    PxPlanCourseListActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast with IllegalStateException instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
