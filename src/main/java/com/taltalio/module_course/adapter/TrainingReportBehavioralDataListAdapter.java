/*
 * Fills one row of a training report's step timeline per StudyBehavior. It sets the description, a
 * pass or fail label from parseDetailResult, the duration and the start time. The top and bottom
 * connector lines are toggled by the row's position.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

public class TrainingReportBehavioralDataListAdapter extends BaseQuickAdapter<ETTraining.Report.StudyBehavior, BaseViewHolder> {

    public TrainingReportBehavioralDataListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETTraining.Report.StudyBehavior item) {
        helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.detailResultDscp)).setText(R.id.iv_operate_status, parseDetailResult(item.detailResult))
                .setText(R.id.iv_operate_time, "操作时长：" + EmptyUtils.ifNullOrEmpty(item.duration)).setText(R.id.iv_start_time, "开始时间："+EmptyUtils.ifNullOrEmpty(item.beginTime));
        // The top line is hidden on the first row and the bottom line on the last row. With three
        // items, row 0 keeps only its bottom line, row 2 only its top line, and row 1 both.
        helper.setVisible(R.id.iv_course_plan_task_line_top, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.iv_course_plan_task_line_bottom, helper.getAdapterPosition() != getData().size() - 1);
    }

    /**
     * Only "1" gives "操作正确". Null, "0" and every other value give "操作失败".
     */
    private String parseDetailResult(String detailResult) {
        if (detailResult == null) {
            return "操作失败";
        }
        if (detailResult.equals("0")) {
            return "操作失败";
        }
        if (detailResult.equals("1")) {
            return "操作正确";
        }
        return "操作失败";
    }
}
