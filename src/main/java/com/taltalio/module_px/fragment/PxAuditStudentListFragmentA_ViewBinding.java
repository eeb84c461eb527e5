/*
 * Finds the fragment's three bound views by id in the inflated view and assigns them to its
 * fields. A missing view or a wrong type fails at once. unbind() later clears those fields.
 */
package com.taltalio.module_px.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;

public class PxAuditStudentListFragmentA_ViewBinding implements Unbinder {
    private PxAuditStudentListFragmentA target;

    public PxAuditStudentListFragmentA_ViewBinding(PxAuditStudentListFragmentA target, View source) {
        this.target = target;

        target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PxAuditStudentListFragmentA target = this.target;
        // Unbinding is allowed once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields releases the fragment's references to the views.
        target.ivStudentList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;
    }
}
