/*
 * Renders exam-type labels as tags whose look follows each item's check flag. A checked item gets
 * the checked background and white text, and an unchecked one gets the plain label background and
 * dark text.
 */
package com.taltalio.module_wt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETEaxmType;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 考试类型标签
 *
 */
public class WTEaxmTypeAdapter extends ZJYListAdapter<ETEaxmType> {

    public WTEaxmTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETEaxmType item) {
        helper.setText(R.id.iv_label_text, EmptyUtils.ifNullOrEmpty(item.getName()));
        TextView getView = helper.getView(R.id.iv_label_text);
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // previous item's style.
        if (item.isCheck()) {
            getView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_cricle_lable_check));
            getView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        } else {
            getView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_teach_plan_lable));
            getView.setTextColor(getContext().getResources().getColor(R.color.color333333));
        }
    }
}
