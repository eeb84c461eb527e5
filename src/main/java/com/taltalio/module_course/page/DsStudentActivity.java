/*
 * Shows a student's course statistics in five sections: chapter completion, a seven-day click
 * trend, homework submission, discussion counts and class activities. start issues five
 * independent requests, each built from the classId and courseId of currentIdInfo. Each success
 * callback fills its own section's texts and charts, drawing through ChartUtils. The chapter
 * callback also writes the update dates shown in the homework and activity sections. currentIdInfo
 * has to be set before start runs, because every request dereferences it. Every failure only shows
 * the server message as a toast.
 */
package com.taltalio.module_course.page;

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
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETMarkView;
import com.taltalio.commonsdk.listener.OnIdListener;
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

public class DsStudentActivity extends CommonTitleActivity implements OnIdListener {


    /**
     * Views bound by DsStudentActivity_ViewBinding. They are package-private so the binding class
     * can assign them, and they are null again after unbind.
     */
    @BindView(R2.id.chapter_plan_chart)
    PieChart chapterPlanChart;
    @BindView(R2.id.chapter_study_chart)
    LineChart chapterStudyChart;
    @BindView(R2.id.homework_chart)
    PieChart homeworkChart;
    @BindView(R2.id.activity_plan_chart)
    PieChart activityPlanChart;

    @BindView(R2.id.chapter_update_num)
    TextView chapterUpdateNum;
    @BindView(R2.id.chapter_total_num)
    TextView chapterTotalNum;
    @BindView(R2.id.char_study_data)
    TextView charStudyData;
    @BindView(R2.id.char_study_all_num)
    TextView charStudyAllNum;
    @BindView(R2.id.char_study_mean_num)
    TextView charStudyMeanNum;
    @BindView(R2.id.homework_all)
    TextView homeworkAll;
    @BindView(R2.id.homework_update_date)
    TextView homeworkUpdateDate;
    @BindView(R2.id.homework_submit_num)
    TextView homeworkSubmitNum;
    @BindView(R2.id.homework_no_submit_num)
    TextView homeworkNoSubmitNum;
    @BindView(R2.id.ds_student_topic_num)
    TextView dsStudentTopicNum;
    @BindView(R2.id.ds_student_discuss_num)
    TextView dsStudentDiscussNum;
    @BindView(R2.id.ds_student_join_comment_num)
    TextView dsStudentJoinCommentNum;
    @BindView(R2.id.ds_student_zan_num)
    TextView dsStudentZanNum;
    @BindView(R2.id.discuss_update_date)
    TextView discussUpdateDate;
    @BindView(R2.id.activity_update_date)
    TextView activityUpdateDate;
    @BindView(R2.id.activity_all_num)
    TextView activityAllNum;
    @BindView(R2.id.activity_plan_center)
    TextView activityPlanCenter;
    @BindView(R2.id.chapter_unit)
    TextView chapterUnit;

    /**
     * Package-private so DsStudentActivity$$ARouter$$Autowired, in the same package, can assign it
     * straight from the intent extra.
     */
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics_student;
    }

    @Override
    protected void setupTitle() {
        setTitle("数据统计");
        setTitleWhiteTheme();
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }


    @Override
    protected void start() {
        networkCompleteScheduleStatistic();
        networkClickStatisticStudent();
        networkStuTaskStatistic();
        networkDiscuss();
        networkActivityDetailStatistic();
    }


    /**
     * Requests chapter completion counts and draws them as a two-slice pie with the completion
     * rate in its centre.
     */
    private void networkCompleteScheduleStatistic() {
        ETRQCommonCourse requestEntity = new ETRQCommonCourse();
        requestEntity.classId = getCurrentIdInfo().classId;
        requestEntity.courseId = getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().completeScheduleStatistic(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic response) {
                final List<PieEntry> entries = new ArrayList<>();
                // The cast to float makes this floating-point division, so a chapterTotal of 0
                // yields NaN or Infinity instead of throwing. The check below then sets the shares
                // to 0 and 1, so the not-completed slice fills the whole pie.
                float chapterCompleted = ((float) response.chapterCompleted / response.chapterTotal);
                float chapterNoCompleted = ((float) response.chapterNoCompleted / response.chapterTotal);
                if (response.chapterTotal == 0) {
                    chapterCompleted = 0;
                    chapterNoCompleted = 1;
                }

                // Only the completed slice carries an ETMarkView, holding the raw completed count
                // and a colour drawable; the second slice has none.
                PieEntry entry1 = new PieEntry(chapterCompleted, "章完成数", new ETMarkView(response.chapterCompleted, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_one)));
                PieEntry entry2 = new PieEntry(chapterNoCompleted, "章未完成数");
                entries.add(entry1);
                entries.add(entry2);

                // Shown as completed/total; for example, 3 of 4 chapters gives 3/4.
                chapterTotalNum.setText(response.chapterCompleted+"/"+response.chapterTotal);
                chapterUpdateNum.setText("更新日期：" + response.updateTime);
                // This response's updateTime also labels the homework and activity sections, whose
                // own callbacks do not set those dates.
                homeworkUpdateDate.setText("更新日期：" + response.updateTime);
                activityUpdateDate.setText("更新日期：" + response.updateTime);
                //进度率
                String centerTextResource = "<font color='#888888'><small>完成率</small></font><br><font color='#333333'><big>"
                        + (int) (chapterCompleted * 100) + "%</big></font>";

                // The centre percentage built above truncates: 3 of 4 gives 0.75 and 75%, 2 of 3
                // gives 66.66 and 66%, and a total of 0 gives 0%.
                ChartUtils.showHomeWorkChart(DsStudentActivity.this, chapterPlanChart, entries, centerTextResource);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Requests per-day click counts for the past seven days and draws them as a line chart
     * together with their total and mean.
     */
    private void networkClickStatisticStudent() {
        ETRQCommonCourse requestEntity = new ETRQCommonCourse();
        requestEntity.classId = getCurrentIdInfo().classId;
        requestEntity.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().clickStatisticStudent(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic response) {
                List<Entry> values = new ArrayList<>();
                // One entry per frequencyList element, with x set to its index, so x runs from 0
                // to n-1. Each point's marker shows its own count.
                for (int i = 0; i < response.frequencyList.size(); i++) {
                    Entry value = new Entry(i, response.frequencyList.get(i), new ETMarkView(response.frequencyList.get(i)));
                    values.add(value);
                }
                // mean arrives as text and is parsed as a float here and two lines below; text
                // that is not a number throws NumberFormatException out of onSuccess. initChart
                // receives the mean before any data is supplied.
                ChartUtils.initChart(chapterStudyChart, ResUtils.parseColor(R.color.colorFF3E78ED), "" + Float.parseFloat(response.mean));

                charStudyData.setText(response.intervalDate + "  |  过去7天");
                charStudyAllNum.setText("合计：" + response.total);
                charStudyMeanNum.setText("均值：" + ZJYCommonUtils.parseScore(Float.parseFloat(response.mean)));

                // Data is handed over last, after the labels and totals are set. It goes in
                // together with dateList and the same colour that was passed to initChart.
                ChartUtils.notifyDataSetChanged(chapterStudyChart, values, response.dateList, null, DsStudentActivity.this, ResUtils.parseColor(R.color.colorFF3E78ED));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Requests submitted and unsubmitted homework counts and draws them as a two-slice pie.
     */
    private void networkStuTaskStatistic() {
        ETRQCommonCourse requestEntity = new ETRQCommonCourse();
        requestEntity.classId = getCurrentIdInfo().classId;
        requestEntity.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().stuTaskStatistic(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic response) {
                final List<PieEntry> entries = new ArrayList<>();
                float pickCount = response.pickCount;
                float unPickCount = response.unPickCount;
                // Example: pickCount 3 and unPickCount 1 give all 4 and finish 0.75, so the slices
                // are 0.75 and 0.25.
                float all = response.pickCount + response.unPickCount;
                float finish = (float)pickCount / all;

                // In float arithmetic 0/0 is NaN rather than an exception. With no homework the
                // submitted share is forced to 0, and the other slice, 1 - finish, becomes 1.
                if (all == 0.0f)
                    finish = 0f;
                PieEntry entry1 = new PieEntry(finish, "已提交次数", new ETMarkView(response.pickCount, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_three)));
                PieEntry entry2 = new PieEntry(1 - finish, "未已提交次数");
                entries.add(entry1);
                entries.add(entry2);

                // all is truncated back to int for the total text.
                homeworkAll.setText("作业总数：" + (int)all + "次");
                homeworkSubmitNum.setText(response.pickCount + "");
                homeworkNoSubmitNum.setText(response.unPickCount + "");

                String centerTextResource = "<font color='#888888'><small>完成率</small></font><br><font color='#333333'><big>"
                        + ZJYCommonUtils.parseScore(Float.parseFloat(response.pickRate)*100) + "%</big></font>";

                // The centre rate above comes from the server's pickRate string, not from finish;
                // for example, "0.75" becomes 75 before parseScore formats it. A pickRate that is
                // not a number throws NumberFormatException.
                ChartUtils.showStudentHomeWorkChart(DsStudentActivity.this, homeworkChart, entries, centerTextResource);

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Fills the four discussion counters and their update date; nothing is charted.
     */
    private void networkDiscuss() {
        ETRQCommonCourse requestEntity = new ETRQCommonCourse();
        requestEntity.classId = getCurrentIdInfo().classId;
        requestEntity.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().discuss(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic response) {
                dsStudentTopicNum.setText(response.discussNum + "");
                dsStudentDiscussNum.setText(response.createDiscussCommentNum + "");
                dsStudentJoinCommentNum.setText(response.discussCommentNum + "");
                dsStudentZanNum.setText(response.discussFabulousNum + "");
                // This date is read from updateDate, a different field from the updateTime used by
                // the chapter request.
                discussUpdateDate.setText("更新日期：" + response.updateDate);

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Counts six class activity types and draws each type's share as a pie slice, with a
     * placeholder slice when there were none. This request goes through getApiIm rather than the
     * teaching API used by the other four.
     */
    private void networkActivityDetailStatistic() {
        ETRQCommonCourse requestEntity = new ETRQCommonCourse();
        requestEntity.classId = getCurrentIdInfo().classId;
        requestEntity.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiIm().joinActivity(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic response) {
                final List<PieEntry> entries = new ArrayList<>();
                // count is the total across the six activity types. It is the denominator for
                // every slice and the total shown below.
                int count = 0;
                count += response.rushAnswerNum;
                count += response.discussNum;
                count += response.selectedNum;
                count += response.voteNum;
                count += response.signNum;
                count += response.questionnaireNum;

                // The list may be absent from the response, so it is created before the six
                // per-type entries are appended.
                if (response.baseStatisticList == null) {
                    response.baseStatisticList = new ArrayList<>();
                }
                // second argument is the activity type index used by the switch below
                response.baseStatisticList.add(new ETChapterStatistic.StatisticInfo(response.signNum, 0));
                response.baseStatisticList.add(new ETChapterStatistic.StatisticInfo(response.voteNum, 1));
                response.baseStatisticList.add(new ETChapterStatistic.StatisticInfo(response.rushAnswerNum, 2));
                response.baseStatisticList.add(new ETChapterStatistic.StatisticInfo(response.selectedNum, 3));
                response.baseStatisticList.add(new ETChapterStatistic.StatisticInfo(response.discussNum, 4));
                response.baseStatisticList.add(new ETChapterStatistic.StatisticInfo(response.questionnaireNum, 5));


                // Each slice's colour and label are chosen by the loop position i. That position
                // lines up with the order of the six appends above when the list arrived null or
                // empty.
                for (int i = 0; i < response.baseStatisticList.size(); i++) {
                    // Float division keeps a count of 0 from throwing, and the NaN it produces is
                    // replaced by 0. Example: 2 sign-ins and 1 vote with all else 0 give count 3
                    // and shares 0.667 and 0.333, truncated to 66 and 33.
                    float value = (float) (response.baseStatisticList.get(i).activityCount) / count;
                    if (count == 0) {
                        value = 0;
                    }
                    int baifenbi = (int) (value * 100);
                    String desc = "";
                    ETMarkView markView = new ETMarkView();
                    markView.num = response.baseStatisticList.get(i).activityCount;
                    switch (i) {
                        case 0:
                            markView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_two);
                            markView.label = "签到";
                            break;
                        case 1:
                            markView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_five);
                            markView.label = "投票";
                            break;
                        case 2:
                            markView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_six);
                            markView.label = "抢答";
                            break;
                        case 3:
                            markView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_seven);
                            markView.label = "随机选人";
                            break;
                        case 4:
                            markView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_eight);
                            markView.label = "主题讨论";
                            break;
                        case 5:
                            markView.drawable = ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_three);
                            markView.label = "调查问卷";
                            break;
                    }
                    // Slice text appears only for shares strictly between 0% and 100%, and a zero
                    // share gets no text. When one type holds everything, "100%" goes in the white
                    // centre label instead.
                    if (baifenbi != 0 && baifenbi != 100) {
                        desc = baifenbi + "%";
                    } else if (baifenbi == 100) {
                        activityPlanCenter.setVisibility(View.VISIBLE);
                        activityPlanCenter.setText("100%");
                        activityPlanCenter.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                    }
                    // Every list element gets a slice, zero-valued ones included, so entries keeps
                    // one slice per element in list order.
                    PieEntry pieEntry = new PieEntry(value, desc, markView);

                    entries.add(pieEntry);
                }

                // With no activities every slice is 0, so a slice of value 1 with no text is
                // appended to give the pie something to draw, and the centre label is shown.
                if (count == 0) {
                    //如果为0数据，其他都为0
                    if (entries.size() == 0) {
                        PieEntry entry = new PieEntry(0f, "");
                        entries.add(entry);
                        entries.add(entry);
                        entries.add(entry);
                        entries.add(entry);
                        entries.add(entry);
                        entries.add(entry);
                    }
                    entries.add(new PieEntry(1f, ""));

                    // activityPlanCenter is made visible here or in the 100% case, but this class
                    // never hides it, so it stays visible once shown.
                    activityPlanCenter.setVisibility(View.VISIBLE);
                }

                // The total uses the same count as the slice shares, for example 3 in the example
                // above.
                activityAllNum.setText("活动总数：" + count + "次");

                // Slices are passed in list order: one per activity type, plus the trailing
                // placeholder when count is 0.
                ChartUtils.showActivityChart(DsStudentActivity.this, activityPlanChart, entries);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
