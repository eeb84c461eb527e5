// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: the sender of a group message.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "V2TIMGroupMemberInfo{userID=" + userID + "}";
    }
}
