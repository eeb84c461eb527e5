package com.taltalio.commonsdk.floatwindow;

/**
 * 滑动方向
 */
public enum FloatSlideTag {
    /**
     * 保持不变
     */
    ORI,
    /**
     * 向左移动
     */
    LEFT,
    /**
     * 向右移动
     */
    RIGHT
}
