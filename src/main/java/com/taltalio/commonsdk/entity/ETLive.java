/*
 * Serializable description of a live broadcast: status and start-type constants, task name,
 * description, image and times, viewing permission, estimated and actual durations, resources and
 * two lists of replays. Status codes run 0 to 5, and -1 is kept apart for "all". Replay is a
 * static serializable nested class so replays travel with the object; Status is a plain name and
 * code pair.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETLive implements Serializable {

    public String platform = ""; // B站直播不需要看课权限 详情要跳到对应的直播间

    public final static int LIVE_STATUS_UN_START = 0; //未开始
    public final static int LIVE_STATUS_ING = 1; //进行中
    public final static int LIVE_STATUS_END = 2; //结束
    public final static int LIVE_STATUS_FORCED_END = 3; //强制结束
    public final static int LIVE_STATUS_PROHIBIT = 4; //禁止
    public final static int LIVE_STATUS_FREEZE = 5; //锁定
    /**
     * -1 lies outside the 0 to 5 range that taskStatus takes, so it never describes a single live.
     */
    public final static int LIVE_STATUS_ALL = -1; //全部

    public static final int LIVE_START_TYPE_LJ = 1; //链接开始直播
    public static final int LIVE_START_TYPE_DS = 2; //定时开始直播


    /**
     * liveLecturer : 直播详情主题
     */

    /**
     * 0未开始，1进行中，2结束，3强制结束(冻结)，4禁止，5锁定
     *
     * 直播相关
     */
    public int taskStatus;
    //防重复布置
    public String createUserId;

    public int signUpNum;
    public int liveCoverage;
    /**
     * 关键字备注
     */
    public String taskDesc;
    public String taskImg;
    public String taskName;
    public List<String> studentIdList;//推送直播学生id
    public int enrollNum;
    public int openType;//观看权限 1公开，2，报名，3邀请 ，4外链
    public String mediaType;  //直播类型（视频直播类型：1：手机拍摄，2：摄像头传送）
    public String liveIntroduction;//直播介绍
    public String liveStartTime; //开始时间
    public String liveEndTime; //结束时间
    public String id;
    //直播创建人
    public String liveInitiator;
    public String date;
    /**
     * Defaults to LIVE_START_TYPE_LJ (1), so an object built without a start type counts as a link
     * start.
     */
    public int startType = LIVE_START_TYPE_LJ;
    public String estimateStartTime;
    public boolean isLiveAgreement = false;
    /**
     * Two replay lists of the same type sit side by side; each is filled on its own and either may
     * be null.
     */
    public List<Replay> liveDetailPlaybackVoList;
    public List<Replay> playbackList;
    public String liveLecturer;
    public boolean isEdit = false;
    public String estimateDurationToString;
    /**
     * Estimated duration is stored as an int, as preformatted text and as separate hour and minute
     * fields; nothing here keeps them consistent.
     */
    public int estimateDuration;
    public String durationToString;
    //预估直播时长（小时）
    public int estimatedDurationHour;
    //预估直播时长(分钟)
    public int estimatedDurationMinute;
    //直播资源列表
    public List<ETResources> liveResourceList;

    /**
     * Pairs a display name with a status code such as LIVE_STATUS_ALL; unlike Replay it is not
     * Serializable.
     */
    public static class Status {
        public int status;

        public String name;

        public Status(String name, int status) {
            this.name = name;
            this.status = status;
        }

        public Status() {
        }
    }

    /**
     * Must stay Serializable because ETLive is Serializable and holds lists of Replay; a
     * non-serializable element would make Java serialization of the whole object fail.
     */
    public static class Replay implements Serializable {

        public String id;
        public String videoDuration;
        public String videoUrl;
        public String videoTitle;
        public String fileId;
        public int videoStatus;
        public String createTime;
        public String durationToString;
        //暂停时间
        public String suspendTime;
        //视频是否被学员看过1已看过，0没看过
        public int isStudentLook;
    }

    /**
     * Defaults to false.
     */
    public boolean isHeader = false;


}
