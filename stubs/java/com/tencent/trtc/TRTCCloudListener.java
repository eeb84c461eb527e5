// Stand-in for Tencent TRTC SDK (com.tencent.trtc), written from this app's calls: the room event listener the
// app's TXZBUtil extends; it overrides no event, so none is declared.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
}
