/*
 * Runs the homework screen as two fixed tabs: a homework list and a homework library. Each tab
 * holds one fragment in a view pager that cannot be swiped and is driven by an indicator bar.
 * While the activity is alive it is registered on EventBus: a save-homework event switches to the
 * library tab, and a push-homework event switches back to the first tab. The title's more button
 * opens a dialog that asks for a name, then starts the homework edit screen with that name and the
 * activity's currentIdInfo. currentIdInfo is filled from the intent by the ARouter injector, and
 * OnIdListener exposes it to other code.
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

import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.dialog.CreateHomeworkDialog;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtHwContainerActivity extends BaseActivity implements OnIdListener {

    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R.id.iv_title_more_button)
    TextView ivTitleMoreButton;

    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;

    private TableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Package-private so the injector class in this package can assign it; it stays null when the
     * intent carried no "current_id_info" extra.
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Every posted ETEvent reaches both handlers, and each one acts only on its own code. Index 1
     * is the library tab because of the order used in setupIndicatorViewPager, and the false
     * argument switches without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSaveHomework(ETEvent<Object> event) {
        if (event.code == EventCodeConstant.WT_SAVE_HOMEWORK) {
            // This relies on setupIndicatorViewPager having already created indicatorViewPager.
            indicatorViewPager.setCurrentItem(1,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePushHomework(ETEvent<Object> event) {
        if (event.code == EventCodeConstant.WT_PUSH_HOMEWORK) {
            indicatorViewPager.setCurrentItem(0,false);
        }
    }

    @Override
    protected void onInitBefore() {
        // Registration happens before the base class continues its setup, and onDestroy undoes it,
        // so events are received only for this activity's lifetime.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_container;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        // titleBar offsets the title container by the status bar height, so the title does not sit
        // under the transparent status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();

        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCreateHomeworkDialog();
            }
        });
    }

    private void setupIndicatorViewPager() {
        // The order of adding defines the tab indices: 0 is homework and 1 is the library, which
        // the event handlers depend on.
        List<ETCommonIndicatorFragment> list = new ArrayList<>();
        list.add(new ETCommonIndicatorFragment("作业", new WtHwFragment()));
        list.add(new ETCommonIndicatorFragment("作业库", new WtHwLibraryFragment()));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);

        // With swiping turned off, pages change only through the indicator or the EventBus
        // handlers.
        ivViewpager.setCanScroll(false);
        // The limit equals the tab count (2), so both fragments stay alive while the other tab is
        // shown.
        ivViewpager.setOffscreenPageLimit(list.size());
        indicatorPagerAdapter = new TableListAdapter(this, getSupportFragmentManager(), list);
        //设置滑动渐变
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * On a blank name, a toast asks for the new homework name and the dialog stays open. Otherwise
     * it dismisses and starts the edit screen with currentIdInfo, which may be null, and the
     * entered name.
     */
    public void showCreateHomeworkDialog() {
        new CreateHomeworkDialog().setOnCreateHomeworkListener(new CreateHomeworkDialog.OnCreateHomeworkListener() {
            @Override
            public void onConfirm(CreateHomeworkDialog dialog, String data) {
                if (EmptyUtils.isNullOrBlank(data)) {
                    ToastUtils.show("请输入新建作业名称");
                    return;
                }

                dialog.dismiss();
                StartManager.actionStartWtHwEdit(getCurrentIdInfo(), data);
            }

            @Override
            public void onCancel(CreateHomeworkDialog dialog) {

            }
        }).show(getSupportFragmentManager(), "创建作业弹框");
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Static, so it holds no reference to the activity; it reads the caller's list directly rather
     * than a copy of it.
     */
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;
        private List<ETCommonIndicatorFragment> mData;

        public TableListAdapter(Context context, FragmentManager fm, List<ETCommonIndicatorFragment> mData) {
            super(fm);
            this.mData = mData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, so only its label is reset. attachToRoot is false
            // because the indicator adds the returned view itself.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.table_wt_hw_homework_container, container, false);
            }
            TextView msgTv = (TextView) convertView.findViewById(R.id.iv_msg);
            msgTv.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The same fragment instance built in setupIndicatorViewPager is returned for a
            // position on every call.
            return mData.get(position).fragment;
        }
    }
}
