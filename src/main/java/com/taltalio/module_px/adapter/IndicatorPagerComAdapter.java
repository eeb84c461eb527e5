/*
 * Feeds an IndicatorViewPager with one tab view and one fragment per IndicatorComBean, so a bean's
 * list position drives both its tab label and its page. The bean list is the shared state:
 * getCount, getViewForTab and getFragmentForPage all read it by index, and setNewData swaps the
 * list and tells the pager to rebuild.
 */
package com.taltalio.module_px.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.module_px.R;
import com.taltalio.module_px.bean.IndicatorComBean;

import java.util.List;

public class IndicatorPagerComAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private List<IndicatorComBean> mData;
    private LayoutInflater inflater;
    /**
     * Set before the pager binds tabs so labels carry the count; defaults to showing it.
     */
    private boolean enableNumber = true;

    public List<IndicatorComBean> getData() {
        return mData;
    }

    public void setNewData(List<IndicatorComBean> data){
        mData = data;
        notifyDataSetChanged();
    }

    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setEnableNumber(boolean enableNumber) {
        this.enableNumber = enableNumber;
    }

    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager, List<IndicatorComBean> data) {
        this(context, fragmentManager);
        // The two-argument constructor leaves mData null, and getCount reads its size, so that
        // path needs setNewData before the pager first asks for a count.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_common, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.iv_msg);
        if (enableNumber) {
            // A bean named Math with total 12 is labelled "Math(12)"; with enableNumber off it is
            // just "Math".
            textView.setText(mData.get(position).name + "(" + mData.get(position).total + ")");
        } else {
            textView.setText(mData.get(position).name);
        }

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mData.get(position).fragment;
    }
}
