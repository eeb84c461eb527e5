/*
 * Lists first-level categories, each with its name and a nested four-column grid of its
 * second-level categories drawn by ZxCategoryManageAllChildListAdapter. Every bind creates a fresh
 * child adapter over the item's twoCategoryList. A click on a child label goes to the registered
 * OnZxAllListener with the parent row's position, the child's position and the child item. addCopy
 * puts a category back at the front of its parent's list and rebinds all rows, so the grids show
 * it.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETZxLabelFirst;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 资讯分类管理列表
 */
public class ZxCategoryManageAllListAdapter extends BaseQuickAdapter<ETZxLabelFirst, BaseViewHolder> {

    /**
     * Changes the parent item's own list and relies on the next convert reading twoCategoryList
     * again; index 0 places the returned category first in its group.
     */
    public void addCopy(ETZxLabelFirst item, ETZxLabelSecond itemSecond) {
        item.twoCategoryList.add(0, itemSecond);
        notifyDataSetChanged();
    }


    public ZxCategoryManageAllListAdapter() {
        super(R.layout.item_zx_cm_all2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZxLabelFirst item) {
        helper.setText(R.id.iv_first_txt, item.oneCategoryName);
        RecyclerView childList = helper.getView(R.id.iv_child_list);
        childList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Rows are recycled, so without this check every rebind would add another spacing
        // decoration and the gaps would keep growing.
        if (childList.getItemDecorationCount() == 0) {
            childList.addItemDecoration(new GridSpacingItemDecoration(4, (int) ResUtils.parseDimen(R.dimen.dp_10), (int) ResUtils.parseDimen(R.dimen.dp_15), false));
        }
        // Nested scrolling is turned off, so the grid does not scroll on its own inside the outer
        // list.
        childList.setNestedScrollingEnabled(false);
        ZxCategoryManageAllChildListAdapter childListAdapter = new ZxCategoryManageAllChildListAdapter();
        childListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int childPosition) {
                // When no listener is set, child clicks do nothing.
                if (getOnZxAllListener() != null) {
                    // helper.getAdapterPosition() is read at click time, so it gives the row's
                    // current position even if rows have moved since it was bound.
                    getOnZxAllListener().onItemClick(childListAdapter, helper.getAdapterPosition(), childPosition, childListAdapter.getItem(childPosition));
                }
            }
        });
        childListAdapter.setList(item.twoCategoryList);
        childList.setAdapter(childListAdapter);
    }


    private OnZxAllListener onZxAllListener;

    public OnZxAllListener getOnZxAllListener() {
        return onZxAllListener;
    }

    public void setOnZxAllListener(OnZxAllListener onZxAllListener) {
        this.onZxAllListener = onZxAllListener;
    }


    public interface OnZxAllListener {
        void onItemClick(ZxCategoryManageAllChildListAdapter adapter, int parentPosition, int childPosition, ETZxLabelSecond item);
    }
}
