/*
 * ButterKnife binder for CoursePlanStudyTaskActivity, with no parent binder. The constructor finds
 * twenty required views under the root and assigns them to the activity's fields; they cover the
 * title bar, the collapsing app bar header, the refresh layout, the scroll view and the task list.
 * unbind nulls the same twenty. The field names and types match the chapter screen's binder, and
 * the ids differ only for the second cover image. A missing id or a wrong view type fails
 * construction with an IllegalStateException that names the field.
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

public class CoursePlanStudyTaskActivity_ViewBinding implements Unbinder {
  private CoursePlanStudyTaskActivity target;

  public CoursePlanStudyTaskActivity_ViewBinding(CoursePlanStudyTaskActivity target) {
    // The one-argument form binds from the window's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanStudyTaskActivity_ViewBinding(CoursePlanStudyTaskActivity target, View source) {
    // target is held so that unbind can later clear the same activity's fields.
    this.target = target;

    // Every call here is required; when one throws, the fields assigned above it remain set.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    // Bound as a plain View, so the layout may use any view class under this id.
    target.ivTitleBackground = Utils.findRequiredViewAsType(source, R.id.iv_title_background, "field 'ivTitleBackground'", View.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
    target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
    // This layout must define iv_course_cover_2, whereas the chapter screen's binder looks up
    // iv_course_cover2 for the same field name.
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCoursePlanName = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_name, "field 'ivCoursePlanName'", TextView.class);
    target.ivCoursePlanTime = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_time, "field 'ivCoursePlanTime'", TextView.class);
    target.ivCoursePlanMode = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_mode, "field 'ivCoursePlanMode'", TextView.class);
    target.ivCoursePlanTaskLastStudy = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_task_last_study, "field 'ivCoursePlanTaskLastStudy'", TextView.class);
    target.ivCoursePlanFinishedProgress = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_finished_progress, "field 'ivCoursePlanFinishedProgress'", TextView.class);
    // ivProgress must be a CircleProgressBar from the common SDK, or a subclass of it.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", CircleProgressBar.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    // The RecyclerView is only located; no layout manager or adapter is attached here.
    target.ivTaskList = Utils.findRequiredViewAsType(source, R.id.iv_task_list, "field 'ivTaskList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePlanStudyTaskActivity target = this.target;
    // A repeated unbind throws because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so code touching these fields after unbind
    // gets null.
    target.ivTitleContainer = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackground = null;
    target.ivTitle = null;
    target.ivAppbar = null;
    target.ivCollapsingToolbar = null;
    target.ivCourseCover2 = null;
    target.ivCoursePlanName = null;
    target.ivCoursePlanTime = null;
    target.ivCoursePlanMode = null;
    target.ivCoursePlanTaskLastStudy = null;
    target.ivCoursePlanFinishedProgress = null;
    target.ivProgress = null;
    target.ivContentContainer = null;
    target.ivRefresh = null;
    target.ivCoordinator = null;
    target.ivScroll = null;
    target.header = null;
    target.ivTaskList = null;
  }
}
