/*
 * Assigns CsPlayerTrainingFragment's seven view fields from the source view by id, and nulls all
 * seven on unbind. The masking view is bound with findRequiredView and kept as a plain View; the
 * others are checked against their field types, including the GIF loading view.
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

public class CsPlayerTrainingFragment_ViewBinding implements Unbinder {
    private CsPlayerTrainingFragment target;

    public CsPlayerTrainingFragment_ViewBinding(CsPlayerTrainingFragment target, View source) {
        this.target = target;

        // Any missing id or mismatched type throws here, so the training layout must contain all
        // seven ids.
        target.ivPdfImage = Utils.findRequiredViewAsType(source, R.id.iv_pdf_image, "field 'ivPdfImage'",
                ImageView.class);
        target.ivWebMagnifying2 = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying2, "field 'ivWebMagnifying2'",
                ImageView.class);
        // No type check is needed because the field is declared as a plain View.
        target.ivPdfImageMasking = Utils.findRequiredView(source, R.id.iv_pdf_image_masking, "field 'ivPdfImageMasking'");
        target.ivWebMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying, "field 'ivWebMagnifying'",
                ImageView.class);
        target.ivPdfText = Utils.findRequiredViewAsType(source, R.id.iv_pdf_text, "field 'ivPdfText'",
                TextView.class);
        target.ivPdfLoading = Utils.findRequiredViewAsType(source, R.id.iv_pdf_loading, "field 'ivPdfLoading'",
                GifImageView.class);
        target.ivWebContainer = Utils.findRequiredViewAsType(source, R.id.iv_web_container, "field 'ivWebContainer'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CsPlayerTrainingFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment drop its references to the views after unbind.
        target.ivPdfImage = null;
        target.ivWebMagnifying2 = null;
        target.ivPdfImageMasking = null;
        target.ivWebMagnifying = null;
        target.ivPdfText = null;
        target.ivPdfLoading = null;
        target.ivWebContainer = null;
    }
}
