/*
 * Connects the views of a course plan detail screen's layout to the fields of a
 * CoursePlanDetailActivity and clears them again. The constructor resolves each id under a root
 * view, type-checks most of them, and assigns them to the activity in a fixed order. unbind drops
 * its reference to the activity, then nulls every field it set. The binding must be created after
 * the activity's layout exists, and it can be unbound only once.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_course.R;

public class CoursePlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is non-null from construction until unbind, and unbind treats
   * null as already cleared.
   */
  private CoursePlanDetailActivity target;

  /**
   * Uses the decor view as root, so it must run after the content view is set; before that, the
   * first lookup throws because the id is missing.
   */
  public CoursePlanDetailActivity_ViewBinding(CoursePlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only under source, so all of these ids must sit in that one view
   * tree.
   */
  public CoursePlanDetailActivity_ViewBinding(CoursePlanDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not an instance of the class passed in. Because assignments go in
    // order, a throw partway leaves the earlier fields set.
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivTrainingTime = Utils.findRequiredViewAsType(source, R.id.iv_training_time, "field 'ivTrainingTime'", TextView.class);
    // The label list is bound as a RecyclerView; this binding does not attach an adapter or layout
    // manager.
    target.ivCourseLabelList = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list, "field 'ivCourseLabelList'", RecyclerView.class);
    // Typed as a plain TextView in this screen, so any TextView subclass at this id passes the
    // check.
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", TextView.class);
    // Untyped lookup: the split line is stored as a View, and only its presence is checked.
    target.ivSplitLine = Utils.findRequiredView(source, R.id.iv_split_line, "field 'ivSplitLine'");
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    target.ivContactButton = Utils.findRequiredViewAsType(source, R.id.iv_contact_button, "field 'ivContactButton'", TextView.class);
    // The four ivFunction fields are separate TextViews, each needing its own id in the layout.
    target.ivFunctionRw = Utils.findRequiredViewAsType(source, R.id.iv_function_rw, "field 'ivFunctionRw'", TextView.class);
    target.ivFunctionXxms = Utils.findRequiredViewAsType(source, R.id.iv_function_xxms, "field 'ivFunctionXxms'", TextView.class);
    target.ivFunctionZlsl = Utils.findRequiredViewAsType(source, R.id.iv_function_zlsl, "field 'ivFunctionZlsl'", TextView.class);
    target.ivFunctionJhzt = Utils.findRequiredViewAsType(source, R.id.iv_function_jhzt, "field 'ivFunctionJhzt'", TextView.class);
    target.ivCourseFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_function_container, "field 'ivCourseFunctionContainer'", LinearLayout.class);
    // The progress view must be a PlanProgressView. The four progress text fields that follow are
    // bound separately as TextViews, and none of them is linked to the progress view here.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", PlanProgressView.class);
    target.ivProgressText1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_1, "field 'ivProgressText1'", TextView.class);
    target.ivProgressText2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_2, "field 'ivProgressText2'", TextView.class);
    target.ivProgressText3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_3, "field 'ivProgressText3'", TextView.class);
    target.ivProgressText4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_4, "field 'ivProgressText4'", TextView.class);
    // Must be a RoundTextView; a plain TextView with this id would fail the class check.
    target.ivSignUpTime = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_time, "field 'ivSignUpTime'", RoundTextView.class);
    target.ivPlanProgressArrow = Utils.findRequiredViewAsType(source, R.id.iv_plan_progress_arrow, "field 'ivPlanProgressArrow'", ImageView.class);
    // The title bar views are bound like the rest. This screen has no share button field, so its
    // layout need not contain one.
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
    // This screen's indicator must be a ScrollIndicatorView. A FixedIndicatorView at the same id
    // would fail the check.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    // Field names here are ivAppbar and ivCoordinator, bound from iv_appbar and iv_coordinator; an
    // id named plainly appbar or coordinator would not be found.
    target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    target.ivRemainderSignUpTime = Utils.findRequiredViewAsType(source, R.id.iv_remainder_sign_up_time, "field 'ivRemainderSignUpTime'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    // The select-class views are resolved at bind time even if that part of the screen is hidden,
    // so their ids are required from the start.
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    // ivTranBaffle uses the untyped lookup, so any View class is accepted at this id.
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    // The four placeholder views are untyped lookups; each id must still be present, or binding
    // throws on the first one missing.
    target.ivPlaceholderView1 = Utils.findRequiredView(source, R.id.iv_placeholder_view_1, "field 'ivPlaceholderView1'");
    target.ivPlaceholderView2 = Utils.findRequiredView(source, R.id.iv_placeholder_view_2, "field 'ivPlaceholderView2'");
    target.ivPlaceholderView3 = Utils.findRequiredView(source, R.id.iv_placeholder_view_3, "field 'ivPlaceholderView3'");
    target.ivPlaceholderView4 = Utils.findRequiredView(source, R.id.iv_placeholder_view_4, "field 'ivPlaceholderView4'");
    target.ivCourseCoverMask = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields can be cleared after the instance field has been reset.
    CoursePlanDetailActivity target = this.target;
    // The null check makes a second unbind throw "Bindings already cleared." rather than silently
    // succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before touching fields, so the binding no longer points at the activity
    // even if a later line fails.
    this.target = null;

    // Resets each field set in the constructor, so the activity holds no views after unbind; any
    // later access to them reads null.
    target.ivCourseCover = null;
    target.ivCourseName = null;
    target.ivTrainingTime = null;
    target.ivCourseLabelList = null;
    target.ivCourseStudentNumber = null;
    target.ivSplitLine = null;
    target.ivCourseTeacherName = null;
    target.ivContactButton = null;
    target.ivFunctionRw = null;
    target.ivFunctionXxms = null;
    target.ivFunctionZlsl = null;
    target.ivFunctionJhzt = null;
    target.ivCourseFunctionContainer = null;
    target.ivProgress = null;
    target.ivProgressText1 = null;
    target.ivProgressText2 = null;
    target.ivProgressText3 = null;
    target.ivProgressText4 = null;
    target.ivSignUpTime = null;
    target.ivPlanProgressArrow = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivCollapsingToolbar = null;
    target.ivIndicator = null;
    target.ivAppbar = null;
    target.ivViewpager = null;
    target.ivCoordinator = null;
    target.ivBottomButton = null;
    target.ivRemainderSignUpTime = null;
    target.ivRefresh = null;
    target.ivCourseCover2 = null;
    target.header = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassList = null;
    target.ivSelectClassScroll = null;
    target.ivSelectClassContainer = null;
    target.ivTranBaffle = null;
    target.ivSelectClassContainer2 = null;
    target.ivPageContainer = null;
    target.ivPlaceholderView1 = null;
    target.ivPlaceholderView2 = null;
    target.ivPlaceholderView3 = null;
    target.ivPlaceholderView4 = null;
    target.ivCourseCoverMask = null;
  }
}
