/*
 * Binds the fragment's three view fields from the given root view and clears them on unbind. Each
 * lookup throws if its id is absent or the view has the wrong type.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtClassHomeWorkFragment_ViewBinding implements Unbinder {
  private WtClassHomeWorkFragment target;

  @UiThread
  public WtClassHomeWorkFragment_ViewBinding(WtClassHomeWorkFragment target, View source) {
    this.target = target;

    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_work_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtClassHomeWorkFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on its views.
    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
