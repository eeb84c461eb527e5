/*
 * Renders exam-detail entries as rounded text chips showing each entry's name. One chip, chosen by
 * the stored check position, is drawn red with white text, and the others are drawn grey with dark
 * text. Changing the check position does not redraw anything by itself, so a notify call on the
 * adapter must follow.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETActivityExamDetails;
import com.taltalio.commonsdk.util.EmptyUtils;

public class ActivityScreenExamAdapter extends BaseQuickAdapter<ETActivityExamDetails, BaseViewHolder> {
    public ActivityScreenExamAdapter(int layoutResId) {
        super(layoutResId);

    }

    /**
     * Defaults to 0, which highlights the first row. It is matched against getAdapterPosition of
     * the bound holder.
     */
    private int checkPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, ETActivityExamDetails item) {
        RoundTextView roundTextView=(RoundTextView)helper.getView(R.id.iv_search_history_text);
        // Every bind sets both colours in both branches, so a recycled chip never keeps the
        // highlighted look of the entry it showed before.
        if(helper.getAdapterPosition()==checkPosition){
            roundTextView.setRtBackgroundColor(getContext().getResources().getColor(R.color.colorFC3F33));
            roundTextView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        }else {
            roundTextView.setRtBackgroundColor(getContext().getResources().getColor(R.color.colorF8F8F8));
            roundTextView.setTextColor(getContext().getResources().getColor(R.color.color333333));
        }

        helper.setText(R.id.iv_search_history_text,
                EmptyUtils.ifNullOrEmpty(item.name));

    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }
}
