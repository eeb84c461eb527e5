/*
 * Plain mutable holder of public request fields, including a string list and a boolean selection
 * flag; it has no behavior.
 */
package com.taltalio.commonsdk.api.request;

import java.util.List;

public class ETRQAssCriSetup {

    public String assessmentId;
    public String standardPercentage;
    public String classId;
    public String courseId;
    public boolean selectAllFlag;
    public int assessmentType;
    public List<String> list;

}
