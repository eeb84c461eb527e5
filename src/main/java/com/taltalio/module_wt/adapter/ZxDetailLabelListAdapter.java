/*
 * Renders the labels of a news detail as small tags, each showing the label name in blue text on a
 * pale background with rounded corners.
 */
package com.taltalio.module_wt.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 资讯详情标签列表适配器
 */
public class ZxDetailLabelListAdapter extends BaseQuickAdapter<ETZx.ETLabel, BaseViewHolder> {

    public ZxDetailLabelListAdapter() {
        super(R.layout.item_zx_label);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZx.ETLabel item) {
        TextView iv_txt = helper.getView(R.id.iv_txt);
        iv_txt.setText(EmptyUtils.ifNullOrEmpty(item.name));
        int i = item.i;
        // A new GradientDrawable is built on each bind, so every tag gets its own background
        // object with a 2.5dp corner radius instead of sharing one drawable across recycled views.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
        gradientDrawable.setColor(ResUtils.parseColor(R.color.colorEFF4FC));
        iv_txt.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
        iv_txt.setBackground(gradientDrawable);
    }
}
