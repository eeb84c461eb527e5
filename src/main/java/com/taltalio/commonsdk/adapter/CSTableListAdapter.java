/*
 * Abstract base for a tab indicator paired with a fragment pager, driven by a list of
 * ETCommonIndicatorFragment entries. The page count and each page's fragment are read directly
 * from that list. Subclasses build the tab views, using the inflater exposed through getInflater.
 */
package com.taltalio.commonsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;

import java.util.List;

public abstract class CSTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<ETCommonIndicatorFragment> mData;
    private final LayoutInflater inflater;

    public CSTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
        super(fragmentManager);
        this.mData = mData;
        // The inflater is built once from the constructor's context and reused for every tab view.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Throws if the list was passed in or set as null.
        return mData.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mData.get(position).fragment;
    }

    public List<ETCommonIndicatorFragment> getData() {
        return mData;
    }

    /**
     * Only swaps the list reference and does not notify the pager, so the caller has to trigger a
     * refresh.
     */
    public void setData(List<ETCommonIndicatorFragment> mData) {
        this.mData = mData;

    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

}
