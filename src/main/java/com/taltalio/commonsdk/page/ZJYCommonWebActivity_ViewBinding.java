/*
 * Binds the web activity's title-bar views and its `DGJWebView` to their fields. The superclass
 * constructor runs first, so the base title activity's bindings are made before these. The
 * one-argument constructor uses the window's decor view as the root that ids are searched in.
 */
package com.taltalio.commonsdk.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.DGJWebView;

public class ZJYCommonWebActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ZJYCommonWebActivity target;

    public ZJYCommonWebActivity_ViewBinding(ZJYCommonWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZJYCommonWebActivity_ViewBinding(ZJYCommonWebActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", DGJWebView.class);
    }

    @Override
    public void unbind() {
        ZJYCommonWebActivity target = this.target;
        // A second `unbind` throws, because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
        target.ivTitleContainer = null;
        target.ivWeb = null;

        // This class's fields are cleared before the base bindings, reversing the order the
        // constructor used.
        super.unbind();
    }
}
