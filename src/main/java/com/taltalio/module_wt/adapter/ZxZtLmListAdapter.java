/*
 * Lists the sub-columns of a special topic. Each row shows a title, a description prefixed with
 * 子专栏说明： and a vertical list of its news records drawn by ZxZtLmChildListAdapter. Every bind
 * builds a new child adapter, and clicking a record opens its detail through StartManager. When a
 * sub-column has no records, its split line and record list are hidden, but an empty adapter is
 * still attached.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;

/**
 * @desc 知识雷达专题栏目列表适配器
 */
public class ZxZtLmListAdapter extends BaseQuickAdapter<ETZt.ETLm, BaseViewHolder> {

    public ZxZtLmListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZt.ETLm item) {
        helper.setText(R.id.iv_lm_title, EmptyUtils.ifNullOrEmpty(item.specialName));
        helper.setText(R.id.iv_lm_desc, "子专栏说明：" + EmptyUtils.ifNullOrEmpty(item.specialDesc));
        RecyclerView iv_lm_record_list = helper.getView(R.id.iv_lm_record_list);
        View iv_lm_split_line = helper.getView(R.id.iv_lm_split_line);
        // A null list and an empty list are treated the same way. Both branches set visibility
        // because rows are recycled.
        if (item.newsForSubColumnVos == null || item.newsForSubColumnVos.size() == 0) {
            iv_lm_split_line.setVisibility(View.GONE);
            iv_lm_record_list.setVisibility(View.GONE);
        } else {
            iv_lm_split_line.setVisibility(View.VISIBLE);
            iv_lm_record_list.setVisibility(View.VISIBLE);
        }
        iv_lm_record_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the inner record list does not scroll apart from the
        // outer list.
        iv_lm_record_list.setNestedScrollingEnabled(false);
        ZxZtLmChildListAdapter lmChildListAdapter = new ZxZtLmChildListAdapter(R.layout.item_zt_lm_child);
        lmChildListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转详情
                StartManager.actionStartZxDetail(lmChildListAdapter.getItem(position));
            }
        });
        // A null newsForSubColumnVos is replaced by a new empty ArrayList before it is passed to
        // setList.
        lmChildListAdapter.setList(item.newsForSubColumnVos == null ? new ArrayList<>() : item.newsForSubColumnVos);
        iv_lm_record_list.setAdapter(lmChildListAdapter);
    }
}
