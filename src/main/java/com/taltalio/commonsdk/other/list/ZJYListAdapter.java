/*
 * A BaseQuickAdapter with plain BaseViewHolder items that implements OnDGJListAdapterListener. It
 * maps each method onto the adapter's setList, addData, removeAt, remove and getData, so
 * ZJYListLoadHelper can fill it. Subclasses still supply item binding.
 */
package com.taltalio.commonsdk.other.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 列表adapter
 */
public abstract class ZJYListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements OnDGJListAdapterListener<T> {

    public ZJYListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ZJYListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void setListWithDGJ(List<T> data) {
        // setList replaces all rows; a refresh uses it, while later pages go through addData,
        // which appends.
        setList(data);
    }

    @Override
    public void addDataWithDGJ(List<T> data) {
        addData(data);
    }

    @Override
    public void removeAtWithDGJ(int position) {
        removeAt(position);
    }

    @Override
    public void removeWithDGJ(T data) {
        remove(data);
    }

    @Override
    public List<T> getDataWithDGJ() {
        return getData();
    }
}
