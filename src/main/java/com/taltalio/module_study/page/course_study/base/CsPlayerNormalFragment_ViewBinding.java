/*
 * Sets CsPlayerNormalFragment's cover image and cover root fields from views found by id in the
 * source view. On unbind it nulls them, so the fragment stops holding those views.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class CsPlayerNormalFragment_ViewBinding implements Unbinder {
    private CsPlayerNormalFragment target;

    public CsPlayerNormalFragment_ViewBinding(CsPlayerNormalFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or if its view is not an ImageView.
        target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'",
                ImageView.class);
        target.ivCourseCoverRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_root, "field 'ivCourseCoverRoot'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CsPlayerNormalFragment target = this.target;
        // Guards against a double unbind, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCourseCover = null;
        target.ivCourseCoverRoot = null;
    }
}
