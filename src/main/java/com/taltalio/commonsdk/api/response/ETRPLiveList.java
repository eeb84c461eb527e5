/*
 * Live replay group made of one date string and the ETLive entries listed under it.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETLive;

import java.util.List;

/**
 * @ Description: 直播回放列表
 */
public class ETRPLiveList {

    public String dateTime;//      直播时间
    public List<ETLive> list; // 直播列表
}
