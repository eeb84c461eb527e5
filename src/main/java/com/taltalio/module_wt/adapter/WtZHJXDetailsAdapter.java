/*
 * Registers a layout for ETRPPlanList items through BaseQuickAdapter; convert sets nothing, so
 * each row shows its layout exactly as inflated.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPPlanList;

public class WtZHJXDetailsAdapter extends BaseQuickAdapter<ETRPPlanList, BaseViewHolder> {
    private boolean enableEdit = false;
    private int selectPosition = -1;

    public WtZHJXDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETRPPlanList entity) {
    }
}
