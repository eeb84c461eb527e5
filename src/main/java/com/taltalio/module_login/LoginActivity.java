/*
 * Runs a login screen where the user signs in with an account and either a password or an SMS
 * code. The two input panels sit side by side in a horizontal scroller that only code can move.
 * onInit styles the system bars, builds the agreement text and gives both panels the same width.
 * onListener wires the buttons and the Rx streams, and start refills the last account and wipes
 * the previous session. currentLoginMode is the shared switch read by the login click, the
 * enable-state stream and networkLogin; a successful login stores session data, caches user and
 * organizations, loads authority, then opens the main screen.
 */
package com.taltalio.module_login;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_username_split_line)
    View ivUsernameSplitLine;

    @BindView(R2.id.iv_password)
    PasswordEditTextListener ivPassword;

    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    LinearLayout ivVerificationCodeContainer;

    @BindView(R2.id.iv_scroll)
    HorizontalScrollNoTouchView ivScroll;

    @BindView(R2.id.iv_forget_password_button)
    TextView ivForgetPasswordButton;
    @BindView(R2.id.iv_switch_login_mode_button)
    TextView ivSwitchLoginModeButton;

    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;

    @BindView(R2.id.iv_login_button)
    TextView ivLoginButton;
    @BindView(R2.id.iv_register_button)
    TextView ivRegisterButton;

    @BindView(R2.id.iv_login_agreement_text)
    TextView ivLoginAgreementText;
    @BindView(R2.id.iv_customer_service_button)
    TextView ivCustomerServiceButton;

    @BindView(R2.id.iv_login_agreement_btn)
    CheckBox ivLoginAgreementBtn;

    /**
     * 获取验证码倒计时的观察者
     */
    private Observer<Long> verificationCodeObserver;
    /**
     * 获取验证码倒计时的时间，单位秒
     */
    private long countDownTime = 60;
    /**
     * 当前登录方式：1 密码登录，2 短信验证码登录
     */
    private int currentLoginMode = CommonConstant.LOGIN_MODE_PASSWORD;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 页面边距大小
     */
    private int space;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The status bar is made transparent, and titleBar(ivTitleContainer) lets the title container
     * account for it; the two setup calls follow.
     */
    @Override
    protected void onInit() {

        //状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setupLoginAgreement();//设置登录注册协议
        // This must run before any mode switch, because switchSMSLoginMode scrolls by screenWidth
        // - space * 2 and both fields stay zero until this method sets them.
        setupPasswordAndSMS();//设置密码验证模式和短信验证码模式
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The countdown observer is built once here and reused by every countdown, so
     * verificationCodeStartCountDown must not run before this method.
     */
    @Override
    protected void onListener() {
        //验证码点击倒计时
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Long aLong) {
                // aLong counts 0, 1, … countDownTime; with 60 the label reads 60 seconds first and
                // 0 seconds last, then onComplete restores the button.
                setCountDownViewTxt((countDownTime - aLong) + "秒后重新发送");
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the countdown the same way as completion, so the button becomes
                // clickable again.
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };

        //获取验证码
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {//实现获取验证码点击事件
                String phone = getUserName();

                // The captcha dialog opens only when the account passes the verification-code
                // check; the SMS itself is sent from the dialog's callback.
                if (VerifyManager.verifyGetVerificationCode(phone)) {
                    //弹图像验证码
                    networkGetVifiImg(phone);
                }
            }
        });

        //切换登录方式
        ivSwitchLoginModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press toggles between the two modes; a value of currentLoginMode matching
                // neither case leaves the screen unchanged.
                switch (currentLoginMode) {
                    case CommonConstant.LOGIN_MODE_PASSWORD:
                        //切换为验证码方式登录
                        switchSMSLoginMode();
                        break;
                    case CommonConstant.LOGIN_MODE_SMS:
                        //切换为密码方式登录
                        switchPasswordLoginMode();
                        break;
                }
            }
        });

        //禁止左右滑动
        ivScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot swipe between panels and
                // only smoothScrollTo moves them.
                return true;
            }
        });

        //登录
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivLoginButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = getUserName();
                // Both modes end in the same networkLogin call; its second argument is the
                // password or the SMS code, and networkLogin checks currentLoginMode again to
                // shape the request.
                switch (currentLoginMode) {
                    case CommonConstant.LOGIN_MODE_PASSWORD:
                        //密码方式登录
                        String password = getPassword();
                        // The agreement checkbox state goes to the verifier together with the
                        // inputs; the request is made only when it returns true.
                        if (VerifyManager.verifyLoginByPasswordMode(phone, password, ivLoginAgreementBtn.isChecked())) {
                            networkLogin(phone, password);
                        }
                        break;
                    case CommonConstant.LOGIN_MODE_SMS:
                        //验证码方式登录
                        String vifiCode = getVerificationCode();
                        if (VerifyManager.verifyLoginBySMSMode(phone, vifiCode, ivLoginAgreementBtn.isChecked())) {
                            networkLogin(phone, vifiCode);
                        }
                        break;
                }

            }
        });

        //忘记密码
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivForgetPasswordButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordVerificationActivity.class));
            }
        });
        // Recomputes the login button state whenever any of the three fields changes; textChanges
        // emits the current text on subscribe, so combineLatest yields a first value at once. The
        // mode is read at emission time and a mode change emits nothing, which is why the switch
        // methods update the button themselves.
        Observable.combineLatest(
                RxTextView.textChanges(ivUsername),
                RxTextView.textChanges(ivPassword),
                RxTextView.textChanges(ivVerificationCode),
                new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence phone, CharSequence password, CharSequence vifiCode) throws Throwable {
                        switch (currentLoginMode) {
                            case CommonConstant.LOGIN_MODE_PASSWORD:
                                if (phone.length() > 0 && password.length() > 0) {
                                    return true;
                                } else {
                                    return false;
                                }
                            case CommonConstant.LOGIN_MODE_SMS:
                                if (phone.length() > 0 && vifiCode.length() > 0) {
                                    return true;
                                } else {
                                    return false;
                                }
                            default:
                                return false;
                        }
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Throwable {
                        updateLoginStyle(result);
                    }
                });

        //注册
        ivRegisterButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The flag picks between two registration entry points, each called with its own
                // fixed arguments.
                if (Constant.ENABLE_NINGXIA_LOGIN) {
                    StartManager.actionRegister(1, "");
                } else {
                    StartManager.actionRegisterTwo(3);
                }
            }
        });

        //客服点击事件
        ivCustomerServiceButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
    }

    /**
     * Fills in the last account that logged in, then clears the current session keys, authority
     * and organizations so a new login starts from empty state; the last-account key is not among
     * those cleared, so the prefill survives.
     */
    @Override
    protected void start() {
        String phone = SPManager.getLastLoginAccountNumber();
        ivUsername.setText(EmptyUtils.ifNullOrEmpty(phone));

        //清除旧账号数据
        SPManager.setLoginStatus(false); //判断用户是否登录
        SPManager.setCurrentLoginUserId(""); //用户id
        SPManager.setCurrentOrganizationId(""); //组织id
        SPManager.setCurrentLoginAccountNumber(""); //用户账号
        SPManager.setCurrentLoginPassword(""); //用户密码
        UserAuthorityManager.getInstance().setAuthority(""); //用户权限
        UserManager.getInstance().clearOrganization(); //清空组织数据
        ActivityCollector.EndLogin(this);
    }

    /**
     * These three readers return field text through EditTextUtils and are the only way the
     * verification and login paths read the inputs.
     */
    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    private String getVerificationCode() {
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    private String getUserName() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    /**
     * 开始倒计时
     */
    private void verificationCodeStartCountDown() {
        // Disabled first so a tap during the countdown cannot start a second, parallel timer.
        ivVerificationCodeButton.setClickable(false);
        // Emits 0 through countDownTime, i.e. 61 values for 60, the first immediately and then one
        // per second, then completes; results are observed on the main thread because the observer
        // edits the button, and the subscription is disposed on destroy.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }

    /**
     * 倒计时结束
     */
    private void onCountDownComplete() {
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }


    /**
     * 设置获取验证码文本
     */
    private void setCountDownViewTxt(String text) {
        ivVerificationCodeButton.setText(text);
    }

    /**
     * 发送验证码逻辑
     */
    private void sendVerificationCodeLogic(String phone) {
        // The countdown starts before the request and runs to its end even if sending fails, since
        // a failure only shows a toast.
        verificationCodeStartCountDown();
        networkSendVerificationCode(phone);
    }

    /**
     * 设置密码验证模式和短信验证码模式
     */
    private void setupPasswordAndSMS() {
        //初始屏幕宽度
        screenWidth = ScreenUtils.getAppScreenWidth();
        //页面边距大小
        space = (int) getResources().getDimension(R.dimen.dp_30);

        //edittext适配屏幕宽度
        resetViewWidth(ivPassword, screenWidth - space * 2);

        //短信验证码模式父容器适配屏幕宽度，用于滑动显示两个登录方式
        resetViewWidth(ivVerificationCodeContainer, screenWidth - space * 2);
    }

    /**
     * 切换为密码方式登录
     */
    private void switchPasswordLoginMode() {
        // Posted so the scroll runs after pending layout; x = 0 shows the password panel.
        ivScroll.post(new Runnable() {
            @Override
            public void run() {
                ivScroll.smoothScrollTo(0, 0);
            }
        });
        currentLoginMode = CommonConstant.LOGIN_MODE_PASSWORD;
        ivSwitchLoginModeButton.setText("使用短信验证码登录");
        ivPassword.requestFocus();

        // The combined stream does not re-emit on a mode change, so the button state is recomputed
        // here for the new mode.
        if (getUserName().length() > 0 && getPassword().length() > 0) {
            updateLoginStyle(true);
        } else {
            updateLoginStyle(false);
        }
    }

    /**
     * 切换为验证码方式登录
     */
    private void switchSMSLoginMode() {
        ivScroll.post(new Runnable() {
            @Override
            public void run() {
                // screenWidth - space * 2 is the width given to both the password field and the
                // SMS container in setupPasswordAndSMS, so this scrolls exactly one panel width.
                ivScroll.smoothScrollTo(screenWidth - space * 2, 0);
            }
        });
        currentLoginMode = CommonConstant.LOGIN_MODE_SMS;
        ivSwitchLoginModeButton.setText("使用密码登录");
        ivVerificationCode.requestFocus();

        if (getUserName().length() > 0 && getVerificationCode().length() > 0) {
            updateLoginStyle(true);
        } else {
            updateLoginStyle(false);
        }
    }

    /**
     * 设置登录注册协议
     */
    public void setupLoginAgreement() {
        // The span indices below are character positions in this 24-character string: 0–11 the
        // lead-in, 11–17 the first bracketed title, 17–18 the joining character, 18–24 the second
        // bracketed title; changing the text means recomputing all of them.
        SpannableString spString = new SpannableString("登录表示您已阅读并同意《用户协议》和《隐私政策》");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#888888"));
        spString.setSpan(span, 0, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span = new ForegroundColorSpan(Color.parseColor("#FC3F33"));
        spString.setSpan(span, 11, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span = new ForegroundColorSpan(Color.parseColor("#888888"));
        spString.setSpan(span, 17, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span = new ForegroundColorSpan(Color.parseColor("#FC3F33"));
        spString.setSpan(span, 18, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Clickable spans cover only the two bracketed titles; updateDrawState is overridden
        // without the default link styling, so no underline is drawn and the color spans set above
        // stay visible.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                StartManager.actionStartUserAgreement();
            }
        };
        spString.setSpan(clickSpan, 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                StartManager.actionStartPrivacyPolicy();
            }
        };
        spString.setSpan(clickSpan1, 18, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight hides the tap background.
        ivLoginAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ivLoginAgreementText.setText(spString);
        ivLoginAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * The cast requires the view's parent to be a LinearLayout; any other parent type throws
     * ClassCastException here.
     */
    private void resetViewWidth(View view, int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 更新登录按钮样式
     */
    private void updateLoginStyle(boolean enable) {
        ButtonStyleManager.updateButtonStyle(ivLoginButton, enable);
    }

    /**
     * 网络请求-登录
     */

    private void networkLogin(final String phone, String vifiCode) {
        // enterName is sent as an empty string in both modes.
        ETRQCommonUser user = new ETRQCommonUser();
        user.username = phone;
        user.enterName = "";
        String md5 = "";
        // Password mode sends the lowercase hex MD5 of the entered password; SMS mode sends the
        // code as typed and leaves md5 empty.
        if (currentLoginMode == CommonConstant.LOGIN_MODE_PASSWORD) {
            md5 = EncryptUtils.encryptMD5ToString(vifiCode).toLowerCase();
            user.password = md5;
            user.loginType = 100008;
        } else {
            user.loginType = 100007;
            user.code = vifiCode;
        }

        // Effectively final copy for the callback; in SMS mode it is empty, so the stored password
        // is cleared on success.
        String finalMd5 = md5;
        Api.subscribeResponse(
                ApiService.getApiUcenter().login(HttpRequestUtils.body(user)), this, getLoadingDialog(),
                new OnNetWorkResponse<ETRPLogin>() {
                    @Override
                    public void onSuccess(final ETRPLogin response) {
                        //记录登录数据
                        SPManager.setLoginStatus(true); //判断用户是否登录
                        SPManager.setCurrentLoginAccountNumber(phone); //用户账号
                        SPManager.setLastLoginAccountNumber(phone); //用户账号
                        SPManager.setCurrentLoginUserId(response.id); //用户id
                        SPManager.setCurrentLoginPassword(finalMd5);//登录密码，加密
                        SPManager.setLastLoginMode(currentLoginMode); //最后一次成功登录模式，密码登录或短信验证码登录
                        SPManager.setUserRegisterDgjDayNum(response.dayNum);


                        // uid is the local row id of the cached user, getId() for an existing row
                        // or insertUser's result for a new one, and links each organization row to
                        // that user.
                        long uid;
                        //缓存用户数据
                        User user = UserManager.getInstance().queryUser(response.id);
                        if (user != null) {
                            user.setUserId(response.id);
                            user.setUserName(response.fullName);
                            user.setUserToken(response.token);
                            user.setPortraitId(response.portraitId);
                            user.setIdentityId(response.identityId);
                            user.setTelNum(response.telNum);
                            uid = user.getId();
                            UserManager.getInstance().updateUser(user);
                        } else {
                            user = new User();
                            user.setUserId(response.id);
                            user.setUserName(response.fullName);
                            user.setUserToken(response.token);
                            user.setPortraitId(response.portraitId);
                            user.setIdentityId(response.identityId);
                            user.setTelNum(response.telNum);
                            uid = UserManager.getInstance().insertUser(user);
                        }
                        //缓存组织数据
                        for (ETRPLogin.OrganizationBean bean : response.organization) {
                            Organization org = new Organization();
                            org.setOrganizationId(bean.id);
                            org.setIsMainOrg(bean.isMainOrg);
                            org.setEnterpriseName(bean.enterpriseName);
                            org.setEnterpriseType(bean.enterpriseType);

                            org.setEnterpriseType(bean.enterpriseType);

                            org.setMajorName(bean.majorName);
                            org.setUid(uid);
                            UserManager.getInstance().insertOrganization(org);
                        }
                        //权限
                        UserAuthorityManager.getInstance().networkGetUserAuthority(LoginActivity.this, new OnAddAuthorityListener() {
                            @Override
                            public void onSuccess() {
                                actionStartMain();
                            }

                            @Override
                            public void onFail(String msg) {
                                actionStartMain();
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        // Failures only show the server message; the session keys cleared in start
                        // stay cleared.
                        ToastUtils.show(desc);
                    }

                    @Override
                    public void onError(Throwable t, int code, String desc) {
                        ToastUtils.show(desc);
                    }
                }
        );
    }


    /**
     * 跳主页面
     */
    private void actionStartMain() {
        // finish removes the login screen so Back does not return to it.
        StartManager.actionStartMain();
        finish();
    }

    /**
     * 网络请求-获取验证码
     */
    private void networkSendVerificationCode(String phone) {
        // The phone goes in telNum, with a fixed type value for this request.
        ETRQCommonUser user = new ETRQCommonUser();
        user.telNum = phone;
        user.type = 14;
        Api.subscribeResponse(
                ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(user)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.show("验证码已发送");
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        ToastUtils.show(desc);
                    }

                    @Override
                    public void onError(Throwable t, int code, String desc) {
                        ToastUtils.show(desc);
                    }
                }
        );
    }

    /**
     * 图像验证
     */
    private void networkGetVifiImg(final String phone) {
        // The SMS is sent only when the captcha dialog reports status 1; other statuses do
        // nothing.
        new VifiDialog(null).setOnHintClickListener(new VifiDialog.OnHintClickListener() {
            @Override
            public void onVifiStatusChange(DialogFragment dialog, int status) {
                if (status == 1) {
                    sendVerificationCodeLogic(phone);
                }
            }
        }).show(getSupportFragmentManager(), "图验证");
    }
}
