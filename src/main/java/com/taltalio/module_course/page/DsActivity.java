/*
 * Hosts three statistics tabs for one course: course base data, learning data and student scores.
 * They sit in a swipeable pager linked to a fixed indicator with a white drawable bar and white
 * tab text. The course id info arrives through ARouter injection from the intent.
 * getCurrentIdInfo, the OnIdListener method, returns that value to anything that asks this
 * activity for it. onInit builds the tabs, so it relies on the bound views being set before it
 * runs.
 */
package com.taltalio.module_course.page;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonTableTextListAdapter;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.fragment.DsCourseBaseFragment;
import com.taltalio.module_course.page.fragment.DsLearnDataFragment;
import com.taltalio.module_course.page.fragment.DsStudentScoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：数据统计
 */
public class DsActivity extends CommonTitleActivity implements OnIdListener {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    private CommonTableTextListAdapter indicatorPagerAdapter;

    /**
     * The name must match the extra key the injector reads; a mismatch leaves this field null.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    @Override
    protected void setupTitle() {
        setTitle("数据统计");
        setTitleWhiteTheme();
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fragments = new ArrayList<>();
        fragments.add(new ETCommonIndicatorFragment("课程基本数据", new DsCourseBaseFragment()));
        fragments.add(new ETCommonIndicatorFragment("学情数据统计", new DsLearnDataFragment()));
        fragments.add(new ETCommonIndicatorFragment("学生成绩", new DsStudentScoreFragment()));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_white);
        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // With three fragments this keeps every tab alive off screen, so switching tabs does not
        // rebuild them.
        ivViewpager.setOffscreenPageLimit(fragments.size());
        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragments);
        // Selected tabs use size 16 and unselected tabs size 14; both colours are white, so only
        // text size marks the selected tab.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(16, 14).setColor(ResUtils.parseColor(R.color.colorWhite), ResUtils.parseColor(R.color.colorWhite)));

        // The indicator's bar and transition listener are set before the two views are linked and
        // given the adapter.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
