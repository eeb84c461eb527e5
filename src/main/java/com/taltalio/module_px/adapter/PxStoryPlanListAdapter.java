/*
 * Binds one plan course per row: a cover image loaded from planImg, the plan name with the current
 * search keyword and a highlight color passed to the text view, and a start/end time line. Callers
 * set the keyword through the setter, and it is read on each bind, so a change reaches only rows
 * that are rebound.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

public class PxStoryPlanListAdapter extends ZJYListAdapter<ETPlanCourse> {

    private String searchKeyword = "";

    public PxStoryPlanListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETPlanCourse item) {
        ImageManager.getInstance().displayImageDGJByM(getContext(), item.planImg, (ImageView) helper.getView(R.id.iv_plan_cover));
        SearchKeywordTextView planTextView = helper.getView(R.id.iv_plan_name);
        planTextView.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(item.planName), searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));

        StringBuilder stringBuilder = new StringBuilder();
        // With start "A" and end "B" the line reads "A 至 B". An end alone gives "B" and a start
        // alone gives "A". The separator is added only when both are present.
        stringBuilder.append(EmptyUtils.ifNullOrEmpty(item.planStartTime));

        if (EmptyUtils.isNotNullAndEmpty(item.planEndTime)) {
            if (EmptyUtils.isNotNullAndEmpty(item.planStartTime)) {
                stringBuilder.append(" 至 ");
            }
            stringBuilder.append(EmptyUtils.ifNullOrEmpty(item.planEndTime));
        }

        helper.setText(R.id.iv_plan_time, stringBuilder.toString());
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
