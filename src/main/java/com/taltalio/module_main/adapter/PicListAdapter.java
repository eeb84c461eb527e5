/*
 * A BaseQuickAdapter over plain strings. The caller supplies both the row layout and the initial
 * list, and both go straight to the base class.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PicListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public PicListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
