/*
 * Binds class rows. Each row shows the full name, the enterprise name with "/major" added in
 * student-list mode, and an avatar loaded through ImageManager from the parsed portrait id. The
 * "add" view appears only on the row whose adapter position equals allNum minus one, and only
 * while isShow is true.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtClassAdapter extends BaseQuickAdapter<ETWTClass.DataDTO, BaseViewHolder> {

    private Context context;

    /**
     * Fixed at construction: true adds the major name after the enterprise name in the subtitle.
     */
    private boolean isStudentList;

    private boolean isShow = true;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    /**
     * Compared with adapter positions: allNum 5 puts the add view on position 4, and allNum 0
     * gives -1, which matches no row.
     */
    private int allNum;

    public void setShow(boolean show) {
        isShow = show;
    }

    public WtClassAdapter(int layoutResId, Context context, boolean isStudentList) {
        super(layoutResId);
        this.context = context;
        this.isStudentList = isStudentList;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTClass.DataDTO item) {
        holder.setText(R.id.item_class_name, EmptyUtils.ifNullOrEmpty(item.getFullName()));
        if (isStudentList) {
            holder.setText(R.id.item_class_university, EmptyUtils.ifNullOrEmpty(item.getEnterpriseName()) + "/" + EmptyUtils.ifNullOrEmpty(item.getMajorName()));
        } else {
            holder.setText(R.id.item_class_university, EmptyUtils.ifNullOrEmpty(item.getEnterpriseName()));
        }
        // setGone(id, false) shows the add view, and setGone(id, true) hides it without leaving a
        // gap.
        if (isShow && holder.getAdapterPosition() == allNum - 1) {
            holder.setGone(R.id.item_class_add, false);
        } else {
            holder.setGone(R.id.item_class_add, true);
        }
        ImageView head = holder.getView(R.id.item_class_head);
        ImageManager.getInstance().displayImageDefaultHeader(context, DGJUrlUtils.parseImageUrl(item.getPortraitId()), head);
    }
}
