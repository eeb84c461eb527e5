/*
 * Base for document resources. After the layout is bound, start shows the chapter name as text,
 * loads the cover image into ivPdfImage, then records a study trace if a listener is set.
 * Subclasses supply the chapter name, the cover URL and the action for a tap on ivWebMagnifying;
 * the other bound views get no behavior here.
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

/**
 * 文档
 */
public abstract class CsPlayerDocFragment extends CsPlayerFragment {

    private final static String TAG = "CSDocPlayerFragment";
    @BindView(R2.id.iv_pdf_image)
    ImageView ivPdfImage;
    @BindView(R2.id.iv_pdf_image_masking)
    View ivPdfImageMasking;
    @BindView(R2.id.iv_web_magnifying)
    ImageView ivWebMagnifying;
    @BindView(R2.id.iv_pdf_text)
    TextView ivPdfText;
    @BindView(R2.id.iv_pdf_loading)
    GifImageView ivPdfLoading;
    @BindView(R2.id.iv_web_magnifying2)
    ImageView ivWebMagnifying2;
    @BindView(R2.id.iv_web_container)
    RelativeLayout ivWebContainer;

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_doc_player);
        // Fills the @BindView fields, which loadCover and onListener rely on.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void start() {
        // 加载图片
        loadCover(getCoverUrl());
        // 学习轨迹
        if (getOnSaveStudyProgressListener() != null) {
            // A trace is saved on every start, after the cover load is requested.
            getOnSaveStudyProgressListener().saveStudyTrace(getCurrentPlayResourceInfo());
        }
    }

    @Override
    protected void onListener() {
        ivWebMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // What the tap does is left entirely to the subclass.
                onClickMagnifying();
            }
        });
    }

    /**
     * 加载封面
     *
     * @param url 封面图片
     */
    private void loadCover(String url) {
        this.ivPdfText.setText(EmptyUtils.ifNullOrEmpty(getChapterName()));
        // Loads through the shared ImageManager, using the hosting activity as context.
        ImageManager.getInstance().displayImageDGJByOri(getActivity(), url, ivPdfImage);
    }

    /**
     * 获取小节名称
     */
    protected abstract String getChapterName();

    /**
     * 获取封面图片
     */
    protected abstract String getCoverUrl();

    /**
     * 点击放大
     */
    protected abstract void onClickMagnifying();
}
