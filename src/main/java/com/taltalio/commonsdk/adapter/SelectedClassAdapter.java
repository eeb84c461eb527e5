package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 选择班级弹框的班级名列表
 */
public class SelectedClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectedClassAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String className) {
        holder.setText(R.id.iv_class_name, EmptyUtils.ifNullOrEmpty(className));
    }
}
