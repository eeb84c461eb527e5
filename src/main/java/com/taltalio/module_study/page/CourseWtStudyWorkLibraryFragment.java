/*
 * A fragment that only supplies the fragment_course_wt_study_work_library layout to its base
 * class; its init, listener and start hooks add no setup of their own.
 */
package com.taltalio.module_study.page;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.module_study.R;

public class CourseWtStudyWorkLibraryFragment extends BaseLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_study_work_library;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
