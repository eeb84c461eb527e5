/*
 * Hosts three tabs of plan courses (all, published and unpublished), each one a
 * PxPlanCourseListFragment built with a filter string. onInit builds the fragments and links the
 * indicator to the view pager through IndicatorViewPager. onListener and start are empty, so all
 * loading is left to the fragments.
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
import com.taltalio.module_course.page.fragment.PxPlanCourseListFragment;

import java.util.ArrayList;
import java.util.List;

public class PxPlanCourseListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    private CommonTableTextListAdapter indicatorPagerAdapter;

    @Override
    protected void setupTitle() {
        setTitle("培训课程");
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

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        // The filter values are an empty string for all, "1" for published and "0" for
        // unpublished. The order of the adds is the order of the tabs on screen.
        fragmentList.add(new ETCommonIndicatorFragment("全部", new PxPlanCourseListFragment("")));
        fragmentList.add(new ETCommonIndicatorFragment("已发布", new PxPlanCourseListFragment("1")));
        fragmentList.add(new ETCommonIndicatorFragment("未发布", new PxPlanCourseListFragment("0")));

        DrawableBar drawableBar = new DrawableBar(PxPlanCourseListActivity.this, R.drawable.ic_table_indicator_red);

        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // The limit equals the fragment count (3), so every tab stays alive once created instead
        // of being rebuilt while swiping.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());

        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragmentList);

        // Selected tab text uses size 15 and colorFC3F33, and unselected tab text uses size 13 and
        // color888888.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13).setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }
}
