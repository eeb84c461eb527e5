/*
 * Supplies the audio player with its media URL, built from the current play resource's transcoding
 * status, file id and transcoded id.
 */
package com.taltalio.module_study.page.course_study.single.player;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerAudioFragment;

public class SgPlayerAudioFragment extends CsPlayerAudioFragment {

    @Override
    protected String videoUrl() {
        // The id chosen by ZJYCommonUtils from those three fields is passed through
        // DGJUrlUtils.parseMediaUrl before being returned.
        return DGJUrlUtils.parseMediaUrl(ZJYCommonUtils.
                getResourceFinalIdByTransStatus(getCurrentPlayResourceInfo().transStatus,
                        getCurrentPlayResourceInfo().fileId,
                        getCurrentPlayResourceInfo().transId));
    }
}
