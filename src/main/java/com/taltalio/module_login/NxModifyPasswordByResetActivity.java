/*
 * Lets a user set a new password after a reset. Both input fields must be non-empty before the
 * confirm button is styled as active. A tap checks the pair, fetches an RSA public key, encrypts
 * the password with it and posts the reset. On success it stores the MD5 of the value it sent as
 * the current login password, starts the login screen and closes this one.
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
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

public class NxModifyPasswordByResetActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_password_new)
    ClearEditText ivPasswordNew;
    @BindView(R2.id.iv_password_confirm)
    ClearEditText ivPasswordConfirm;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;
    @BindView(R2.id.iv_password_hint)
    TextView ivPasswordHint;

    @Override
    protected void onListener() {
        // Closing the screen is all the title back button does here.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The request chain starts only when VerifyManager accepts the pair; anything it
                // rejects stops here with no network call.
                final String password = getPasswordNew();
                if (VerifyManager.verifyTwoPasswordsIsSame(password, getPasswordConfirm())) {
                    networkGetPubKey(password);
                }
            }
        });
        // combineLatest emits nothing until both fields have produced a text event, and after that
        // any edit to either field re-evaluates the pair. RxTextView.textChanges emits the current
        // text on subscription, so the button style is set once right away. AutoDispose ends the
        // subscription at ON_DESTROY.
        Observable.combineLatest(RxTextView.textChanges(ivPasswordNew), RxTextView.textChanges(ivPasswordConfirm),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Throwable {
                        // Only emptiness is checked here, so "a" and "b" give true. Equality and
                        // format checks are left to the confirm tap.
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
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, aBoolean);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }
    @Override
    protected void onInit() {
        // The hint text from ZJYCommonUtils is rendered as HTML, so markup in it shows as styling
        // rather than as literal tags.
        ivPasswordHint.setText(Html.fromHtml(ZJYCommonUtils.getPasswordHint()));

        // Both fields get the same input restriction, so the two strings being compared are typed
        // under the same rules.
        EditTextUtils.setEditTextInputNotChinese(ivPasswordNew);
        EditTextUtils.setEditTextInputNotChinese(ivPasswordConfirm);
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupTitle() {
        setTitle("重置密码");
    }

    private String getPasswordNew() {
        return EditTextUtils.getEditTextContent(ivPasswordNew);
    }

    private String getPasswordConfirm() {
        return EditTextUtils.getEditTextContent(ivPasswordConfirm);
    }

    /**
     * 获取公钥
     */
    private void networkGetPubKey(final String password) {
        // A fresh public key is requested on every confirm tap, with no loading dialog. A failure
        // only shows a toast and leaves the screen as it was.
        Api.subscribeResponse(ApiService.getApiUcenter().getPubKey(), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String pubKey) {
                // The typed password is passed on only as the RSA result, together with the key
                // used to produce it; both go into the reset request body.
                networkResetPassword(ZJYCommonUtils.encodeRSA(password, pubKey), pubKey);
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

    private void networkResetPassword(final String newPassword, final String pubKey) {
        // The MD5 is taken of the value passed in, which from networkGetPubKey is the RSA output
        // rather than the typed text, and is kept as lower-case hex. It is computed up front
        // because only the success callback uses it.
        final String passwordMD5 = EncryptUtils.encryptMD5ToString(newPassword).toLowerCase();

        ETRQCommonUser user = new ETRQCommonUser();
        // The account is identified by UserManager's current phone or account value, not by
        // anything entered on this screen.
        user.mobile = UserManager.getInstance().getCurrentTelNumWithAccountNumber();
        user.password = newPassword;
        user.publicKey = pubKey;

        // Unlike the key fetch, this request shows the loading dialog while it runs.
        Api.subscribeResponse(ApiService.getApiUcenter().resetPassword(HttpRequestUtils.body(user)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("密码修改成功");

                // The hash is stored before the login screen is started and this screen is
                // finished.
                SPManager.setCurrentLoginPassword(passwordMD5);

                StartManager.actionStartLogin();
                finish();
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
}
