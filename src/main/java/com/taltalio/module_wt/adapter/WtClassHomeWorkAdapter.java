/*
 * Binds homework rows with the task name, push time, and a review count shown beside the total,
 * for example "3/" and "10" reading as 3/10.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtClassHomeWorkAdapter extends BaseQuickAdapter<ETWtHomework, BaseViewHolder> {
    public WtClassHomeWorkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtHomework item) {
        holder.setText(R.id.item_class_work_name, EmptyUtils.ifNullOrEmpty(item.taskName));
        holder.setText(R.id.item_class_work_date, EmptyUtils.ifNullOrEmpty(item.pushTime));
        holder.setText(R.id.item_class_work_complete_num, EmptyUtils.ifNullOrEmpty(item.reviewCount + "/"));
        holder.setText(R.id.item_class_work_all_num, EmptyUtils.ifNullOrEmpty("" + item.totalCount));
    }
}
