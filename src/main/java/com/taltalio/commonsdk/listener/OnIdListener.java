package com.taltalio.commonsdk.listener;

import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

/**
 * 获取当前使用信息的回调接口
 */
public interface OnIdListener {

    /**
     * 获取当前选中的用户信息
     */
    ETCurrentIdInfo getCurrentIdInfo();
}
