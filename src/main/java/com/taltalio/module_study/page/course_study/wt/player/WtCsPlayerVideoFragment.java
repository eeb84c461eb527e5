/*
 * Supplies the media URL and the resume position for the player's video view.
 */
package com.taltalio.module_study.page.course_study.wt.player;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerVideoFragment;

/**
 * 视频播放
 */
public class WtCsPlayerVideoFragment extends CsPlayerVideoFragment {

    @Override
    protected String videoUrl() {
        // The transStatus, fileId and transId go to ZJYCommonUtils, and DGJUrlUtils.parseMediaUrl
        // turns that result into a playable URL.
        return DGJUrlUtils.parseMediaUrl(ZJYCommonUtils.getResourceFinalIdByTransStatus(
                getCurrentPlayResourceInfo().childCatalog.transStatus,
                getCurrentPlayResourceInfo().childCatalog.fileId,
                getCurrentPlayResourceInfo().childCatalog.transId));
    }

    @Override
    protected int startPlayProgress() {
        // Playback resumes at the catalog entry's stored studyProgressDuration.
        return getCurrentPlayResourceInfo().childCatalog.studyProgressDuration;
    }
}
