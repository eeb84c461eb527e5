/*
 * Binds each ETClass row of a list to three optional TextViews for class name, member count and
 * validity period. Any view missing from the row layout is skipped, so one adapter works with
 * layouts that show only some of these fields.
 */
package com.taltalio.module_study.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class PxPlanCourseClassListAdapter extends ZJYListAdapter<ETClass> {


    public PxPlanCourseClassListAdapter(@LayoutRes int id) {
        super(id);
    }


    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        // getViewOrNull returns null for ids absent from the inflated layout; every set below
        // checks for that first.
        TextView ivClassName = helper.getViewOrNull(R.id.iv_class_name);
        TextView ivClassPeopleNumber = helper.getViewOrNull(R.id.iv_class_people_number);
        TextView ivClassPeriod = helper.getViewOrNull(R.id.iv_class_period);

        if (ivClassName != null) {
            ivClassName.setText(EmptyUtils.ifNullOrEmpty(item.className));
        }

        if (ivClassPeopleNumber != null) {
            // The count is passed "0" as a second argument to ifNullOrEmpty, and a literal suffix
            // is always appended.
            ivClassPeopleNumber.setText(EmptyUtils.ifNullOrEmpty(item.num, "0") + "人");
        }

        if (ivClassPeriod != null) {
            String startTime = "";
            String endTime = "";
            // validType 1 shows a fixed label alone; 2 shows start, a tilde separator, then end.
            // Any other value leaves both strings empty, so only the prefix is shown.
            if (item.validType == 1) {
                startTime = "长期";
            } else if (item.validType == 2) {
                startTime = EmptyUtils.ifNullOrEmpty(item.validStartTime) + "～";
                endTime = EmptyUtils.ifNullOrEmpty(item.validEndTime);
            }

            ivClassPeriod.setText("周期：" + startTime + endTime);
        }
    }
}
