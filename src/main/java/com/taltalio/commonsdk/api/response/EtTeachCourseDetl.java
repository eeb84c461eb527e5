/*
 * Teaching research course detail: the course id and name, a record id, the person's full name,
 * and a portrait id with its file suffix.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

/**
 * 教研课程详情
 */


public class EtTeachCourseDetl implements Serializable {

    /**
     * courseId : 1290391490435244032
     * suffix :
     * portraitId : 1254467844117180416
     * id : 1304967668927143936
     * fullName : 课程1304242895620591616
     */

    public String courseId;
    public String suffix;
    public String portraitId;
    public String id;
    public String fullName;
    public String courseName;
}
