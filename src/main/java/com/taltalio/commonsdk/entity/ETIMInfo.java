/*
 * Plain set of public string parameters for a cloud messaging session: ids, names, app id,
 * terminal, token and user signature.
 */
package com.taltalio.commonsdk.entity;

/**
 * Description:云通讯参数
 */
public class ETIMInfo {

    public String validCode;
    public String erValidCode;//这个没使用(暂时还没找到这个值的用处是啥)
    public String businessId;
    public String businessName;
    public String courseId;
    public String userId;
    public String groupId;
    public String sdkAppId;
    public String terminal;
    public String token;
    public String userSign;

}
