/*
 * Wires QZHTQzFragment to its layout: the constructor looks up three required views in source by
 * id, casts each one to its declared type and stores it in the matching field of target, and
 * unbind nulls those fields and drops the target reference.
 */
package com.taltalio.module_quanzi.fragment.htgc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QZHTQzFragment_ViewBinding implements Unbinder {
  private QZHTQzFragment target;

  public QZHTQzFragment_ViewBinding(QZHTQzFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.iv_rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QZHTQzFragment target = this.target;
    // Bindings can be cleared only once: a second unbind finds target already null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
