/*
 * Supplies the base web viewer with the title, web address and start position for one
 * training-course chapter. The address is chosen from the chapter's transcoding status, name and
 * file ids.
 */
package com.taltalio.module_study.page.course_study.px.detail;

import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.page.course_study.base.CsWebActivity;

public class PxCsWebActivity extends CsWebActivity {

    @Override
    protected String getWebTitle() {
        return docInfo.childCatalog.chapterName;
    }

    @Override
    protected String getWebUrl() {
        // Unlike the PDF viewer, this uses the web-parse variant of both utility calls.
        return DGJUrlUtils.parseDocWithWebUrl(ZJYCommonUtils.getDocWebResourceFinalIdByParseTransStatus(docInfo.childCatalog.transStatus,docInfo.childCatalog.chapterName,docInfo.childCatalog.fileId,docInfo.childCatalog.transFileId,docInfo.childCatalog.transSuffix));
    }

    @Override
    protected float docProgress() {
        // studyProgress is a boxed number, so null is checked before it is unboxed on the return
        // line. A missing value becomes 0.
        if (docInfo.childCatalog.studyProgress==null){
            return 0f;
        }else {
            return docInfo.childCatalog.studyProgress;
        }
    }
}
