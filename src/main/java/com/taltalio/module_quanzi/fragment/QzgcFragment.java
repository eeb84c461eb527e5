/*
 * Hosts four child fragments as titled tabs: a fixed indicator sits above a swipeable pager.
 * setupIndicatorViewPager, called from onInit, builds the tab list, styles the indicator, and
 * links the indicator and the pager through an IndicatorViewPager. The pages are created once and
 * stay loaded because the offscreen limit covers every tab.
 */
package com.taltalio.module_quanzi.fragment;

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
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcAllFragment;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcJoinFragment;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcManageFragment;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcOrganizationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子广场
 *
 */
public class QzgcFragment extends BaseLazyFragment {
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private CommonFragmentTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qzgc;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }

    private void setupIndicatorViewPager(){
        // The order of this list sets the order of the tabs, and each entry pairs a tab title with
        // its page fragment.
        List<ETCommonIndicatorFragment> fragments = new ArrayList<>();
        fragments.add(new ETCommonIndicatorFragment("全部圈子", new QzgcAllFragment()));
        fragments.add(new ETCommonIndicatorFragment("机构圈子", new QzgcOrganizationFragment()));
        fragments.add(new ETCommonIndicatorFragment("我加入的", new QzgcJoinFragment()));
        fragments.add(new ETCommonIndicatorFragment("我管理的", new QzgcManageFragment()));
        // A drawable is used as the bar under the selected tab.
        DrawableBar drawableBar = new DrawableBar(getActivity(), R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);//是否可以滑动
        // The limit equals the tab count (4), so every page is kept alive after it is first
        // created.
        ivViewpager.setOffscreenPageLimit(fragments.size());//预加载
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        indicatorPagerAdapter = new CommonFragmentTableListAdapter(getActivity(), getChildFragmentManager(), fragments);
        // Tab text switches between sizes 15 and 13 and between the two given colors as the
        // selection moves.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setSize(15, 13).setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color333333)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // The adapter is set last, after both views have been configured.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

}
