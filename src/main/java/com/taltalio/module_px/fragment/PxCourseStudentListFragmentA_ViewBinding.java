/*
 * Connects PxCourseStudentListFragmentA's three bound fields to views found by id under a root
 * view, and clears them again on unbind.
 */
package com.taltalio.module_px.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;

public class PxCourseStudentListFragmentA_ViewBinding implements Unbinder {
  private PxCourseStudentListFragmentA target;

  /**
   * Each lookup is a required one: Butter Knife throws if the id is missing or the view has
   * another type, naming the field in its message.
   */
  public PxCourseStudentListFragmentA_ViewBinding(PxCourseStudentListFragmentA target,
      View source) {
    this.target = target;

    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PxCourseStudentListFragmentA target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
