/*
 * Base for image resources. Subclasses supply the picture URL through getPictureUrl; on start the
 * class shows that picture and, when the host provides the save listener, records picture progress
 * and a study trace. The magnifier button opens a full-screen viewer with the same URL, using a
 * shared-element transition from the picture view.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

public abstract class CsPlayerPictureFragment extends CsPlayerFragment {

    @BindView(R2.id.iv_picture)
    ImageView ivPicture;
    @BindView(R2.id.iv_picture_magnifying)
    ImageView ivPictureMagnifying;
    @BindView(R2.id.iv_picture_root)
    RelativeLayout ivPictureRoot;

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_picture_player);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void onListener() {
        ivPictureMagnifying.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The viewer opens only when there is a current resource with a childCatalog and a
                // non-empty URL; in every other case the tap does nothing.
                if (getCurrentPlayResourceInfo() != null) {
                    if (getCurrentPlayResourceInfo().childCatalog != null) {
                        if (EmptyUtils.isNotNullAndEmpty(getPictureUrl())) {
                            // "share_photo" is the shared-element transition name, so the opened
                            // screen must give its picture view the same name for the image to
                            // animate across.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ivPicture, "share_photo");
                            StartManager.actionStartResourcesPlayerPicture(getActivity(), options, getPictureUrl(), getOnIdListener().getCurrentIdInfo());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void start() {
        // The URL is passed through EmptyUtils.ifNullOrEmpty before loading, unlike the click
        // path, which checks it with isNotNullAndEmpty.
        loadPicture(EmptyUtils.ifNullOrEmpty(getPictureUrl()));

        // Both progress calls are skipped when the host does not implement the save listener.
        // Picture progress is saved before the trace, and both receive the current resource, which
        // may be null.
        if (getOnSaveStudyProgressListener() != null) {
            getOnSaveStudyProgressListener().savePictureProgress(getCurrentPlayResourceInfo());
            getOnSaveStudyProgressListener().saveStudyTrace(getCurrentPlayResourceInfo());
        }
    }

    private void loadPicture(String url) {
        ImageManager.getInstance().displayImageDGJByOri(getActivity(), url, ivPicture);
    }

    /**
     * Called on start and again on each magnifier tap, so it should give the same URL for the
     * fragment's resource each time.
     */
    protected abstract String getPictureUrl();
}
