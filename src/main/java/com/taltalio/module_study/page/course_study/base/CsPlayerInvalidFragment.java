/*
 * Placeholder player for a resource that cannot be played. It inflates an error layout and, on
 * start, picks a hint text from the transcoding status of the current resource.
 */
package com.taltalio.module_study.page.course_study.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

public class CsPlayerInvalidFragment extends CsPlayerFragment {

    @BindView(R2.id.iv_error_hint_text)
    TextView ivErrorHintText;
    @BindView(R2.id.iv_course_cover_root)
    RelativeLayout ivCourseCoverRoot;

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_error_player);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // Three-way choice on childCatalog.transStatus: the fail constant gives a failure text,
        // the in-progress constant gives a please-wait text, and any other value gives a generic
        // cannot-preview text. It depends on the host providing the resource listener and a
        // non-null childCatalog.
        if (getOnStudyResourceListener().getCurrentPlayResourceInfo().childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
            ivErrorHintText.setText("转码失败");
        } else if (getOnStudyResourceListener().getCurrentPlayResourceInfo().childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING) {
            ivErrorHintText.setText("转码中，请稍后");
        } else {
            ivErrorHintText.setText("当前资源无法预览");
        }
    }
}
