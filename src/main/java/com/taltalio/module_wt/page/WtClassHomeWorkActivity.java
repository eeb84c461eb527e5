/*
 * Hosts the homework screen: a title bar with a back button above a tab indicator linked to a view
 * pager of fragment pages. onInit styles the status and navigation bars, then builds a single tab,
 * "作业", backed by a WtClassHomeWorkFragment, and joins indicator, pager and TableListAdapter
 * through IndicatorViewPager. The activity implements OnIdListener, and the homework fragment
 * casts its host to that interface to read the currentIdInfo passed in the launch intent.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业
 */
public class WtClassHomeWorkActivity extends BaseActivity implements OnIdListener {

    //============================================================================================控件
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleTight;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    //============================================================================================传入参数
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    //============================================================================================变量
    private IndicatorViewPager indicatorViewPager;
    /**
     * Kept as a field after setupIndicatorViewPager builds it; it holds the same list of tab names
     * and fragments.
     */
    private TableListAdapter indicatorPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class_homework;
    }

    @Override
    protected void onInit() {
        // The status bar is made transparent and titleBar(ivTitleContainer) lets the title
        // container sit clear of it, with dark icons on both system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // The tab and page set is fixed inside setupIndicatorViewPager, so adding a page means
        // adding a list entry there.
        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {
        // The back button only closes this activity.
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivTitleTight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
    }

    @Override
    protected void start() {
    }

    //============================================================================================常规业务
    //======================================================================================列表
    //设置主子级对应viewpager
    private void setupIndicatorViewPager() {
        // Each entry pairs a tab label with the fragment shown for it; list order is tab order.
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ETCommonIndicatorFragment("作业", new WtClassHomeWorkFragment()));
        // The limit equals the page count, here 1, so every page stays alive offscreen, and adding
        // entries raises the limit with them.
        ivViewpager.setOffscreenPageLimit(fragmentList.size());
        // The adapter keeps this list itself, so tab views and pages are both read from it by
        // position.
        indicatorPagerAdapter = new TableListAdapter(this, getSupportFragmentManager(), fragmentList);
        // Both color arguments are the same color333333 value.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ResUtils.parseColor(R.color.color333333), ResUtils.parseColor(R.color.color333333)));
        // The adapter is set only after IndicatorViewPager wraps both views, so indicator and
        // pager are driven from one source.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * 为ViewPager提供标签与页面
     */
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Used to inflate one tab view per position.
         */
        private LayoutInflater inflater;
        /**
         * Held as passed in, not copied; getCount, getViewForTab and getFragmentForPage all index
         * into it.
         */
        private List<ETCommonIndicatorFragment> mData;

        public TableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> data) {
            super(fragmentManager);
            mData = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // With one entry this gives one tab and one page.
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled view is reused; a new one is inflated unattached, since the indicator
            // adds it to the container itself.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.table_wt_hw_homework_child, container, false);
            }
            // The tab layout must contain an iv_msg TextView, or setText throws
            // NullPointerException.
            TextView msgView = ((TextView) convertView.findViewById(R.id.iv_msg));
            msgView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment instance stored in the list, so the same object is handed out
            // on each call for that position.
            return mData.get(position).fragment;
        }
    }

    //============================================================================================自定义接口
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Null when the activity was started without the extra; the homework fragment reads
        // classId from this value before each request.
        return currentIdInfo;
    }
}
