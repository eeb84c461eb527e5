/*
 * Shows exam statistics for one exam id. It posts the id to the exam query endpoint, then fills in
 * the pass and fail counts, an attendance ring, a pass-rate ring and a horizontal bar chart of the
 * lowest, average and highest scores. onInit configures the chart and its axes first and then
 * starts the request. On success the response goes to setData(ETWtKsExamQuery), which works out
 * the percentages and passes rounded scores to setData(float, float, float) to build the bars. The
 * id survives recreation through the saved-state bundle under MARK_ID, and the axis labels in
 * setAxis follow the same order as the bars.
 */
package com.taltalio.module_wt.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETWtKsExamQuery;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.ArcSituationCircleView;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 考试情况
 */
public class WtKsExaminationSituationFragment extends BaseLazyFragment {
    /**
     * Bundle key under which the exam id is saved and restored.
     */
    private static final String MARK_ID = "id";
    /**
     * Exam id sent in the query request; it stays empty unless the id constructor or the saved
     * state supplies one.
     */
    String id = "";

    //及格人数
    @BindView(R2.id.iv_examination_situation_jgrs)
    TextView ivExaminationSituationJgrs;
    //不及格人数
    @BindView(R2.id.iv_examination_situation_bjgrs)
    TextView ivExaminationSituationBjgrs;

    //出勤率 超圆球
    @BindView(R2.id.iv_examination_situation_cyl_circleview)
    ArcSituationCircleView ivExaminationSituationCylCircleview;
    @BindView(R2.id.iv_examination_situation_cyl)
    TextView ivExaminationSituationCyl;
    @BindView(R2.id.iv_examination_situation_cyrx)
    TextView ivExaminationSituationCyrx;

    //合格率 超圆球
    @BindView(R2.id.iv_examination_situation_hgl_circleview)
    ArcSituationCircleView ivExaminationSituationHglCircleview;
    @BindView(R2.id.iv_examination_situation_hgl)
    TextView ivExaminationSituationHgl;
    //水平条形图
    @BindView(R2.id.chart)
    HorizontalBarChart chart;



    /**
     * Constructor the system uses when it rebuilds the fragment; id is then filled in from the
     * saved bundle in onCreate.
     */
    public WtKsExaminationSituationFragment() {
    }

    public WtKsExaminationSituationFragment(String id) {
        this.id = id;
    }

    /**
     * The id is kept in the saved state, so a fragment the system rebuilds asks for the same exam.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) id = savedInstanceState.getString(MARK_ID);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MARK_ID, id);
    }


    List<BarEntry> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examination_situation;
    }

    @Override
    protected void onInit() {
        // The chart is set up before the request starts, so the response only has to supply data;
        // until then the chart shows its no-data text.
        initBarChart();
        ivExaminationSituationCylCircleview.setCircleBackgroundColor(R.color.colorF7F7F7);
        ivExaminationSituationCylCircleview.setProgressColor(R.color.color9063FF);
        ivExaminationSituationHglCircleview.setProgressColor(R.color.colorFFE648);
        ivExaminationSituationHglCircleview.setCircleBackgroundColor(R.color.color6D6CFF);
        networkGetReadStudents();

    }

    private void initChart() {
        list.clear();

        list.add(new BarEntry(1f, 10f,R.color.color5761FF));
        list.add(new BarEntry(2f, 20f,R.color.colorFDAA3D));
        list.add(new BarEntry(3f, 60f,R.color.colorFFDF77));
        BarDataSet dataSet = new BarDataSet(list, "横向柱状图");
//        设置图形颜色
        dataSet.setColors(ResUtils.parseColor(R.color.color5761FF), ResUtils.parseColor(R.color.colorFDAA3D),
                ResUtils.parseColor(R.color.colorFFDF77));
//        去除掉图表说明
        chart.getDescription().setEnabled(false);
//        X轴设置在底部
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
// 隐藏左侧Y轴
        chart.getAxisLeft().setEnabled(false);
        //添加数据
        BarData barData = new BarData(dataSet);
//        柱状图的宽度
        barData.setBarWidth(0.5f);
        chart.setData(barData);
    }

    private void networkGetReadStudents() {

        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = id;

        // The request carries only the id, and a successful response goes straight to
        // setData(ETWtKsExamQuery), which updates every bound view.
        Api.subscribeResponse(ApiService.getApiExam().examQuery(HttpRequestUtils.body(course)), this, null,
                new OnNetWorkResponse<ETWtKsExamQuery>() {
                    @Override
                    public void onSuccess(ETWtKsExamQuery data) {
                        setData(data);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) { }

                    @Override
                    public void onFail(int code, String msg) { }
                });
    }

    //柱形图数据
    private List<Entry> getData() {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0, 88));
        entries.add(new Entry(1, 74));
        entries.add(new Entry(2, 85));
        entries.add(new Entry(3, 62));
        entries.add(new Entry(4, 91));
        entries.add(new Entry(5, 60));
        entries.add(new Entry(6, 84));
        return entries;
    }

    //柱形图数据
    private List<Entry> getDataTwo() {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0, 73));
        entries.add(new Entry(1, 59));
        entries.add(new Entry(2, 70));
        entries.add(new Entry(3, 47));
        entries.add(new Entry(4, 76));
        entries.add(new Entry(5, 45));
        entries.add(new Entry(6, 69));
        return entries;
    }

    private void initBarChart() {
        //        去除掉图表说明
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Adds 30 units of extra space on every side of the plot, leaving room for the value and
        // axis labels around the bars.
        chart.setExtraOffsets(30, 30, 30, 30);
        //禁用双指缩放
        chart.setPinchZoom(false);
        chart.setNoDataText("暂无数据");
        setAxis();
    }

    private void setData(float min, float max, float avg) {

        // Bars sit at x positions 0, 1 and 2 holding min, avg and max, which match indexes 0 to 2
        // of the label array in setAxis, so each score is drawn next to its own label.
        List<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, min));
        entries.add(new BarEntry(1, avg));
        entries.add(new BarEntry(2, max));
        BarDataSet dataSet = new BarDataSet(entries, "");
        // 设置柱形颜色
        dataSet.setColors(ResUtils.parseColor(R.color.color7A79FF), ResUtils.parseColor(R.color.color3DC6AA),
                ResUtils.parseColor(R.color.color5761FF));
        // 给柱形图上面数字设置颜色
        dataSet.setValueTextColor(Color.RED);
        dataSet.setValueTextSize(15);
        Typeface.create(String.valueOf(0), R.style.DialogStyle);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each bar's value label is the text from ZJYCommonUtils.parseScore followed by
                // the unit 分.
                return ZJYCommonUtils.parseScore(value) + "分";
            }
        });

        BarData barData = new BarData(dataSet);
//        柱状图的宽度
        barData.setBarWidth(0.5f);
        chart.setData(barData);
        //更新绘制
        chart.invalidate();
    }

    private void setAxis() {
        XAxis xAxis = chart.getXAxis();
        //设置x轴到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(15);
        xAxis.setLabelCount(3);
        // Granularity 1 keeps labels on whole x values, so the formatter only sees 0, 1 and 2 for
        // the three bars.
        xAxis.setGranularity(1f);
        //自定义xLabel
        String[] label = new String[]{"最低分", "平均分", "最高分"};
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates the axis value to an index; any value outside 0 to 2 throws,
                // and that position gets an empty label instead.
                try {
                    return label[(int) value];
                } catch (Exception e) {
                    return "";
                }

            }
        });

        //设置右侧柱体
        YAxis rightAxis = chart.getAxisRight();
        // Scores are drawn on a fixed 0 to 100 scale, whatever the data holds.
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(100);
        rightAxis.setTextSize(15);

        YAxis leftAxis = chart.getAxisLeft();
        // The data set is plotted against the left axis, which is MPAndroidChart's default, so
        // this 0 to 100 range still scales the bars even though the axis is hidden.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100);
        leftAxis.setEnabled(false);
    }


    @Override
    protected void start() {
        setEaxmTypeList();
    }

    private void setData(ETWtKsExamQuery data) {
        ivExaminationSituationJgrs.setText(data.passedCount+"人");
        ivExaminationSituationBjgrs.setText(data.noPassedCount+"人");
        ivExaminationSituationCyrx.setText(data.tookCount+"/"+data.shouldTakeCount);
        // When nobody is expected to take the exam, the rate is forced to 0 so the division below
        // is never reached with a zero divisor.
        if(data.shouldTakeCount == 0){
            ivExaminationSituationCylCircleview.setProgress(0);
            ivExaminationSituationCyl.setText(0+"%");

        }else{
            // The float cast keeps the fraction before it is scaled, and the int cast then
            // truncates: 45 of 50 gives 90%, while 2 of 3 gives 66.66… and shows 66%.
            ivExaminationSituationCylCircleview.setProgress((int) ((float) data.tookCount/data.shouldTakeCount*100));
            ivExaminationSituationCyl.setText((int) ((float) data.tookCount/data.shouldTakeCount*100)+"%");
        }
        // A passed count of 0 shows 0% directly; any other value makes the denominator at least 1,
        // so the division below cannot divide by zero.
        if(data.passedCount == 0){
            ivExaminationSituationHglCircleview.setProgress(0);
            ivExaminationSituationHgl.setText(0+"%");
        }else{
            // The pass rate is the passed count over everyone graded, truncated: 3 passed and 4
            // failed gives 42.857… and shows 42%.
            ivExaminationSituationHglCircleview.setProgress((int) ((float) data.passedCount/(data.noPassedCount+data.passedCount)*100));
            ivExaminationSituationHgl.setText((int) ((float) data.passedCount/(data.noPassedCount+data.passedCount)*100)+"%");
        }

        // Each score is rounded half up to one decimal place before charting, so 87.36 is drawn as
        // 87.4.
        BigDecimal min = new BigDecimal(data.minScore);
        BigDecimal max = new BigDecimal(data.maxScore);
        BigDecimal avg = new BigDecimal(data.avgScore);
        setData((float)min.setScale(1, BigDecimal.ROUND_HALF_UP) .doubleValue(),
                (float)max.setScale(1, BigDecimal.ROUND_HALF_UP) .doubleValue(),
                (float)avg.setScale(1, BigDecimal.ROUND_HALF_UP) .doubleValue());

    }

    private void setEaxmTypeList() {

    }

    @Override
    protected void onListener() {

    }
}
