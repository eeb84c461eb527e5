/*
 * Runs the SMS step of password recovery. The user enters a phone number and passes the check in
 * VifiDialog, a code is sent, and the number and code are then submitted for server verification.
 * The number source and check, the code type, both requests and the step after success are
 * protected hooks that subclasses can override. The listeners, countdown and network callbacks
 * stay here. The next button's style follows both input fields through one combined text stream,
 * and both that stream and the countdown are disposed at ON_DESTROY.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

/**
 * 找回密码（平台）：手机号 + 短信验证码，验证通过后进入重置密码。
 * 子类换掉号码来源、请求和验证通过后的去向。
 */
public class ForgetPasswordVerificationActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;

    /**
     * Countdown length in seconds; the timer emits countDownTime + 1 ticks so that the label
     * reaches 0.
     */
    private final long countDownTime = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_verification;
    }

    @Override
    protected void setupTitle() {
        setTitle("找回密码");
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The number is read once and captured, so the code goes to the number that was
                // entered at tap time, even if the field changes while the dialog is open.
                final String telNum = getTelNum();
                // Without a number that passes checkTelNum, no dialog is shown and nothing is
                // sent.
                if (checkTelNum(telNum)) {
                    new VifiDialog(null).setOnHintClickListener(new VifiDialog.OnHintClickListener() {
                        @Override
                        public void onVifiStatusChange(DialogFragment dialog, int status) {
                            // Only status 1 starts the countdown and sends the code; any other
                            // status leaves the button clickable and sends nothing.
                            if (status == 1) {
                                // The countdown starts before the request, so the button stays
                                // locked even if sending fails; it unlocks only when the timer
                                // ends.
                                verificationCodeStartCountDown();
                                networkSendVerificationCode(telNum);
                            }
                        }
                    }).show(getSupportFragmentManager(), "图验证");
                }
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String telNum = getTelNum();
                String code = EditTextUtils.getEditTextContent(ivVerificationCode);
                // VerifyManager decides whether the number and code are acceptable; otherwise no
                // request is made.
                if (VerifyManager.verifyPhoneVerificationCode(telNum, code)) {
                    networkVerification(telNum, code);
                }
            }
        });
        // combineLatest emits only after both fields have produced a value, and textChanges emits
        // the current text on subscribe, so the style is set at once. For example, a filled number
        // with an empty code gives false, and typing one code digit gives true. Only emptiness is
        // checked here, not format.
        Observable.combineLatest(RxTextView.textChanges(ivUsername), RxTextView.textChanges(ivVerificationCode),
                (CharSequence tel, CharSequence code) -> tel.length() > 0 && code.length() > 0)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(enable -> ButtonStyleManager.updateButtonStyle(ivNextButton, enable));
    }

    @Override
    protected void start() {
    }

    /**
     * Hook for the number; an override can take it from somewhere other than this field.
     */
    protected String getTelNum() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    protected boolean checkTelNum(String telNum) {
        return VerifyManager.verifyGetVerificationCode(telNum);
    }

    /**
     * Sent as type in both the send request and the verify request, so a single override changes
     * both.
     */
    protected int getCodeType() {
        return 7;
    }

    /**
     * The default requests use getApiGongYong; an override can point the send and the verify at
     * other endpoints.
     */
    protected Single<BaseResponse<Object>> sendCodeRequest(RequestBody body) {
        return ApiService.getApiGongYong().sendVerificationCode(body);
    }

    protected Single<BaseResponse<Object>> verifyCodeRequest(RequestBody body) {
        return ApiService.getApiGongYong().verificationCodeVerification(body);
    }

    /**
     * Called only after the verify request succeeds; the default opens ForgetPasswordResetActivity
     * with the verified number.
     */
    protected void onVerified(String telNum, String code) {
        ForgetPasswordResetActivity.actionStart(this, telNum);
    }

    protected void verificationCodeStartCountDown() {
        ivVerificationCodeButton.setClickable(false);
        // intervalRange(0, 61, 0, 1s) emits 0 to 60, the first tick at once, so the label runs
        // from 60 down to 0 over 60 seconds.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    ivVerificationCodeButton.setClickable(true);
                    ivVerificationCodeButton.setText("获取验证码");
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(n -> ivVerificationCodeButton.setText(countDownTime - n + "秒后重新发送"), e -> { });
    }

    private void networkSendVerificationCode(String telNum) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = telNum;
        request.type = getCodeType();
        // No loading dialog is passed, so sending does not block the screen; the result is shown
        // only as a toast.
        Api.subscribeResponse(sendCodeRequest(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void networkVerification(final String telNum, final String code) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = telNum;
        request.validNum = code;
        request.type = getCodeType();
        // Verification shows the loading dialog, and on success passes the values captured at tap
        // time to onVerified.
        Api.subscribeResponse(verifyCodeRequest(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                onVerified(telNum, code);
            }

            @Override
            public void onFail(int c, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int c, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
