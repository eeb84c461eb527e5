/*
 * Looks up the five views of QzgcCommon1Fragment by id and stores them in its fields, then clears
 * those fields on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzgcCommon1Fragment_ViewBinding implements Unbinder {
  private QzgcCommon1Fragment target;

  /**
   * All five fields are set before the constructor returns, so the fragment may use them from
   * onInit on.
   */
  public QzgcCommon1Fragment_ViewBinding(QzgcCommon1Fragment target, View source) {
    this.target = target;

    target.ivLabelList = Utils.findRequiredViewAsType(source, R.id.iv_label_list, "field 'ivLabelList'", RecyclerView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QzgcCommon1Fragment target = this.target;
    // A second unbind throws, since the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the fragment from being held once its views are gone.
    this.target = null;

    target.ivLabelList = null;
    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivRootContainer = null;
  }
}
