package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程目录
 *
 */
public class ETBaseCourseCatalog implements Serializable{

//    catalogId	目录id
//    classId	班级id
//    parentId	是否有父节点
//    catalogName	课程目录名
//    resourceName	课程资源名
//    resourceId	课程资源ID
//    chapterId	课程章节ID
//    transId	转码id
//    recentlyLearned	最近学习
//    studyProgress	学习进度
//    studyProgressDuration	学习进度时长
    public String catalogId;
    public String classId;
    public String parentId;
    public String catalogName;
    public String resourceName;
    public String resourceId;
    public String chapterId;
    public String transId;
    public String transSuffix;
    public int transStatus;
    public String transFileId;
    public int courseType;
    public String startTime;
    public String endTime;
    public int isPlay;
    public int courseCategory;
    public String courseCategoryName;
    public int openSetting;
    public int recentlyLearned;
    public String openSettingName;
    public String catalogChapterName;
    /**
     * A boxed Float that may be null, unlike the int durations. Unboxing a null value into float
     * throws NullPointerException.
     */
    public Float studyProgress;
    /**
     * For example, 90 stands for 1 min 30 s.
     */
    public int studyProgressDuration;//单位秒
    public int videoProgress;//单位秒
    public int studyTotalDuration;//单位秒
    public String courseTypeName;
    public String chapterName;
    public String entryModeType;// 录屏类型 1 微课,2 画中画,3 单屏
    /**
     * The three nested catalog lists are null until assigned. An empty list and null are different
     * cases.
     */
    public List<ETCourseWtCatalog> children;
    public List<ETCourseChildCatalog> chapterVoList;//二级目录
    public List<ETCourseChildCatalog> contentsVoList;//三级目录--文件/文本
    public String richTitle;//文本标题
    public String richText;//文本内容
    public String chapterProgress;
    public int coursewareFormat;//课件格式,0网课，1富文本:/图片/文档/视频、2 录制
    public boolean effective;//课件是否完成,true完成,false未完成

    public String contentType;//目录类型
    public String contentTypeName;//目录类型名称

    public String fileId;//文件Id
    public String resourceSuffix;//后缀(视频,音频,文件        才有后缀)

    public String chapterResourceId;

    /**
     * Only this field has an explicit initializer, and it matches the default false.
     */
    public boolean isExpand=false;//是否展开

}
