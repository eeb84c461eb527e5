/*
 * Shows a placeholder for a resource that cannot be played, with a hint text chosen from the
 * resource's transcoding status.
 */
package com.taltalio.module_study.page.course_study.single.player;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.module_study.R;
import com.taltalio.module_study.page.course_study.base.CsPlayerFragment;

@SuppressWarnings("ALL")
public class SgPlayerInvalidFragment extends CsPlayerFragment {

    @BindView(4729)
    RelativeLayout ivCourseCoverRoot;

    @BindView(4775)
    TextView ivErrorHintText;

    @Override
    protected void onInit() {
        // The content view must be set before ButterKnife.bind, which looks up the bound views
        // inside it; start() relies on ivErrorHintText being bound.
        setContentView(R.layout.fragment_cs_error_player);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void start() {
        // transStatus 2: transcoding failed, 3: transcoding in progress
        if (getOnStudyResourceListener().getCurrentPlayResourceInfo().transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
            ivErrorHintText.setText("转码失败");
        } else if (getOnStudyResourceListener().getCurrentPlayResourceInfo().transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING) {
            ivErrorHintText.setText("转码中，请稍后");
        } else {
            ivErrorHintText.setText("当前资源无法预览");
        }
    }

    @Override
    protected void onListener() {

    }

}
