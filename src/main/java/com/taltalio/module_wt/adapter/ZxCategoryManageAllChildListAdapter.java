/*
 * Binds each second-level category in the full category grid as one label, with a plus sign before
 * its name; the name first passes through EmptyUtils.ifNullOrEmpty.
 */
package com.taltalio.module_wt.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 资讯分类管理Item子列表
 */
public class ZxCategoryManageAllChildListAdapter extends BaseQuickAdapter<ETZxLabelSecond, BaseViewHolder> {


    public ZxCategoryManageAllChildListAdapter() {
        super(R.layout.item_zx_cm_all_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZxLabelSecond item) {

        helper.setText(R.id.iv_txt, "+ " + EmptyUtils.ifNullOrEmpty(item.categoryName));
    }
}
