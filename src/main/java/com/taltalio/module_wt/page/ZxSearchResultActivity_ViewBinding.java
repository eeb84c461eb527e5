/*
 * Binds ZxSearchResultActivity's nine view fields by id after the superclass has bound its own.
 * unbind clears them before calling the superclass. Each lookup throws when its view is missing,
 * and the message names the field. Every field except ivPlaceholder is also checked against its
 * declared class.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.BaseSearchResultActivity2_ViewBinding;
import com.taltalio.module_wt.R;

public class ZxSearchResultActivity_ViewBinding extends BaseSearchResultActivity2_ViewBinding {
  private ZxSearchResultActivity target;

  @UiThread
  public ZxSearchResultActivity_ViewBinding(ZxSearchResultActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxSearchResultActivity_ViewBinding(ZxSearchResultActivity target, View source) {
    super(target, source);

    // The target is kept so unbind can clear the same fields. A null target marks the bindings as
    // already cleared.
    this.target = target;

    target.ivZxListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_zx_list_load_more_button, "field 'ivZxListLoadMoreButton'", TextView.class);
    target.ivZxList = Utils.findRequiredViewAsType(source, R.id.iv_zx_list, "field 'ivZxList'", RecyclerView.class);
    target.ivZxListContainer = Utils.findRequiredViewAsType(source, R.id.iv_zx_list_container, "field 'ivZxListContainer'", LinearLayout.class);
    // This lookup has no type check, because ivPlaceholder is declared as a plain View.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivZtListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_zt_list_load_more_button, "field 'ivZtListLoadMoreButton'", TextView.class);
    target.ivZtList = Utils.findRequiredViewAsType(source, R.id.iv_zt_list, "field 'ivZtList'", RecyclerView.class);
    target.ivZtListContainer = Utils.findRequiredViewAsType(source, R.id.iv_zt_list_container, "field 'ivZtListContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZxSearchResultActivity target = this.target;
    // unbind may run only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZxListLoadMoreButton = null;
    target.ivZxList = null;
    target.ivZxListContainer = null;
    target.ivPlaceholder = null;
    target.ivZtListLoadMoreButton = null;
    target.ivZtList = null;
    target.ivZtListContainer = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    // The superclass unbinds last, which reverses the order used when binding.
    super.unbind();
  }
}
