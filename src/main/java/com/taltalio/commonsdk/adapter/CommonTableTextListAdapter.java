/*
 * Pairs a text-only tab indicator with a fragment pager, both driven by one list of
 * ETCommonIndicatorFragment entries. Each tab is an item_table_text view showing the entry's
 * tabName, and each page is the entry's own fragment. The list is fixed at construction.
 */
package com.taltalio.commonsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;

import java.util.List;

public class CommonTableTextListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<ETCommonIndicatorFragment> mData;
    private LayoutInflater inflater;

    public CommonTableTextListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
        super(fragmentManager);

        this.mData = mData;

        // The inflater is created once from the given context and reused for every tab.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_text, container, false);
        }
        // Assumes the root of item_table_text is itself a TextView. A layout with any other root
        // would throw ClassCastException here.
        TextView textView = (TextView) convertView;
        textView.setText(mData.get(position).tabName);
        return convertView;
    }


    @Override
    public Fragment getFragmentForPage(int position) {
        // The fragment is returned as stored, with no arguments added, unlike the fragment adapter
        // that adds "page_label".
        return mData.get(position).fragment;
    }
}
