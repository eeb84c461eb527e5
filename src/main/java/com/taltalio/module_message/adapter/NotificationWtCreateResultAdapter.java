/*
 * Binds the chosen notice recipients into rows with one name per row: the class name when the
 * entry has no user id, otherwise the user's name.
 */
package com.taltalio.module_message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.module_message.R;

/**
 * 已选接收对象：整班显示班级名，单个学生显示 姓名<手机号>
 */
public class NotificationWtCreateResultAdapter extends BaseQuickAdapter<ETSendNotice.UserList, BaseViewHolder> {

    public NotificationWtCreateResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETSendNotice.UserList item) {
        // TextUtils.isEmpty treats both null and "" as empty, so a recipient with a null or blank
        // user id is shown by its class name.
        helper.setText(R.id.iv_result_name, TextUtils.isEmpty(item.getUserId()) ? item.getClassName() : item.getUserName());
    }
}
