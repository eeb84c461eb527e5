package com.taltalio.commonsdk.entity;

/**
 * Every field is a string, publishTime included, so any date handling must parse it.
 */
public class ETTrainingSystem {
    public String id; //主键id
    public String title; //标题
    public String publishTime; //发布时间
    public String authorName; //发布人
}
