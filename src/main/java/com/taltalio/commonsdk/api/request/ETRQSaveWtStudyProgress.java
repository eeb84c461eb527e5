package com.taltalio.commonsdk.api.request;

/**
 * Holds the same progress fields as ETRQSaveStudyProgress but without catalogId.
 */
public class ETRQSaveWtStudyProgress extends ETRQCommonCourse {
    public long timeDuration;  //学习时长
    public String resourceId;  //资源
    public int videoProgress;  //视频时间
    public int videoDuration;  //视频总时长
    public int isFinish;  // 视频是否完成
    public int studyTimeDuration;  // 实际学习时长
    public int isNormalPlay; //视频是否正常播放
}
