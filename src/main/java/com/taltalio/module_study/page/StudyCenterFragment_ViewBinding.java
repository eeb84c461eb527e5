/*
 * Binds the study-center fragment's views so its fields point at widgets in an inflated layout.
 * The constructor looks up each widget in `source` by resource id and stores it in a field of
 * `target`. `unbind` later sets those fields back to null. ButterKnife's `Utils` throws an
 * `IllegalStateException` naming the field when an id is absent. The typed lookups also throw when
 * the widget found is not of the requested class. So a layout lacking any of these ids fails at
 * bind time, not at first use.
 */
package com.taltalio.module_study.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_study.R;

public class StudyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; it is null after `unbind`, which is how a
   * repeated `unbind` call is detected.
   */
  private StudyCenterFragment target;

  /**
   * `source` must be the root, or an ancestor, of every id looked up below, since each lookup
   * searches only under it.
   */
  public StudyCenterFragment_ViewBinding(StudyCenterFragment target, View source) {
    this.target = target;

    // `findRequiredView` returns a plain `View` with no cast, so the matching field must be
    // declared as `View` or a supertype.
    target.ivHeaderBackground = Utils.findRequiredView(source, R.id.iv_header_background, "field 'ivHeaderBackground'");
    // `findRequiredViewAsType` casts the found view to the given class; a layout widget of any
    // other type makes binding fail here.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.ivStudyHint = Utils.findRequiredViewAsType(source, R.id.iv_study_hint, "field 'ivStudyHint'", TextView.class);
    target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
    target.ivTotalStudyTime = Utils.findRequiredViewAsType(source, R.id.iv_total_study_time, "field 'ivTotalStudyTime'", TextView.class);
    target.ivStudyDays = Utils.findRequiredViewAsType(source, R.id.iv_study_days, "field 'ivStudyDays'", TextView.class);
    target.ivStudyCourse = Utils.findRequiredViewAsType(source, R.id.iv_study_course, "field 'ivStudyCourse'", TextView.class);
    target.ivFinishCourse = Utils.findRequiredViewAsType(source, R.id.iv_finish_course, "field 'ivFinishCourse'", TextView.class);
    target.ivStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.iv_statistics_container, "field 'ivStatisticsContainer'", RoundShadowCardView.class);
    target.ivPlaceholderView = Utils.findRequiredView(source, R.id.iv_placeholder_view, "field 'ivPlaceholderView'");
    target.ivTrainingPlanList = Utils.findRequiredViewAsType(source, R.id.iv_training_plan_list, "field 'ivTrainingPlanList'", RecyclerView.class);
    target.ivTrainingPlanContainer = Utils.findRequiredViewAsType(source, R.id.iv_training_plan_container, "field 'ivTrainingPlanContainer'", LinearLayout.class);
    target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
    target.ivInterestCourseContainer = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_container, "field 'ivInterestCourseContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    // This second avatar, name and hint trio is looked up separately from the first, so both sets
    // must exist in the layout with their own ids.
    target.ivUserAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar2, "field 'ivUserAvatar2'", RoundedImageView.class);
    target.ivUserName2 = Utils.findRequiredViewAsType(source, R.id.iv_user_name2, "field 'ivUserName2'", TextView.class);
    target.ivStudyHint2 = Utils.findRequiredViewAsType(source, R.id.iv_study_hint2, "field 'ivStudyHint2'", TextView.class);
    target.ivHeaderContainer = Utils.findRequiredViewAsType(source, R.id.iv_header_container, "field 'ivHeaderContainer'", ConstraintLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    target.ivPlanMore = Utils.findRequiredViewAsType(source, R.id.iv_plan_more, "field 'ivPlanMore'", TextView.class);
    target.ivCourseMore = Utils.findRequiredViewAsType(source, R.id.iv_course_more, "field 'ivCourseMore'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", ConstraintLayout.class);
    target.ivRefreshImage = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image, "field 'ivRefreshImage'", ImageView.class);
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivRefreshContainer = Utils.findRequiredViewAsType(source, R.id.iv_refresh_container, "field 'ivRefreshContainer'", RelativeLayout.class);
    // The field name `header` does not follow the `iv` prefix of the others, so renaming the id or
    // field must keep both this lookup and the reset below in step.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivHeaderBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_header_background2, "field 'ivHeaderBackground2'", ImageView.class);
    // Each field bound in this constructor needs a matching null assignment in `unbind`; a field
    // added here without one keeps its view reachable after unbinding.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTrainingCourseContainer = Utils.findRequiredViewAsType(source, R.id.iv_training_course_container, "field 'ivTrainingCourseContainer'", LinearLayout.class);
    target.ivTrainingCourseMore = Utils.findRequiredViewAsType(source, R.id.iv_training_course_more, "field 'ivTrainingCourseMore'", TextView.class);
    target.ivTrainingCourseList = Utils.findRequiredViewAsType(source, R.id.iv_training_course_list, "field 'ivTrainingCourseList'", RecyclerView.class);
  }

  /**
   * Releases the fragment's view references, so the widgets can be garbage collected once the view
   * hierarchy is gone.
   */
  @Override
  public void unbind() {
    // Copies the target to a local first, so the instance field can be cleared before the
    // individual view fields are reset.
    StudyCenterFragment target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference up front makes this binding unusable from here on, even while the
    // fields below are still being reset.
    this.target = null;

    target.ivHeaderBackground = null;
    target.ivUserAvatar = null;
    target.ivUserName = null;
    target.ivStudyHint = null;
    target.ivPlaceholderLinear = null;
    target.ivTotalStudyTime = null;
    target.ivStudyDays = null;
    target.ivStudyCourse = null;
    target.ivFinishCourse = null;
    target.ivStatisticsContainer = null;
    target.ivPlaceholderView = null;
    target.ivTrainingPlanList = null;
    target.ivTrainingPlanContainer = null;
    target.ivInterestCourseList = null;
    target.ivInterestCourseContainer = null;
    target.ivScroll = null;
    target.ivUserAvatar2 = null;
    target.ivUserName2 = null;
    target.ivStudyHint2 = null;
    target.ivHeaderContainer = null;
    target.ivContentContainer = null;
    target.ivPlanMore = null;
    target.ivCourseMore = null;
    target.ivTitleContainer = null;
    target.ivRefreshImage = null;
    target.ivTitleSplitLine = null;
    target.ivRefreshContainer = null;
    target.header = null;
    target.ivHeaderBackground2 = null;
    target.ivRefresh = null;
    target.ivTrainingCourseContainer = null;
    target.ivTrainingCourseMore = null;
    target.ivTrainingCourseList = null;
  }
}
