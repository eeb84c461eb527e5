/*
 * Lets the signed-in user set a new password, typed twice, and on success sends them to login. The
 * two text fields drive the confirm button's style through combineLatest. Tapping confirm checks
 * the pair with VerifyManager and only then calls networkResetPassword. The request carries the
 * number stored for the current user and an MD5 hash of the new password. Success shows a toast,
 * opens login and finishes the activity, while failure only shows the server's message. The title
 * text is set in setupTitle.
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

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_password_new)
    ClearEditText ivPasswordNew;
    @BindView(R2.id.iv_password_confirm)
    ClearEditText ivPasswordConfirm;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;
    @BindView(R2.id.iv_password_hint)
    TextView ivPasswordHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }


    @Override
    protected void onListener() {
        // ivTitleBackButton is not declared in this class; it is inherited from
        // CommonTitleActivity.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String passwordNew = getPasswordNew();
                String passwordConfirm = getPasswordConfirm();
                // Any message about a mismatch is left to VerifyManager; the request is sent only
                // when it returns true.
                if (VerifyManager.verifyTwoPasswordsIsSame(passwordNew, passwordConfirm)){
                    networkResetPassword(passwordNew);
                }
            }
        });

        // The button style reflects only that both fields are non-empty; whether they match is
        // checked on tap. textChanges emits the current text on subscription, so the style starts
        // from false while the fields are empty.
        Observable.combineLatest(
                RxTextView.textChanges(ivPasswordNew),
                RxTextView.textChanges(ivPasswordConfirm),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence passwordNew, CharSequence passwordConfirm) throws Throwable {
                        if (passwordNew.length() > 0 && passwordConfirm.length() > 0){
                            return true;
                        }
                        return false;
                    }
                }
        ).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, aBoolean);
                    }
                });
    }

    @Override
    protected void onInit() {
        // The hint from ZJYCommonUtils is passed through Html.fromHtml, so any markup in it is
        // shown as formatting, not as raw tags.
        ivPasswordHint.setText(Html.fromHtml(ZJYCommonUtils.getPasswordHint()));
    }
    /**
     * 获取新密码
     * @return 新密码
     */
    private String getPasswordNew(){
        return EditTextUtils.getEditTextContent(ivPasswordNew);
    }

    /**
     * 获取新密码确认
     * @return 新密码确认
     */
    private String getPasswordConfirm(){
        return EditTextUtils.getEditTextContent(ivPasswordConfirm);
    }
    @Override
    protected void start() {

    }
    /**
     * 重置密码
     * @param password 重置密码
     */
    private void networkResetPassword(String password){
        ETRQCommonUser request = new ETRQCommonUser();
        // Uses the number stored for the current user, not a typed value, so this screen relies on
        // UserManager holding a current user.
        request.mobile = UserManager.getInstance().getCurrentTelNumWithAccountNumber();
        // EncryptUtils.encryptMD5ToString returns uppercase hex, and toLowerCase turns it into
        // lowercase hex. For example, "abc" becomes 900150983cd24fb0d6963f7d28e17f72.
        request.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        Api.subscribeResponse(ApiService.getApiUcenter()
                        .resetPassword(HttpRequestUtils.body(request)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("密码修改成功");
                        // Opens the login screen through StartManager, then finishes this
                        // activity.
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

    @Override
    protected void setupTitle() {
        setTitle("重置密码");
    }
}
