/*
 * Shows course category labels with one of them selected. The selected label gets a gradient
 * background and white text, and the others get grey text. setCurrentSelectPosition remembers the
 * previous index and refreshes only the old and new rows. setDefSelectPosition stores an index
 * without any refresh. getCurrentSelectItem reads the data at the current index.
 */
package com.taltalio.module_wt.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.entity.ETZykSpecial;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 课程标签列表适配器
 */
public class ZykJPCourseLabelListAdapter extends BaseQuickAdapter<ETZykSpecial, BaseViewHolder> {
    private static final String TAG = "InterestCourseLabelListAdapter";

    public ZykJPCourseLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 当前选择的位置
     */

    private int currentSelectPosition = 0;

    /**
     * 上一次选择的位置
     */
    private int oldSelectPosition = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZykSpecial item) {
        Log.d(TAG, "convert: " + helper.getAdapterPosition());

        // findView can return null when the layout lacks that view, which is why each view is
        // checked before use; a layout missing one of them still binds the other.
        RoundShadowCardView iv_label_background = (RoundShadowCardView) helper.findView(R.id.iv_label_background);
        TextView iv_course_label_text = (TextView) helper.findView(R.id.iv_course_label_text);

        if (EmptyUtils.isNotNull(iv_label_background))
            iv_label_background.setGradient(currentSelectPosition == helper.getAdapterPosition());

        if (EmptyUtils.isNotNull(iv_course_label_text)) {
            //设置字体颜色
            iv_course_label_text.setTextColor(ResUtils.parseColor(currentSelectPosition == helper.getAdapterPosition() ? R.color.colorWhite : R.color.color888888));
            iv_course_label_text.setText(EmptyUtils.ifNullOrEmpty(item.specialName));
        }
    }

    /**
     * 获取当前选择项
     */
    public ETZykSpecial getCurrentSelectItem() {
        // When the data is empty or the index is past the end, List.get throws
        // IndexOutOfBoundsException.
        return getData().get(getCurrentSelectPosition());
    }


    /**
     * 获取当前选择的
     */
    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * 设置当前选择的
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        // Example: moving the selection from 0 to 2 sets the old index to 0 and the current index
        // to 2, so only rows 0 and 2 are rebound. Choosing the index that is already selected
        // rebinds that one row twice.
        this.oldSelectPosition = this.currentSelectPosition;
        this.currentSelectPosition = currentSelectPosition;
        Log.d(TAG, "setCurrentSelectPosition: oldSelectPosition "+ oldSelectPosition);
        Log.d(TAG, "setCurrentSelectPosition: currentSelectPosition"+ currentSelectPosition);
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(currentSelectPosition);
    }

    /**
     * oldSelectPosition is left unchanged and nothing is redrawn. A later setCurrentSelectPosition
     * call treats this stored index as the old row and refreshes it.
     */
    public void setDefSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }
}
