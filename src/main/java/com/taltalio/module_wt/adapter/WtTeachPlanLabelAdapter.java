/*
 * Shows one label name per row through BaseQuickAdapter: the layout comes in through the
 * constructor, and convert writes the item's label name, passed through EmptyUtils.ifNullOrEmpty,
 * into the iv_label_text view.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.util.EmptyUtils;

public class WtTeachPlanLabelAdapter extends BaseQuickAdapter<ETCricleLabelList, BaseViewHolder> {
    public WtTeachPlanLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCricleLabelList entity) {
        helper.setText(R.id.iv_label_text, EmptyUtils.ifNullOrEmpty(entity.getLabelName()));
    }
}
