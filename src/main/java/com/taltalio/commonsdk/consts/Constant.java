/*
 * Holds the service endpoints, resource hosts and feature switches the app reads. BASE_URL comes
 * from the app.base_url system property when it is set, and from a built-in default otherwise.
 * Each BASE_URL_ field is built by concatenating onto it once, when the class is initialized. Most
 * fields are non-final statics, so they are shared global state that any code may reassign.
 */
package com.taltalio.commonsdk.consts;

public class Constant {

    public static boolean ENABLE_PLATFORM_LOGIN = false; //是否使用平台登陆
    @Deprecated
    public static boolean ENABLE_PASSWORD_VERIFY = true; //是否启用密码校验
    /** 服务器地址*/
    public static String BASE_URL        = System.getProperty("app.base_url", "https://gw.edu-cloud.example/");
    public static String BASE_DCWJ_URL   = "https://mqn.edu-cloud.example/";
    public static boolean ENABLE_NINGXIA_LOGIN  = false;


    /**
     * These are computed from BASE_URL during static initialization, so assigning BASE_URL later
     * leaves them unchanged. The base must end in a slash, otherwise the api/ segment is joined
     * straight onto the host name.
     */
    public static String BASE_URL_UCENTER       = BASE_URL + "api/ucenter/";
    public static String BASE_URL_GONGYONG      = BASE_URL + "api/gongyong/";
    public static String BASE_URL_TEACHING      = BASE_URL + "api/teaching/";
    public static String BASE_URL_TRAINING      = BASE_URL + "api/peixun/";
    public static String BASE_URL_SCHOOL_SPACE  = BASE_URL + "api/schoolSpace/";
    public static String BASE_URL_CIRCLE        = BASE_URL + "api/circle/";
    public static String BASE_URL_IM            = BASE_URL + "api/im/";
    public static String BASE_URL_UPLOAD_FILE   = BASE_URL + "api/fujian/";
    public static String BASE_URL_TOPIC         = BASE_URL + "api/topic/";
    public static String BASE_URL_ACTION        = BASE_URL + "api/action/";
    public static String BASE_URL_ZIXUN         = BASE_URL + "api/zixun/";
    public static String BASE_URL_UNIVERSITY    = BASE_URL + "api/university/";
    public static String BASE_URL_LIVE          = BASE_URL + "api/zhibo/";
    public static String BASE_URL_EXAM          = BASE_URL + "api/exam/";
    public static String BASE_URL_RES          = BASE_URL + "api/resource/";
    /**
     * Although final, this is not a compile-time constant, because BASE_URL is not one, so it too
     * is set at class initialization from whatever BASE_URL held then.
     */
    public static final String BASE_URL_AI_TRAINING   = BASE_URL + "api/aiTraining/";


    public static final String IMG_ORIGINAL  = "";
    public static final String IMG_THUMBNAIL  = "";

    /** 头像图片路径*/
    public static final String BASE_HEADER_IMG_URL = "http://www.resource-host.example/public_resource/";
    /** 图片路径*/
    public static final String BASE_IMG_URL = "http://www.resource-host.example/public_resource/zjyd-front-img/";
    /**
     * This is the trailing path segment of BASE_IMG_URL, which is BASE_HEADER_IMG_URL with this
     * segment appended.
     */
    public static final String BASE_RESOURCES_ROOT = "zjyd-front-img/";
    public static final String BASE_VIDEO_URL = "https://media-dev.oss.example/";
/** doc文档在线查看url*/
    public static final String BASE_DOC_URL = "http://office.resource-host.example:8088/?furl=http://us.resource-host.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";
    /**
     * This value repeats BASE_DOC_URL exactly, as does BASE_OFFICE365_NORMAL. The two PDF fields
     * below are identical to each other and differ from these only by two extra query parameters
     * ahead of furl.
     */
    public static final String BASE_WT_DOC_URL = "http://office.resource-host.example:8088/?furl=http://us.resource-host.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";
    public static final String BASE_OFFICE365_PDF = "http://office.resource-host.example:8088/?words=1&info=2&furl=http://us.resource-host.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";
    public static final String BASE_WT_PDF_URL = "http://office.resource-host.example:8088/?words=1&info=2&furl=http://us.resource-host.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";
    public static final String BASE_OFFICE365_NORMAL = "http://office.resource-host.example:8088/?furl=http://us.resource-host.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/";

    public static String PROTOCOL_PRIVACY = "";
    public static String PROTOCOL_USER = "";


}
