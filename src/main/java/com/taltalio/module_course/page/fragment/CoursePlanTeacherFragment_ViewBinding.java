/*
 * Binds the plan teacher fragment's scroll view and teacher list from the root view by id,
 * throwing on a missing or mistyped view, and nulls both fields on unbind.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CoursePlanTeacherFragment_ViewBinding implements Unbinder {
  private CoursePlanTeacherFragment target;

  public CoursePlanTeacherFragment_ViewBinding(CoursePlanTeacherFragment target, View source) {
    this.target = target;

    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePlanTeacherFragment target = this.target;
    // target is nulled next, so this guard rejects any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScroll = null;
    target.ivTeacherList = null;
  }
}
