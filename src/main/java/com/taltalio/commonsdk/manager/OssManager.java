/*
 * Singleton, created on first getInstance, that stores the Alibaba Cloud OSS client passed to
 * setOss.
 */
package com.taltalio.commonsdk.manager;

import com.alibaba.sdk.android.oss.OSS;

/**
 * 持有阿里云OSS客户端
 */
public class OssManager {
    private static OssManager instance;
    private OSS oss;

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }
}
