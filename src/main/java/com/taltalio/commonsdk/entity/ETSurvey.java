/*
 * Serializable survey record of five public strings, each null until assigned.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETSurvey implements Serializable {
    public String questionLibId;
    public String classId;
    public String name;
    public String planName;
    public String createTime;
}
