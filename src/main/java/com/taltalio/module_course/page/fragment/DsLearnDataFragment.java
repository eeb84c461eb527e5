/*
 * Shows teaching statistics for one class of a course as text and charts. The class list for the
 * course id supplied by the host activity is loaded first, and the first class is selected. Five
 * independent requests then each fill one section: chapter clicks, student completion, homework,
 * activities and discussion. The shared field classId is set by the class-list callback and by the
 * class picker, and the five loaders read it, so they must run only after it is set. When no
 * classes come back, every chart is drawn from placeholder zero data and the switch button is
 * hidden.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.dialog.DGJWheelDialogAndId;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETMarkView;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.ChartUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * A lazily started fragment whose views are bound by ButterKnife. The host activity must implement
 * OnIdListener, because onAttach casts it.
 */
public class DsLearnDataFragment extends BaseLazyFragment {


    /**
     * Shows the name of the selected class: the first loaded class, or the one picked in the class
     * dialog.
     */
    @BindView(R2.id.iv_current_study_class)
    TextView ivCurrentStudyClass;
    /**
     * Opens the class picker. It is hidden when the course has no classes.
     */
    @BindView(R2.id.iv_switch_class_button)
    RoundTextView ivSwitchClassButton;
    /**
     * Line chart of the chapter-click section, filled by networkClickStatisticStudent or, when
     * there are no classes, with seven zero points.
     */
    @BindView(R2.id.chart)
    LineChart lineChart;

    //章节掌握情况统计
    @BindView(R2.id.chapter_update_date)
    TextView chapterUpdateDate;
    @BindView(R2.id.chapter_all_num)
    TextView chapterAllNum;
    @BindView(R2.id.chapter_mean_num)
    TextView chapterMeanNum;
    @BindView(R2.id.chapter_unit)
    TextView chapterUnit;

    //章节学习统计
    @BindView(R2.id.chapter_plan_update_date)
    TextView chapterPlanUpdateDate;
    @BindView(R2.id.chapter_plan_all)
    TextView chapterPlanAll;
    @BindView(R2.id.chapter_plan_chart)
    PieChart chapterPlanChart;

    //课后作业统计
    @BindView(R2.id.homework_time)
    TextView homeWorkUpdateTime;
    @BindView(R2.id.homework_all)
    TextView homeworkAll;
    @BindView(R2.id.homework_plan_chart)
    PieChart homeworkPlanChart;
    @BindView(R2.id.homework_chart)
    PieChart homeworkChart;

    //活动统计
    @BindView(R2.id.activity_update_date)
    TextView activityUpdateDate;
    @BindView(R2.id.activity_all_num)
    TextView activityAllNum;
    @BindView(R2.id.activity_plan_center)
    TextView activityPlanCenter;
    @BindView(R2.id.activity_plan_chart)
    PieChart activityPlanChart;

    //课堂讨论统计
    @BindView(R2.id.talk_update_time)
    TextView talkUpdateTime;
    @BindView(R2.id.talk_all_num)
    TextView talkAllNum;
    @BindView(R2.id.talk_mean_num)
    TextView talkMeanNum;
    @BindView(R2.id.talk_unit)
    TextView talkUnit;
    @BindView(R2.id.talk_line_chart)
    LineChart talkLineChart;


    /**
     * Id of the selected class, sent with each of the five statistic requests. It stays null until
     * the class list loads with at least one class.
     */
    private String classId;
    /**
     * The host activity, set in onAttach. Each request reads the course id from it through
     * getCurrentIdInfo().
     */
    private OnIdListener onIdListener;
    /**
     * Class list from the last successful load. While it is null, selectClass does nothing.
     */
    private List<ETClass> etClassList;

    /**
     * Used by every request builder to reach the course id. Before onAttach it returns null.
     */
    public OnIdListener getOnListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnIdListener fails here with a ClassCastException.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ds_learn_data;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        // The picker is reached only through selectClass, so a tap before the class list arrives
        // has no effect.
        ivSwitchClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                selectClass();
            }
        });
    }

    @Override
    protected void start() {

        // Passing true shows a loading dialog for the first class-list request. The five statistic
        // requests are passed no dialog.
        networkLoadClassList(true);
    }


    /**
     * Starts five requests back to back without waiting for any of them. Each callback writes only
     * its own section's views, so they may finish in any order. networkCompletionStatistic is the
     * one that also sets the update dates of the homework and activity sections.
     */
    private void loadData() {
        networkClickStatisticStudent();
        networkCompletionStatistic();
        networkTaskDetailStatistic();
        networkActivityDetailStatistic();
        networkWeekDiscuss();
    }


    /**
     * Fetches page 1 with a page size of 1000, so at most 1000 classes can appear in the picker.
     * showLoading chooses between a loading dialog and null.
     */
    private void networkLoadClassList(boolean showLoading) {

        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;
        etrqCommonCourse.pageNum = 1;
        etrqCommonCourse.pageSize = 1000;

        Api.subscribeResponse(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(etrqCommonCourse)), this, showLoading ? getLoadingNoDismissDialog() : null, new OnNetWorkResponse<ETRPPagination<ETClass>>() {
            @Override
            public void onSuccess(ETRPPagination<ETClass> result) {
                // A null or empty list goes to the placeholder branch instead. Otherwise the first
                // class becomes the default selection before loadData runs.
                if (result.data != null && result.data.size() > 0) {
                    ivCurrentStudyClass.setText(result.data.get(0).className);
                    classId = result.data.get(0).id;
                    etClassList = result.data;
                    loadData();

                } else {
                    // Placeholder branch: seven zero points for each line chart, and pie charts
                    // built by setNoDataList with 5, 5, 2 and 7 entries, so every chart still
                    // renders.
                    ivSwitchClassButton.setVisibility(View.GONE);
                    List<Entry> yVals1 = new ArrayList<Entry>();
                    for ( int i = 0; i < 7; i++) {
                        yVals1.add(new Entry(i, 0));
                    }
                    ChartUtils.initChart(lineChart, ResUtils.parseColor(com.taltalio.commonsdk.R.color.colorFF7214), "0");
                    ChartUtils.notifyDataSetChanged(lineChart, yVals1, null, null, getActivity());//Y轴数据
                    ChartUtils.showPieChart(getActivity(), chapterPlanChart, setNoDataList(5), 1,"学生完成度");
                    ChartUtils.showPieChart(getActivity(), homeworkPlanChart, setNoDataList(5),2,"学生完成进度");
                    ChartUtils.showHomeWorkChart(getActivity(), homeworkChart, setNoDataList(2), "0%");
                    ChartUtils.showActivityChart(getActivity(), activityPlanChart, setNoDataList(7));
                    // With no data the activity chart's centre text is shown.
                    // networkActivityDetailStatistic hides it again on a later load.
                    activityPlanCenter.setVisibility(View.VISIBLE);
                    ChartUtils.initChart(talkLineChart,ResUtils.parseColor(R.color.color3E78ED),"0");
                    ChartUtils.notifyDataSetChanged(talkLineChart, yVals1,null,null,getActivity(),ResUtils.parseColor(R.color.color3E78ED));
                }
            }

            @Override
            public void onFail(int code, String desc) {
                // A failure only shows a toast. classId stays null, and no statistics are
                // requested.
                ToastUtils.show(desc);
            }

            @Override
            public void onError(Throwable e, int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * 无数据时的饼图数据：只有最后一项为1，其余为0
     */
    private List<PieEntry> setNoDataList(int num) {
        // The slice values are 0 except the last, which is 1. For num = 3 this gives [0, 0, 1],
        // one full ring. For num = 0 the list is empty. Labels are empty strings.
        List<PieEntry> pieEntries = new ArrayList<>();
        float count = 0;
        for (int i = 0; i < num; i++) {
            if (i + 1 == num) {
                count = 1;
            }

            pieEntries.add(new PieEntry(count, ""));
        }
        return pieEntries;
    }


    /**
     * 章节掌握情况统计
     */
    private void networkClickStatisticStudent() {
        // Requires the mean in the response to be a numeric string. Float.parseFloat throws on
        // anything else.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().clickStatisticTeach(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic result) {

                List<Entry> yVals1 = new ArrayList<Entry>();
                // One point per entry of frequencyList, with x as the list index and y as the
                // integer value. The same value is attached as the marker content.
                for (int i = 0; i < result.frequencyList.size(); i++) {
                    yVals1.add(new Entry(i, result.frequencyList.get(i).intValue(), new ETMarkView(result.frequencyList.get(i).intValue())));
                }
                ChartUtils.initChart(lineChart, ResUtils.parseColor(com.taltalio.commonsdk.R.color.colorFF7214), "" + Float.parseFloat(result.mean));
                chapterUpdateDate.setText(result.intervalDate + "  |  过去7天");
                chapterAllNum.setText("合计人次：" + result.total);
                chapterMeanNum.setText("均值人次：" + ZJYCommonUtils.parseScore(Float.valueOf(Float.parseFloat(result.mean))));
                // dateList supplies the x-axis labels and should line up with frequencyList.
                ChartUtils.notifyDataSetChanged(lineChart, yVals1, result.dateList, null, getActivity());//Y轴数据


            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtils.show(desc);

            }

            @Override
            public void onError(Throwable e, int code, String desc) {
                ToastUtils.show(desc);
            }
        });


    }


    /**
     * 学生完成度统计
     */
    private void networkCompletionStatistic() {

        // Builds four slices from the four completion buckets, each as a fraction of their sum.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().completionStatistic(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic result) {
                List<PieEntry> pieEntries = new ArrayList<>();
                // Example: moreNinety 9, lessSixty 3, lessNinety 6, notStart 2 gives allNum 20.
                // The slices are then A 0.45, B 0.15, C 0.3 and D 0.1.
                float allNum = result.lessNinetyNum + result.lessSixtyNum + result.moreNinetyNum + result.notStartNum;

                float pieRatioA = result.moreNinetyNum / allNum;
                float pieRatioB = result.lessSixtyNum / allNum;
                float pieRatioC = result.lessNinetyNum / allNum;
                float pieRatioD = result.notStartNum / allNum;

                // When all buckets are 0, the float divisions above give NaN, so the ratios are
                // reset to 0 here.
                if (allNum == 0) {
                    pieRatioA = 0;
                    pieRatioB = 0;
                    pieRatioC = 0;
                    pieRatioD = 0;
                }


                // Each entry's marker carries the raw head count with the unit "人", while the
                // slice size is the ratio.
                PieEntry entry1 = new PieEntry(pieRatioA, "完成度≥90%", new ETMarkView(result.moreNinetyNum, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_one), "", "人"));
                PieEntry entry2 = new PieEntry(pieRatioB, "完成度＜60%", new ETMarkView(result.lessSixtyNum, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_two), "", "人"));
                PieEntry entry3 = new PieEntry(pieRatioC, "60%≤完成度＜90%", new ETMarkView(result.lessNinetyNum, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_three), "", "人"));
                PieEntry entry4 = new PieEntry(pieRatioD, "未开始", new ETMarkView(result.notStartNum, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_four), "", "人"));

                pieEntries.add(entry1);
                pieEntries.add(entry2);
                pieEntries.add(entry3);
                pieEntries.add(entry4);
                // With nothing counted, the four entries are all 0. This extra slice of 1 makes
                // the pie draw a full ring.
                if (allNum == 0) {
                    pieEntries.add(new PieEntry(1, "未开始"));
                }
                ChartUtils.showPieChart(getActivity(), chapterPlanChart, pieEntries,1,"学生完成度");

                chapterPlanAll.setText("全部完成人数：" + result.completedNum + "次");
                // One updateTime from this response labels three sections, including homework and
                // activity, whose own requests do not set it.
                chapterPlanUpdateDate.setText("更新日期：" + result.updateTime);
                homeWorkUpdateTime.setText("更新日期：" + result.updateTime);
                activityUpdateDate.setText("更新日期：" + result.updateTime);
            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtils.show(desc);
            }

            @Override
            public void onError(Throwable e, int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }


    /**
     * 课后作业统计
     */
    private void networkTaskDetailStatistic() {
        // Fills two charts: the distribution of homework completion buckets, and a two-slice ring
        // of the average completion rate.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().taskDetailStatistic(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic result) {
                List<PieEntry> pieEntries = new ArrayList<>();

                float pieRatioA = 0;
                float pieRatioB = 0;
                float pieRatioC = 0;
                float pieRatioD = 0;

                // The bucket ratios stay 0 when totalCount is 0, so there is no division by zero.
                if (result.totalCount != 0) {
                    pieRatioA = result.underThirty / result.totalCount;
                    pieRatioB = result.upEighty / result.totalCount;
                    pieRatioC = result.upSixty / result.totalCount;
                    pieRatioD = result.upThirty / result.totalCount;
                }


                // The entry order is ≥80%, ≥60%, ≥30%, <30%. It differs from the order of the
                // ratio variables, so each entry takes its ratio by name, not by position.
                PieEntry entry1 = new PieEntry(pieRatioB, "≥80%", new ETMarkView((int) result.upEighty, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_two), "", "人"));
                PieEntry entry2 = new PieEntry(pieRatioC, "≥60%", new ETMarkView((int) result.upSixty, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_one), "", "人"));
                PieEntry entry3 = new PieEntry(pieRatioD, "≥30%", new ETMarkView((int) result.upThirty, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_eight), "", "人"));
                PieEntry entry4 = new PieEntry(pieRatioA, "<30%", new ETMarkView((int) result.underThirty, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_three), "", "人"));

                pieEntries.add(entry1);
                pieEntries.add(entry2);
                pieEntries.add(entry3);
                pieEntries.add(entry4);
                // As in the completion chart, an extra slice of 1 fills the ring when no homework
                // has been issued.
                if (result.totalCount == 0) {
                    pieEntries.add(new PieEntry(1, "0"));
                }
                ChartUtils.showPieChart(getActivity(), homeworkPlanChart, pieEntries,2,"学生完成进度");
                List<PieEntry> averageList = new ArrayList<>();
                // average is treated as a fraction. For 0.756 the slices are 0.756 and 0.244, and
                // the centre text is Math.round(75.6) + "%" = "76%".
                PieEntry entry6 = new PieEntry(result.average, "平均完成率", new ETMarkView(Math.round(result.average * 100), ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_one), "", "%"));
                PieEntry entry5 = new PieEntry(1 - result.average, "");
                averageList.add(entry6);
                averageList.add(entry5);
                homeworkAll.setText("共发布作业" + (int) result.totalCount + "次");
                ChartUtils.showHomeWorkChart(getActivity(), homeworkChart, averageList, Math.round(result.average * 100) + "%");


            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtils.show(desc);
            }

            @Override
            public void onError(Throwable e, int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /**
     * 活动统计
     */
    private void networkActivityDetailStatistic() {
        // One slice per element of baseStatisticList, each sized as its share of activityCount.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiIm().activityDetailStatistic(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic result) {
                List<PieEntry> pieEntries = new ArrayList<>();
                // The centre text is hidden first on every load. Only a 100% slice or an all-zero
                // total shows it again.
                activityPlanCenter.setVisibility(View.GONE);

                for (int i = 0; i < result.baseStatisticList.size(); i++) {
                    // If activityCount is 0 this division gives NaN or infinity, which the next
                    // check replaces with 0.
                    float pieRatio = (float) result.baseStatisticList.get(i).activityCount / result.activityCount;
                    if (result.activityCount == 0) {
                        pieRatio = 0;
                    }
                    // The cast truncates. A share of 1 out of 3 gives 0.333, so ratio is 33 and
                    // the label is "33%".
                    int ratio = (int) (pieRatio * 100);

                    String labeValue = ratio + "%";
                    if (ratio == 0) {
                        labeValue = "";
                    }
                    if (ratio == 100) {
                        labeValue = "";
                    }

                    ETMarkView etMarkView = new ETMarkView();
                    etMarkView.num = result.baseStatisticList.get(i).activityCount;
                    // The colour and name are chosen by list position 0 to 5. An element at index
                    // 6 or later gets a marker with only num set.
                    switch (i) {
                        case 0:
                            etMarkView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_two);
                            etMarkView.label = "签到";
                            break;
                        case 1:
                            etMarkView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_five);
                            etMarkView.label = "投票";
                            break;
                        case 2:
                            etMarkView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_six);
                            etMarkView.label = "抢答";
                            break;
                        case 3:
                            etMarkView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_seven);
                            etMarkView.label = "随机选人";
                            break;
                        case 4:
                            etMarkView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_eight);
                            etMarkView.label = "主题讨论";
                            break;
                        case 5:
                            etMarkView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_three);
                            etMarkView.label = "调查问卷";
                            break;

                    }
                    PieEntry pieEntry = new PieEntry(pieRatio, labeValue, etMarkView);
                    pieEntries.add(pieEntry);

                    if (ratio == 100) {
                        activityPlanCenter.setVisibility(View.VISIBLE);
                        activityPlanCenter.setText("100%");
                        activityPlanCenter.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                    }
                }

                // With a zero total, the centre is cleared and shown. An empty list gets six zero
                // entries, one for each named position, so the count matches the populated case.
                // The final slice of 1 then draws the full ring.
                if (result.activityCount == 0) {
                    activityPlanCenter.setText("");
                    if (pieEntries.size() == 0) {
                        // The same entry object is added six times.
                        PieEntry pieEntry = new PieEntry(0, "");
                        pieEntries.add(pieEntry);
                        pieEntries.add(pieEntry);
                        pieEntries.add(pieEntry);
                        pieEntries.add(pieEntry);
                        pieEntries.add(pieEntry);
                        pieEntries.add(pieEntry);
                    }
                    pieEntries.add(new PieEntry(1, ""));
                    activityPlanCenter.setVisibility(View.VISIBLE);
                }

                activityAllNum.setText("活动总数：" + result.activityCount + "次");
                ChartUtils.showActivityChart(getActivity(), activityPlanChart, pieEntries);
            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtils.show(desc);
            }

            @Override
            public void onError(Throwable e, int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }


    /**
     * 课堂讨论统计
     */
    private void networkWeekDiscuss() {

        // Fills the discussion line chart from per-day totals, with createTime giving the x-axis
        // labels.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().weekDiscuss(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETChapterStatistic.StatisticInfo>() {
            @Override
            public void onSuccess(ETChapterStatistic.StatisticInfo result) {
                List<Entry> yVals1 = new ArrayList<Entry>();
                // One point per entry of total, with x as the index and y as the integer count.
                // avg must be a numeric string for the parsing below.
                for (int i = 0; i < result.total.size(); i++) {
                    yVals1.add(new Entry(i, result.total.get(i).intValue(), new ETMarkView(result.total.get(i).intValue())));
                }
                ChartUtils.initChart(talkLineChart,ResUtils.parseColor(R.color.color3E78ED),ZJYCommonUtils.parseScore(Float.valueOf(Float.parseFloat(result.avg))));
                talkUpdateTime.setText(result.startDate+"~"+result.endDate+"  |  过去7天");
                // The total is derived, not summed: avg times the number of dates, rounded. For
                // avg "2.5" and 7 dates this gives 17.5, shown as 18.
                talkAllNum.setText("合计：" + Math.round(Double.parseDouble(result.avg) * result.createTime.size()));
                talkMeanNum.setText("均值：" + result.avg);
                ChartUtils.notifyDataSetChanged(talkLineChart, yVals1,result.createTime,null,getActivity(),ResUtils.parseColor(R.color.color3E78ED));


            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtils.show(desc);
            }

            @Override
            public void onError(Throwable e, int code, String desc) {
                ToastUtils.show(desc);
            }
        });

    }


    /**
     * Does nothing until a class list has loaded. The class list itself is not fetched again here.
     */
    private void selectClass() {
        if (etClassList == null) {
            return;
        }
        DGJWheelDialogAndId dgjWheelDialog = new DGJWheelDialogAndId();
        dgjWheelDialog.setTitle("选择班级")
                .setStringsOne(getSelectClass(etClassList))
                .setOnHintClickListener(new DGJWheelDialogAndId.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(List<ETWheelInfo> wheelItems) {
                        // Only the first wheel item is read. The selected class id replaces
                        // classId before loadData, so all five sections reload for the new class.
                        classId = wheelItems.get(0).getId();
                        ivCurrentStudyClass.setText(wheelItems.get(0).getName());
                        loadData();
                    }
                })
                .show(getChildFragmentManager(), "选择开始时间线");
    }


    /**
     * Maps each class to a wheel item of name and id, in the same order. An empty list yields an
     * empty wheel.
     */
    private List<ETWheelInfo> getSelectClass(List<ETClass> etClassList) {

        List<ETWheelInfo> wheelInfos = new ArrayList<>();
        for (int i = 0; i < etClassList.size(); i++) {
            wheelInfos.add(new ETWheelInfo(etClassList.get(i).className, etClassList.get(i).id));
        }
        return wheelInfos;
    }


}
