/*
 * Builds a four-tab topic screen inside a lazily loaded fragment. onInit fills a list of titled
 * child fragments and gives the indicator a drawable scroll bar and a text transition. It then
 * joins indicator and pager through IndicatorViewPager with one adapter. The ButterKnife-bound
 * views are used in onInit, so binding has to happen before it runs. onListener and start do
 * nothing.
 */
package com.taltalio.module_quanzi.fragment;

import android.view.View;

import butterknife.BindView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonFragmentTableListAdapter;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiAllTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiFocusTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiMyTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiOrganFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 话题
 */
public class HtgcFragment extends BaseLazyFragment {
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_indicator_line)
    View ivIndicatorLine;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    private IndicatorViewPager indicatorViewPager;
    private CommonFragmentTableListAdapter indicatorPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qzgc;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();  //初始化数据
        // The separate underline view is hidden, leaving the drawable bar as the only tab marker.
        ivIndicatorLine.setVisibility(View.GONE);
    }
    /**
     * 1 初始化数据
     */
    private void setupIndicatorViewPager(){
        // List order sets the tab order: each entry supplies a tab title and the page shown under
        // it.
        List<ETCommonIndicatorFragment> dataList = new ArrayList<>();
        dataList.add(new ETCommonIndicatorFragment("全部话题",new QuanZiAllTopicFragment()));
        dataList.add(new ETCommonIndicatorFragment("机构话题",new QuanZiOrganFragment()));
        dataList.add(new ETCommonIndicatorFragment("我的话题",new QuanZiMyTopicFragment()));
        dataList.add(new ETCommonIndicatorFragment("我的关注",new QuanZiFocusTopicFragment()));
        DrawableBar drawableBar = new DrawableBar(getActivity(),R.drawable.ic_table_indicator_red);//红色
        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // The limit equals the page count, four, so every page stays alive once created instead of
        // being destroyed when the user swipes away.
        ivViewpager.setOffscreenPageLimit(dataList.size());
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not the activity.
        indicatorPagerAdapter = new CommonFragmentTableListAdapter(getActivity(),getChildFragmentManager(),dataList);
        // Tab text size and colour change between the two given pairs as pages transition.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setSize(15,13).setColor(ResUtils.parseColor(R.color.colorFC3F33),ResUtils.parseColor(R.color.color333333)));//颜色渐变

        indicatorViewPager = new IndicatorViewPager(ivIndicator,ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {

            }
        });
        // The adapter is attached last, after the scroll bar, transition and page listener are
        // configured.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }


}
