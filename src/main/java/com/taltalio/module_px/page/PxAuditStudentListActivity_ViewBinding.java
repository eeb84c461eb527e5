/*
 * Binds the ten views PxAuditStudentListActivity uses to its fields, and clears them again on
 * unbind. It implements Unbinder directly, so there is no parent binding to run first or last.
 * Once unbind has run, the instance holds no target and a second call throws.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_px.R;

public class PxAuditStudentListActivity_ViewBinding implements Unbinder {
  private PxAuditStudentListActivity target;

  public PxAuditStudentListActivity_ViewBinding(PxAuditStudentListActivity target) {
    // Searches from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PxAuditStudentListActivity_ViewBinding(PxAuditStudentListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type. Layout edits therefore show up at bind time rather than as a null field later.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.allSelectLl = Utils.findRequiredViewAsType(source, R.id.iv_all_select_ll, "field 'allSelectLl'", LinearLayout.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    target.selectAllTarget = Utils.findRequiredViewAsType(source, R.id.iv_select_all_target, "field 'selectAllTarget'", TextView.class);
    target.rejectButton = Utils.findRequiredViewAsType(source, R.id.iv_reject_button, "field 'rejectButton'", TextView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.iv_agree_button, "field 'agreeButton'", TextView.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PxAuditStudentListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so keep both lists in step when adding a
    // view.
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.allSelectLl = null;
    target.ivTitleContainer = null;
    target.ivTitleMoreButton = null;
    target.selectAllTarget = null;
    target.rejectButton = null;
    target.agreeButton = null;
    target.ivAllSelect = null;
    target.backButton = null;
  }
}
