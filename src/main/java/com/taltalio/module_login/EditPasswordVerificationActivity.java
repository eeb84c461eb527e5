/*
 * Phone verification step for changing the password while logged in. The phone field shows the
 * current number masked and cannot be edited, the code countdown starts as soon as the screen
 * starts, and a passed check opens the reset password screen and closes this one.
 */
package com.taltalio.module_login;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

/**
 * 修改密码-忘记密码（平台，已登录）：验证码已发到当前绑定手机，验证通过后去重置密码。
 */
public class EditPasswordVerificationActivity extends ForgetPasswordVerificationActivity {

    @Override
    protected void setupTitle() {
        setTitle("验证手机号");
    }

    @Override
    protected void onInit() {
        // The field holds only a masked display form; the number itself comes from getTelNum.
        ivUsername.setText(ZJYCommonUtils.phoneStar(UserManager.getInstance().getCurrentTelNum()));
        ivUsername.setEnabled(false);
    }

    @Override
    protected void start() {
        verificationCodeStartCountDown();
    }

    @Override
    protected String getTelNum() {
        return UserManager.getInstance().getCurrentTelNumWithAccountNumber();
    }

    @Override
    protected void onVerified(String telNum, String code) {
        StartManager.actionStartResetPassword();
        // Closing this screen keeps it off the back stack behind the reset screen.
        finish();
    }
}
