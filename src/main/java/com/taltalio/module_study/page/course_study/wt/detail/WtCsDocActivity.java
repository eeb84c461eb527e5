/*
 * Shows one document of a course catalog through the CsDocActivity base, supplying its PDF
 * document URL and its stored study progress from docInfo.childCatalog.
 */
package com.taltalio.module_study.page.course_study.wt.detail;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsDocActivity;

/**
 * 文档详情
 */
public class WtCsDocActivity extends CsDocActivity {

    @Override
    protected String docUrl() {
        // The child catalog's transStatus, resourceName, fileId, transFileId and transSuffix go to
        // ZJYCommonUtils, and DGJUrlUtils.parseDocWithPdfUrl turns that result into the URL.
        return DGJUrlUtils.parseDocWithPdfUrl(
                ZJYCommonUtils.getDocPdfResourceFinalIdByTransStatus(
                        docInfo.childCatalog.transStatus, docInfo.childCatalog.resourceName,
                        docInfo.childCatalog.fileId,
                        docInfo.childCatalog.transFileId, docInfo.childCatalog.transSuffix));
    }

    @Override
    protected float docProgress() {
        // A missing studyProgress counts as 0.0f, because unboxing the null value would throw
        // NullPointerException.
        if (docInfo.childCatalog.studyProgress == null) {
            return 0.0f;
        }
        return docInfo.childCatalog.studyProgress;
    }
}
