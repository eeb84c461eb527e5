/*
 * Binds YxWorkHallActivity's six title and pager views from the inflated layout by id and clears
 * them on unbind. Each lookup is required, so a missing id or a wrong view type fails during
 * binding with a message naming the field. unbind may run only once, and it nulls every field it
 * set.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_px.R;

public class YxWorkHallActivity_ViewBinding implements Unbinder {
  private YxWorkHallActivity target;

  public YxWorkHallActivity_ViewBinding(YxWorkHallActivity target) {
    // With no explicit root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YxWorkHallActivity_ViewBinding(YxWorkHallActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    // The split line is bound as a plain View, so no view type is checked for it.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    // Layout id iv_title_right fills the field named ivTitleTight.
    target.ivTitleTight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleTight'", ImageView.class);
  }

  @Override
  public void unbind() {
    YxWorkHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivIndicator = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.ivViewpager = null;
    target.ivTitleTight = null;
  }
}
