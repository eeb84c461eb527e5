/*
 * Binds 32 views of the detail layout into QzDetailActivity's fields and later clears them again.
 * A constructor looks up each view by resource id under a root view and assigns it to the matching
 * activity field. The root view is the window's decor view unless one is passed in. unbind nulls
 * the same fields. The single field, target, ties the two steps together: construction sets it,
 * and unbind clears it before anything else, so a second unbind is refused.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYExpandLayout;
import com.taltalio.module_quanzi.R;

/**
 * Implements ButterKnife's Unbinder directly and has no parent binding, so every view field of the
 * activity that is bound is assigned and cleared in this class alone.
 */
public class QzDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private QzDetailActivity target;

  /**
   * Searches the activity's whole window, so the content view must already be inflated; otherwise
   * the required lookups below fail.
   */
  public QzDetailActivity_ViewBinding(QzDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException when the id is absent under source, and
   * the quoted field description appears in the message. findRequiredViewAsType also casts to the
   * given class, so a layout view of the wrong type fails here at bind time rather than later at
   * first use.
   */
  public QzDetailActivity_ViewBinding(QzDetailActivity target, View source) {
    this.target = target;

    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    // ivCourseCoverMask and ivTitleBackground use the untyped lookup, so any View subclass with
    // that id is accepted for them.
    target.ivCourseCoverMask = Utils.findRequiredView(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'");
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivQzCover = Utils.findRequiredViewAsType(source, R.id.iv_qz_cover, "field 'ivQzCover'", RoundedImageView.class);
    target.ivQzName = Utils.findRequiredViewAsType(source, R.id.iv_qz_name, "field 'ivQzName'", TextView.class);
    target.ivQzId = Utils.findRequiredViewAsType(source, R.id.iv_qz_id, "field 'ivQzId'", TextView.class);
    target.ivQzDesc = Utils.findRequiredViewAsType(source, R.id.iv_qz_desc, "field 'ivQzDesc'", ZJYExpandLayout.class);
    target.ivLabelList = Utils.findRequiredViewAsType(source, R.id.iv_label_list, "field 'ivLabelList'", RecyclerView.class);
    target.ivSomeAttr = Utils.findRequiredViewAsType(source, R.id.iv_some_attr, "field 'ivSomeAttr'", TextView.class);
    target.ivQzGj = Utils.findRequiredViewAsType(source, R.id.iv_qz_gj, "field 'ivQzGj'", ImageView.class);
    target.ivQzGjBlack = Utils.findRequiredViewAsType(source, R.id.iv_qz_gj_black, "field 'ivQzGjBlack'", ImageView.class);
    target.ivQzGj2 = Utils.findRequiredViewAsType(source, R.id.iv_qz_gj2, "field 'ivQzGj2'", ImageView.class);
    target.ivQzGj2Black = Utils.findRequiredViewAsType(source, R.id.iv_qz_gj2_black, "field 'ivQzGj2Black'", ImageView.class);
    target.ivAddButton = Utils.findRequiredViewAsType(source, R.id.iv_add_button, "field 'ivAddButton'", ImageView.class);
    target.ivRefreshImage = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image, "field 'ivRefreshImage'", ImageView.class);
    target.ivRefreshRoot = Utils.findRequiredViewAsType(source, R.id.iv_refresh_root, "field 'ivRefreshRoot'", RelativeLayout.class);
    target.ivGjRoot = Utils.findRequiredViewAsType(source, R.id.iv_gj_root, "field 'ivGjRoot'", LinearLayout.class);
    target.ivQzJoinButton = Utils.findRequiredViewAsType(source, R.id.iv_qz_join_button, "field 'ivQzJoinButton'", RoundTextView.class);
    target.ivQzGjBlackRl = Utils.findRequiredViewAsType(source, R.id.iv_qz_gj_black_rl, "field 'ivQzGjBlackRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the loop of assignments below still
    // reaches the activity after this binding has let go of it.
    QzDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above and throws instead of
    // running twice.
    this.target = null;

    // Every field assigned in the constructor is nulled here. The two lists must stay in step when
    // views are added to or removed from the layout, or a view reference survives unbind.
    target.ivCourseCover2 = null;
    target.ivCourseCoverMask = null;
    target.header = null;
    target.ivCourseCoverContainer = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivIndicator = null;
    target.appbar = null;
    target.ivViewpager = null;
    target.coordinator = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivQzCover = null;
    target.ivQzName = null;
    target.ivQzId = null;
    target.ivQzDesc = null;
    target.ivLabelList = null;
    target.ivSomeAttr = null;
    target.ivQzGj = null;
    target.ivQzGjBlack = null;
    target.ivQzGj2 = null;
    target.ivQzGj2Black = null;
    target.ivAddButton = null;
    target.ivRefreshImage = null;
    target.ivRefreshRoot = null;
    target.ivGjRoot = null;
    target.ivQzJoinButton = null;
    target.ivQzGjBlackRl = null;
  }
}
