// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: result of login/logout.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
