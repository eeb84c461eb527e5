// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: SDK settings (log level).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
