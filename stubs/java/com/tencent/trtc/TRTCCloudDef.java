// Stand-in for Tencent TRTC SDK (com.tencent.trtc), written from this app's calls: room parameters (the app only
// declares a field of this type).
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCParams {
    }
}
