/*
 * Shows the current resource's cover image as a still placeholder in place of a playing player.
 */
package com.taltalio.module_study.page.course_study.single.player;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.page.course_study.base.CsPlayerFragment;

public class SgPlayerNormalFragment extends CsPlayerFragment {

    @BindView(4728)
    ImageView ivCourseCover;

    @BindView(4729)
    RelativeLayout ivCourseCoverRoot;

    @Override
    protected void onInit() {
        // The layout must be set before ButterKnife.bind so ivCourseCover and its root can be
        // found in it.
        setContentView(R.layout.fragment_cs_normal_player);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void start() {
        // The cover field goes through DGJUrlUtils.parseImageUrl and is loaded into ivCourseCover
        // via ImageManager, with the fragment's activity as context.
        ImageManager.getInstance().displayImageDGJByOri(getActivity(), DGJUrlUtils.parseImageUrl(getCurrentPlayResourceInfo().cover), ivCourseCover);
    }

    @Override
    protected void onListener() {

    }

}
