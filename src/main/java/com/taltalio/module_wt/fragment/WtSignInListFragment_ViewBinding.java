/*
 * Binds the fragment's three view fields to views found by id under the given root, and clears
 * them again in unbind.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtSignInListFragment_ViewBinding implements Unbinder {
  private WtSignInListFragment target;

  public WtSignInListFragment_ViewBinding(WtSignInListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view is of another type; the
    // quoted field name goes into that error message.
    target.ivSignInList = Utils.findRequiredViewAsType(source, R.id.iv_signin_list, "field 'ivSignInList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtSignInListFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignInList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
