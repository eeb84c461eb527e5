/*
 * Shows feedback types as a single-choice list of labels. The row whose position equals the stored
 * check position gets the checked style, and every other row gets the unchecked one.
 */
package com.taltalio.module_login.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETFeedbackTypeList;
import com.taltalio.module_login.R;

public class WtFeebbackAdapter extends BaseQuickAdapter<ETFeedbackTypeList, BaseViewHolder> {
    private Context context;
    /**
     * Defaults to 0, so the first row is styled as checked until a caller sets another position.
     */
    private int checkPosition;
    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Only stores the value. Rows restyle when they are next bound, so the caller has to refresh
     * the adapter to see the change.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public WtFeebbackAdapter(int layoutResId,Context context){
        super(layoutResId);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder holder, ETFeedbackTypeList data) {
        holder.setText(R.id.item_feedback_type,data.getTypeName());
        // Both branches set the text color and the background, so a recycled view that was checked
        // does not keep the red style.
        if(holder.getAdapterPosition()==checkPosition){
            checkStyle(holder.getView(R.id.item_feedback_type));
        }else{
            unCheckStyle(holder.getView(R.id.item_feedback_type));
        }
    }
    private void checkStyle(TextView view){
        view.setTextColor(context.getResources().getColor(R.color.colorWhite));
        view.setBackground(context.getResources().getDrawable(R.drawable.ic_red_round_bg));
    }
    private void unCheckStyle(TextView view){
        view.setTextColor(context.getResources().getColor(R.color.color333333));
        view.setBackground(context.getResources().getDrawable(R.drawable.ic_white_round_bg));
    }
}
