/*
 * Reads and writes login, account, address and display-flag values in named key-value preference
 * stores that survive app restarts. Each getter and setter pair shares one fixed key. Most pairs
 * use the store named sp_login, while the homework mask flag and the register day count use
 * sp_common. A getter returns a fallback when its key has never been written: false, an empty
 * string, a preset base address, the text "0" or the password login mode. Each call fetches the
 * store by name again, so this class keeps no state of its own.
 */
package com.taltalio.commonsdk.manager;

import com.blankj.utilcode.util.SPUtils;
import com.taltalio.commonsdk.consts.CommonConstant;

/**
 * 本地SharedPreferences缓存相关管理类。
 */
public class SPManager {
    /*
     * 类别：登录注册Shared
     */
    public static boolean getLoginStatus() {
        // Returns false until setLoginStatus has written a value.
        return SPUtils.getInstance("sp_login").getBoolean("login_status", false);
    }

    public static void setLoginStatus(boolean isLogin) {
        SPUtils.getInstance("sp_login").put("login_status", isLogin);
    }

    public static String getLastLoginAccountNumber() {
        // The last and current account numbers are kept under separate keys, so setting one never
        // changes the other.
        return SPUtils.getInstance("sp_login").getString("last_login_account_number", "");
    }

    public static void setLastLoginAccountNumber(String lastLoginAccountNumber) {
        SPUtils.getInstance("sp_login").put("last_login_account_number", lastLoginAccountNumber);
    }

    public static String getCurrentLoginAccountNumber() {
        return SPUtils.getInstance("sp_login").getString("current_login_account_number", "");
    }

    public static void setCurrentLoginAccountNumber(String currentLoginAccountNumber) {
        SPUtils.getInstance("sp_login").put("current_login_account_number", currentLoginAccountNumber);
    }

    public static String getCurrentLoginUserId() {
        // UserManager reads this id to find the current user. An empty value here makes
        // UserManager find no user.
        return SPUtils.getInstance("sp_login").getString("current_login_user_id", "");
    }

    public static void setCurrentLoginUserId(String currentLoginUserId) {
        SPUtils.getInstance("sp_login").put("current_login_user_id", currentLoginUserId);
    }

    public static void setCurrentVideoAddress(String address) {
        // The setter and the getter must use the identical key literal. Changing it in only one
        // place would make the getter fall back to its default.
        SPUtils.getInstance("sp_login").put("current_vidoe_rideo_address", address);
    }

    public static String getCurrentVideoAddress() {
        // When nothing has been stored, this returns a preset base address rather than an empty
        // string.
        return SPUtils.getInstance("sp_login").getString("current_vidoe_rideo_address", "https://media-bucket.example/");
    }

    public static void setCurrentImageAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_image_address", address);
    }

    public static String getCurrentImageAddress() {
        return SPUtils.getInstance("sp_login").getString("current_image_address", "http://www.app.example/public_resource/front-img/");
    }

    public static void setCurrentOrganizationId(String organizationId) {
        SPUtils.getInstance("sp_login").put("current_organization_id", organizationId);
    }

    public static String getCurrentOrganizationId() {
        return SPUtils.getInstance("sp_login").getString("current_organization_id", "");
    }

    public static void setCurrentOffice365PdfAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_office365_pdf_address", address);
    }

    public static String getCurrentOffice365PdfAddress() {
        // Returns a preset address with query parameters until a value has been stored.
        return SPUtils.getInstance("sp_login").getString("current_office365_pdf_address",
                "http://office.app.example:8088/?words=1&info=2&furl=http://us.app-api.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/");
    }

    /**
     * This flag is kept in the sp_common store, not in sp_login.
     */
    public static void setHomeworkCorrectMaskShow(boolean isHomeworkCorrectMaskShow) {
        SPUtils.getInstance("sp_common").put("homework_correct_mask_show", isHomeworkCorrectMaskShow);
    }

    public static boolean getHomeworkCorrectMaskShow() {
        return SPUtils.getInstance("sp_common").getBoolean("homework_correct_mask_show", false);
    }

    public static void setCurrentHeaderImageAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_header_image_address", address);
    }

    public static String getCurrentHeaderImageAddress() {
        return SPUtils.getInstance("sp_login").getString("current_header_image_address", "http://www.app.example/public_resource/");
    }

    public static void setCurrentOffice365NormalAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_office365_normal_address", address);
    }

    public static String getCurrentOffice365NormalAddress() {
        return SPUtils.getInstance("sp_login").getString("current_office365_normal_address",
                "http://office.app.example:8088/?furl=http://us.app-api.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/");
    }

    public static void setUserRegisterDgjDayNum(String address) {
        SPUtils.getInstance("sp_common").put("user_register_dgj_day_num", address);
    }

    public static String getUserRegisterDgjDayNum() {
        // The value is stored as text, and its default is the string "0", so callers that need a
        // number must parse it.
        return SPUtils.getInstance("sp_common").getString("user_register_dgj_day_num", "0");
    }

    /**
     * The setter and getter names differ, but both use the same key.
     */
    public static void setCurrentAddressBy100005(String currentFileAddress) {
        SPUtils.getInstance("sp_login").put("current_address_100005", currentFileAddress);
    }

    public static String getCurrentAddress100005() {
        return SPUtils.getInstance("sp_login").getString("current_address_100005", "http://www.app.example/public_resource/");
    }

    public static String getCurrentIMUserId() {
        return SPUtils.getInstance("sp_login").getString("current_im_user_id", "");
    }

    public static void setCurrentIMUserId(String currentImUserId) {
        SPUtils.getInstance("sp_login").put("current_im_user_id", currentImUserId);
    }

    /**
     * Returns an empty string when no password has been saved.
     */
    public static String getCurrentLoginPassword() {
        return SPUtils.getInstance("sp_login").getString("current_login_password", "");
    }

    public static void setCurrentLoginPassword(String currentLoginPassword) {
        SPUtils.getInstance("sp_login").put("current_login_password", currentLoginPassword);
    }

    public static boolean getCurrentDialogIstag() {
        return SPUtils.getInstance("sp_login").getBoolean("current_dialog_istag", false);
    }

    public static void setCurrentDialogIstag(boolean currentDialogIstag) {
        SPUtils.getInstance("sp_login").put("current_dialog_istag",currentDialogIstag);
    }

    /**
     * Unlike the other address getters, this one defaults to an empty string, so callers must
     * handle the case where no address is stored.
     */
    public static void setCurrentStaticImgAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_static_img", address);
    }

    public static String getCurrentStaticImgAddress() {
        return SPUtils.getInstance("sp_login").getString("current_static_img", "");
    }

    public static int getLastLoginMode() {
        // Defaults to CommonConstant.LOGIN_MODE_PASSWORD when no mode has been saved.
        return SPUtils.getInstance("sp_login").getInt("last_login_mode", CommonConstant.LOGIN_MODE_PASSWORD);
    }

    public static void setLastLoginMode(int lastLoginMode) {
        SPUtils.getInstance("sp_login").put("last_login_mode", lastLoginMode);
    }
}
