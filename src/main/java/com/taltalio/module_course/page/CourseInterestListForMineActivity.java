/*
 * Shows the "my premium courses" page as three swipeable tabs: all, in progress and finished. Each
 * tab is a CourseInterestListForMineFragment given 0, 1 or 2. onInit builds the tab list, styles
 * the FixedIndicatorView and joins it to the SViewPager through an IndicatorViewPager fed by a
 * CommonTableTextListAdapter. Both views are filled by the ButterKnife binding and are
 * dereferenced in onInit, so they must already be bound when it runs.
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
import com.taltalio.module_course.page.fragment.CourseInterestListForMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的精品课程
 */
public class CourseInterestListForMineActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private CommonTableTextListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void setupTitle() {
        setTitle("我的精品课程");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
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
        // List order sets both the tab order and the fragment argument: index 0 is all, 1 in
        // progress and 2 finished.
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();

        fragmentList.add(new ETCommonIndicatorFragment("全部", new CourseInterestListForMineFragment(0)));
        fragmentList.add(new ETCommonIndicatorFragment("学习中", new CourseInterestListForMineFragment(1)));
        fragmentList.add(new ETCommonIndicatorFragment("已学完", new CourseInterestListForMineFragment(2)));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);

        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // A limit equal to the page count (3) keeps every tab's fragment alive, so switching tabs
        // does not rebuild their lists.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());

        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragmentList);
        // Selected tab text is size 15 in colorFC3F33, and unselected text is size 13 in
        // color888888.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // IndicatorViewPager links tab taps and page swipes so that each one follows the other.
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
