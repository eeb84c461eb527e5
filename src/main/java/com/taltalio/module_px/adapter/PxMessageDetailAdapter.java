/*
 * Lists the files attached to a notice, binding the original file name into the row and choosing a
 * type icon from mediaType.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticeDetailsInfo;
import com.taltalio.module_px.R;

/**
 * 消息详情文件列表
 */
public class PxMessageDetailAdapter extends BaseQuickAdapter<ETNoticeDetailsInfo.ListInfo, BaseViewHolder> {
    public PxMessageDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticeDetailsInfo.ListInfo item) {
        helper.setText(R.id.iv_message_resource_title,item.originFileName);
        helper.setText(R.id.iv_message_resource_size,item.originFileName);
        // Only doc and docx set an icon; any other mediaType leaves the icon from the row's
        // previous bind. A null mediaType makes the switch throw NullPointerException.
        switch (item.mediaType){
            case "doc":
                helper.setImageResource(R.id.iv_message_resource_type,R.drawable.ic_resource_pdf);
                break;
            case "docx":
                helper.setImageResource(R.id.iv_message_resource_type,R.drawable.ic_resource_img);
                break;
        }
    }
}
