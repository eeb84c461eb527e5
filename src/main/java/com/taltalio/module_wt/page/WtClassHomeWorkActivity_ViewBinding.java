/*
 * Binds the activity's six view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view; unbind nulls every field and may run
 * only once.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_wt.R;

public class WtClassHomeWorkActivity_ViewBinding implements Unbinder {
  private WtClassHomeWorkActivity target;

  @UiThread
  public WtClassHomeWorkActivity_ViewBinding(WtClassHomeWorkActivity target) {
    // Searches the whole window, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtClassHomeWorkActivity_ViewBinding(WtClassHomeWorkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivTitleTight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleTight'", ImageView.class);
    // Bound as a plain View, so only presence is checked and no cast is made.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    WtClassHomeWorkActivity target = this.target;
    // Clearing target first marks this binding as used, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivIndicator = null;
    target.ivTitleTight = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.ivViewpager = null;
  }
}
