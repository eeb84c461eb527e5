/*
 * Holds one news item; images and labels arrive as lists of strings, while newsContentImg and
 * objImg are single strings.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETZx implements Serializable {

    public int newsType;
    public String id;
    public String newsTitle;
    public List<String> newsImg;
    public String newsAbstract;
    public String newsContent;
    public String articleSource;
    public String releaseTime;

    public String columnId;
    public String authorName;
    public String newsContentImg;
    public String newsContentFont;
    public List<String> newsLabel;
    public String objImg;

    /**
     * ETLabel is a separate nested type, and no field of ETZx refers to it.
     */
    public static class ETLabel {
        public String name;
        public int i;
    }
}
