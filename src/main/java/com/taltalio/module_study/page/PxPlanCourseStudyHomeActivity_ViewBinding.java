/*
 * Binds PxPlanCourseStudyHomeActivity's five view fields by id from a root view, on top of the
 * bindings made by CommonListTitleActivity_ViewBinding. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls these fields and then calls the superclass, and a
 * second call throws IllegalStateException.
 */
package com.taltalio.module_study.page;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_study.R;

public class PxPlanCourseStudyHomeActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
    private PxPlanCourseStudyHomeActivity target;

    public PxPlanCourseStudyHomeActivity_ViewBinding(PxPlanCourseStudyHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PxPlanCourseStudyHomeActivity_ViewBinding(PxPlanCourseStudyHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws while binding if the layout lacks the id or the view is not
        // of the requested type.
        target.ivFuncList = Utils.findRequiredViewAsType(source, R.id.iv_func_list, "field 'ivFuncList'", RecyclerView.class);
        target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
        target.ivAddClassButton = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button, "field 'ivAddClassButton'", TextView.class);
        target.ivAddClassButton2 = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button_2, "field 'ivAddClassButton2'", RoundTextView.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        PxPlanCourseStudyHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.ivFuncList = null;
        target.ivPlaceholderLinear = null;
        target.ivAddClassButton = null;
        target.ivAddClassButton2 = null;
        target.ivScroll = null;

        super.unbind();
    }
}
