/*
 * Serializable record for one resource: file and transcode identifiers, format, annex details,
 * counts, read state, and per-bitrate video data in the nested ETTranscodeFileId. It implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter can ask each item
 * for its view type. getItemType gives the same answer for every instance. Both toString methods
 * build readable field dumps.
 */
package com.taltalio.commonsdk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Transcoding state appears twice: transStatus, and type with its -1 to 2 codes. Format appears
 * both as resourceFormat codes 0 to 3 and as suffix strings.
 */
public class ETResources implements Serializable, MultiItemEntity {
    //文件id
    public String fileId;
    //id
    public String id;
    //查看量
    public int lookNum;
    //资源格式 0=文档 1=视频,2=音频，3=H5
    public int resourceFormat;
    //资源id
    public String resourceId;
    //资源名称
    public String resourceName;
    //资源格式=视频，查看对应码率的数据
    public ETTranscodeFileId transcodeFileIdVo;
    //资源附件名称
    public String annexName;
    //资源附件内容
    public String annexContent;
    //资源附件后缀
    public String annexSuffix;
    //资源附件大小
    public String annexSize;
    //资源附件类型 0=文件 1=链接
    public int annexType;
    //创建时间
    public String createTime;
    //资源附件名称
    public String fileName;
    //转码视频的fileId 只有视频文件会走这个字段
    public String ossTranscodeAfterFileId;
    //资源大小
    public String size;
    //资源格式
    public String suffix;
    //转码状态
    public int transStatus;
    //转码类型 0：未转码，1：转码中，2：转码成功，-1：转码失败
    public int type;

    //未转码的视频，这个字段有值
    public String transSuffix;
    //未转码的视频，这个字段有值
    public String transId;
    //对象id
    public String objectId;
    //1为学生已读 2为老师未读
    public int isStudentLook;
    //应用程序文件大小
    public double resourceSize;
    /**
     * transSize and resourceSize are doubles, while size and annexSize are Strings, so comparing
     * the two forms needs conversion.
     */
    public double transSize;
    public String resourceSuffix;
    public String uploadTime;
    public String transCodeFileSuffix;
    public String transMediaType;
    /**
     * Concatenates the fields from fileId through transId, wrapping String values in single
     * quotes; null values print as null. transcodeFileIdVo is rendered through its own toString,
     * or as null when absent. Fields declared after transId, such as objectId and resourceSize, do
     * not appear.
     */
    @Override
    public String toString() {
        return "ETResources{" +
                "fileId='" + fileId + '\'' +
                ", id='" + id + '\'' +
                ", lookNum=" + lookNum +
                ", resourceFormat=" + resourceFormat +
                ", resourceId='" + resourceId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", transcodeFileIdVo=" + transcodeFileIdVo +
                ", annexName='" + annexName + '\'' +
                ", annexContent='" + annexContent + '\'' +
                ", annexSuffix='" + annexSuffix + '\'' +
                ", annexSize='" + annexSize + '\'' +
                ", annexType=" + annexType +
                ", createTime='" + createTime + '\'' +
                ", fileName='" + fileName + '\'' +
                ", ossTranscodeAfterFileId='" + ossTranscodeAfterFileId + '\'' +
                ", size='" + size + '\'' +
                ", suffix='" + suffix + '\'' +
                ", transStatus=" + transStatus +
                ", type=" + type +
                ", transSuffix='" + transSuffix + '\'' +
                ", transId='" + transId + '\'' +
                '}';
    }

    /*1-R图片*/
    public final static int IMG = 1;
    /*2-添加按钮*/
    public final static int IMG_ADD = 2;

    /**
     * Returns IMG (1) for every instance regardless of resourceFormat, so an adapter keyed on item
     * type lays out each resource as an image entry; IMG_ADD (2) is never produced here.
     */
    @Override
    public int getItemType() {
        return IMG;
    }

    /*转码后的文件信息*/
    public static class ETTranscodeFileId  implements Serializable
    {
        //转码后的文件的时长
        public int duration;
        //转码后的文件的媒体类型
        public String resourceContent;
        //转码后返回的文件名称
        public String resourceName;
        //转码后的文件id
        public String transFileId;
        //转码后的文件的后缀
        public String transFileSuffix;
        //转码后的文件的类型
        public int transFileType;
        //转码后的文件的转码状态
        public int transStatus;

        /**
         * Dumps all seven fields of the transcoded file in declaration order, quoting the String
         * ones.
         */
        @Override
        public String toString() {
            return "ETTranscodeFileId{" +
                    "duration=" + duration +
                    ", resourceContent='" + resourceContent + '\'' +
                    ", resourceName='" + resourceName + '\'' +
                    ", transFileId='" + transFileId + '\'' +
                    ", transFileSuffix='" + transFileSuffix + '\'' +
                    ", transFileType=" + transFileType +
                    ", transStatus=" + transStatus +
                    '}';
        }
    }
}
