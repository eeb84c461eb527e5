/*
 * Binds CsPlayerErrorFragment's hint text and cover root views into its fields by id, and clears
 * them on unbind.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class CsPlayerErrorFragment_ViewBinding implements Unbinder {
    private CsPlayerErrorFragment target;

    public CsPlayerErrorFragment_ViewBinding(CsPlayerErrorFragment target, View source) {
        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // another type.
        this.target = target;

        target.ivErrorHintText = Utils.findRequiredViewAsType(source, R.id.iv_error_hint_text, "field 'ivErrorHintText'", TextView.class);
        target.ivCourseCoverRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_root, "field 'ivCourseCoverRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws; the target is dropped and both fields are nulled so the fragment
        // keeps no destroyed views.
        CsPlayerErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivErrorHintText = null;
        target.ivCourseCoverRoot = null;
    }
}
