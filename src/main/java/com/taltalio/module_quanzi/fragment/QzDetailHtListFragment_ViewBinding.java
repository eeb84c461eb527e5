/*
 * ButterKnife binding for QzDetailHtListFragment. The constructor finds the list, refresh layout,
 * content container and scroll view by ID in source and stores them on the target. unbind nulls
 * all four fields and may run only once per binding instance.
 */
package com.taltalio.module_quanzi.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzDetailHtListFragment_ViewBinding implements Unbinder {
  private QzDetailHtListFragment target;

  public QzDetailHtListFragment_ViewBinding(QzDetailHtListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is missing or the view
    // has another type, so a layout lacking any of the four views fails at bind time.
    target.ivHtList = Utils.findRequiredViewAsType(source, R.id.iv_ht_list, "field 'ivHtList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    QzDetailHtListFragment target = this.target;
    // Calling unbind twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the fragment does not hold a destroyed view
    // hierarchy.
    target.ivHtList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.ivScroll = null;
  }
}
