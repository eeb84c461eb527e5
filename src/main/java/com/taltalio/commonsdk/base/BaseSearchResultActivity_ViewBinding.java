/*
 * Extends the search bar binding with the result list's RecyclerView, refresh layout and content
 * container for BaseSearchResultActivity. The super constructor binds the search bar views first.
 * unbind reverses the order: it clears these three fields and then calls the parent's unbind. The
 * hint, the count text and the group of BaseSearchResultActivity are not bound here; its onInit
 * looks them up.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.R;

@SuppressWarnings("Deprecation")
public class BaseSearchResultActivity_ViewBinding extends BaseSearchResultActivity2_ViewBinding {
    private BaseSearchResultActivity target;

    @UiThread
    public BaseSearchResultActivity_ViewBinding(BaseSearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSearchResultActivity_ViewBinding(BaseSearchResultActivity target, View source) {
        super(target, source);
        // This class keeps its own target reference, typed to the subclass, separate from the
        // parent's.
        this.target = target;

        target.ivSearchResultList = Utils.findRequiredViewAsType(source, R.id.iv_search_result_list, "field 'ivSearchResultList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSearchResultList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;

        super.unbind();
    }
}
