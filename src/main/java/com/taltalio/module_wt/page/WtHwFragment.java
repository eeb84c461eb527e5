/*
 * Builds a four-tab pager of published homework lists, with one tab per homework status. TAB_NAMES
 * and TAB_STATUS are parallel arrays indexed by tab position. Each page is a new WtHwListFragment
 * whose arguments carry the matching status. All setup happens in onInit; onListener and start do
 * nothing.
 */
package com.taltalio.module_wt.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseFragment;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * 作业：按状态（全部/未开始/进行中/已结束）分页的已发布作业列表
 */
public class WtHwFragment extends BaseFragment {

    /**
     * getCount uses this array's length, so TAB_STATUS needs at least as many entries, or
     * getFragmentForPage will index past its end.
     */
    private static final String[] TAB_NAMES = {"全部", "未开始", "进行中", "已结束"};
    /**
     * Entry i is the status given to the page under tab i.
     */
    private static final int[] TAB_STATUS = {ETWtHomework.STATUS_ALL, ETWtHomework.STATUS_NOT_START, ETWtHomework.STATUS_START, ETWtHomework.STATUS_END};

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_wt_hw);
        FixedIndicatorView ivIndicator = findViewById(R.id.iv_indicator);
        SViewPager ivViewpager = findViewById(R.id.iv_viewpager);
        // A limit equal to the tab count keeps all four pages alive, so switching tabs does not
        // rebuild their lists.
        ivViewpager.setOffscreenPageLimit(TAB_NAMES.length);
        // Sets the two text colors used on the tab indicator.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The child fragment manager is used because the pages live inside this fragment.
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // A recycled tab view is reused, and only its label is reset.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.table_wt_hw_homework_child, container, false);
                }
                ((TextView) convertView.findViewById(R.id.iv_msg)).setText(TAB_NAMES[position]);
                return convertView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Creates a new list fragment each time it is asked, passing the tab's status
                // under WtHwListFragment.HOMEWORK_STATUS.
                WtHwListFragment fragment = new WtHwListFragment();
                Bundle args = new Bundle();
                args.putInt(WtHwListFragment.HOMEWORK_STATUS, TAB_STATUS[position]);
                fragment.setArguments(args);
                return fragment;
            }
        });
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
    }
}
