/*
 * Shows the rich text of a catalog entry through the CsHtmlActivity base and reports its stored
 * study progress.
 */
package com.taltalio.module_study.page.course_study.wt.detail;

import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.page.course_study.base.CsHtmlActivity;

/**
 * 富文本
 */
public class WtCsHtmlActivity extends CsHtmlActivity {

    @Override
    protected String html() {
        return EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.richText);
    }

    @Override
    protected float docProgress() {
        // A null studyProgress becomes 0.0f, so the boxed value is never unboxed while null.
        if (docInfo.childCatalog.studyProgress == null) {
            return 0.0f;
        }
        return docInfo.childCatalog.studyProgress;
    }

}
