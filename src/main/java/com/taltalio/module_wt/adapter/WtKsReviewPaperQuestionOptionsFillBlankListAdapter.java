/*
 * Binds each fill-in-the-blank option of a reviewed question. Its status sets a wrong or correct
 * icon and background, and its subtitle and content fill two text views. The question list adapter
 * creates it from a question's localOptions.
 */
package com.taltalio.module_wt.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtKsReviewPaperQuestionOptionsFillBlankListAdapter extends BaseQuickAdapter<ETQuestion.Option, BaseViewHolder> {
    public WtKsReviewPaperQuestionOptionsFillBlankListAdapter(int resId, List<ETQuestion.Option> questionOptions) {
        super(resId, questionOptions);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETQuestion.Option item) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        LinearLayout iv_content_container = holder.getView(R.id.iv_content_container);
        TextView iv_subtitle = holder.getView(R.id.iv_subtitle);
        TextView iv_name = holder.getView(R.id.iv_name);

        // 状态 0-答案错误 1-答案正确
        if (item.status == 0) {
            iv_icon.setImageResource(R.drawable.ic_wt_ks_wrong);
            iv_content_container.setBackgroundResource(R.drawable.ic_wt_ks_options_wrong_background);
        }
        if (item.status == 1) {
            iv_icon.setImageResource(R.drawable.ic_wt_ks_correct);
            iv_content_container.setBackgroundResource(R.drawable.ic_wt_ks_options_correct_background);
        }

        iv_subtitle.setText(EmptyUtils.ifNullOrEmpty(item.subtitle));
        iv_name.setText(EmptyUtils.ifNullOrEmpty(item.content));
    }
}
