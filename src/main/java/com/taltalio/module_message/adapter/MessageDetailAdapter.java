/*
 * Binds attachment rows for a message detail list, taking the text for both text views in the row
 * layout from each Annex item's fileName.
 */
package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.module_message.R;

/**
 * 消息详情附件列表
 */
public class MessageDetailAdapter extends BaseQuickAdapter<MessageDetailAdapter.Annex, BaseViewHolder> {

    /**
     * The row layout must contain iv_message_resource_title and iv_message_resource_size, because
     * convert sets text on both ids.
     */
    public MessageDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Annex item) {
        helper.setText(R.id.iv_message_resource_title, item.fileName);
        helper.setText(R.id.iv_message_resource_size, item.fileName);
    }

    /**
     * 附件：annexType 4 为图片，fileId 为其地址
     */
    public static class Annex {
        public int annexType;
        public String fileId;
        public String fileName;
    }
}
