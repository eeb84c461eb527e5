/*
 * Base for training resources, shown as a cover image with a chapter name and a magnifier button.
 * Subclasses provide the chapter name, the cover URL and the magnifier action. On start the cover
 * and the name are shown, and a study trace is saved through the host's save listener if the host
 * has one. Unlike the picture base, it saves only the trace and no progress record.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import pl.droidsonroids.gif.GifImageView;

public abstract class CsPlayerTrainingFragment extends CsPlayerFragment {

    private final static String TAG = "CSDocPlayerFragment";

    @BindView(R2.id.iv_pdf_image)
    ImageView ivPdfImage;
    @BindView(R2.id.iv_pdf_image_masking)
    View ivPdfImageMasking;
    @BindView(R2.id.iv_pdf_loading)
    GifImageView ivPdfLoading;
    @BindView(R2.id.iv_pdf_text)
    TextView ivPdfText;
    @BindView(R2.id.iv_web_container)
    RelativeLayout ivWebContainer;
    @BindView(R2.id.iv_web_magnifying)
    ImageView ivWebMagnifying;
    @BindView(R2.id.iv_web_magnifying2)
    ImageView ivWebMagnifying2;

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_training_player);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void start() {
        // getCoverUrl is handed to the loader without the empty check that the chapter name gets.
        loadCover(getCoverUrl());

        // Skipped when the host does not implement the save listener.
        if (getOnSaveStudyProgressListener() != null) {
            getOnSaveStudyProgressListener().saveStudyTrace(getCurrentPlayResourceInfo());
        }
    }

    @Override
    protected void onListener() {
        // Only ivWebMagnifying gets a click handler here, and its taps are forwarded to the
        // subclass through onClickMagnifying.
        ivWebMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                CsPlayerTrainingFragment.this.onClickMagnifying();
            }
        });
    }

    private void loadCover(String cover) {
        ivPdfText.setText(EmptyUtils.ifNullOrEmpty(getChapterName()));
        ImageManager.getInstance().displayImageDGJByM(getActivity(), cover, ivPdfImage);
    }

    protected abstract String getChapterName();

    protected abstract String getCoverUrl();

    /**
     * Invoked from the magnifier click handler set in onListener.
     */
    protected abstract void onClickMagnifying();
}
