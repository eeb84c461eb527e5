/*
 * Extends ETCourse with enrolment, statistics, content and organisation details for a course. It
 * also defines constants for three list sources and three course button states. Counts mix
 * Integer, which stays null when unset, with int, which reads 0.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtCourse extends ETCourse implements Serializable
{
    /**
     * SOURCE_ values 1 to 3 identify the list a course came from; they are plain ints tied to no
     * field in this class.
     */
    public static final int SOURCE_FIND_COURSE =1;
    public static final int SOURCE_MY_STUDY_COURSE =2;
    public static final int SOURCE_ZYK =3;
    /** 报名 */
    public static final int COURSE_STATUS_SIGN_UP =1;
    /** 开始学习 */
    public static final int COURSE_STATUS_START_STUDY =2;
    /** 继续学习 */
    public static final int COURSE_STATUS_CONTINUE_STUDY =3;
    /** 学员是否存在
     * true 存在，点击已报名，false 不存在，点击报名 */
    public boolean existOneself;
    /** 加入时间 */
    public String createTime;
    /**学习人数*/
    public Integer studyNumber;
    /**草稿 1 已发布 2 已下线-1*/
    public Integer courseCategory;
    /**
     * chapterNumber and classNumber are Integer and may be null, so unboxing them needs a null
     * check, while sectionNumber is int and reads 0 when unset.
     */
    public Integer chapterNumber;
    public int sectionNumber;
    public Integer classNumber;
    public String coverId;
    public String contentId;
    public String contentType;
    public String contentCoverId;
    public String contentName;
    public String classId;
    public String className;
    /**
     * progress is an int, while courseProgress holds progress as text.
     */
    public int progress;
    public String portraitId;
    /**0 正常 1.逾期 3.完结 4退班 5分组 6强制结束 9报名成功 10创建 11待开营 12 训中 13结营*/
    public int buttonStatus;


    public String mediaType;
    public String harvest;
    public String introduction;
    /**资源 1课程 4实操室 5云课程*/
    public String resourceSource;
    /**
     * resourceSource codes are stored as Strings, so compare them as text, for example "1", not as
     * ints.
     */
    public String resourceSourceId;
    public String id;
    public String summary;
    public int accumulateStudyNum;
    public int accumulateVisits;
    public String gradingScale;
    public String principalName;
    public String principalPortrait;
    public String responsibleName;
    public String enterpriseName;
    public String organizationName;
    public String applyCrowd;
    public String businessCourseId;
    public String coverFileId;
    public String coverSuffix;
    public String createPortraitId;
    public String createUserName;
    public String updateUserName;
    public String openTime;
    public String endTime;
    public int dataFileNumber;
    public int videoNumber;



    public int taskNumber;
    public String courseProgress;//班级--》课程进度





}
