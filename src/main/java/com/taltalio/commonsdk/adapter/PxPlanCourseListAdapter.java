/*
 * Binds interest course entries to a card showing name, cover image, creation time, lesson count,
 * class count and a release-status badge. Each view is fetched with getViewOrNull and filled only
 * when present, so layouts that leave out some of these views still bind without error. The cover
 * is loaded through ImageManager using the adapter's own context.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

public class PxPlanCourseListAdapter extends ZJYListAdapter<ETInterestCourse> {

    public PxPlanCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETInterestCourse item) {
        TextView iv_course_name = (TextView) holder.getViewOrNull(R.id.iv_course_name);
        if (iv_course_name != null) {
            iv_course_name.setText(EmptyUtils.ifNullOrEmpty(item.courseName));
        }
        RoundedImageView iv_course_cover = (RoundedImageView) holder.getViewOrNull(R.id.iv_course_cover);
        if (iv_course_cover != null) {
            ImageManager.getInstance().displayImageDGJByM(getContext(), item.courseImg, iv_course_cover);
        }
        TextView iv_course_create_time = (TextView) holder.getViewOrNull(R.id.iv_course_create_time);
        if (iv_course_create_time != null) {
            // The time gets a fixed prefix, so a createTime of "X" shows as "创建时间：X".
            iv_course_create_time.setText("创建时间：" + EmptyUtils.ifNullOrEmpty(item.createTime));
        }
        TextView iv_course_lesson_number = (TextView) holder.getViewOrNull(R.id.iv_course_lesson_number);
        if (iv_course_lesson_number != null) {
            // Counts go through EmptyUtils.ifNullOrEmpty with "0" as second argument and are
            // wrapped in text, e.g. courseNum "12" shows "共12节" and classNum "3" shows "班级数量3个".
            iv_course_lesson_number.setText("共" + EmptyUtils.ifNullOrEmpty(item.courseNum, "0") + "节");
        }
        TextView iv_course_class_number = (TextView) holder.getViewOrNull(R.id.iv_course_class_number);
        if (iv_course_class_number != null) {
            iv_course_class_number.setText("班级数量" + EmptyUtils.ifNullOrEmpty(item.classNum, "0") + "个");
        }
        TextView iv_course_release_status = (TextView) holder.getViewOrNull(R.id.iv_course_release_status);
        if (iv_course_release_status != null) {
            // releaseStatus is compared as a string: "0" shows a red "未发布" badge, "1" a green
            // "已发布" badge, and any other value hides the badge with GONE so it takes no space.
            // Visibility is set in every branch because a recycled view may still carry the
            // previous row's state.
            if (item.releaseStatus.equals("0")) {
                iv_course_release_status.setBackgroundResource(R.drawable.ic_rr_label_bg_red);
                iv_course_release_status.setText("未发布");
                iv_course_release_status.setVisibility(View.VISIBLE);
            } else if (item.releaseStatus.equals("1")) {
                iv_course_release_status.setBackgroundResource(R.drawable.ic_rr_label_bg_green);
                iv_course_release_status.setText("已发布");
                iv_course_release_status.setVisibility(View.VISIBLE);
            } else {
                iv_course_release_status.setVisibility(View.GONE);
            }
        }
    }
}
