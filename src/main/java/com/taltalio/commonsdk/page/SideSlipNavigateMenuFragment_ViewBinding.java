/*
 * Binds the fragment's four views: each view is looked up by id in `source` and assigned to the
 * matching fragment field, and `findRequiredViewAsType` checks the view's class. `unbind` clears
 * those fields and drops the reference to the fragment.
 */
package com.taltalio.commonsdk.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class SideSlipNavigateMenuFragment_ViewBinding implements Unbinder {
    private SideSlipNavigateMenuFragment target;

    public SideSlipNavigateMenuFragment_ViewBinding(SideSlipNavigateMenuFragment target, View source) {
        this.target = target;

        target.ivOneLevelList = Utils.findRequiredViewAsType(source, R.id.iv_one_level_list, "field 'ivOneLevelList'", RecyclerView.class);
        target.ivTwoLevelList = Utils.findRequiredViewAsType(source, R.id.iv_two_level_list, "field 'ivTwoLevelList'", RecyclerView.class);
        target.ivTwoLevelContainer = Utils.findRequiredViewAsType(source, R.id.iv_two_level_container, "field 'ivTwoLevelContainer'", LinearLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SideSlipNavigateMenuFragment target = this.target;
        // A second `unbind` throws, because the first call already cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOneLevelList = null;
        target.ivTwoLevelList = null;
        target.ivTwoLevelContainer = null;
        target.ivPageContainer = null;
    }
}
