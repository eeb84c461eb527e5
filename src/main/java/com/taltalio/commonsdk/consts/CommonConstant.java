/*
 * Shared flag values, status codes, login-mode codes and hint text are kept here as static final
 * fields with no behaviour. Each group is a small integer range that callers compare against.
 * Because the fields are compile-time constants, their values are copied into calling code when it
 * is compiled.
 */
package com.taltalio.commonsdk.consts;

/**
 * 公共基本常量
 */

public class CommonConstant {
    public static final String DEV_TOAST  = "功能正在建设中，敬请期待";
    /**
     * NO and YES map a yes/no choice onto 0 and 1 where an int field carries it.
     */
    public static final int NO  = 0;
    public static final int YES = 1;

    /**页面状态*/
    public static final int  PAGE_NULL             = -1;   //页面为空
    public static final int  PAGE_UN_START         = 0;   //未开始
    public static final int  PAGE_ING              = 1;   //进行中
    public static final int  PAGE_END              = 2;   //已结束

    /**客服电话*/
    public final static String CUSTOMER_SERVICE_PHONE = "010-55550100";

    public final static int LOGIN_MODE_PASSWORD      = 1;  //账号密码登录
    public final static int LOGIN_MODE_SMS           = 2;  //短信登录
    public final static int LOGIN_MODE_JOB_NUMBER    = 3;  //工号登录

    /** 教案编辑界面类型：编辑和新建*/
    public final static int EDIT_HOMEWORK_PAGE_TYPE_EDIT = 1;
    public final static int EDIT_HOMEWORK_PAGE_TYPE_NEW = 2;

    /**资源服务商转码状态*/
    public final static int RESOURCE_TRANS_STATUS_NO = 0;  //未转码
    public final static int RESOURCE_TRANS_STATUS_SUCCESS = 1;  //成功
    public final static int RESOURCE_TRANS_STATUS_FAIL = 2;  //失败
    /**
     * The in-progress code 3 comes after both end states 1 and 2, so compare these codes for
     * equality rather than by numeric order.
     */
    public final static int RESOURCE_TRANS_STATUS_ING = 3;  //转码中

    @Deprecated
/**密码提示标准*/public static final String  PASSWORD_WRONG_HINT       = "密码需为8-20位数字、大小写字母两种元素";
    @Deprecated
/**密码提示标准*/public static final String  PASSWORD_WRONG_HINT_SIMPLE       = "密码需为8-20位数字、字母俩种元素";
/**注册第一步固定提示:账号*/public static final String  REGISTER_HINT_ACCOUNT_NUMBER       = "账号：6-20位字母+数字组合";
/**注册第一步固定提示:密码*/public static final String  REGISTER_HINT_PASSWORD       = "密码：8-20位大小写字母+数字组合";

/**密码红色提示规则*/public static final String  PASSWORD_RULE_HINT       = "<font color= '#FC3F33'></font> 注意：密码长度8-20位，需同时包含数字、大小写字母俩种元素";
}
