/*
 * Fills a class list row from an ETClass entry: the class name, the head count followed by "人",
 * and an enrollment-target label. The item layout is chosen by the caller, so each view is looked
 * up with getViewOrNull and filled only if the layout has it.
 */
package com.taltalio.module_study.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class PxPlanClassListAdapter extends ZJYListAdapter<ETClass> {
    public PxPlanClassListAdapter(int itemRes) {
        super(itemRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {

        TextView ivClassName = helper.getViewOrNull(R.id.iv_class_name);
        if (ivClassName != null) {
            ivClassName.setText(EmptyUtils.ifNullOrEmpty(item.className));
        }

        TextView ivClassPeopleNumber = helper.getViewOrNull(R.id.iv_class_people_number);
        if (ivClassPeopleNumber != null) {
            // Passes "0" as the fallback value to EmptyUtils.ifNullOrEmpty, then appends "人".
            ivClassPeopleNumber.setText(EmptyUtils.ifNullOrEmpty(item.num,"0") + "人");
        }

        TextView ivClassPeriod = helper.getViewOrNull(R.id.iv_class_period);
        if (ivClassPeriod != null) {
            String enrollmentTarget = item.enrollmentTarget;
            String sEnrollmentTarget = "";
            // Codes "1", "2" and "3" map to labels. A null or any other code leaves the label
            // empty, so only the "招生对象：" prefix is shown.
            if (enrollmentTarget != null) {
                switch (enrollmentTarget) {
                    case "1":
                        sEnrollmentTarget = "学生";
                        break;
                    case "2":
                        sEnrollmentTarget = "老师";
                        break;
                    case "3":
                        sEnrollmentTarget = "非机构学生";
                        break;
                }
            }
            ivClassPeriod.setText("招生对象：" + sEnrollmentTarget);
        }
    }
}
