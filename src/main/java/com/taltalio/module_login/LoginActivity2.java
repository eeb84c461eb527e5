/*
 * Runs the login screen, which offers account-and-password login and phone-plus-SMS-code login as
 * two panes in one horizontal strip that only code can scroll. onListener wires the buttons and a
 * combined text watcher that both enables the login button and remembers the username typed in
 * each mode, while start clears the stored session and restores the last mode and account.
 * Password login hashes the password, exchanges the hash through trans, then calls login; SMS
 * login calls login directly with the code. Both end in networkGetUserInfo, which saves the
 * session, stores organizations, loads authority and opens the main screen. Sending a code goes
 * through an image check dialog and then a countdown on the code button.
 */
package com.taltalio.module_login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.cusView.editText.PasswordEditTextListener;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.listener.OnAddAuthorityListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ActivityCollector;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserAuthorityManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.manager.VerifyManager;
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
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function3;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 这个页面里除了简单的布局外，关键点有2个：
 * 1、自定义个只能代码滚动的版本控件，用于手机号验证码登陆 和 账号密码登陆 界面的切换
 * 2、自定义明文密码和密文密码都能使用的输入框，用于账号密码登陆密码的输入
 */

public class LoginActivity2 extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Used only as the tag of the two permission callback logs.
     */
    private final static String TAG = "LoginActivity";


    /**************************** ui ***********************************/
    // 外围的view
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    /**
     * Holds the password pane and the SMS-code pane side by side; its touch listener in onListener
     * swallows every touch, so only the smoothScrollTo calls in the two switch methods move it.
     */
    @BindView(R2.id.iv_scroll)
    HorizontalScrollNoTouchView ivScroll;
    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;


    // 用于账号密码登陆的ui控件
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_username_split_line)
    View ivUsernameSplitLine;

    /**
     * Its width is set to one pane width in setupPasswordAndSMS so that it fills exactly the first
     * page of ivScroll.
     */
    @BindView(R2.id.iv_password)
    PasswordEditTextListener ivPassword;
    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;
    @BindView(R2.id.iv_forget_password_button)
    TextView ivForgetPasswordButton;

    // 用于短信验证码登陆的ui控件
    @BindView(R2.id.iv_verification_code_container)
    LinearLayout ivVerificationCodeContainer;
    /**
     * Read by getVerificationCode and watched as the third input of the combined text stream.
     */
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    /**
     * Shows the countdown text and is made unclickable while the countdown runs.
     */
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;

    // 底部的ui控件
    @BindView(R2.id.iv_login_button)
    TextView ivLoginButton;
    @BindView(R2.id.iv_switch_login_mode_button)
    TextView ivSwitchLoginModeButton;

    @BindView(R2.id.iv_login_agreement_text)
    TextView ivLoginAgreementText;
    /**
     * Both login checks receive its state, and start pre-checks it when a saved account exists.
     */
    @BindView(R2.id.iv_login_agreement_btn)
    CheckBox ivLoginAgreementBtn;

    @BindView(R2.id.iv_register_button)
    TextView ivRegisterButton;
    /**
     * Hidden in onInit; its click starts the CALL_PHONE permission flow.
     */
    @BindView(R2.id.iv_customer_service_button)
    TextView ivCustomerServiceButton;


    /**************************** data ***********************************/

    // 验证码的计时器观察者
    private Observer<Long> verificationCodeObserver;


    private final int PR_CALL_PHONE = 202;// 拨打电话权限请求的请求码
    /**
     * Countdown length in seconds; the interval emits 0 through this value inclusive, so the
     * button shows 60 down to 0 before it resets.
     */
    private long countDownTime = 60;


    // 第一次进入 和 切换后 当前登陆方式为账号密码登陆
    private int currentLoginMode = CommonConstant.LOGIN_MODE_PASSWORD;

    // 上一次登陆保存的账号--用于切换登陆方式时（填充界面）
    private String lsAccountNumber = "";

    // 上一次登陆保存的手机号--用于切换登陆方式时（填充界面）
    private String lsPhoneNumber = "";

    // 屏幕宽度--用于切换模式时用滚动view切换是做对应滚动
    private int screenWidth;

    // 布局间间距--用于切换模式时用滚动view切换是做对应滚动
    private int space;


    /*init******************************************************************************************************************************************init**/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInit() {
        // titleBar offsets ivTitleContainer so the title is not drawn under the transparent status
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setupLoginAgreement();
        // The pane widths and the screenWidth and space fields computed here are what
        // switchSMSLoginMode scrolls by, so they must be set before either switch method runs.
        setupPasswordAndSMS();
        EditTextUtils.setEditTextInputNotChinese(ivPassword);

        // 隐藏客服电话按钮
        ivCustomerServiceButton.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /*listener**************************************************************************************************************************************listener**/

    @Override
    protected void onListener() {
        // 设置验证码的计时器
        verificationCodeObserver = new Observer<Long>() {
            // The disposable is not kept here; the subscription's lifetime is bound to ON_DESTROY
            // through AutoDispose in verificationCodeStartCountDown.
            @Override
            public void onSubscribe(Disposable d) {

            }

            // 计数中
            @Override
            public void onNext(Long aLong) {
                // The subtraction happens before the string concatenation; with countDownTime 60,
                // tick 0 shows 60 and tick 60 shows 0.
                setCountDownViewTxt(countDownTime - aLong + "秒后重新发送");
            }

            // 计数出错-》完成计数
            @Override
            public void onError(Throwable e) {
                // An error ends the countdown the same way as completion, so the button becomes
                // clickable again.
                onCountDownComplete();
            }

            // 计数完成
            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };

        // 发送验证码
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // In SMS mode the shared username field holds the phone number, so it is read as
                // the number to send the code to.
                String telNumber = getUserName();
                if (VerifyManager.verifyGetVerificationCode(telNumber)) {
                    // Only a number that passes the check opens the image check dialog; the SMS
                    // request itself is sent from that dialog's callback.
                    networkGetVifiImg(telNumber);
                }
            }
        });

        // 切换登陆方式
        ivSwitchLoginModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two modes; any other stored value leaves the click without
                // effect.
                if (currentLoginMode == CommonConstant.LOGIN_MODE_PASSWORD) {
                    switchSMSLoginMode();
                } else if (currentLoginMode == CommonConstant.LOGIN_MODE_SMS) {
                    switchPasswordLoginMode();
                }
            }
        });

        // 禁用 切换登陆后的scrollview 用户主动滑动
        ivScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the strip and the
                // visible pane stays the one chosen by currentLoginMode.
                return true;
            }
        });

        // 登陆按钮点击监听
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivLoginButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = getUserName();
                if (currentLoginMode == CommonConstant.LOGIN_MODE_PASSWORD) {
                    // Password mode does not hand the typed password to login directly:
                    // networkTrans hashes and exchanges it first.
                    String passWord = getPassword();
                    if (VerifyManager.verifyLoginByPasswordMode(userName, passWord, ivLoginAgreementBtn.isChecked())) {
                        networkTrans(userName, passWord);
                    }

                } else if (currentLoginMode == CommonConstant.LOGIN_MODE_SMS) {
                    String vifCode = getVerificationCode();
                    if (VerifyManager.verifyLoginBySMSMode(userName, vifCode, ivLoginAgreementBtn.isChecked())) {
                        // The code travels in the password slot, with an empty hash, so the
                        // current password stored after an SMS login is empty.
                        networkLogin(userName, vifCode, "");
                    }
                }
            }
        });

        // 忘记密码
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivForgetPasswordButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset screen without finishing this one.
                startActivity(new Intent(LoginActivity2.this, NxModifyPasswordBySMS2Activity.class));
            }
        });

        // 输入监听，控制登录按钮
        Observable.combineLatest(
                        RxTextView.textChanges(ivUsername),
                        RxTextView.textChanges(ivPassword),
                        RxTextView.textChanges(ivVerificationCode),
                        new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            // combineLatest emits only after each of the three fields has emitted;
                            // textChanges emits the current text on subscription, so the button
                            // state is computed once right away and then on every edit in any
                            // field.
                            @Override
                            public Boolean apply(CharSequence usernameChar, CharSequence passwordChar, CharSequence smsChar) throws Throwable {

                                // Records the username under the active mode so switching back
                                // restores it; the switch methods set currentLoginMode before
                                // setText, so a restored value is filed under the new mode rather
                                // than overwriting the old one.
                                if (currentLoginMode == CommonConstant.LOGIN_MODE_SMS) {
                                    lsPhoneNumber = usernameChar.toString();
                                } else if (currentLoginMode == CommonConstant.LOGIN_MODE_PASSWORD) {
                                    lsAccountNumber = usernameChar.toString();
                                }


                                // Only the fields of the active mode count: in password mode,
                                // username "a" with an empty password gives false even if the SMS
                                // code field is filled.
                                switch (currentLoginMode) {
                                    case CommonConstant.LOGIN_MODE_PASSWORD:
                                        return usernameChar.length() > 0 && passwordChar.length() > 0;

                                    case CommonConstant.LOGIN_MODE_SMS:
                                        return usernameChar.length() > 0 && smsChar.length() > 0;

                                    default:
                                        // An unknown mode keeps the login button disabled.
                                        return false;

                                }

                            }
                        }
                ).to(AutoDispose.<Boolean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isEnable) throws Throwable {
                        // Disposed at ON_DESTROY through AutoDispose, so updates stop with the
                        // activity.
                        updateLoginStyle(isEnable);
                    }
                });


        // 注册
        ivRegisterButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The flag selects between two registration routes; the arguments are passed as
                // they stand.
                if (Constant.ENABLE_NINGXIA_LOGIN) {
                    StartManager.actionRegister(1, "");
                } else {
                    StartManager.actionRegisterTwo(3);
                }

            }
        });


        // 客服电话
        ivCustomerServiceButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Goes through the permission check first because permissionsRequestAfter dials
                // with ACTION_CALL.
                permissionsRequest();
            }
        });
    }


    /**
     * Resets the local session, then restores the last login mode and account for display.
     */
    @Override
    protected void start() {

        // 清空本地存的数据
        SPManager.setLoginStatus(false);
        // Only the current-login keys are cleared; the last-login account and mode are kept
        // because the restore below reads them.
        SPManager.setCurrentLoginUserId("");
        SPManager.setCurrentOrganizationId("");
        SPManager.setCurrentLoginAccountNumber("");
        SPManager.setCurrentLoginPassword("");
        UserAuthorityManager.getInstance().setAuthority("");
        UserManager.getInstance().clearOrganization();

        // 结束掉可能没有关闭的界面
        ActivityCollector.EndLogin(this);

        // 缓存文件中获取上一次的登陆模式和账号信息进行回显
        // 1、收集账号信息
        // 2、设置登陆模式
        currentLoginMode = SPManager.getLastLoginMode();
        // The saved account is assigned before the switch method runs, because the switch copies
        // lsPhoneNumber or lsAccountNumber into the username field.
        if (currentLoginMode == CommonConstant.LOGIN_MODE_SMS) {
            lsPhoneNumber = SPManager.getLastLoginAccountNumber();
            switchSMSLoginMode();
        } else if (currentLoginMode == CommonConstant.LOGIN_MODE_PASSWORD) {
            lsAccountNumber = SPManager.getLastLoginAccountNumber();
            switchPasswordLoginMode();
        } else {
            // Any other stored value falls back to password mode without running a switch method.
            currentLoginMode = CommonConstant.LOGIN_MODE_PASSWORD;
        }
        // Pre-checks the agreement when a previous account was restored; with no saved account
        // both strings stay empty and the box is left unchanged.
        if (EmptyUtils.isNotNullAndEmpty(lsAccountNumber) || EmptyUtils.isNotNullAndEmpty(lsPhoneNumber)) {
            ivLoginAgreementBtn.setChecked(true);
        }
    }

    /**
     * 开始发送验证码后的计时
     */
    private void verificationCodeStartCountDown() {
        // Unclickable before the interval starts so a second tap cannot start a parallel
        // countdown; onCountDownComplete turns clicks back on.
        ivVerificationCodeButton.setClickable(false);
        // intervalRange(0, 61, 0, 1 s) emits 0 at once, then one value per second up to 60, then
        // completes; ticks arrive on a computation thread and are moved to the main thread for the
        // text updates.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);

    }

    /**
     * 验证码计时完成，恢复控件点击和显示
     */

    private void onCountDownComplete() {
        // Restores the default label and clickability; reached on both completion and error.
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }

    /**
     * 设置按钮文字
     *
     * @param txt
     */

    private void setCountDownViewTxt(String txt) {
        ivVerificationCodeButton.setText(txt);
    }

    /**
     * 发送验证码的后续处理
     *
     * @param userName
     */
    private void sendVerificationCodeLogic(String userName) {
        // The countdown starts at once and runs independently of the send result.
        verificationCodeStartCountDown();
        networkSendVerificationCode(userName);
    }


    /*viewUtils*******************************************************************************************************************viewUtils**/


    /**
     * 为布局中两种登陆方式的输入区域设置宽度
     */
    private void setupPasswordAndSMS() {
        // Each pane is the app screen width minus space on both sides; with a 1080 px screen and
        // space at 90 px, each pane is 900 px wide.
        screenWidth = ScreenUtils.getAppScreenWidth();
        space = (int) getResources().getDimension(R.dimen.dp_30);

        // 为不同登陆方式的div设置宽度,以便于用scrollView切换
        resetViewWidth(ivPassword, screenWidth - space * 2);
        // Both panes must share this width, since switchSMSLoginMode scrolls by exactly that
        // amount.
        resetViewWidth(ivVerificationCodeContainer, screenWidth - space * 2);
    }


    /**
     * 切换到使用账号密码登陆的方式
     */
    private void switchPasswordLoginMode() {
        // Posting defers the scroll until after the pending layout, when the resized panes have
        // their widths.
        ivScroll.post(new Runnable() {
            @Override
            public void run() {
                ivScroll.smoothScrollTo(0, 0);
            }
        });
        // Set before setText below, so the text watcher files the restored account under password
        // mode.
        currentLoginMode = CommonConstant.LOGIN_MODE_PASSWORD;
        ivSwitchLoginModeButton.setText("使用短信验证码登录");
        ivUsername.setHint("请输入账号或手机号");

        // Restores the last account typed in this mode; the password field itself is left as it
        // was.
        ivUsername.setText(lsAccountNumber);


        if (getUserName().length() > 0) {
            ivPassword.requestFocus();
        } else {
            ivUsername.requestFocus();
        }
        // Recomputes the button state for the new mode right away, using the same rule as the
        // combined text watcher.
        if (getUserName().length() > 0 && getPassword().length() > 0) {
            updateLoginStyle(true);
        } else {
            updateLoginStyle(false);
        }

    }

    /**
     * 切换到使用验证码登陆的方式
     */
    private void switchSMSLoginMode() {
        ivScroll.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls exactly one pane width, e.g. 900 px in the example above, so the SMS
                // pane lands fully in view.
                ivScroll.smoothScrollTo(screenWidth - space * 2, 0);
            }
        });
        // Set before setText below, so the restored phone number is filed under SMS mode.
        currentLoginMode = CommonConstant.LOGIN_MODE_SMS;
        ivSwitchLoginModeButton.setText("使用密码登录");
        ivUsername.setHint("请输入手机号");

        ivUsername.setText(lsPhoneNumber);

        // 切换到验证码登陆时，手机号未输入，光标聚焦在手机号；已输入，光标聚焦在验证码

        if (getUserName().length() > 0) {
            ivVerificationCode.requestFocus();
        } else {
            ivUsername.requestFocus();
        }

        if (getUserName().length() > 0 && getVerificationCode().length() > 0) {
            updateLoginStyle(true);
        } else {
            updateLoginStyle(false);
        }
    }

    /**
     * 为登陆界面的协议文案设置点击事件
     */
    public void setupLoginAgreement() {
        // The span offsets below are character indexes into this exact string: 0–11 is the
        // lead-in, 11–17 the first bracketed title, 17–18 the joining character and 18–24 the
        // second title, so changing the text means updating every offset.
        String loginAgreement = "登录表示您已阅读并同意《用户协议》和《隐私政策》";
        SpannableString spanLoginAgreement = new SpannableString(loginAgreement);

        // 设置 字体颜色，括号内文本颜色，和 点击区域
        spanLoginAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanLoginAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3F33")), 11, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanLoginAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 17, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanLoginAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3F33")), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Clickable spans cover the same ranges as the red colour spans; updateDrawState does not
        // call super, so no underline or link colour is applied and the colour comes only from the
        // ForegroundColorSpan.
        spanLoginAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StartManager.actionStartUserAgreement();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 11, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanLoginAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StartManager.actionStartPrivacyPolicy();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for ClickableSpan clicks to be delivered; the transparent
        // highlight hides the press highlight on a tapped span.
        ivLoginAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ivLoginAgreementText.setText(spanLoginAgreement);
        ivLoginAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 设置布局宽度
     *
     * @param view
     * @param width
     */

    private void resetViewWidth(View view, int width) {
        // The cast requires the view's parent to be a LinearLayout, otherwise it throws
        // ClassCastException; setting the params again requests a layout with the new width.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * 获取密码输入框内容
     *
     * @return
     */
    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    /**
     * 获取验证码输入框内容
     *
     * @return
     */

    private String getVerificationCode() {
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    /**
     * 获取用户名/手机号输入内容
     *
     * @return
     */

    private String getUserName() {
        // Both modes share this field, so it holds an account or a phone number depending on
        // currentLoginMode.
        return EditTextUtils.getEditTextContent(ivUsername);
    }


    private void updateLoginStyle(boolean isEnable) {
        // Called from the text watcher and from both switch methods, so the button look follows
        // the active mode's inputs.
        ButtonStyleManager.updateButtonStyle(ivLoginButton, isEnable);
    }


    /*network**********************************************************************************************************************************network**/


    /**
     * 为密码登陆 发送请求密码加密
     *
     * @param userName
     * @param passWord
     */

    private void networkTrans(String userName, String passWord) {
        // The password leaves the device only as a lowercase hex MD5 digest; that digest is later
        // saved as the current login password, while login itself uses the value trans returns.
        String passwordMD5 = EncryptUtils.encryptMD5ToString(passWord).toLowerCase();
        ETRQCommonUser request = new ETRQCommonUser();
        request.smStr = passwordMD5;
        Api.subscribeResponse(ApiService.getApiUcenter().trans(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<String>() {

            @Override
            public void onSuccess(String result) {
                // The string returned by trans becomes the password field of the login request.
                networkLogin(userName, result, passwordMD5);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * 调用登陆逻辑
     *
     * @param userName
     * @param passWord
     */

    private void networkLogin(String userName, String passWord, String passwordMD5) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.username = userName;
        request.enterName = "";
        // loginType depends on the mode and, in password mode, on whether the username passes the
        // phone-number check; the numeric values are sent as they stand.
        if (currentLoginMode == CommonConstant.LOGIN_MODE_PASSWORD) {
            request.password = passWord;
            if (VerifyManager.verifyIsPhoneNumber(userName)) {
                request.loginType = 100008;
            } else {
                request.loginType = 100006;
            }
        } else {
            request.loginType = 100007;
            // In SMS mode the passWord argument holds the verification code.
            request.code = passWord;
        }
        Api.subscribeResponse(ApiService.getApiUcenter().login(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<ETRPLogin>() {
            @Override
            public void onSuccess(ETRPLogin loginResponseData) {
                // Stored before the profile request; both failure handlers in networkGetUserInfo
                // clear it again.
                SPManager.setCurrentLoginUserId(loginResponseData.id);


                // 用户信息存入数据库，已存在则更新
                long user_id;
                // Upsert keyed on the server id: an existing row keeps its local id and gets fresh
                // name, token, identity, portrait and phone, otherwise a new row is inserted and
                // insertUser's returned id is used.
                User user = UserManager.getInstance().queryUser(loginResponseData.id);
                if (user != null) {
                    // 每次都更新的数据

                    user.setUserId(loginResponseData.id);
                    user.setIdentityId(loginResponseData.identityId);
                    user.setUserName(loginResponseData.fullName);
                    user.setUserToken(loginResponseData.token);
                    user.setPortraitId(loginResponseData.portraitId);
                    user.setTelNum(loginResponseData.telNum);

                    user_id = user.getId();
                    UserManager.getInstance().updateUser(user);
                } else {
                    user = new User();
                    user.setUserId(loginResponseData.id);
                    user.setIdentityId(loginResponseData.identityId);
                    user.setUserName(loginResponseData.fullName);
                    user.setUserToken(loginResponseData.token);
                    user.setPortraitId(loginResponseData.portraitId);

                    // 插入部分数据-补齐
                    user.setTelNum(loginResponseData.telNum);

                    user_id = UserManager.getInstance().insertUser(user);
                }

                // user_id is the local database id, later written as the uid of each organization
                // row.
                networkGetUserInfo(userName, passWord, passwordMD5, user_id, loginResponseData);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * Second step after login: only when the profile request succeeds is the session marked logged
     * in and saved.
     */
    private void networkGetUserInfo(String userName, String passWord, String passwordMD5, long userId, ETRPLogin loginResponseData) {

        Api.subscribeResponse(ApiService.getApiUcenter().getUserInfo(), this, getLoadingDialog(), new OnNetWorkResponse<ETRPLogin>() {
            @Override
            public void onSuccess(ETRPLogin userInformationBean) {

                // The last-login account and mode written here are what start reads the next time
                // the screen opens.
                SPManager.setLoginStatus(true);
                SPManager.setLastLoginAccountNumber(userName);
                SPManager.setCurrentLoginAccountNumber(userName);
                SPManager.setCurrentLoginPassword(passwordMD5);
                SPManager.setLastLoginMode(currentLoginMode);

                SPManager.setUserRegisterDgjDayNum(loginResponseData.dayNum);   // 当前用户注册到登录的天数

                SPManager.setCurrentDialogIstag(false);
                User currentUser = UserManager.getInstance().getCurrentUser();
                // Only the identity id is taken from the profile response; the other user fields
                // were saved from the login response.
                currentUser.setIdentityId(userInformationBean.identityId);
                UserManager.getInstance().updateUser(currentUser);
                // Organizations come from the login response, not the profile response; a null
                // list inserts none.
                if (loginResponseData.organization != null) {
                    for (ETRPLogin.OrganizationBean organizationBean : loginResponseData.organization) {
                        Organization organization = new Organization();
                        organization.setOrganizationId(organizationBean.id);
                        organization.setIsMainOrg(organizationBean.isMainOrg);
                        organization.setEnterpriseName(organizationBean.enterpriseName);
                        organization.setEnterpriseType(organizationBean.enterpriseType);
                        organization.setEnterpriseType(organizationBean.enterpriseType);
                        organization.setMajorName(organizationBean.majorName);
                        organization.setUid(userId);
                        UserManager.getInstance().insertOrganization(organization);
                    }
                }


                // Both authority outcomes open the main screen, so a failed authority load does
                // not block login.
                UserAuthorityManager.getInstance().networkGetUserAuthority(LoginActivity2.this, new OnAddAuthorityListener() {
                            @Override
                            public void onSuccess() {
                                actionStartMain();
                            }

                            @Override
                            public void onFail(String message) {
                                actionStartMain();
                            }
                        }

                );


            }

            @Override
            public void onFail(int code, String message) {
                // Clears the user id stored after login, so the failed attempt does not leave it
                // set.
                SPManager.setCurrentLoginUserId("");
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                SPManager.setCurrentLoginUserId("");
                ToastUtils.show(message);
            }
        });
    }

    private void actionStartMain() {
        StartManager.actionStartMain();
        // Finishing removes the login screen so it is not left behind the main screen.
        finish();
    }

    /**
     * 调用发送验证码
     *
     * @param userName
     */

    private void networkSendVerificationCode(String userName) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = userName;
        request.type = 14;
        // No loading dialog is passed, so the countdown on the button is the visible feedback
        // while this request runs.
        Api.subscribeResponse(ApiService.getApiUcenter().sendVerCode(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * 拉起图像验证码，并在验证通过后调用发送验证码
     *
     * @param userName
     */
    private void networkGetVifiImg(String userName) {
        new VifiDialog(null).setOnHintClickListener(new VifiDialog.OnHintClickListener() {
            @Override
            public void onVifiStatusChange(DialogFragment dialogFragment, int state) {
                // Only state 1 from the image check dialog triggers the countdown and the SMS
                // send; any other state does neither.
                if (state == 1) {
                    sendVerificationCodeLogic(userName);
                }
            }
        }).show(getSupportFragmentManager(), "图验证");
    }


    /*permission************************************************************************************************************************************permission**/


    /**
     * 请求拨打电话的权限
     */
    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        // EasyPermissions calls this annotated method again once the permission is granted under
        // PR_CALL_PHONE, and that second pass takes the hasPermissions branch.
        String[] perms = {
                Manifest.permission.CALL_PHONE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取电话权限", PR_CALL_PHONE, perms);
        }
    }

    /**
     * 权限申请成功后的逻辑
     *
     */
    private void permissionsRequestAfter() {
        // Dialing uses ACTION_CALL, which places the call without a dialer step and therefore
        // needs the CALL_PHONE permission checked in permissionsRequest.
        new DialogHint().setMsg("客服电话：010-55500100").setConfirmTx("呼叫").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialogHint) {
                Uri data = Uri.parse("tel:" + "010-55500100");
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onCancel(DialogHint dialogHint) {
            }
        }).show(getSupportFragmentManager(), "拨打电话");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the follow-up after a grant runs through the @AfterPermissionGranted method.
        Log.d(TAG, "onPermissionsGranted: requestCode：" + requestCode + "perms：" + perms.toString());
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied: requestCode：" + requestCode + " perms：" + perms.toString());
        // A permanently denied permission can no longer be asked through the system prompt, so the
        // user is sent to the app settings; otherwise the request is shown again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();

        } else {
            permissionsRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
