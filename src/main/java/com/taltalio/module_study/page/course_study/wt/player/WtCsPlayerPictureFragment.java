/*
 * Supplies the image location for the player's picture view.
 */
package com.taltalio.module_study.page.course_study.wt.player;

import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerPictureFragment;

/**
 * 图片播放
 */
public class WtCsPlayerPictureFragment extends CsPlayerPictureFragment {

    @Override
    protected String getPictureUrl() {
        // Returns the result of getResourceFinalIdByTransStatus for transStatus, fileId and
        // transId as it is. No DGJUrlUtils step is applied, unlike in the video fragment.
        return ZJYCommonUtils.getResourceFinalIdByTransStatus(
                getCurrentPlayResourceInfo().childCatalog.transStatus,
                getCurrentPlayResourceInfo().childCatalog.fileId,
                getCurrentPlayResourceInfo().childCatalog.transId);
    }
}
