/*
 * Serializable pair of public ints: a finish flag and a study duration.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETPushStudyProgressByDoc implements Serializable {
    public int isFinish;
    public int studyTimeDuration;
}
