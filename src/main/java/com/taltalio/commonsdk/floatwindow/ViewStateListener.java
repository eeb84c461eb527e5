package com.taltalio.commonsdk.floatwindow;

/**
 * view状态监听器
 */
public interface ViewStateListener {
    /**
     * Dismiss回调
     */
    void onDismiss();

    /**
     * 从桌面返回的回调
     */
    void onBackToDesktop();

    /**
     * 移动动画开始时的回调
     *
     * @param slideTag tag
     */
    void onMoveAnimStart(FloatSlideTag slideTag);

    /**
     * 移动动画结束时的回调
     *
     * @param slideTag tag
     */
    void onMoveAnimEnd(FloatSlideTag slideTag);

    /**
     * 更新位置坐标回调
     *
     * @param x    x坐标
     * @param y    y坐标
     * @param type 类型
     */
    void onPositionUpdate(int x, int y, int type);

    /**
     * 浮窗显示时的回调
     */
    void onShow();

    /**
     * 浮窗隐藏时的回调
     */
    void onHide();
}
