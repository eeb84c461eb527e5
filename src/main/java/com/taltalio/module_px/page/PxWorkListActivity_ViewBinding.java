/*
 * Connects the work-list screen's list, refresh layout and page container to its fields by id,
 * after the base title binding runs. These ids are resolved through the commonsdk R class. unbind
 * clears these three fields and then the base class's views, and throws if called twice.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class PxWorkListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxWorkListActivity target;

  @UiThread
  public PxWorkListActivity_ViewBinding(PxWorkListActivity target) {
    // The decor view is used as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxWorkListActivity_ViewBinding(PxWorkListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class makes these lookups throw, so layout changes must
    // keep these three ids and types.
    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PxWorkListActivity target = this.target;
    // The cleared target marks the binding as released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    super.unbind();
  }
}
