/*
 * Mutable serializable record for one discussion file: an id, a name, an int file type, a size and
 * a suffix as strings, and an int transStatus. Each getter and setter is plain, with no checks, so
 * nulls and any int are stored as given. A new instance starts with null strings and zero ints.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETDiscussFileQueryQo implements Serializable {
    private String fileId;
    private String fileName;
    private int fileType;
    /**
     * The size is text, so any arithmetic or sorting must parse it and must handle null or
     * non-numeric values.
     */
    private String resourceSize;
    private String resourceSuffix;
    private int transStatus;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(String resourceSize) {
        this.resourceSize = resourceSize;
    }

    public String getResourceSuffix() {
        return resourceSuffix;
    }

    public void setResourceSuffix(String resourceSuffix) {
        this.resourceSuffix = resourceSuffix;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(int transStatus) {
        this.transStatus = transStatus;
    }
}
