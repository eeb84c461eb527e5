/*
 * Serializable student record with public fields for identity, class, phone, portrait, and
 * per-task results such as push time, score, status and review counts.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtStudent implements Serializable {
    public String userId;
    public String classId;
    public String fullName;
    public String telNum;
    public String className;
    public String portraitId;
    public int isSelected;
    public String stuName;
    public String stuImage;
    public String pushTime;
    public String score;
    public int status;
    public int reviewCount;
    public int totalCount;
}
