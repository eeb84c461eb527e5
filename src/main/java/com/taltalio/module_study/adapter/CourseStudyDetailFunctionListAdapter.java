/*
 * Fills each cell of the study home function grid from an ETFunction, using the fixed
 * item_course_study_detail_function layout.
 */
package com.taltalio.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

/**
 * 学习主页功能宫格：图标 + 名称
 */
public class CourseStudyDetailFunctionListAdapter extends BaseQuickAdapter<ETFunction, BaseViewHolder> {

    public CourseStudyDetailFunctionListAdapter() {
        super(R.layout.item_course_study_detail_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETFunction item) {
        // item.icon is used directly as a drawable resource id, so it must refer to an existing
        // drawable.
        helper.setImageResource(R.id.iv_function_icon, item.icon);
        helper.setText(R.id.iv_function_name, EmptyUtils.ifNullOrEmpty(item.buttonName));
    }
}
