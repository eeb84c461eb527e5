/*
 * Binds search-history entries to rounded text chips. The chip whose holder position matches the
 * stored check position gets a red background and white text, and every other chip gets a light
 * grey background and dark text. setCheckPosition only stores the new value, so callers must also
 * notify the adapter before the highlight moves on screen.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.util.EmptyUtils;

public class ActivityScreenAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    public ActivityScreenAdapter(int layoutResId) {
        super(layoutResId);

    }

    /**
     * Starts at 0, so the first row is highlighted until a caller changes it. It is compared with
     * the holder's adapter position, not with an index into the data.
     */
    private int checkPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        RoundTextView roundTextView=(RoundTextView)helper.getView(R.id.iv_search_history_text);
        // Both branches set the background and the text colour because holders are recycled.
        // Leaving either unset would carry a stale highlight onto a reused chip.
        if(helper.getAdapterPosition()==checkPosition){
            roundTextView.setRtBackgroundColor(getContext().getResources().getColor(R.color.colorFC3F33));
            roundTextView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        }else {
            roundTextView.setRtBackgroundColor(getContext().getResources().getColor(R.color.colorF8F8F8));
            roundTextView.setTextColor(getContext().getResources().getColor(R.color.color333333));
        }

        helper.setText(R.id.iv_search_history_text,
                EmptyUtils.ifNullOrEmpty(item.getName()));

    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }
}
