/*
 * Connects the views of a course detail screen's layout to the matching fields of a
 * CourseJpDetailActivity, and later releases them. The constructor looks up each id under a root
 * view, checks the view's class where the field needs one, and writes it into the activity. unbind
 * then drops the link to the activity and sets every one of those fields back to null. Binding
 * must happen after the layout is in place, and unbind works once per instance; a second call
 * throws.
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
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_course.R;

public class CourseJpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is held until unbind, which sets it to null and then
   * relies on that null to detect a repeated call.
   */
  private CourseJpDetailActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup finds nothing and throws.
   */
  public CourseJpDetailActivity_ViewBinding(CourseJpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under the given root rather than the whole window, so the same binding works
   * on any view tree that holds these ids.
   */
  public CourseJpDetailActivity_ViewBinding(CourseJpDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and throws IllegalStateException
    // naming the quoted field if it is absent or is not of the given class. Lookups run top to
    // bottom, so one failure leaves the fields above it already set, and this constructor never
    // returns a binding.
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    // Typed as RoundTextView here, so the view at this id in the layout must be that class or a
    // subclass; a plain TextView fails the check.
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    // findRequiredView returns a plain View with no class check, matching a field typed as View;
    // only a missing id makes it fail.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.iv_video_number, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.iv_stuff_number, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.iv_work_number, "field 'ivWorkNumber'", TextView.class);
    // The collapsing toolbar, indicator, app bar, pager, coordinator and refresh layout are
    // matched by id and class only; how they are nested in the layout is not checked here.
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    // The title background and, further down, ivTranBaffle are also bound untyped as plain View.
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitleShareButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_share_button_white, "field 'ivTitleShareButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    // The select-class views are bound eagerly with the rest. Each of their ids must exist in the
    // layout when the screen is created, not only when that part of the screen is used.
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    // Custom views such as BottomDialogContainer, ZJYGradientTextView, RoundShadowCardView and
    // OnTouchImage get the same class check as platform views.
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.ivCourseCoverMask = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'", ImageView.class);
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", RoundShadowCardView.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivClassmatesButton = Utils.findRequiredViewAsType(source, R.id.iv_classmates_button, "field 'ivClassmatesButton'", OnTouchImage.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after the instance field
    // is set to null.
    CourseJpDetailActivity target = this.target;
    // A repeated unbind finds the null left by the first call and throws "Bindings already
    // cleared." instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer holds the view tree after
    // unbind; code that reads these fields later gets null.
    target.ivCourseCover2 = null;
    target.header = null;
    target.ivCourseCover = null;
    target.ivCourseName = null;
    target.ivCourseTeacherName = null;
    target.ivCourseStudentNumber = null;
    target.ivCourseCoverContainer = null;
    target.ivPlaceholder = null;
    target.ivCourseTime = null;
    target.ivVideoNumber = null;
    target.ivStuffNumber = null;
    target.ivWorkNumber = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivIndicator = null;
    target.appbar = null;
    target.ivViewpager = null;
    target.coordinator = null;
    target.ivRefresh = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitleShareButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivTranBaffle = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassList = null;
    target.ivSelectClassScroll = null;
    target.ivSelectClassContainer2 = null;
    target.ivSelectClassContainer = null;
    target.ivBottomButton = null;
    target.ivPageContainer = null;
    target.ivCourseCoverMask = null;
    target.ivFunctionContainer = null;
    target.ivLoadMoreButton = null;
    target.ivClassmatesButton = null;
  }
}
