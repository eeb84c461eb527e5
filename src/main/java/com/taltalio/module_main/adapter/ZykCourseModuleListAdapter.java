/*
 * Renders each course module as its name plus a nested two-column grid of that module's courses.
 * Every bind creates a new ZykCourseListAdapter and grid layout manager for the inner list, so a
 * recycled row shows only the current module's courses.
 */
package com.taltalio.module_main.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

/**
 * 资源库首页课程模块：模块名与该模块的课程（两列）
 */
public class ZykCourseModuleListAdapter extends BaseQuickAdapter<ETZykModule, BaseViewHolder> {

    public ZykCourseModuleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZykModule item) {
        // A null or empty name goes through EmptyUtils.ifNullOrEmpty before it reaches setText.
        helper.setText(R.id.iv_module_name, EmptyUtils.ifNullOrEmpty(item.name));
        RecyclerView courseList = helper.getView(R.id.iv_module_course_list);
        courseList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the inner grid moves with the outer scroll instead of
        // scrolling on its own.
        courseList.setNestedScrollingEnabled(false);
        ZykCourseListAdapter adapter = new ZykCourseListAdapter(R.layout.item_zyk_module_course);
        adapter.setList(item.courseList);
        courseList.setAdapter(adapter);
    }
}
