/*
 * Shows a placeholder layout and does nothing else, since the start, init and listener hooks are
 * all empty.
 */
package com.taltalio.module_main.fragment;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.module_main.R;

/**
 * 发现-课程页，尚未开放，显示建设中
 */
public class FindCourseFragment extends BaseLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.developing;
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
    }
}
