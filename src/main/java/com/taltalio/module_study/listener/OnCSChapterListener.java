/*
 * Supplies a default chapter id as a string on request.
 */
package com.taltalio.module_study.listener;

public interface OnCSChapterListener {

    /**
     * 获取默认的章ID
     */
    String getDefaultChapterId();
}
