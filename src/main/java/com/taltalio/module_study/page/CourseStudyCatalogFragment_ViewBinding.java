/*
 * Binds CourseStudyCatalogFragment's RecyclerView and ConstraintLayout fields to views found by id
 * in the given root view. On unbind it nulls both fields and drops its target, so a second unbind
 * throws IllegalStateException.
 */
package com.taltalio.module_study.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class CourseStudyCatalogFragment_ViewBinding implements Unbinder {
  private CourseStudyCatalogFragment target;

  @UiThread
  public CourseStudyCatalogFragment_ViewBinding(CourseStudyCatalogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseStudyCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirstList = null;
    target.ivContentContainer = null;
  }
}
