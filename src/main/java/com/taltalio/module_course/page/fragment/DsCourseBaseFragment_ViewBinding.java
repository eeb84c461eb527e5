/*
 * ButterKnife view binding: the constructor finds R.id.iv_list in source and stores it in the
 * fragment's ivList, and unbind clears it.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class DsCourseBaseFragment_ViewBinding implements Unbinder {
    private DsCourseBaseFragment target;

    public DsCourseBaseFragment_ViewBinding(DsCourseBaseFragment target, View source) {
        this.target = target;
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DsCourseBaseFragment target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivList = null;

    }
}
