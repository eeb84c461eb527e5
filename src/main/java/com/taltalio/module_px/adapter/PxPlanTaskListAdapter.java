/*
 * Binds one training-plan task per row. Each row shows the name, an icon picked by task type, an
 * optional morning or afternoon time, an address, a delivery-mode label and a required/elective
 * badge. The plan type fixed at construction decides whether the whole time block is shown. Every
 * other view is set or hidden from the task alone.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETPlanTask;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

import java.util.List;

public class PxPlanTaskListAdapter extends ZJYListAdapter<ETPlanTask> {

    /**
     * Fixed for the adapter's lifetime, and read on every bind: a value of 1 hides the time
     * container in all rows.
     */
    private final int planType;

    public PxPlanTaskListAdapter(int layoutResId, List<ETPlanTask> data, int planType) {
        super(layoutResId, data);
        this.planType = planType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETPlanTask item) {
        // The divider shows on every row except the last, because the adapter position is compared
        // with the last data index; with 5 tasks, position 4 hides it.
        helper.setVisible(R.id.iv_split_line, helper.getAdapterPosition() != getData().size() - 1);

        helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.taskName)); //标题

        ImageView icon = helper.getView(R.id.iv_icon);
        icon.setImageResource(getIconRedByTaskType(item.taskType));

        //时间
        helper.setGone(R.id.iv_text_container, planType == 1);
        String dayPeriod = "";
        // Type 1 gives the morning prefix, and types 2 and 3 both give the afternoon prefix. Any
        // other type leaves the prefix empty, which hides the time view below.
        if (item.scheduleTimeType == 1) {
            dayPeriod = "AM上午";
        } else if (item.scheduleTimeType == 2 || item.scheduleTimeType == 3) {
            dayPeriod = "PM下午";
        }
        helper.setGone(R.id.iv_time, EmptyUtils.isNullOrEmpty(dayPeriod));
        // The text is set even when the view is hidden; for type 1 and a scheduleTime of "09:00"
        // it reads "AM上午 ：09:00".
        helper.setText(R.id.iv_time, dayPeriod + " ：" + EmptyUtils.ifNullOrEmpty(item.scheduleTime));
        helper.setGone(R.id.iv_address, EmptyUtils.isNullOrEmpty(item.detailAddress));
        helper.setText(R.id.iv_address, EmptyUtils.ifNullOrEmpty(item.detailAddress));
        String label = "";
        if (item.courseOrigin != null) {
            switch (item.courseOrigin) {
                case "1":
                    label = "线上";
                    break;
                case "2":
                    label = "线下";
                    break;
                case "3":
                    label = "直播";
                    break;
            }
        }
        // The label is visible only for origins "1", "2" or "3", the same keys that give it text,
        // so a shown label is never blank.
        boolean gone = false;
        if (item.courseOrigin != null) {
            switch (item.courseOrigin) {
                case "1":
                case "2":
                case "3":
                    gone = false;
                    break;
                default:
                    gone = true;
                    break;
            }
        } else {
            gone = true;
        }
        helper.setGone(R.id.iv_label, gone);
        helper.setText(R.id.iv_label, label);
        // Values other than 0 and 1 set no image, so the badge keeps whatever drawable the reused
        // view last held.
        if (item.isMust == 0) {
            helper.setImageResource(R.id.iv_label_2, R.drawable.ic_px_plan_xuanxiu_2);
        } else if (item.isMust == 1) {
            helper.setImageResource(R.id.iv_label_2, R.drawable.ic_px_plan_bixiu_2);
        }

    }

    /**
     * Maps task types 1 to 8 to their catalog icons; any other value, including 0, falls back to
     * the lock icon.
     */
    private int getIconRedByTaskType(int taskType) {
        int resUrl = R.drawable.ic_course_plan_catalog_status_lock;
        switch (taskType) {
            case 1:
                resUrl = R.drawable.ic_course_plan_catalog_status_mokuai;
                break;
            case 2:
                resUrl = R.drawable.ic_course_plan_catalog_status_kecheng;
                break;
            case 3:
                resUrl = R.drawable.ic_course_plan_catalog_status_diaoyan;
                break;
            case 4:
                resUrl = R.drawable.ic_course_plan_catalog_status_zuoye;
                break;
            case 5:
                resUrl = R.drawable.ic_course_plan_catalog_status_kaoshi;
                break;
            case 6:
                resUrl = R.drawable.ic_course_plan_catalog_status_qiandao;
                break;
            case 7:
                resUrl = R.drawable.ic_course_plan_catalog_status_pingjia;
                break;
            case 8:
                resUrl = R.drawable.ic_course_plan_catalog_status_toupiao;
                break;
        }
        return resUrl;
    }
}
