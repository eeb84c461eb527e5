/*
 * Binds interest-course entries into course cards whose layouts can differ. Apart from the cover
 * and the name, every view is looked up with getViewOrNull and filled only when it exists, so one
 * adapter can serve several item layouts. Depending on which views are present, a card shows the
 * cover image, the name, a stacked row of student avatars, up to two labels, class hours, the
 * learner count, the current class, study progress and the last studied lesson.
 */
package com.taltalio.commonsdk.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.ZJYBaseQuickAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;

import java.util.ArrayList;

public class CourseInterestListAdapter extends ZJYBaseQuickAdapter<ETInterestCourse, BaseViewHolder> {
    public CourseInterestListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ETInterestCourse item) {
        RoundedImageView courseCover = helper.getView(R.id.iv_course_cover);
        // The stored image path goes through ImageUrlUtils.parseImageUrl before it is loaded into
        // the cover view.
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.courseImg), courseCover);

        helper.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(item.courseName));

        RecyclerView commentStudentList = helper.getViewOrNull(R.id.iv_course_student_avatar_list);
        if (commentStudentList != null) {
            // A new horizontal layout manager and avatar adapter are created on every bind.
            // stackFromEnd lays the avatars out from the end of the row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            linearLayoutManager.setStackFromEnd(true);
            commentStudentList.setHasFixedSize(true);
            commentStudentList.setLayoutManager(linearLayoutManager);
            // A null or empty portrait list gets an empty adapter, so a recycled row is cleared
            // instead of keeping the previous course's avatars.
            StudentAvatarStackedListAdapter adapter = (item.portraitIdList != null && item.portraitIdList.size() > 0) ? new StudentAvatarStackedListAdapter(item.portraitIdList) : new StudentAvatarStackedListAdapter(new ArrayList<>());
            commentStudentList.setAdapter(adapter);

        }
        RoundTextView courseLabelA = helper.getViewOrNull(R.id.iv_course_label_a);
        RoundTextView courseLabelB = helper.getViewOrNull(R.id.iv_course_label_b);

        // Both labels are hidden first, and then only indexes 0 and 1 are shown. With three
        // labels, A and B are filled and the third is ignored. With one label, only A appears.
        // Nothing is shown unless both label views exist in the layout.
        if (EmptyUtils.isNotNull(courseLabelA) && EmptyUtils.isNotNull(courseLabelB)) {
            courseLabelA.setVisibility(View.GONE);
            courseLabelB.setVisibility(View.GONE);
            if (EmptyUtils.isNotNull(item.labelVoList)) {
                for (int i = 0; i < item.labelVoList.size(); i++) {
                    if (i == 0) {
                        courseLabelA.setVisibility(View.VISIBLE);
                        courseLabelA.setText(item.labelVoList.get(i).labelName);
                    }
                    if (i == 1) {
                        courseLabelB.setVisibility(View.VISIBLE);
                        courseLabelB.setText(item.labelVoList.get(i).labelName);
                    }
                }
            }

        }

        TextView courseTime = helper.getViewOrNull(R.id.iv_course_time);
        if (courseTime != null) {
            courseTime.setText(item.classHourNum + "课时");
        }
        TextView courseTime2 = helper.getViewOrNull(R.id.iv_course_time_2);
        if (courseTime2 != null) {
            // The HTML font tags colour the "课时：" prefix #666666 and the hour count #333333.
            courseTime2.setText(Html.fromHtml("<font color=#666666> 课时：</font>" + "<font color=#333333>" + item.classHourNum + "</font>"));
        }
        TextView courseStudentNumber = helper.getViewOrNull(R.id.iv_join_course_student_number);
        if (courseStudentNumber != null) {
            courseStudentNumber.setText(item.studyCourseNum + "个人在学");
        }
        TextView courseClassName=helper.getViewOrNull(R.id.iv_course_class_name);
        if (courseClassName != null) {
            courseClassName.setText("当前班级："+EmptyUtils.ifNullOrEmpty(item.className));
        }
        ShadowProgressView courseStudyProgress = helper.getViewOrNull(R.id.iv_course_study_progress_2);
        TextView courseStudyProgressNumber = helper.getViewOrNull(R.id.iv_course_study_progress_2_txt);
        if (courseStudyProgress != null && courseStudyProgressNumber != null) {
            // courseProgress is parsed as a fraction. For example, "0.456" sets the bar to 0.456
            // and the text to "45%", because the int cast truncates 45.6. A null value throws
            // NullPointerException and non-numeric text throws NumberFormatException, so the field
            // must hold a number whenever these views exist.
            courseStudyProgress.setCurProgress(Float.parseFloat(item.courseProgress));
            courseStudyProgressNumber.setText((int) (Float.parseFloat(item.courseProgress) * 100) + "%");
        }

        TextView courseStudyProgressText = helper.getViewOrNull(R.id.iv_course_study_progress);
        if (EmptyUtils.isNotNull(courseStudyProgressText)) {
            // Uses the same fraction-to-percent truncation. For example, "0.999" is shown as
            // "已完成99%".
            courseStudyProgressText.setText("已完成" + (int) (Float.parseFloat(item.courseProgress) * 100) + "%");
        }

        TextView lastStudyProgressText = helper.getViewOrNull(R.id.iv_course_last_progress);
        if (EmptyUtils.isNotNull(lastStudyProgressText)) {
            // The chapter and the class-hour name are joined with no separator between them.
            lastStudyProgressText.setText("上次进度:  " + EmptyUtils.ifNullOrEmpty(item.chapter)
                    + EmptyUtils.ifNullOrEmpty(item.classHourName));
        }
    }


}
