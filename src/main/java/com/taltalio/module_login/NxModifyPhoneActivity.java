/*
 * Drives a change-of-phone-number screen: the user types a new number, asks for a verification
 * code, then submits the code to rebind the account and is sent to login. Asking for a code runs
 * several steps in order: a local format check and an already-bound check, a server query for who
 * holds the number, a confirmation dialog when it is taken, and finally a 60-second button
 * countdown alongside the send request. Submitting checks the number format and that the code is
 * non-empty, verifies the code with the server, and only on success saves the old and new numbers.
 * Every Rx subscription here is tied to ON_DESTROY through AutoDispose, so it ends with the
 * activity.
 */
package com.taltalio.module_login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETTelNumBindingInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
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

/**
 * 修改手机号
 */
public class NxModifyPhoneActivity extends BaseActivity {

    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    RelativeLayout ivVerificationCodeContainer;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone_verification;
    }
    /**
     * Countdown length in seconds; intervalRange below emits countDownTime + 1 ticks (0 through
     * 60), so the label counts down from 60 to 0 before the button is restored.
     */
    private long countDownTime = 60L;
    /**
     * One observer instance is shared by every countdown subscription; it is assigned in
     * onListener, which must happen before the code button can start a countdown, otherwise the
     * countdown would subscribe a null observer.
     */
    private Observer<Long> verificationCodeObserver;
    @Override
    protected void onListener() {
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(Long aLong) {
                // Ticks run from 0 to countDownTime, so tick 15 shows "45秒后重新发送" and the last
                // tick, 60, shows 0 seconds.
                setCountDownViewTxt(countDownTime - aLong + "秒后重新发送");
            }
            @Override
            public void onError(Throwable e) {
                // Both an error and normal completion restore the button, so a failed timer still
                // leaves it clickable again.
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

        // Submit path: check the input locally first, then verify the code with the server;
        // setPhoneNetwork chains into requestModifyPhone only on success.
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String username = getUserName();
                String verificationCode = getVerificationCode();
                if (nextVerification(username, verificationCode)){
                    setPhoneNetwork(username, verificationCode);
                }
            }
        });

        // Keeps the next button's style in step with the input. combineLatest emits once both
        // fields have emitted, and RxTextView.textChanges emits the current text on subscription,
        // so the style is applied at once (false while either field is empty) and again on every
        // edit.
        Observable.combineLatest(
                RxTextView.textChanges(ivUsername),
                RxTextView.textChanges(ivVerificationCode),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence username, CharSequence verificationCode) throws Throwable {
                        if (username.length() > 0 && verificationCode.length() > 0){
                            return true;
                        }
                        return false;
                    }
                }
        ).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivNextButton, aBoolean);
                    }
                });

        // Code request path: local checks, then phoneVerificationNetwork asks the server who holds
        // the number before any code is sent.
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String username = getUserName();
                if (sendVerificationCodeVerification(username)){
                    phoneVerificationNetwork(username);
                }
            }
        });
    }

    @Override
    protected void onInit() {
        setupTitle();
    }

    private void setupTitle() {
        // titleBar(ivTitleContainer) lets ImmersionBar offset the title area below the transparent
        // status bar, so the title is not drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("修改手机号");
    }
    private String getUserName(){
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    private String getVerificationCode(){
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    @Override
    protected void start() {

    }

    /**
     * 倒计时完成
     */
    private void onCountDownComplete(){
        // Undoes the setClickable(false) that was applied when the countdown started.
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }
    /**
     * 设置倒计时按钮txt
     * @param txt txt
     */
    private void setCountDownViewTxt(String txt){
        ivVerificationCodeButton.setText(txt);
    }
    /**
     * 获取验证码、开启倒计时
     */
    private void sendVerificationCodeLogic(String telNum){
        // The countdown starts at once, whatever the outcome of the send request; that request's
        // onFail and onError only show a toast.
        verificationCodeStartCountDown();
        networkSendVerificationCode(telNum);
    }

    /**
     * 验证码开启倒计时
     */
    private void verificationCodeStartCountDown(){
        // Blocks repeated taps for the whole countdown; onCountDownComplete makes the button
        // clickable again.
        ivVerificationCodeButton.setClickable(false);
        // intervalRange(start 0, count 61, initial delay 0, period 1 s) emits the first tick
        // immediately and the last after 60 s, then completes. The ticks arrive off the main
        // thread, so observeOn moves them to the main thread before the observer touches the
        // button.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }

    private boolean nextVerification(String username, String verificationCode) {
        // The number is checked before the code, so an invalid number reports only the number
        // error even when the code is also empty.
        if (!RegexUtils.isMobileSimple(username)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }

        // Only emptiness is checked here; whether the code is correct is decided by the server in
        // setPhoneNetwork.
        if (EmptyUtils.isNullOrEmpty(verificationCode)) {
            ToastUtils.show("请输入验证码");
            return false;
        }
        return true;
    }
    /**
     * 发送验证码验证
     * @param telNum 手机号
     */
    private boolean sendVerificationCodeVerification(String telNum){
        if (!RegexUtils.isMobileSimple(telNum)){
            ToastUtils.show("请输入正确的手机号");
            return false;
        }

        // Suffix match: if the stored current value merely ends with the entered number, the
        // request is refused. This stops a code being sent for the number that is already bound.
        if (UserManager.getInstance().getCurrentTelNumWithAccountNumber().endsWith(telNum)) {
            ToastUtils.show("您现在已经绑定该手机号");
            return false;
        }


        return true;
    }

    /**
     * 网络请求发送验证码
     * @param telNum 手机号
     */
    private void networkSendVerificationCode(String telNum){
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = telNum;
        // Sends type 9, the same value that setPhoneNetwork sends when the code is checked.
        request.type = 9;
        // Passes null where setPhoneNetwork and requestModifyPhone pass getLoadingDialog();
        // phoneVerificationNetwork does the same.
        Api.subscribeResponse(ApiService.getApiUcenter()
                        .sendVerCode(HttpRequestUtils.body(request)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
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

    /**
     * 查询手机号绑定信息
     * @param username 手机号
     */
    private void phoneVerificationNetwork(String username){
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = username;
        request.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiUcenter()
                        .queryTelNumBindingInfo(HttpRequestUtils.body(request)),
                this,
                null,
                new OnNetWorkResponse<ETTelNumBindingInfo>() {
                    @Override
                    public void onSuccess(ETTelNumBindingInfo etTelNumBindingInfo) {
                        // The holder's name is preferred in the prompt, with the holder's number
                        // as the fallback. If both are empty the number is treated as free and the
                        // code is sent without asking.
                        if (!TextUtils.isEmpty(etTelNumBindingInfo.getFullName())) {
                            sendCode("该手机号已被" + etTelNumBindingInfo.getFullName() + "绑定，如果继续，原账户将自动解绑，是否继续？", username);
                        } else if (!TextUtils.isEmpty(etTelNumBindingInfo.getTelNum())) {
                            sendCode("该手机号已被" + etTelNumBindingInfo.getTelNum() + "绑定，如果继续，原账户将自动解绑，是否继续？", username);
                        } else {
                            sendVerificationCodeLogic(username);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure no code is sent and no countdown starts, so the code button
                        // stays usable.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
    /**
     * 设置手机号
     * @param username 手机号
     * @param validNum 验证码
     */
    private void setPhoneNetwork(String username, String validNum){
        // The typed code is checked with the server first, and the number is saved in
        // requestModifyPhone only after this succeeds, so a rejected code leaves the binding
        // unchanged.
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = username;
        request.userId = UserManager.getInstance().getCurrentUserId();
        request.validNum = validNum;
        request.type = 9;
        Api.subscribeResponse(ApiService.getApiUcenter()
                        .verificationTelNum(HttpRequestUtils.body(request)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The old number is read from UserManager at this point, after
                        // verification, and paired with the new one.
                        requestModifyPhone(username, UserManager.getInstance().getCurrentTelNumWithAccountNumber());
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

    /**
     * 修改手机号请求
     *
     * @param newUserMobile 新手机号
     * @param oldUserMobile 旧手机号
     */
    private void requestModifyPhone(String newUserMobile, String oldUserMobile) {
        //设置手机号
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.newUserMobile = newUserMobile;
        request.oldUserMobile = oldUserMobile;
        Api.subscribeResponse(ApiService.getApiUcenter()
                        .saveTelNum(HttpRequestUtils.body(request)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("绑定成功");
                        // Opens the login screen through StartManager, then finishes this
                        // activity.
                        StartManager.actionStartLogin();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 弹出二次确认验证码是否发送
     *
     * @param message 提示信息内容
     */
    private void sendCode(String message, final String username) {
        // Confirming starts the countdown and sends the code. Cancelling only dismisses the
        // dialog, so nothing is sent and the code button stays clickable.
        new DialogHint().setMsg(message)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        sendVerificationCodeLogic(username);
                    }
                }).show(getSupportFragmentManager(), "发送验证码确认");

    }

}
