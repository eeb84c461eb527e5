/*
 * Binds class notice rows by copying each notice's title, content and time into its text views,
 * using the shared empty-value helper for each.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTClassNotice;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtClassNoticeAdapter extends BaseQuickAdapter<ETWTClassNotice, BaseViewHolder> {

    public WtClassNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTClassNotice item) {
        holder.setText(R.id.item_class_notice_title, EmptyUtils.ifNullOrEmpty(item.getNoticeTitle()));
        holder.setText(R.id.item_class_notice_content, EmptyUtils.ifNullOrEmpty(item.getNoticeContent()));
        holder.setText(R.id.item_class_notice_date, EmptyUtils.ifNullOrEmpty(item.getNoticeTime()));
    }
}
