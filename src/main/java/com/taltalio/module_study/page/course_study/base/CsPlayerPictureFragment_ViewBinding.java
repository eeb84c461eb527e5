/*
 * Fills CsPlayerPictureFragment's three view fields (the picture, the magnifier button and the
 * root layout) from the source view by id, and releases them on unbind.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class CsPlayerPictureFragment_ViewBinding implements Unbinder {
    private CsPlayerPictureFragment target;

    public CsPlayerPictureFragment_ViewBinding(CsPlayerPictureFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view has the wrong type, and the error
        // message names the field.
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'",
                ImageView.class);
        target.ivPictureMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_picture_magnifying, "field 'ivPictureMagnifying'",
                ImageView.class);
        target.ivPictureRoot = Utils.findRequiredViewAsType(source, R.id.iv_picture_root, "field 'ivPictureRoot'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CsPlayerPictureFragment target = this.target;
        // Clears target before nulling the fields, so a repeated unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPicture = null;
        target.ivPictureMagnifying = null;
        target.ivPictureRoot = null;
    }
}
