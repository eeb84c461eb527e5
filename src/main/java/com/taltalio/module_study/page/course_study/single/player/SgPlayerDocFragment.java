/*
 * Supplies the document player with the current resource's cover and name, and decides how the
 * magnify action opens the document. After successful transcoding, ZJYCommonUtils works out the
 * real suffix and calls back to open either a web view or a doc view; otherwise the web view opens
 * directly. Each launch first attaches a catalog entry, copied from the resource, as the
 * resource's childCatalog.
 */
package com.taltalio.module_study.page.course_study.single.player;

import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.entity.ETBaseCourseCatalog;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerDocFragment;

public class SgPlayerDocFragment extends CsPlayerDocFragment {

    @Override
    protected String getCoverUrl() {
        // The cover field goes through DGJUrlUtils.parseImageUrl rather than being returned raw.
        return DGJUrlUtils.parseImageUrl(getCurrentPlayResourceInfo().cover);
    }

    @Override
    protected String getChapterName() {
        return getCurrentPlayResourceInfo().materialName;
    }

    @Override
    protected void onClickMagnifying() {
        // transStatus 1: transcoding finished
        if (getCurrentPlayResourceInfo().transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS) {
            // ETResourceInfo is built only to feed getFileSuffixByResourceInfo, carrying both the
            // original and transcoded suffixes and both ids; it is not kept afterwards.
            ETResourceInfo etResourceInfo = new ETResourceInfo();
            etResourceInfo.resourceSuffix = getCurrentPlayResourceInfo().fileSuffix;
            etResourceInfo.title = getCurrentPlayResourceInfo().materialName;
            etResourceInfo.transSuffix = getCurrentPlayResourceInfo().transSuffix;
            etResourceInfo.fileId = getCurrentPlayResourceInfo().fileId;
            etResourceInfo.transId = getCurrentPlayResourceInfo().transId;
            String realFileSuffix = ZJYCommonUtils.getFileSuffixByResourceInfo(etResourceInfo);
            // The two callbacks build the same catalog and differ only in the launcher: startWeb
            // calls actionStartWTCSWeb, startPdf calls actionStartWTCSDoc.
            ZJYCommonUtils.parseStartLogicByTransSuffix(getCurrentPlayResourceInfo(), realFileSuffix, new OnStartDocCallback<ETCSPlayResource>() {
                @Override
                public void startWeb(ETCSPlayResource t) {
                    // Fields come from the callback argument t, with materialName becoming
                    // resourceName and transId becoming transFileId.
                    ETBaseCourseCatalog etBaseCourseCatalog = new ETBaseCourseCatalog();
                    etBaseCourseCatalog.transStatus = t.transStatus;
                    etBaseCourseCatalog.resourceName = t.materialName;
                    etBaseCourseCatalog.fileId = t.fileId;
                    etBaseCourseCatalog.transFileId = t.transId;
                    etBaseCourseCatalog.transSuffix = t.transSuffix;
                    // SgPlayerDocFragment.this reaches the outer fragment from inside the
                    // anonymous callback; childCatalog is set first so the resource handed to
                    // StartManager already carries it.
                    SgPlayerDocFragment.this.getCurrentPlayResourceInfo().childCatalog = etBaseCourseCatalog;
                    StartManager.actionStartWTCSWeb(SgPlayerDocFragment.this.getCurrentPlayResourceInfo());
                }

                @Override
                public void startPdf(ETCSPlayResource t) {
                    ETBaseCourseCatalog etBaseCourseCatalog = new ETBaseCourseCatalog();
                    etBaseCourseCatalog.transStatus = t.transStatus;
                    etBaseCourseCatalog.resourceName = t.materialName;
                    etBaseCourseCatalog.fileId = t.fileId;
                    etBaseCourseCatalog.transFileId = t.transId;
                    etBaseCourseCatalog.transSuffix = t.transSuffix;
                    SgPlayerDocFragment.this.getCurrentPlayResourceInfo().childCatalog = etBaseCourseCatalog;
                    StartManager.actionStartWTCSDoc(SgPlayerDocFragment.this.getCurrentPlayResourceInfo());
                }
            });
        } else {
            // Any status other than success skips the suffix check and builds the catalog from the
            // current resource itself.
            ETBaseCourseCatalog etBaseCourseCatalog = new ETBaseCourseCatalog();
            etBaseCourseCatalog.transStatus = getCurrentPlayResourceInfo().transStatus;
            etBaseCourseCatalog.resourceName = getCurrentPlayResourceInfo().materialName;
            etBaseCourseCatalog.fileId = getCurrentPlayResourceInfo().fileId;
            etBaseCourseCatalog.transFileId = getCurrentPlayResourceInfo().transId;
            etBaseCourseCatalog.transSuffix = getCurrentPlayResourceInfo().transSuffix;
            getCurrentPlayResourceInfo().childCatalog = etBaseCourseCatalog;
            // This branch always opens the web view, whatever the file suffix.
            StartManager.actionStartWTCSWeb(getCurrentPlayResourceInfo());
        }
    }
}
