/*
 * Shows a titled screen of course plan lists split into four tabs. Each tab holds a
 * CoursePlanListFragment built with a different int from 0 to 3. onInit runs
 * setupIndicatorViewPager, which builds the tab list and adapter and then joins the indicator and
 * pager through an IndicatorViewPager, so tab taps and pager swipes move together.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.BindView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonTableTextListAdapter;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.fragment.CoursePlanListFragment;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanListActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    /**
     * 列表标记适配器
     */
    private CommonTableTextListAdapter indicatorPagerAdapter;

    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void setupTitle() {
        setTitle("培训计划列表");
        // ivTitleSplitLine comes from the base title activity; this screen makes it visible under
        // the title.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_list;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    @Override
    protected void start() {

    }

    /**
     * 设置ViewPager+Indicator
     */
    private void setupIndicatorViewPager() {
        // List order sets both the tab order and the int given to each fragment: 0 for the first
        // tab, then 1, 2 and 3.
        List<ETCommonIndicatorFragment> dataList = new ArrayList<>();
        dataList.add(new ETCommonIndicatorFragment("全部", new CoursePlanListFragment(0)));
        dataList.add(new ETCommonIndicatorFragment("未开始", new CoursePlanListFragment(1)));
        dataList.add(new ETCommonIndicatorFragment("进行中", new CoursePlanListFragment(2)));
        dataList.add(new ETCommonIndicatorFragment("已结束", new CoursePlanListFragment(3)));

        DrawableBar mScrollBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(mScrollBar);

        ivViewpager.setCanScroll(true);
        // Offscreen limit equals the tab count, 4, so all pages stay in memory once created
        // instead of being rebuilt on swipes.
        ivViewpager.setOffscreenPageLimit(dataList.size());

        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), dataList);

        // Selected tab text is size 15 with colorFC3F33, unselected is size 13 with color888888,
        // blending as the pager scrolls.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13).setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // The adapter goes in last, after the scroll bar and transition listener are already on
        // the indicator.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }
}
