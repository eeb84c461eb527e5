/*
 * Runs the second step of account registration. The user enters an account name, the password
 * twice, full name, ID card number, phone number and an SMS code, and ticks the agreement box.
 * Requesting a code first passes an image-captcha dialog, then sends the SMS and locks the button
 * for a countdown from 60. Submitting checks the SMS code, fetches a public key, RSA-encodes the
 * password and posts the registration. On success it stores login state, the user and
 * organizations locally, loads authorities and moves on through StartManager. The hidden title
 * button's click path requests CALL_PHONE and offers a service call.
 */
package com.taltalio.module_main.page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.api.response.ETRRegisterLogin;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.editText.PasswordEditTextListener;
import com.taltalio.commonsdk.cusView.editText.XEditText;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.RegisterFailesDialog;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.listener.OnAddAuthorityListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserAuthorityManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers itself as the TextWatcher of all seven input fields, so each keystroke re-evaluates
 * the submit button's look, and as the EasyPermissions callback for the phone-call permission
 * request.
 */
public class RegisterTwoActivity extends CommonTitleActivity implements TextWatcher,EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_login_agreement_text)
    TextView ivLoginAgreementText;
    @BindView(R2.id.iv_register_lxkf_tv)
    TextView ivRegisterLxkfTv;
    @BindView(R2.id.iv_register_two_daohang_two_ll)
    LinearLayout ivRegisterTwoDaohangTwoLl;
    @BindView(R2.id.iv_login_next_text)
    TextView ivLoginNextText;
    @BindView(R2.id.iv_register_two_username)
    EditText ivRegisterTwoUsername;
    /**
     * Both password fields are compared after trimming on submit; the first one's trimmed text is
     * the password that gets hashed and RSA-encoded.
     */
    @BindView(R2.id.iv_register_two_password)
    PasswordEditTextListener ivRegisterTwoPassword;
    @BindView(R2.id.iv_register_two_password_cf)
    PasswordEditTextListener ivRegisterTwoPasswordCf;
    @BindView(R2.id.iv_register_two_fullname)
    EditText ivRegisterTwoFullname;
    /**
     * Formatted input: onInit gives it a grouping pattern, and requests read it through
     * getNonSeparatorText.
     */
    @BindView(R2.id.iv_register_two_idcard)
    XEditText ivRegisterTwoIdcard;
    @BindView(R2.id.iv_register_two_checkbox)
    CheckBox ivRegisterTwoCheckbox;
    @BindView(R2.id.iv_register_two_yzm)
    EditText ivRegisterTwoYzm;
    /**
     * The phone number read from here without separators is the SMS target, the registration
     * telNum and the account number stored after success.
     */
    @BindView(R2.id.iv_register_two_iphonenum)
    XEditText ivRegisterTwoIphonenum;
    /**
     * Must stay non-private because the injector in the same package assigns it directly; it is 0
     * when no extra is given. Value 3 hides the second navigation row, and the value is sent as a
     * string in the registration request and passed on to the next screen.
     */
    int usertype;
    /**
     * 验证码倒计时时长，单位为秒
     */
    private long countDownTime = 60;
    private final int PR_CALL_PHONE = 202;
    private int screenWidth;
    private int space;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    protected void start() {

    }

    /**
     * Does the one-time view setup: styled link texts, the usertype-dependent row, text watchers
     * and field hints. It relies on usertype having been injected already.
     */
    @Override
    protected void onInit() {
        // Applies the library's workaround for window resizing when the soft keyboard opens in a
        // full-screen layout, so lower inputs stay reachable.
        KeyboardUtils.fixAndroidBug5497(this);
        setupLoginAgreement();
        setupLoginLxkf();
        if (usertype==3){
            ivRegisterTwoDaohangTwoLl.setVisibility(View.GONE);
        }else {
            ivRegisterTwoDaohangTwoLl.setVisibility(View.VISIBLE);
        }
        // The same watcher is attached to all seven fields; onTextChanged ignores which field
        // fired and rechecks every one.
        ivRegisterTwoUsername.addTextChangedListener(this);
        ivRegisterTwoPassword.addTextChangedListener(this);
        ivRegisterTwoPasswordCf.addTextChangedListener(this);
        ivRegisterTwoFullname.addTextChangedListener(this);
        ivRegisterTwoIdcard.addTextChangedListener(this);
        ivRegisterTwoYzm.addTextChangedListener(this);
        ivRegisterTwoIphonenum.addTextChangedListener(this);
        // Display grouping for the ID number: 6, 8, 3 and 1 characters, 18 in total.
        ivRegisterTwoIdcard.setPattern(new int[]{6,8,3,1});
        ivRegisterTwoUsername.setHint("账号：6-20位字母+数字组合");
        ivRegisterTwoPassword.setHint("密码：8-20位大小写字母+数字组合");

    }

    /**
     * Shows a registration failure message in a RegisterFailesDialog; the registration request's
     * onFail calls it.
     */
    private void showonBindDialog(String fail) {
        RegisterFailesDialog dialog = new RegisterFailesDialog(this).setMsg(fail);
        dialog.show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * Builds the agreement line with two separately clickable titles. The span offsets are
     * character indexes into the 24-character string, so any wording change must update every
     * index.
     */
    public void setupLoginAgreement() {
        SpannableString spanableInfo = new SpannableString("登录表示您已阅读并同意《用户协议》和《隐私政策》");
        ForegroundColorSpan fch = new ForegroundColorSpan(Color.parseColor("#888888"));
        spanableInfo.setSpan(fch, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fch2 = new ForegroundColorSpan(Color.parseColor("#FC3F33"));
        // Indexes 11 to 17 cover the first bracketed title, 《用户协议》 with its brackets, and 18 to 24
        // cover the second, 《隐私政策》. End indexes are exclusive.
        spanableInfo.setSpan(fch2, 11, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(fch, 17, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fch4 = new ForegroundColorSpan(Color.parseColor("#FC3F33"));
        spanableInfo.setSpan(fch4, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Each ClickableSpan opens its document through StartManager and turns off the default
        // underline in updateDrawState.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StartManager.actionStartUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StartManager.actionStartPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(clickableSpan1, 11, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(clickableSpan2, 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the titles
        // are colored but not clickable.
        ivLoginAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ivLoginAgreementText.setText(spanableInfo);
        //设置点击后背景色透明，否则点击后背景色变灰。
        ivLoginAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }
    /**
     * Styles the help line like the agreement line: indexes 15 to 19 of its 19 characters, 联系客服,
     * get the red color and the ClickableSpan.
     */
    public void setupLoginLxkf() {
        SpannableString spanableInfo = new SpannableString("如您在登陆、注册时遇见问题，请联系客服");
        ForegroundColorSpan fch = new ForegroundColorSpan(Color.parseColor("#888888"));
        spanableInfo.setSpan(fch, 0, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fch2 = new ForegroundColorSpan(Color.parseColor("#FC3F33"));
        spanableInfo.setSpan(fch2, 15, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(clickableSpan1, 15, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ivRegisterLxkfTv.setMovementMethod(LinkMovementMethod.getInstance());
        ivRegisterLxkfTv.setText(spanableInfo);
        //设置点击后背景色透明，否则点击后背景色变灰。
        ivRegisterLxkfTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Wires all click and check handlers and creates the countdown observer. It must run before
     * any code request, because verificationCodeStartCountDown subscribes that observer.
     */
    @Override
    protected void onListener() {

        ivLoginNextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission only proceeds when all seven fields are non-empty after trimming and
                // the agreement box is checked. Otherwise the click does nothing, so the button's
                // grey background is only a hint, not a lock.
                if (EmptyUtils.isNotNullAndEmpty(ivRegisterTwoUsername.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoPassword.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoPasswordCf.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoFullname.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoIdcard.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoIphonenum.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoYzm.getText().toString().trim()) &&
                        ivRegisterTwoCheckbox.isChecked()){
                    // The phone number is read without separators, while the non-empty check above
                    // used the raw text.
                    String phoneNo= ivRegisterTwoIphonenum.getNonSeparatorText();
                    String yzmcode= ivRegisterTwoYzm.getText().toString().trim();
                    // Passwords must match after trimming before any request is made. The SMS code
                    // is checked on the server first, and registration only follows that check's
                    // success.
                    if (ivRegisterTwoPassword.getText().toString().trim().equals(  ivRegisterTwoPasswordCf.getText().toString().trim())){
                        networkVerificationTelNumCode(phoneNo,yzmcode);
                    }else {
                        ToastUtils.show("两次密码输入不一致，请重\n新输入");
                    }
                }
            }
        });
        // One countdown observer is reused for every code request; both of its termination paths
        // restore the button.
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long second) {
                // intervalRange emits 0 through 60, so the label counts 60, 59 down to 0; at
                // second 15 it reads "45秒后重新发送".
                setCountDownViewTxt(countDownTime - second + "秒后重新发送");
            }

            @Override
            public void onError(Throwable e) {
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };
        // The phone number must pass VerifyManager.verifyGetVerificationCode before the image
        // captcha is requested; no SMS is sent from here directly.
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String userName =getUserName();
                if (VerifyManager.verifyGetVerificationCode(userName)) {
                    networkGetVifiImg(userName);
                }
            }
        });
        // Toggling the agreement box reruns the same seven-field check as onTextChanged, since
        // checking it does not fire the text watchers.
        ivRegisterTwoCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (EmptyUtils.isNotNullAndEmpty(ivRegisterTwoUsername.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoPassword.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoPasswordCf.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoFullname.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoIdcard.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoIphonenum.getText().toString().trim()) &&
                        EmptyUtils.isNotNullAndEmpty(ivRegisterTwoYzm.getText().toString().trim()) &&
                        ivRegisterTwoCheckbox.isChecked()){
                    ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
                }else {
                    ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_e0e0e0);
                }
            }
        });
    }
    /**
     * 获取图形验证码
     */
    private void networkGetVifiImg(String userName) {
        // First of two steps toward an SMS code. It fetches the image captcha data as a list of
        // strings and hands it to VifiDialog. Only a status of 1 from that dialog starts the
        // countdown and the SMS request; other statuses do nothing.
        Api.subscribeResponse(ApiService.getApiGongYong().getVifiImg(), this, null, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {

                VifiDialog dialog = new VifiDialog(result).setOnHintClickListener(new VifiDialog.OnHintClickListener() {
                    @Override
                    public void onVifiStatusChange(DialogFragment fragment, int status) {
                        if (status == 1) {
                            sendVerificationCodeLogic(userName);
                        }
                    }
                });

                dialog.show(getSupportFragmentManager(), "图验证");
            }

            @Override
            public void onFail(int identification, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int identification, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * 计时结束后的逻辑处理
     */
    private void onCountDownComplete() {
        // Restores the button after the countdown ends or errors, making it clickable again and
        // resetting its label.
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }

    /**
     * The phone number, without separators, is what the code requests use as the user name.
     */
    private String getUserName() {
        return ivRegisterTwoIphonenum.getNonSeparatorText();
    }
    /**
     * Created in onListener; null until then.
     */
    private Observer<Long> verificationCodeObserver;
    /**
     * 设置倒计时文本
     */
    private void setCountDownViewTxt(String txt) {
        ivVerificationCodeButton.setText(txt);
    }
    /**
     * 发送验证码倒数计时
     */
    private void verificationCodeStartCountDown() {
        // The button is disabled for the whole countdown and re-enabled only by
        // onCountDownComplete.
        ivVerificationCodeButton.setClickable(false);
        // Emits 61 ticks with values 0 to 60, the first at once and then one per second, so the
        // countdown lasts 60 seconds. Ticks arrive on the main thread, and AutoDispose ends the
        // subscription at ON_DESTROY so no tick touches a destroyed view.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }
    /**
     * 发送验证码
     */
    private void sendVerificationCodeLogic(String userName) {
        // The countdown starts before the SMS request and keeps running whatever the request's
        // outcome.
        verificationCodeStartCountDown();
        networkSendVerificationCode(userName);
    }
    /**
     * 获取验证码接口
     */
    private void networkSendVerificationCode(String userName) {
        // type 5 is sent here and again when verifying the code; the two calls use the same value.
        ETRQCommonUser eRQCommonUser=new ETRQCommonUser();
        eRQCommonUser.telNum=userName;
        eRQCommonUser.type=5;
        Api.subscribeResponse(ApiService.getApiUcenter().sendTelNum(HttpRequestUtils.body(eRQCommonUser)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(int identification, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int identification, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * 验证码验证接口接口
     */
    private void networkVerificationTelNumCode(String userName,String code) {
        // On success the password is read from the field again at that moment, then hashed and
        // encrypted through networkGetPubKey. On failure only a toast appears and nothing is
        // registered.
        ETRQCommonUser eRQCommonUser=new ETRQCommonUser();
        eRQCommonUser.telNum=userName;
        eRQCommonUser.type=5;
        eRQCommonUser.validNum=code;
        Api.subscribeResponse(ApiService.getApiUcenter().verificationTelNum(HttpRequestUtils.body(eRQCommonUser)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
               networkGetPubKey(ivRegisterTwoPassword.getText().toString().trim());
            }

            @Override
            public void onFail(int identification, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int identification, String message) {
                ToastUtils.show(message);

            }
        });
    }
    /**
     * Casts to LinearLayout.LayoutParams, so the view must be a direct child of a LinearLayout, or
     * the cast throws ClassCastException.
     */
    private void resetViewWidth(View view, int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
    /**
     * Sets the title and prepares the right-hand button with a headset icon and text. The button
     * stays INVISIBLE, and its click starts the call-permission flow.
     */
    @Override
    protected void setupTitle() {
        setTitle("注册");
        setTitleMoreButtonVisibility(true);
        ivTitleMoreButton.setText("客服");
        ivTitleMoreButton.setVisibility(View.INVISIBLE);
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_headset, 0, 0, 0);
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionsRequest();
            }
        });
    }
    /**
     * Returns true when content contains at least one digit: the whole-string match succeeds for
     * "ab1c" and fails for "abcd".
     */
    public boolean HasDigit(String content) {

        boolean flag = false;

        Pattern p = Pattern.compile(".*\\d+.*");

        Matcher m = p.matcher(content);

        if (m.matches()) flag = true;

        return flag;

    }
    //判断字符串中是否含有英文字母，如果有则返回true，否则返回false
    public boolean judgeContainsStr(String cardNum){
        // Only ASCII letters A-Z and a-z count; "123a" returns true, while "1234" and "123é"
        // return false.
        String regex=".*[a-zA-Z]+.*";
        Matcher m= Pattern.compile(regex).matcher(cardNum);
        return  m.matches();
    }

    /**
     * Marked deprecated. Sends the lowercase MD5 hex of the password to trans, then registers with
     * the returned string as the password and an empty public key, showing the loading dialog
     * during the request.
     */
    @Deprecated
    private void networkTrans(String psw) {
        String pswMD5=EncryptUtils.encryptMD5ToString(psw).toLowerCase();
        ETRQCommonUser eRQCommonUser=new ETRQCommonUser();
        eRQCommonUser.smStr=pswMD5;
        Api.subscribeResponse(ApiService.getApiUcenter().trans(HttpRequestUtils.body(eRQCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String result) {
                netTeachingPlanLoadWorkList(result,pswMD5,"");
            }

            @Override
            public void onFail(int identification, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int identification, String message) {
                ToastUtils.show(message);
            }
        });
    }
    private void networkGetPubKey(String psw) {
        // The lowercase MD5 hex digest is computed up front. It is not sent here but is stored
        // locally as the current login password after registration succeeds.
        String pswMD5= EncryptUtils.encryptMD5ToString(psw).toLowerCase();
        Api.subscribeResponse(ApiService.getApiUcenter().getPubKey(), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String result) {
                // The server's reply is the public key; the plain password is RSA-encoded with it,
                // and the key itself is also sent as publicKey.
                String encodeRSA=  ZJYCommonUtils.encodeRSA(psw,result);
                netTeachingPlanLoadWorkList(encodeRSA,pswMD5,result);
            }

            @Override
            public void onFail(int identification, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int identification, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * Builds and posts the registration request from the current field values plus the encrypted
     * password and key. On success it persists the session and local records before moving on.
     */
    private void netTeachingPlanLoadWorkList(String psw,String pswMD5,String key) {
        ETRPLogin eRPLogin=new ETRPLogin();
        // userName comes from the account field, separate from the phone number used for telNum.
        eRPLogin.userName=ivRegisterTwoUsername.getText().toString().trim();
        eRPLogin.password=psw;
        eRPLogin.telNum= ivRegisterTwoIphonenum.getNonSeparatorText();
        eRPLogin.fullName=ivRegisterTwoFullname.getText().toString().trim();
        eRPLogin.publicKey=key;
        // ID card and phone number are read without their display separators; userType is usertype
        // as a decimal string, so 3 becomes "3".
        eRPLogin.idCard= ivRegisterTwoIdcard.getNonSeparatorText();
        eRPLogin.userType=usertype +"";
        Api.subscribeResponse(ApiService.getApiUcenter().userRegister(HttpRequestUtils.body(eRPLogin)), this, null, new OnNetWorkResponse<ETRRegisterLogin>() {
            @Override
            public void onSuccess(ETRRegisterLogin result) {

                // A non-empty key is treated as a completed registration. An empty key still goes
                // through the same steps when userLoginVo is present, passing the empty key on to
                // actionRegisterThr.
                if(EmptyUtils.isNotNullAndEmpty(result.key)){//登录成功
                    // Stores the session: login flag, the phone number as last and current
                    // account, login mode 1, the MD5 password, the user id and dayNum.
                    SPManager.setLoginStatus(true);
                    SPManager.setLastLoginAccountNumber(ivRegisterTwoIphonenum.getNonSeparatorText());//记录上次登录成功的手机号
                    SPManager.setCurrentLoginAccountNumber(ivRegisterTwoIphonenum.getNonSeparatorText());
                    SPManager.setLastLoginMode(1);//记录上次登录成功的登录方式
                    SPManager.setCurrentLoginPassword(pswMD5);
                    SPManager.setCurrentLoginUserId(result.userLoginVo.id);
                    SPManager.setUserRegisterDgjDayNum(result.userLoginVo.dayNum);
                    // Upserts the local User keyed by the server user id: an existing row has its
                    // fields overwritten and is updated, otherwise a new row is inserted.
                    User user = UserManager.getInstance().queryUser(result.userLoginVo.id);
                    if(user!=null){
                        user.setUserId(result.userLoginVo.id);
                        user.setIdentityId(result.userLoginVo.identityId);
                        user.setUserName(result.userLoginVo.fullName);
                        user.setUserToken(result.userLoginVo.token);
                        user.setPortraitId(result.userLoginVo.portraitId);
                        user.setTelNum(result.userLoginVo.telNum);
                        Long resultLong=user.getId();
                        long id=resultLong.longValue();
                        UserManager.getInstance().updateUser(user);
                    }else {
                        User u = new User();
                        u.setUserId(result.userLoginVo.id);
                        u.setIdentityId(result.userLoginVo.identityId);
                        u.setUserName(result.userLoginVo.fullName);
                        u.setUserToken(result.userLoginVo.token);
                        u.setPortraitId(result.userLoginVo.portraitId);
                        u.setTelNum(result.userLoginVo.telNum);
                        UserManager.getInstance().insertUser(u);
                    }
                    // A null organization list is skipped; otherwise each entry is inserted as a
                    // new Organization row, one insert per bean.
                    if(result.userLoginVo.organization!=null){
                        for (ETRPLogin.OrganizationBean organizationBean:
                                result.userLoginVo.organization) {
                            Organization organization = new Organization();
                            organization.setOrganizationId(organizationBean.id);
                            organization.setIsMainOrg(organizationBean.isMainOrg);
                            organization.setEnterpriseName(organizationBean.enterpriseName);
                            organization.setEnterpriseType(organizationBean.enterpriseType);
                            organization.setEnterpriseType(organizationBean.enterpriseType);
                            organization.setMajorName(organizationBean.majorName);
                            UserManager.getInstance().insertOrganization(organization);
                        }
                    }

                    // Navigation happens after the authority request whether it succeeds or fails,
                    // so an authority error never blocks the next step.
                    UserAuthorityManager.getInstance().networkGetUserAuthority(RegisterTwoActivity.this, new OnAddAuthorityListener() {
                        @Override
                        public void onSuccess() {
                            StartManager.actionRegisterThr(result.key,usertype,1);

                        }

                        @Override
                        public void onFail(String message) {
                            StartManager.actionRegisterThr(result.key,usertype,1);
                        }
                    });
                }else {
                    // Same persistence as the branch above, used when the key is empty but the
                    // login data came back.
                    if (result.userLoginVo != null) {
                        SPManager.setLoginStatus(true);
                        SPManager.setLastLoginAccountNumber(ivRegisterTwoIphonenum.getNonSeparatorText());//记录上次登录成功的手机号
                        SPManager.setCurrentLoginAccountNumber(ivRegisterTwoIphonenum.getNonSeparatorText());
                        SPManager.setLastLoginMode(1);//记录上次登录成功的登录方式
                        SPManager.setCurrentLoginPassword(pswMD5);
                        SPManager.setCurrentLoginUserId(result.userLoginVo.id);
                        SPManager.setUserRegisterDgjDayNum(result.userLoginVo.dayNum);
                        User user = UserManager.getInstance().queryUser(result.userLoginVo.id);
                        if(user!=null){
                            user.setUserId(result.userLoginVo.id);
                            user.setIdentityId(result.userLoginVo.identityId);
                            user.setUserName(result.userLoginVo.fullName);
                            user.setUserToken(result.userLoginVo.token);
                            user.setPortraitId(result.userLoginVo.portraitId);
                            user.setTelNum(result.userLoginVo.telNum);
                            Long resultLong=user.getId();
                            long id=resultLong.longValue();
                            UserManager.getInstance().updateUser(user);
                        }else {
                            User u = new User();
                            u.setUserId(result.userLoginVo.id);
                            u.setIdentityId(result.userLoginVo.identityId);
                            u.setUserName(result.userLoginVo.fullName);
                            u.setUserToken(result.userLoginVo.token);
                            u.setPortraitId(result.userLoginVo.portraitId);
                            u.setTelNum(result.userLoginVo.telNum);
                            UserManager.getInstance().insertUser(u);
                        }
                       if(result.userLoginVo.organization!=null){
                           for (ETRPLogin.OrganizationBean organizationBean:
                                   result.userLoginVo.organization) {
                               Organization organization = new Organization();
                               organization.setOrganizationId(organizationBean.id);
                               organization.setIsMainOrg(organizationBean.isMainOrg);
                               organization.setEnterpriseName(organizationBean.enterpriseName);
                               organization.setEnterpriseType(organizationBean.enterpriseType);
                               organization.setEnterpriseType(organizationBean.enterpriseType);
                               organization.setMajorName(organizationBean.majorName);
                               UserManager.getInstance().insertOrganization(organization);
                           }
                       }

                        UserAuthorityManager.getInstance().networkGetUserAuthority(RegisterTwoActivity.this, new OnAddAuthorityListener() {
                            @Override
                            public void onSuccess() {
                                StartManager.actionRegisterThr(result.key,usertype,1);

                            }

                            @Override
                            public void onFail(String message) {
                                StartManager.actionRegisterThr(result.key,usertype,1);
                            }
                        });
                    }else {
                        // With neither key nor userLoginVo there is nothing to store or navigate
                        // to, so the user only sees a toast.
                        ToastUtils.show("key为空");
                    }
                }
            }
            @Override
            public void onFail(int identification, String message) {
                // Server code 302043 gets a fixed identity-verification message in the dialog;
                // every other failure shows the server's own message there. Errors reaching
                // onError only toast.
                if (identification==302043){
                    showonBindDialog("身份认证失败，没有查询到您的相关院校信息。如有疑问请联系院校管理人员或选择平台用户注册。");
                }else {
                    showonBindDialog(message);
                }
            }

            @Override
            public void onError(Throwable t, int identification, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * Colors the submit button yellow when all seven trimmed fields are non-empty and the box is
     * checked, grey otherwise. It reads every field rather than just s, so the result is the same
     * whichever field changed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (EmptyUtils.isNotNullAndEmpty(ivRegisterTwoUsername.getText().toString().trim()) &&
                EmptyUtils.isNotNullAndEmpty(ivRegisterTwoPassword.getText().toString().trim()) &&
                EmptyUtils.isNotNullAndEmpty(ivRegisterTwoPasswordCf.getText().toString().trim()) &&
                EmptyUtils.isNotNullAndEmpty(ivRegisterTwoFullname.getText().toString().trim()) &&
                EmptyUtils.isNotNullAndEmpty(ivRegisterTwoIdcard.getText().toString().trim()) &&
                EmptyUtils.isNotNullAndEmpty(ivRegisterTwoIphonenum.getText().toString().trim()) &&
                EmptyUtils.isNotNullAndEmpty(ivRegisterTwoYzm.getText().toString().trim()) &&
                ivRegisterTwoCheckbox.isChecked()){
            ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
        }else {
            ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_e0e0e0);
        }
    }

    /**
     * EasyPermissions calls this method again after the PR_CALL_PHONE request is granted, so the
     * granted path ends in permissionsRequestAfter either way.
     */
    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            // Shows the system prompt with the rationale text; the outcome arrives through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "需要获取电话权限", PR_CALL_PHONE, perms);
        }
    }

    /**
     * Shows a hint dialog with the service number. Confirming starts ACTION_CALL, which dials
     * immediately and needs CALL_PHONE, which is why the permission is gated before this dialog.
     */
    private void permissionsRequestAfter() {
        DialogHint hint = new DialogHint().setMsg("客服电话：010-55501234").setConfirmTx("呼叫")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        Uri uri = Uri.parse("tel:" + "010-55501234");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                });
        hint.show(getSupportFragmentManager(), "拨打电话");
    }

    /**
     * Permanently denied permissions can only be changed in system settings, so the settings
     * dialog is offered; a plain denial asks again right away.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            // 不是永久拒绝, 可以再次弹出权限请求
            permissionsRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {

    }
}
