/*
 * Describes one task in a training plan: type, status, module, progress, timing, location and
 * schedule fields, with constants for course origin, the eight task types and seven display
 * statuses.
 */
package com.taltalio.commonsdk.entity;

public class ETPlanTask {
    public String objectId;
    public String id;
    public String taskName;
    /**
     * Takes one of TASK_TYPE_ 1 to 8, the same numbering as the task types listed for
     * ETPlanModule.
     */
    public int taskType;
    public String taskId;
    public String moduleId;
    public String moduleName;

    /**
     * '任务状态：0-未完成，1-进行中，2-已完成
     */
    public int taskStatus;

    /**
     * 任务完成的时间
     */
    public String taskFinishTime;

    /**
     * 章节完成度
     */
    public String taskProgress = "0";

    /**
     * 任务结束时间
     */
    public String taskEndTime;

    public int surveyType;

    public int classHourNum;

    public String classHourName;

    public String courseOrigin;
    /**
     * courseOrigin is a String, so compare it with these constants using equals.
     */
    public final static String COURSE_ORIGIN_XIANSHANG = "1";
    public final static String COURSE_ORIGIN_XIANXIA = "2";
    public int isMust; //'是否必修 0-否，1-是';
    /**
     * sort is a String, so ordering by it is lexicographic: "10" comes before "9".
     */
    public String sort;

    public final static int TASK_TYPE_MOKUAI = 1;
    public final static int TASK_TYPE_KECHENG = 2;
    public final static int TASK_TYPE_DIAOYAN = 3;
    public final static int TASK_TYPE_ZUOYE = 4;
    public final static int TASK_TYPE_KAOSHI = 5;
    public final static int TASK_TYPE_QIANDAO = 6;
    public final static int TASK_TYPE_PINGJIA = 7;
    public final static int TASK_TYPE_TOUPIAO = 8;

    /**
     * These display codes 1 to 7 are a different scale from taskStatus's 0 to 2, so the two should
     * not be compared directly.
     */
    public final static int TASK_STATUS_YWCBJZ = 1;
    public final static int TASK_STATUS_YWCWJZ = 2;
    public final static int TASK_STATUS_WJS = 3;
    public final static int TASK_STATUS_JXZ = 4;
    public final static int TASK_STATUS_WWCJZ = 5;
    public final static int TASK_STATUS_JHJSWWC = 6;//禁闭状态
    public final static int TASK_STATUS_JHJSWJS = 7;//禁闭状态

    public String theme;

    public String provinceId; //省ID
    public String provinceName; //省名称
    public String cityId; //市ID
    public String cityName; //市名称
    public String areaId; //区ID
    public String areaName; //区名称
    public String detailAddress; //地址详情0-无，1-离线

    /**
     * Codes 0 to 4 select none, all day, morning, afternoon or evening; scheduleTime holds the
     * specific time text.
     */
    public int scheduleTimeType; //0-未选择，1-全天，2-上午，3-下午，4-晚上
    public String scheduleTime;  //具体时间

}
