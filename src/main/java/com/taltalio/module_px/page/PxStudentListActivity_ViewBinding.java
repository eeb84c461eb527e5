/*
 * Binds the indicator and view pager of PxStudentListActivity for Butter Knife. The superclass
 * binds its own views first, then both fields are looked up in the given root. unbind nulls them
 * and then calls the superclass unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxStudentListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxStudentListActivity target;

  @UiThread
  public PxStudentListActivity_ViewBinding(PxStudentListActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxStudentListActivity_ViewBinding(PxStudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when either id is missing or is not of the expected view type.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    PxStudentListActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
