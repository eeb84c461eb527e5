/*
 * Binds each view field of PxNoticeListActivity to the view with the matching ID under a root
 * view, and nulls those fields again on unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;

public class PxNoticeListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; set to null once unbound.
   */
  private PxNoticeListActivity target;

  @UiThread
  public PxNoticeListActivity_ViewBinding(PxNoticeListActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxNoticeListActivity_ViewBinding(PxNoticeListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view has the wrong type, and the message names
    // the field.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivNoticeList = Utils.findRequiredViewAsType(source, R.id.iv_notice_list, "field 'ivNoticeList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    // ivPlace is declared as a plain View, so no type check is made.
    target.ivPlace = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PxNoticeListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call is rejected.
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivSearchButton = null;
    target.ivTitleContainer = null;
    target.ivNoticeList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
    target.ivPlace = null;
  }
}
