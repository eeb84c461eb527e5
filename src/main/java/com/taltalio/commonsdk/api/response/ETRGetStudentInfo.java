/*
 * Student profile reply in three parts: base info with nested labels, student detail, and a list
 * of enterprise entries, alongside a numeric userType. Only the outer class and EnterpriseInfoBean
 * implement Serializable. The int fields, such as userType, sex and userRealAuthStatus, read 0
 * when their keys are absent.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETRGetStudentInfo implements Serializable{

    public UserBaseInfoBean userBaseInfo;
    public int userType;//	0管理员 1普通用户(学生) 2vip用户 3老师
    public StudentDetailInfoBean studentDetailInfo;
    public List<EnterpriseInfoBean> enterpriseInfo;

    public static class UserBaseInfoBean {
        public int age;
        public String fullName;
        public String portraitId;
        /**
         * Typed Object, so it may arrive as a string, a number or a structure; check its runtime
         * type before using it.
         */
        public Object suffix;
        public int sex;//	性别 1男0女
        public String identityName;//	身份
        public String birthday;//	生日
        public String telNum;//	手机
        public String email;//	邮箱
        public String introduction;//	简介
        /**
         * Has no initializer, so it stays null rather than empty when the key is missing.
         */
        public List<LabelBean> label;

        public static class LabelBean {

            public String labelName;

        }
    }

    public static class StudentDetailInfoBean {
        public String learningLevel;//	学历
        public String birthday;//	生日
        public String idCard;//	身份证
        public int userRealAuthStatus;	;//    0未认证      1已认证
        public String email;//	邮箱
        public String cardType;//	证件类型
        public String nativePlace;//	民族
        public String politicalLandscape;//	政治面貌
        public String nationals;//	国籍
    }

    public static class EnterpriseInfoBean implements Serializable {
        public String enterpriseName;//	学校
        public String facultyName;//	院系
        public String className;//	班级
        public String majorName;//	专业
        public String jobNum;//	学号
        public String jg;
        public String joinTime;//	入校时间
    }
}
