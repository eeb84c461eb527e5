/*
 * Binds each LabelsBean by writing its label name into iv_label_text, with no other per-row work.
 * The adapter also holds a selected-item number and two flags that callers set through its
 * setters.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.response.ETRGetLabelAll;
import com.taltalio.commonsdk.util.EmptyUtils;

public class ItemMainCenterLabelAdapter extends BaseQuickAdapter<ETRGetLabelAll.LabelsBean, BaseViewHolder> {
    private int checkNum = 0;//默认选中的条目
    private boolean isNewCriclePage = false;//表示新的圈子进来的
    private boolean isCreateTeachPlan = false;

    public ItemMainCenterLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only the label text is set, so a recycled row always gets the new item's name.
     */
    @Override
    protected void convert(BaseViewHolder helper, ETRGetLabelAll.LabelsBean item) {
        helper.setText(R.id.iv_label_text, EmptyUtils.ifNullOrEmpty(item.labelName));
        TextView mTextView = helper.getView(R.id.iv_label_text);
    }



    public int getCheckNum() {
        return checkNum;
    }

    /**
     * Only stores the value; nothing here refreshes the rows that are already bound.
     */
    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setNewCriclePage(boolean newCriclePage) {
        isNewCriclePage = newCriclePage;
    }

    public void setCreateTeachPlan(boolean createTeachPlan) {
        isCreateTeachPlan = createTeachPlan;
    }
}
