/*
 * Binds the catalog fragment's scroll view and first list from its layout by id, throwing on a
 * missing or mistyped view, and nulls both fields on unbind.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CourseInterestCatalogFragment_ViewBinding implements Unbinder {
  private CourseInterestCatalogFragment target;

  public CourseInterestCatalogFragment_ViewBinding(CourseInterestCatalogFragment target, View source) {
    this.target = target;

    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInterestCatalogFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScroll = null;
    target.ivFirstList = null;
  }
}
