/*
 * ButterKnife binder for CoursePlanListActivity. After the parent binder sets up the title views,
 * it finds the required tab strip and pager under the root and stores them in the activity. unbind
 * clears these two and then the parent's bindings.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CoursePlanListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CoursePlanListActivity target;

  public CoursePlanListActivity_ViewBinding(CoursePlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanListActivity_ViewBinding(CoursePlanListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    CoursePlanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    // The parent unbind runs last, after this binder's own fields are cleared and its target is
    // reset.
    super.unbind();
  }
}
