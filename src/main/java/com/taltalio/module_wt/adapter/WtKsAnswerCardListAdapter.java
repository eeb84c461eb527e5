/*
 * Renders an answer card in sections: header rows show a question type, and each cell shows its
 * question's number styled by review status.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.List;

/**
 * 作用：答题卡列表适配器
 */
public class WtKsAnswerCardListAdapter extends BaseSectionQuickAdapter<ETQuestion, BaseViewHolder> {

    public WtKsAnswerCardListAdapter(int sectionHeadResId, int layoutResId, List<ETQuestion> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETQuestion item) {
        /*
         * 阅卷状态，0待阅 1正确 2错误 3选中
         */
        if (item.reviewStatus == 0) {
            // Each status from 0 to 3 sets its own background and text color; any other value sets
            // neither, so the cell keeps whatever its recycled holder last showed.
            helper.setBackgroundResource(R.id.iv_txt, R.drawable.ic_answer_card_unreviewed);
            helper.setTextColor(R.id.iv_txt, ResUtils.parseColor(R.color.color888888));
        } else if (item.reviewStatus == 1) {
            helper.setBackgroundResource(R.id.iv_txt, R.drawable.ic_answer_card_correct);
            helper.setTextColor(R.id.iv_txt, ResUtils.parseColor(R.color.color4FDEB3));
        } else if (item.reviewStatus == 2) {
            helper.setBackgroundResource(R.id.iv_txt, R.drawable.ic_answer_card_wrong);
            helper.setTextColor(R.id.iv_txt, ResUtils.parseColor(R.color.colorFC3F33));
        } else if (item.reviewStatus == 3) {
            helper.setBackgroundResource(R.id.iv_txt, R.drawable.ic_answer_card_select);
            helper.setTextColor(R.id.iv_txt, ResUtils.parseColor(R.color.color3E78ED));
        }
        // The number is taken from localCurrentPosition in the data, not from the adapter
        // position, so header rows do not shift the numbering.
        helper.setText(R.id.iv_txt,item.localCurrentPosition+"");
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, ETQuestion data) {
        helper.setText(R.id.iv_header, EmptyUtils.ifNullOrEmpty(data.questionType));
    }
}
