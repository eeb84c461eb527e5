/*
 * Renders classes as selectable cards whose subtitle shows the opening time, or an opening-to-end
 * range when an end time exists. Card styling follows the same three states: selected (gradient,
 * white text, select tag), full (grey, full tag, subtitle hidden), and open. The full flag is only
 * read here, never computed, so it comes from the item as supplied. setCurrentSelectPosition
 * refreshes the previously and newly selected rows, and getSelectClass returns the item at the
 * selection.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class CourseDetailEnrollmentClassListAdapter2 extends BaseQuickAdapter<ETClass, BaseViewHolder> {
    public CourseDetailEnrollmentClassListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Starts at 0, so the first card is selected by default. It is matched against the holder's
     * adapter position.
     */
    private int currentSelectPosition;
    private int oldSelectPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        TextView className = helper.getView(R.id.iv_class_name);
        TextView remainingPeopleNumber = helper.getView(R.id.iv_class_remaining_people_number);
        RoundedImageView tagIcon = helper.getView(R.id.iv_class_tag);
        RoundShadowCardView roundShadowCardView = helper.getView(R.id.iv_class_container);
        className.setText(EmptyUtils.ifNullOrEmpty(item.className));
        // With endTime empty the subtitle reads "开课时间 " followed by openTime. Otherwise " 至 " and
        // endTime are appended. A null openTime is concatenated as the text "null".
        if(EmptyUtils.isNullOrEmpty(item.endTime)){
            remainingPeopleNumber.setText("开课时间 " + item.openTime);
        }else {
            remainingPeopleNumber.setText("开课时间 " + item.openTime+ " 至 " + item.endTime);
        }

        // Selection overrides the full state, and the subtitle is made visible again because a
        // recycled holder may have hidden it.
        if (currentSelectPosition == helper.getAdapterPosition()) {
            tagIcon.setVisibility(View.VISIBLE);
            remainingPeopleNumber.setVisibility(View.VISIBLE);
            className.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            remainingPeopleNumber.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            tagIcon.setImageResource(R.drawable.ic_select_class_list_select_2);
            roundShadowCardView.setGradient(true);
        } else {
            roundShadowCardView.setGradient(false);
            // Unlike the quota-based adapter, nothing here sets isFullPeople, so it holds whatever
            // value the item already carries.
            if (item.isFullPeople) {
                roundShadowCardView.setShadowCardColor(ResUtils.parseColor(R.color.colorF4F4F4));
                tagIcon.setVisibility(View.VISIBLE);
                remainingPeopleNumber.setVisibility(View.GONE);
                className.setTextColor(ResUtils.parseColor(R.color.colorB5B5B5));
                tagIcon.setImageResource(R.drawable.ic_select_class_list_full_people);
            } else {
                roundShadowCardView.setShadowCardColor(ResUtils.parseColor(R.color.colorWhite));
                tagIcon.setVisibility(View.GONE);
                remainingPeopleNumber.setVisibility(View.VISIBLE);
                className.setTextColor(ResUtils.parseColor(R.color.color333333));
                remainingPeopleNumber.setTextColor(ResUtils.parseColor(R.color.color888888));
            }
        }
    }

    /**
     * Notifies both the old and the new position so the previous card is redrawn unselected.
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        oldSelectPosition = this.currentSelectPosition;
        this.currentSelectPosition = currentSelectPosition;
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(currentSelectPosition);
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public ETClass getSelectClass() {
        // Null for an empty list. A selected position outside the list throws
        // IndexOutOfBoundsException.
        if (getData().size() > 0) {
            return getData().get(getCurrentSelectPosition());
        }
        return null;
    }
}
