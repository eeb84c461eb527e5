/*
 * Renders the notice type filter rows and marks as checked the row whose adapter position equals
 * checkPosition, by colouring its name and setting the view's selected state.
 */
package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;

/**
 * 通知类型筛选，选中项为红字
 */
public class NotificationWtTypeAdapter extends BaseQuickAdapter<ETNotificationWtType, BaseViewHolder> {

    /**
     * Position of the checked row; it starts at 0, so the first row shows as checked before
     * setCheckPosition is ever called.
     */
    private int checkPosition = 0;

    public NotificationWtTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only stores the position. Rows are redrawn only when the caller notifies the adapter, so
     * pair this call with a notify call.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNotificationWtType item) {
        boolean checked = helper.getAdapterPosition() == checkPosition;
        helper.setText(R.id.iv_type_name, item.typeName)
                .setTextColor(R.id.iv_type_name, ResUtils.parseColor(checked ? R.color.colorFC3F33 : R.color.color333333));
        helper.getView(R.id.iv_type_name).setSelected(checked);
    }
}
