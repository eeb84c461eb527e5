/*
 * Renders each function cell of a statistics block with its name, its content text and an icon.
 */
package com.taltalio.module_course.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETDataStatistics;
import com.taltalio.module_course.R;

import java.util.List;

public class DsCourseBaseChildListAdapter extends BaseQuickAdapter<ETDataStatistics.Func, BaseViewHolder> {
    public DsCourseBaseChildListAdapter(int layoutResId, @Nullable List<ETDataStatistics.Func> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETDataStatistics.Func item) {
        holder.setText(R.id.iv_name, item.name);
        TextView ivContent = holder.getView(R.id.iv_content);
        ivContent.setText(item.content);
        // iconColor is passed as a drawable resource id, so it must hold a valid drawable id.
        holder.setImageResource(R.id.iv_icon, item.iconColor);
    }
}
