/*
 * Looks up the four views of QzgcCommon2Fragment by id, stores them in its fields, and clears them
 * on unbind. Utils.findRequiredViewAsType throws if a view is missing or not of the stated type.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzgcCommon2Fragment_ViewBinding implements Unbinder {
  private QzgcCommon2Fragment target;

  public QzgcCommon2Fragment_ViewBinding(QzgcCommon2Fragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivCreateQz = Utils.findRequiredViewAsType(source, R.id.iv_create_qz, "field 'ivCreateQz'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QzgcCommon2Fragment target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so the fragment is not held after
    // unbinding.
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivCreateQz = null;
  }
}
