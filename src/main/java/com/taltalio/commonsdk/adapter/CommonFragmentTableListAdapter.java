/*
 * Feeds a tab indicator and a fragment pager from one list of ETCommonIndicatorFragment entries.
 * Each tab inflates table_common and shows the entry's tabName at a configurable text size. Each
 * page is the entry's fragment, given a Bundle that carries the entry's id under "page_label".
 * Tabs and pages both index the same list by position, so they stay aligned as long as the list is
 * not replaced without a refresh.
 */
package com.taltalio.commonsdk.adapter;

import android.content.Context;
import android.os.Bundle;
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

public class CommonFragmentTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<ETCommonIndicatorFragment> mData;
    private final LayoutInflater inflater;

    public CommonFragmentTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
        // Uses a text size of 13. The one-argument TextView.setTextSize treats this as sp.
        this(context, fragmentManager, mData, 13);
    }

    public CommonFragmentTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData, int fontSize) {
        super(fragmentManager);
        this.mData = mData;
        inflater = LayoutInflater.from(context);
        this.fontSize = fontSize;
    }

    private int fontSize;

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused when one is offered. The text and the size are written on
        // every call, so a reused view always shows the current entry.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.table_common, container, false);
        }
        TextView textView = convertView.findViewById(R.id.iv_msg);
        textView.setText(mData.get(position).tabName);
        textView.setTextSize(fontSize);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = getData().get(position).fragment;
        // A fresh Bundle replaces whatever arguments the fragment had before, so any other keys
        // put there earlier are lost each time the page is requested.
        Bundle bundle = new Bundle();
        bundle.putInt("page_label", getData().get(position).id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<ETCommonIndicatorFragment> getData() {
        return mData;
    }

    /**
     * Replaces the reference only. The pager is not notified, so the count and the tabs stay stale
     * until a refresh is triggered.
     */
    public void setData(List<ETCommonIndicatorFragment> mData) {
        this.mData = mData;

    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

}
