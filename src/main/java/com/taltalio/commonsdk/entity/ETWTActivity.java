/*
 * Holds one class activity, such as a sign-in or rush-answer round: its type, status, timing,
 * sign-in and sign-out modes, and the student's results. All fields are private and reached
 * through getters and setters that store and return values as given, with no checks against the
 * code lists in the field comments. Timing mixes forms: begin, end and creation times are Strings,
 * while signTime is an int duration.
 */
package com.taltalio.commonsdk.entity;

public class ETWTActivity
{

    /*主键id*/
    private String id;
    /*活动类型:1.签到活动,2.摇摇签到,3.抢答活动*/
    private int activityType;
    /*活动状态 -1-已终止，0-未开始，1-进行中，2-已结束*/
    private int activityStatus;
    /*签到主题*/
    private String signTitle;
    /*签到组件根表的id*/
    private String signId;
    /*签到组件明细表id*/
    private String signDateId;
    /*班级id*/
    private String classId;
    /*课程Id*/
    private String courseId;
    /*签到描述*/
    private String signDesc;
    /*签到开始时间*/
    private String signBeginTime;
    /*签到有效时长*/
    private int signTime;
    /*签到终止限制时间*/
    private String signEndTime;
    /*创建时间*/
    private String createTime;
    /*是否为抢答*/
    private int isRushAnswer;
    /*签到方式:1.普通签到,2.定位签到,3.二维码签到*/
    private int signType;
    /*签到码签到方式 -1.二维码 -2.签到码*/
    private int signCodeType;
    /*签退方式:10.手动签退,20.定时签退*/
    private int signOutType;
    /*签到学生学生签到完成状况 -1 未签到 0 正常签到 1 早退 2 迟到 3请假 4 未做签到*/
    private int signResult;
    /*签退状态 -1 未签到 0 正常签到 1 早退 2 迟到 3请假 4 未做签到*/
    private int signOutResult;

    /*抢答问题:问题库主键id*/
    private String questionLibId;

    public String getQuestionLibId() {
        return questionLibId;
    }

    public void setQuestionLibId(String questionLibId) {
        this.questionLibId = questionLibId;
    }

    /**
     * signResult and signOutResult share one code list from -1 to 4. A new object reports 0, the
     * list's code for normal sign-in, before anything is set.
     */
    public int getSignResult()
    {
        return signResult;
    }

    public void setSignResult(int signResult)
    {
        this.signResult = signResult;
    }

    public int getSignOutResult()
    {
        return signOutResult;
    }

    public void setSignOutResult(int signOutResult)
    {
        this.signOutResult = signOutResult;
    }

    public int getSignType()
    {
        return signType;
    }

    public void setSignType(int signType)
    {
        this.signType = signType;
    }

    /**
     * signOutType codes are 10 and 20, so the int default 0 matches neither.
     */
    public int getSignOutType()
    {
        return signOutType;
    }

    public void setSignOutType(int signOutType)
    {
        this.signOutType = signOutType;
    }

    /**
     * A freshly created object reports 0 here, which is none of the listed codes -1 and -2.
     */
    public int getSignCodeType()
    {
        return signCodeType;
    }

    public void setSignCodeType(int signCodeType)
    {
        this.signCodeType = signCodeType;
    }

    public String getSignId()
    {
        return signId;
    }

    public void setSignId(String signId)
    {
        this.signId = signId;
    }

    /**
     * The getter and setter names use DataId, but the backing field is signDateId; code that
     * matches by field name must use signDateId.
     */
    public String getDataId()
    {
        return signDateId;
    }

    public void setDataId(String signDateId)
    {
        this.signDateId = signDateId;
    }

    public String getClassId()
    {
        return classId;
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public String getCourseId()
    {
        return courseId;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    /**
     * Kept as an int flag, separate from activityType, whose code 3 also denotes rush answer.
     */
    public int getIsRushAnswer()
    {
        return isRushAnswer;
    }

    public void setIsRushAnswer(int isRushAnswer)
    {
        this.isRushAnswer = isRushAnswer;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Returns the stored code unchanged; values outside -1 to 2 pass through setActivityStatus
     * without complaint.
     */
    public int getActivityStatus()
    {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus)
    {
        this.activityStatus = activityStatus;
    }

    public String getSignTitle()
    {
        return signTitle;
    }

    public void setSignTitle(String signTitle)
    {
        this.signTitle = signTitle;
    }

    public String getSignDesc()
    {
        return signDesc;
    }

    public void setSignDesc(String signDesc)
    {
        this.signDesc = signDesc;
    }

    public String getSignBeginTime()
    {
        return signBeginTime;
    }

    public void setSignBeginTime(String signBeginTime)
    {
        this.signBeginTime = signBeginTime;
    }

    /**
     * The valid duration is an int whose unit is not fixed in this class; the end limit is held
     * separately as text in signEndTime.
     */
    public int getSignTime()
    {
        return signTime;
    }

    public void setSignTime(int signTime)
    {
        this.signTime = signTime;
    }

    public String getSignEndTime()
    {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime)
    {
        this.signEndTime = signEndTime;
    }

    public int getActivityType()
    {
        return activityType;
    }

    public void setActivityType(int activityType)
    {
        this.activityType = activityType;
    }
}
