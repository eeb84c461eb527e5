/*
 * One student in an exam's list: user, job number and id, school, major, the system class and the
 * app class by id and name, head image URL, and the exam and app ids. Every field is a String, and
 * the sample shows the app class fields may be empty.
 */
package com.taltalio.commonsdk.api.response;

//学生列表
public class ETWtKsSutList {

    /**
     * schoolId : 1245040850887557120
     * appClassName :
     * headImgUrl :
     * id : 1287429901666193408
     * appId : 1296769878611894272
     * appClassId :
     * examId : 1291739480526954496
     * classId : 1255921338363289632
     * className : 班级名称
     * jobNum : 1256901405285965824
     * userId : 1256901405285965825
     */

    public String schoolId;
    public String appClassName;
    public String fullName;
    public String headImgUrl;
    public String major;
    public String appId;
    public String appClassId;
    public String jobNum;
    public String userId;
    public String school;
    public String className;
    public String classId;
    public String id;
    public String examId;
}
