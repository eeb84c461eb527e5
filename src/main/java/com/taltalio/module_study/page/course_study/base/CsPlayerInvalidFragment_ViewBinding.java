/*
 * Fills CsPlayerInvalidFragment's two view fields with views found by id under the given root
 * view, and clears them again on unbind. Each lookup is required, so a layout that lacks either id
 * fails when this binding is built.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class CsPlayerInvalidFragment_ViewBinding implements Unbinder {
    private CsPlayerInvalidFragment target;

    public CsPlayerInvalidFragment_ViewBinding(CsPlayerInvalidFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or its view is not a TextView; the
        // quoted string names the field in that error.
        target.ivErrorHintText = Utils.findRequiredViewAsType(source, R.id.iv_error_hint_text, "field 'ivErrorHintText'",
                TextView.class);
        target.ivCourseCoverRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_root, "field 'ivCourseCoverRoot'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CsPlayerInvalidFragment target = this.target;
        // unbind works once only: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivErrorHintText = null;
        target.ivCourseCoverRoot = null;
    }
}
