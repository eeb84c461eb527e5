/*
 * Serializable course card: name, cover and portrait ids, ownership and title names, chapter count
 * and credit text.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETZykCourse implements Serializable {
    public String courseName;
    public String coverFileId;
    public String portraitId;
    public String courseAscriptionName;
    public String titleName;
    public int chapterNum;
    public String credit;
}
