/*
 * Declares a ZJYListAdapter over ETWrokList items. The row layout is chosen by the caller and
 * handed straight to the base adapter.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWrokList;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;

public class ChangeSchoolAdapter extends ZJYListAdapter<ETWrokList> {
    private String searchKeyword = "";

    public ChangeSchoolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWrokList item) {
    }
}
