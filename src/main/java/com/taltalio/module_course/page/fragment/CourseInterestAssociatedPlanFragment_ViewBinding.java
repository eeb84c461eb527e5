/*
 * Connects the fragment's view fields to views in an inflated layout, and detaches them later. The
 * constructor looks up each view by id under the given root and stores it on the fragment;
 * ButterKnife's lookup throws if an id is missing or has another type. unbind clears the same
 * fields and works only once.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CourseInterestAssociatedPlanFragment_ViewBinding implements Unbinder {
  private CourseInterestAssociatedPlanFragment target;

  public CourseInterestAssociatedPlanFragment_ViewBinding(CourseInterestAssociatedPlanFragment target, View source) {
    this.target = target;

    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPlanList = Utils.findRequiredViewAsType(source, R.id.iv_plan_list, "field 'ivPlanList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInterestAssociatedPlanFragment target = this.target;
    // The guard makes a second unbind throw rather than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContentContainer = null;
    target.ivRefresh = null;
    target.ivPlanList = null;
  }
}
