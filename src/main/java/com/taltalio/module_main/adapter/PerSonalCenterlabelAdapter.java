/*
 * Lists a student's labels. Each LabelBean's labelName is written into the
 * item_personal_label_classname text view of the row layout chosen by the caller, and that text is
 * passed to setText exactly as it comes.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.module_main.R;

public class PerSonalCenterlabelAdapter extends BaseQuickAdapter<ETRGetStudentInfo.UserBaseInfoBean.LabelBean,BaseViewHolder> {
    public PerSonalCenterlabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETRGetStudentInfo.UserBaseInfoBean.LabelBean item) {
        helper.setText(R.id.item_personal_label_classname, item.labelName);
    }
}
