/*
 * Renders plan modules as an expandable list. Each row shows a task name between connector lines
 * and, when its isExpand flag is set, a nested list of its child tasks drawn by
 * PxPlanTaskListAdapter. The planType set through setPlanType is passed to every nested adapter,
 * so it must be set before rows are bound.
 */
package com.taltalio.module_px.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETPlanModule;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxPlanModuleListAdapter extends ZJYListAdapter<ETPlanModule> {

    private int planType;

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public PxPlanModuleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETPlanModule item) {
        // Connector lines are hidden at the ends: with three modules, row 0 has no top line and
        // row 2 has no bottom line. Because this depends on the list size, appending a module
        // needs the old last row to be bound again before its bottom line appears.
        helper.setVisible(R.id.iv_course_plan_task_line_top, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.iv_course_plan_task_line_bottom, helper.getAdapterPosition()!= getData().size() - 1);
        helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.taskName));

        if (item.childList != null && item.childList.size() > 0) {
            helper.setVisible(R.id.iv_split_line, item.isExpand);
        } else {
            helper.setVisible(R.id.iv_split_line, false);
        }

        RecyclerView recyclerView = helper.getView(R.id.iv_task);
        // A new layout manager and child adapter are built on every bind, so the nested list
        // reflects the current childList and planType. Nested scrolling is turned off so that the
        // outer list handles scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        recyclerView.setAdapter(new PxPlanTaskListAdapter(R.layout.item_px_plan_task_t_by_teacher2, item.childList, planType));
        recyclerView.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_arrow, item.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
        // When there are no children, setVisible(false) makes the arrow INVISIBLE, which keeps its
        // space in the layout instead of removing it.
        helper.setVisible(R.id.iv_arrow, item.childList != null && item.childList.size() > 0);

    }

}
