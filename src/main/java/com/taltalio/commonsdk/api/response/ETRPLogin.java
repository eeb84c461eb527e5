package com.taltalio.commonsdk.api.response;

import java.util.List;

/**
 * Not Serializable, unlike most response types here, so it can't go through Java serialization as
 * it stands.
 */
public class ETRPLogin {

    public String id;
    public String publicKey;//	公钥
    public String platform;//	指定平台
    public String token;//	用戶鑒權token（加密）
    public String password;//	密码
    public String key;//	公钥（学生用E教调用根据公钥刷新token）
    public String userName;//	用户账户
    public String taskStatus;//	是否长时间为查看学习任务
    public String dayNum;//	坚持学习天数
    /**
     * A String, so compare with equals, for example "3".equals(identityId); == compares
     * references.
     */
    public String identityId;//	角色id(0 超级管理员,1 学员,2 vip用户,3 老师,4 教务老师,5 教务主管,6 班主任,7 助教老师 ,8 2+2联盟学员 9 品牌合作伙伴代表,10 系统管理员 ,11 区域管理员,12 高校管理员, 13 高校教务, 14 高校教务老师, 15 高校班主任  16 高校助教, 17 母校老师,18 母校教务，20 企业学员，21 企业教务，22 教务老师,23 班主任，24 助教老师,25 校内教师，26 校外教师,27 学生,28 项目经理,29 撰稿人, 30 审稿人, 31 撰稿老师,32 审稿老师,33 项目负责人,34 中层领导,35 市场人员,36 前端开发,37 后端开发,38 运维,)
    public String fullName;//	真实姓名
    /**
     * An unset value reads 0, which here means 女.
     */
    public int sex;//	性别(0:女 1:男)
    public String idCard;//	身份证
    public String nativePlace;//	民族
    public String politicalLandscape;//	政治面貌
    public String nationals;//	国籍
    public String learningLevel;//	学历
    public String portraitId;//	用户头像id
    public String telNum;//	手机号
    public String email;//	邮箱号
    /**
     * Split on the comma: "a,b" gives two labels, but "" gives one empty label, not none.
     */
    public String labels;//	标签(使用逗号分离)
    public String introduction;//	帐号说明
    public String newEmail;//	新绑定邮箱（正在发送邮箱虎珀虎）
    public String enterpriseName;//	企业名称(学校名称)
    public String className;//	班级名称
    public String jobNum;//	工号
    public String userType;//	用户类型
    public String joinTime;//	入职时间
    public String majorName;
    public String facultyName;
    public String unitId;
    /**
     * These lists stay null when absent, so check before iterating.
     */
    public List<UserSystemBean> userSystemVoList;
    public List<OrganizationBean> organization;
    public List<RoleBean> roles;

    /**
     * enterpriseType : 0-企业，1-学校，2-企业学校
     * isMainOrg : 0-人员所属的第三方机构   1-人员隶属机构
     */
    public static class OrganizationBean {

        public String enterpriseName;//名称
        /**
         * An unset int reads 0, the 企业 type.
         */
        public int enterpriseType;//类型
        public String id;
        /**
         * An unset int reads 0, meaning 第三方机构 rather than 隶属机构.
         */
        public int isMainOrg;//是否所属机构
        public String majorName;

    }

    public static class RoleBean {

        public String id;
        public String roleName;
    }

    public static class UserSystemBean {

        public String systemId;
        public String systemIdentification;//标识
        public String systemName;
        public String websiteAddress;
    }
}
