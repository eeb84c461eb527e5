/*
 * Gives the base picture player the image address of the current resource: the transcoded id or
 * the source id, picked by transcoding status, returned without the media or document URL parsing
 * the other players apply.
 */
package com.taltalio.module_study.page.course_study.px.player;

import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerPictureFragment;

public class PxCsPlayerPictureFragment extends CsPlayerPictureFragment {
    @Override
    protected String getPictureUrl() {
        return ZJYCommonUtils.getResourceFinalIdByTransStatus(getCurrentPlayResourceInfo().childCatalog.transStatus,getCurrentPlayResourceInfo().childCatalog.fileId,getCurrentPlayResourceInfo().childCatalog.transFileId);
    }
}
