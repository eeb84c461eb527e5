/*
 * Teacher profile reply laid out like the student one: base info, teacher detail with education
 * and job fields, and a list of enterprise entries. Base info and detail each carry their own
 * userRealAuthStatus, and nothing here keeps the two in step.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETRGetTeacherInfo implements Serializable {

    public UserBaseInfoBean userBaseInfo;
    public int userType;
    public TeacherDetailInfoBean teacherDetailInfo;
    public List<TeacherEnterpriseInfoBean> teacherEnterpriseInfo;

    public static class UserBaseInfoBean {
        public int age;
        public String fullName;
        public String portraitId;
        /**
         * Typed Object, so check its runtime type before using it.
         */
        public Object suffix;
        public int sex;
        public String identityName;
        public String birthday;
        public String telNum;
        public String email;
        public String introduction;
        public int userRealAuthStatus;
        /**
         * Typed with the student LabelBean, not the LabelBean declared just below, so parsed
         * labels are ETRGetStudentInfo objects.
         */
        public List<ETRGetStudentInfo.UserBaseInfoBean.LabelBean> label;

        public static class LabelBean {

            public String labelName;

        }
    }

    public static class TeacherDetailInfoBean {

        public String highestEducation;
        public String highestDegree;
        public String professionalCall;
        public String enterpriseName;
        public String positions;
        public String birthday;
        public String idCard;
        public int userRealAuthStatus;
        public String email;
        public String cardType;
        public String nativePlace;
        public String politicalLandscape;
        public String nationals;
    }
    /**
     * Only this nested type and the outer class implement Serializable.
     */
    public static class TeacherEnterpriseInfoBean implements Serializable {

        public String enterpriseName;
        public String facultyName;
        public String className;
        public String majorName;
        public String jobNum;
        public String joinTime;

    }
}
