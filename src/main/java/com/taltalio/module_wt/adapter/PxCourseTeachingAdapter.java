/*
 * Binds teaching plan rows: the plan name, an icon chosen by planType, and the update time.
 */
package com.taltalio.module_wt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETTeachPlanByCourse;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class PxCourseTeachingAdapter extends ZJYListAdapter<ETTeachPlanByCourse> {

    public PxCourseTeachingAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword = "";

    @Override
    protected void convert(BaseViewHolder holder, ETTeachPlanByCourse et) {
        holder.setText(R.id.iv_chapter_main_name, EmptyUtils.ifNullOrEmpty(et.planName));

        ImageView imageView = holder.getView(R.id.iv_chapter_kcsd);
        // A null, empty or unlisted planType shows no icon.
        imageView.setImageDrawable(null);
        // Clearing the drawable above matters because rows are recycled; without it, an unlisted
        // type would keep the previous row's icon. The types "0", "1" and "2" each map to one
        // drawable.
        if (!EmptyUtils.isNullOrEmpty(et.planType)) {
            if (et.planType.equals("0")) {
                imageView.setImageResource(R.drawable.ic_kq_icon);
            } else if (et.planType.equals("1")) {
                imageView.setImageResource(R.drawable.ic_course_center_icon);


            } else if (et.planType.equals("2")) {
                imageView.setImageResource(R.drawable.ic_kh_icon);
            }
        }

        // The label 更新时间 (update time) is put in front of the time string as it arrives, with no
        // parsing.
        holder.setText(R.id.iv_chapter_main_time,
                "更新时间：" + EmptyUtils.ifNullOrEmpty(et.updateTime));
    }
}
