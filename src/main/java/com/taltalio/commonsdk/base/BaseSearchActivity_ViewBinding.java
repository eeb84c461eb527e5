package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
    private BaseSearchActivity target;

    @UiThread
    public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
        this.target = target;

        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", EditText.class);
        target.ivSearchHistoryDeleteButton = Utils.findRequiredViewAsType(source, R.id.iv_search_history_delete_button, "field 'ivSearchHistoryDeleteButton'", TextView.class);
        target.ivSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.iv_search_history_list, "field 'ivSearchHistoryList'", RecyclerView.class);
        target.ivSearchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.iv_search_history_container, "field 'ivSearchHistoryContainer'", Group.class);
        target.ivSearchHistoryHint = Utils.findRequiredViewAsType(source, R.id.iv_search_history_hint, "field 'ivSearchHistoryHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleContainer = null;
        target.ivCancelBtn = null;
        target.ivSearch = null;
        target.ivSearchHistoryDeleteButton = null;
        target.ivSearchHistoryList = null;
        target.ivSearchHistoryContainer = null;
        target.ivSearchHistoryHint = null;
    }
}
