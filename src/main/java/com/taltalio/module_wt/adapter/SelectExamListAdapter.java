/*
 * Binds plain strings as text rows and colours the row at the stored selected index with the
 * highlight colour and all other rows grey. The selection can be moved with a full redraw or
 * without one, and the selected string is read back by the same index.
 */
package com.taltalio.module_wt.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 选择主页列表
 *
 */

public class SelectExamListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String TAG = "SelectHomeListAdapter";
    /**
     * Index into getData() of the highlighted row; it starts at the first row.
     */
    private int currentSelectItem=0;

    public SelectExamListAdapter() {
        super(R.layout.item_select_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.iv_name,EmptyUtils.ifNullOrEmpty(item));
        Log.d(TAG, "convert: "+helper.getAdapterPosition());
        if (helper.getAdapterPosition()==currentSelectItem){
            helper.setTextColorRes(R.id.iv_name,R.color.colorFC3F33);
        }else {
            helper.setTextColorRes(R.id.iv_name,R.color.color666666);

        }
    }

    public void setCurrentSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
        this.notifyDataSetChanged();
    }
    /**
     * Unlike setCurrentSelectItem this does not redraw, so it fits setting the starting row before
     * the data is shown.
     */
    public void setDefSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
    }
    /**
     * Throws IndexOutOfBoundsException when the list is empty or the stored index is past its end.
     */
    public String getCurrentSelectItem(){
       return  getData().get(currentSelectItem);
    }
}
