/*
 * Serializable pair of a course id and name, with public mutable fields.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourse implements Serializable {
    public String courseId;
    public String courseName;
}
