/*
 * Service hall screen showing up to two tabs of YxWorkHallFragment, a teacher tab and a student
 * tab. Each tab exists only if its section id, injected through ARouter, is non-empty. onInit
 * styles the status bar and builds the tabs, indicator and pager. start may switch to the student
 * tab, and the right title button opens a module search for the section and module type of the
 * fragment on screen. getCurrentIdInfo hands the injected id info to callers through OnIdListener.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.fragment.YxWorkHallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * <p>
 * 办事大厅
 * <p>
 * ================================================
 */
public class YxWorkHallActivity extends BaseActivity implements OnIdListener{

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;

    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    /**
     * Both are created in setupIndicatorViewPager; the search click and start read them.
     */
    private IndicatorViewPager indicatorViewPager;
    private FindTableListAdapter indicatorPagerAdapter;

    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_title_right)
    ImageView ivTitleTight;

    /**
     * A non-empty stuSectionId adds the student tab, and a non-empty teaSectionId adds the teacher
     * tab.
     */
    @Autowired(name = "yx_module_stu_sectionid")
    String stuSectionId;

    @Autowired(name = "yx_module_tea_sectionid")
    String teaSectionId;

    /**
     * Compared with "0" in start to decide whether to open on the student tab.
     */
    @Autowired(name = "yx_module_type")
    String moduleType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_work_hall;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                YxWorkHallActivity.this.finish();
            }
        });

        ivTitleTight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The count check keeps mData.get from running when neither section id produced a
                // tab.
                if(indicatorViewPager.getAdapter().getIndicatorAdapter().getCount() > 0) {
                    // The cast holds because setupIndicatorViewPager only adds YxWorkHallFragment
                    // pages; the search uses that fragment's section id and module type.
                    YxWorkHallFragment yxWorkHallFragment = (YxWorkHallFragment) indicatorPagerAdapter.mData.get(indicatorViewPager.getCurrentItem()).fragment;
                    StartManager.actionStartPxModuleSearchResult(yxWorkHallFragment.getSectionId(), yxWorkHallFragment.getModuleType());
                }
            }
        });
    }

    @Override
    protected void start() {
        // When both tabs exist, the teacher tab is at index 0 and the student tab at index 1, so
        // moduleType "0" moves the pager to index 1 without animation. With only the student tab
        // the count is 1 and the pager stays where it is.
        if(EmptyUtils.isNotNullAndEmpty(stuSectionId)
                && moduleType.equals("0")
                && indicatorViewPager.getAdapter().getIndicatorAdapter().getCount() > 1) {
            indicatorViewPager.setCurrentItem(1, false);
        }
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> nList = new ArrayList<>();
        // The teacher tab goes first, then the student tab, and each fragment gets its section id
        // and a module type of "1" or "0"; if both ids are empty the list stays empty.
        if(EmptyUtils.isNotNullAndEmpty(teaSectionId)) {
            YxWorkHallFragment yxWorkHallFragment = new YxWorkHallFragment(teaSectionId, "1");
            nList.add(new ETCommonIndicatorFragment("教师办事大厅", yxWorkHallFragment));
        }
        if(EmptyUtils.isNotNullAndEmpty(stuSectionId)) {
            YxWorkHallFragment yxWorkHallFragment = new YxWorkHallFragment(stuSectionId, "0");
            nList.add(new ETCommonIndicatorFragment("学生办事大厅", yxWorkHallFragment));
        }


        DrawableBar indicatorDrawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(indicatorDrawableBar);

        ivViewpager.setCanScroll(true);
        // The limit equals the tab count, so every tab's fragment stays alive as the user switches
        // tabs.
        ivViewpager.setOffscreenPageLimit(nList.size());

        indicatorPagerAdapter = new FindTableListAdapter(this, getSupportFragmentManager(), nList);
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color333333)));
        // The IndicatorViewPager links the indicator tabs to the pager pages once the adapter is
        // set.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Serves each ETCommonIndicatorFragment's name as a tab view and its fragment as the page; the
     * outer class reads mData directly for the search click.
     */
    private static class FindTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;

        private List<ETCommonIndicatorFragment> mData;

        public FindTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
            super(fragmentManager);
            this.mData = mData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is passed in, otherwise inflates a new one.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_find, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.iv_msg);
            textView.setTextSize(14);
            textView.setText(mData.get(position).tabName);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // Outer edges get dp_15, and the gap between neighbours is split as half of dp_35 on
            // each side. A single tab matches position 0 first, so it gets dp_15 on the left and
            // half of dp_35 on the right.
            if(position == 0){
                layoutParams.leftMargin = (int)ResUtils.parseDimen(R.dimen.dp_15);
                layoutParams.rightMargin = (int)ResUtils.parseDimen(R.dimen.dp_35)/2;
            }else if(position == mData.size() - 1){
                layoutParams.leftMargin = (int)ResUtils.parseDimen(R.dimen.dp_35)/2;
                layoutParams.rightMargin = (int)ResUtils.parseDimen(R.dimen.dp_15);
            }else {
                layoutParams.leftMargin = (int)ResUtils.parseDimen(R.dimen.dp_35)/2;
                layoutParams.rightMargin = (int)ResUtils.parseDimen(R.dimen.dp_35)/2;
            }
            textView.setLayoutParams(layoutParams);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mData.get(position).fragment;
        }
    }
}
