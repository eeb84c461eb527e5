/*
 * Groups two nested data types and has no members of its own. ResourceCenter describes one library
 * resource: file and transcoding details, counts, author, labels, and two local flags for saved
 * and collected state. Status holds collect and mark flags for the current file.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETRes
{
    /**
     * Counts and sizes are Strings, while transStatus is an int using the 0/1/2 codes in its
     * comment. Neither nested type is Serializable.
     */
    public static class ResourceCenter
    {
        /*本地是否保存*/
        public boolean localSave;
        /*本地是否收藏*/
        public boolean localCollect;

        /*资源质量*/
        public String resourceScore;
        /*资源id*/
        public String resourceId;
        /*材料名称*/
        public String materialName;
        /*材料描述*/
        public String description;
        /*浏览量*/
        public String viewCount;
        /*文件id*/
        public String fileId;
        /*材料id*/
        public String materialId;
        /*资源来源*/
        public String resourceSource;
        /*文件大小*/
        public String fileSize;
        /*作者*/
        public String author;
        /*转码状态:0还没转码过,1转码失败,2转码成功*/
        public int transStatus;
        /*下载数*/
        public String downloadCount;
        /*转码id*/
        public String transId;
        /*转码后文件的后缀*/
        public String transSuffix;
        /*文件后缀*/
        public String fileSuffix;
        /*资源媒体类型DOC*/
        public String mediaType;

        public List<Label> labelList;

        /**
         * Id and name pair for one entry of labelList.
         */
        public static class Label
        {
            /*Id*/
            public String labelId;
            /*名称*/
            public String labelName;

        }
    }

    /**
     * Both flags read false until set.
     */
    public static class Status
    {
        /*当前文件是否收藏*/
        public boolean collect;
        /*当前文件是否标记成功*/
        public boolean mark;
    }
}
