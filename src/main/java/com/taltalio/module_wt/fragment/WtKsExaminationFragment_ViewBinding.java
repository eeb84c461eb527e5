/*
 * Connects WtKsExaminationFragment's six view fields to views in an inflated layout and later
 * releases them. The constructor looks each view up by id under the given source view, and unbind
 * clears the fields and the stored target so the views are no longer referenced from the fragment.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtKsExaminationFragment_ViewBinding implements Unbinder {
    private WtKsExaminationFragment target;

    public WtKsExaminationFragment_ViewBinding(WtKsExaminationFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of another type fails binding here
        // instead of leaving a null field.
        target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
        target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", ImageView.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WtKsExaminationFragment target = this.target;
        // The target is cleared first, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchButton = null;
        target.ivCancelBtn = null;
        target.ivList = null;
        target.ivContentContainer = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
