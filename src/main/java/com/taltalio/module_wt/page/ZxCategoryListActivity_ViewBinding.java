/*
 * Connects ZxCategoryListActivity's nine view fields to the views with matching ids under a root
 * view, and clears them again in unbind. Each lookup goes through ButterKnife's Utils, which
 * throws with the quoted field description when a required view is missing or has the wrong type.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.module_wt.R;

public class ZxCategoryListActivity_ViewBinding implements Unbinder {
  private ZxCategoryListActivity target;

  public ZxCategoryListActivity_ViewBinding(ZxCategoryListActivity target) {
    // Uses the window's decor view as the root, so each id is looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ZxCategoryListActivity_ViewBinding(ZxCategoryListActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    target.ivSearchRl = Utils.findRequiredViewAsType(source, R.id.iv_search_rl, "field 'ivSearchRl'", RelativeLayoutRoundView.class);
    // ivTitleSplitLine is declared as a plain View, so this lookup needs no type check.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivLabelListHor = Utils.findRequiredViewAsType(source, R.id.iv_label_list_hor, "field 'ivLabelListHor'", RecyclerIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", ImageView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZxCategoryListActivity target = this.target;
    // unbind works only once. The first call sets target to null, so a second call throws here
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ivTitleBackButton = null;
    target.ivSearchButton = null;
    target.ivSearchRl = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.ivLabelListHor = null;
    target.ivViewpager = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
  }
}
