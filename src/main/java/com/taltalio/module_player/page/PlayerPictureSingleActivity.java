/*
 * Previews one image with three buttons that zoom in, zoom out and rotate the inherited photoView,
 * and reports each action through SendMessageUtil. onListener sends all three buttons to
 * onPreventQuickClickListener, which ends up in onPreventQuickClick. Each onResume shows the
 * button row and sends sendDetailIM only when isScreen() is true, and hides the row otherwise, so
 * the check runs again every time the page comes back to the front. FloatViewUtil.floatHide() is
 * called both when listeners are set up and on every resume.
 */
package com.taltalio.module_player.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.ScreenUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;
import com.taltalio.module_player.base.BasePlayerPictureSingleActivity;

/**
 * @desc 有按钮控制的图片预览
 */
public class PlayerPictureSingleActivity extends BasePlayerPictureSingleActivity {
    @Override
    protected int getLayoutId() {
        // The layout must contain the four ids bound below, or binding fails;
        // PlayerPictureSingleScreenActivity swaps in its own layout here.
        return R.layout.activity_resources_player_picture_single_button;
    }

    @BindView(R2.id.iv_button_fd)
    TextView ivButtonFd;
    @BindView(R2.id.iv_button_sx)
    TextView ivButtonSx;
    @BindView(R2.id.iv_button_xz)
    TextView ivButtonXz;
    @BindView(R2.id.iv_button_container)
    LinearLayout ivButtonContainer;

    @Override
    protected void onResume() {
        super.onResume();
        // When isScreen() is true, sends the detail message with the file id from
        // getCurrentIdInfo(), not a resource id.
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendDetailIM(3, getCurrentIdInfo().fileId, getCurrentIdInfo().courseId);
            ivButtonContainer.setVisibility(View.VISIBLE);
        } else {
            ivButtonContainer.setVisibility(View.GONE);
        }
        FloatViewUtil.floatHide();
    }


    @Override
    protected void onListener() {
        super.onListener();
        ivButtonFd.setOnClickListener(onPreventQuickClickListener);
        ivButtonSx.setOnClickListener(onPreventQuickClickListener);
        ivButtonXz.setOnClickListener(onPreventQuickClickListener);
        FloatViewUtil.floatHide();
    }

    @Override
    protected void onPreventQuickClick(View v) {
        //缩放
        final float center_x = ScreenUtils.getScreenWidth(this) / 2.0f;
        // Zoom pivots on the center of the screen, not of the view; a 1080x1920 screen gives (540,
        // 960).
        final float center_y = ScreenUtils.getScreenHeight(this) / 2.0f;
        if (v.getId() == R.id.iv_button_fd) {//放大
            // Steps by 0.5 and clamps to the maximum: at scale 2.5 with a maximum of 3, 3.0 >= 3,
            // so 3 is set; at 1.0 it sets 1.5.
            float v1 = photoView.getScale() + 0.5f;
            if (v1 >= photoView.getMaximumScale()) {
                photoView.setScale(photoView.getMaximumScale(), center_x, center_y, true);
            } else {
                photoView.setScale(v1, center_x, center_y, true);
            }
            // The zoom-in report is skipped when getCurrentIdInfo() is null; the zoom-out and
            // rotate reports below have no such check.
            if(getCurrentIdInfo()!= null) {
                SendMessageUtil.sendFAIm(getCurrentIdInfo().courseId, getCurrentIdInfo().fileId);
            }
        } else if (v.getId() == R.id.iv_button_sx) {  //缩小
            // Same 0.5 step, clamped from below: at 1.2 with a minimum of 1, 0.7 <= 1, so the
            // minimum is set.
            float v1 = photoView.getScale() - 0.5f;
            if (v1 <= photoView.getMinimumScale()) {
                photoView.setScale(photoView.getMinimumScale(), center_x, center_y, true);
            } else {
                photoView.setScale(v1, center_x, center_y, true);
            }
            SendMessageUtil.sendSXIm(getCurrentIdInfo().courseId, getCurrentIdInfo().fileId);
        } else if (v.getId() == R.id.iv_button_xz) {  //旋转
            // Each click adds another -90 degrees to the current rotation, so four clicks bring
            // the image back to its start.
            photoView.setRotationBy(-90);
            SendMessageUtil.sendXZIm(getCurrentIdInfo().courseId, getCurrentIdInfo().fileId);
        }
    }
}
