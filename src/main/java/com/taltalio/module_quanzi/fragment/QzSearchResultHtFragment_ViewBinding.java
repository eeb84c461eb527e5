/*
 * Butter Knife binding for QzSearchResultHtFragment: the constructor finds the three views in the
 * inflated layout and assigns them to the fragment's fields, failing if one is missing or has the
 * wrong type, and unbind sets them back to null.
 */
package com.taltalio.module_quanzi.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzSearchResultHtFragment_ViewBinding implements Unbinder {
    private QzSearchResultHtFragment target;

    public QzSearchResultHtFragment_ViewBinding(QzSearchResultHtFragment target, View source) {
        this.target = target;

        target.ivHtList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivHtList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QzSearchResultHtFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHtList = null;
        target.ivRefresh = null;
        target.ivPageContainer = null;
    }
}
