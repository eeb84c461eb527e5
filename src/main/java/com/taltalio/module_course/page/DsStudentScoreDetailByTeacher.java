/*
 * Shows one student's weighted score breakdown to a teacher. The screen starts from two injected
 * values: the id info that scopes the request and the student's chapter statistic. onInit sets up
 * the list and shows the overall score and name from that statistic. start then fetches the class
 * and course weight items and turns each one into a list row. Each row pairs the student's
 * weighted score for that item with its unweighted score.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETDsStudentScoreDetailList;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.DsScoreDetailListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DsStudentScoreDetailByTeacher extends CommonTitleActivity implements OnIdListener {

    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_score)
    TextView ivScore;
    @BindView(R2.id.iv_name)
    TextView ivName;
    @BindView(R2.id.iv_score_cj)
    View ivScoreCj;

    /**
     * Supplies the classId and courseId for the weight request, and is also returned through the
     * OnIdListener getter.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Holds the student's weighted per-item scores, overall score, name and desc flag; onInit and
     * the response handler both read it without a null check, so it must be present in the Intent.
     */
    @Autowired(name = "ds_student_grade")
    ETChapterStatistic etChapterStatistic;

    private DsScoreDetailListAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ds_score_detail_by_teacher;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {
        setupList();
        // Must run after setupList only by convention; it dereferences the injected statistic, so
        // a missing extra fails here with a NullPointerException.
        ivScore.setText(ZJYCommonUtils.parseDsNumFloat(etChapterStatistic.comprehensiveScore, "分", 0.3f));
        ivName.setText(etChapterStatistic.fullName);
    }

    @Override
    protected void start() {
        // The network request runs after onInit, so the adapter already exists when the response
        // arrives and calls setList.
        networkCompleteScheduleStatistic();
    }

    @Override
    protected void setupTitle() {
        setTitleWhiteTheme();
        setTitle("成绩详情");
    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getListAdapter());
    }

    /**
     * Lazily creates the adapter once, so setupList and the response handler share one instance
     * whichever calls first.
     */
    private DsScoreDetailListAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = new DsScoreDetailListAdapter(R.layout.item_ds_score_detail);
        }
        return listAdapter;
    }

    //按成绩权重生成各项得分明细
    private void networkCompleteScheduleStatistic() {
        ETRQCommonCourse params = new ETRQCommonCourse();
        params.classId = getCurrentIdInfo().classId;
        params.courseId = getCurrentIdInfo().courseId;
        // Rows are built only on success; on failure or error the list stays as it was and only a
        // toast appears.
        Api.subscribeResponse(ApiService.getApiTeaching().scoreWeightStatistic(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<List<ETChapterStatistic>>() {
            @Override
            public void onSuccess(List<ETChapterStatistic> result) {
                List<ETDsStudentScoreDetailList> resultList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    ETDsStudentScoreDetailList etDsStudentScoreDetailList = new ETDsStudentScoreDetailList();
                    // For example, the title "作业" with scorePercentage 20 becomes "作业(20%)".
                    etDsStudentScoreDetailList.title = result.get(i).title + "(" + result.get(i).scorePercentage + "%)";
                    // "##0.0" always prints one decimal place, e.g. 80 becomes "80.0" and 7.25
                    // becomes "7.2" under the default HALF_EVEN rounding.
                    DecimalFormat df = new DecimalFormat("##0.0");
                    // The switch matches the server title exactly; a title that matches no case
                    // still adds a row, but with score and name left at their defaults.
                    switch (result.get(i).title) {
                        case "必修章节":
                            etDsStudentScoreDetailList.score = etChapterStatistic.compulsoryChapterScore;
                            // The stored score is already weighted, so dividing by the percentage
                            // recovers the raw score, e.g. 24 × 100 / 30 = 80.0, giving
                            // "得分80.0x权重30%"; the numerator is a float, so a zero percentage
                            // yields infinity rather than an exception.
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.compulsoryChapterScore * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "选修章节":
                            etDsStudentScoreDetailList.score = etChapterStatistic.optionalChapterScore;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.optionalChapterScore * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "作业":
                            etDsStudentScoreDetailList.score = etChapterStatistic.taskScore;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.taskScore * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "考勤":
                            etDsStudentScoreDetailList.score = etChapterStatistic.attendance;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.attendance * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "考试":
                            etDsStudentScoreDetailList.score = etChapterStatistic.testScore;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.testScore * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "同学说":
                            etDsStudentScoreDetailList.score = etChapterStatistic.studentSaidScore;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.studentSaidScore * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "线下成绩":
                            etDsStudentScoreDetailList.score = etChapterStatistic.offlineScoreRes;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.offlineScoreRes * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                        case "学生成绩及格线":
                            etDsStudentScoreDetailList.score = etChapterStatistic.passingMark;
                            etDsStudentScoreDetailList.name = "得分" + df.format(etChapterStatistic.passingMark * 100.0f / result.get(i).scorePercentage) + "x权重" + result.get(i).scorePercentage + "%";
                            break;
                    }
                    resultList.add(etDsStudentScoreDetailList);
                }

                // The badge depends only on the injected desc flag: one background for 1 and the
                // other for any other value; it is set only after a successful response.
                if (etChapterStatistic.desc == 1) {
                    ivScoreCj.setBackground(ResUtils.parseDrawable(R.drawable.ic_ds_score_detail_cjhg));
                } else {
                    ivScoreCj.setBackground(ResUtils.parseDrawable(R.drawable.ic_ds_score_detail_cjbhg));
                }

                // setList replaces the adapter's contents, so a repeated start shows the latest
                // response instead of appending to the old rows.
                getListAdapter().setList(resultList);
            }

            @Override
            public void onFail(int errCode, String errDesc) {
                // Both failure paths only show the server's description and leave the list and
                // badge untouched.
                ToastUtils.show(errDesc);
            }

            @Override
            public void onError(Throwable e, int errCode, String errDesc) {
                ToastUtils.show(errDesc);
            }
        });
    }

    /**
     * Serves as the OnIdListener contract and as this screen's own source of ids for the request.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
