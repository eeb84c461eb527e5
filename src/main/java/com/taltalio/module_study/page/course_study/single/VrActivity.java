/*
 * Shows the details of one item fetched by its id. start sends the id as the request body. On
 * success, the activity stores the returned ETVR, fills three header texts and builds a two-tab
 * pager whose fragments both receive that same ETVR. The id arrives through the autowired field,
 * which the injection class sets from the intent extras; the view fields come from the binding
 * class. Tabs are built only inside onSuccess, so until a successful response the pager has no
 * adapter.
 */
package com.taltalio.module_study.page.course_study.single;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonTableTextListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETVR;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VrActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_name)
    TextView iv_name;
    @BindView(R2.id.iv_yxfs)
    TextView iv_yxfs;
    @BindView(R2.id.iv_gys)
    TextView iv_gys;
    private CommonTableTextListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Null until onSuccess sets it. setupIndicatorViewPager reads it back through getVrInfo, so it
     * must be assigned before the tabs are built.
     */
    private ETVR vrInfo;
    /**
     * The key must equal the one read by the injection class. The field stays null if the intent
     * carried no such extra.
     */
    @Autowired(name = "jp_id")
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        //网络请求
        network();
    }

    @Override
    protected void setupTitle() {
        setTitle("内容详情");
    }

    private void network() {
        // A one-entry map that becomes the request body. A null id is still put in the map under
        // "id".
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Api.subscribeResponse(ApiService.getApiRes().getAppVsResourceDetail(HttpRequestUtils.body(map)), this, null,
                new OnNetWorkResponse<ETVR>() {
                    @Override
                    public void onSuccess(ETVR etvr) {
                        // Stored first, because both tab fragments are built from getVrInfo a few
                        // lines later.
                        setVrInfo(etvr);
                        //刷新视图
                        iv_name.setText(EmptyUtils.ifNullOrEmpty(etvr.vsResourceName));
                        // Each response field passes through ifNullOrEmpty before the fixed label
                        // prefix is joined to it.
                        iv_yxfs.setText("运行方式：" + EmptyUtils.ifNullOrEmpty(etvr.vsResourceRunMode));
                        iv_gys.setText("供应商：" + EmptyUtils.ifNullOrEmpty(etvr.vsResourceSupplierName));
                        //初始化指示器分页
                        setupIndicatorViewPager();
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String msg) {
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Each call builds new fragments and a new adapter. Both tabs share the single ETVR held at
     * this moment.
     */
    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fs = new ArrayList<>();
        fs.add(new ETCommonIndicatorFragment("基本信息", new VrBaseInfoFragment(getVrInfo())));
        fs.add(new ETCommonIndicatorFragment("引用课程", new VrQuoteCourseFragment(getVrInfo())));
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // The limit equals the tab count, 2, so neither tab's view is destroyed when the user
        // swipes to the other tab.
        ivViewpager.setOffscreenPageLimit(fs.size());
        indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), fs);
        // In each pair, the first value applies to the selected tab and the second to unselected
        // tabs: size 15 against 13, and the first color against the grey one.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setSize(15, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // Links tab clicks with page swipes. Setting the adapter last fills the indicator with the
        // two titles and the pager with the two fragments.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);

    }

    public ETVR getVrInfo() {
        return vrInfo;
    }

    public void setVrInfo(ETVR vrInfo) {
        this.vrInfo = vrInfo;
    }
}
