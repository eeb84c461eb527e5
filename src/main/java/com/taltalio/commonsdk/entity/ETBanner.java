/*
 * Banner record with public fields, some loosely typed as Object. The only constructor takes a
 * fileId, so the class has no no-argument constructor.
 */
package com.taltalio.commonsdk.entity;

public class ETBanner {

    public String id;

    public String bannerUrl;
    public String pictureId;
    public Object introduction;
    public String createUserId;
    public Object serialNumber;

    public String thumbnail;
    /**
     * An int rather than a boolean, so callers compare it against a number.
     */
    public int isLink; // 是否链接
    public String link; // 链接
    public String interlinkage; // 关联资讯


    public String fileId;// 文件id
    public String title;// 标题
    public String createTime;// 更新时间

    public ETBanner(String fileId) {
        this.fileId = fileId;
    }
}
