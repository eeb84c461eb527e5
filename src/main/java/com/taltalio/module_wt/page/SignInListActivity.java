/*
 * Shows a tabbed list of the user's sign-ins under the title "我的签到". onInit builds four pages, one
 * WtSignInListFragment per tab for all, not started, in progress and ended. It then links the tab
 * strip to the view pager through IndicatorViewPager and sets the adapter last.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.fragment.WtSignInListFragment;

import java.util.ArrayList;
import java.util.List;

public class SignInListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    CommonTableTextListAdapter indicatorPagerAdapter;
    IndicatorViewPager indicatorViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_list;
    }

    @Override
    protected void setupTitle() {
        setTitle("我的签到");
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        // The int given to each fragment equals its tab position, from 0 for all up to 3 for
        // ended.
        fragmentList.add(new ETCommonIndicatorFragment("全部", new WtSignInListFragment(0)));
        fragmentList.add(new ETCommonIndicatorFragment("未开始", new WtSignInListFragment(1)));
        fragmentList.add(new ETCommonIndicatorFragment("签到中", new WtSignInListFragment(2)));
        fragmentList.add(new ETCommonIndicatorFragment("已结束", new WtSignInListFragment(3)));
        // Draws the selected-tab marker with the red indicator drawable.
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        //设置是否可以滚动。false:禁止滚动
        ivViewpager.setCanScroll(true);
        //设置缓加载的界面数（这样才能保证左右滑动的时候不会重新创建）
        ivViewpager.setOffscreenPageLimit(fragmentList.size());

        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragmentList);
        // Selected tab text is size 15 in colorFC3F33, and the other tabs are size 13 in
        // color888888.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().
                setSize(15, 13).
                setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // The adapter must exist before this point, because setAdapter next passes it and its
        // fragment list to the pager.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        //设置适配器
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }


    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
