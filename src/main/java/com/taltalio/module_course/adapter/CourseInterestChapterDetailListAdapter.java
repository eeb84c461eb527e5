/*
 * Binds timeline-style chapter rows. Connector lines hide at the list ends, while the colors,
 * circle and bell icon are fixed. The name and catalog name are filled from the item. One integer
 * percent derived from chapterProgress picks the status text, finished badge and button label.
 * taskStatus then decides layout: -1 drops the name's bottom constraint, while any other value
 * anchors it to the icon and shows the detail views. Any other value also hides the study button
 * when the shared studyStatus is 3. getCurrentIdInfo serves OnIdListener with the instance passed
 * to the constructor.
 */
package com.taltalio.module_course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseInterestChapter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class CourseInterestChapterDetailListAdapter extends BaseQuickAdapter<ETCourseInterestChapter, BaseViewHolder> implements
        OnIdListener {


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    private ETCurrentIdInfo currentIdInfo;

    public CourseInterestChapterDetailListAdapter(ETCurrentIdInfo currentIdInfo) {
        super(R.layout.item_course_interest_chapter_detail);
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseInterestChapter item) {
        View divide = helper.getViewOrNull(R.id.iv_course_plan_task_split_line);
        // The first row has no top line and the last row no bottom line; with a single item,
        // position 0 is also size minus 1, so both lines hide.
        helper.setVisible(R.id.iv_course_plan_task_line_top, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.iv_course_plan_task_line_bottom, helper.getAdapterPosition() != getData().size() - 1);
        helper.setBackgroundColor(R.id.iv_course_plan_task_line_top, ResUtils.parseColor(R.color.colorE4E5E7));
        helper.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorE4E5E7));
        helper.setBackgroundResource(R.id.iv_circle, R.drawable.ic_course_plan_task_circle_red);
        View taskIcon = helper.getViewOrNull(R.id.iv_course_plan_task_icon);
        // Views come from getViewOrNull and are null-checked, so layouts lacking an id still bind.
        if (EmptyUtils.isNotNull(taskIcon))
            taskIcon.setBackgroundResource(R.drawable.ic_course_interest_chapter_detail_bell);
        TextView taskName = helper.getViewOrNull(R.id.iv_course_plan_task_title);
        if (EmptyUtils.isNotNull(taskName))
            taskName.setText(EmptyUtils.ifNullOrEmpty(item.chapterName));

        TextView location = helper.getViewOrNull(R.id.iv_course_plan_task_lesson);
        if (EmptyUtils.isNotNull(location)) {
            // The catalog name is prefixed with a fixed label.
            location.setText("所在章节：" + EmptyUtils.ifNullOrEmpty(item.catalogName));
        }
        TextView currentTaskName = helper.getViewOrNull(R.id.iv_course_plan_task_current_lesson_name);
        if (EmptyUtils.isNotNull(currentTaskName)) {

        }
        TextView mode = helper.getViewOrNull(R.id.iv_course_plan_task_mode);
        if (EmptyUtils.isNotNull(mode)) {

        }
        TextView time = helper.getViewOrNull(R.id.iv_course_plan_task_end_time);
        if (EmptyUtils.isNotNull(time)) {

        }
        // Truncates toward zero, e.g. "0.999" gives 99.9 and then 99, which shows as in progress
        // rather than finished; "1" gives 100.
        int percent = (int) (Float.parseFloat(item.chapterProgress) * 100);
        TextView scoreOrFinishedPercent = helper.getViewOrNull(R.id.iv_course_plan_task_finished);
        if (EmptyUtils.isNotNull(scoreOrFinishedPercent)) {
            // Exactly 100 shows the finished text, plus the finish time when one is present. 0
            // shows the not-started text. Anything else shows the finished text followed by the
            // percent, e.g. 50 gives "已完成50%".
            if (percent == 100) {
                if (EmptyUtils.isNotNullAndEmpty(item.finishTime)) {

                    scoreOrFinishedPercent.setText("已完成｜" + item.finishTime);
                } else {
                    scoreOrFinishedPercent.setText("已完成");
                }
            } else {
                if (percent == 0) {
                    scoreOrFinishedPercent.setText("未开始");
                } else {
                    scoreOrFinishedPercent.setText("已完成" + percent + "%");
                }
            }
        }
        ImageView status = helper.getViewOrNull(R.id.iv_course_plan_task_status);
        if (EmptyUtils.isNotNull(status)) {
            // The badge shows only at exactly 100 and uses GONE otherwise, so it takes no space.
            if (percent == 100) {
                status.setImageResource(R.drawable.ic_course_plan_task_status_finished);
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.GONE);
            }


        }
        TextView continueStudyButton = helper.getViewOrNull(R.id.iv_course_plan_task_continue_study_button);
        if (EmptyUtils.isNotNull(continueStudyButton)) {
            // Only 0 shows the start label; every other value, including 100, shows the continue
            // label.
            if (percent == 0) {
                continueStudyButton.setText("开始学习");
            } else {
                continueStudyButton.setText("继续学习");
            }
        }
        // In the -1 branch no visibility is set, so the icon, location, divider, status text and
        // button keep whatever visibility the view already had.
        if (item.taskStatus == -1) {
            if (EmptyUtils.isNotNull(taskName)) {

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) taskName.getLayoutParams();
                if (item.taskStatus == -1) {
                    // -1 is ConstraintLayout's UNSET value, so the name loses its bottom anchor
                    // and sits by its remaining constraints.
                    layoutParams.bottomToBottom = -1;
                } else {
                    layoutParams.bottomToBottom = R.id.iv_course_plan_task_icon;
                }
                taskName.setLayoutParams(layoutParams);
            }
        } else {
            if (EmptyUtils.isNotNull(taskName)) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) taskName.getLayoutParams();
                // Re-anchors the name to the icon's bottom, undoing the -1 case for a recycled
                // row.
                layoutParams.bottomToBottom = R.id.iv_course_plan_task_icon;
                taskName.setLayoutParams(layoutParams);
            }
            taskIcon.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
            divide.setVisibility(View.VISIBLE);
            scoreOrFinishedPercent.setVisibility(View.VISIBLE);
            // Hidden with GONE, so the row takes no space for the button.
            if (getCurrentIdInfo().studyStatus == 3) {//该学习状态下隐藏学习按钮
                continueStudyButton.setVisibility(View.GONE);
            } else {
                continueStudyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getIconRedByTaskType(int taskType) {
        switch (taskType) {
            case 1:
                return R.drawable.ic_course_plan_catalog_status_module;
            case 2:
                return R.drawable.ic_course_plan_catalog_status_course;
            case 3:
                return R.drawable.ic_course_plan_catalog_status_research;
            case 4:
                return R.drawable.ic_course_plan_catalog_status_lock;
            case 5:
                return R.drawable.ic_course_plan_catalog_status_task;
            case 6:
                return R.drawable.ic_course_plan_catalog_status_exam;

            default:
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }

    private int getIconGrayByTaskType(int taskType) {
        switch (taskType) {
            case 1:
                return R.drawable.ic_course_plan_catalog_status_module;
            case 2:
                return R.drawable.ic_course_plan_catalog_status_course_un;
            case 3:
                return R.drawable.ic_course_plan_catalog_status_research_un;
            case 4:
                return R.drawable.ic_course_plan_catalog_status_lock;
            case 5:
                return R.drawable.ic_course_plan_catalog_status_task;
            case 6:
                return R.drawable.ic_course_plan_catalog_status_exam;

            default:
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }

}
