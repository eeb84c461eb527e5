// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: the sender of a one-to-one message.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "V2TIMUserInfo{userID=" + userID + "}";
    }
}
