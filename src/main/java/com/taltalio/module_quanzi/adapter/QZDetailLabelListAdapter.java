/*
 * Binds each string to the R.id.iv_label text of the row layout given to the constructor, passing
 * it through EmptyUtils.ifNullOrEmpty before display.
 */
package com.taltalio.module_quanzi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

/**
 * <p>@Description:     圈子标签</p>
 */

public class QZDetailLabelListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public QZDetailLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.iv_label, EmptyUtils.ifNullOrEmpty(item));
    }
}
