/*
 * Finds WtBranchSortActivity's title bar, sort list and list container views in a root view,
 * assigns them to the activity's fields, and clears them on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtBranchSortActivity_ViewBinding implements Unbinder {
  private WtBranchSortActivity target;

  /**
   * Uses the decor view, so the activity's content view must already be set.
   */
  public WtBranchSortActivity_ViewBinding(WtBranchSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source, and the typed ones also throw if the view
   * there is of another class.
   */
  public WtBranchSortActivity_ViewBinding(WtBranchSortActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.tv_title_more_button, "field 'tvTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivBranchSortList = Utils.findRequiredViewAsType(source, R.id.iv_branch_sort_list, "field 'ivBranchSortList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtBranchSortActivity target = this.target;
    // unbind may run only once; the target reference is dropped before the fields, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivBranchSortList = null;
    target.ivListContainer = null;
  }
}
