/*
 * Lists the classes of a score-weight record by name, writing to the same row text view id as
 * SelectClassAdapter.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.module_wt.R;

public class SelectClassZHJXAdapter extends ZJYListAdapter<EtScoreWeightBaseList.ScoreWeightClassVosBean> {

    public SelectClassZHJXAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword = "";


    @Override
    protected void convert(BaseViewHolder holder, EtScoreWeightBaseList.ScoreWeightClassVosBean etc) {
        // Only className is read from each ScoreWeightClassVosBean; the bean's other fields are
        // not shown.
        holder.setText(R.id.item_topic_setting_classname, etc.className);

    }
}
