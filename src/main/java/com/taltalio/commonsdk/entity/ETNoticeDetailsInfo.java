/*
 * Holds a system notice's detail: title, author, content, times, status codes, a link and a list
 * of attached media items.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

/**
 * @describe  系统通知详情实体类
 */

public class ETNoticeDetailsInfo {

    public String id;
    public String title;
    public String createTime;
    public String authorName;//发布人姓名
    public String noticeContent;//文本内容
    public String portraitUrl;//头像
    public String source;// 来源（收件箱，发件箱，回收站）(只有草稿箱用到)
    public String sourceUrl;// 显示界面 判断是修改系统通知还是APP通知
    /**
     * Null until set; each ListInfo entry is one attachment.
     */
    public List<ListInfo> list;

    /**
     * 0 草稿箱未重发，保存时是否推送修改时都是草稿箱   1已发布    2草稿箱重发状态
     */
    public String status;

    //0-未删除，1-已删除  0-未撤回，1-已撤回
    public String isTop;
    public String skipUrl;
    //发布时间
    public String publishTime;
    //发布人名称
    public String createUserName;

    //动态描述（链接的新闻内容）
    public String description;


    /**
     * One attached media item with its media type, URL, original file name and file path.
     */
    public static class ListInfo {
        public String mediaType;
        public String url;
        public String originFileName;
        //文件路径
        public String filePath;
    }
}
