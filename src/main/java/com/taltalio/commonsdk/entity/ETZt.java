/*
 * Holds a special topic and its columns, where each column (ETLm) keeps its own list of ETZx news
 * items, giving a three-level tree.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETZt implements Serializable {

    public String id;
    public String platform;
    public String specialName;
    public String specialImg;
    public String specialDesc;
    public String createTime;
    public List<ETLm> suColumnVoList;

    public static class ETLm implements Serializable {
        public String specialName;
        public String specialDesc;
        public List<ETZx> newsForSubColumnVos;
    }
}
