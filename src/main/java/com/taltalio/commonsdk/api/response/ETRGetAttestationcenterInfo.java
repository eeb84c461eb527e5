package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

/**
 * No serialVersionUID, so adding or renaming a field makes previously serialized instances
 * unreadable.
 */
public class ETRGetAttestationcenterInfo implements Serializable{


    public String fullName;//	姓名
    public String userType;//	用户类型
    public String portraitId;//	头像
    public String suffix;//	头像后缀
    public String enterpriseName;//	企业名
    public String positions;//	职位
    public String jobNum;//	工号
    public String joinTime;//	入职时间
    public String facultyName;//	院系
    public String className;//	班级
    public String majorName;//	专业
    public String enterpriseCode;//	邀请码        终端管理	getAttestationInfo
    public String key;
}
