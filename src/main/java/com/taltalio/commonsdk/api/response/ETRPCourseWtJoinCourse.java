package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPCourseWtJoinCourse implements Serializable {
    public String classId;
}
