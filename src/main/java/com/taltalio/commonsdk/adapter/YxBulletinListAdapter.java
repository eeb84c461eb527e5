/*
 * Shows bulletin entries with title, author and time, optionally capped at three rows.
 * getItemCount and convert apply the same cap, so the row treated as last is the last one actually
 * shown, and its split line is hidden.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class YxBulletinListAdapter extends BaseQuickAdapter<ETYxModule.Content, BaseViewHolder> {

    /**
     * When true only the first three items are displayed.
     */
    private boolean isLimit;

    public YxBulletinListAdapter(int layoutResId) {
        this(layoutResId,false);
    }

    public YxBulletinListAdapter(int layoutResId,boolean isLimit) {
        super(layoutResId);
        this.isLimit = isLimit;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETYxModule.Content item) {
        TextView iv_bulletin_title = (TextView) holder.getView(R.id.iv_bulletin_title);
        //首项上边距较小
        ((ConstraintLayout.LayoutParams) iv_bulletin_title.getLayoutParams()).topMargin = (int) ResUtils.parseDimen(holder.getAdapterPosition() == 0 ? R.dimen.dp_15 : R.dimen.dp_20);
        iv_bulletin_title.setText(EmptyUtils.ifNullOrEmpty(item.title));
        holder.setText(R.id.iv_bulletin_author,"作者："+EmptyUtils.ifNullOrEmpty(item.authorName));
        holder.setText(R.id.iv_bulletin_time,EmptyUtils.ifNullOrEmpty(item.createTime));
        // Example: with five items and the cap on, the last shown index is min(5,3) - 1 = 2, so
        // row 2 hides its line; uncapped, row 4 would.
        if (holder.getAdapterPosition() == (isLimit ? Math.min(getData().size(), 3) : getData().size()) - 1) {
            holder.setVisible(R.id.iv_split_line,false);
        } else {
            holder.setVisible(R.id.iv_split_line,true);
        }
    }

    @Override
    public int getItemCount() {
        if(isLimit){
            return Math.min(super.getItemCount(), 3);
        }
        return super.getItemCount();
    }

}
