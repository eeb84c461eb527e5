package com.taltalio.commonsdk.appUpdate;

import java.io.File;

/**
 * 下载过程回调
 */
public interface OnDownLoadListener {
    void onStart();

    void onProgress(long readByte, long totalByte);

    void onFinish(File file);

    void onError();
}
