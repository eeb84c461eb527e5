/*
 * Binds ETWtCourse items to a cover image, a name and an optional progress label. The cover id is
 * resolved to a URL and handed to ImageManager. The progress string is read as a fraction and
 * shown as a whole percentage. Views are resolved from the commonsdk R ids, so the row layout must
 * use those ids.
 */
package com.taltalio.module_study.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;

public class TrainingCourseListAdapter extends BaseQuickAdapter<ETWtCourse, BaseViewHolder> {


    public TrainingCourseListAdapter(@LayoutRes int id) {
        super(id);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETWtCourse item) {
        // getView is used for cover and name but getViewOrNull for progress, so only the progress
        // view may be absent from the layout.
        RoundedImageView ivCourseCover = helper.getView(R.id.iv_course_cover);
        TextView ivCourseName = helper.getView(R.id.iv_course_name);
        TextView ivCourseStudyProgress = helper.getViewOrNull(R.id.iv_course_study_progress);

        if (ivCourseCover != null) {
            // coverFileId is turned into a loadable URL before display; the image load itself is
            // delegated to the ImageManager singleton.
            String fileUrl = ImageUrlUtils.parseImageUrl(item.coverFileId);
            ImageManager.getInstance().displayImageDGJByM(getContext(), fileUrl, ivCourseCover);
        }

        if (ivCourseName != null) {
            ivCourseName.setText(EmptyUtils.ifNullOrEmpty(item.courseName));
        }

        if (EmptyUtils.isNotNull(ivCourseStudyProgress)) {
            // Float.parseFloat throws on null or non-numeric text, and nothing here catches it, so
            // courseProgress must hold a number. Example: "0.456" times 100 is 45.6, and the int
            // cast truncates it to show 45%.
            float studyProgress = Float.parseFloat(item.courseProgress);
            studyProgress *= 100;
            ivCourseStudyProgress.setText("已完成" + (int) studyProgress + "%");
        }
    }
}
