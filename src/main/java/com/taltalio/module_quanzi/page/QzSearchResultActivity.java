/*
 * Builds a search result screen with two swipeable pages, each backed by its own fragment and
 * headed by a tab in a scrolling indicator. onInit lets the base class set up first, then builds
 * the tab list, the pager and the adapter that joins them. The adapter's list of label and
 * fragment pairs is the shared state: it sets the tab count, each tab's text and margins, and
 * which fragment sits on each page. When the base class reloads through loadPage, each fragment in
 * that list that implements OnQzSearchResultListener is told to refresh.
 */
package com.taltalio.module_quanzi.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseSearchResultActivity2;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.fragment.QzSearchResultHtFragment;
import com.taltalio.module_quanzi.fragment.QzSearchResultQzFragment;
import com.taltalio.module_quanzi.listener.OnQzSearchResultListener;

import java.util.ArrayList;
import java.util.List;

public class QzSearchResultActivity extends BaseSearchResultActivity2 {

    /**
     * Filled in by QzSearchResultActivity_ViewBinding from the layout, so both are null until
     * binding runs and again after unbind.
     */
    @BindView(R.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Set only in setupIndicatorViewPager, and loadPage reads it without a null check, so the tabs
     * must be built before loadPage first runs.
     */
    private QZTableListAdapter indicatorPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qz_search_result;
    }

    @Override
    protected void onInit() {
        super.onInit();

        setupIndicatorViewPager();
    }

    @Override
    protected void loadPage(boolean clearPre) {
        // clearPre goes only to the base class; fragments get a plain modifyPage() call, and
        // fragments without the listener are skipped.
        super.loadPage(clearPre);
        for (int i = 0; i < indicatorPagerAdapter.getData().size(); i++) {
            // Returns the instance stored in the list, so the call reaches the live page fragment
            // rather than a new one.
            Fragment currentFragment = indicatorPagerAdapter.getFragmentForPage(i);
            if (currentFragment instanceof OnQzSearchResultListener) {
                ((OnQzSearchResultListener) currentFragment).modifyPage();
            }
        }
    }

    private void setupIndicatorViewPager() {
        // List order is both tab order and page order; the first entry is page 0.
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ETCommonIndicatorFragment("圈子", new QzSearchResultQzFragment()));
        fragmentList.add(new ETCommonIndicatorFragment("话题", new QzSearchResultHtFragment()));

        ivIndicator.setScrollBar(new DrawableBar(this,R.drawable.ic_table_indicator_red));
        ivIndicator.setSplitAuto(false);

        ivViewpager.setCanScroll(true);
        // A limit equal to the page count keeps every page's fragment alive while another page is
        // shown, so loadPage can reach both pages.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());


        indicatorPagerAdapter = new QZTableListAdapter(this, getSupportFragmentManager(), fragmentList);
        // Selected tab text takes colorFC3F33 and the other tabs color888888.
        ivIndicator.setOnTransitionListener(
                new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }


    /**
     * Serves both the tab views and the page fragments from the one list passed in; the list is
     * stored, not copied.
     */
    private static class QZTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<ETCommonIndicatorFragment> mData;

        public List<ETCommonIndicatorFragment> getData() {
            return mData;
        }

        private LayoutInflater inflater;

        public QZTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> dataList) {
            super(fragmentManager);
            this.mData = dataList;

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused as is; only the text and margins below are reset.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.table_qz_detail, container, false);
            }
            TextView tvMsg = convertView.findViewById(R.id.iv_msg);
            tvMsg.setText(mData.get(position).tabName);

            // The cast holds only while the iv_msg view's parent in table_qz_detail is a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvMsg.getLayoutParams();

            // 适当调整标签的左右间距
            if (position == 0) {
                // 当前是第一个
                lp.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                // The int cast binds before the division, so half of dp_35 rounds down: 35 px
                // gives 17. Adjacent tabs end up about dp_35 apart, and the outer edges get dp_15.
                lp.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            } else if (position == mData.size() - 1) {
                // 当前是最后一个
                lp.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                // With a single tab, position 0 takes the first branch, so its right margin is
                // half of dp_35, not dp_15; with two tabs, tab 1 lands here.
                lp.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
            } else {
                // 普通的
                lp.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                lp.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            }
            tvMsg.setLayoutParams(lp);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mData.get(position).fragment;
        }
    }
}
