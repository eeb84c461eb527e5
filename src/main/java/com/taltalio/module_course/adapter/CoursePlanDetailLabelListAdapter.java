/*
 * Binds course labels as rounded tags whose text and background colors depend on labelType. A new
 * GradientDrawable is built for each bind and nothing is shared between rows.
 */
package com.taltalio.module_course.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETCourseLabel;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

/**
 * 课程标签列表适配器
 */
public class CoursePlanDetailLabelListAdapter extends BaseQuickAdapter<ETCourseLabel, BaseViewHolder> {

    public CoursePlanDetailLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseLabel item) {
        // getViewOrNull returns null when the layout has no such view, and then this bind does
        // nothing.
        RoundTextView iv_label = (RoundTextView) helper.getViewOrNull(R.id.iv_course_label);
        if (EmptyUtils.isNotNull(iv_label)) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // labelType 1 gets the 3E78ED text on an EFF4FC background. Every other value,
            // including 0, gets the FF8E26 and FAF3F1 pair.
            if (item.labelType == 1) {
                iv_label.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
                gradientDrawable.setColor(ResUtils.parseColor(R.color.colorEFF4FC));
            } else {
                iv_label.setTextColor(ResUtils.parseColor(R.color.colorFF8E26));
                gradientDrawable.setColor(ResUtils.parseColor(R.color.colorFAF3F1));
            }
            // The radius comes from the dp_2 dimension resource and is applied as a pixel value.
            gradientDrawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_2));
            iv_label.setBackground(gradientDrawable);
            iv_label.setText(item.labelName);
        }
    }
}
