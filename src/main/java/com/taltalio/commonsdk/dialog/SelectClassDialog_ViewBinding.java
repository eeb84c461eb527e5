/*
 * ButterKnife view binding for SelectClassDialog: the constructor looks up five views by id under
 * source and assigns them to the dialog's fields, throwing if any is missing or of the wrong type,
 * and unbind nulls the same fields.
 */
package com.taltalio.commonsdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class SelectClassDialog_ViewBinding implements Unbinder {
    private SelectClassDialog target;

    /**
     * Runs on the UI thread; source is the root whose descendants hold the listed ids.
     */
    @UiThread
    public SelectClassDialog_ViewBinding(SelectClassDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topLiner = Utils.findRequiredViewAsType(source, R.id.top_liner, "field 'topLiner'", LinearLayout.class);
        target.tvGoDownTime = Utils.findRequiredViewAsType(source, R.id.tv_go_down_time, "field 'tvGoDownTime'", TextView.class);
        target.xuanzebanji = Utils.findRequiredViewAsType(source, R.id.xuanzebanji, "field 'xuanzebanji'", TextView.class);
        target.shengyubaomingshijian = Utils.findRequiredViewAsType(source, R.id.shengyubaomingshijian, "field 'shengyubaomingshijian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectClassDialog target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.topLiner = null;
        target.tvGoDownTime = null;
        target.xuanzebanji = null;
        target.shengyubaomingshijian = null;
    }
}
