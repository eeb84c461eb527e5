/*
 * Pager adapter for notice type tabs, where the order of the data list sets both page order and
 * tab order. Each page reuses the fragment already held in the indicator entry at that position
 * and passes it that entry's sId under the key "wt_course_notice_id". Each tab is a single text
 * view whose width comes from dimension resources.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taltalio.commonsdk.adapter.CSTableListAdapter;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.List;

/**
 * 说明：课程通知类型列表
 */
public class WtCourseNoticeTableListAdapter extends CSTableListAdapter {

    public WtCourseNoticeTableListAdapter(Context c, FragmentManager fm, List<ETCommonIndicatorFragment> mData) {
        super(c, fm, mData);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // The fragment comes from the data list, so setArguments replaces whatever arguments it
        // held. Repeated calls for one position return the same fragment object with a fresh
        // bundle.
        Fragment fragment = getData().get(position).fragment;
        Bundle bundle = new Bundle();
        bundle.putString("wt_course_notice_id", getData().get(position).sId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // space_15 is used as the horizontal padding on both sides. The tab width below is that
        // padding twice plus the dp_65 dimension.
        int space_15 = (int) ResUtils.parseDimen(R.dimen.dp_15);
        ResUtils.parseDimen(R.dimen.dp_35);
        int textSize = (int) ResUtils.parseDimen(R.dimen.dp_65);

        // A recycled view is reused when one is passed in. Otherwise item_table_text is inflated,
        // and the cast below requires that layout's root to be a TextView.
        if (convertView == null)
            convertView = getInflater().inflate(R.layout.item_table_text, container, false);
        TextView tab = (TextView) convertView;
        if (position == 0) {
            tab.setPadding(space_15, 0, space_15, 0);
        } else if (position == getData().size() - 1) {
            tab.setPadding(space_15, 0, space_15, 0);
        } else {
            tab.setPadding(space_15, 0, space_15, 0);
        }

        tab.setWidth(space_15 + space_15 + textSize);
        // The tab label is the tabName of the entry at the same position whose fragment
        // getFragmentForPage returns.
        tab.setText(getData().get(position).tabName);
        return convertView;
    }
}
