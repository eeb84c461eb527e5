/*
 * Shows a document-type resource inside the course player and opens it full screen when the
 * magnifier is tapped. Every accessor reads the child catalog of getCurrentPlayResourceInfo(), so
 * each one follows whichever resource is playing at call time. Category 1 entries pass a
 * transfer-status check and a suffix lookup that pick the web or PDF screen; category 12 entries
 * open the HTML screen.
 */
package com.taltalio.module_study.page.course_study.wt.player;

import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.entity.ETBaseCourseCatalog;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerDocFragment;

/**
 * 文档播放
 */
public class WtCsPlayerDocFragment extends CsPlayerDocFragment {

    @Override
    protected String getCoverUrl() {
        return DGJUrlUtils.parseImageUrl(getOnIdListener().getCurrentIdInfo().cover);
    }

    @Override
    protected String getChapterName() {
        // Category 12 entries keep their title in richTitle; every other category uses
        // resourceName.
        if (getCurrentPlayResourceInfo().childCatalog.courseCategory == 12) {
            return getCurrentPlayResourceInfo().childCatalog.richTitle;
        } else {
            return getCurrentPlayResourceInfo().childCatalog.resourceName;
        }
    }

    private ETBaseCourseCatalog getChildCatalogInfo() {
        return getCurrentPlayResourceInfo().childCatalog;
    }

    @Override
    protected void onClickMagnifying() {
        if (getCurrentPlayResourceInfo().childCatalog.courseCategory == 1) {
            // Only a successful transfer reaches the suffix lookup. Any other status opens the web
            // screen below.
            if (getChildCatalogInfo().transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS) {
                // This resource info is built only to hand the suffixes, title, file id and
                // transfer id to getFileSuffixByResourceInfo.
                ETResourceInfo info = new ETResourceInfo();
                info.resourceSuffix = getChildCatalogInfo().resourceSuffix;
                info.title = getChildCatalogInfo().resourceName;
                info.transSuffix = getChildCatalogInfo().transSuffix;
                info.fileId = getChildCatalogInfo().fileId;
                info.transId = getChildCatalogInfo().transId;
                String suffix = ZJYCommonUtils.getFileSuffixByResourceInfo(info);
                // Both callbacks ignore their argument and pass the current play resource, so the
                // screen opened depends only on which callback parseStartLogicByTransSuffix
                // invokes.
                ZJYCommonUtils.parseStartLogicByTransSuffix(getChildCatalogInfo(), suffix, new OnStartDocCallback<ETBaseCourseCatalog>() {
                    @Override
                    public void startWeb(ETBaseCourseCatalog resourceInfo) {
                        StartManager.actionStartWTCSWeb(getCurrentPlayResourceInfo());
                    }

                    @Override
                    public void startPdf(ETBaseCourseCatalog resourceInfo) {
                        StartManager.actionStartWTCSDoc(getCurrentPlayResourceInfo());
                    }
                });


            } else {
                StartManager.actionStartWTCSWeb(getCurrentPlayResourceInfo());
            }
        } else if (getCurrentPlayResourceInfo().childCatalog.courseCategory == 12) {
            StartManager.actionStartWTCSHtml(getCurrentPlayResourceInfo());
        }
    }
}
