/*
 * Runs a camera QR-code scanner screen. Each onStart checks the camera and storage permissions and
 * starts the camera and scan box once they are granted, and onStop releases the camera. A decoded
 * text is packed with requestCode into an ETQRCodeResponse, posted on the default EventBus under
 * EventCodeConstant.QRCODE, and the screen closes, so the caller receives the scan as an event
 * rather than as an activity result. Denials lead to another request unless a permission is
 * permanently denied, which closes the screen.
 */
package com.taltalio.module_px.page;

import android.Manifest;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeActivity extends CommonTitleActivity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Filled from the launching intent and echoed back in every posted scan result, so the
     * subscriber can tell which request a scan answers.
     */
    int requestCode;

    @BindView(R2.id.iv_zxing)
    ZXingView ivZxing;


    //摄像头权限
    private final int PR_CAMERA = 0xCC;


    @Override
    protected void setupTitle() {
        setTitle("扫一扫");
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
        ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {
        // Routes the scanner's callbacks (decode success, brightness change, camera open error) to
        // this activity.
        ivZxing.setDelegate(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checking on every onStart reopens the camera after onStop released it, such as when
        // returning from the background.
        permissionsRequest();
    }

    @Override
    protected void onStop() {
        // Stopping before the superclass frees the camera whenever the screen is hidden; onStart
        // starts it again.
        ivZxing.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ivZxing.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void start() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Gives 200 ms of vibration feedback, then sends the text once and closes, so each opening
        // of the screen yields at most one result.
        vibrate();
        ETQRCodeResponse eRQrCodeResponse = new ETQRCodeResponse();
        eRQrCodeResponse.msg = result;
        eRQrCodeResponse.requestCode = requestCode;
        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.QRCODE, eRQrCodeResponse));
        finish();
    }

    /**
     * Appends the dark-environment hint to the scan box tip when it is dark and strips it when it
     * is bright again; the contains checks stop it being added twice over repeated callbacks.
     * Example: tip T becomes T plus the hint when dark, and when bright again, substring up to
     * indexOf(hint) cuts it back to T.
     */
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = ivZxing.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                ivZxing.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                ivZxing.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the failure; the screen stays open with no preview.
        Log.e("QRCodeActivity", "打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * EasyPermissions runs methods annotated with PR_CAMERA again once every permission requested
     * under that code is granted.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] permissions =
                {
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
        // All three permissions must be held to start scanning; if any one is missing, the whole
        // set is requested.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            ivZxing.startCamera();
            ivZxing.startSpotAndShowRect();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限",
                    PR_CAMERA, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ivZxing.startCamera();
        ivZxing.startSpotAndShowRect();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial a new request would show no system dialog, so the screen
        // closes; otherwise it asks again, and this repeats until the user grants or permanently
        // denies.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            finish();
        } else {
            permissionsRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from the settings screen opened through AppSettingsDialog re-checks the
        // permissions and starts the camera if they were granted there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            permissionsRequest();
        }
    }
}
