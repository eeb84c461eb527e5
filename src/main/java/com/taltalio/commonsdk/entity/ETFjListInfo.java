/*
 * Serializable attachment entry and the element type of ETCriclePicList's fjList. fileName is the
 * only field that can be both set and read. mediaType, fjType and tipOffImageId have setters but
 * no getters, so Java code cannot read them back from this class.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETFjListInfo implements Serializable {
    private String fileName;
    private String mediaType;
    private String fjType;
    private String tipOffImageId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setFjType(String fjType) {
        this.fjType = fjType;
    }

    public void setTipOffImageId(String tipOffImageId) {
        this.tipOffImageId = tipOffImageId;
    }
}
