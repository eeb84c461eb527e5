/*
 * Shows one school address per row, taken from each SchoolAddressInfo item; a null or empty
 * address passes through EmptyUtils.ifNullOrEmpty before it is set.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

/**
 * 资源库首页学校地址
 */
public class ZykSchoolAddressListAdapter extends BaseQuickAdapter<ETZykSchool.SchoolAddressInfo, BaseViewHolder> {

    public ZykSchoolAddressListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZykSchool.SchoolAddressInfo item) {
        helper.setText(R.id.iv_school_address, EmptyUtils.ifNullOrEmpty(item.address));
    }
}
