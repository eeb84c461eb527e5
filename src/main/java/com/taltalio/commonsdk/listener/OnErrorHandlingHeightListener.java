package com.taltalio.commonsdk.listener;

/**
 * 获取Activity的高度
 */
public interface OnErrorHandlingHeightListener {

    /**
     * 通过高度判断是否错误处理页面
     *
     * @return 高度
     */
    int getErrorHandlingHeight();
}
