/*
 * Shows classes to enroll in as selectable cards. On each bind, convert derives whether the class
 * is full from surplusEnrollNum and writes that flag back onto the item. It then styles the card
 * as selected (gradient, white text, select tag), full (grey card, full tag, count hidden) or open
 * (white card, no tag). setCurrentSelectPosition moves the selection and refreshes the old and new
 * rows, and getSelectClass returns the data item at the selected position.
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

public class CourseDetailEnrollmentClassListAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {
    public CourseDetailEnrollmentClassListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Defaults to 0, so the first class is selected until changed. It is compared with the
     * holder's adapter position but used directly as a data index in getSelectClass.
     */
    private int currentSelectPosition;
    /**
     * Overwritten at the start of setCurrentSelectPosition before each use, so its initial -1 is
     * never read.
     */
    private int oldSelectPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        TextView className = helper.getView(R.id.iv_class_name);
        TextView remainingPeopleNumber = helper.getView(R.id.iv_class_remaining_people_number);
        RoundedImageView tagIcon = helper.getView(R.id.iv_class_tag);
        RoundShadowCardView roundShadowCardView = helper.getView(R.id.iv_class_container);
        className.setText(EmptyUtils.ifNullOrEmpty(item.className));
        // Examples: surplusEnrollNum 0 marks the class full and clears the label. A negative value
        // such as -1 is treated as unlimited and shows the "名额充足" text. A value of 5 shows "剩余名额
        // 5". A value of 11 or more also shows "名额充足". The flag is recomputed on every bind, so it
        // follows the current count.
        if (item.surplusEnrollNum <= 10) {
            if (item.surplusEnrollNum == 0) {
                item.isFullPeople = true;
                remainingPeopleNumber.setText("");
            } else if (item.surplusEnrollNum < 0) {
                item.isFullPeople = false;
                remainingPeopleNumber.setText("名额充足");
            } else {
                item.isFullPeople = false;
                remainingPeopleNumber.setText("剩余名额  " + item.surplusEnrollNum);
            }
        } else {
            item.isFullPeople = false;
            remainingPeopleNumber.setText("名额充足");
        }
        // The selected style ignores isFullPeople, so a full class that is selected still gets the
        // gradient and the select tag. The count view is made visible again because a recycled
        // holder may have hidden it in the full branch.
        if (currentSelectPosition == helper.getAdapterPosition()) {
            tagIcon.setVisibility(View.VISIBLE);
            remainingPeopleNumber.setVisibility(View.VISIBLE);
            className.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            remainingPeopleNumber.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            tagIcon.setImageResource(R.drawable.ic_select_class_list_select);
            roundShadowCardView.setGradient(true);
        } else {
            roundShadowCardView.setGradient(false);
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

    public void setCurrentSelectPosition(int currentSelectPosition) {
        // Both the old and the new rows are refreshed so the previous card loses its highlight. If
        // the position is unchanged, the same row is simply refreshed twice.
        oldSelectPosition = this.currentSelectPosition;
        this.currentSelectPosition = currentSelectPosition;
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(currentSelectPosition);
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public ETClass getSelectClass() {
        // Returns null for an empty list. Otherwise it indexes with the selected position
        // unchecked, so a position at or past the list size throws IndexOutOfBoundsException.
        if (getData().size() > 0) {
            return getData().get(getCurrentSelectPosition());
        }
        return null;
    }
}
