/*
 * Sets up a screen with a title bar, a search button and a tab indicator linked to a swipeable
 * pager. onInit sizes the title container and then builds the pager: a list of tab name and
 * fragment pairs feeds FindTableListAdapter, which supplies both the tab views and the page
 * fragments, and IndicatorViewPager ties the indicator to the pager. onListener makes the search
 * button open course search with a shared-element transition. The bound view fields must already
 * be filled when onInit or onListener runs, since both use them without null checks.
 */
package com.taltalio.module_main.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseLazyFragment {
    /**
     * The four view fields are filled from the layout by FindFragment_ViewBinding and set back to
     * null on unbind, so they are only usable between those two points.
     */
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;

    private FindTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onInit() {
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity());
        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {
        ivSearchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The name iv_search labels the search button for the shared-element transition;
                // the started screen needs a view with the same transition name for the animation
                // to pair them.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(), ivSearchButton, "iv_search");
                StartManager.actionStartCourseSearch(getActivity(), compat);
            }
        });
    }

    @Override
    protected void start() {

    }

    private void setupIndicatorViewPager() {
        // List order sets tab order and page index; with this single entry, position 0 is both
        // first and last, so getViewForTab takes its first branch.
        List<ETCommonIndicatorFragment> list = new ArrayList<>();
        list.add(new ETCommonIndicatorFragment("课程", new FindCourseFragment()));

        DrawableBar bar = new DrawableBar(getActivity(), R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(bar);
        ivIndicator.setSplitAuto(false);
        ivViewpager.setCanScroll(true);
        // A limit equal to the page count keeps every page's fragment alive rather than destroying
        // it when it is swiped away.
        ivViewpager.setOffscreenPageLimit(list.size());
        // The child fragment manager nests the page fragments inside this fragment.
        indicatorPagerAdapter = new FindTableListAdapter(getActivity(), getChildFragmentManager(), list);
        ivIndicator.setOnTransitionListener(
                new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33),
                        ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Being static, the adapter keeps no reference to the fragment; it holds the caller's list
     * itself, so getCount and both lookups follow any later change to that list.
     */
    private static class FindTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        public FindTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> list) {
            super(fragmentManager);
            mData = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_find, container, false);
            }
            TextView tabView = convertView.findViewById(R.id.iv_msg);
            tabView.setText(mData.get(position).tabName);
            // The cast requires the text view's parent in item_table_find to be a
            // ConstraintLayout; any other parent type throws ClassCastException.
            ConstraintLayout.LayoutParams tabParams = (ConstraintLayout.LayoutParams) tabView.getLayoutParams();
            // Edge tabs get dp_15 on their outer side and every inner side gets half of dp_35, so
            // two neighbours sit one dp_35 apart. The int cast binds before the division: 105.6 px
            // becomes 105 and then 52.
            if (position == 0) {
                tabParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                tabParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;

            } else if (position == mData.size() - 1) {
                tabParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                tabParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
            } else {
                tabParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                tabParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            }
            // Writing the params back makes the view request a new layout with the changed
            // margins.
            tabView.setLayoutParams(tabParams);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instance stored in the list, so a page is always the same fragment
            // object.
            ETCommonIndicatorFragment fragmentTable = mData.get(position);
            return fragmentTable.fragment;
        }
    }
}
