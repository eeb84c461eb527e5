/*
 * Read-only serializable course material record. Its strings are the id, file id, resource name,
 * size and suffix, trans id and trans suffix; its ints are the download and look flags, look
 * count, resource format and trans status. There are no setters, so an instance built in Java code
 * keeps null strings and zero ints.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETPxCourseMaterial implements Serializable {
    private String id;
    private String fileId;
    private int isDownload;
    private int isLook;
    private int lookNum;
    private int resourceFormat;
    private String resourceName;
    /**
     * The size is text, not a number, so sorting or summing sizes needs parsing and must handle
     * null.
     */
    private String resourceSize;
    private String resourceSuffix;
    private String transId;
    private int transStatus;
    private String transSuffix;

    public String getId() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public int getIsLook() {
        return isLook;
    }

    public int getLookNum() {
        return lookNum;
    }

    public int getResourceFormat() {
        return resourceFormat;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public String getResourceSuffix() {
        return resourceSuffix;
    }

    public String getTransId() {
        return transId;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public String getTransSuffix() {
        return transSuffix;
    }
}
