/*
 * Renders each ETPlanTask as one row of a vertical timeline list built from item_course_plan_task,
 * with top and bottom connector lines, a status dot, a type icon, a title, detail texts and a
 * right-hand action button. convert fills every view's content from the item, and also from the
 * next item's status for the bottom line colour. It then hides eleven detail views and hands them,
 * grouped in a TaskItemView, to parseTaskType. That method picks one parse method by taskType, and
 * by courseOrigin for courses, and that method shows only the views that fit the task's status.
 * Rows with taskStatus -1 skip this step, so only the title, lines and dot stay on screen.
 * Statuses 3 and 7 are treated as ended throughout: gray lines, gray dot and a lock icon.
 */
package com.taltalio.module_course.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETPlanTask;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

import java.math.BigDecimal;

/**
 * @description 课程学习任务列表适配器
 */
public class CoursePlanStudyTaskListAdapter extends BaseQuickAdapter<ETPlanTask, BaseViewHolder> {

    /**
     * Log tag for the list-size message printed on every bind.
     */
    private static final String TAG = "CoursePlanStudyTaskListAdapter";

    /**
     * The adapter is built empty. The row layout is fixed here, and the data list comes later
     * through the base adapter's own data methods.
     */
    public CoursePlanStudyTaskListAdapter() {
        // Every row, whatever its taskType, inflates this same layout. The per-type difference is
        // made only by showing or hiding views.
        super(R.layout.item_course_plan_task);
    }

    /**
     * Runs each time a row is bound or rebound. Because rows are recycled, every view this method
     * touches must be set again for the new item, or it keeps the last item's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, ETPlanTask item) {
        // Logs the whole list size, not this row's position, once per bind.
        Log.d(TAG, "convert: " + getData().size());
        // The split line is fetched here but only ever changes visibility. It gets no content, so
        // it first matters in the hide-all block and the parse methods.
        View ivTaskSplitLineView = holder.getViewOrNull(R.id.iv_course_plan_task_split_line);

        //顶部直线
        holder.setVisible(R.id.iv_course_plan_task_line_top, holder.getAdapterPosition() != 0);
        // Only the first row hides its top line and only the last row hides its bottom line. In a
        // three-item list, position 0 lacks the top line and position 2 lacks the bottom one. A
        // single-item list shows neither.
        holder.setVisible(R.id.iv_course_plan_task_line_bottom, holder.getAdapterPosition() != getData().size() - 1);

        //直线颜色
        if (item.taskStatus == 3 || item.taskStatus == 7) {
            //此任务已结束，任务结束，则直线为灰色
            holder.setBackgroundColor(R.id.iv_course_plan_task_line_top, ResUtils.parseColor(R.color.colorE4E5E7));
            // An ended task (3 or 7) greys both of its lines whatever its neighbours are. Red
            // segments therefore never touch an ended row.
            holder.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorE4E5E7));
        } else {
            //进行时颜色直线
            holder.setBackgroundColor(R.id.iv_course_plan_task_line_top, ResUtils.parseColor(R.color.colorFC3F33));
            //判断下个的状态
            //下个任务是否已结束
            int adapterPosition = holder.getAdapterPosition();
            // The last row skips this lookup. Its bottom line is hidden anyway, so its colour does
            // not matter, and reading position + 1 would go past the list.
            if (adapterPosition != getData().size() - 1) {
                // The bottom line takes the next task's colour. For example, a current status of 2
                // followed by a status of 7 gives a red top line and a gray bottom line, so the
                // red ends where the ended task begins.
                int state = getData().get(adapterPosition + 1).taskStatus;
                if (state == 7 || state == 3) {
                    holder.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorE4E5E7));
                } else {
                    holder.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorFC3F33));
                }
            }
        }

        //圆点样式，是否已结束
        if (item.taskStatus == 3 || item.taskStatus == 7)
            holder.setBackgroundResource(R.id.iv_circle, R.drawable.ic_course_plan_task_circle_gray);
        else
            holder.setBackgroundResource(R.id.iv_circle, R.drawable.ic_course_plan_task_circle_red);

        //根据不同状态，设置灰红色
        View ivTaskIconView = holder.getViewOrNull(R.id.iv_course_plan_task_icon);
        // The icon choice goes by status. Ended statuses 3 and 7 get the lock, statuses 1, 5 and 6
        // get the gray icon for the task type, and statuses 2 and 4 get the red icon. Any other
        // status, such as -1, leaves the background as it was.
        if (EmptyUtils.isNotNull(ivTaskIconView)) {
            if (item.taskStatus == 3 || item.taskStatus == 7) {
                ivTaskIconView.setBackgroundResource(R.drawable.ic_course_plan_catalog_status_lock);//结束，未完成
            } else if (item.taskStatus == 1 || item.taskStatus == 5 || item.taskStatus == 6) {
                // For example, a status 5 exam (taskType 5) gets the gray exam drawable from
                // getIconGrayByTaskType.
                ivTaskIconView.setBackgroundResource(getIconGrayByTaskType(item.taskType));
            } else if (item.taskStatus == 2 || item.taskStatus == 4) {
                ivTaskIconView.setBackgroundResource(getIconRedByTaskType(item.taskType));
            }
        }

        //标题
        TextView ivTaskTitleView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_title);
        // The title is the only text that stays visible for every status, including -1, because it
        // is not in the hide-all block.
        if (EmptyUtils.isNotNull(ivTaskTitleView)) {
            ivTaskTitleView.setText(EmptyUtils.ifNullOrEmpty(item.taskName));
        }

        // 课程类型（线上 / 线下）
        ImageView ivCourseTypeView = (ImageView) holder.getViewOrNull(R.id.iv_course_type);
        if (EmptyUtils.isNotNull(ivCourseTypeView)) {
            // courseOrigin is compared as a string. "1" shows the online icon and "2" shows the
            // offline icon.
            if (EmptyUtils.ifNullOrEmpty(item.courseOrigin).equals("1")) {
                ivCourseTypeView.setImageResource(R.drawable.ic_course_type_xianshang);
            } else if (EmptyUtils.ifNullOrEmpty(item.courseOrigin).equals("2")) {
                ivCourseTypeView.setImageResource(R.drawable.ic_course_type_xianxia);
            } else {
                // Any other origin clears the image with resource 0, so a recycled row does not
                // keep the previous item's course-type icon.
                ivCourseTypeView.setImageResource(0);
            }
        }

        //课时
        TextView ivTaskLessonView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_lesson);
        if (EmptyUtils.isNotNull(ivTaskLessonView)) {
            // The lesson count is joined in directly. Its field is not passed through an
            // empty-check, unlike the strings around it.
            ivTaskLessonView.setText("共" + item.classHourNum + "节");
        }

        //当前课时名称
        TextView ivTaskCurrentLessonNameView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_current_lesson_name);
        if (EmptyUtils.isNotNull(ivTaskCurrentLessonNameView)) {
            // With no class-hour name the view is blanked rather than given the prefix alone. The
            // parse methods also hide it in that case, because they test the same field.
            if (EmptyUtils.isNullOrEmpty(item.classHourName)) {
                ivTaskCurrentLessonNameView.setText("");
            } else {
                ivTaskCurrentLessonNameView.setText("当前进度：" + (EmptyUtils.ifNullOrEmpty(item.classHourName)));
            }
        }

        //所属模块
        TextView ivTaskModeView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_mode);
        if (EmptyUtils.isNotNull(ivTaskModeView)) {
            // The prefix is always written, but every parse method that shows this view does so
            // only when moduleName is non-empty. An empty name therefore never appears as a bare
            // prefix.
            ivTaskModeView.setText("所属模块：" + EmptyUtils.ifNullOrEmpty(item.moduleName));
        }

        //结束时间/完成时间
        TextView ivTaskEndTimeView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_end_time);
        if (EmptyUtils.isNotNull(ivTaskEndTimeView)) {
            // Statuses 1 and 2 show the finish time. Every other status puts the
            // deadline in this view. Whether the view is visible is decided later by the parse
            // methods.
            if (item.taskStatus == 1 || item.taskStatus == 2) {
                //完成时间
                ivTaskEndTimeView.setText("完成时间: " + (EmptyUtils.ifNullOrEmpty(item.taskFinishTime)));
            } else {
                // Statuses 3 to 7, and -1, all take this deadline wording, even though the
                // status-1 and status-2 branches of the parse methods are the only ones that gate
                // visibility on taskFinishTime.
                ivTaskEndTimeView.setText("截止时间: " + (EmptyUtils.ifNullOrEmpty(item.taskEndTime)));
            }
        }

        //进度label,未开始，已完成
        TextView ivTaskFinishedView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_finished);
        // taskProgress is read as a fraction and truncated to a whole percent: "0.456" gives 45
        // and "1" gives 100. A missing or empty value falls back to "0" and reads 未开始. A
        // non-numeric string makes BigDecimal throw NumberFormatException.
        if (EmptyUtils.isNotNull(ivTaskFinishedView)) {
            //进度
            int peocess = new BigDecimal(EmptyUtils.ifNullOrEmpty(item.taskProgress, "0")).movePointRight(2).intValue();
            // Values under one percent also truncate to 0. For example, "0.005" moved two places
            // right is 0.5, whose intValue is 0, so the label reads 未开始.
            if (peocess == 0) {
                ivTaskFinishedView.setText("未开始");
            } else {
                ivTaskFinishedView.setText("已完成" + peocess + "%");
            }
        }

        //任务状态icon
        ImageView ivTaskStatusView = (ImageView) holder.getViewOrNull(R.id.iv_course_plan_task_status);
        // Statuses 1 and 2 show the finished icon, 6 and 7 show the unfinished icon, and 5 shows
        // the ended one. Statuses 3 and 4 set no image, and every parse method leaves this view
        // hidden for those two states.
        if (EmptyUtils.isNotNull(ivTaskStatusView)) {
            if (item.taskStatus == 1 || item.taskStatus == 2) {
                ivTaskStatusView.setImageResource(R.drawable.ic_course_plan_task_status_finished);//已完成
            } else if (item.taskStatus == 6 || item.taskStatus == 7) {
                ivTaskStatusView.setImageResource(R.drawable.ic_course_plan_task_status_unfinish);
            } else if (item.taskStatus == 5) {
                ivTaskStatusView.setImageResource(R.drawable.ic_course_plan_task_status_end);
            }
        }

        //右下角按钮
        TextView ivTaskContinueStudyButtonView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_continue_study_button);
        if (EmptyUtils.isNotNull(ivTaskContinueStudyButtonView)) {
            // The button label depends on taskType. Type 1 sets no text here, although parseMokuai
            // still shows the button for states 2 and 4.
            if (item.taskType == 1) {
                //模块
            } else if (item.taskType == 2) {
                //课程
                if (EmptyUtils.ifNullOrEmpty(item.courseOrigin).equals("1")) {
                    //线上课程 进度，播放
                    if (EmptyUtils.ifNullOrEmpty(item.taskProgress, "0").equals("0")) {
                        //按钮显示 开始学习
                        ivTaskContinueStudyButtonView.setText("开始学习");
                    } else {
                        ivTaskContinueStudyButtonView.setText("继续学习");
                    }
                } else if (EmptyUtils.ifNullOrEmpty(item.courseOrigin).equals("2")) {
                    // Offline courses get the same sign-in label as taskType 6. A course with any
                    // other origin gets no label here.
                    ivTaskContinueStudyButtonView.setText("扫码签到");
                }
            } else if (item.taskType == 3) {
                //调研
                if (EmptyUtils.ifNullOrEmpty(item.taskProgress, "0").equals("0")) {
                    // Surveys use the same start/continue rule as online courses, with the same
                    // string comparison against "0".
                    ivTaskContinueStudyButtonView.setText("开始学习");
                } else {
                    ivTaskContinueStudyButtonView.setText("继续学习");
                }
            } else if (item.taskType == 4) {
                //作业
                ivTaskContinueStudyButtonView.setText("做作业");
            } else if (item.taskType == 5) {
                //考试
                ivTaskContinueStudyButtonView.setText("去考试");
            } else if (item.taskType == 6) {
                //签到
                ivTaskContinueStudyButtonView.setText("扫码签到");
            } else {
                //默认 进度 开始学习/继续学习
                if (EmptyUtils.ifNullOrEmpty(item.taskProgress, "0").equals("0")) {
                    // Types 7, 8 and any unknown type fall back to the start/continue rule.
                    ivTaskContinueStudyButtonView.setText("开始学习");
                } else {
                    ivTaskContinueStudyButtonView.setText("继续学习");
                }
            }
        }

        //课程地址
        TextView ivCourseAddressView = (TextView) holder.getViewOrNull(R.id.iv_course_address);
        if (EmptyUtils.isNotNull(ivCourseAddressView)) {
            // The address prefix is always written, and parseKeChengByXX shows this view without
            // checking detailAddress. An empty address therefore appears as the prefix alone.
            ivCourseAddressView.setText("上课地址：" + EmptyUtils.ifNullOrEmpty(item.detailAddress));
        }

        //布局所有设为不可见
        ivTaskIconView.setVisibility(View.GONE);
        ivTaskLessonView.setVisibility(View.GONE);
        ivTaskCurrentLessonNameView.setVisibility(View.GONE);
        ivTaskModeView.setVisibility(View.GONE);
        ivTaskEndTimeView.setVisibility(View.GONE);
        ivTaskSplitLineView.setVisibility(View.GONE);
        ivTaskFinishedView.setVisibility(View.GONE);
        ivTaskContinueStudyButtonView.setVisibility(View.GONE);
        ivCourseTypeView.setVisibility(View.GONE);
        ivCourseAddressView.setVisibility(View.GONE);
        ivTaskStatusView.setVisibility(View.GONE);

        // A fresh holder object is built on every bind. It only groups the eleven views so the
        // parse methods can take them as one argument, and it carries nothing from one bind to the
        // next.
        TaskItemView taskItemView = new TaskItemView();
        taskItemView.ivIcon = ivTaskIconView;
        taskItemView.ivTaskLesson = ivTaskLessonView;
        taskItemView.ivTaskCurrentLessonName = ivTaskCurrentLessonNameView;
        taskItemView.ivTaskMode = ivTaskModeView;
        taskItemView.ivTaskEndTime = ivTaskEndTimeView;
        taskItemView.ivTaskSplitLine = ivTaskSplitLineView;
        taskItemView.ivTaskFinished = ivTaskFinishedView;
        taskItemView.ivTaskContinueStudyButton = ivTaskContinueStudyButtonView;
        taskItemView.ivCourseType = ivCourseTypeView;
        taskItemView.ivCourseAddress = ivCourseAddressView;
        taskItemView.ivTaskStatus = ivTaskStatusView;

        // Status -1 never reaches parseTaskType. All eleven detail views stay GONE, and the row
        // shows only the title, connector lines and dot.
        if (item.taskStatus == -1) {
            //暂无课程
            //标题
            if (EmptyUtils.isNotNull(ivTaskTitleView)) {
                // The title's bottom constraint is set to -1, which is ConstraintLayout's UNSET
                // value. This detaches the title from the icon's bottom edge.
                ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) ivTaskTitleView.getLayoutParams();
                if (item.taskStatus == -1) {
                    //标题默认位于父布局垂直居中
                    titleLp.bottomToBottom = -1;
                } else {
                    //与icon水平对齐
                    titleLp.bottomToBottom = R.id.iv_course_plan_task_icon;
                }
                // Setting the modified params back on the view applies the new constraint.
                // Changing the field alone would not trigger a new layout.
                ivTaskTitleView.setLayoutParams(titleLp);
            }
        } else {
            //可见布局
            if (EmptyUtils.isNotNull(ivTaskTitleView)) {
                //与icon水平对齐
                ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) ivTaskTitleView.getLayoutParams();
                // A recycled row may have come from a -1 item with the constraint cleared, so
                // every other status must set it back to the icon.
                titleLp.bottomToBottom = R.id.iv_course_plan_task_icon;
                ivTaskTitleView.setLayoutParams(titleLp);
            }
            // courseOrigin goes through the same empty-check used for the course-type icon, so the
            // string comparisons in parseTaskType match the ones made above.
            parseTaskType(taskItemView, item.taskType, item.taskStatus, EmptyUtils.ifNullOrEmpty(item.courseOrigin), item);
        }
    }

    /**
     * 根据模块类型，显示不同布局
     */
    private void parseTaskType(TaskItemView view, int taskType, int taskStatus, String courseOrigin, ETPlanTask item) {
        // Dispatch is by taskType. Types 1 to 6 each have a parse method, and all other types,
        // including 7 and 8, go to parseOther. A course (type 2) whose origin is neither "1" nor
        // "2" matches no branch, so all its detail views stay hidden.
        if (taskType == 1) {
            parseMokuai(view, taskStatus, item);
        } else if (taskType == 2) {
            if (courseOrigin.equals("1")) {
                parseKeChengByXS(view, taskStatus, item);
            } else if (courseOrigin.equals("2")) {
                parseKeChengByXX(view, taskStatus, item);
            }
        } else if (taskType == 3) {
            parseDiaoYan(view, taskStatus, item);
        } else if (taskType == 4) {
            parseZuoYe(view, taskStatus, item);
        } else if (taskType == 5) {
            parseKaoShi(view, taskStatus, item);
        } else if (taskType == 6) {
            parseQianDao(view, taskStatus, item);
        } else {
            parseOther(view, taskStatus, item);
        }
    }

    /**
     * 模块
     */
    private void parseMokuai(TaskItemView view, int state, ETPlanTask item) {
        // State here is item.taskStatus. Any status outside 1 to 7 matches no branch, so every
        // detail view stays hidden.
        if (state == 1) {
            //完成 - 完成时间，已完成
            setViewVis(view.ivIcon);
            // The finish time shows only when taskFinishTime is non-empty. This matches the 完成时间
            // text that convert wrote for statuses 1 and 2.
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //学习中 - 完成时间,继续学习,右icon已完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskSplitLine);
            // Only state 2 and state 4 show the split line and action button for a module.
            setViewVis(view.ivTaskContinueStudyButton);
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 结束时间
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
        } else if (state == 4) {
            //未学习 - 进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            // In state 4 the deadline view is shown without checking taskEndTime. An empty
            // deadline therefore shows the 截止时间 prefix alone.
            setViewVis(view.ivTaskEndTime);
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            // States 5, 6 and 7 show the same views for a module: icon, deadline if present, and
            // status icon. They differ only in the status image convert chose.
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 课程（线上）
     */
    private void parseKeChengByXS(TaskItemView view, int state, ETPlanTask item) {
        // The online/offline icon is shown for every state in this method, including statuses
        // outside 1 to 7.
        setViewVis(view.ivCourseType);

        //课程
        if (state == 1) {
            //完成 - 完成时间，已完成
            setViewVis(view.ivIcon);
            if (item.taskStatus == 1) {
                //完成时间
                setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            } else {
                //结束时间
                setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            }
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //学习中 - 当前课/节，所属模块，完成时间,icon已完成
            setViewVis(view.ivIcon);
            // Online courses add lesson count, current lesson name and module to the common views
            // in every state from 2 to 7.
            setViewVis(view.ivTaskLesson);
            // This follows the same rule as in convert: with no classHourName the line stays
            // hidden rather than showing an empty progress entry.
            setViewVis(view.ivTaskCurrentLessonName, EmptyUtils.isNotNullAndEmpty(item.classHourName));
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskContinueStudyButton);
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 当前课/节，所属模块
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskLesson);
            setViewVis(view.ivTaskCurrentLessonName, EmptyUtils.isNotNullAndEmpty(item.classHourName));
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
        } else if (state == 4) {
            //未学习 - 当前课/节，所属模块，进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskLesson);
            setViewVis(view.ivTaskCurrentLessonName, EmptyUtils.isNotNullAndEmpty(item.classHourName));
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskSplitLine);
            // State 4 shows the progress label alongside the start/continue button. The button
            // text comes from the taskProgress check in convert.
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 当前课/节，所属模块，icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskLesson);
            setViewVis(view.ivTaskCurrentLessonName, EmptyUtils.isNotNullAndEmpty(item.classHourName));
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            // States 5 and 6 show the progress label, but not the deadline.
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 当前课/节，所属模块，icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskLesson);
            setViewVis(view.ivTaskCurrentLessonName, EmptyUtils.isNotNullAndEmpty(item.classHourName));
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskLesson);
            setViewVis(view.ivTaskCurrentLessonName, EmptyUtils.isNotNullAndEmpty(item.classHourName));
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            // State 7 is the only ended online-course state that shows the deadline. State 3 shows
            // the lesson and module details without it.
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 课程 - 线下
     */
    private void parseKeChengByXX(TaskItemView view, int state, ETPlanTask item) {
        // The course-type icon shows for every state of an offline course, just as it does for
        // online ones.
        setViewVis(view.ivCourseType);

        if (state == 1) {
            //完成 - 完成时间，已完成
            setViewVis(view.ivIcon);
            if (item.taskStatus == 1) {
                //完成时间
                setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            } else {
                //结束时间
                setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            }
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //学习中 - 地址，所属模块，完成时间,icon已完成
            setViewVis(view.ivIcon);
            // Offline courses show the address in every state from 2 to 7, in place of the online
            // lesson lines.
            setViewVis(view.ivCourseAddress);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            // Unlike the online branch, state 2 here shows neither split line nor action button.
            // Only state 4 shows the button for an offline course.
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 地址，所属模块
            setViewVis(view.ivIcon);
            setViewVis(view.ivCourseAddress);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
        } else if (state == 4) {
            //未学习 - 地址，所属模块，进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            setViewVis(view.ivCourseAddress);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            // The button text for offline courses is always the sign-in label set in convert.
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 地址，所属模块，进度,icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivCourseAddress);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            // States 5 and 6 show the progress label and status icon but no deadline.
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 地址，所属模块，进度,icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivCourseAddress);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivCourseAddress);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            // State 7 adds the deadline to the address and module lines.
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 调研
     */
    private void parseDiaoYan(TaskItemView view, int state, ETPlanTask item) {
        // Surveys show the same set of views as modules in every state, with the same gated and
        // ungated time fields.
        if (state == 1) {
            //完成 - 完成时间，已完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //学习中 - 完成时间,继续学习
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskSplitLine);
            // State 2 shows the continue button. Its text comes from the taskProgress string check
            // in convert.
            setViewVis(view.ivTaskContinueStudyButton);
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 结束时间
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
        } else if (state == 4) {
            //未学习 - 进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            // In state 4 the deadline view is shown even when taskEndTime is empty, just as in
            // parseMokuai.
            setViewVis(view.ivTaskEndTime);
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 截止时间，icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 截止时间，icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 作业
     */
    private void parseZuoYe(TaskItemView view, int state, ETPlanTask item) {
        if (state == 1) {
            //完成 - 完成时间，已完成
            setViewVis(view.ivIcon);
            // Homework is the only non-course type that shows the module line, and it does so in
            // every state when moduleName is non-empty.
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //学习中 - 完成时间,继续学习
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskContinueStudyButton);
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 结束时间
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
        } else if (state == 4) {
            //未学习 - 进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            // Unlike modules and surveys, homework in state 4 gates the deadline on taskEndTime
            // being non-empty.
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            // In state 4 the button reads 做作业, set by taskType in convert.
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 截止时间，icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 截止时间，icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskMode, EmptyUtils.isNotNullAndEmpty(item.moduleName));
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 考试
     */
    private void parseKaoShi(TaskItemView view, int state, ETPlanTask item) {
        // Exams differ from modules and surveys in state 2: they show only the icon, finish time
        // and status icon, with no split line or button.
        if (state == 1) {
            //完成 - 考试时间，已完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //参加中 - 完成时间,完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 结束时间
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
        } else if (state == 4) {
            //未学习 - 进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            // In state 4 the deadline view is shown whether or not taskEndTime has a value.
            setViewVis(view.ivTaskEndTime);
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            // In state 4 the button reads 去考试, set in convert.
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 签到
     */
    private void parseQianDao(TaskItemView view, int state, ETPlanTask item) {
        // Sign-in tasks follow the exam layout state for state, including the buttonless state 2.
        if (state == 1) {
            //完成 - 完成时间，已完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //参加中 - 完成时间,完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 结束时间
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
        } else if (state == 4) {
            //未学习 - 进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            // In state 4 the deadline view is shown whether or not taskEndTime has a value.
            setViewVis(view.ivTaskEndTime);
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            // In state 4 the button reads 扫码签到, set in convert.
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * 其他
     */
    private void parseOther(TaskItemView view, int state, ETPlanTask item) {
        //完成 - 完成时间，已完成
        if (state == 1) {
            // Types 7, 8 and unknown types land here. The layout matches modules and surveys, with
            // state 2 showing the split line and continue button.
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 2) {
            //参加中 - 完成时间,完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskFinishTime));
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskContinueStudyButton);
            setViewVis(view.ivTaskStatus);
        } else if (state == 3) {
            //结束 - 结束时间
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
        } else if (state == 4) {
            //未开始 - 进度,完成时间,开始学习
            setViewVis(view.ivIcon);
            // In state 4 the deadline view is shown whether or not taskEndTime has a value.
            setViewVis(view.ivTaskEndTime);
            setViewVis(view.ivTaskSplitLine);
            setViewVis(view.ivTaskFinished);
            setViewVis(view.ivTaskContinueStudyButton);
        } else if (state == 5) {
            //未完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 6) {
            //完成 - 截止时间，右icon未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        } else if (state == 7) {
            //结束，未完成
            setViewVis(view.ivIcon);
            setViewVis(view.ivTaskEndTime, EmptyUtils.isNotNullAndEmpty(item.taskEndTime));
            setViewVis(view.ivTaskStatus);
        }
    }

    /**
     * Shortcut for the common case of showing a view unconditionally.
     */
    private void setViewVis(View view) {
        setViewVis(view, true);
    }

    private void setViewVis(View view, boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden view takes no space and the remaining rows of
        // text close up. The view must be non-null.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * taskType: 模块类型，1：模块，2：课程，3：调研，4：作业，5:考试，6:签到，7:评价，8:投票
     */
    private int getIconRedByTaskType(int taskType) {
        // Red icons are used for statuses 2 and 4. Types 1 to 8 each have their own drawable.
        switch (taskType) {
            case 1:
                return R.drawable.ic_course_plan_catalog_status_mokuai;
            case 2:
                return R.drawable.ic_course_plan_catalog_status_kecheng;
            case 3:
                return R.drawable.ic_course_plan_catalog_status_diaoyan;
            case 4:
                return R.drawable.ic_course_plan_catalog_status_zuoye;
            case 5:
                return R.drawable.ic_course_plan_catalog_status_kaoshi;
            case 6:
                return R.drawable.ic_course_plan_catalog_status_qiandao;
            case 7:
                return R.drawable.ic_course_plan_catalog_status_pingjia;
            case 8:
                return R.drawable.ic_course_plan_catalog_status_toupiao;
            default:
                // Any type outside 1 to 8 falls back to the lock drawable, the same image used for
                // ended statuses 3 and 7.
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }

    /**
     * taskType: 模块类型，1：模块，2：课程，3：调研，4：作业，5:考试，6:签到，7:评价，8:投票
     */
    private int getIconGrayByTaskType(int taskType) {
        // Gray variants are used for statuses 1, 5 and 6. The type numbering is the same as in the
        // red lookup.
        switch (taskType) {
            case 1:
                return R.drawable.ic_course_plan_catalog_status_mokuai_un;
            case 2:
                return R.drawable.ic_course_plan_catalog_status_kecheng_un;
            case 3:
                return R.drawable.ic_course_plan_catalog_status_diaoyan_un;
            case 4:
                return R.drawable.ic_course_plan_catalog_status_zuoye_un;
            case 5:
                return R.drawable.ic_course_plan_catalog_status_kaoshi_un;
            case 6:
                return R.drawable.ic_course_plan_catalog_status_qiandao_un;
            case 7:
                return R.drawable.ic_course_plan_catalog_status_pingjia_un;
            case 8:
                return R.drawable.ic_course_plan_catalog_status_toupiao_un;
            default:
                // An unknown type gets the lock here too. For such a type, the gray, red and ended
                // icons are therefore all the same image.
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }

    //任务条目  item view缓存
    private static class TaskItemView {
        /**
         * 左边icon
         */
        public View ivIcon;
        /**
         * 课时数
         */
        public TextView ivTaskLesson;
        /**
         * 当前进度
         */
        public TextView ivTaskCurrentLessonName;
        /**
         * 所属模块
         */
        public TextView ivTaskMode;
        /**
         * 完成时间 / 截止时间
         */
        public TextView ivTaskEndTime;
        /**
         * split line
         */
        public View ivTaskSplitLine;
        /**
         * 未开始 / 已完成进度
         */
        public TextView ivTaskFinished;
        /**
         * 继续学习button
         */
        public TextView ivTaskContinueStudyButton;

        /**
         * 线上课程 or 线下课程
         */
        public ImageView ivCourseType;
        /**
         * 上课地址
         */
        public TextView ivCourseAddress;

        /**
         * 右边status icon
         */
        public ImageView ivTaskStatus;
    }
}
