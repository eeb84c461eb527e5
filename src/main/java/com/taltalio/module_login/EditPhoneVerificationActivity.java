/*
 * Changes the bound phone number while logged in. It reuses the forgot password verification flow
 * with its own layout, title and code type, adds a check that rejects the number already bound,
 * and once the code passes it sends the new number, the code and the user id to the server. On
 * success the user is sent to login and this screen closes; on failure the message is shown and
 * the user stays here.
 */
package com.taltalio.module_login;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

/**
 * 修改手机号（平台）：新手机号 + 短信验证码，验证通过后保存并重新登录。
 */
public class EditPhoneVerificationActivity extends ForgetPasswordVerificationActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone_verification;
    }

    @Override
    protected void setupTitle() {
        setTitle("修改手机号");
    }

    @Override
    protected int getCodeType() {
        // Replaces the parent's code type with the fixed value 9, passed on as is.
        return 9;
    }

    @Override
    protected boolean checkTelNum(String telNum) {
        // The parent's own checks run first; if they reject the number, nothing else is checked.
        if (!super.checkTelNum(telNum)) {
            return false;
        }
        // The bound value may carry more than the phone digits, so endsWith is used: if the stored
        // value ends in exactly the entered number, that number counts as already bound and is
        // rejected.
        if (UserManager.getInstance().getCurrentTelNumWithAccountNumber().endsWith(telNum)) {
            ToastUtils.show("您现在已经绑定该手机号");
            return false;
        }
        return true;
    }

    @Override
    protected void onVerified(String telNum, String code) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = telNum;
        request.validNum = code;
        // userId picks the account to change, while telNum and validNum carry the new number and
        // its verified code.
        request.userId = UserManager.getInstance().getCurrentUserId();
        // The loading dialog is handed to the request, unlike list screens that pass null.
        Api.subscribeResponse(ApiService.getApiUcenter().updateTelNumForApp(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("绑定成功");
                // After a successful change the user is sent to login, and this screen finishes so
                // back does not return to it.
                StartManager.actionStartLogin();
                finish();
            }

            @Override
            public void onFail(int c, String msg) {
                // Failure and error both only show the message; the screen stays open so the user
                // can retry.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int c, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
