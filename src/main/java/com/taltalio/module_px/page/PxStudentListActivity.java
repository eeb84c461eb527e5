/*
 * Shows the student roster as two swipeable tabs, admitted and removed. Both tabs are
 * PxStudentListFragmentA, built with false and true respectively. The injected strings unDelNum
 * and delNum give the counts shown with each tab. The injected currentIdInfo is returned through
 * OnIdListener's getCurrentIdInfo.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.IndicatorPagerComAdapter;
import com.taltalio.module_px.bean.IndicatorComBean;
import com.taltalio.module_px.fragment.PxStudentListFragmentA;

import java.util.ArrayList;
import java.util.List;

public class PxStudentListActivity extends CommonTitleActivity implements OnIdListener {


    @BindView(R2.id.iv_indicator) FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager) SViewPager ivViewpager;


    /**
     * Tab order here is page order: index 0 is admitted and index 1 is removed.
     */
    private List<IndicatorComBean> tabViewPagers;

    private IndicatorComBean indicatorComBeanA;

    private IndicatorComBean IndicatorComBeanB;

    private IndicatorPagerComAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    /**
     * 角色id
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Injected from px_student_undel_num. It must hold a decimal integer, because setIndiror
     * parses it and Integer.parseInt throws NumberFormatException on the empty default.
     */
    String unDelNum = "";

    String delNum = "";

    @Override
    protected void setupTitle() {
        setTitle("学生花名册");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_student_list;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {
        setIndiror();
    }

    @Override
    protected void start() {


    }

    /**
     * 设置tab
     */
    private void setIndiror() {

        tabViewPagers = new ArrayList<>();

        // For example, an extra of "12" puts 12 on the admitted tab.
        indicatorComBeanA = new IndicatorComBean("已录取", Integer.parseInt(unDelNum), new PxStudentListFragmentA(false));
        IndicatorComBeanB = new IndicatorComBean("已移除", Integer.parseInt(delNum), new PxStudentListFragmentA(true));

        tabViewPagers.add(indicatorComBeanA);
        tabViewPagers.add(IndicatorComBeanB);

        ivViewpager.setCanScroll(true);
        // The limit equals the tab count, 2, so both fragments stay alive while the user swipes
        // between them.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());
        ivIndicator.setScrollBar(new DrawableBar(this, R.drawable.ic_table_indicator_red));
        indicatorPagerAdapter = new IndicatorPagerComAdapter(this, getSupportFragmentManager(), tabViewPagers);
        // Tab text is read from each tab's iv_msg. It is colored colorFC3F33 when selected and
        // color333333 otherwise.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.iv_msg);
            }
        }.setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333)));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }


        });
        // The adapter is attached last, after the indicator, scroll bar and listeners are
        // configured.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
