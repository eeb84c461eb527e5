/*
 * Shows a titled screen with a tab strip over a swipeable pager of five instances of one list
 * fragment, each built with a different integer from 0 to 4. onInit does all the setup: it builds
 * the labelled fragment list, styles the tab strip, and joins strip and pager through an
 * IndicatorViewPager with an adapter.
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
import com.taltalio.module_course.page.fragment.CoursePlanListForMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的培训计划列表
 */
public class CoursePlanListForMineActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private CommonTableTextListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void setupTitle() {
        setTitle("我的培训计划列表");
        // ivTitleSplitLine is inherited from CommonTitleActivity, and this shows the divider under
        // the title.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_list_for_mine;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();

        // Tab order sets each fragment's integer: "全部" (all) is 0, and each later tab gets the
        // next value, up to "已结束" at 4.
        fragmentList.add(new ETCommonIndicatorFragment("全部", new CoursePlanListForMineFragment(0)));
        fragmentList.add(new ETCommonIndicatorFragment("未开始", new CoursePlanListForMineFragment(1)));
        fragmentList.add(new ETCommonIndicatorFragment("进行中", new CoursePlanListForMineFragment(2)));
        fragmentList.add(new ETCommonIndicatorFragment("已完成", new CoursePlanListForMineFragment(3)));
        fragmentList.add(new ETCommonIndicatorFragment("已结束", new CoursePlanListForMineFragment(4)));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);

        ivIndicator.setScrollBar(drawableBar);

        ivViewpager.setCanScroll(true);
        // A limit equal to the page count (5) keeps every tab's fragment alive while swiping,
        // rather than rebuilding far pages.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());

        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragmentList);

        // The first size and color apply to the selected tab text, and the second to the other
        // tabs.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // The adapter is attached after the strip and pager are linked, so taps and swipes stay in
        // step over the same five pages.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * No listeners or start-up loading are set here. The fragments carry the list behaviour.
     */
    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
