/*
 * Assigns CourseJPCatalogFragment's two view fields from the given root view and clears them again
 * in unbind.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CourseJPCatalogFragment_ViewBinding implements Unbinder {
  private CourseJPCatalogFragment target;

  public CourseJPCatalogFragment_ViewBinding(CourseJPCatalogFragment target, View source) {
    this.target = target;

    // The string names the field in the exception findRequiredViewAsType throws when the view is
    // missing or has another type.
    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CourseJPCatalogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirstList = null;
    target.ivScroll = null;
  }
}
