/*
 * Default player view: it inflates the normal layout and, on start, loads the cover image of the
 * current id into the cover view.
 */
package com.taltalio.module_study.page.course_study.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

public class CsPlayerNormalFragment extends CsPlayerFragment {

    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.iv_course_cover_root)
    RelativeLayout ivCourseCoverRoot;

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_normal_player);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // The cover comes from the host's OnIdListener, not from the play resource. The raw value
        // goes through DGJUrlUtils.parseImageUrl before loading, and the host has to implement
        // OnIdListener.
        ImageManager.getInstance().displayImageDGJByM(getActivity(), DGJUrlUtils.parseImageUrl(getOnIdListener().getCurrentIdInfo().cover), ivCourseCover);
    }
}
