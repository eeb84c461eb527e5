/*
 * Gives the picture player its image location: the id chosen by ZJYCommonUtils from the current
 * resource's status, file id and transcoded id, returned without any DGJUrlUtils parsing.
 */
package com.taltalio.module_study.page.course_study.single.player;

import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerPictureFragment;

public class SgPlayerPictureFragment extends CsPlayerPictureFragment {

    @Override
    protected String getPictureUrl() {
        return ZJYCommonUtils.getResourceFinalIdByTransStatus(getCurrentPlayResourceInfo().transStatus,
                getCurrentPlayResourceInfo().fileId,
                getCurrentPlayResourceInfo().transId);
    }
}
