/*
 * Shows a training resource in the course player with a cover and a chapter name, and opens the
 * training report list when the magnifier is tapped.
 */
package com.taltalio.module_study.page.course_study.wt.player;

import com.taltalio.commonsdk.entity.ETBaseCourseCatalog;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_study.page.course_study.base.CsPlayerTrainingFragment;

/**
 * 实训
 */
public class WtCsPlayerTrainingFragment extends CsPlayerTrainingFragment {

    @Override
    protected String getCoverUrl() {
        // The cover comes from the current id info of getOnIdListener(), not from the playing
        // resource.
        return DGJUrlUtils.parseImageUrl(getOnIdListener().getCurrentIdInfo().cover);
    }

    @Override
    protected String getChapterName() {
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
        // The report list is started with the whole current id info rather than with the playing
        // catalog entry.
        StartManager.actionStartCourseMyTrainingReportList(getOnIdListener().getCurrentIdInfo());
    }

}
