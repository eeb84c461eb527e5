/*
 * Connects the views of a course detail screen to fields of a CourseDetailActivity and later
 * disconnects them. The two-argument constructor looks up each view by id under a root view and
 * assigns it to the matching activity field. The one-argument constructor uses the activity
 * window's decor view as that root. unbind nulls every field assigned here, so the activity stops
 * referring to those views; it may run only once per binding object. Every lookup is required: a
 * missing id or a wrong view type stops construction with an exception, so the activity's layout
 * must already be in place when the constructor runs.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_course.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared in unbind, where null marks a binding
   * that was already released.
   */
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Delegates with the window's decor view as root, so ids anywhere in the window are searched,
    // not only those in one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. The
    // quoted field text is used only in the exception thrown when the view is absent or of another
    // type. Renaming a field without updating that text therefore misleads the message, not the
    // binding.
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    // findRequiredView returns a plain View with no cast, so ivPlaceholder, ivTitleBackground and
    // ivTranBaffle accept any view type the layout declares for those ids.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.iv_video_number, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.iv_stuff_number, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.iv_work_number, "field 'ivWorkNumber'", TextView.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitleShareButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_share_button_white, "field 'ivTitleShareButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.ivCourseCoverMask = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'", ImageView.class);
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", RoundShadowCardView.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    // A newly bound view needs an assignment here and a matching null assignment in unbind.
    // Without the first the field stays null; without the second it keeps its view after unbind.
    target.ivClassmatesButton = Utils.findRequiredViewAsType(source, R.id.iv_classmates_button, "field 'ivClassmatesButton'", OnTouchImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second call throws because the first call set target to null; each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object drops the activity and any later call hits the
    // check above.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor filled, so the activity keeps
    // no references to these views; any of these fields read after unbind is null.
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
