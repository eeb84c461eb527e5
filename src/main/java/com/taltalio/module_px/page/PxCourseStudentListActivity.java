/*
 * Shows a student roster as two swipeable tabs, one titled admitted and one titled removed. Each
 * tab is backed by a PxCourseStudentListFragmentA for the current class id. onInit builds
 * everything through setIndiror. The initial tab totals come from the unDelNum and delNum strings,
 * which the launch injection may overwrite. Both fragments later report live counts through one
 * shared listener, which updates both tab beans and refreshes the adapter. The activity is also
 * the OnIdListener that hands out the injected id info.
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
import com.taltalio.module_px.fragment.PxCourseStudentListFragmentA;

import java.util.ArrayList;
import java.util.List;

public class PxCourseStudentListActivity extends CommonTitleActivity implements OnIdListener {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    ETCurrentIdInfo currentIdInfo;

    /**
     * These are the defaults used when the launch extras give no counts. They must parse as
     * integers because setIndiror passes them to Integer.parseInt; for example, "1" gives the
     * first tab an initial total of 1.
     */
    String unDelNum = "1";
    String delNum = "2";
    private IndicatorComBean indicatorComBeanA;
    private IndicatorComBean IndicatorComBeanB;

    private IndicatorPagerComAdapter indicatorPagerAdapter;
    private List<IndicatorComBean> tabViewPagers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_student_list;
    }

    @Override
    protected void setupTitle() {
        setTitle("学生花名册");
    }

    @Override
    protected void onInit() {
        setIndiror();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {

    }

    private void setIndiror() {
        // Both fragments share one listener instance. Each call sets both totals at once, so the
        // most recent report decides both counts.
        PxCourseStudentListFragmentA.ItemCountLisenter itemCountLisenter = new PxCourseStudentListFragmentA.ItemCountLisenter() {
            @Override
            public void setItemCount(int unDealLeave, int dealLeave) {
                indicatorComBeanA.setTotal(unDealLeave);
                IndicatorComBeanB.setTotal(dealLeave);
                // indicatorPagerAdapter is read when the listener fires, not when it is created.
                // Assigning it further down in this method is therefore enough, as long as the
                // fragments report after setIndiror returns.
                indicatorPagerAdapter.notifyDataSetChanged();
            }
        };
        tabViewPagers = new ArrayList<>();
        // Integer.parseInt throws NumberFormatException for a non-numeric count string.
        // getCurrentIdInfo() must be non-null here because classId is read from it directly. The
        // boolean argument is false for this tab and true for the second.
        indicatorComBeanA = new IndicatorComBean("已录取", Integer.parseInt(unDelNum), new PxCourseStudentListFragmentA(getCurrentIdInfo().classId, false,itemCountLisenter));
        IndicatorComBeanB = new IndicatorComBean("已移除", Integer.parseInt(delNum), new PxCourseStudentListFragmentA(getCurrentIdInfo().classId, true,itemCountLisenter));
        tabViewPagers.add(indicatorComBeanA);
        tabViewPagers.add(IndicatorComBeanB);


        ivViewpager.setCanScroll(true);
        // The offscreen limit equals the number of tabs (2), so both fragments stay alive while
        // the user switches between them.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        indicatorPagerAdapter = new IndicatorPagerComAdapter(this, getSupportFragmentManager(), tabViewPagers);
        // Colors the TextView found at R.id.iv_msg in each tab item. The first color is for the
        // selected tab and the second for the others.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.iv_msg);
            }

        }.setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333)));
        // The indicator and pager are tied together only after the scroll bar and text transition
        // have been set on the indicator. The adapter is attached last.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }
        });
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Returns whatever the launch injection stored, which is null when the caller supplied no
     * "current_id_info" extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
