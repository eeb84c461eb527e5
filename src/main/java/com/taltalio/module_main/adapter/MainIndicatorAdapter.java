/*
 * Feeds a tabbed pager from the shizhefei indicator library, where each ETCommonIndicatorFragment
 * supplies one page's fragment plus its tab name and icon ids. getCount, getViewForTab and
 * getFragmentForPage all index mData, so the list must be given through the three-argument
 * constructor or setNewData before the pager asks for pages. The two-argument constructor leaves
 * mData null. setNewData and both red-point methods call notifyDataSetChanged so the pager
 * rebuilds its tabs and pages.
 */
package com.taltalio.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.module_main.R;

import java.util.ArrayList;
import java.util.List;

public class MainIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    private List<ETCommonIndicatorFragment> mData;
    private Context context;
    private boolean isShowMessageRedPoint = false;

    public MainIndicatorAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Returns the adapter's own list reference, so edits made through it show up only after a
     * notify call.
     */
    public List<ETCommonIndicatorFragment> getData() {
        return mData;
    }

    public void showMessageRedPoint(){
        isShowMessageRedPoint = true;
        notifyDataSetChanged();
    }

    public void dismissMessageRedPoint(){
        isShowMessageRedPoint = false;
        notifyDataSetChanged();
    }


    public void setNewData(List<ETCommonIndicatorFragment> newData) {
        mData = newData;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in mData order, so index i matches tab i. It throws NullPointerException
     * if mData was never set.
     */
    public List<Integer> getTabIcons() {
        List<Integer> list = new ArrayList<>();
        for (ETCommonIndicatorFragment s : mData) {
            list.add(s.tabIcon);
        }
        return list;
    }

    /**
     * Same order and precondition as getTabIcons, but collects tabUnIcon.
     */
    public List<Integer> getTabUnIcons() {
        List<Integer> list = new ArrayList<>();
        for (ETCommonIndicatorFragment s : mData) {
            list.add(s.tabUnIcon);
        }
        return list;
    }

    /**
     * Delegates first so the inflater exists, then stores the caller's list itself rather than a
     * copy.
     */
    public MainIndicatorAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> data) {
        this(context, fragmentManager);
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A convertView handed back by the library is reused. Only its text and top drawable are
        // reset below, so anything else set on a recycled tab carries over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_indicator_main, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.iv_msg);
        textView.setText(mData.get(position).tabName);
        // Only the top slot is filled, which places tabIcon above the tab name.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, mData.get(position).tabIcon, 0, 0);

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mData.get(position).fragment;
    }
}
