/*
 * Binds the activity list screen's eight views by id into the activity's fields and nulls them
 * again in unbind. The views come from the decor view by default or from a given root. A missing
 * id or wrong view type throws IllegalStateException naming the field.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtActivityListActivity_ViewBinding implements Unbinder {
  private WtActivityListActivity target;

  /**
   * The one-argument form searches the whole window, so it needs the content view already in
   * place.
   */
  @UiThread
  public WtActivityListActivity_ViewBinding(WtActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtActivityListActivity_ViewBinding(WtActivityListActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // Bound as ImageView, so the view with id tv_title_more_button must be an ImageView or a
    // subclass of it.
    target.tvTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.tv_title_more_button, "field 'tvTitleMoreButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivActivityList = Utils.findRequiredViewAsType(source, R.id.iv_activity_list, "field 'ivActivityList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    // Expected as a RelativeLayout in this layout. Each screen's own binding sets the type it
    // requires for this id.
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.icActivityAdd = Utils.findRequiredViewAsType(source, R.id.ic_activity_add, "field 'icActivityAdd'", ImageView.class);
  }

  /**
   * Nulls the eight fields after dropping the stored activity. A second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WtActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivActivityList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
    target.icActivityAdd = null;
  }
}
