/*
 * Screen for changing the password with the old password, or, through the forgot-password link,
 * sending a verification code to switch to a code-based flow. In onListener a combined text watch
 * enables the confirm button only while all three fields are non-empty. On confirm, VerifyManager
 * checks the inputs before any request is sent. A successful change opens the login screen and
 * closes this one, and a sent code opens the verification screen and closes this one. Failures
 * only show the server message, so the user stays on this screen.
 */
package com.taltalio.module_login;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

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
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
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

public class EditPasswordResetActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_password)
    ClearEditText ivPassword;
    @BindView(R2.id.iv_password_new)
    ClearEditText ivPasswordNew;
    @BindView(R2.id.iv_password_confirm)
    ClearEditText ivPasswordConfirm;
    @BindView(R2.id.iv_forget_password)
    TextView forgetPassword;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;
    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;

    @Override
    protected int getLayoutId() {
        return com.taltalio.module_login.R.layout.activity_edit_password_reset;
    }

    @Override
    protected void onInit() {
        // The hint text is parsed as HTML, so markup in it is rendered, not shown as plain text.
        ivHintTxt.setText(Html.fromHtml(ZJYCommonUtils.getPasswordHint()));
    }

    @Override
    protected void setupTitle() {
        setTitle("修改密码");
    }

    @Override
    protected void onListener() {
        // The title back button just closes this screen.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String password = getPassword();
                String passwordNew = getPasswordNew();
                String passwordConfirm = getPasswordConfirm();
                // Invalid input stops here and sends no request; only input that passes
                // verification reaches networkResetPassword.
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
        // combineLatest emits only after each of the three text streams has emitted once;
        // RxTextView.textChanges emits the current text when subscribed, so the button style is
        // set right away. For example, "abc", "" and "x" give false, so the button is not enabled.
        Observable.combineLatest(RxTextView.textChanges(ivPassword), RxTextView.textChanges(ivPasswordNew), RxTextView.textChanges(ivPasswordConfirm), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence password, CharSequence passwordNew, CharSequence passwordConfirm) throws Throwable {
                if (password.length() > 0 && passwordNew.length() > 0 && passwordConfirm.length() > 0) {
                    return true;
                }
                return false;
            }
        }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enable) throws Throwable {
                // Called on every change of any field, with true or false from the function above.
                ButtonStyleManager.updateButtonStyle(ivConfirmButton, enable);
            }
        });
    }

    @Override
    protected void start() {

    }

    /**
     * Each field is read when confirm is tapped, so the values match what VerifyManager checks.
     */
    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    private String getPasswordNew() {
        return EditTextUtils.getEditTextContent(ivPasswordNew);
    }

    private String getPasswordConfirm() {
        return EditTextUtils.getEditTextContent(ivPasswordConfirm);
    }

    private void sendCode() {
        // The dialog shows the masked number, but the request sends
        // getCurrentTelNumWithAccountNumber; cancel only dismisses, and confirm starts the
        // request.
        new DialogHint().setMsg("即将发送验证码到" + ZJYCommonUtils.phoneStar(UserManager.getInstance().getCurrentTelNum()) + "？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                networkSendVerificationCode();
            }
        }).show(getSupportFragmentManager(), "发送验证码确认");
    }

    private void networkSendVerificationCode() {
        ETRQCommonUser rqCommonUser = new ETRQCommonUser();
        rqCommonUser.telNum = UserManager.getInstance().getCurrentTelNumWithAccountNumber();
        // Code type 7 is sent as is in the request.
        rqCommonUser.type = 7;
        Api.subscribeResponse(ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(rqCommonUser)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("验证码已发送");
                // The verification screen opens before this one finishes, so the user continues
                // the change there.
                StartManager.actionStartEditPasswordVerification();
                finish();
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
     * Only the old password, new password and user id go into the request; passwordConfirm is not
     * sent.
     */
    private void networkResetPassword(String password, String passwordNew, String passwordConfirm) {
        ETRQCommonUser rqCommonUser = new ETRQCommonUser();
        rqCommonUser.newPassword = passwordNew;
        rqCommonUser.oldPassword = password;
        rqCommonUser.userId = UserManager.getInstance().getCurrentUserId();
        // getLoadingDialog() is passed here, where the code request above passes null.
        Api.subscribeResponse(ApiService.getApiUcenter().updatePasswordForApp(HttpRequestUtils.body(rqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("密码修改成功");
                // After a successful change the login screen opens and this screen closes.
                StartManager.actionStartLogin();
                finish();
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
}
