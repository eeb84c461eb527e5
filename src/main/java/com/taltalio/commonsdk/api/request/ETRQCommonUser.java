/*
 * Mutable holder of public user and login request fields with no logic. Overlapping pairs such as
 * username and userName, or telNum and mobile, are separate fields that callers set independently,
 * and ints such as type, loginType and associatedTerminal read 0 when unset.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQCommonUser {
    public String id;
    public String password;
    public int type;
    public String platform;
    public String suffix;
    public String fullName;
    public String username;
    public String idCard;
    public String enterName;
    public String userId;
    //验证码
    public String code;
    public String validNum;
    //用户名
    public String userName;

    public String smStr;

    //手机号
    public String telNum;
    //手机号
    public String mobile;
    public String newPassword;
    public String oldPassword;
    public int userRealAuthStatus;
    public String publicKey;
    public String portraitId;
    public int loginType;
    public int associatedTerminal;
}
