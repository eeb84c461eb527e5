/*
 * Gives the base video player the media address and start position of the current resource,
 * choosing the transcoded or the source id by transcoding status.
 */
package com.taltalio.module_study.page.course_study.px.player;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerVideoFragment;

public class PxCsPlayerVideoFragment extends CsPlayerVideoFragment {

    @Override
    protected String videoUrl() {
        return DGJUrlUtils.parseMediaUrl(ZJYCommonUtils.getResourceFinalIdByTransStatus(getCurrentPlayResourceInfo().childCatalog.transStatus,getCurrentPlayResourceInfo().childCatalog.fileId,getCurrentPlayResourceInfo().childCatalog.transFileId));
    }

    @Override
    protected int startPlayProgress() {
        // videoProgress is returned as is; its unit is whatever the base player expects for a
        // start position.
        return getCurrentPlayResourceInfo().childCatalog.videoProgress;
    }


}
