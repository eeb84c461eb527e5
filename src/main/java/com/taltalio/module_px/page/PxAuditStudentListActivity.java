/*
 * Shows a two-tab audit list, "待审核" and "已驳回", each backed by its own PxAuditStudentListFragmentA,
 * and drives a batch mode for approving or rejecting several entries at once. onInit styles the
 * status bar, then builds the tabs, adapter and indicator in setIndiror. onListener then wires the
 * title button, the all-select icon and the agree and reject buttons. Batch commands go only to
 * fragmentA, the first tab's fragment, while both fragments report back through one shared
 * ItemCountLisenter that updates tab totals, the selection summary and button states.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.IndicatorPagerComAdapter;
import com.taltalio.module_px.bean.IndicatorComBean;
import com.taltalio.module_px.fragment.PxAuditStudentListFragmentA;

import java.util.ArrayList;
import java.util.List;

public class PxAuditStudentListActivity extends BaseActivity implements OnIdListener {
    /**
     * The field defaults apply when the intent has no such extra. Both strings are later parsed as
     * integers, so a non-numeric extra makes setIndiror throw NumberFormatException.
     */
    @Autowired(name = "px_student_undel_num")
    String unDelNum = "1";

    @Autowired(name = "px_student_del_num")
    String delNum = "2";

    /**
     * Null when the extra is absent. It is passed to both fragments and returned by
     * getCurrentIdInfo.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Bound fields must stay non-private so the ViewBinding class can assign them.
     */
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;

    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    @BindView(R2.id.iv_all_select_ll)
    LinearLayout allSelectLl;

    @BindView(R2.id.iv_all_select)
    ImageView ivAllSelect;

    @BindView(R2.id.iv_agree_button)
    TextView agreeButton;

    @BindView(R2.id.iv_reject_button)
    TextView rejectButton;

    @BindView(R2.id.iv_select_all_target)
    TextView selectAllTarget;

    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_audit_student_list;
    }

    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    private IndicatorPagerComAdapter indicatorPagerAdapter;

    private IndicatorViewPager indicatorViewPager;

    private List<IndicatorComBean> tabViewPagers;

    @Override
    protected void onInit() {
        // The title container is handed to ImmersionBar for the transparent status bar, so the
        // view binding must have filled ivTitleContainer before onInit runs.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setIndiror();
    }

    /**
     * isBatch is read by the indicator click listener and set by the title button and by
     * stopBatch. isAllCheck mirrors the all-select icon and can be set both by the icon's click
     * and by the fragment's callback.
     */
    private boolean isBatch;
    private boolean isAllCheck;
    private IndicatorComBean indicatorComBeanA;
    private IndicatorComBean IndicatorComBeanB;

    private void setIndiror() {
        // One listener instance serves both fragments, so each count report sets both tab totals
        // at once.
        PxAuditStudentListFragmentA.ItemCountLisenter itemCountLisenter = new PxAuditStudentListFragmentA.ItemCountLisenter() {
            @Override
            public void setItemCount(int undelCount, int delCount) {
                // Totals reported by a fragment replace the numbers parsed from the intent extras,
                // and notifyDataSetChanged redraws the tab labels with them.
                indicatorComBeanA.setTotal(undelCount);
                IndicatorComBeanB.setTotal(delCount);
                indicatorPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void isAllCheckListener(boolean isAllCheck, int selectTagetCount) {
                PxAuditStudentListActivity.this.isAllCheck = isAllCheck;
                if (isAllCheck) {
                    ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
                } else {
                    ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
                }
                // For example, a selectTagetCount of 3 shows "已选择:3人".
                selectAllTarget.setText("已选择:" + selectTagetCount + "人");

                // With nothing selected, the agree and reject buttons are dimmed and disabled, so
                // the batch actions can fire only with at least one selection.
                if (selectTagetCount > 0) {
                    agreeButton.setBackgroundColor(ResUtils.parseColor(R.color.colorFC3F33));
                    rejectButton.setTextColor(ResUtils.parseColor(R.color.color333333));
                    agreeButton.setEnabled(true);
                    rejectButton.setEnabled(true);
                } else {
                    agreeButton.setBackgroundColor(ResUtils.parseColor(R.color.colorFC3F33_50));
                    rejectButton.setTextColor(ResUtils.parseColor(R.color.color888888));
                    agreeButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                }
            }

            @Override
            public void stopBatch() {
                isBatch = false;
                allSelectLl.setVisibility(View.GONE);
                isBatch = false;
                ivViewpager.setCanScroll(true);
                ivTitleMoreButton.setText("批量");
                ivTitleMoreButton.setTextColor(ResUtils.parseColor(R.color.color333333));
                ivTitleMoreButton.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
                fragmentA.setBatch(isBatch);
            }
        };
        tabViewPagers = new ArrayList<>();
        // Only this first-tab fragment is kept in a field; the second is created inline, so batch
        // calls never reach it.
        fragmentA = new PxAuditStudentListFragmentA(getCurrentIdInfo(), true, itemCountLisenter);
        // Initial tab totals come from the extras; with the defaults they are 1 and 2 until a
        // fragment reports its counts.
        indicatorComBeanA = new IndicatorComBean("待审核", Integer.parseInt(unDelNum), fragmentA);
        IndicatorComBeanB = new IndicatorComBean("已驳回", Integer.parseInt(delNum), new PxAuditStudentListFragmentA(getCurrentIdInfo(), false, itemCountLisenter));
        tabViewPagers.add(indicatorComBeanA);
        tabViewPagers.add(IndicatorComBeanB);

        ivViewpager.setCanScroll(true);
        // With two tabs the limit is 2, which keeps both fragments alive when switching tabs.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);

        indicatorPagerAdapter = new IndicatorPagerComAdapter(this, getSupportFragmentManager(), tabViewPagers);

        // Colors each tab's iv_msg text: the first color for the selected tab and the second for
        // the others.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.iv_msg);
            }
        }.setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333)));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // In batch mode the click is reported as handled, and pager scrolling is also off.
        // Together these keep the user on the first tab, whose fragment receives the batch
        // commands.
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                if (isBatch) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
            }

        });

        // The adapter is set last, after the listeners and the transition are in place.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    protected void start() {

    }

    /**
     * Assigned only in setIndiror, so the click handlers below depend on onInit having run first.
     */
    private PxAuditStudentListFragmentA fragmentA;

    @Override
    protected void onListener() {
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The visibility of the all-select bar decides which mode is current, so it must
                // stay in step with isBatch.
                if (allSelectLl.isShown()) {
                    allSelectLl.setVisibility(View.GONE);
                    isBatch = false;
                    ivViewpager.setCanScroll(true);
                    ivTitleMoreButton.setText("批量");
                    ivTitleMoreButton.setTextColor(ResUtils.parseColor(R.color.color333333));
                    ivTitleMoreButton.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
                } else {
                    allSelectLl.setVisibility(View.VISIBLE);
                    // Pager swipes are disabled in batch mode so that selection stays on the first
                    // tab.
                    ivViewpager.setCanScroll(false);
                    isBatch = true;
                    ivTitleMoreButton.setText("取消");
                    ivTitleMoreButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                    ivTitleMoreButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_enable_background));
                }
                fragmentA.setBatch(isBatch);
            }
        });

        ivAllSelect.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The toggled value is pushed to fragmentA, which may answer through
                // isAllCheckListener and overwrite it.
                isAllCheck = !isAllCheck;
                if (isAllCheck) {
                    ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
                } else {
                    ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
                }
                fragmentA.setBatchAllcheck(isAllCheck);
            }
        });

        agreeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Agree and reject act on fragmentA's current selection. They are enabled only
                // while isAllCheckListener last reported a nonzero count.
                fragmentA.setBatchrAgree();
            }
        });

        rejectButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                fragmentA.setBatchrReject();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
