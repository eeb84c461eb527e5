/*
 * Looks up five required views of the activity in a source view and assigns them to its fields,
 * after the base binding has done its own lookups; unbind clears them again.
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

public class PxPlanStudyHomeActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
    private PxPlanStudyHomeActivity target;

    public PxPlanStudyHomeActivity_ViewBinding(PxPlanStudyHomeActivity target) {
        // With no explicit source, the window's decor view is searched, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PxPlanStudyHomeActivity_ViewBinding(PxPlanStudyHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws if the id is missing, and the AsType variants also check the
        // view's class; the quoted field names appear in those error messages.
        target.ivFuncList = Utils.findRequiredViewAsType(source, R.id.iv_func_list, "field 'ivFuncList'", RecyclerView.class);
        target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
        target.ivAddClassButton = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button, "field 'ivAddClassButton'", TextView.class);
        target.ivAddClassButton2 = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button_2, "field 'ivAddClassButton2'", RoundTextView.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        PxPlanStudyHomeActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target. This class's fields are
        // nulled before the base unbind clears its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFuncList = null;
        target.ivPlaceholderLinear = null;
        target.ivAddClassButton = null;
        target.ivAddClassButton2 = null;
        target.ivScroll = null;

        super.unbind();
    }
}
