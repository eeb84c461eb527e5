/*
 * Fills each published homework row with its name, class, time range, a status label and a line
 * with the reviewed count. The layout is supplied by the caller.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 已发布作业列表：名称、班级、起止时间、状态、批阅数
 */
public class WtHwListAdapter extends BaseQuickAdapter<ETWtHomework, BaseViewHolder> {

    public WtHwListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtHomework item) {
        holder.setText(R.id.iv_homework_name, EmptyUtils.ifNullOrEmpty(item.taskName));
        holder.setText(R.id.iv_homework_class, EmptyUtils.ifNullOrEmpty(item.className));
        holder.setText(R.id.iv_homework_time, EmptyUtils.ifNullOrEmpty(item.startTime) + " 至 " + EmptyUtils.ifNullOrEmpty(item.endTime));
        // The status is mapped to a label by comparing it with the three ETWtHomework status
        // constants; any other value leaves the label empty.
        String status = item.status == ETWtHomework.STATUS_NOT_START ? "未开始" : item.status == ETWtHomework.STATUS_START ? "进行中" : item.status == ETWtHomework.STATUS_END ? "已结束" : "";
        holder.setText(R.id.iv_homework_status, status);
        // Shows reviewCount and then totalCount; for example, 3 and 10 give "已批阅 3/10".
        holder.setText(R.id.iv_homework_review, "已批阅 " + item.reviewCount + "/" + item.totalCount);
    }
}
