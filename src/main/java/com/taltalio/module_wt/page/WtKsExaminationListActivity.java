/*
 * Hosts a two-tab screen for one exam, titled "考试情况" and "学生成绩". The tabs are fragments built with
 * the exam id taken from the "current_id_info" route extra. onInit styles the status bar over the
 * title layout and then wires a fixed indicator to a swipeable pager. onListener closes the screen
 * on back and opens the exam info page with the same id.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonFragmentTableListAdapter;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.fragment.WtKsExaminationFragment;
import com.taltalio.module_wt.fragment.WtKsExaminationSituationFragment;

import java.util.ArrayList;
import java.util.List;

public class WtKsExaminationListActivity extends BaseActivity {
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.ic_wt_examination_xq)
    ImageView icWtExaminationXq;
    @BindView(R2.id.wt_examination_list_title_li)
    LinearLayout wtExaminationListTitleLi;
    /**
     * Read by setupIndicatorViewPager during onInit, so it must be injected before onInit runs.
     * Each fragment gets the value once, at construction.
     */
    @Autowired(name = "current_id_info")
    String id;
    private IndicatorViewPager indicatorViewPager;
    private CommonFragmentTableListAdapter indicatorPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_examination_list;
    }

    @Override
    protected void onInit() {
        // titleBar offsets the title layout so it is not drawn under the transparent status bar.
        // Dark font and icons keep them visible on the light bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(wtExaminationListTitleLi)
                .init();
        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        icWtExaminationXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards this exam's id, with false as the second argument, to the info screen
                // launcher.
                StartManager.actionStartKsInfo(id,false);

            }
        });
    }

    @Override
    protected void start() {

    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> indicaList = new ArrayList<>();
        // List order sets tab and page order: index 0 is the "考试情况" fragment and index 1 the
        // "学生成绩" fragment.
        indicaList.add(new ETCommonIndicatorFragment("考试情况 ", new WtKsExaminationSituationFragment(id)));
        indicaList.add(new ETCommonIndicatorFragment("学生成绩", new WtKsExaminationFragment(id)));
        //设置滑动条的样式
        DrawableBar indicatorDrawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(indicatorDrawableBar);
        //设置viewpager view
        ivViewpager.setCanScroll(true);
        // The offscreen limit equals the tab count (2), so both fragments stay alive while swiping
        // instead of being recreated.
        ivViewpager.setOffscreenPageLimit(indicaList.size());
        indicatorPagerAdapter = new CommonFragmentTableListAdapter(WtKsExaminationListActivity.this,
                getSupportFragmentManager(), indicaList);
        //title文字变化监听
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setSize(17, 17)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color333333)));
        //设置viewpager
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        //设置切换监听
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {

            }
        });
        //设置viewpager Adapter
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }
}
