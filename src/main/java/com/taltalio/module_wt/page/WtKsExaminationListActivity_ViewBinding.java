/*
 * Binds the list activity's five view fields to views looked up by id under a root view, and nulls
 * them on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails when a view is missing or has
 * another type.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_wt.R;

public class WtKsExaminationListActivity_ViewBinding implements Unbinder {
  private WtKsExaminationListActivity target;

  public WtKsExaminationListActivity_ViewBinding(WtKsExaminationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtKsExaminationListActivity_ViewBinding(WtKsExaminationListActivity target, View source) {
    this.target = target;

    // The quoted field names only label the error message raised when a lookup fails.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.icWtExaminationXq = Utils.findRequiredViewAsType(source, R.id.ic_wt_examination_xq, "field 'icWtExaminationXq'", ImageView.class);
    target.wtExaminationListTitleLi = Utils.findRequiredViewAsType(source, R.id.wt_examination_list_title_li, "field 'wtExaminationListTitleLi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtKsExaminationListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops the link to the activity, and the field assignments below
    // drop its views.
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivTitleBackButton = null;
    target.icWtExaminationXq = null;
    target.wtExaminationListTitleLi = null;
  }
}
