// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: a sent text message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    final String msgID;
    final String sender;
    final String userID;
    final String groupID;
    final String text;

    V2TIMMessage(String msgID, String sender, String userID, String groupID, String text) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.text = text;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID + ", groupID=" + groupID
                + ", text=" + text + "}";
    }
}
