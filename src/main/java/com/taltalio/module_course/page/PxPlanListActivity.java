/*
 * Shows training plans on four swipeable tabs: 未开始 (not started), 进行中 (in progress), 已结束 (ended)
 * and 已作废 (voided). Each tab holds a PxPlanListFragment built with a status code from 1 to 4.
 * onInit builds the tab list, styles the indicator, and joins the indicator and the pager through
 * an IndicatorViewPager. The listener and start hooks do nothing here.
 */
package com.taltalio.module_course.page;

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
import com.taltalio.module_course.page.fragment.PxPlanListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：培训计划列表页
 */
public class PxPlanListActivity extends CommonTitleActivity {

    /**
     * Tab strip whose highlighted tab follows the pager page once the two are joined in
     * setupIndicatorViewPager.
     */
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    //tab 导航
    private IndicatorViewPager indicatorViewPager;
    private CommonTableTextListAdapter indicatorPagerAdapter;

    public PxPlanListActivity() {

    }

    @Override
    protected void setupTitle() {
        setTitle("培训计划");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_list_for_mine;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    private void setupIndicatorViewPager() {
        // Tab order here is the page order: index 0 holds status 1 and index 3 holds status 4.
        List<ETCommonIndicatorFragment> data = new ArrayList<>();
        data.add(new ETCommonIndicatorFragment("未开始", new PxPlanListFragment(1)));
        data.add(new ETCommonIndicatorFragment("进行中", new PxPlanListFragment(2)));
        data.add(new ETCommonIndicatorFragment("已结束", new PxPlanListFragment(3)));
        data.add(new ETCommonIndicatorFragment("已作废", new PxPlanListFragment(4)));

        ivIndicator.setScrollBar(new DrawableBar(this, R.drawable.ic_table_indicator_red));
        //setOnTransitionListener()设置颜文字的大小，颜色
        ivViewpager.setCanScroll(true);
        // The limit equals the tab count (4), so the pager keeps every fragment alive instead of
        // recreating it when the user swipes away and back.
        ivViewpager.setOffscreenPageLimit(data.size());
        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), data);
        // Selected tab text is size 15 in colorFC3F33, and unselected tabs are size 13 in
        // color888888.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13).setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // Joining the indicator and the pager makes a tab tap switch pages and a page swipe move
        // the tab highlight.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
