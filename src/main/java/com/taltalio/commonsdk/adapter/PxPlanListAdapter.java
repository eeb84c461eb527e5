/*
 * Binds teaching plan entries to a card of the same shape as the course list, using its own view
 * ids and a four-state status badge driven by the integer planStatus. Each view is looked up with
 * getViewOrNull and skipped when the layout lacks it. Name, cover and creation time come from the
 * plan's own fields.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

public class PxPlanListAdapter extends ZJYListAdapter<ETPlanCourse> {

    public PxPlanListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETPlanCourse item) {
        TextView iv_course_name = (TextView) holder.getViewOrNull(R.id.iv_name);
        if (iv_course_name != null) {
            iv_course_name.setText(EmptyUtils.ifNullOrEmpty(item.planName));
        }
        RoundedImageView iv_course_cover = (RoundedImageView) holder.getViewOrNull(R.id.iv_cover);
        if (iv_course_cover != null) {
            ImageManager.getInstance().displayImageDGJByM(getContext(), item.planImg, iv_course_cover);
        }
        TextView iv_course_create_time = (TextView) holder.getViewOrNull(R.id.iv_create_time);
        if (iv_course_create_time != null) {
            iv_course_create_time.setText("创建时间：" + EmptyUtils.ifNullOrEmpty(item.createTime));
        }
        TextView iv_course_lesson_number = (TextView) holder.getViewOrNull(R.id.iv_lesson_number);
        if (iv_course_lesson_number != null) {
            // taskNum is concatenated as it is, with no fallback, so a taskNum of 8 gives "共8节".
            iv_course_lesson_number.setText("共" + item.taskNum + "节");
        }
        TextView iv_course_class_number = (TextView) holder.getViewOrNull(R.id.iv_class_number);
        if (iv_course_class_number != null) {
            // classNum goes through EmptyUtils.ifNullOrEmpty with "0" as second argument, e.g. "5"
            // shows "班级数量5个".
            iv_course_class_number.setText("班级数量" + EmptyUtils.ifNullOrEmpty(item.classNum, "0") + "个");
        }
        TextView iv_course_release_status = (TextView) holder.getViewOrNull(R.id.iv_release_status);

        if (iv_course_release_status != null) {
            // planStatus 1 gives a red "未开始" badge and 2 a green "进行中" badge; 3 and 4 share the
            // black background and differ only in text, "已结束" or "已作废". Any other value, such as
            // 0, hides the badge with GONE, and visibility is set in every branch so a recycled
            // row does not keep an old badge.
            if (item.planStatus == 1) {
                iv_course_release_status.setBackgroundResource(R.drawable.ic_rr_label_bg_red);
                iv_course_release_status.setText("未开始");
                iv_course_release_status.setVisibility(View.VISIBLE);
            } else if (item.planStatus == 2) {
                iv_course_release_status.setBackgroundResource(R.drawable.ic_rr_label_bg_green);
                iv_course_release_status.setText("进行中");
                iv_course_release_status.setVisibility(View.VISIBLE);
            } else if (item.planStatus == 3) {
                iv_course_release_status.setBackgroundResource(R.drawable.ic_rr_label_bg_black);
                iv_course_release_status.setText("已结束");
                iv_course_release_status.setVisibility(View.VISIBLE);
            } else if (item.planStatus == 4) {
                iv_course_release_status.setBackgroundResource(R.drawable.ic_rr_label_bg_black);
                iv_course_release_status.setText("已作废");
                iv_course_release_status.setVisibility(View.VISIBLE);
            } else {
                iv_course_release_status.setVisibility(View.GONE);
            }
        }
    }
}
