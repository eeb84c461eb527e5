package com.taltalio.commonsdk.entity;

import java.util.List;

/**
 * Description:课程资料
 */
public class ETCourseMaterial {

    /**
     * Type codes are Strings matched against dataType. The last two are text values, not digits,
     * so compare with equals rather than parsing a number.
     */
    public final static String TYPE_WENDANG = "1";

    public final static String TYPE_SHIPIN = "2";

    public final static String TYPE_YINPIN = "3";

    public final static String TYPE_TUPIAN = "4";

    public final static String TYPE_SHIXUN = "实训";

    public final static String TYPE_SHICAO = "实操";

    //无效类型
    public final static String TYPE_NO = "-1";
    public String id; //资源ID
    public String fileName; //文件名称
    public String fileId; //文件ID
    public String transId;
    public int transStatus; //转码状态
    public int dataSetUp; //文档设置 ： 0-否； 1-是。； 支持课程模板
    public String dataType; //文件格式类型 "1": 文档 "2": 视频 "3": 音频 "4": 图片 "实训",  "实操"
    public String resourceSize; //资源大小
    public String resourceSuffix; //资源后缀 pdf，doc等等
    public String transSuffix; //如果转码了，不为null
    public String createTime; //创建时间  xx-xx-xx
    public List<String> labelName; //标签名称列表
    public int dataSee; //文档能否查看 0-否；1-是 。支持课程模板
    public String peopleNum;

}
