package com.taltalio.commonsdk.listener;

import java.util.Date;

/**
 * 直播列表的筛选条件的回调
 */
public interface OnZbListConditionListener {

    /**
     * 筛选条件回调
     *
     * @param liveStatus    直播状态
     * @param liveStartDate 直播开始时间
     * @param liveEndDate   直播结束时间
     */
    void updateFilterCondition(int liveStatus, Date liveStartDate, Date liveEndDate);

    /**
     * 获取直播的状态
     */
    int getLiveStatus();

    /**
     * 获取直播的开始时间
     */
    Date getLiveStartDate();

    /**
     * 获取直播的结束时间
     */
    Date getLiveEndDate();
}
