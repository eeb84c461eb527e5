/*
 * Runs the second step of a forgotten-password reset: the account arrives as the "userName" extra,
 * and the user enters a new password twice. The confirm button's style follows whether both fields
 * hold text. A tap checks through VerifyManager that the two entries match, fetches a public key,
 * RSA-encodes the new password and posts a reset request with the account as mobile. On success it
 * shows a toast and finishes, and no stored password is updated here. actionStart is the entry
 * point, and it also finishes the calling activity.
 */
package com.taltalio.module_login;

import android.app.Activity;
import android.content.Intent;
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
import com.taltalio.commonsdk.cusView.editText.PasswordEditText;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Supplies the CommonTitleActivity hooks; ivTitleBackButton and getLoadingDialog() come from the
 * base class.
 */
public class NxModifyPasswordByReset2Activity extends CommonTitleActivity {

    /**
     * 新密码
     */
    @BindView(R2.id.iv_password) PasswordEditText ivPassword;

    /**
     * 新密码分割线
     */
    @BindView(R2.id.iv_password_split_line) View ivPasswordSplitLine;

    /**
     * 确认新密码
     */
    @BindView(R2.id.iv_password_again) PasswordEditText ivPasswordAgain;

    /**
     * 确认新密码分割线
     */
    @BindView(R2.id.iv_password_again_split_line) View ivPasswordAgainSplitLine;

    /**
     * 确定按钮
     */
    @BindView(R2.id.iv_confirm_button) TextView ivConfirmButton;

    /**
     * 提示
     */
    @BindView(R2.id.iv_hint_txt) TextView ivHintTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_reset;
    }

    @Override
    protected void onListener() {

        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The account is read from the intent on each tap; the user does not type it on this
        // screen.
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String userName = getUserName();
                String password = getPassword();
                String passwordAgain = getPasswordAgain();

                // Only entries that VerifyManager judges to match lead to the key request; this
                // flow has no old-password check.
                if (VerifyManager.verifyTwoPasswordsIsSame(password, passwordAgain)) {
                    // 获取公钥
                    networkGetPubKey(userName, password);
                }
            }
        });

        // This is the change screen's pattern with two fields: combineLatest waits for both text
        // streams, which emit their current text on subscribe, and AutoDispose stops it at
        // ON_DESTROY.
        Observable.combineLatest(RxTextView.textChanges(ivPassword), RxTextView.textChanges(ivPasswordAgain),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence v1, CharSequence v2) {
                        // For example, "abc" and "" gives false, while "abc" and "abd" gives true;
                        // whether the two match is checked only on tap.
                        if (v1.length() > 0 && v2.length() > 0) {
                            return true;
                        }
                        return false;
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(NxModifyPasswordByReset2Activity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, aBoolean);
                    }
                });

    }

    @Override
    protected void onInit() {
        // The hint string is rendered as HTML markup rather than shown as raw text.
        ivHintTxt.setText(Html.fromHtml(ZJYCommonUtils.getPasswordHint()));

        EditTextUtils.setEditTextInputNotChinese(ivPassword);
        EditTextUtils.setEditTextInputNotChinese(ivPasswordAgain);
    }

    /**
     * 获取账号
     *
     * @return 账号
     */
    private String getUserName() {
        // getStringExtra returns null when the extra is absent, and that value is passed on
        // unchanged as the mobile field.
        return getIntent().getStringExtra("userName");
    }

    /**
     * 获取密码
     *
     * @return 密码
     */
    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    /**
     * 获取确认密码
     *
     * @return 确认密码
     */
    private String getPasswordAgain() {
        return EditTextUtils.getEditTextContent(ivPasswordAgain);
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupTitle() {
        setTitle("找回密码");
    }

    /**
     * 转换密码后请求重置密码
     *
     * @param userName 账号
     * @param password 密码
     */
    @Deprecated
    private void networkTrans(final String userName, final String password) {
        // 密码 md5 转换
        final String passwordMD5 = EncryptUtils.encryptMD5ToString(password).toLowerCase();

        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        etrqCommonUser.smStr = passwordMD5;

        Api.subscribeResponse(ApiService.getApiUcenter().trans(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String o) {
                // 请求修改密码
                networkResetPassword(userName, o, passwordMD5, "");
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
     * The MD5 is computed up front and captured for the callback. A failing key request only shows
     * a toast.
     */
    private void networkGetPubKey(final String userName, String password) {
        // 密码 md5 转换
        final String passwordMD5 = EncryptUtils.encryptMD5ToString(password).toLowerCase();

        Api.subscribeResponse(ApiService.getApiUcenter().getPubKey(), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String pubKey) {
                // userName is sent as the mobile field, and the password goes out RSA-encoded with
                // the fetched key along with the key itself.
                networkResetPassword(userName, ZJYCommonUtils.encodeRSA(password, pubKey), passwordMD5, pubKey);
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

    private void networkResetPassword(String mobile, String password, final String passwordMD5, final String pubKey) {

        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        // The request body carries the account, the ciphertext and the public key.
        etrqCommonUser.mobile = mobile;
        etrqCommonUser.password = password;
        etrqCommonUser.publicKey = pubKey;

        Api.subscribeResponse(ApiService.getApiUcenter().resetPassword(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("密码修改成功");
                // Success just closes this screen; unlike the change-password flow, no login
                // screen is started.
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
     * Opens the reset screen for the given account and finishes the caller, so back from here
     * skips the previous step.
     */
    public static void actionStart(Activity activity, String userName) {
        Intent intent = new Intent(activity, NxModifyPasswordByReset2Activity.class);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
        activity.finish();
    }
}
