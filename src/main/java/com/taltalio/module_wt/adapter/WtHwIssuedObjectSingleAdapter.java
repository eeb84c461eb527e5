/*
 * Single-choice list of classes. currentPosition holds the selected adapter position, or -1 for
 * none, and each row picks its selected or unselected icon by comparing its own position with it.
 * setDefPosition sets the first choice without refreshing rows. setSelect moves the choice and
 * redraws only the old and new rows, and getSelectList returns zero or one class.
 */
package com.taltalio.module_wt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class WtHwIssuedObjectSingleAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {

    private int currentPosition = -1;

    private int oldPosition = -1; //record old selected position

    public WtHwIssuedObjectSingleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        helper.setImageDrawable(R.id.iv_select, currentPosition == helper.getAdapterPosition() ?
                ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel) :
                ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_unsel));

        /*Record old */
        if (currentPosition == helper.getAdapterPosition()) {
            oldPosition = currentPosition;
        }

        helper.setText(R.id.iv_class_name, EmptyUtils.ifNullOrEmpty(item.className));
        ImageView classIm = helper.getView(R.id.iv_class_image);
        ImageManager.getInstance().displayImageDGJByM(getContext(), "", classIm);
    }

    /**
     * 这个是入口控制，用来设置默认的
     *
     * @param position
     */
    public void setDefPosition(int position) {
        // Only stores the position. Rows already bound keep their icon until they are rebound or
        // notified, so call this before the data is first shown.
        currentPosition = position;
    }

    /**
     * 外界调用，用来设置选择指的
     *
     * @param position
     */
    public void setSelect(int position) {
        // For example, moving the choice from 2 to 5 refreshes rows 2 and 5 only. Choosing the row
        // already selected refreshes it twice. Passing -1 clears the choice and refreshes only the
        // previous row.
        oldPosition = currentPosition;
        currentPosition = position;

        if (oldPosition != -1)
            notifyItemChanged(oldPosition);

        if (currentPosition != -1)
            notifyItemChanged(currentPosition);
    }

    /**
     * 拿到选中的
     */
    public List<ETClass> getSelectList() {
        List<ETClass> temp = new ArrayList<>();
        // getItem uses the stored position, so that position must still be within the current data
        // after any change to the list.
        if (currentPosition != -1)
            temp.add(getItem(currentPosition));

        return temp;
    }
}
