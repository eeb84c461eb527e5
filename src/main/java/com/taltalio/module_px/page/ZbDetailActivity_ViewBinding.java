/*
 * Binds the views of ZbDetailActivity's layout to the activity's fields: the title controls,
 * cover, refresh layout, indicator and view pager, and the live-detail text views. Unlike the
 * create-page binding, it has no parent binding and implements Unbinder itself. Its constructor
 * therefore binds every field, and unbind clears every field, with nothing chained to a base
 * class. The single-argument constructor searches the whole window, while the two-argument one
 * searches any root it is given. After unbind the instance is spent, and a second unbind throws.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.ZJYLiveCountdownView;
import com.taltalio.module_px.R;

public class ZbDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is nulled on unbind so that the binding no longer
   * refers to it and a repeat unbind can be detected.
   */
  private ZbDetailActivity target;

  public ZbDetailActivity_ViewBinding(ZbDetailActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZbDetailActivity_ViewBinding(ZbDetailActivity target, View source) {
    // There is no super call: every field this activity needs is bound here.
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field, and
    // no later fields get bound.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_black, "field 'ivTitleBlack'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitleShareButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_share_button_white, "field 'ivTitleShareButtonWhite'", ImageView.class);
    target.ivTitleShareButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_share_button_black, "field 'ivTitleShareButtonBlack'", ImageView.class);
    // The title background is fetched without a type check and kept as a plain View.
    // ivIndicatorPlaceholder below is handled the same way.
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleReportButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_report_button_white, "field 'ivTitleReportButtonWhite'", ImageView.class);
    target.ivTitleReportButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_report_button_black, "field 'ivTitleReportButtonBlack'", ImageView.class);
    target.ivCourseCoverMask = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'", ImageView.class);
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
    // Library view classes are checked by class like any other view, so a layout that uses a
    // different class for iv_refresh, iv_indicator or iv_viewpager fails here.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    // ivMeasureText is filled from the id iv_meause_text. The lookup uses the id exactly as it is
    // written in R.id.
    target.ivMeasureText = Utils.findRequiredViewAsType(source, R.id.iv_meause_text, "field 'ivMeasureText'", TextView.class);
    target.ivLiveCountdown = Utils.findRequiredViewAsType(source, R.id.iv_live_count_down, "field 'ivLiveCountdown'", ZJYLiveCountdownView.class);
    target.ivLiveIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_live_introduction, "field 'ivLiveIntroduction'", TextView.class);
    target.ivLiveIntroductionExpand = Utils.findRequiredViewAsType(source, R.id.iv_live_introduction_expand, "field 'ivLiveIntroductionExpand'", TextView.class);
    target.ivLiveName = Utils.findRequiredViewAsType(source, R.id.iv_live_name, "field 'ivLiveName'", TextView.class);
    target.ivLiveStartTime = Utils.findRequiredViewAsType(source, R.id.iv_live_start_time, "field 'ivLiveStartTime'", TextView.class);
    target.ivLiveDuration = Utils.findRequiredViewAsType(source, R.id.iv_live_duration, "field 'ivLiveDuration'", TextView.class);
    target.ivLiveScope = Utils.findRequiredViewAsType(source, R.id.iv_live_scope, "field 'ivLiveScope'", TextView.class);
    target.ivIndicatorPlaceholder = Utils.findRequiredView(source, R.id.iv_indicator_placeholder, "field 'ivIndicatorPlaceholder'");
  }

  @Override
  public void unbind() {
    ZbDetailActivity target = this.target;
    // Reached on a second call, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.ivTitleBlack = null;
    target.ivTitleContainer = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitleShareButtonWhite = null;
    target.ivTitleShareButtonBlack = null;
    target.ivTitleBackground = null;
    target.ivTitleReportButtonWhite = null;
    target.ivTitleReportButtonBlack = null;
    target.ivCourseCoverMask = null;
    target.ivCourseCover2 = null;
    target.ivCourseCoverContainer = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivPageContainer = null;
    target.appbar = null;
    target.ivBottomButton = null;
    target.ivRefresh = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivMeasureText = null;
    target.ivLiveCountdown = null;
    target.ivLiveIntroduction = null;
    target.ivLiveIntroductionExpand = null;
    target.ivLiveName = null;
    target.ivLiveStartTime = null;
    target.ivLiveDuration = null;
    target.ivLiveScope = null;
    // There is no super.unbind, because this class has no parent binding. Once this returns, the
    // activity holds no references to these views.
    target.ivIndicatorPlaceholder = null;
  }
}
