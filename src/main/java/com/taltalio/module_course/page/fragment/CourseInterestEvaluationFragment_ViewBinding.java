/*
 * Binds the evaluation fragment's single content container, a NestedScrollView, from the root view
 * by id, and nulls it on unbind; unbinding twice throws.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CourseInterestEvaluationFragment_ViewBinding implements Unbinder {
  private CourseInterestEvaluationFragment target;

  public CourseInterestEvaluationFragment_ViewBinding(CourseInterestEvaluationFragment target, View source) {
    this.target = target;

    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CourseInterestEvaluationFragment target = this.target;
    // The guard relies on target being nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContentContainer = null;
  }
}
