/*
 * Binds the course description activity's web view and page container by id after the parent
 * binding runs, and nulls them on unbind. Each lookup is required and typed, so a missing view
 * stops the binding.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;

public class PxPlanCourseDescriptionActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private PxPlanCourseDescriptionActivity target;

    public PxPlanCourseDescriptionActivity_ViewBinding(PxPlanCourseDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PxPlanCourseDescriptionActivity_ViewBinding(PxPlanCourseDescriptionActivity target, View source) {
        super(target, source);

        this.target = target;

        // The web view and container ids must exist in the layout given by getLayoutId, or this
        // lookup throws.
        target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PxPlanCourseDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWebView = null;
        target.ivPageContainer = null;

        super.unbind();
    }
}
