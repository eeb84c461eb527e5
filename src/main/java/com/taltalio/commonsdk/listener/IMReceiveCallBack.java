package com.taltalio.commonsdk.listener;

import com.tencent.imsdk.v2.V2TIMUserInfo;

/**
 * Called with a received message, the sender's profile from the Tencent IM SDK and the
 * conversation id.
 */
public interface IMReceiveCallBack {
    void receiveMessage(String message, V2TIMUserInfo senderProfile,String convId);
}
