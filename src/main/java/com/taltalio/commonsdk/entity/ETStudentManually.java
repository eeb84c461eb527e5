/*
 * Read-only serializable record of a user id and two int existence flags, classExist and
 * userCenterExist, each 0 until filled.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETStudentManually implements Serializable {
    private String userId;
    private int classExist;
    private int userCenterExist;

    public String getUserId() {
        return userId;
    }

    public int getClassExist() {
        return classExist;
    }

    public int getUserCenterExist() {
        return userCenterExist;
    }
}
