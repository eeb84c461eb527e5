/*
 * Binds homework or exam entries, one per row: title, an optional module name, end time, a status
 * area driven by offState and a required/elective badge. Each offState from "1" to "4" sets its
 * own mix of state text, background and status icon.
 */
package com.taltalio.module_px.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWrokList;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxWorkListAdapter extends ZJYListAdapter<ETWrokList> {

    private String searchKeyword = "";

    public PxWorkListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWrokList item) {
        helper.setText(R.id.work_title_tv, item.homeworkName);
        TextView textView = helper.getView(R.id.work_modular_tv);
        if (EmptyUtils.isNullOrEmpty(item.modelName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.work_modular_tv, item.modelName);
        }

        helper.setText(R.id.work_time_tv, item.endTime);
        // The weight icon is always shown and the sign badge always hidden, the reverse of the
        // sign-in list that uses the same view ids.
        helper.setVisible(R.id.work_weight_iv, true);

        ImageView weight_iv = helper.getView(R.id.work_weight_iv_sign);
        weight_iv.setVisibility(View.GONE);

        // An empty or unknown offState leaves these views as they were, which for a reused row
        // means the previous item's state.
        if (!EmptyUtils.isNullOrEmpty(item.offState)) {
            // 试卷offState：1.批阅中；2.已批阅；3.已截止；4.未完成
            if (item.offState.equals("1")) {
                helper.setVisible(R.id.work_state_tv, true);
                helper.setVisible(R.id.work_examine_state_tv, true);
                helper.setBackgroundResource(R.id.work_examine_state_tv, R.drawable.ic_radius_work_list);
                helper.setVisible(R.id.work_workstate_iv, false);
            } else if (item.offState.equals("2")) {
                helper.setVisible(R.id.work_state_tv, false);
                helper.setBackgroundResource(R.id.work_examine_state_tv, R.drawable.ic_radius_work_list);
                helper.setVisible(R.id.work_workstate_iv, true);
                ((ImageView) helper.getView(R.id.work_workstate_iv)).setImageResource(R.drawable.ic_work_yiwancheng);
            } else if (item.offState.equals("3")) {
                helper.setVisible(R.id.work_state_tv, true);
                helper.setBackgroundResource(R.id.work_examine_state_tv, R.drawable.ic_radius_work_list_hui);
                helper.setVisible(R.id.work_workstate_iv, true);
                ((ImageView) helper.getView(R.id.work_workstate_iv)).setImageResource(R.drawable.ic_work_yijiezhi);
            } else if (item.offState.equals("4")) {
                helper.setVisible(R.id.work_state_tv, false);
                helper.setBackgroundResource(R.id.work_examine_state_tv, R.drawable.ic_radius_work_list_hui);
                helper.setVisible(R.id.work_workstate_iv, true);
                ((ImageView) helper.getView(R.id.work_workstate_iv)).setImageResource(R.drawable.ic_work_yijiezhi);
            }
        }

        //0 非必修 1必修
        if (!EmptyUtils.isNullOrEmpty(item.isMust)) {
            // "0" and "1" set the badge on the weight view; other values keep its previous image.
            if (item.isMust.equals("0")) {
                helper.setImageResource(R.id.work_weight_iv, R.drawable.ic_work_start);
            } else if (item.isMust.equals("1")) {
                helper.setImageResource(R.id.work_weight_iv, R.drawable.ic_work_state_bizuo);
            }
        }
    }
}
