/*
 * Binds the content container and the first-level RecyclerView of CourseWtStudyCatalogFragment,
 * and nulls both fields on unbind.
 */
package com.taltalio.module_study.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class CourseWtStudyCatalogFragment_ViewBinding implements Unbinder {
  private CourseWtStudyCatalogFragment target;

  /**
   * Unlike the activity bindings there is no decor-view constructor: the caller passes the
   * fragment's inflated root view. Both ids must be found under that root, or the lookup throws.
   */
  public CourseWtStudyCatalogFragment_ViewBinding(CourseWtStudyCatalogFragment target, View source) {
    this.target = target;

    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyCatalogFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContentContainer = null;
    target.ivFirstList = null;
  }
}
