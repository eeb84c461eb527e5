/*
 * Binds the plan catalog fragment's scroll view and catalog list from the root view by id and
 * nulls both on unbind; a second unbind throws.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CoursePlanCatalogFragment_ViewBinding implements Unbinder {
  private CoursePlanCatalogFragment target;

  public CoursePlanCatalogFragment_ViewBinding(CoursePlanCatalogFragment target, View source) {
    this.target = target;

    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivCatalogList = Utils.findRequiredViewAsType(source, R.id.iv_catalog_list, "field 'ivCatalogList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePlanCatalogFragment target = this.target;
    // Only the first call finds a non-null target; later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScroll = null;
    target.ivCatalogList = null;
  }
}
