/*
 * Binds HomeYXFragment's six view fields from a root view and clears them on unbind, which may be
 * called only once.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.OnTouchImageHome;
import com.taltalio.module_main.R;
import com.zhpan.bannerview.BannerViewPager;

public class HomeYXFragment_ViewBinding implements Unbinder {
  private HomeYXFragment target;

  /**
   * Every id is required. A missing view, or one of another class, fails with an exception that
   * quotes the field description, so the inflated layout must contain all six.
   */
  public HomeYXFragment_ViewBinding(HomeYXFragment target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    target.ivModuleList = Utils.findRequiredViewAsType(source, R.id.iv_module_list, "field 'ivModuleList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
    target.ivMoveButton = Utils.findRequiredViewAsType(source, R.id.iv_move_button, "field 'ivMoveButton'", OnTouchImageHome.class);
  }

  @Override
  public void unbind() {
    HomeYXFragment target = this.target;
    // target is cleared before the fields so that a repeat call throws. Afterwards the fragment's
    // fields read null, which its null checks on ivBanner rely on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.ivModuleList = null;
    target.ivScroll = null;
    target.ivRefresh = null;
    target.ivRootContainer = null;
    target.ivMoveButton = null;
  }
}
