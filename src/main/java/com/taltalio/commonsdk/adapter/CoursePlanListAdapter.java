/*
 * Binds each ETPlanCourse to one row of a BaseQuickAdapter list, filling a cover image, name,
 * completion percentage, a stacked avatar strip, up to two labels, a training period, an optional
 * status badge and a join count. Apart from the cover and name, each section fetches its view with
 * getViewOrNull and is skipped when the row layout lacks that view, so one adapter can serve the
 * different layouts passed in as layoutResId. The only adapter state is isVisibilityStatus, fixed
 * at construction, which decides whether the status badge may appear. Every bind builds a fresh
 * layout manager and avatar adapter for the nested avatar list.
 */
package com.taltalio.commonsdk.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;

public class CoursePlanListAdapter extends BaseQuickAdapter<ETPlanCourse, BaseViewHolder> {

    /**
     * Tag for the recycling log written in onViewRecycled.
     */
    private static final String TAG = "PlanCourseListAdapter";

    /** 是否显示计划状态 */
    private boolean isVisibilityStatus = false;

    /**
     * Keeps the status badge hidden by passing false for isVisibilityStatus.
     */
    public CoursePlanListAdapter(int layoutResId) {
        this(layoutResId, false);
    }

    /**
     * The flag is set only here, so the badge choice holds for the adapter's whole life.
     */
    public CoursePlanListAdapter(int layoutResId, boolean isVisibilityStatus) {
        super(layoutResId);

        this.isVisibilityStatus = isVisibilityStatus;
    }

    /**
     * Left empty, so holders need no setup at creation and all view filling happens in convert on
     * every bind.
     */
    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
    }

    /**
     * Only logs, then defers to the base class so its normal recycling still runs.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        Log.d(TAG, "onViewRecycled: 资源回收");

        super.onViewRecycled(holder);
    }

    /**
     * Runs for every row bound, including recycled ones, so each section sets or resets its views
     * rather than relying on what a previous item left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, ETPlanCourse item) {
        RoundedImageView courseCover = helper.getView(R.id.iv_course_cover);
        // The cover and name use getView rather than getViewOrNull, so every layout given to this
        // adapter is expected to contain those two views.
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.planImg), courseCover);

        helper.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(item.planName));

        TextView studyProgressTxt = (TextView) helper.getViewOrNull(R.id.iv_course_study_progress);
        if (EmptyUtils.isNotNull(studyProgressTxt)) {
            // planProgress is a fraction held as a string, for example "0.756" becomes 75.6, the
            // int cast truncates it to 75 and the text reads "已完成75%"; a string Float.parseFloat
            // cannot read throws NumberFormatException.
            studyProgressTxt.setText("已完成" + ((int) (Float.parseFloat(item.planProgress) * 100)) + "%");
        }

        RecyclerView courseStudentAvatarRv = (RecyclerView) helper.getViewOrNull(R.id.iv_course_student_avatar_list);
        if (EmptyUtils.isNotNull(courseStudentAvatarRv)) {
            // A horizontal manager with stackFromEnd anchors the avatars at the end of the strip
            // instead of the start.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            layoutManager.setStackFromEnd(true);
            courseStudentAvatarRv.setLayoutManager(layoutManager);
            // Tells the RecyclerView that changes to the avatar adapter do not change its own
            // size.
            courseStudentAvatarRv.setHasFixedSize(true);

            // A null portraitIdList is swapped for an empty list so the avatar adapter always
            // receives a list.
            StudentAvatarStackedListAdapter avatarAdapter = new StudentAvatarStackedListAdapter(
                    item.portraitIdList == null ? new ArrayList<>() : item.portraitIdList);
            courseStudentAvatarRv.setAdapter(avatarAdapter);
        }

        RoundTextView labelA = (RoundTextView) helper.getViewOrNull(R.id.iv_course_label_a);
        RoundTextView labelB = (RoundTextView) helper.getViewOrNull(R.id.iv_course_label_b);
        // Labels are handled only when the layout has both label views; otherwise the whole label
        // section is skipped.
        if (EmptyUtils.isNotNull(labelA) && EmptyUtils.isNotNull(labelB)) {
            // Both labels are hidden first so a recycled row showing two labels ends up with one
            // if the new item has one, and none if it has none; any entries past the second are
            // ignored.
            labelA.setVisibility(View.GONE);
            labelB.setVisibility(View.GONE);
            if (EmptyUtils.isNotNull(item.labelVoList)) {
                for (int i=0; i<item.labelVoList.size(); i++) {
                    if (i == 0) {
                        // labelType 1 gets one background and text colour pair, and any other type
                        // gets the other pair.
                        if (item.labelVoList.get(i).labelType == 1) {
                            labelA.setRtBackgroundColor(ResUtils.parseColor(R.color.colorEFF4FC));
                            labelA.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
                        } else {
                            labelA.setRtBackgroundColor(ResUtils.parseColor(R.color.colorFAF3F1));
                            labelA.setTextColor(ResUtils.parseColor(R.color.colorFF8E26));
                        }

                        labelA.setVisibility(View.VISIBLE);
                        labelA.setText(item.labelVoList.get(i).labelName);
                    }
                    // The second entry fills labelB by the same colour rule as the first.
                    if (i == 1) {
                        if (item.labelVoList.get(i).labelType == 1) {
                            labelB.setRtBackgroundColor(ResUtils.parseColor(R.color.colorEFF4FC));
                            labelB.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
                        } else {
                            labelB.setRtBackgroundColor(ResUtils.parseColor(R.color.colorFAF3F1));
                            labelB.setTextColor(ResUtils.parseColor(R.color.colorFF8E26));
                        }

                        labelB.setVisibility(View.VISIBLE);
                        labelB.setText(item.labelVoList.get(i).labelName);
                    }
                }
            }
        }


        // Builds "培训周期：" plus the start time, "到" and the end; with start S and no end the text
        // reads "培训周期：S到至今".
        TextView effectiveTimeTxt = (TextView) helper.getViewOrNull(R.id.iv_course_effective_time);
        if (EmptyUtils.isNotNull(effectiveTimeTxt)) {
            StringBuilder effectiveTimeStringBui = new StringBuilder();
            effectiveTimeStringBui.append("培训周期：");
            effectiveTimeStringBui.append(EmptyUtils.ifNullOrEmpty(item.planStartTime)).append("到");

            // An end time that is null or empty is replaced by "至今" instead of being appended.
            if (EmptyUtils.isNotNullAndEmpty(item.planEndTime)) {
                effectiveTimeStringBui.append(EmptyUtils.ifNullOrEmpty(item.planEndTime));
            } else {
                effectiveTimeStringBui.append("至今");
            }
            effectiveTimeTxt.setText(effectiveTimeStringBui.toString());
        }

        //0、未设置（默认状态），1未开始，2进行中，3已结束，4已作废
        TextView courseStatus = (TextView) helper.getViewOrNull(R.id.iv_course_status_label);
        if (EmptyUtils.isNotNull(courseStatus)) {
            //仅在明确应该展示状态的页面打开状态展示
            courseStatus.setVisibility(isVisibilityStatus ? View.VISIBLE : View.GONE);
            switch (item.planStatus) {
                // Status 0 hides the badge even when isVisibilityStatus is true; the text and
                // background are still set on the hidden view.
                case 0:
                    courseStatus.setVisibility(View.GONE);
                    courseStatus.setText("未开始");
                    courseStatus.setBackgroundResource(R.drawable.ic_plan_course_black_label);
                    break;
                case 1:
                    courseStatus.setText("未开始");
                    courseStatus.setBackgroundResource(R.drawable.ic_plan_course_black_label);
                    break;
                // Only the in-progress status uses the red label drawable; every other case uses
                // the black one.
                case 2:
                    courseStatus.setText("进行中");
                    courseStatus.setBackgroundResource(R.drawable.ic_plan_course_red_label);
                    break;
                case 3:
                    courseStatus.setText("已结束");
                    courseStatus.setBackgroundResource(R.drawable.ic_plan_course_black_label);
                    break;
                // Values outside 0 to 4 match no case, leaving the text and background the view
                // already had.
                case 4:
                    courseStatus.setText("已作废");
                    courseStatus.setBackgroundResource(R.drawable.ic_plan_course_black_label);
                    break;
            }
        }

        TextView joinNumber = (TextView) helper.getViewOrNull(R.id.iv_join_course_student_number);
        if (EmptyUtils.isNotNull(joinNumber)) {
            // The cast requires the join-count view's parent to be a ConstraintLayout; any other
            // parent gives a ClassCastException.
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) joinNumber.getLayoutParams();
            // Zero participants shows an invitation with no left margin, while for example 12
            // shows "12人参与本计划" with a dp_10 left margin.
            if (item.joinPlanNum == 0) {
                joinNumber.setText("快来加入计划，成长快人一步");

                lp.leftMargin = 0;
            } else {
                joinNumber.setText(item.joinPlanNum + "人参与本计划");

                lp.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_10);
            }

        }
    }
}
