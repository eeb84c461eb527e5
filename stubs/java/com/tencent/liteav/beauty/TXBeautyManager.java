// Stand-in for Tencent TRTC SDK (com.tencent.liteav.beauty), written from this app's calls: beauty filter
// settings, kept only (no camera image is processed).
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private int beautyStyle;
    private float beautyLevel;

    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }
}
