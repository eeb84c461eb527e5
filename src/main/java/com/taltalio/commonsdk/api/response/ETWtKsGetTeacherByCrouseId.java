/*
 * Teacher of a course: teacher id and names, the app and system course names, and a portrait id.
 */
package com.taltalio.commonsdk.api.response;

public class ETWtKsGetTeacherByCrouseId {

    /**
     * appCourseName : 音乐
     * teacherId : 1287416079959347200
     * courseName : 教育系统音乐
     * portraitId :
     */

    public String appCourseName;
    public String teacherId;
    public String courseName;
    public String fullName;
    public String portraitId;
    public String teacherName;
}
