/*
 * Serializable label with an id, a name and an int type code.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseLabel implements Serializable {

    public String labelId;
    public String labelName;
    public int labelType;
}
