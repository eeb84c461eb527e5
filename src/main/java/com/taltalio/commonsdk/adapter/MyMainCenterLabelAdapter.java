/*
 * Binds a flat list of label beans, writing each labelName into the iv_label_text view; the check
 * count and the two page flags are kept in fields and exposed only through their accessors.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.response.ETRGetLabelAll;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 校区：更多中的标签须知列表适配器
 */
public class MyMainCenterLabelAdapter extends BaseQuickAdapter<ETRGetLabelAll.LabelsBean, BaseViewHolder> {
    private int checkNum = 0;
    private boolean isNewCriclePage = false;
    private boolean isCreateTeachPlan = false;

    public MyMainCenterLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETRGetLabelAll.LabelsBean item) {
        // The name is written twice to the same TextView: first through EmptyUtils.ifNullOrEmpty,
        // then directly with setText, so the text that stays on screen is the raw item.labelName.
        holder.setText(R.id.iv_label_text, EmptyUtils.ifNullOrEmpty(item.labelName));
        TextView tv = holder.getView(R.id.iv_label_text);
        tv.setText(item.labelName);

    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setNewCriclePage(boolean isNewCricklePage) {
        this.isNewCriclePage = isNewCricklePage;
    }

    public void setCreateTeachPlan(boolean createTeachPlan) {
        this.isCreateTeachPlan = createTeachPlan;
    }

}
