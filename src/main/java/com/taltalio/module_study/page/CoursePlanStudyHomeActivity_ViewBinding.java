/*
 * Connects fields of CoursePlanStudyHomeActivity to views looked up by id under a root view, and
 * later releases them. Either constructor first lets CommonTitleActivity_ViewBinding bind its own
 * fields on the same root, then assigns twenty-five fields of the activity. The first eleven and
 * the last two use the same ids and types as CourseInterestStudyHomeActivity_ViewBinding. The
 * twelve between them bind a PlanProgressView, four progress text views, a RoundTextView, an
 * ImageView, a ConstraintLayout and four untyped placeholder views. unbind nulls all twenty-five
 * fields and then calls the superclass unbind, and may run only once per instance.
 */
package com.taltalio.module_study.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_study.R;

public class CoursePlanStudyHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Holds the activity only until unbind. A null value means the bindings were already cleared.
   */
  private CoursePlanStudyHomeActivity target;

  public CoursePlanStudyHomeActivity_ViewBinding(CoursePlanStudyHomeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanStudyHomeActivity_ViewBinding(CoursePlanStudyHomeActivity target, View source) {
    // Superclass fields are bound before any of the fields below, on the same source view.
    super(target, source);

    this.target = target;

    // Every required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source or the found view is not of the stated class. A layout change that
    // removes or retypes any of these twenty-five views therefore fails at bind time rather than
    // later.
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
    target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
    // The progress view and its four numbered text views are separate ids. Each must exist
    // individually; they are not looked up as a group.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", PlanProgressView.class);
    target.ivProgressText1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_1, "field 'ivProgressText1'", TextView.class);
    target.ivProgressText2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_2, "field 'ivProgressText2'", TextView.class);
    target.ivProgressText3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_3, "field 'ivProgressText3'", TextView.class);
    target.ivProgressText4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_4, "field 'ivProgressText4'", TextView.class);
    target.ivSignUpTime = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_time, "field 'ivSignUpTime'", RoundTextView.class);
    target.ivPlanProgressArrow = Utils.findRequiredViewAsType(source, R.id.iv_plan_progress_arrow, "field 'ivPlanProgressArrow'", ImageView.class);
    target.ivCoursePlanProgressContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_progress_container, "field 'ivCoursePlanProgressContainer'", ConstraintLayout.class);
    // These four use the untyped lookup, so only their presence is checked. Their fields hold
    // plain View references.
    target.ivPlaceholderView1 = Utils.findRequiredView(source, R.id.iv_placeholder_view_1, "field 'ivPlaceholderView1'");
    target.ivPlaceholderView2 = Utils.findRequiredView(source, R.id.iv_placeholder_view_2, "field 'ivPlaceholderView2'");
    target.ivPlaceholderView3 = Utils.findRequiredView(source, R.id.iv_placeholder_view_3, "field 'ivPlaceholderView3'");
    target.ivPlaceholderView4 = Utils.findRequiredView(source, R.id.iv_placeholder_view_4, "field 'ivPlaceholderView4'");
    target.ivSwitchClassButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_class_button, "field 'ivSwitchClassButton'", RoundTextView.class);
    target.ivPlaceholderClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_class_container, "field 'ivPlaceholderClassContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CoursePlanStudyHomeActivity target = this.target;
    // Guards against a second unbind. The check runs before any field is touched, so a failed call
    // changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor, one-for-one, so the activity holds no view
    // references afterward. A field added to the constructor needs a matching line here.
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
    target.ivProgress = null;
    target.ivProgressText1 = null;
    target.ivProgressText2 = null;
    target.ivProgressText3 = null;
    target.ivProgressText4 = null;
    target.ivSignUpTime = null;
    target.ivPlanProgressArrow = null;
    target.ivCoursePlanProgressContainer = null;
    target.ivPlaceholderView1 = null;
    target.ivPlaceholderView2 = null;
    target.ivPlaceholderView3 = null;
    target.ivPlaceholderView4 = null;
    target.ivSwitchClassButton = null;
    target.ivPlaceholderClassContainer = null;

    // Calling the superclass last clears its fields after this class's fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
