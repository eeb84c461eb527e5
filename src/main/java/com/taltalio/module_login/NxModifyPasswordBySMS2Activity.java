/*
 * Runs the first step of a password reset by SMS. The user enters a phone number and passes a
 * picture check in VifiDialog, which sends a code. The number and code are then verified on the
 * server before NxModifyPasswordByReset2Activity is opened with the number. Requesting a code
 * starts a 60-second countdown on the code button, driven by an interval observable that feeds one
 * shared observer. The next button is styled active only while both fields are non-empty, and init
 * sizes the code row from the screen width.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NxModifyPasswordBySMS2Activity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_username_split_line)
    View ivUsernameSplitLine;
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    LinearLayout ivVerificationCodeContainer;
    @BindView(R2.id.iv_scroll)
    HorizontalScrollNoTouchView ivScroll;
    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;

    /**
     * Created in onListener and reused for every countdown. The code button's listener is set in
     * the same method after this assignment, so the observer is already set whenever a countdown
     * starts.
     */
    private Observer<Long> verificationCodeObserver;

    /**
     * Length of the countdown in seconds; it sets both the number of ticks and the figure shown on
     * the button.
     */
    private long countDownTime = 60;

    @Override
    protected void onListener() {
        verificationCodeObserver = new Observer<Long>() {
            // The Disposable is not kept; the subscription ends when AutoDispose disposes it at
            // ON_DESTROY or when the range completes.
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Long aLong) {
                // Ticks run from 0 to countDownTime, so with 60 the label reads 60, 59 and so on
                // down to 0 before onComplete resets it.
                setCountDownViewTxt(countDownTime - aLong + "秒后重新发送");
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the countdown the same way completion does, so a failed timer also
                // makes the button clickable again.
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };

        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String userName = getUserName();
                final String verificationCode = getVerificationCode();

                // Nothing is sent when VerifyManager rejects the number and code.
                if (VerifyManager.verifyPhoneVerificationCode(userName, verificationCode)) {
                    //手机验证码验证
                    networkVerificationCodeVerification(userName, verificationCode);
                }
            }
        });
        // combineLatest waits for one event from each field, and textChanges supplies the current
        // text at once. Only non-empty versus empty is judged, so "138" and "" give false.
        Observable.combineLatest(RxTextView.textChanges(ivUsername), RxTextView.textChanges(ivVerificationCode),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Throwable {
                        if (charSequence.length() > 0 && charSequence2.length() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivNextButton, aBoolean);
                    }
                });
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String userName = getUserName();
                // A valid number opens the picture check first; the SMS is requested only from
                // that dialog's callback.
                if (VerifyManager.verifyGetVerificationCode(userName)) {
                    //发送验证码
                    networkGetVifiImg(userName);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_verification;
    }

    @Override
    protected void onInit() {
        setupTitle();
        setupVerificationCode();
    }

    @Override
    protected void start() {

    }

    //region UI相关

    private void setupTitle() {
        // The status bar is made transparent and titleBar offsets the title container below it;
        // dark icons suit the white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer).init();
    }

    private void setupVerificationCode() {
        // The code row is set to the screen width minus the dp_30 margin on each side. For
        // example, a 1080 px screen with dp_30 resolving to 90 px gives 1080 - 180 = 900 px.
        final int width = ScreenUtils.getAppScreenWidth();
        final int margin = (int) getResources().getDimension(R.dimen.dp_30);
        final int newWidth = width - margin * 2;

        resetViewWidth(ivVerificationCodeContainer, newWidth);
    }

    private void resetViewWidth(View view, int newWidth) {
        // The cast requires the view's layout params to be LinearLayout params, so a parent of
        // another type makes it throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = newWidth;
        view.setLayoutParams(layoutParams);
    }

    private String getUserName() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    private String getVerificationCode() {
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    private void onCountDownComplete() {
        // Re-enables the button that verificationCodeStartCountDown disabled and puts back the
        // default label.
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }

    private void setCountDownViewTxt(String msg) {
        ivVerificationCodeButton.setText(msg);
    }

    //endregion

    /**
     * 发送验证码数据处理
     */
    private void sendVerificationCodeLogic(String userName) {
        // The countdown starts before the SMS request and is not stopped if that request fails; a
        // failure only shows a toast.
        verificationCodeStartCountDown();
        networkSendVerificationCode(userName);
    }

    /**
     * 验证码倒计时
     */
    private void verificationCodeStartCountDown() {
        // Disabling the button keeps a second countdown from starting on the shared observer while
        // this one runs.
        ivVerificationCodeButton.setClickable(false);

        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 at once and then one value per second up to
        // 60, giving 61 labels over 60 seconds. The values arrive on a background scheduler, hence
        // observeOn to the main thread before the text is set.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }

    /**
     * 网络请求发送验证码
     */
    private void networkSendVerificationCode(String userName) {
        ETRQCommonUser user = new ETRQCommonUser();
        user.telNum = userName;
        // The same type value 7 is sent in both the send and the verify request.
        user.type = 7;

        Api.subscribeResponse(ApiService.getApiUcenter().sendVerCode(HttpRequestUtils.body(user)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 网络请求验证验证码
     */
    private void networkVerificationCodeVerification(final String userName, final String verificationCode) {
        ETRQCommonUser user = new ETRQCommonUser();
        user.telNum = userName;
        user.validNum = verificationCode;
        user.type = 7;

        // Verification shows the loading dialog. Success moves on with the number the user typed;
        // failure only shows a toast and stays on this screen.
        Api.subscribeResponse(ApiService.getApiUcenter().verificationTelNum(HttpRequestUtils.body(user)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                NxModifyPasswordByReset2Activity.actionStart(NxModifyPasswordBySMS2Activity.this, userName);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 获取图形验证码
     */
    private void networkGetVifiImg(final String userName) {
        // The dialog is built with null, and its callback is the only path to sending a code.
        new VifiDialog(null).setOnHintClickListener(new VifiDialog.OnHintClickListener() {
            @Override
            public void onVifiStatusChange(DialogFragment dialog, int status) {
                // Only status 1 triggers sending; any other status does nothing here.
                if(status == 1){
                    //发送验证码
                    sendVerificationCodeLogic(userName);
                }
            }
        }).show(getSupportFragmentManager(), "图验证");
    }
}
