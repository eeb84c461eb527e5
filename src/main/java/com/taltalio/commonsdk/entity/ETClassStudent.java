/*
 * Serializable class student whose userId and fullName are read-only while studentId and
 * studentName are write-only, so values set through the setters cannot be read back through this
 * class.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETClassStudent implements Serializable {
    private String userId;
    private String fullName;
    private String studentId;
    private String studentName;

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
