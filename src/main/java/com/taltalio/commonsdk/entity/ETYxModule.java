/*
 * Holds one content module and its entries: the module's own details sit in public fields, and its
 * entries come as two lists of the nested Content type. The string constants give the codes a type
 * may hold, plus a set of tag codes. Nothing in this class compares, fills or checks any field.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETYxModule extends ETSort {

    /**
     * 更多type :0本校应用 1校外扩展 新闻type：2 日历type：3 校园风采type 6 公告type 8 链接type 7
     */
    public static final String APP_INS = "0";
    public static final String APP_EXT = "1";
    /**
     * TYPE_STUDENT and TYPE_TEACHER reuse "0" and "1", the same values as APP_INS and APP_EXT, so
     * a type string alone does not say which pair was meant. Every code is a String, so compare
     * with equals, not ==.
     */
    public static final String TYPE_STUDENT = "0";
    public static final String TYPE_TEACHER = "1";
    public static final String TYPE_NEWS = "2";
    public static final String TYPE_SCHOOL_CALENDAR = "3";
    public static final String TYPE_COMMON = "4";
    public static final String TYPE_RESOURCES_DOWNLOAD = "5";
    public static final String TYPE_CAMPUS_STYLE = "6";
    public static final String TYPE_LINKS = "7";
    public static final String TYPE_BULLETIN = "8";
    /**
     * Eight tag codes, each a distinct two-letter String.
     */
    public static final String INS_TAG_AB = "AB";
    public static final String INS_TAG_SP = "SP";
    public static final String INS_TAG_AT = "AT";
    public static final String INS_TAG_JW = "JW";
    public static final String INS_TAG_TS = "TS";
    public static final String INS_TAG_OC = "OC";
    public static final String INS_TAG_NC = "NC";
    public static final String INS_TAG_CS = "CS";

    public int style;
    public String type;
    public int serialNumber;
    public String id;
    public String title;
    public String schoolId;
    public String createUserId;
    public String createUserName;
    public String catalogId;
    public String updateTime;
    public String catalogName;
    public int isDelete;
    public int status;
    public String intro;
    public String imgUrl;
    /**
     * Both lists hold Content entries and stay null until assigned, so check them before
     * iterating.
     */
    public List<Content> applications;
    public List<Content> data;

    /**
     * One module entry, carrying fields for several kinds of entry at once: application name and
     * icon, news title and body, notice content and more. Nothing requires any of them to be set,
     * so unset Strings read as null and unset ints as 0.
     */
    public static class Content {
        public String createTime;
        public String updateTime;
        public String id;
        public String applicationName;
        public String applicationType;
        public String icon;
        public String iconName;
        public String iconUrl;
        public String sourceUrl;
        public String source;
        public String schoolId;
        public String createUserId;
        public String createUserName;
        public String fangwen;
        public int isDelete;
        public int status;
        public String authorId;
        public String authorName;
        public String newsTitle;
        public String newsImg;
        public String newsContentImg;
        public String newsAbstract;
        public String newsContent;
        public String publishTime;
        public String releaseTime;
        public String time;
        /**
         * visitCount is a String, so summing or sorting by count needs parsing first.
         */
        public String visitCount;
        public String introduce;
        public String skipUrl;
        public String title;
        public String tag;
        public int isTop;
        public String topTime;
        public String mediaType;

        public String imgUrl;
        public String description;
        public int imgType;
        public String portraitUrl;

        public String name;
        public String noticeContent;
        public String businessFlag;
        public String desc;
        public String author;
    }
}
