/*
 * String constants labelled as SharedPreferences names and keys, grouped in one place so that
 * every read and write of a stored value refers to the same key text. There is no logic here;
 * other code passes these values to SharedPreferences. The Java constant name and the stored
 * string are separate things, so the value, not the name, decides where data lives.
 */
package com.taltalio.commonsdk.consts;

/**
 * <pre>
 *     desc   : SharedPreference自定义常量
 * </pre>
 */

public class SPConstant {
    public final static String SP_COMMON = "sp_common";

    public final static String SP_LOGIN = "sp_login";

    /**
     * 登录成功后获取的userid
     */
    public static final String CURRENT_LOGIN_USER_ID = "current_login_user_id";



    /**
     * Data is stored under the string value, so changing any value here leaves data already saved
     * under the old string unreachable. Renaming only the Java constant is harmless.
     */
    public static final String CURRENT_ORGANIZATION_ID = "current_organization_id";
    /**
     * 当前登录的账号(包括手机号和用户名）
     */
    public static final String CURRENT_LOGIN_ACCOUNT_NUMBER = "current_login_account_number";
    /**
     * 最新一次登录的账号
     */
    public static final String LAST_LOGIN_ACCOUNT_NUMBER = "last_login_account_number";

    /**
     * 最新一次登录的方式
     */
    public static final String LAST_LOGIN_MODE = "last_login_mode";

    /**
     * 当前登录的密码
     */
    public static final String CURRENT_LOGIN_PASSWORD = "current_login_password";


    /**
     * homework correct mask show state
     */
    public static final String HOMEWORK_CORRECT_MASK_SHOW = "homework_correct_mask_show";


    /**
     * 当前静态图片文件夹地址
     */
    public static final String CURRENT_STATIC_IMG = "current_static_img";

    /**
     * 当前图片下载地址
     */
    public static final String CURRENT_IMAGE_ADDRESS = "current_image_address";

    /**
     * 当前头图下载地址
     */
    public static final String CURRENT_HEADER_IMAGE_ADDRESS = "current_header_image_address";

    /**
     * 当前视频下载地址
     */
    public static final String CURRENT_VIDEO_RIDEO_ADDRESS = "current_vidoe_rideo_address";

    /**
     * 当前office预览地址
     */
    public static final String CURRENT_OFFICE365_PDF_ADDRESS = "current_office365_pdf_address";

    /**
     * 当前office常规信息地址
     */
    public static final String CURRENT_OFFICE365_NORMAL_ADDRESS = "current_office365_normal_address";

    /**
     * 当前IMuserid
     */
    public static final String CURRENT_IM_USER_ID = "current_im_user_id";

    /**
     * 当前定个计解锁开关
     */
    public final static String LOGIN_STATUS = "login_status";

    /**
     * 注册的时候定个计开通天数
     */
    public final static String USER_REGISTER_DGJ_DAY_NUM = "user_register_dgj_day_num";

    /**
     * 当前定个计活动的弹窗
     */
    public final static String CURRENT_DIALOG_ISTAG = "current_dialog_istag";

    public final static String CURRENT_ADDRESS_100005 = "current_address_100005";

}
