/*
 * Renders statistics blocks. Each block shows a name, an icon, up to two total figures and a
 * three-column grid of function cells filled by DsCourseBaseChildListAdapter. The first row hides
 * its info button.
 */
package com.taltalio.module_course.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETDataStatistics;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

import java.util.ArrayList;

public class DsCourseBaseParListAdapter extends BaseQuickAdapter<ETDataStatistics, BaseViewHolder> {
    public DsCourseBaseParListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETDataStatistics item) {
        holder.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.name));
        // item.icon is used as a drawable resource id.
        holder.setImageResource(R.id.iv_icon, item.icon);

        // Null or empty totals hide the whole totals container. One entry shows only the first
        // slot. Entries after the second are never shown.
        if (item.totals != null) {
            if (item.totals.size() == 0) {
                holder.setGone(R.id.iv_total_container, true);
            } else {
                holder.setGone(R.id.iv_total_container, false);
            }
            if (item.totals.size() >= 1) {
                holder.setGone(R.id.iv_total_1_container, false);
                holder.setText(R.id.iv_total_1_hint, item.totals.get(0).hint);
                holder.setText(R.id.iv_total_1_str, item.totals.get(0).str);
            } else {
                holder.setGone(R.id.iv_total_1_container, true);
            }
            if (item.totals.size() >= 2) {
                holder.setGone(R.id.iv_total_2_container, false);
                holder.setText(R.id.iv_total_2_hint, item.totals.get(1).hint);
                holder.setText(R.id.iv_total_2_str, item.totals.get(1).str);
            } else {
                holder.setGone(R.id.iv_total_2_container, true);
            }
        } else {
            holder.setGone(R.id.iv_total_container, true);
        }

        RecyclerView ivList = holder.getView(R.id.iv_list);
        ivList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A decoration is built on every bind but added only when the list has none, so recycled
        // rows do not stack extra spacing.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, (int) getContext().getResources().getDimension(R.dimen.dp_6), (int) getContext().getResources().getDimension(R.dimen.dp_10), false);
        if (ivList.getItemDecorationCount() == 0) {
            ivList.addItemDecoration(decoration);
        }
        // Null funcs become an empty list, so the child adapter always gets a list. In that case
        // the grid is hidden below.
        ivList.setAdapter(new DsCourseBaseChildListAdapter(R.layout.item_ds_course_base_child, item.funcs == null ? new ArrayList<ETDataStatistics.Func>() : item.funcs));
        if (item.funcs != null && item.funcs.size() > 0) {
            ivList.setVisibility(View.VISIBLE);
        } else {
            ivList.setVisibility(View.GONE);
        }

        // Row 0 removes the info button with GONE. Every other row makes it visible, which also
        // resets a recycled view that had it removed.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.iv_info_button, true);
        } else {
            holder.setVisible(R.id.iv_info_button, true);
        }
    }
}
