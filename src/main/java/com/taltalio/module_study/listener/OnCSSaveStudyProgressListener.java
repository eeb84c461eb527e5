/*
 * Receives study-progress saves for an ETCSPlayResource. Video and audio saves carry chapter
 * index, page index, total pages and a long position, and document saves carry chapter and page.
 * The trace and picture saves carry only the resource. The old video and audio variants take the
 * same arguments as their current counterparts.
 */
package com.taltalio.module_study.listener;

import com.taltalio.commonsdk.entity.ETCSPlayResource;

public interface OnCSSaveStudyProgressListener {

    void saveStudyTrace(ETCSPlayResource playResourceInfo);

    void saveCurrentVideoProgress(int chapterIndex, int pageIndex, int totalPage, long progress, ETCSPlayResource playResourceInfo);

    void saveCurrentAudioProgress(int chapterIndex, int pageIndex, int totalPage, long progress, ETCSPlayResource playResourceInfo);

    void saveDocProgress(int chapterIndex, int pageIndex, ETCSPlayResource playResourceInfo);

    void savePictureProgress(ETCSPlayResource playResourceInfo);

    void saveOldVideoProgress(int chapterIndex, int pageIndex, int totalPage, long progress, ETCSPlayResource playResourceInfo);

    void saveOldAudioProgress(int chapterIndex, int pageIndex, int totalPage, long progress, ETCSPlayResource playResourceInfo);
}
