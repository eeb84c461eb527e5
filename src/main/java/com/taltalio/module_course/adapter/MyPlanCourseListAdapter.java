/*
 * Fills one row of a study-plan list per ETPlanCourse, showing the cover image, plan name,
 * deadline, day counts, content count and learning progress. Every view other than the cover and
 * name is fetched with getViewOrNull and filled only when it is present. This lets the same
 * convert method serve layouts that contain just some of these ids.
 */
package com.taltalio.module_course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_course.R;

public class MyPlanCourseListAdapter extends BaseQuickAdapter<ETPlanCourse, BaseViewHolder> {

    public MyPlanCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETPlanCourse item) {
        RoundedImageView imageView = helper.getView(R.id.iv_course_cover);
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.planImg), imageView);
        helper.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(item.planName));

        // getViewOrNull returns null when the inflated layout has no view with this id, so each
        // block below skips views that are absent.
        TextView tv_task_time = helper.getViewOrNull(R.id.iv_course_last_progress);
        if (EmptyUtils.isNotNull(tv_task_time)) {
            tv_task_time.setText("截止时间:  " + EmptyUtils.ifNullOrEmpty(item.planEndTime));
        }

        TextView tv_task_time_2 = helper.getViewOrNull(R.id.iv_course_time);
        if (tv_task_time_2 != null) {
            // Here surplusDayNum is shown as given, negatives included. The "剩余学习" label below
            // raises a negative value to 0.
            tv_task_time_2.setText(item.surplusDayNum + "天");
        }
        //任务内容
        TextView tv_task_time_6 = helper.getViewOrNull(R.id.iv_course_time_2);
        if (tv_task_time_6 != null) {
            tv_task_time_6.setText("任务内容：" + item.planContentNum);
        }

        ShadowProgressView shadowProgressView_2 = helper.getViewOrNull(R.id.iv_course_study_progress_2);
        TextView tv_task_time_2_txt = helper.getViewOrNull(R.id.iv_course_study_progress_2_txt);
        if (shadowProgressView_2 != null && tv_task_time_2_txt != null) {
            // A null or empty studySumLearning shows as 0. Any other value must be a numeric string,
            // because Float.parseFloat throws on non-numeric text.
            float progress = item.studySumLearning == null || item.studySumLearning.isEmpty()
                    ? 0 : Float.parseFloat(item.studySumLearning);
            // Progress is capped at 1 but has no lower bound. For example, "1.25" becomes 1 and
            // shows "100%", while "0.678" shows "67%" because the int cast truncates.
            if (progress > 1) {
                progress = 1;
            }
            shadowProgressView_2.setCurProgress(progress);
            tv_task_time_2_txt.setText((int) (progress * 100) + "%");
        }

        TextView tv_task_time_3 = helper.getViewOrNull(R.id.iv_course_class_name);
        if (tv_task_time_3 != null) {
            // A negative day count is shown as 0. For example, -3 gives "剩余学习：0天".
            tv_task_time_3.setText("剩余学习：" + (item.surplusDayNum < 0 ? 0 : item.surplusDayNum) + "天");
        }
    }
}
