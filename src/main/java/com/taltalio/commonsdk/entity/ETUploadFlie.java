/*
 * Read-only serializable upload result of nine strings: URL, fp name, media type, file name, size,
 * type, code, cover file and duration. Size and duration are text, so callers who need numbers
 * must parse them and handle null. There are no setters, so instances built in Java code hold
 * nulls.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETUploadFlie implements Serializable {
    private String url;
    private String fpName;
    private String mediaType;
    private String fileName;
    private String fileSize;
    private String fileType;
    private String code;
    private String coverFile;
    private String duration;

    public String getUrl() {
        return url;
    }

    public String getFpName() {
        return fpName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getCode() {
        return code;
    }

    public String getCoverFile() {
        return coverFile;
    }

    public String getDuration() {
        return duration;
    }
}
