/*
 * Connects the fragment's view fields to the views in its inflated layout and releases them again.
 * The constructor looks up each view by id in the given root and stores it in the matching
 * fragment field, and unbind sets those fields back to null. unbind may be called only once per
 * binding.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;

public class CourseInterestIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CourseInterestIntroductionFragment target;

  public CourseInterestIntroductionFragment_ViewBinding(CourseInterestIntroductionFragment target,
      View source) {
    this.target = target;

    // Each lookup must find the id and the expected type in the source view; otherwise the lookup
    // throws an error naming the field.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    // This field is a plain View, so only the lookup is needed and no type check is made.
    target.ivTeacherListPlaceholder = Utils.findRequiredView(source, R.id.iv_teacher_list_placeholder, "field 'ivTeacherListPlaceholder'");
    target.ivTeacherListTitle = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list_title, "field 'ivTeacherListTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseInterestIntroductionFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so the views are not kept
    // by the fragment after unbinding.
    target.ivWebView = null;
    target.ivExpandLayout = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivScroll = null;
    target.ivTeacherList = null;
    target.ivContentContainer = null;
    target.ivTeacherListPlaceholder = null;
    target.ivTeacherListTitle = null;
  }
}
