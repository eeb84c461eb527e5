/*
 * Renders the user's added categories as labels, each with a delete icon, and keeps two pieces of
 * state that convert reads: an edit flag and a selected index. Outside edit mode the label at the
 * selected index is drawn red. In edit mode no label is highlighted, and the delete icon appears
 * only for items whose isFixed is 0. Items with a non-zero isFixed are greyed in both modes.
 * setEnableEdit and setSelectPosition redraw every row, setDefSelectPosition only stores the
 * index, and removeCopy deletes an item while keeping the selected index inside the list.
 */
package com.taltalio.module_wt.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 资讯分类添加列表适配器
 */
public class ZxCategoryManageAddedListAdapter extends BaseQuickAdapter<ETZxLabelSecond, BaseViewHolder> {

    public ZxCategoryManageAddedListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 是否可编辑
     */
    private boolean enableEdit = false;

    /**
     * 选中的位置
     */
    private int selectPosition = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZxLabelSecond item) {

        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // The icon is set to INVISIBLE rather than GONE, so its layout space stays reserved and
        // labels keep the same size whether or not they can be deleted.
        if (isEnableEdit()) {
            //编辑状态
            if (isAllowEdit(item.isFixed)) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.INVISIBLE);
            }
        } else {
            //非编辑状态
            iv_delete.setVisibility(View.INVISIBLE);
        }

        RoundTextView iv_txt = helper.getView(R.id.iv_txt);
        iv_txt.setText(EmptyUtils.ifNullOrEmpty(item.categoryName));
        if (!isEnableEdit()) {
            //非编辑状态 选中的赤色
            if (helper.getAdapterPosition() == selectPosition) {
                iv_txt.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            } else {
                //如果不可删除标志灰色 否则黑色
                if (!isAllowEdit(item.isFixed)) {
                    iv_txt.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    iv_txt.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
            }
        } else {
            //编辑状态 如果不可删除标志灰色 否则黑色
            if (!isAllowEdit(item.isFixed)) {
                iv_txt.setTextColor(ResUtils.parseColor(R.color.color888888));
            } else {
                iv_txt.setTextColor(ResUtils.parseColor(R.color.color333333));
            }
        }
    }


    public boolean isEnableEdit() {
        return enableEdit;
    }

    public void setEnableEdit(boolean enableEdit) {
        Log.d("setEnableEdit", "setEnableEdit: " + selectPosition);
        this.enableEdit = enableEdit;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Stores the index without notifying the list, so the change appears only at the next bind or
     * refresh.
     */
    public void setDefSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Looks up the object at position, removes it, then repairs selectPosition. Removing the
     * selected index itself leaves the index unchanged, so the selection moves to the next item.
     * Example: with five items and selection 3, removing index 1 moves the selection to 2. With
     * selection 4, removing index 4 leaves four items and clamps the selection to 3. Removing the
     * only item clamps the selection to -1, which matches no row.
     */
    public void removeCopy(int position) {
        getData().remove(getData().get(position));
        if (position < selectPosition) {
            selectPosition--;
        }
        //判断是否为选中删除超出范围 下标-1
        if (selectPosition > getData().size() - 1) {
            selectPosition = getData().size() - 1;
        }
        notifyDataSetChanged();
    }


    /**
     * 是否可编辑
     * <p>
     * isFixed 为 0 时可编辑，其他不可编辑
     */
    private boolean isAllowEdit(int isFixed) {
        // Any non-zero isFixed, negative values included, counts as fixed and not deletable.
        return isFixed == 0 ? true : false;
    }


}
