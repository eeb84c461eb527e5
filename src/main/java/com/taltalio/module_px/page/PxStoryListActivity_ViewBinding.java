/*
 * Finds PxStoryListActivity's four views by id and stores them in its fields, after the base class
 * has bound its own views; unbind clears those fields again.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxStoryListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private PxStoryListActivity target;

    /**
     * Uses the window's decor view as the root in which the ids are looked up.
     */
    public PxStoryListActivity_ViewBinding(PxStoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PxStoryListActivity_ViewBinding(PxStoryListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup requires a view with that id and type, and the quoted field name goes into
        // the error when it is missing.
        target.ivStoryListHor = Utils.findRequiredViewAsType(source, R.id.iv_story_list_hor, "field 'ivStoryListHor'", RecyclerView.class);
        target.ivStoryListVer = Utils.findRequiredViewAsType(source, R.id.iv_story_list_ver, "field 'ivStoryListVer'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PxStoryListActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStoryListHor = null;
        target.ivStoryListVer = null;
        target.ivRefresh = null;
        target.ivPageContainer = null;

        super.unbind();
    }
}
