/*
 * Binds CommonListActivity's list, refresh view and page container from the activity's decor view
 * and clears them on unbind. Unbinding runs only once.
 */
package com.taltalio.commonsdk.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.other.list.DGJRefreshView;

public class CommonListActivity_ViewBinding implements Unbinder {
  private CommonListActivity target;

  @UiThread
  public CommonListActivity_ViewBinding(CommonListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonListActivity_ViewBinding(CommonListActivity target, View source) {
    this.target = target;

    // All three lookups use the required form, which fails at bind time if the layout lacks the
    // view or it has the wrong type.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", DGJRefreshView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the activity no longer holds its views.
    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
  }
}
