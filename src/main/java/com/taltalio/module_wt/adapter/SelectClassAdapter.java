/*
 * Lists classes, one row per class, showing only the class name.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.module_wt.R;

public class SelectClassAdapter extends ZJYListAdapter<ETClass> {

    public SelectClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword = "";
    @Override
    protected void convert(BaseViewHolder holder, ETClass etc) {
        // Only className is bound, so a row shows nothing else from ETClass.
        holder.setText(R.id.item_topic_setting_classname, etc.className);

    }
}
