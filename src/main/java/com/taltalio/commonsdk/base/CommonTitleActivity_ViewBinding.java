/*
 * Binds the title-bar views of a CommonTitleActivity to its fields when constructed and clears
 * them in unbind. The constructor looks up each view by id in the given source view and fails if
 * one is missing or, for the typed lookups, is of another type. unbind may run only once; a second
 * call finds the target already cleared and throws.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class CommonTitleActivity_ViewBinding implements Unbinder {
    private CommonTitleActivity target;

    @UiThread
    public CommonTitleActivity_ViewBinding(CommonTitleActivity target, View source) {
        this.target = target;

        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // ivTitleSplitLine is looked up as a plain View with no type check, unlike the other four
        // fields.
        target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleContainer = null;
        target.ivTitle = null;
        target.ivTitleSplitLine = null;
        target.ivTitleBackButton = null;
        target.ivTitleMoreButton = null;
    }
}
