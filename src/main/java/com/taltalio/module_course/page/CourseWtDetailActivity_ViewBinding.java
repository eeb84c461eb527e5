/*
 * ButterKnife binder for CourseWtDetailActivity, with no parent binder. The constructor looks up
 * thirty-seven required views under the root and writes them into the activity, and unbind nulls
 * all of them. The views span the collapsing title bar, the cover and course-info header, a
 * function card, a bottom class-selection panel, a tab strip with pager, and a bottom action bar
 * inside a refresh layout. Its ids are camelCase, matching the field names
 * (R.id.ivTitleBackground), not snake_case. A missing id or mismatched type fails construction
 * with an IllegalStateException naming the field.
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
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_course.R;

public class CourseWtDetailActivity_ViewBinding implements Unbinder {
  private CourseWtDetailActivity target;

  public CourseWtDetailActivity_ViewBinding(CourseWtDetailActivity target) {
    // Binding from the decor view requires the layout to be inflated already; otherwise the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root can be passed, provided all thirty-seven ids sit under it.
   */
  public CourseWtDetailActivity_ViewBinding(CourseWtDetailActivity target, View source) {
    this.target = target;

    // If any lookup throws, the fields assigned above it stay set, and the caller gets no binder
    // with which to clear them.
    target.ivTitleBackground = Utils.findRequiredViewAsType(source, R.id.ivTitleBackground, "field 'ivTitleBackground'", View.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.ivTitleContainer, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.ivTitleBackButtonBlack, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.ivTitleBackButtonWhite, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", TextView.class);
    // Only the white share button is bound; there is no black counterpart field.
    target.ivTitleShareButtonWhite = Utils.findRequiredViewAsType(source, R.id.ivTitleShareButtonWhite, "field 'ivTitleShareButtonWhite'", ImageView.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ivCollapsingToolbarLayout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.ivCourseCoverContainer, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    target.ivCourseCoverMask = Utils.findRequiredViewAsType(source, R.id.ivCourseCoverMask, "field 'ivCourseCoverMask'", ImageView.class);
    // ivCourseCover2 and ivCourseCover are separate ImageViews under distinct ids, and
    // ivCourseCoverMask is a third image bound beside them.
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.ivCourseCover2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.ivCourseCover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.ivCourseName, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.ivCourseTeacherName, "field 'ivCourseTeacherName'", TextView.class);
    // ivCourseStudentNumber must be a RoundTextView from the common SDK, or a subclass of it.
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.ivCourseStudentNumber, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.ivCourseTime, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.ivVideoNumber, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.ivStuffNumber, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.ivWorkNumber, "field 'ivWorkNumber'", TextView.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.ivLoadMoreButton, "field 'ivLoadMoreButton'", TextView.class);
    // The function area is a RoundShadowCardView, so the field's declared type must accept that
    // class.
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.ivFunctionContainer, "field 'ivFunctionContainer'", RoundShadowCardView.class);
    // ivTranBaffle is bound as a plain View, so any view class satisfies it.
    target.ivTranBaffle = Utils.findRequiredViewAsType(source, R.id.ivTranBaffle, "field 'ivTranBaffle'", View.class);
    // Two class-selection containers are bound, each under its own id: ivSelectClassContainer as a
    // BottomDialogContainer and ivSelectClassContainer2 as a LinearLayout.
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.ivSelectClassContainer, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.ivSelectClassContainer2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.ivSelectClassTitleContainer, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.ivSelectClassCloseButton, "field 'ivSelectClassCloseButton'", ImageView.class);
    // ivSelectClassList is only located here; no adapter or layout manager is set.
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.ivSelectClassList, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.ivSelectClassScroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    // This screen's tab strip is a ScrollIndicatorView, not the FixedIndicatorView the list
    // binders use.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.ivViewpager, "field 'ivViewpager'", SViewPager.class);
    // ivClassmatesButton is an OnTouchImage and ivBottomButton is a ZJYGradientTextView, both
    // views from the common SDK.
    target.ivClassmatesButton = Utils.findRequiredViewAsType(source, R.id.ivClassmatesButton, "field 'ivClassmatesButton'", OnTouchImage.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.ivBottomButton, "field 'ivBottomButton'", ZJYGradientTextView.class);
    // coordinator and appbar drop the iv prefix, and their ids are simply coordinator and appbar.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivPlaceholder, "field 'ivPlaceholder'", View.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.ivPageContainer, "field 'ivPageContainer'", ConstraintLayout.class);
    // header uses the id header, as the other binders do, while the refresh layout uses ivRefresh.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied and cleared before the fields, so calling unbind twice throws rather than
    // nulling a cleared activity again.
    CourseWtDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-seven fields are nulled, so the activity keeps no view references after unbind,
    // and touching them afterwards yields null.
    target.ivTitleBackground = null;
    target.ivTitleContainer = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleShareButtonWhite = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivCourseCoverContainer = null;
    target.ivCourseCoverMask = null;
    target.ivCourseCover2 = null;
    target.ivCourseCover = null;
    target.ivCourseName = null;
    target.ivCourseTeacherName = null;
    target.ivCourseStudentNumber = null;
    target.ivCourseTime = null;
    target.ivVideoNumber = null;
    target.ivStuffNumber = null;
    target.ivWorkNumber = null;
    target.ivLoadMoreButton = null;
    target.ivFunctionContainer = null;
    target.ivTranBaffle = null;
    target.ivSelectClassContainer = null;
    target.ivSelectClassContainer2 = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassList = null;
    target.ivSelectClassScroll = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivClassmatesButton = null;
    target.ivBottomButton = null;
    target.coordinator = null;
    target.appbar = null;
    target.ivPlaceholder = null;
    target.ivPageContainer = null;
    target.header = null;
    target.ivRefresh = null;
  }
}
