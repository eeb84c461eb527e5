/*
 * Lets a user who reached this step of password recovery set a new password for the account named
 * in the launching intent. The confirm button is styled as enabled only while both password fields
 * are non-empty, tracked by a reactive stream tied to the activity's lifecycle. Tapping it checks
 * that the two entries match and sends the reset request. The password is sent as a lowercase MD5
 * hex digest, and a successful reset closes the screen.
 */
package com.taltalio.module_login;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ForgetPasswordResetActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;
    @BindView(R2.id.iv_password)
    PasswordEditText ivPassword;
    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;
    @BindView(R2.id.iv_password_again)
    PasswordEditText ivPasswordAgain;
    @BindView(R2.id.iv_password_again_split_line)
    View ivPasswordAgainSplitLine;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;

    /**
     * Starts this screen with the user name under the "userName" extra and finishes the caller, so
     * Back from here does not return to the previous step.
     */
    public static void actionStart(Activity mContext, String username) {
        Intent intent = new Intent(mContext, ForgetPasswordResetActivity.class);
        intent.putExtra("userName", username);
        mContext.startActivity(intent);
        mContext.finish();
    }

    /**
     * Reads the extra set by actionStart; it is null if the screen was started without it.
     */
    private String getUserName() {
        return getIntent().getStringExtra("userName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_reset;
    }

    @Override
    protected void onListener() {
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The user name is sent as the mobile field of the reset request.
                String username = getUserName();
                String password = getPassword();

                //校验两次输入的密码
                if (VerifyManager.verifyTwoPasswordsIsSame(password, getPasswordAgain())) {
                    networkResetPassword(username, password);
                }
            }
        });
        //动态设置按钮样式
        Observable.combineLatest(
                RxTextView.textChanges(ivPassword),
                RxTextView.textChanges(ivPasswordAgain),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Throwable {
                        if (charSequence.length() > 0 && charSequence2.length() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, aBoolean);
                    }
                });
    }

    @Override
    protected void onInit() {
        ivHintTxt.setText(Html.fromHtml(ZJYCommonUtils.getPasswordHint()));
    }

    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    private String getPasswordAgain() {
        return EditTextUtils.getEditTextContent(ivPasswordAgain);
    }

    private void networkResetPassword(String mobile, String password) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.mobile = mobile;
        // The typed password never goes into the request; only its MD5 digest does, converted to
        // lowercase hex.
        request.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        Api.subscribeResponse(ApiService.getApiUcenter().resetPassword(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                ToastUtils.show("密码修改成功");
                // Closing on success returns to whatever lies below, since actionStart already
                // finished the previous step.
                finish();
            }

            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    protected void setupTitle() {
        setTitle("找回密码");
    }

    /**
     * Nothing to load here; all setup happens in onInit and onListener.
     */
    @Override
    protected void start() {

    }
}
