/*
 * Binds WtHwLibraryFragment's refresh layout, homework list and page container from the root view
 * passed in, and clears them on unbind. It implements Unbinder directly, so there are no
 * base-class bindings. It also has no constructor without a root view.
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

public class WtHwLibraryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private WtHwLibraryFragment target;

  @UiThread
  public WtHwLibraryFragment_ViewBinding(WtHwLibraryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view type does not match.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivHomeworkList = Utils.findRequiredViewAsType(source, R.id.iv_homework_list, "field 'ivHomeworkList'", RecyclerView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtHwLibraryFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.ivHomeworkList = null;
    target.ivPageContainer = null;
  }
}
