/*
 * Shows a list of anonymous identities as avatar plus name and marks one row with a check view.
 * The marked row is the one whose adapter position equals the position field set through
 * setPosition.
 */
package com.taltalio.commonsdk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETAnonyInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 课程圈：匿名头像列表
 */
public class QzAnonymityAdapter extends BaseQuickAdapter<ETAnonyInfo, BaseViewHolder> {
    private Context context;
    private int branchLayoutResId;
    /**
     * Starts at 0, so the first row shows the check until setPosition is called.
     */
    private int position;

    public QzAnonymityAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        this.branchLayoutResId = this.branchLayoutResId;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETAnonyInfo item) {
        ImageView iv_anonymity_head = holder.getView(R.id.item_anonymity_head);
        ImageManager.getInstance().displayImageDefaultHeader(context, item.getAvatarId(), iv_anonymity_head);
        holder.setText(R.id.item_anonymity_name, EmptyUtils.ifNullOrEmpty(item.getName(), ""));
        if (position == holder.getAdapterPosition()) {
            holder.setVisible(R.id.item_anonymity_check, true);
        } else {
            holder.setVisible(R.id.item_anonymity_check, false);
        }
    }

    /**
     * Only stores the index; no notify call happens here, so the check mark moves only when the
     * rows are bound again.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
