/*
 * Class details returned after scanning a code: course, class and teacher names, with existence,
 * student count and join permission all held as strings.
 */
package com.taltalio.commonsdk.api.response;

public class ETScanCodeToClass {

    /**
     * courseName : 语文
     * className : 123
     * isExist : 212
     * studentNums : 123
     * allowJoin : 11
     * teacherName : 12
     */

    public String courseName;
    public String className;
    public String isExist;
    public String studentNums;
    public String allowJoin;
    public String teacherName;
}
