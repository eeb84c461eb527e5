/*
 * Extends ETCourse with a cover file id and suffix, a class id, and progress kept as text.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETTrainingCourse extends ETCourse implements Serializable
{
    public String coverFileId;
    public String coverSuffix;
    public String courseProgress;
    public String classId;
}
