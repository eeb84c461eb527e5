/*
 * Shows a placeholder for a resource that cannot be played, choosing the hint text from its
 * transcode status. The failure constant gives 转码失败 and the in-progress constant gives 转码中.
 */
package com.taltalio.module_study.page.course_study.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

public class CsPlayerErrorFragment extends CsPlayerFragment {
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
    protected void start() {
        // 资源转码状态 2转码失败 3转码中
        if (getCurrentPlayResourceInfo().childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
            ivErrorHintText.setText("转码失败");
        } else if (getCurrentPlayResourceInfo().childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING) {
            ivErrorHintText.setText("转码中");
        }
    }

    /**
     * Neither bound view gets a listener.
     */
    @Override
    protected void onListener() {

    }
}
