/*
 * Binds selectable circle labels as chips whose background and text color depend on whether the
 * label is checked and on which page flag is set. Each bind of a checked item also increments
 * checkNum, which callers read back through getCheckNum.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 课程圈：更多中的标签须知列表适配器
 */
public class QzCricleLabelAdapter extends BaseQuickAdapter<ETCricleLabelList, BaseViewHolder> {
    /**
     * Counts binds of checked items, not distinct items: a checked label bound twice, for example
     * after notifyDataSetChanged, adds 2, so a fresh count needs setCheckNum(0) before the rows
     * are bound again.
     */
    private int checkNum = 0;
    private boolean isNewCriclePage = false;
    private boolean isCreateTeachPlan = false;

    public QzCricleLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETCricleLabelList item) {
        holder.setText(R.id.iv_label_text, EmptyUtils.ifNullOrEmpty(item.getLabelName()));
        TextView tv = holder.getView(R.id.iv_label_text);
        if (item.isCheck()) {
            // isNewCriclePage takes priority over isCreateTeachPlan when both are set; with
            // neither set, a checked label gets white text on shape_bg_cricle_lable_check.
            if (isNewCriclePage) {
                tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_cricle_lable_check_two));
                tv.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
            } else if (isCreateTeachPlan) {
                tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_teach_plan_lable));
                tv.setTextColor(getContext().getResources().getColor(R.color.color333333));
            } else {
                tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_cricle_lable_check));
                tv.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            }
            checkNum += 1;
        } else {
            // Unchecked labels get the same gray style whatever the page flags are.
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_cricle_lable));
            tv.setTextColor(getContext().getResources().getColor(R.color.color888888));
        }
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
