package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETDiscussStudentList implements Serializable {

    public String browseNum;//浏览数
    public String createName;//发布者
    public String createTime;//创建时间
    public String createUserId;//创建人id
    public String discussNumber;//回复数
    public String id;//id
    public String publisherImg;//作者头像
    public String showTime;//上次显示时间
    public String title;//标题
    public String topping;//是否置顶
    /**
     * Flags are Strings, so test with "1".equals(flag); == compares references.
     */
    public String flag;//是否可编辑（0不可以  1可以）
    public String identity;//创建者角色  (1学生 2教师 3管理员)
    public String editFlag;
    public String repliesNumber;//回复数
    public String fabulousStatus;//点赞状态(1是点赞 0是取消点赞)
    public String fabulousNumber;//点赞数
    public String content;//讨论内容
    public List<DiscussFileQueryVoBean> discussFileQueryVo;//讨论附件
    /**
     * Word limits are text, so compare them after Integer.parseInt, since "100".compareTo("50") is
     * negative.
     */
    public String maxWordNumber;//上限字数
    public String minWordNumber;//下限字数


    /**
     * Not Serializable, so Java serialization of the outer object needs this list null or empty.
     */
    public static class DiscussFileQueryVoBean {

        public String createTime;
        public String fileName;//附件文件名称
        public String fileType;//附件文件类型
        public String id;
        public String resourceSize;//附件文件大小
        public String resourceSuffix;//附件文件后缀
    }
}
