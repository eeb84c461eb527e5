/*
 * Fills each homework library row with the task name and a creation-time line prefixed with "创建时间
 * ". The row layout comes from the caller and must contain iv_homework_name and iv_homework_time.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 作业库列表：名称与创建时间
 */
public class WtHwLibraryListAdapter extends BaseQuickAdapter<ETWtHomeworkLibrary, BaseViewHolder> {

    public WtHwLibraryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtHomeworkLibrary item) {
        holder.setText(R.id.iv_homework_name, EmptyUtils.ifNullOrEmpty(item.taskName));
        // createTime is shown exactly as received, with no date formatting.
        holder.setText(R.id.iv_homework_time, "创建时间 " + EmptyUtils.ifNullOrEmpty(item.createTime));
    }
}
