/*
 * Builds the home screen: a top banner, a function grid, a school-style banner and four titled
 * content sections, all filled from a single home-data request for the user's current
 * organization. onInit configures every view and creates the error-handling wrapper and the lazily
 * built adapters. start and the error layout's retry both go through loadRefresh, which shows the
 * loading layout before requesting. Pull-to-refresh calls the request directly. A successful
 * response is split across the set*Data methods, and each one shows or hides its own section.
 * Chart helpers configure pie and line charts with values written into the code, or random values
 * for the pie.
 */
package com.taltalio.module_main.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPCvecHome;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemGridDecoration2;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemGridDecoration3;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.entity.ETTrainingSystem;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.BannerViewHolder;
import com.taltalio.commonsdk.other.BannerViewHolderFcdd;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.MainFunctionListAdapter;
import com.taltalio.module_main.adapter.PremiumContentListAdapter;
import com.taltalio.module_main.adapter.TrainingMaterialListAdapter;
import com.taltalio.module_main.adapter.TrainingNewsListAdapter;
import com.taltalio.module_main.adapter.TrainingSystemListAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by R2 ids. errorHandling is created in onInit and used by start and by every
 * network callback, so onInit must have run before either of them. Each section's adapter is held
 * in one field, created on first use by its getter and shared between the setup and data-binding
 * code.
 */
public class HomeCVECFragment extends BaseLazyFragment {

    // 功能列表数据
    private MainFunctionListAdapter functionListAdapter;
    /**
     * Last response passed to setHomeData from onSuccess. It stays null until the first success
     * and is not cleared when a later request fails.
     */
    private ETRPCvecHome homeData;
    /**
     * Created lazily by getTrainingSystemListAdapter. Read it through that getter so setup and
     * binding use the same instance.
     */
    private TrainingSystemListAdapter trainingSystemListAdapter;
    // 精品内容数据
    private PremiumContentListAdapter premiumContentListAdapter;
    /**
     * Created lazily by getTrainingNewsListAdapter. The getter must be used because this field is
     * null until the first call.
     */
    private TrainingNewsListAdapter trainingNewsListAdapter;
    // 实训资料数据
    private TrainingMaterialListAdapter trainingMaterialListAdapter;
    /**
     * Built in setupErrorHandling around ivRootContainer. It switches that container between the
     * loading, fail or error layouts and the normal content.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Root container that gets the status-bar top margin and also hosts the error-handling
     * layouts.
     */
    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;
    /**
     * Outer scroll view. Every inner RecyclerView disables nested scrolling so this view scrolls
     * the whole page.
     */
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    /**
     * Pull-to-refresh wrapper. Refresh re-requests home data, and load-more is ended as "no more
     * data" after each success.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Top banner, typed by item ETBanner and holder BannerViewHolder. Its loop is started and
     * stopped with the fragment's lazy visibility.
     */
    @BindView(R2.id.iv_banner)
    BannerViewPager<ETBanner, BannerViewHolder> ivBanner;
    // 功能列表
    @BindView(R2.id.iv_function_list)
    RecyclerView ivFunctionList;
    // 学校风采
    @BindView(R2.id.iv_fcdd_container)
    LinearLayout iv_fcdd_container;
    /**
     * Title label of the school-style section. setFcddData does not change it, unlike the titles
     * of the other sections.
     */
    @BindView(R2.id.iv_fcdd_title)
    TextView iv_fcdd_title;
    /**
     * Opens the school-style list; the click is wired in onListener.
     */
    @BindView(R2.id.iv_fcdd_more)
    TextView iv_fcdd_more;
    /**
     * School-style banner. It is filled only when the module's list is non-empty, otherwise its
     * container is hidden.
     */
    @BindView(R2.id.iv_fcdd_banner)
    BannerViewPager<ETSchool.Style, BannerViewHolderFcdd> iv_fcdd_banner;
    // 精品内容
    @BindView(R2.id.iv_jpnr_container)
    LinearLayout iv_jpnr_container;
    /**
     * Replaced on each success with the module title, or "精品内容" when that title is null or empty.
     */
    @BindView(R2.id.iv_jpnr_title)
    TextView iv_jpnr_title;
    @BindView(R2.id.iv_jpnr_more)
    TextView iv_jpnr_more;
    /**
     * Two-column grid, configured in setupPremiumContentList.
     */
    @BindView(R2.id.iv_jpnr_list)
    RecyclerView iv_jpnr_list;
    // 实训制度
    @BindView(R2.id.iv_sxzd_container)
    LinearLayout iv_sxzd_container;
    /**
     * Replaced with the module title, or "实训制度" as the fallback.
     */
    @BindView(R2.id.iv_sxzd_title)
    TextView iv_sxzd_title;
    /**
     * Opens the training notice list through onListener.
     */
    @BindView(R2.id.iv_sxzd_more)
    TextView iv_sxzd_more;
    @BindView(R2.id.iv_sxzd_list)
    RecyclerView iv_sxzd_list;
    // 实训资讯
    @BindView(R2.id.iv_sxzx_container)
    LinearLayout iv_sxzx_container;
    /**
     * Replaced with the module title, or "实训资讯" as the fallback.
     */
    @BindView(R2.id.iv_sxzx_title)
    TextView iv_sxzx_title;
    /**
     * Opens the news category list, with the argument false, through onListener.
     */
    @BindView(R2.id.iv_sxzx_more)
    TextView iv_sxzx_more;
    @BindView(R2.id.iv_sxzx_list)
    RecyclerView iv_sxzx_list;
    // 实训资料
    @BindView(R2.id.iv_sxzl_container)
    LinearLayout iv_sxzl_container;
    /**
     * Replaced with the module title, or "实训资料" as the fallback.
     */
    @BindView(R2.id.iv_sxzl_title)
    TextView iv_sxzl_title;
    @BindView(R2.id.iv_sxzl_more)
    TextView iv_sxzl_more;
    @BindView(R2.id.iv_sxzl_list)
    RecyclerView iv_sxzl_list;
    // 实训数据
    @BindView(R2.id.iv_sjzx_container)
    LinearLayout iv_sjzx_container;
    // 课程统计
    @BindView(R2.id.iv_chat_course)
    PieChart iv_chat_course;
    // 资源使用统计
    @BindView(R2.id.iv_chart_2)
    LineChart iv_chart_2;
    // 新增资源统计
    @BindView(R2.id.iv_chart_3)
    LineChart iv_chart_3;
    /**
     * Slice labels for the pie chart. initPieChartData picks one by index modulo 26, so entry 27
     * would reuse "Party B".
     */
    protected final String[] parties = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G", "Party H",
            "Party I", "Party J", "Party K", "Party L", "Party M", "Party N", "Party O", "Party P",
            "Party Q", "Party R", "Party S", "Party T", "Party U", "Party V", "Party W", "Party X",
            "Party Y", "Party Z"
    };

    /**
     * Supplies the layout that the views above are bound from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_cvec;
    }

    /**
     * Resumes auto-scrolling of both banners when the fragment becomes visible. The null checks
     * cover calls that arrive before the views are bound.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (ivBanner != null) ivBanner.startLoop();
        if (iv_fcdd_banner != null) iv_fcdd_banner.startLoop();
    }

    /**
     * Pauses both banner loops while the fragment is not visible, mirroring onFragmentStartLazy.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) ivBanner.stopLoop();
        if (iv_fcdd_banner != null) iv_fcdd_banner.stopLoop();
    }

    /**
     * Runs the setup order shown below. setupErrorHandling comes first so that errorHandling
     * exists before start or any retry uses it. The list setups attach the same adapter instances
     * that the set*Data methods later fill.
     */
    @Override
    protected void onInit() {
        // 留出状态栏高度
        StatusBarUtils.setMarginTopLinearByRl(ivRootContainer, getActivity());

        // 初始化异常处理
        setupErrorHandling();
        // 初始化Banner
        setupBanner();
        // 设置学校风采banner
        setupFcdd();
        // 初始化功能列表
        setupFunctionList();
        // 初始化精品内容列表
        setupPremiumContentList();
        // 初始化实训制度列表
        setupTrainingSystemList();
        // 初始化实训资讯列表
        setupTrainingNewsList();
        // 初始化实训资料列表
        setupTrainingMaterialList();
        // The data-statistics section is hidden here, and no other code in this class changes its
        // visibility.
        iv_sjzx_container.setVisibility(View.GONE);
    }

    /**
     * Builds the pie centre text "title\ncontent+unit". The grey span covers the title. The dark
     * and 1.2x spans start at titleLength, so they cover the newline plus the content. For
     * ("课程数","215","个") the text is 8 characters: the grey span covers 0–3, the dark span covers
     * 3–7, and "个" at index 7 keeps the chart's own centre text styling. A null argument fails on
     * length().
     */
    private SpannableString generateCenterSpannableText(String title, String content, String unit) {
        int titleLength = title.length();
        int contentLength = content.length();
        SpannableString spannableString = new SpannableString(title + "\n" + content + unit);
        spannableString.setSpan(new ForegroundColorSpan(ResUtils.parseColor(R.color.color888888)), 0, titleLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResUtils.parseColor(R.color.color333333)), titleLength, titleLength + contentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), titleLength, titleLength + contentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies the same display settings that setupCourseStatistics uses, without the listener,
     * legend or data, and takes the centre text from the caller. Touch, rotation and tap
     * highlighting are all off. A hole radius of 70 with a transparent circle of 0 leaves a thin
     * ring with no halo.
     */
    public static void initCVECHomePieChat(PieChart mChart, CharSequence charSequence) {
        mChart.setTouchEnabled(false);
        mChart.setUsePercentValues(false);
        mChart.getDescription().setEnabled(false);
        mChart.setCenterText(charSequence);

        mChart.setCenterTextColor(ResUtils.parseColor(R.color.color333333));
        mChart.setCenterTextSize(10f);
        mChart.setTransparentCircleRadius(0f);
        mChart.setHoleRadius(70f);
        mChart.setDrawCenterText(true);
        mChart.setCenterTextSize(10f);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setDrawEntryLabels(false);
    }

    /**
     * 设置课程统计
     */
    private void setupCourseStatistics() {

        // Configures the course pie chart with a fixed centre text of "215" and "个", then fills it
        // through initPieChartData. Because touch is disabled, the empty value-selected listener
        // below never has taps to react to.
        iv_chat_course.setTouchEnabled(false);
        iv_chat_course.setUsePercentValues(false);
        iv_chat_course.getDescription().setEnabled(false);
        iv_chat_course.setCenterText(generateCenterSpannableText("课程数", "215", "个"));

        iv_chat_course.setCenterTextColor(ResUtils.parseColor(R.color.color333333));
        iv_chat_course.setCenterTextSize(10f);
        iv_chat_course.setTransparentCircleRadius(0f);
        iv_chat_course.setHoleRadius(70f);
        iv_chat_course.setDrawCenterText(true);
        iv_chat_course.setCenterTextSize(10f);

        iv_chat_course.setRotationAngle(0);
        iv_chat_course.setRotationEnabled(false);
        iv_chat_course.setHighlightPerTapEnabled(false);

        iv_chat_course.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        iv_chat_course.setDrawEntryLabels(false);

        // Three slices with range 100. initPieChartData then gives each slice a value of at least
        // 20 and under 120.
        int count = 3;
        float range = 100.f;
        initPieChartData(count, range);

        // The legend is placed top-right, vertical and outside the chart, but setEnabled(false) at
        // the end means none of it is drawn.
        Legend legend = iv_chat_course.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(
                Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
    }

    /**
     * Each entry's value is Math.random()*range + range/5, so with range 100 a draw of 0.5 gives
     * 50 + 20 = 70. Labels cycle through parties. The colour list joins several library templates
     * plus holo blue. The data set assigns colours by entry index modulo list size, so three
     * slices take the first three template colours.
     */
    private void initPieChartData(int count, float range) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            entries.add(new PieEntry((float) (Math.random() * range) + range / 5, parties[i % parties.length]));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        // A selection shift of 0 keeps a highlighted slice from moving out of the circle.
        dataSet.setSelectionShift(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // PercentFormatter is attached, but setDrawValues(false) means no slice values are drawn.
        // With setUsePercentValues(false), slice sizes come from the raw values.
        data.setValueFormatter(new PercentFormatter());
        data.setDrawValues(false);
        iv_chat_course.setData(data);
        // invalidate makes the chart redraw with the new data.
        iv_chat_course.invalidate();
    }

    /**
     * 新增资源统计
     */
    private void setupNewResStatistics() {

        // Configures a line chart for new resources: three filled series over seven x positions, a
        // left axis fixed at 0–1000 and quarter labels on even positions. The chart takes no touch
        // input.
        iv_chart_3.getDescription().setEnabled(false);
        iv_chart_3.setTouchEnabled(false);

        // 额外留出右侧、底部和顶部空间
        iv_chart_3.setExtraRightOffset(30);
        iv_chart_3.setExtraBottomOffset(10);
        iv_chart_3.setExtraTopOffset(30);

        Legend legend = iv_chart_3.getLegend();
        legend.setTextSize(12f);
        legend.setXEntrySpace(15f);
        legend.setTextColor(ResUtils.parseColor(R.color.color888888));
        legend.setForm(Legend.LegendForm.CIRCLE);

        XAxisValueFormatter xAxisFormatter = new XAxisValueFormatter();
        XAxis xAxis = iv_chart_3.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Maps an x value directly into a seven-element array: 0→"1季度", 1→"", 2→"2季度" and so on up
        // to 6→"4季度". Odd positions get blank labels. Axis values must stay within 0..6 because
        // the cast indexes the array without a check.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            private String[] xStrs = new String[]{"1季度", "", "2季度", "", "3季度", "", "4季度"};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xStrs[(int) value];
            }
        });

        // With minimum 0, maximum 1000 and setLabelCount(5, true), the axis labels are exactly 0,
        // 250, 500, 750 and 1000. Each is printed as an integer by MyAxisValueFormatter.
        MyAxisValueFormatter customAxisFormatter = new MyAxisValueFormatter();
        YAxis yAxisLeft = iv_chart_3.getAxisLeft();
        yAxisLeft.setValueFormatter(customAxisFormatter);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setAxisMaximum(1000);
        yAxisLeft.setLabelCount(5, true);

        // Only the left axis shows labels. All three data sets depend on the left axis.
        YAxis yAxisRight = iv_chart_3.getAxisRight();
        yAxisRight.setEnabled(false);

        setNewResStatisticsData();
    }

    /**
     * 设置新增资源统计数据
     */
    private void setNewResStatisticsData() {
        // Three series of seven points each, at x 0 to 6, matching the seven strings used by the
        // quarter-label formatter in setupNewResStatistics. All y values fall within the left axis
        // range of 0–1000.
        List<Entry> yVals1 = new ArrayList<>();
        List<Entry> yVals2 = new ArrayList<>();
        List<Entry> yVals3 = new ArrayList<>();
        yVals1.add(new Entry(0, 500f));
        yVals1.add(new Entry(1, 500f));
        yVals1.add(new Entry(2, 700f));
        yVals1.add(new Entry(3, 900f));
        yVals1.add(new Entry(4, 650f));
        yVals1.add(new Entry(5, 500f));
        yVals1.add(new Entry(6, 500f));

        yVals2.add(new Entry(0, 200f));
        yVals2.add(new Entry(1, 320f));
        yVals2.add(new Entry(2, 400f));
        yVals2.add(new Entry(3, 330f));
        yVals2.add(new Entry(4, 650f));
        yVals2.add(new Entry(5, 200f));
        yVals2.add(new Entry(6, 500f));

        yVals3.add(new Entry(0, 700f));
        yVals3.add(new Entry(1, 420f));
        yVals3.add(new Entry(2, 700f));
        yVals3.add(new Entry(3, 630f));
        yVals3.add(new Entry(4, 550f));
        yVals3.add(new Entry(5, 500f));
        yVals3.add(new Entry(6, 500f));

        LineDataSet set1;
        LineDataSet set2;
        LineDataSet set3;

        // Each series draws no point circles and no value labels, and fills the area below the
        // line with a gradient drawable. ContextCompat.getDrawable uses getActivity(), so the
        // fragment must be attached when this runs.
        set1 = new LineDataSet(yVals1, "新增课程数");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#004DE5"));
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_statis_grad_blue));

        set2 = new LineDataSet(yVals2, "新增教学资源");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#FFE960"));
        set2.setDrawCircles(false);
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.setDrawValues(false);
        set2.setDrawFilled(true);
        set2.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_statis_grad_yellow));

        set3 = new LineDataSet(yVals3, "新增虚拟仿真实训资源");
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setColor(Color.parseColor("#23B899"));
        set3.setDrawCircles(false);
        set3.setMode(LineDataSet.Mode.LINEAR);
        set3.setDrawValues(false);
        set3.setDrawFilled(true);
        set3.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_statis_grad_green));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        // The order in which the data sets are added is the legend order and the drawing order.
        LineData data = new LineData(dataSets);
        iv_chart_3.setData(data);
        iv_chart_3.invalidate();
    }

    /**
     * 设置资源使用统计
     */
    private void setupResUseStatistics() {

        // Configures the resource-use line chart the same way as setupNewResStatistics, except for
        // three differences. Its x labels come from XAxisValueFormatter. Its legend is centred
        // horizontally. Its series have no fill.
        iv_chart_2.getDescription().setEnabled(false);
        iv_chart_2.setTouchEnabled(false);

        // 额外留出右侧、底部和顶部空间
        iv_chart_2.setExtraRightOffset(30);
        iv_chart_2.setExtraBottomOffset(10);
        iv_chart_2.setExtraTopOffset(30);

        Legend legend = iv_chart_2.getLegend();
        legend.setTextSize(12f);
        legend.setXEntrySpace(15f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(ResUtils.parseColor(R.color.color888888));
        legend.setForm(Legend.LegendForm.CIRCLE);

        XAxisValueFormatter xAxisFormatter = new XAxisValueFormatter();
        XAxis xAxis = iv_chart_2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Seven date labels indexed by x value, so the data must use x 0 to 6.
        xAxis.setValueFormatter(xAxisFormatter);

        MyAxisValueFormatter customAxisFormatter = new MyAxisValueFormatter();
        YAxis yAxisLeft = iv_chart_2.getAxisLeft();
        yAxisLeft.setValueFormatter(customAxisFormatter);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setAxisMaximum(1000);
        // Forces five evenly spaced labels, 0/250/500/750/1000, over the fixed 0–1000 range.
        yAxisLeft.setLabelCount(5, true);

        YAxis yAxisRight = iv_chart_2.getAxisRight();
        yAxisRight.setEnabled(false);

        setResUseStatisticsData();
    }

    /**
     * 设置资源使用统计数据
     */
    private void setResUseStatisticsData() {
        // Seven points per series at x 0 to 6. The first series reaches 1000 at x 3, exactly the
        // axis maximum, so its peak touches the top of the plot.
        List<Entry> yVals1 = new ArrayList<>();
        List<Entry> yVals2 = new ArrayList<>();
        List<Entry> yVals3 = new ArrayList<>();
        yVals1.add(new Entry(0, 500f));
        yVals1.add(new Entry(1, 500f));
        yVals1.add(new Entry(2, 700f));
        yVals1.add(new Entry(3, 1000f));
        yVals1.add(new Entry(4, 650f));
        yVals1.add(new Entry(5, 500f));
        yVals1.add(new Entry(6, 400f));

        yVals2.add(new Entry(0, 500f));
        yVals2.add(new Entry(1, 320f));
        yVals2.add(new Entry(2, 700f));
        yVals2.add(new Entry(3, 630f));
        yVals2.add(new Entry(4, 650f));
        yVals2.add(new Entry(5, 500f));
        yVals2.add(new Entry(6, 760f));

        yVals3.add(new Entry(0, 700f));
        yVals3.add(new Entry(1, 420f));
        yVals3.add(new Entry(2, 700f));
        yVals3.add(new Entry(3, 630f));
        yVals3.add(new Entry(4, 550f));
        yVals3.add(new Entry(5, 500f));
        yVals3.add(new Entry(6, 230f));

        LineDataSet set1;
        LineDataSet set2;
        LineDataSet set3;

        // Unlike the new-resource chart, these series set no fill, so only the lines are drawn.
        set1 = new LineDataSet(yVals1, "总使用数量");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#004DE5"));
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawValues(false);

        set2 = new LineDataSet(yVals2, "教师引用数");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#FFE960"));
        set2.setDrawCircles(false);
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.setDrawValues(false);

        set3 = new LineDataSet(yVals3, "学生学习数");
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setColor(Color.parseColor("#23B899"));
        set3.setDrawCircles(false);
        set3.setMode(LineDataSet.Mode.LINEAR);
        set3.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        // Replaces any earlier data on the chart; invalidate then triggers the redraw.
        LineData data = new LineData(dataSets);
        iv_chart_2.setData(data);
        iv_chart_2.invalidate();
    }

    /**
     * Inner, non-static class, so each instance holds a reference to the fragment. It turns x
     * value v into xStrs[(int) v], so 2.0 gives the third label. Values above 6 or below 0 fail
     * the array index.
     */
    public class XAxisValueFormatter implements IAxisValueFormatter {

        private String[] xStrs = new String[]{"12月2日", "12月3日", "12月4日", "12月5日", "12月6日", "12月7日", "12月8日"};

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return xStrs[(int) value];
        }

    }

    /**
     * Y-axis label formatter.
     */
    public static class MyAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        /**
         * Sets up a DecimalFormat with three decimal places.
         */
        public MyAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0.000");
        }

        /**
         * Produces the label by casting to int, which truncates: 749.9 becomes "749" and 250.0
         * becomes "250".
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "" + (int) value;
        }
    }

    /**
     * Wires pull-to-refresh and the "more" links. Refresh calls networkCvecHome directly and does
     * not switch to the loading layout, so the current content stays visible during the request.
     * onLoadMore does nothing, and each success marks load-more as finished with no more data.
     */
    @Override
    protected void onListener() {

        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                networkCvecHome();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        // Each "more" link opens its list screen through StartManager.
        iv_fcdd_more.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartSchoolStyleList();
            }
        });

        iv_sxzx_more.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZxCategoryList(false);
            }
        });

        iv_sxzd_more.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionPxNoticeList();
            }
        });
    }

    /**
     * First data load for the fragment, run through loadRefresh so the loading layout appears
     * before the request.
     */
    @Override
    protected void start() {
        loadRefresh();
    }

    /**
     * 准备加载
     */
    private void loadRefresh() {
        // Shows the loading layout with a null info object, then requests data. Both start and the
        // error layout's retry come through here.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkCvecHome();
    }

    /**
     * 请求首页数据
     */
    private void networkCvecHome() {
        // Requests home data for the current organization id from UserManager. Both success and
        // failure end the refresh spinner. The response must be non-null, because onSuccess reads
        // its fields directly.
        String organizationId = UserManager.getInstance().getCurrentOrganizationId();
        Api.subscribeResponse(
                ApiService.getApiUniversity().cvecHome(organizationId),
                this,
                null,
                new OnNetWorkResponse<ETRPCvecHome>() {
                    @Override
                    public void onSuccess(ETRPCvecHome response) {
                        // Ends the pull-to-refresh animation and closes load-more before switching
                        // the container to content, and only then binds the sections. Each set*
                        // call below handles its own null or empty module.
                        finishRefresh();
                        finishLoadMoreWithNoMoreData();
                        // 直接绑定数据临时设置异常页面为成功显示
                        errorHandling.loadSuccess();
                        // 设置页面的数据
                        setHomeData(response);
                        // 设置banner区域
                        setBannerData(response.banners);
                        // 设置功能区域
                        setFunctionData(response.sectionList);
                        // 设置精品内容
                        setPremiumContentData(response.boutiqueContent);
                        // 设置实训制度
                        setTrainingSystemData(response.noticeVo);
                        // 设置实训资讯
                        setTrainingNewsData(response.newsVo);
                        // 设置学校风采
                        setFcddData(response.schoolIndexMienVo);
                        // 设置实训资料
                        setTrainingMaterialData(response.materialHomeVo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A fail callback shows the LAYOUT_FAIL layout and an error callback shows
                        // LAYOUT_ERROR. Tapping either layout retries through the callback built
                        // in setupErrorHandling.
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    /**
     * 配置学校风采banner
     */
    private void setupFcdd() {
        // Configures the school-style banner: auto-play, looping, 10dp corners and a 1300ms
        // scroll, with indicator settings as listed. The page listeners below only call super. The
        // holder creator attaches a click handler that opens the detail screen for the tapped
        // ETSchool.Style item.
        iv_fcdd_banner.setAutoPlay(true)
                // 设置是否可以无限轮播
                .setCanLoop(true)
                // 设置圆角大小
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))
                // 页面切换效果
                .setPageTransformerStyle(0)
                // 页面切换时长
                .setScrollDuration(1300)
                // 设置指示器的高度
                .setIndicatorHeight((int) getResources().getDimension(R.dimen.dp_28))
                // 设置指示器之间的间隔
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                // 设置指示器的颜色
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"))
                // 设置指示器位置
                .setIndicatorGravity(0)
                // 设置indicator样式
                .setIndicatorStyle(0)
                // 设置indicator滑动模式
                .setIndicatorSlideMode(3)
                // 设置indicator slider的半径长度
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolderFcdd>() {
                    @Override
                    public BannerViewHolderFcdd createViewHolder() {
                        // Called by the banner for each page holder, so every holder gets its own
                        // click listener. Only the three-argument callback navigates; the
                        // two-argument one is empty.
                        BannerViewHolderFcdd bannerViewHolderFcdd = new BannerViewHolderFcdd(getActivity());
                        bannerViewHolderFcdd.setOnSubViewClickListener(new BannerViewHolderFcdd.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position) {

                            }

                            @Override
                            public void onViewClick(View view, int position, ETSchool.Style data) {
                                StartManager.actionStartSchoolStyleDetail(data);
                            }
                        });
                        return bannerViewHolderFcdd;
                    }
                });
    }

    /**
     * 配置banner
     */
    private void setupBanner() {
        // Configures the top banner. The indicator gets 20dp right and bottom margins, and the
        // other settings match setupFcdd. A tap opens a web page titled with the banner's title,
        // but only when its interlinkage is non-empty.
        ivBanner.setAutoPlay(true)
                // 设置是否可以无限轮播
                .setCanLoop(true)
                // 设置圆角大小
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))
                // 页面切换效果
                .setPageTransformerStyle(0)
                // 页面切换时长
                .setScrollDuration(1300)
                // 设置指示器的外边距
                .setIndicatorMargin(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20))
                // 设置指示器之间的间隔
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                // 设置指示器的颜色
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"))
                // 设置指示器位置
                .setIndicatorGravity(4)
                // 设置indicator样式
                .setIndicatorStyle(0)
                // 设置indicator滑动模式
                .setIndicatorSlideMode(3)
                // 设置indicator slider的半径长度
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                        bannerViewHolder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position) {

                            }

                            @Override
                            public void onViewClick(View view, int position, ETBanner data) {
                                // A banner with no link, such as the placeholder added in
                                // setBannerData, ignores taps.
                                if (EmptyUtils.isNotNullAndEmpty(data.interlinkage)) {
                                    StartManager.actionStartDGJCommonWeb(data.title, data.interlinkage);
                                }
                            }
                        });
                        return bannerViewHolder;
                    }
                });
    }

    /**
     * 配置实训资料列表
     */
    private void setupTrainingMaterialList() {
        // Vertical list for training materials. Nested scrolling is off so the outer
        // NestedScrollView scrolls the page, and the adapter comes from the lazy getter so
        // setTrainingMaterialData fills the same instance.
        iv_sxzl_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        DGJReduceItemDecoration itemDecoration = new DGJReduceItemDecoration();
        iv_sxzl_list.addItemDecoration(itemDecoration);
        iv_sxzl_list.setNestedScrollingEnabled(false);
        iv_sxzl_list.setAdapter(getTrainingMaterialListAdapter());
    }

    /**
     * 配置实训资讯列表
     */
    private void setupTrainingNewsList() {
        // News list, set up the same way as the materials list.
        iv_sxzx_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        DGJReduceItemDecoration itemDecoration = new DGJReduceItemDecoration();
        iv_sxzx_list.addItemDecoration(itemDecoration);
        iv_sxzx_list.setNestedScrollingEnabled(false);
        iv_sxzx_list.setAdapter(getTrainingNewsListAdapter());
    }

    /**
     * 配置实训制度列表
     */
    private void setupTrainingSystemList() {
        // Training system list, set up the same way as the materials list.
        iv_sxzd_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        DGJReduceItemDecoration itemDecoration = new DGJReduceItemDecoration();
        iv_sxzd_list.addItemDecoration(itemDecoration);
        iv_sxzd_list.setNestedScrollingEnabled(false);
        iv_sxzd_list.setAdapter(getTrainingSystemListAdapter());
    }

    /**
     * 配置精品内容列表
     */
    private void setupPremiumContentList() {
        // Two-column grid. The decoration receives a negative 15dp spacing and the span count 2,
        // which must match the layout manager's span count.
        iv_jpnr_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        DGJReduceItemGridDecoration2 itemDecoration = new DGJReduceItemGridDecoration2(
                -(int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_15),
                2);
        iv_jpnr_list.addItemDecoration(itemDecoration);
        iv_jpnr_list.setNestedScrollingEnabled(false);
        iv_jpnr_list.setAdapter(getPremiumContentListAdapter());
    }

    /**
     * 配置功能列表
     */
    private void setupFunctionList() {
        // Four-column function grid with a 20dp spacing passed to the decoration. The span count 4
        // must match the layout manager's.
        ivFunctionList.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        DGJReduceItemGridDecoration3 itemDecoration = new DGJReduceItemGridDecoration3(
                (int) ResUtils.parseDimen(R.dimen.dp_20),
                4
        );
        ivFunctionList.addItemDecoration(itemDecoration);
        ivFunctionList.setNestedScrollingEnabled(false);
        ivFunctionList.setAdapter(getFunctionListAdapter());
    }

    /**
     * 配置异常处理
     */
    private void setupErrorHandling() {
        // Creates the wrapper and attaches it to the root container. Tapping the error layout's
        // image or description calls loadRefresh, which shows the loading layout and requests
        // again.
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivError, TextView tvErrorDesc) {
                loadRefresh();
            }
        });
    }

    /**
     * Ends the pull-to-refresh animation; called from every network callback.
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * Marks load-more as having no more data; called only on success.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Lazily creates the materials adapter and its click handler on first call. The handler looks
     * up the item through this getter, which returns the same instance, and passes the whole item
     * to the detail screen. Clicks go through OnPreventQuickItemClickListener.
     */
    public TrainingMaterialListAdapter getTrainingMaterialListAdapter() {
        if (trainingMaterialListAdapter == null) {
            trainingMaterialListAdapter = new TrainingMaterialListAdapter(R.layout.item_home_sxzl);
            trainingMaterialListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartManager.actionStartTrainingMaterialDetail(getTrainingMaterialListAdapter().getItem(position));
                }
            });
        }
        return trainingMaterialListAdapter;
    }

    public TrainingNewsListAdapter getTrainingNewsListAdapter() {
        if (trainingNewsListAdapter == null) {
            trainingNewsListAdapter = new TrainingNewsListAdapter(R.layout.item_home_sxzx);
            trainingNewsListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The detail screen receives a new ETZx that carries only the tapped item's
                    // id.
                    ETZx zx = new ETZx();
                    zx.id = getTrainingNewsListAdapter().getItem(position).id;
                    StartManager.actionStartZxDetail(zx);
                }
            });
        }
        return trainingNewsListAdapter;
    }

    /**
     * Lazily created adapter for the training system list. It uses the plain OnItemClickListener
     * and opens notice details by the tapped item's id.
     */
    public TrainingSystemListAdapter getTrainingSystemListAdapter() {
        if (trainingSystemListAdapter == null) {
            trainingSystemListAdapter = new TrainingSystemListAdapter(R.layout.item_home_sxzd);
            trainingSystemListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartManager.actionPxNoticeDetails(getTrainingSystemListAdapter().getItem(position).id);
                }
            });
        }
        return trainingSystemListAdapter;
    }

    /**
     * Lazily created adapter for premium content. The click handler branches on contentType and
     * mediaType, as traced below.
     */
    public PremiumContentListAdapter getPremiumContentListAdapter() {
        if (premiumContentListAdapter == null) {
            premiumContentListAdapter = new PremiumContentListAdapter(R.layout.item_home_jpnr);
            // 设置点击事件
            premiumContentListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // contentType "1" opens actionStartSg only when mediaType is "1" to "4", so
                    // "1" with mediaType "5" does nothing. "2" opens course detail with the whole
                    // item, "3" opens VR by contentId, and any other type is ignored. A null or
                    // empty contentType returns early.
                    ETWtCourse data = getPremiumContentListAdapter().getItem(position);
                    if (EmptyUtils.isNullOrEmpty(data.contentType)) return;
                    if (data.contentType.equals("1")) {
                        if ("2".equals(data.mediaType) ||
                                "3".equals(data.mediaType) ||
                                "1".equals(data.mediaType) ||
                                "4".equals(data.mediaType)) {
                            StartManager.actionStartSg(data.contentId, data.contentCoverId);
                        }
                    } else if (data.contentType.equals("2")) {
                        StartManager.actionStartCourseJpDetail(data);
                    } else if (data.contentType.equals("3")) {
                        StartManager.actionStartVr(data.contentId);
                    }
                }
            });
        }
        return premiumContentListAdapter;
    }

    /**
     * Lazily created adapter for the function grid. A tap on a null item returns early.
     */
    private MainFunctionListAdapter getFunctionListAdapter() {
        if (functionListAdapter == null) {
            functionListAdapter = new MainFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    ETFunction function = getFunctionListAdapter().getItem(position);
                    if (EmptyUtils.isNull(function)) return;

                    // Types 2, 6, 8 and 11 open their screens. Any other type, for example 3, only
                    // shows the "under construction" toast.
                    switch (function.type) {
                        case 2:
                            // 资讯
                            StartManager.actionStartZxCategoryList(false);
                            break;
                        case 6:
                            // 学校风采
                            StartManager.actionStartSchoolStyleList();
                            break;
                        case 8:
                            // 实训公告
                            StartManager.actionPxNoticeList();
                            break;
                        case 11:
                            StartManager.actionStartCooperationEnterprise();
                            break;
                        default:
                            ToastUtils.show("功能正在建设中，敬请期待");
                            break;
                    }
                }
            });
        }
        return functionListAdapter;
    }

    /**
     * A null module hides the section. A null list is replaced with an empty one on the module
     * itself, and then an empty list also hides it. Only a non-empty list rebuilds the banner
     * pages and shows the container. The section title is not updated here.
     */
    private void setFcddData(ETRPCvecHome.HomeModule<ETSchool.Style> data) {
        if (data == null) {
            iv_fcdd_container.setVisibility(View.GONE);
        } else {
            if (data.list == null) data.list = new ArrayList<>();
            if (data.list.size() > 0) {
                iv_fcdd_banner.create(data.list);
                if (iv_fcdd_container.getVisibility() != View.VISIBLE)
                    iv_fcdd_container.setVisibility(View.VISIBLE);
            } else {
                iv_fcdd_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置banner数据
     */
    private void setBannerData(List<ETBanner> bannerList) {
        // A null list becomes an empty one. Each banner with a non-empty thumbnail gets pictureId
        // resolved from it. An empty list then gets one placeholder ETBanner(""), so the banner
        // always has at least one page and is always made visible. The placeholder is added to the
        // same list object that was passed in.
        if (bannerList == null) bannerList = new ArrayList<>();
        for (ETBanner banner : bannerList) {
            if (EmptyUtils.isNotNullAndEmpty(banner.thumbnail)) {
                banner.pictureId = ZJYCommonUtils.getImageUrlByCommonImageInfo(banner.thumbnail);
            }
        }
        if (bannerList.size() == 0) {
            bannerList.add(new ETBanner(""));
        }

        ivBanner.create(bannerList);
        if (ivBanner.getVisibility() != View.VISIBLE)
            ivBanner.setVisibility(View.VISIBLE);
    }

    /**
     * For a non-empty list, copies appImgUrl into buttonImg and title into buttonName on each item
     * before handing the list to the adapter. For a null or empty list the grid is only hidden,
     * and the adapter keeps its previous items.
     */
    private void setFunctionData(List<ETFunction> functionList) {
        if (functionList != null && functionList.size() > 0) {
            for (ETFunction item : functionList) {
                item.buttonImg = item.appImgUrl;
                item.buttonName = item.title;
            }
            getFunctionListAdapter().setList(functionList);
            ivFunctionList.setVisibility(View.VISIBLE);
        } else {
            ivFunctionList.setVisibility(View.GONE);
        }
    }

    /**
     * 设置精品内容数据
     */
    private void setPremiumContentData(ETRPCvecHome.HomeModule<ETWtCourse> moduleData) {

        // A null module hides the section. Otherwise the title is set, with a fallback, before the
        // list is checked, so an empty list still updates the title but hides the container. In
        // that case the adapter keeps its previous items.
        if (moduleData == null) {
            iv_jpnr_container.setVisibility(View.GONE);
        } else {
            iv_jpnr_title.setText(EmptyUtils.ifNullOrEmpty(moduleData.title, "精品内容"));
            if (moduleData.list != null && moduleData.list.size() > 0) {
                getPremiumContentListAdapter().setList(moduleData.list);
                iv_jpnr_container.setVisibility(View.VISIBLE);
            } else {
                iv_jpnr_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置实训制度数据
     */
    private void setTrainingSystemData(ETRPCvecHome.HomeModule<ETTrainingSystem> moduleData) {
        // Same pattern as setPremiumContentData: a null module hides the section, otherwise the
        // title is set and a non-empty list replaces the adapter's items and shows the container.
        if (moduleData == null) {
            iv_sxzd_container.setVisibility(View.GONE);
        } else {
            iv_sxzd_title.setText(EmptyUtils.ifNullOrEmpty(moduleData.title, "实训制度"));
            if (moduleData.list != null && moduleData.list.size() > 0) {
                getTrainingSystemListAdapter().setList(moduleData.list);
                iv_sxzd_container.setVisibility(View.VISIBLE);
            } else {
                iv_sxzd_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置实训资讯数据
     */
    private void setTrainingNewsData(ETRPCvecHome.HomeModule<ETTraining.News> moduleData) {
        // Same pattern for the news section, using "实训资讯" when the module has no title.
        if (moduleData == null) {
            iv_sxzx_container.setVisibility(View.GONE);
        } else {
            iv_sxzx_title.setText(EmptyUtils.ifNullOrEmpty(moduleData.title, "实训资讯"));
            if (moduleData.list != null && moduleData.list.size() > 0) {
                getTrainingNewsListAdapter().setList(moduleData.list);
                iv_sxzx_container.setVisibility(View.VISIBLE);
            } else {
                iv_sxzx_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置实训资料数据
     */
    private void setTrainingMaterialData(ETRPCvecHome.HomeModule<ETTraining.Material> moduleData) {
        // Same pattern for the materials section. An empty list hides it without clearing the
        // adapter.
        if (moduleData == null) {
            iv_sxzl_container.setVisibility(View.GONE);
        } else {
            iv_sxzl_title.setText(EmptyUtils.ifNullOrEmpty(moduleData.title, "实训资料"));
            if (moduleData.list != null && moduleData.list.size() > 0) {
                getTrainingMaterialListAdapter().setList(moduleData.list);
                iv_sxzl_container.setVisibility(View.VISIBLE);
            } else {
                iv_sxzl_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the last successful response, or null before the first success.
     */
    public ETRPCvecHome getHomeData() {
        return homeData;
    }

    /**
     * Stores the response. onSuccess calls this before binding any section.
     */
    public void setHomeData(ETRPCvecHome homeData) {
        this.homeData = homeData;
    }
}
