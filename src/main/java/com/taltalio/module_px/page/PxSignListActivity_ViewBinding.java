/*
 * Finds the activity's list, refresh layout and page container by id in the source view, after the
 * base class has bound its own views. unbind clears these three fields and then calls the base
 * unbind. A second unbind throws IllegalStateException, because target is set to null on the first
 * call.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class PxSignListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxSignListActivity target;

  public PxSignListActivity_ViewBinding(PxSignListActivity target) {
    // With no source view given, the window's decor view is searched, so it covers the whole
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public PxSignListActivity_ViewBinding(PxSignListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSignList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivSignList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PxSignListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    super.unbind();
  }
}
