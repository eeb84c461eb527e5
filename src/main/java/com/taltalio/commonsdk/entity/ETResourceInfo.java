/*
 * Serializable bundle for showing one resource: course and chapter ids, file and transcode ids and
 * suffixes, file and base URLs, optional HTML content, and a title for when transcoding failed.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETResourceInfo implements Serializable {
    public boolean unTransIsAddDocName;
    //文档名称(用于阅读页面若转码失败，需要单独添加title)
    public String title;
    //课程ID
    public String courseId;
    //章节ID
    public String chapterId;
    //资源ID
    public String resourceId;
    //html详情
    public String htmlContent;
    //转码ID
    public String transId;
    public String transSuffix;
    //文件地址
    public String url;
    //基础地址
    public String baseUrl;
    //转码状态
    public int transStatus = -1;
    //文件后缀
    public String resourceSuffix;
    public String fileId;
}
