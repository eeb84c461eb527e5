/*
 * ButterKnife binder for CourseInterestStudyChapterActivity, with no parent binder. The
 * constructor finds twenty views under a root, from the refresh layout and collapsing app bar to
 * the task RecyclerView, and writes each into the activity's matching field; unbind sets all
 * twenty back to null. Every lookup is required. A layout that lacks an id, or holds a view of
 * another type there, fails construction with an IllegalStateException naming the field in quotes.
 * Construct it after the content view is set, and call unbind once.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.taltalio.commonsdk.cusView.CircleProgressBar;
import com.taltalio.module_course.R;

public class CourseInterestStudyChapterActivity_ViewBinding implements Unbinder {
  private CourseInterestStudyChapterActivity target;

  public CourseInterestStudyChapterActivity_ViewBinding(CourseInterestStudyChapterActivity target) {
    // Binding against the decor view searches the whole window, so it only works once
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Passing another root lets a caller bind from a view other than the window, as long as every
   * listed id lies beneath it.
   */
  public CourseInterestStudyChapterActivity_ViewBinding(CourseInterestStudyChapterActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom; if one throws, the fields assigned before it stay set on the
    // activity.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
    // ivTitleBackground is bound as a plain View, so any view class in the layout satisfies it.
    target.ivTitleBackground = Utils.findRequiredViewAsType(source, R.id.iv_title_background, "field 'ivTitleBackground'", View.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", CircleProgressBar.class);
    target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
    target.ivCoursePlanFinishedProgress = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_finished_progress, "field 'ivCoursePlanFinishedProgress'", TextView.class);
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCoursePlanName = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_name, "field 'ivCoursePlanName'", TextView.class);
    target.ivCoursePlanMode = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_mode, "field 'ivCoursePlanMode'", TextView.class);
    target.ivCoursePlanTaskLastStudy = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_task_last_study, "field 'ivCoursePlanTaskLastStudy'", TextView.class);
    target.ivCoursePlanTime = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_time, "field 'ivCoursePlanTime'", TextView.class);
    // ivTaskList is only located as a RecyclerView; no adapter or layout manager is attached here.
    target.ivTaskList = Utils.findRequiredViewAsType(source, R.id.iv_task_list, "field 'ivTaskList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a repeated unbind throw,
    // instead of silently nulling an already-cleared activity.
    CourseInterestStudyChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so the activity must not
    // touch them after unbind.
    target.ivRefresh = null;
    target.header = null;
    target.ivCoordinator = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivProgress = null;
    target.ivAppbar = null;
    target.ivCoursePlanFinishedProgress = null;
    target.ivCourseCover2 = null;
    target.ivCoursePlanName = null;
    target.ivCoursePlanMode = null;
    target.ivCoursePlanTaskLastStudy = null;
    target.ivCoursePlanTime = null;
    target.ivTaskList = null;
    target.ivContentContainer = null;
    target.ivCollapsingToolbar = null;
    target.ivTitleContainer = null;
    target.ivTitleBackButtonBlack = null;
    target.ivScroll = null;
  }
}
