/*
 * Shows a training-course document as a cover preview with its resource name. Tapping the magnify
 * control opens it full screen. Each value is read from the resource currently playing. A fully
 * transcoded document goes to the PDF or the web viewer, depending on the file suffix worked out
 * from its transcoding data. Any other status always opens the web viewer.
 */
package com.taltalio.module_study.page.course_study.px.player;

import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.entity.ETBaseCourseCatalog;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerDocFragment;

public class PxCsPlayerDocFragment extends CsPlayerDocFragment {


    @Override
    protected String getCoverUrl() {
        // The cover comes from the hosting id listener, not from the play record.
        return DGJUrlUtils.parseImageUrl(getOnIdListener().getCurrentIdInfo().cover);
    }

    @Override
    protected String getChapterName() {
        return getCurrentPlayResourceInfo().childCatalog.resourceName;
    }


    /**
     * Shorthand for the catalog entry of the current record. It is read again on every call, not
     * cached.
     */
    private ETBaseCourseCatalog getChildCatalogInfo(){
        return getCurrentPlayResourceInfo().childCatalog;
    }

    @Override
    protected void onClickMagnifying() {
        // Only a successful transcode has output worth checking by suffix. Every other status
        // falls through to the web viewer below.
        if (getChildCatalogInfo().transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS){
            // A throwaway resource record is built just so the shared suffix helper can read the
            // catalog's suffixes and ids.
            ETResourceInfo etResourceInfo = new ETResourceInfo();
            etResourceInfo.resourceSuffix = getChildCatalogInfo().resourceSuffix;
            etResourceInfo.title = getChildCatalogInfo().chapterName;
            etResourceInfo.transSuffix = getChildCatalogInfo().transSuffix;
            etResourceInfo.fileId = getChildCatalogInfo().fileId;
            etResourceInfo.transId = getChildCatalogInfo().transFileId;
            String fileSuffix = ZJYCommonUtils.getFileSuffixByResourceInfo(etResourceInfo);
            // The helper calls back either startWeb or startPdf. Both ignore the catalog they are
            // given and pass on the whole current play record instead.
            ZJYCommonUtils.parseStartLogicByTransSuffix(getChildCatalogInfo(), fileSuffix, new OnStartDocCallback<ETBaseCourseCatalog>() {
                @Override
                public void startWeb(ETBaseCourseCatalog url) {
                    StartManager.actionStartPXCSWeb(getCurrentPlayResourceInfo());
                }

                @Override
                public void startPdf(ETBaseCourseCatalog url) {
                    StartManager.actionStartPXCSDoc(getCurrentPlayResourceInfo());
                }
            });
        }else {
            // Still transcoding, failed or unknown: the web viewer is used whatever the suffix.
            StartManager.actionStartPXCSWeb(getCurrentPlayResourceInfo());
        }
    }




}
