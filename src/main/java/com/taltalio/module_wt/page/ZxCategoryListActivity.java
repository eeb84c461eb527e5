/*
 * Shows a horizontal strip of category label tabs above a swipeable pager, with one list fragment
 * per label. start() fetches the labels from the server. parseLabelData pairs each label with a
 * fresh fragment in an ETZxTable, and TableListAdapter feeds those tables to both the tab strip
 * and the pager. labelListData keeps the labels behind the current tabs, so a failed load and the
 * load-more button can reuse them. An EventBus subscription applies changed label lists,
 * rebuilding the pager only when the category ids differ, and can post the new order to the
 * server.
 */
package com.taltalio.module_wt.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.api.request.ETRQZxPushPD;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventModifyCLM;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.entity.ETZxTable;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZxCategoryListActivity extends BaseActivity {

    private static final String TAG = "ZXClActivity";

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;
    @BindView(R2.id.iv_search_rl)
    RelativeLayoutRoundView ivSearchRl;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_label_list_hor)
    RecyclerIndicatorView ivLabelListHor;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_load_more_button)
    ImageView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)
    RelativeLayout ivLoadMoreButtonContainer;

    /**
     * Set from the "zx_is_def_zx" intent extra by the ARouter injector. When true, a successful
     * label load with at least two tabs opens on index 1 instead of index 0.
     */
    boolean isDefZx;

    private IndicatorViewPager indicatorViewPager;
    private TableListAdapter indicatorPagerAdapter;
    /**
     * One instance is reused across parseLabelData calls: it is cleared and refilled each time,
     * and that same list is what the adapter holds as its data.
     */
    private List<ETZxTable> indicatorLists;

    /**
     * Labels behind the current tabs, in tab order. parseLabelData replaces it; the load-more
     * button and the failure paths of networkLoadLabelList read it.
     */
    private ArrayList<ETZxLabelSecond> labelListData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zx_category_list;
    }

    @Override
    protected void onInit() {
        // Must be registered for updateHorList to receive label-list events; onDestroy unregisters
        // it again.
        EventBus.getDefault().register(this);
        setupTitle();
        // Creates indicatorViewPager and indicatorPagerAdapter. onListener, setLabelHorData and
        // updateHorList all dereference these, so this step has to come first.
        setupIndicatorViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupTitle() {
        // titleBar(ivTitleContainer) offsets the title container by the status bar height, so the
        // title sits below the transparent status bar rather than under it.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivLoadMoreButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index of the tab now showing and the labels behind the tabs.
                // getLabelListData returns an empty list rather than null if no load has finished
                // yet.
                StartManager.actionStartZxCategoryManager(indicatorViewPager.getCurrentItem(), getLabelListData());
            }
        });
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }
        });
        ivSearchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartZxSearch();
            }
        });
    }

    @Override
    protected void start() {
        // The tab strip and pager stay empty until this request's callback calls setLabelHorData.
        networkLoadLabelList();
    }


    /**
     * 设置 IndicatorViewPager
     */
    private void setupIndicatorViewPager() {

        //滚动条的样式
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivLabelListHor.setScrollBar(drawableBar);

        ivViewpager.setCanScroll(true);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them
        // on every swipe.
        ivViewpager.setOffscreenPageLimit(2);

        indicatorPagerAdapter = new TableListAdapter(getSupportFragmentManager());
        // The selected tab text is drawn in colorFC3F33 and the other tabs in color333333, blended
        // as the pager scrolls.
        ivLabelListHor.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333)));

        indicatorViewPager = new IndicatorViewPager(ivLabelListHor, ivViewpager);
        //头部间隔
        ListDec listDec = new ListDec();
        ivLabelListHor.addItemDecoration(listDec);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);

    }

    /**
     * item 间距
     */
    private static class ListDec extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the last tab gets an extra right offset of dp_20, so the strip can scroll it
            // clear of the edge. For example, with 5 tabs, position 4 gets the offset and
            // positions 0 to 3 keep the default offsets from super.
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.right = (int) ResUtils.parseDimen(R.dimen.dp_20);//总距离 = 传进来的+item自带的Margin
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop its
     * pages and ask getFragmentForPage for each one again.
     */
    private void setLabelHorData(List<ETZxTable> labelListHor) {
        indicatorPagerAdapter.setData(labelListHor);
        indicatorPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Serves the same ETZxTable list twice: getViewForTab builds the tab labels and
     * getFragmentForPage supplies the pages. Tab i and page i always come from the same table.
     */
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<ETZxTable> data = new ArrayList<>();

        public TableListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setData(List<ETZxTable> data) {
            // Keeps the caller's list itself, not a copy. Changes to that list show up here once
            // the adapter is notified.
            this.data = data;
        }

        public List<ETZxTable> getData() {
            return data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled convertView is reused as is; only its text and padding are reset
                // below.
                convertView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.tab_common, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(EmptyUtils.ifNullOrEmpty(data.get(position).labelInfo.categoryName));
            int padding15 = ConvertUtils.dp2px(15f);
            int padding12_5 = ConvertUtils.dp2px(12.5f);
            // Outer tabs get 15dp on their outer side and inner sides get 12.5dp. With three tabs,
            // tab 0 is (15, 12.5), tab 1 is (12.5, 12.5) and tab 2 is (12.5, 15). A single tab
            // matches the first branch, so it gets (15, 12.5).
            if (position == 0) {
                textView.setPadding(padding15, 0, padding12_5, 0);
            } else if (position == data.size() - 1) {
                textView.setPadding(padding12_5, 0, padding15, 0);
            } else {
                textView.setPadding(padding12_5, 0, padding12_5, 0);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Bundle args = new Bundle();
            // The tab's label travels to the page fragment under "zx_label_info", which
            // ZxCategoryListZtFragment reads back in onInit.
            args.putParcelable("zx_label_info", data.get(position).labelInfo);
            data.get(position).fragment.setArguments(args);
            return data.get(position).fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so a data refresh always re-creates pages instead
            // of keeping fragments at their old positions.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();//获取字符串的宽度
            return width;
        }
    }

    /**
     * Fetches the label list for the current organization and user. Every outcome ends in
     * setLabelHorData, so the pager is never left without tabs.
     */
    private void networkLoadLabelList() {
        ETRQZx request = new ETRQZx();
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        request.platform = "CS";
        request.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadLabelList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<List<ETZxLabelSecond>>() {
                    @Override
                    public void onSuccess(List<ETZxLabelSecond> listData) {
                        List<ETZxTable> labelListHor = parseLabelData((ArrayList<ETZxLabelSecond>) listData);
                        setLabelHorData(labelListHor);
                        // Jumps to the second tab without animation, and only on success; the
                        // failure paths always start at tab 0.
                        if (isDefZx && labelListHor.size() > 1) {
                            indicatorViewPager.setCurrentItem(1, false);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Rebuilds the tabs from the labels last stored. On a first load that list
                        // is empty, so parseLabelData falls back to its single default tab.
                        List<ETZxTable> labelListHor = parseLabelData(getLabelListData());
                        setLabelHorData(labelListHor);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        List<ETZxTable> labelListHor = parseLabelData(getLabelListData());
                        setLabelHorData(labelListHor);
                    }
                });
    }

    /**
     * Turns labels into tab tables in input order. A label whose parentId and categoryId are both
     * empty strings gets a ZxCategoryListZtFragment, and any other label gets a
     * ZxCategoryListZxFragment. Each call creates new fragments for every label and stores the
     * labels used in labelListData.
     */
    private List<ETZxTable> parseLabelData(ArrayList<ETZxLabelSecond> labelListData) {
        if (indicatorLists == null) {
            indicatorLists = new ArrayList<>();
        }
        // Clearing here also empties the list the current adapter holds, because it is the same
        // instance returned on the previous call.
        indicatorLists.clear();
        if (labelListData != null) {
            for (int i = 0; i < labelListData.size(); i++) {
                ETZxTable table = new ETZxTable();
                if (labelListData.get(i).parentId.equals("") && labelListData.get(i).categoryId.equals("")) {
                    ZxCategoryListZtFragment zxCategoryListZtFragment = new ZxCategoryListZtFragment();
                    table.fragment = zxCategoryListZtFragment;
                } else {
                    ZxCategoryListZxFragment zxCategoryListZxFragment = new ZxCategoryListZxFragment();
                    table.fragment = zxCategoryListZxFragment;
                }
                table.labelInfo = labelListData.get(i);
                indicatorLists.add(table);
            }
        }

        // A null or empty input still yields one fixed tab named "专题" with isFixed 1.
        // labelListData is set to that single label, so later fallbacks and the load-more button
        // see the same tab.
        if (indicatorLists.size() == 0) {
            ETZxTable table = new ETZxTable();
            ZxCategoryListZtFragment zxCategoryListZtFragment = new ZxCategoryListZtFragment();
            table.fragment = zxCategoryListZtFragment;
            ETZxLabelSecond labelInfo = new ETZxLabelSecond();
            labelInfo.parentId = "";
            labelInfo.categoryId = "";
            labelInfo.categoryName = "专题";
            labelInfo.isFixed = 1;
            table.labelInfo = labelInfo;
            indicatorLists.add(table);

            ArrayList<ETZxLabelSecond> zxLabelSeconds = new ArrayList<>();
            zxLabelSeconds.add(labelInfo);
            setLabelListData(zxLabelSeconds);
        } else {
            //设置监听的数据
            setLabelListData(labelListData);
        }
        return indicatorLists;
    }

    /**
     * 获取标签信息
     */
    public ArrayList<ETZxLabelSecond> getLabelListData() {
        // Created lazily so callers always get a non-null list, even before any load has finished.
        if (labelListData == null) {
            labelListData = new ArrayList<>();
        }
        return labelListData;
    }

    public void setLabelListData(ArrayList<ETZxLabelSecond> labelListData) {
        this.labelListData = labelListData;
    }

    /**
     * Runs on the main thread because it replaces the pager adapter and changes the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHorList(ETEvent<ETEventModifyCLM> event) {
        if (event.code == EventCodeConstant.MODIFY_ZX_CL_HOR_LIST) {
            //相同
            boolean isTwo = false;
            //如果要上传
            if (event.data.isPush) {
                // The push is sent from the event's list before any comparison, so it happens even
                // when the tabs stay as they are.
                networkPush(event.data.labels);
            }
            // The tabs count as unchanged only if the size and the categoryId at every index
            // match. For example, current [A, B, C] against new [A, C, B] differs at index 1 and
            // sets isTwo. A longer or shorter list sets it without comparing ids.
            if (indicatorPagerAdapter.getCount() == event.data.labels.size()) {
                for (int i = 0; i < event.data.labels.size(); i++) {
                    if (indicatorPagerAdapter.getData().get(i).labelInfo.categoryId.equals(event.data.labels.get(i).categoryId)) {
                        continue;
                    } else {
                        isTwo = true;
                        break;
                    }
                }
            } else {
                isTwo = true;
            }
            //不相同的时候
            if (isTwo) {
                // A new adapter is attached before parseLabelData runs. Parsing clears
                // indicatorLists, which the old adapter still uses as its data.
                indicatorPagerAdapter = new TableListAdapter(getSupportFragmentManager());
                indicatorViewPager.setAdapter(indicatorPagerAdapter);
                List<ETZxTable> labelListHor = parseLabelData((ArrayList<ETZxLabelSecond>) event.data.labels);
                setLabelHorData(labelListHor);
            }
            // Runs whether or not the tabs were rebuilt, so the pager always ends on the position
            // carried by the event.
            indicatorViewPager.setCurrentItem(event.data.position, false);
        }
    }

    /**
     * Sends the order of the movable labels only. Labels with isFixed 0 are kept and numbered from
     * 1 in list order. For example, [A fixed=1, B fixed=0, C fixed=0] sends B with sort 1 and C
     * with sort 2.
     */
    private void networkPush(List<ETZxLabelSecond> pushData) {
        List<ETZxLabelSecond> labels = new ArrayList<>();
        for (ETZxLabelSecond zxLabel : pushData) {
            if (zxLabel.isFixed == 0) {
                labels.add(zxLabel);
            }
        }

        List<ETRQZxPushPD.ChannelSortListBean> pds = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            ETZxLabelSecond labelFirst = labels.get(i);
            ETRQZxPushPD.ChannelSortListBean bean = new ETRQZxPushPD.ChannelSortListBean();
            bean.twoCategoryId = labelFirst.categoryId;
            bean.categorySort = i + 1;
            pds.add(bean);
        }

        ETRQZxPushPD request = new ETRQZxPushPD();
        request.platform = "PS";
        request.userId = UserManager.getInstance().getCurrentUserId();
        request.channelSortList = pds;

        Api.subscribeResponse(ApiService.getApiZiXun().loadPushPd(HttpRequestUtils.body(request)), this, null, null);
    }

}
