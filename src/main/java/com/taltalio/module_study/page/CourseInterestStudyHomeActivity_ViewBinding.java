/*
 * Connects fields of CourseInterestStudyHomeActivity to views looked up by id under a root view,
 * and later releases them. Either constructor first lets CommonTitleActivity_ViewBinding bind its
 * own fields on the same root, then assigns thirteen fields of the activity. unbind reverses this:
 * it nulls the same thirteen fields and then calls the superclass unbind. The binding object holds
 * the activity in target, so unbind may run only once per instance.
 */
package com.taltalio.module_study.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_study.R;

public class CourseInterestStudyHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; it is set to null when unbinding, which is how a
   * second unbind is detected.
   */
  private CourseInterestStudyHomeActivity target;

  public CourseInterestStudyHomeActivity_ViewBinding(CourseInterestStudyHomeActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout lies
    // beneath it; the lookups can only succeed once that layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInterestStudyHomeActivity_ViewBinding(CourseInterestStudyHomeActivity target,
      View source) {
    // The superclass binds first on the same root, so its fields are set before any field here.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field text in its message, if the
    // id is missing under source or the view is not of the given class, so the layout must contain
    // all thirteen ids with matching types.
    target.ivCurrentStudyClassHint = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class_hint, "field 'ivCurrentStudyClassHint'", TextView.class);
    target.ivCurrentStudyClass = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class, "field 'ivCurrentStudyClass'", TextView.class);
    target.ivCourseFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_course_function_list, "field 'ivCourseFunctionList'", RecyclerView.class);
    target.ivTopContainer = Utils.findRequiredViewAsType(source, R.id.iv_top_container, "field 'ivTopContainer'", ConstraintLayout.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    // Uses the untyped lookup, so only presence is checked and the field gets a plain View.
    target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
    target.ivSwitchClassButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_class_button, "field 'ivSwitchClassButton'", RoundTextView.class);
    target.ivPlaceholderClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_class_container, "field 'ivPlaceholderClassContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CourseInterestStudyHomeActivity target = this.target;
    // A second unbind on the same instance fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be freed even while the activity object itself
    // is still referenced.
    target.ivCurrentStudyClassHint = null;
    target.ivCurrentStudyClass = null;
    target.ivCourseFunctionList = null;
    target.ivTopContainer = null;
    target.ivWebView = null;
    target.ivExpandLayout = null;
    target.ivScroll = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivBottomButton = null;
    target.ivPlaceholderLinear = null;
    target.ivSwitchClassButton = null;
    target.ivPlaceholderClassContainer = null;

    // The superclass clears its own fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
