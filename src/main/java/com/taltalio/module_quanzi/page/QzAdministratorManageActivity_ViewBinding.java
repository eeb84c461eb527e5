/*
 * Binds the management activity's seven view fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzAdministratorManageActivity_ViewBinding implements Unbinder {
  private QzAdministratorManageActivity target;

  public QzAdministratorManageActivity_ViewBinding(QzAdministratorManageActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QzAdministratorManageActivity_ViewBinding(QzAdministratorManageActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout and
    // the field types must match.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.administratorList = Utils.findRequiredViewAsType(source, R.id.qz_administrator_list, "field 'administratorList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.administratorAllnum = Utils.findRequiredViewAsType(source, R.id.qz_administrator_allnum, "field 'administratorAllnum'", TextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'searchButton'", TextView.class);
  }

  @Override
  public void unbind() {
    QzAdministratorManageActivity target = this.target;
    // Unbind may run only once. The target is cleared first, and a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.administratorList = null;
    target.ivListContainer = null;
    target.ivRefresh = null;
    target.administratorAllnum = null;
    target.searchButton = null;
  }
}
