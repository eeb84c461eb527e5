package com.taltalio.commonsdk.listener;

/**
 * 外贸课程目录的状态回调
 */
public interface OnWtCourseCatalogStatusListener {

    /**
     * 获取列表是否伸缩动画结束
     */
    boolean isExpandAnimFinish();

    /**
     * 设置列表伸缩效果结束
     */
    void setExpandAnimFinish(boolean expandAnimFinish);
}
