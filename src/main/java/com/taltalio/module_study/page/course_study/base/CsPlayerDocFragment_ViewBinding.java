/*
 * Binds the seven views of CsPlayerDocFragment's layout into its fields by id, and clears them on
 * unbind.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

import pl.droidsonroids.gif.GifImageView;

public class CsPlayerDocFragment_ViewBinding implements Unbinder {
    private CsPlayerDocFragment target;

    /**
     * Each lookup throws if the id is absent from source; ivPdfImageMasking is declared as a plain
     * View, so it uses findRequiredView with no type check, while the others are checked against
     * their declared class.
     */
    public CsPlayerDocFragment_ViewBinding(CsPlayerDocFragment target, View source) {
        this.target = target;

        target.ivPdfImage = Utils.findRequiredViewAsType(source, R.id.iv_pdf_image, "field 'ivPdfImage'", ImageView.class);
        target.ivWebMagnifying2 = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying2, "field 'ivWebMagnifying2'", ImageView.class);
        target.ivPdfImageMasking = Utils.findRequiredView(source, R.id.iv_pdf_image_masking, "field 'ivPdfImageMasking'");
        target.ivWebMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying, "field 'ivWebMagnifying'", ImageView.class);
        target.ivPdfText = Utils.findRequiredViewAsType(source, R.id.iv_pdf_text, "field 'ivPdfText'", TextView.class);
        target.ivPdfLoading = Utils.findRequiredViewAsType(source, R.id.iv_pdf_loading, "field 'ivPdfLoading'", GifImageView.class);
        target.ivWebContainer = Utils.findRequiredViewAsType(source, R.id.iv_web_container, "field 'ivWebContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. The target is cleared first, then every field is nulled, so
        // neither object keeps the destroyed views.
        CsPlayerDocFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPdfImage = null;
        target.ivWebMagnifying2 = null;
        target.ivPdfImageMasking = null;
        target.ivWebMagnifying = null;
        target.ivPdfText = null;
        target.ivPdfLoading = null;
        target.ivWebContainer = null;
    }
}
