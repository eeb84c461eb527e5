/*
 * Binds the activity's indicator and pager views by id after the parent binding has handled the
 * title views, and clears them again on unbind. findRequiredViewAsType throws when a view with
 * that id is missing or has another type.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CourseInterestCategoryListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseInterestCategoryListActivity target;

  public CourseInterestCategoryListActivity_ViewBinding(CourseInterestCategoryListActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInterestCategoryListActivity_ViewBinding(CourseInterestCategoryListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    CourseInterestCategoryListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    // The parent's fields are released last, after this class's own fields.
    super.unbind();
  }
}
