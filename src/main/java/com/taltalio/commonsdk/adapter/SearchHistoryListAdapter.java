/*
 * Shows search history entries by name and caps the number of visible rows at twelve.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 校区：搜索历史记录列表适配器
 */
public class SearchHistoryListAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SearchHistory item) {
        holder.setText(R.id.iv_search_history_text, EmptyUtils.ifNullOrEmpty(item.getName()));
    }

    @Override
    protected int getDefItemCount() {
        // With 20 history entries only the first 12 in data order are shown; at 12 or fewer the
        // count is left to the base class.
        if (getData().size() > 12) {
            return 12;
        }
        return super.getDefItemCount();
    }
}
