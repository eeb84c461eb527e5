package com.taltalio.commonsdk.listener;

import com.tencent.imsdk.v2.V2TIMUserInfo;

/**
 * Called with a received message's id, the sender's profile from the Tencent IM SDK and the
 * message text.
 */
public interface IMReceiveCallBack {
    void receiveMessage(String msgID, V2TIMUserInfo senderProfile,String text);
}
