/*
 * Runs the change-password screen for a logged-in user, collecting the old, new and confirm
 * passwords, checking them locally, then encrypting the new one for the server. The confirm
 * button's style follows whether all three fields hold text. A tap runs VerifyManager's checks and
 * compares the MD5 of the old password with the one stored in SPManager. It then fetches a public
 * key, RSA-encodes the new password with it and posts the modify request. On success the new
 * password's MD5 replaces the stored one and the login screen opens, while the forget-password
 * link asks for confirmation, requests an SMS code and hands over to the verification screen.
 */
package com.taltalio.module_login;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function3;

/**
 * Supplies the CommonTitleActivity hooks; ivTitleBackButton and getLoadingDialog() are not
 * declared here, so they come from the base class or above.
 */
public class NxModifyPasswordActivity extends CommonTitleActivity {

    /**
     * 提示
     */
    @BindView(R2.id.iv_hint_txt) TextView ivHintTxt;

    /**
     * 旧密码
     */
    @BindView(R2.id.iv_password) ClearEditText ivPassword;

    /**
     * 新密码
     */
    @BindView(R2.id.iv_password_new) ClearEditText ivPasswordNew;

    /**
     * 新密码确认
     */
    @BindView(R2.id.iv_password_confirm) ClearEditText ivPasswordConfirm;

    /**
     * 忘记密码
     */
    @BindView(R2.id.iv_forget_password) TextView forgetPassword;

    /**
     * 确定按钮
     */
    @BindView(R2.id.iv_confirm_button) TextView ivConfirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password_reset;
    }

    @Override
    protected void onListener() {

        // The title's back button only finishes this screen and makes no request.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Values are read at tap time, not from the combined text stream, so the click acts on
        // whatever the fields hold when tapped.
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String password = getPassword();
                String passwordNew = getPasswordNew();
                String passwordConfirm = getPasswordConfirm();
                // Only a true result from VerifyManager leads to any network work; otherwise
                // nothing further happens in this handler.
                if (VerifyManager.verifyModifyPasswordByAccountSecurity(password, passwordNew, passwordConfirm)) {
                    networkResetPassword(password, passwordNew, passwordConfirm);
                }
            }
        });

        forgetPassword.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                sendCode();
            }
        });

        // combineLatest emits only after each of the three text streams has emitted once, then
        // again on every change to any field. RxTextView.textChanges emits the current text on
        // subscribe, so the button style is set right away. AutoDispose ends the subscription at
        // ON_DESTROY so the callbacks stop touching the views.
        Observable.combineLatest(RxTextView.textChanges(ivPassword), RxTextView.textChanges(ivPasswordNew), RxTextView.textChanges(ivPasswordConfirm), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence1, CharSequence charSequence2, CharSequence charSequence3) throws Throwable {
                        // This is true only when no field is empty: old "a", new "b" and confirm
                        // "" gives false. Contents are not compared here.
                        if (charSequence1.length() > 0 && charSequence2.length() > 0 && charSequence3.length() > 0) {
                            return true;
                        }
                        return false;
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NxModifyPasswordActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, aBoolean);
                    }
                });

    }

    @Override
    protected void onInit() {
        // The hint string is parsed as HTML, so its tags shape the displayed text rather than
        // appearing literally.
        ivHintTxt.setText(Html.fromHtml(ZJYCommonUtils.getPasswordHint()));
        // The same input restriction is applied to all three fields, so old, new and confirm
        // values are entered under one rule.
        EditTextUtils.setEditTextInputNotChinese(ivPassword);
        EditTextUtils.setEditTextInputNotChinese(ivPasswordNew);
        EditTextUtils.setEditTextInputNotChinese(ivPasswordConfirm);

    }

    /**
     * 获取旧的密码
     *
     * @return 密码
     */
    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    /**
     * 获取新的密码
     *
     * @return 密码
     */
    private String getPasswordNew() {
        return EditTextUtils.getEditTextContent(ivPasswordNew);
    }

    /**
     * 获取确认密码
     *
     * @return 确认密码
     */
    private String getPasswordConfirm() {
        return EditTextUtils.getEditTextContent(ivPasswordConfirm);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The message shows the current phone number through phoneStar. The code is requested only
        // when the dialog's confirm button is pressed; cancel just dismisses it. The last argument
        // is the fragment tag.
        new DialogHint().setMsg("即将发送验证码到" + ZJYCommonUtils.phoneStar(UserManager.getInstance().getCurrentTelNum()) + "？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialogHint) {
                dialogHint.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialogHint) {
                networkSendVerificationCode();
            }
        }).show(getSupportFragmentManager(), "发送验证码确认");
    }

    /**
     * 发送验证码
     */
    private void networkSendVerificationCode() {

        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        // The number comes from the account-number variant of the current-tel getter, not the one
        // shown in the dialog.
        etrqCommonUser.telNum = UserManager.getInstance().getCurrentTelNumWithAccountNumber();
        etrqCommonUser.type = 7;

        // Null is passed here, where the password requests pass getLoadingDialog().
        Api.subscribeResponse(ApiService.getApiUcenter().sendVerCode(HttpRequestUtils.body(etrqCommonUser)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("验证码已发送");
                // After the code is sent, the flow continues on the verification screen and this
                // one finishes, so back does not return here.
                StartManager.actionStartEditPasswordVerification();
                finish();
            }

            @Override
            public void onFail(int i, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable t, int c, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * 转换密码后请求修改密码
     *
     * @param password 密码
     */
    @Deprecated
    private void networkTrans(final String password) {
        // 密码 md5 转换
        final String passwordMD5 = EncryptUtils.encryptMD5ToString(password).toLowerCase();

        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        etrqCommonUser.smStr = passwordMD5;

        Api.subscribeResponse(ApiService.getApiUcenter().trans(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String s) {
                // 请求修改密码
                requestModifyPassword(s, passwordMD5, "");
            }

            @Override
            public void onFail(int i, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable t, int c, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Receives the RSA ciphertext as password from networkGetPubKey. passwordMD5 is used only
     * locally after success, and pubKey is sent with the ciphertext in the request body.
     */
    private void requestModifyPassword(String password, final String passwordMD5, String pubKey) {
        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        etrqCommonUser.password = password;
        etrqCommonUser.publicKey = pubKey;

        Api.subscribeResponse(ApiService.getApiUcenter().modifyUserPasswordByNx(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("密码修改成功");
                // Storing the new MD5 keeps the local old-password check in networkResetPassword
                // matched to the password just set.
                SPManager.setCurrentLoginPassword(passwordMD5);
                // The login screen opens and this screen closes once the server accepts the
                // change.
                StartManager.actionStartLogin();
                finish();
            }

            @Override
            public void onFail(int i, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable t, int c, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 请求nx重置密码
     *
     * @param passwordOld     旧密码
     * @param password        密码
     * @param passwordConfirm 确认密码
     */
    private void networkResetPassword(String passwordOld, String password, String passwordConfirm) {
        // The entered old password is hashed to lowercase hex MD5 and must equal the stored string
        // exactly. If the stored value is null, equals returns false and this branch runs, so no
        // request is sent.
        if (!EncryptUtils.encryptMD5ToString(passwordOld).toLowerCase().equals(SPManager.getCurrentLoginPassword())) {
            ToastUtils.show("请输入正确的旧密码");
            return;
        }
        // Only the new password is passed on; the old one is checked locally and never sent.
        networkGetPubKey(password);
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupTitle() {
        setTitle("修改密码");
    }

    /**
     * 获取公钥
     *
     * @param password 密码
     */
    private void networkGetPubKey(String password) {
        // 密码 md5 转换
        final String passwordMD5 = EncryptUtils.encryptMD5ToString(password).toLowerCase();

        // The MD5 is computed before the request so the callback can pass it on. A failed key
        // request only shows a toast, and the password is not changed.
        Api.subscribeResponse(ApiService.getApiUcenter().getPubKey(), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String pubKey) {
                // The plain new password is RSA-encoded with the key just fetched, and both are
                // handed to requestModifyPassword.
                requestModifyPassword(ZJYCommonUtils.encodeRSA(password, pubKey), passwordMD5, pubKey);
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


}
