// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: result of sending a message (the sent V2TIMMessage).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);

    void onProgress(int progress);
}
