/*
 * Opens a catalog document in a web view through CsWebActivity, titled with the chapter name and
 * reporting the stored study progress.
 */
package com.taltalio.module_study.page.course_study.wt.detail;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsWebActivity;

/**
 * 文档详情(WEB)
 */
public class WtCsWebActivity extends CsWebActivity {

    @Override
    protected String getWebTitle() {
        return docInfo.childCatalog.chapterName;
    }

    @Override
    protected String getWebUrl() {
        // Unlike the PDF path, resourceSuffix is passed as well. ZJYCommonUtils works on the six
        // fields, and DGJUrlUtils.parseDocWithWebUrl builds the page URL from its result.
        String url = DGJUrlUtils.parseDocWithWebUrl(
                ZJYCommonUtils.getDocWebResourceFinalIdByParseTransStatus(
                        docInfo.childCatalog.transStatus, docInfo.childCatalog.resourceName,
                        docInfo.childCatalog.fileId, docInfo.childCatalog.resourceSuffix,
                        docInfo.childCatalog.transFileId, docInfo.childCatalog.transSuffix));
        return url;
    }

    @Override
    protected float docProgress() {
        // A null progress is reported as 0.0f rather than unboxed.
        if (docInfo.childCatalog.studyProgress == null) {
            return 0.0f;
        }
        return docInfo.childCatalog.studyProgress;
    }

}
