/*
 * A fragment that only inflates fragment_study_data; its init, listener and start hooks are all
 * empty.
 */
package com.taltalio.module_study.page;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.module_study.R;

public class CourseStudyDataFragment extends BaseLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_data;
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
