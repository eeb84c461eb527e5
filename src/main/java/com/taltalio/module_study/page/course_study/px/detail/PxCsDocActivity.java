/*
 * Supplies the base document viewer with a PDF address and a start position for one
 * training-course chapter. The address comes from the chapter's transcoding status and file ids,
 * and the position comes from its stored progress text.
 */
package com.taltalio.module_study.page.course_study.px.detail;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsDocActivity;

public class PxCsDocActivity extends CsDocActivity {

    @Override
    protected String docUrl() {
        return DGJUrlUtils.parseDocWithPdfUrl(ZJYCommonUtils.getDocPdfResourceFinalIdByTransStatus(docInfo.childCatalog.transStatus,docInfo.childCatalog.chapterName,docInfo.childCatalog.fileId,docInfo.childCatalog.transFileId,docInfo.childCatalog.transSuffix));
    }

    @Override
    protected float docProgress() {
        // A chapter with no recorded progress opens at the start.
        if (docInfo.childCatalog.chapterProgress==null){
            return 0f;
        }else {
            // The progress is stored as text, so it must parse as a decimal, such as "0.5".
            // Otherwise parseFloat throws.
            return Float.parseFloat(docInfo.childCatalog.chapterProgress);
        }
    }

}
