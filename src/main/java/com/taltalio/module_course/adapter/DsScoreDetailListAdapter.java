/*
 * Fills one row of a score-detail list per item. The score is formatted by
 * ZJYCommonUtils.parseDsNumFloat with the "分" suffix and a 0.4f argument before it is shown. The
 * item's title and name go into the two text views unchanged.
 */
package com.taltalio.module_course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETDsStudentScoreDetailList;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;

public class DsScoreDetailListAdapter extends BaseQuickAdapter<ETDsStudentScoreDetailList, BaseViewHolder> {

    public DsScoreDetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETDsStudentScoreDetailList item) {
        TextView tvScore = helper.getView(R.id.iv_score);
        tvScore.setText(ZJYCommonUtils.parseDsNumFloat(item.score, "分", 0.4f));
        helper.setText(R.id.iv_txt_1, item.title);
        helper.setText(R.id.iv_txt_2, item.name);
    }
}
