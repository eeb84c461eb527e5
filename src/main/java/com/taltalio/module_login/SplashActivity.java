/*
 * Splash screen that gates startup on storage permissions. Once both are held, it runs a skippable
 * countdown and then routes to the main screen or to login, based on the saved login status.
 * Alongside this, start fetches user authority when logged in and fetches file-address config,
 * storing it in Constant and SPManager. A denial asks again. A permanent denial sends the user to
 * app settings, and on return permissionsRequest checks again.
 */
package com.taltalio.module_login;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPFileAddressNew;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserAuthorityManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implementing PermissionCallbacks lets EasyPermissions report grant and denial results through
 * onPermissionsGranted and onPermissionsDenied.
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_count_down)
    TextView ivCountDown;

    private static final String TAG = "SplashActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInit() {

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means the system reused an existing task. The splash then
        // finishes at once rather than running the startup flow over it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        ImmersionBar.with(this)
                .transparentBar()
                .titleBar(ivTitleContainer)
                .init();
        // INVISIBLE keeps the view's layout space. The view stays hidden until permissions are
        // held and the countdown begins.
        setCountDownViewVisibility(false);
    }

    @Override
    protected void onListener() {
        ivCountDown.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Skipping routes immediately. The running timer is bound to ON_DESTROY and is
                // disposed when finish destroys the activity.
                onCountDownComplete();
            }
        });
    }

    @Override
    protected void start() {

        // The countdown starts only from inside permissionsRequest. The two network calls below
        // run whether or not permissions are granted.
        permissionsRequest();
        if (SPManager.getLoginStatus()) {
            UserAuthorityManager.getInstance().networkGetUserAuthority(this);
        }
        networkGetFileAddress();
    }

    private void permissionsRequestAfter() {
        setCountDownViewVisibility(true);

        // Takes countDownTime + 1 values with no initial delay at 1-second spacing. With 3, it
        // emits 0 to 3 at t = 0, 1, 2 and 3 s, so the label reads 3, 2, 1, 0, and onComplete then
        // routes on. AutoDispose stops delivery on ON_DESTROY.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        setCountDownViewTxt("跳过 " + (countDownTime - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        onCountDownComplete();
                    }
                });
    }

    /**
     * Length of the countdown in seconds. It sets both the number of ticks and the first number
     * shown.
     */
    private long countDownTime = 3;

    private void setCountDownViewVisibility(boolean visibility) {
        ivCountDown.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCountDownViewTxt(String str) {
        ivCountDown.setText(str);
    }


    /**
     * This is the single exit for both the timer and the skip tap. Calling finish removes the
     * splash from the back stack.
     */
    private void onCountDownComplete() {
        if (SPManager.getLoginStatus()) {
            StartManager.actionStartMain();
        } else {
            StartManager.actionStartLoginBySplash();
        }
        finish();
    }

    private final int PR_CAMERA = 0xC9;

    /**
     * The first call usually requests the permissions. After a grant, the annotation calls this
     * method again; it now finds both permissions held and starts the countdown.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        //请求权限
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取读写权限", PR_CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which dispatches it to the callbacks and to
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant is only logged here. The countdown comes from the annotated method being called
        // again.
        Log.d(TAG, "onPermissionsGranted: requestCode：" + requestCode + "perms：" + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied: requestCode：" + requestCode + " perms：" + perms.toString());
        // A permanent denial opens AppSettingsDialog, whose result comes back in onActivityResult.
        // Any other denial asks again immediately, so the splash does not move on without both
        // permissions.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取读写权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            permissionsRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode：" + requestCode + " resultCode：" + resultCode);
        // Returning from the settings page rechecks the permissions. If they are still missing,
        // the user is asked again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Log.d(TAG, "onActivityResult: 权限设置页面");
            permissionsRequest();
        }
    }

    private void networkGetFileAddress() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.type = 100007;
        Api.subscribeResponse(ApiService.getApiGongYong().getFileAddress(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETRPFileAddressNew>() {
            @Override
            public void onSuccess(ETRPFileAddressNew response) {
                // Expects the response config and its am part to be present. The protocol links go
                // into static Constant fields that other code reads.
                Constant.PROTOCOL_PRIVACY = response.getConfig().am.privacy;
                Constant.PROTOCOL_USER = response.getConfig().am.user;

                // The same publicresource value is saved under four address keys. Each value
                // passes through EmptyUtils.ifNullOrEmpty before it is stored.
                SPManager.setCurrentImageAddress(EmptyUtils.ifNullOrEmpty(response.getConfig().getPublicresource()));
                SPManager.setCurrentVideoAddress(EmptyUtils.ifNullOrEmpty(response.getConfig().getPublicresource()));
                SPManager.setCurrentHeaderImageAddress(EmptyUtils.ifNullOrEmpty(response.getConfig().getPublicresource()));
                SPManager.setCurrentAddressBy100005(EmptyUtils.ifNullOrEmpty(response.getConfig().getPublicresource()));
                SPManager.setCurrentOffice365NormalAddress(EmptyUtils.ifNullOrEmpty(response.getConfig().getOfficepublicresource()));
                SPManager.setCurrentOffice365PdfAddress(EmptyUtils.ifNullOrEmpty(response.getConfig().getAppofficedownload()));
                SPManager.setCurrentStaticImgAddress(EmptyUtils.ifNullOrEmpty(response.getConfig().getStaticimg()));
            }

            // Errors and failures are ignored: no address is written, so SPManager keeps whatever
            // it held before, and routing does not wait for this call.
            @Override
            public void onError(Throwable e, int code, String errorMsg) {
            }

            @Override
            public void onFail(int code, String errorMsg) {
            }
        });
    }
}
