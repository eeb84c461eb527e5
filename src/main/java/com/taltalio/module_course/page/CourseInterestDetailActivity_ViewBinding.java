/*
 * Binds the course detail activity's views from the layout by id, and sets each field back to null
 * on unbind. It covers the title bar, the refresh layout, the cover and course summary views, the
 * coordinator and collapsing app bar, the count texts, the tab indicator and pager, the bottom
 * button, and the class selection sheet with its list. It implements Unbinder itself instead of
 * extending a parent binding, so every field the activity uses is set here. findRequiredViewAsType
 * throws at construction if any id is missing or of another type.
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
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_course.R;

public class CourseInterestDetailActivity_ViewBinding implements Unbinder {
  private CourseInterestDetailActivity target;

  public CourseInterestDetailActivity_ViewBinding(CourseInterestDetailActivity target) {
    // The single-argument form searches the activity's whole decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInterestDetailActivity_ViewBinding(CourseInterestDetailActivity target, View source) {
    this.target = target;

    // Title bar views: a container, a background view, two back buttons of the same type and the
    // title text.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTitleBackground = Utils.findRequiredViewAsType(source, R.id.iv_title_background, "field 'ivTitleBackground'", View.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", View.class);
    // The header field is bound to id iv_header; its field name does not follow the id, unlike
    // most fields here.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'header'", ClassicsHeader.class);
    // Cover views; ivCourseCover2 maps to iv_course_cover_2, with an underscore before the 2.
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCourseCoverMask = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'", View.class);
    // The student-number view must be a RoundTextView, not a plain TextView.
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    // The coordinator field is bound to iv_coord_container, another field whose name differs from
    // its id.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.iv_coord_container, "field 'coordinator'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'appbar'", AppBarLayout.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Card holding the course time, video, stuff and work count texts bound just below.
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", RoundShadowCardView.class);
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.iv_video_number, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.iv_stuff_number, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.iv_work_number, "field 'ivWorkNumber'", TextView.class);
    // Unlike the category list screen, this indicator is a FixedIndicatorView rather than a
    // ScrollIndicatorView.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    // The bottom button must be a ZJYGradientTextView, and ivTranBaffle may be any View.
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    target.ivTranBaffle = Utils.findRequiredViewAsType(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'", View.class);
    // Class selection sheet views; ivSelectClassContainer2 maps to iv_select_class_container2 with
    // no underscore, unlike iv_course_cover_2.
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInterestDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null here, in the same order; a field added
    // above needs a matching line in this list.
    target.ivTitleContainer = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitle = null;
    target.ivPageContainer = null;
    target.ivPlaceholder = null;
    target.ivRefresh = null;
    target.header = null;
    target.ivCourseCoverContainer = null;
    target.ivCourseCover = null;
    target.ivCourseCover2 = null;
    target.ivCourseCoverMask = null;
    target.ivCourseStudentNumber = null;
    target.ivCourseName = null;
    target.ivCourseTeacherName = null;
    target.coordinator = null;
    target.appbar = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivFunctionContainer = null;
    target.ivCourseTime = null;
    target.ivVideoNumber = null;
    target.ivStuffNumber = null;
    target.ivWorkNumber = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivBottomButton = null;
    target.ivTranBaffle = null;
    target.ivSelectClassContainer = null;
    target.ivSelectClassContainer2 = null;
    target.ivSelectClassScroll = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassList = null;
  }
}
