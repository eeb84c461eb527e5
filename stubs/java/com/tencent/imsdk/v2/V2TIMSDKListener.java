// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: connection events, empty by default.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
