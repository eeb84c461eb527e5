/*
 * Binds WtHwListFragment's work list, content container and refresh layout from the root view
 * passed in, and clears them on unbind. It implements Unbinder directly, so nothing from a base
 * class is bound or cleared.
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

public class WtHwListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private WtHwListFragment target;

  @UiThread
  public WtHwListFragment_ViewBinding(WtHwListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view type does not match.
    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_work_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WtHwListFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivContentContainer = null;
    target.ivRefresh = null;
  }
}
