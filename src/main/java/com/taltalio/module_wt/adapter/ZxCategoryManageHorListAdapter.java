/*
 * Draws a horizontal strip of first-level category names. The name at selectPosition is red and
 * the rest are dark grey. setSelectPosition stores the new index and redraws every item, and only
 * the last item gets extra padding on its right side.
 */
package com.taltalio.module_wt.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETZxLabelFirst;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 资讯分类管理横向列表适配器
 */
public class ZxCategoryManageHorListAdapter extends BaseQuickAdapter<ETZxLabelFirst, BaseViewHolder> {

    public ZxCategoryManageHorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 选中的位置
     */
    private int selectPosition = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZxLabelFirst item) {
        // The default selection is 0, so the first item is red until setSelectPosition is called.
        if (selectPosition==helper.getAdapterPosition()){
            helper.setTextColor(R.id.iv_txt,ResUtils.parseColor(R.color.colorFC3F33));
        }else {
            helper.setTextColor(R.id.iv_txt,ResUtils.parseColor(R.color.color333333));
        }
        helper.setText(R.id.iv_txt, EmptyUtils.ifNullOrEmpty(item.oneCategoryName));

        TextView inTxt=helper.getView(R.id.iv_txt);
        //最后一项
        if (helper.getAdapterPosition()==getData().size()-1){
            // Only the last item gets dp_67 of right padding. Every other bind resets the padding
            // to zero, because a recycled view may earlier have held the last item.
            inTxt.setPadding(0,0, (int) ResUtils.parseDimen(R.dimen.dp_67),0);
        }else {
            inTxt.setPadding(0,0,0,0);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
