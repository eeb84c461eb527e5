/*
 * Binds the search bar screen's views to the fields of BaseSearchResultActivity2 and clears them
 * again. Each lookup uses findRequiredViewAsType, so a missing view or a wrong type fails at
 * construction rather than later. unbind may run only once: it nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;

@SuppressWarnings("Deprecation")
public class BaseSearchResultActivity2_ViewBinding implements Unbinder {
    private BaseSearchResultActivity2 target;

    @UiThread
    public BaseSearchResultActivity2_ViewBinding(BaseSearchResultActivity2 target) {
        // With no explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSearchResultActivity2_ViewBinding(BaseSearchResultActivity2 target, View source) {
        this.target = target;

        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
        target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchResultActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail fast.
        this.target = null;

        target.ivSearch = null;
        target.ivCancelBtn = null;
        target.ivTitleContainer = null;
    }
}
