/*
 * Connects the activity's view fields to views found by id under a root view, and sets them back
 * to null in unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup fails with an exception naming the field if its view is missing or has the wrong type, so
 * the layout and these ids have to stay in step.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.module_wt.R;

public class WtKsExaminationlistCkActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks that the bindings were already cleared.
   */
  private WtKsExaminationlistCkActivity target;

  /**
   * Uses the decor view as the root, so it works only after the activity's content view is set.
   */
  public WtKsExaminationlistCkActivity_ViewBinding(WtKsExaminationlistCkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every field under source; the quoted field name appears in the exception if a lookup
   * fails.
   */
  public WtKsExaminationlistCkActivity_ViewBinding(WtKsExaminationlistCkActivity target,
      View source) {
    this.target = target;

    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    // Bound as a plain View, so no type check is made for this id.
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivWtKsExaminationlistCkName = Utils.findRequiredViewAsType(source, R.id.iv_wt_ks_examinationlist_ck_name, "field 'ivWtKsExaminationlistCkName'", TextView.class);
    target.ivWtKsExaminationlistCkKechengname = Utils.findRequiredViewAsType(source, R.id.iv_wt_ks_examinationlist_ck_kechengname, "field 'ivWtKsExaminationlistCkKechengname'", TextView.class);
    target.wtKsExaminationlistCybjandcygrandgj = Utils.findRequiredViewAsType(source, R.id.wt_ks_examinationlist_cybjandcygrandgj, "field 'wtKsExaminationlistCybjandcygrandgj'", TextView.class);
  }

  /**
   * A second call throws. target is cleared first, and then every view field is set to null, so
   * the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    WtKsExaminationlistCkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseCover2 = null;
    target.ivCollapsingToolbar = null;
    target.ivAppbar = null;
    target.ivScroll = null;
    target.ivCoordinator = null;
    target.ivContentContainer = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivList = null;
    target.ivWtKsExaminationlistCkName = null;
    target.ivWtKsExaminationlistCkKechengname = null;
    target.wtKsExaminationlistCybjandcygrandgj = null;
  }
}
