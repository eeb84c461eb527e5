/*
 * Serializable student record. studentId is private and read-only, while the name, portrait id and
 * rush answer time are public and writable.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETStudentInfo implements Serializable {
    private String studentId;
    public String studentName;
    public String portraitId;
    public String rushAnswerTime;

    public String getStudentId() {
        return studentId;
    }
}
