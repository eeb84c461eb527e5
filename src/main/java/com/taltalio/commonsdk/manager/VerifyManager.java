/*
 * Validates login, verification-code and password-change input before the caller goes on. Each
 * verify method checks its fields in a fixed order, shows the matching hint constant through
 * ToastUtils for the first failing check and returns false at once, so a call shows at most one
 * message. True means every check passed. All methods are static and share no state.
 */
package com.taltalio.commonsdk.manager;

import com.blankj.utilcode.util.RegexUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;

public class VerifyManager {
    /**
     * Hint texts shown by ToastUtils.show; each failing check maps to exactly one of these
     * constants.
     */
    public final static String HINT_CHECK_AGREEMENT = "请先同意平台相关协议内容";
    public final static String HINT_PHONE = "请输入手机号";
    public final static String HINT_PHONE_CONFIRM = "请输入正确手机号";
    public final static String HINT_VERIFICATION_CODE = "请输入验证码";
    public final static String HINT_ACCOUNT_NUMBER = "请输入账号";
    public final static String HINT_PASSWORD = "请输入密码";
    public final static String HINT_PASSWORD_OLD = "请输入旧密码";
    public final static String HINT_PASSWORD_NEW = "请输入新密码";
    /**
     * Embeds a line break, so this hint displays on two lines.
     */
    public final static String HINT_PASSWORD_TWO = "两次密码输入不一致，请重\n新输入";
    public final static String HINT_USERNAME = "请输入姓名";


    /**
     * 验证登录短信模式
     * @param phone 电话号码
     * @param verificationCode 验证码
     * @param isCheckAgreement 是否同意协议
     * @return true为验证成功
     */
    public static boolean verifyLoginBySMSMode(String phone,String verificationCode,boolean isCheckAgreement) {
        //判断手机号码为空
        if (EmptyUtils.isNullOrEmpty(phone)) {
            ToastUtils.show(HINT_PHONE);
            return false;
        }
        //判断验证码为空
        if (EmptyUtils.isNullOrEmpty(verificationCode)) {
            ToastUtils.show(HINT_VERIFICATION_CODE);
            return false;
        }
        //判断是否同意平台相关协议
        if (!isCheckAgreement) {
            ToastUtils.show(HINT_CHECK_AGREEMENT);
            return false;
        }
        return true;
    }

    /**
     * 验证登录密码模式
     * @param account 账号
     * @param password 密码
     * @param isCheckAgreement 是否同意协议
     * @return true为验证成功
     */
    public static boolean verifyLoginByPasswordMode(String account,String password,boolean isCheckAgreement) {
        if (EmptyUtils.isNullOrEmpty(account)) {
            ToastUtils.show(HINT_ACCOUNT_NUMBER);
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(password)) {
            ToastUtils.show(HINT_PASSWORD);
            return false;
        }
        if (!isCheckAgreement) {
            ToastUtils.show(HINT_CHECK_AGREEMENT);
            return false;
        }
        return true;
    }

    /**
     * 验证获取验证码
     * @param phone 电话号码
     * @return true为验证成功
     */
    public static boolean verifyGetVerificationCode(String phone) {
        // Checks the number's format, not just emptiness, so an empty string or a malformed number
        // both give the "correct phone" hint.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(HINT_PHONE_CONFIRM);
            return false;
        }
        return true;
    }

    /**
     * 验证手机号与验证码不为空
     * @param phone 电话号码
     * @param verificationCode 验证码
     * @return true为验证成功
     */
    public static boolean verifyPhoneVerificationCode(String phone, String verificationCode) {
        if (EmptyUtils.isNullOrEmpty(phone)) {
            ToastUtils.show(HINT_PHONE);
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(verificationCode)) {
            ToastUtils.show(HINT_VERIFICATION_CODE);
            return false;
        }
        return true;
    }

    /**
     * 验证两次密码是否一致
     * @param passwordOne 第一次密码
     * @param passwordTow 第二次密码
     * @return true为验证成功
     */
    public static boolean verifyTwoPasswordsIsSame(String passwordOne, String passwordTow) {
        // Only the first password needs the emptiness check: if the second is null or empty,
        // equals below returns false and the mismatch hint is shown.
        if (EmptyUtils.isNullOrEmpty(passwordOne)) {
            ToastUtils.show(HINT_PASSWORD);
            return false;
        }
        // Safe to call equals on passwordOne because the check above has ruled out null.
        if (!passwordOne.equals(passwordTow)) {
            ToastUtils.show(HINT_PASSWORD_TWO);
            return false;
        }
        return true;
    }

    /**
     * 账户安全修改密码
     * @param passwordOld 旧密码
     * @param passwordNew 新密码
     * @param passwordTwo 第二次密码
     * @return true为验证成功
     */
    public static boolean verifyModifyPasswordByAccountSecurity(String passwordOld, String passwordNew,
                                                                String passwordTwo) {
        if (EmptyUtils.isNullOrEmpty(passwordOld)) {
            ToastUtils.show(HINT_PASSWORD_OLD);
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(passwordNew)) {
            ToastUtils.show(HINT_PASSWORD_NEW);
            return false;
        }
        // The old password is only checked for presence; it is never compared with the new one, so
        // an unchanged password passes.
        if (!passwordNew.equals(passwordTwo)) {
            ToastUtils.show(HINT_PASSWORD_TWO);
            return false;
        }
        return true;
    }

    /**
     * 是否手机号码
     * @param phone 电话号码
     * @return true为验证成功
     */
    public static boolean verifyIsPhoneNumber(String phone) {
        // Uses the same format check as verifyGetVerificationCode but shows no toast, leaving any
        // message to the caller.
        return RegexUtils.isMobileSimple(phone);
    }

}
