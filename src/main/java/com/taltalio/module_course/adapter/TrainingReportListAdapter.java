/*
 * Fills one row of a training report list per ETTraining.Report, showing the task detail name, the
 * resource name and the completion time. Null or empty fields are passed through
 * EmptyUtils.ifNullOrEmpty.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

public class TrainingReportListAdapter extends ZJYListAdapter<ETTraining.Report> {

    public TrainingReportListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETTraining.Report item) {
       // The setText calls chain on the same holder. The completion time is prefixed with "完成时间：".
       helper.setText(R.id.iv_report_title, EmptyUtils.ifNullOrEmpty(item.taskDetailName))
               .setText(R.id.iv_report_content, EmptyUtils.ifNullOrEmpty(item.resourceName))
               .setText(R.id.iv_report_finish_time, "完成时间："+ EmptyUtils.ifNullOrEmpty(item.completeTime));

    }
}
