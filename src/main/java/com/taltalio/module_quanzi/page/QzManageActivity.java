/*
 * Shows a circle's cover and name and offers three actions: editing the circle, managing members,
 * and further settings. The methods are overrides of CommonTitleActivity hooks. getLayoutId names
 * the layout, and onListener attaches the one shared click listener to the three action rows.
 * start fills the cover and name from qzInfo, and onPreventQuickClick opens the chosen page by
 * qzInfo's circle id. qzInfo and currentIdInfo arrive through the ARouter injector from intent
 * extras.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

public class QzManageActivity extends CommonTitleActivity implements OnIdListener {

    @BindView(4934)
    TextView ivQzHint;
    @BindView(4926)
    RoundedImageView ivQzCover;
    @BindView(4940)
    TextView ivQzName;
    @BindView(4937)
    RelativeLayout ivQzInfoEditButton;
    @BindView(4888)
    RelativeLayout ivMemberManage;
    @BindView(4896)
    RelativeLayout ivMoreSettingsButton;
    @BindView(4722)
    ImageView ivArrowRight;

    // Filled from the intent extras "qz_info" / "current_id_info" by the ARouter injector
    ETQz qzInfo;
    ETCurrentIdInfo currentIdInfo;

    /**
     * Satisfies OnIdListener by returning the injected value, which is null if the
     * "current_id_info" extra was missing.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qz_manage;
    }

    @Override
    protected void onListener() {
        // All three rows share one listener, so onPreventQuickClick has to tell them apart by view
        // id.
        ivQzInfoEditButton.setOnClickListener(onPreventQuickClickListener);
        ivMemberManage.setOnClickListener(onPreventQuickClickListener);
        ivMoreSettingsButton.setOnClickListener(onPreventQuickClickListener);
    }

    @Override
    protected void start() {
        // Dereferences qzInfo, so the "qz_info" extra must have been injected before start runs.
        // The cover URL goes through DGJUrlUtils.parseImageUrl before loading, and the name goes
        // through EmptyUtils.ifNullOrEmpty rather than straight to setText.
        ImageManager.getInstance().displayImageDGJByM(this, DGJUrlUtils.parseImageUrl(qzInfo.coverUrl), ivQzCover);
        ivQzName.setText(EmptyUtils.ifNullOrEmpty(qzInfo.circleName));
    }

    @Override
    protected void setupTitle() {
        setTitle("圈子管理");
    }

    @Override
    protected void onPreventQuickClick(View v) {
        // Each of the three ids matches one row registered in onListener. Any other view id falls
        // through and does nothing.
        if (v.getId() == R.id.iv_qz_info_edit_button) {
            StartManager.actionStartCreateCricle(qzInfo.circleId);
        } else if (v.getId() == R.id.iv_member_manage) {
            // Only the member list also receives memberNum and the caller's id info. The other two
            // pages get just the circle id.
            StartManager.actionStartMemberList(getCurrentIdInfo(), qzInfo.circleId, qzInfo.memberNum);
        } else if (v.getId() == R.id.iv_more_settings_button) {
            StartManager.actionStartCricleSetting(qzInfo.circleId);
        }
    }
}
