/*
 * Binds the three view fields of QzSearchResultQzFragment from the inflated layout and clears them
 * again in unbind.
 */
package com.taltalio.module_quanzi.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzSearchResultQzFragment_ViewBinding implements Unbinder {
  private QzSearchResultQzFragment target;

  public QzSearchResultQzFragment_ViewBinding(QzSearchResultQzFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QzSearchResultQzFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer
    // used.
    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
  }
}
