/*
 * Serializable pair of a chapter id and chapter name.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

/**
 * @ Description: 题目管理中的知识点
 */
public class ETChapterList implements Serializable{

    public String chapterId;
    public String chapterName;
}
