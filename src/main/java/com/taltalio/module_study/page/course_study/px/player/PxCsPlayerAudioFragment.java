/*
 * Gives the base audio player the media address and start position of the resource that is playing
 * now. The address is resolved from its transcoding status and file ids.
 */
package com.taltalio.module_study.page.course_study.px.player;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerAudioFragment;

public class PxCsPlayerAudioFragment extends CsPlayerAudioFragment {

    @Override
    protected String videoUrl() {
        // The getter is called three times, so all three ids come from the same current record
        // only while it stays unchanged.
        return DGJUrlUtils.parseMediaUrl(ZJYCommonUtils.getResourceFinalIdByTransStatus(getCurrentPlayResourceInfo().childCatalog.transStatus,getCurrentPlayResourceInfo().childCatalog.fileId,getCurrentPlayResourceInfo().childCatalog.transFileId));
    }

    @Override
    protected int startPlayProgress() {
        return getCurrentPlayResourceInfo().childCatalog.videoProgress;
    }
}
