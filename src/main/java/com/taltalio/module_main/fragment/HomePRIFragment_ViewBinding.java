/*
 * Connects HomePRIFragment's view fields to the views of an inflated layout, and later releases
 * them under ButterKnife's Unbinder contract. The constructor looks up each id in the source view
 * and assigns it to the matching field on the target. unbind nulls the same fields. The binding
 * holds the target between these two calls, and unbind may run only once.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_main.R;
import com.taltalio.module_main.cus.HomeMarqueeView;
import com.zhpan.bannerview.BannerViewPager;

public class HomePRIFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private HomePRIFragment target;

  /**
   * source must be a view that contains every listed id. Each lookup is required: if an id is
   * absent, or the view found is not of the requested class, the lookup fails with an exception
   * that quotes the field description string. The layout and these fields must therefore change
   * together.
   */
  public HomePRIFragment_ViewBinding(HomePRIFragment target, View source) {
    this.target = target;

    // Fields are assigned one after another, so a lookup that fails partway leaves the earlier
    // fields already set on target.
    target.ivFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_function_list, "field 'ivFunctionList'", RecyclerView.class);
    target.ivInformationBulletin = Utils.findRequiredViewAsType(source, R.id.iv_information_bulletin, "field 'ivInformationBulletin'", HomeMarqueeView.class);
    target.ivInformationBulletinMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_information_bulletin_more_button, "field 'ivInformationBulletinMoreButton'", ImageView.class);
    target.ivRecommendPlanCourseList = Utils.findRequiredViewAsType(source, R.id.iv_recommend_plan_course_list, "field 'ivRecommendPlanCourseList'", RecyclerView.class);
    target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
    target.ivStoryList = Utils.findRequiredViewAsType(source, R.id.iv_story_list, "field 'ivStoryList'", RecyclerView.class);
    target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    target.ivInformationBulletinContainer = Utils.findRequiredViewAsType(source, R.id.iv_information_bulletin_container, "field 'ivInformationBulletinContainer'", LinearLayout.class);
    target.ivRecommendPlanCourseListContainer = Utils.findRequiredViewAsType(source, R.id.iv_recommend_plan_course_list_container, "field 'ivRecommendPlanCourseListContainer'", LinearLayout.class);
    target.ivInterestCourseListContainer = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list_container, "field 'ivInterestCourseListContainer'", LinearLayout.class);
    target.ivStoryListContainer = Utils.findRequiredViewAsType(source, R.id.iv_story_list_container, "field 'ivStoryListContainer'", LinearLayout.class);
    target.ivTeacherListContainer = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list_container, "field 'ivTeacherListContainer'", LinearLayout.class);
    target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
    // The three load-more controls are bound as TextView, so the views with these ids must be
    // TextView or a subclass of it.
    target.ivRecommendPlanCourseListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_recommend_plan_course_list_load_more_button, "field 'ivRecommendPlanCourseListLoadMoreButton'", TextView.class);
    target.ivInterestCourseListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list_load_more_button, "field 'ivInterestCourseListLoadMoreButton'", TextView.class);
    target.ivStoryLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_story_load_more_button, "field 'ivStoryLoadMoreButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing this.target before nulling the fields makes a second
    // unbind see null and throw, instead of clearing twice.
    HomePRIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Fragment
    // code must not use these fields after unbind, since they then read null.
    target.ivFunctionList = null;
    target.ivInformationBulletin = null;
    target.ivInformationBulletinMoreButton = null;
    target.ivRecommendPlanCourseList = null;
    target.ivInterestCourseList = null;
    target.ivStoryList = null;
    target.ivTeacherList = null;
    target.ivScroll = null;
    target.ivRefresh = null;
    target.ivBanner = null;
    target.ivInformationBulletinContainer = null;
    target.ivRecommendPlanCourseListContainer = null;
    target.ivInterestCourseListContainer = null;
    target.ivStoryListContainer = null;
    target.ivTeacherListContainer = null;
    target.ivRootContainer = null;
    target.ivRecommendPlanCourseListLoadMoreButton = null;
    target.ivInterestCourseListLoadMoreButton = null;
    target.ivStoryLoadMoreButton = null;
  }
}
