/*
 * Shows one training report. start calls load, which resets paging to page 1, puts errorHandling
 * into its loading state and sends two requests keyed by lastPageReportInfo.reportId. The report
 * request fills the header, student, task and score views, and it alone moves errorHandling to
 * success or failure; the study-behavior request fills the first page of the list and ignores
 * errors. Load-more stays off until that first page has records; each pull then fetches the next
 * page and appends it, stepping pageNum back if the request fails. Tapping the error view runs
 * load again.
 */
package com.taltalio.module_course.page;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.TrainingReportBehavioralDataListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingReportDetailActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_behavioral_data_list)
    RecyclerView iv_behavioral_data_list;
    /**
     * Created lazily by getBehavioralDataListAdapter, and every use goes through that getter, so
     * the list view and the data calls share one instance.
     */
    private TrainingReportBehavioralDataListAdapter behavioralDataListAdapter;
    @BindView(R2.id.iv_training_score)
    TextView iv_training_score;
    @BindView(R2.id.iv_report_title)
    TextView iv_report_title;
    @BindView(R2.id.iv_report_finish_time)
    TextView iv_report_finish_time;

    @BindView(R2.id.iv_stu_avatar)
    RoundedImageView iv_stu_avatar;
    @BindView(R2.id.iv_stu_name)
    TextView iv_stu_name;
    @BindView(R2.id.iv_stu_sex)
    TextView iv_stu_sex;
    @BindView(R2.id.iv_stu_student_id)
    TextView iv_stu_student_id;
    @BindView(R2.id.iv_stu_school)
    TextView iv_stu_school;
    @BindView(R2.id.iv_stu_profession)
    TextView iv_stu_profession;
    @BindView(R2.id.iv_stu_class)
    TextView iv_stu_class;
    @BindView(R2.id.iv_info_update_time)
    TextView iv_info_update_time;


    @BindView(R2.id.iv_tra_name)
    TextView iv_tra_name;
    @BindView(R2.id.iv_tra_course)
    TextView iv_tra_course;
    @BindView(R2.id.iv_tra_teacher)
    TextView iv_tra_teacher;
    @BindView(R2.id.iv_tra_ori)
    TextView iv_tra_ori;
    @BindView(R2.id.iv_tra_type)
    TextView iv_tra_type;
    @BindView(R2.id.iv_tra_course_type)
    TextView iv_tra_course_type;

    @BindView(R2.id.iv_pro1)
    ShadowProgressView iv_pro1;
    @BindView(R2.id.iv_pro1_txt)
    TextView iv_pro1_txt;
    @BindView(R2.id.iv_pro1_time)
    TextView iv_pro1_time;
    @BindView(R2.id.iv_pro2)
    ShadowProgressView iv_pro2;
    @BindView(R2.id.iv_pro2_txt)
    TextView iv_pro2_txt;
    @BindView(R2.id.iv_pro3)
    ShadowProgressView iv_pro3;
    @BindView(R2.id.iv_pro3_txt)
    TextView iv_pro3_txt;

    @BindView(R2.id.iv_refresh)
    DGJRefreshView iv_refresh;
    @BindView(R2.id.iv_study_behavior)
    LinearLayout iv_study_behavior;
    @BindView(R2.id.iv_study_behavior_size)
    TextView iv_study_behavior_size;
    /**
     * Page of study-behavior records last requested. load resets it to 1, each load-more pull
     * raises it by one before its request, and an error or failure of that request lowers it
     * again, so a retry asks for the same page.
     */
    private int pageNum;

    @BindView(R2.id.iv_page_container)
    LinearLayout iv_page_container;
    /**
     * Created in setupErrorHandling during onInit; load calls loading() on it, so onInit must have
     * run before start.
     */
    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Must hold a non-null report before load runs, since every request reads its reportId; the
     * ARouter injector assigns it from the "training_report" intent extra.
     */
    ETTraining.Report lastPageReportInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_report_detail;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupBehavioralDataList();
        initProgress();
        // Refresh and load-more both start off; setDataByBehavioralDataList enables load-more only
        // once the first page has records, so the list cannot page before it has data.
        initRefreshHandle();
    }

    private void initProgress() {
        // The gradient runs vertically from y = 0 to one line height, so a single-line score
        // shades from the first color at the top to the second at the bottom; CLAMP paints
        // anything past that height in the end color.
        int viewHight=iv_training_score.getLineHeight();
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, viewHight, Color.parseColor("#FFAD4E"),
                Color.parseColor("#FE4848"),
                Shader.TileMode.CLAMP); //填充满 view，没填充满会补边界的颜色
        // Putting the shader on the text paint colors the glyphs with the gradient instead of the
        // plain text color.
        iv_training_score.getPaint().setShader(linearGradient);
    }

    @Override
    protected void onListener() {
        iv_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so networkAddStudyBehavior sends the new
                // number; that method's failure callbacks undo the increment.
                pageNum++;
                networkAddStudyBehavior();
            }
        });
    }

    private void initRefreshHandle() {
        iv_refresh.setEnableRefreshWithDGJ(false);
        iv_refresh.setEnableLoadMoreWithDGJ(false);
    }

    @Override
    protected void start() {
        load();
    }

    private void load() {
        // Resetting here makes a retry from the error view start the list over at page 1 rather
        // than continue from the last page loaded.
        pageNum = 1;
        errorHandling.loading();
        // Both requests are sent without waiting on each other, so their callbacks may arrive in
        // either order.
        networkReportDetail();
        networkStudyBehavior();
    }

    //获取实训报告
    private void networkReportDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("reportId", lastPageReportInfo.reportId);
        Api.subscribeResponse(ApiService.getApiTeaching().getReportInfo(HttpRequestUtils.body(map)), this, null,
                new OnNetWorkResponse<ETTraining.Report>() {
                    @Override
                    public void onSuccess(ETTraining.Report entity) {
                        // Only this request ends the loading state, so the page content appears
                        // once the report arrives, even if the behavior list is still pending or
                        // has failed.
                        errorHandling.loadSuccess();
                        //实训报告
                        iv_report_title.setText(EmptyUtils.ifNullOrEmpty(entity.reportTitle));
                        iv_report_finish_time.setText("完成时间：" + EmptyUtils.ifNullOrEmpty(entity.completeTime));

                        //学生信息
                        ImageManager.getInstance().displayImageDefaultHeader(
                                TrainingReportDetailActivity.this,
                                DGJUrlUtils.parseHeaderImageUrl(entity.userImg),
                                iv_stu_avatar);
                        iv_stu_name.setText(EmptyUtils.ifNullOrEmpty(entity.fullName));
                        // Sex code 1 and code 2 each map to a label; any other value, such as 0,
                        // clears the text.
                        if (entity.sex == 1) {
                            iv_stu_sex.setText("男");
                        } else if (entity.sex == 2) {
                            iv_stu_sex.setText("女");
                        } else {
                            iv_stu_sex.setText("");
                        }

                        iv_stu_student_id.setText(EmptyUtils.ifNullOrEmpty(entity.jobNum));
                        iv_stu_school.setText(EmptyUtils.ifNullOrEmpty(entity.orgName));
                        iv_stu_profession.setText(EmptyUtils.ifNullOrEmpty(entity.subjectName));
                        iv_stu_class.setText("班级：" + EmptyUtils.ifNullOrEmpty(entity.className));
                        iv_info_update_time.setText("当前更新时间 " + EmptyUtils.ifNullOrEmpty(entity.updateTime));

                        //实训任务
                        iv_tra_name.setText(EmptyUtils.ifNullOrEmpty(entity.taskDetailName));
                        iv_tra_course.setText(EmptyUtils.ifNullOrEmpty(entity.courseName));
                        iv_tra_teacher.setText(EmptyUtils.ifNullOrEmpty(entity.teacherName));
                        iv_tra_ori.setText(EmptyUtils.ifNullOrEmpty(entity.teacherOrg));
                        // Task type and course type arrive as string codes and are turned into
                        // labels by parseTaskType and parseTaskDetailStatus, which give an empty
                        // string for null or unknown codes.
                        iv_tra_type.setText(parseTaskType(entity.taskType));
                        iv_tra_course_type.setText("课程类型：" + parseTaskDetailStatus(entity.taskDetailStatus));

                        //训练成绩
                        iv_training_score.setText(EmptyUtils.ifNullOrEmpty(entity.taskCore)+"分");
                        iv_pro1_time.setText(EmptyUtils.ifNullOrEmpty(entity.taskSuggestTime));
                        // Each bar is given its rate divided by 100, while its label shows the
                        // rate capped at 100 as a float: a rate of 75 is labelled "75.0%" and a
                        // rate of 130 "100.0%".
                        iv_pro1.setCurProgress(entity.taskOperateRate / 100);
                        float operateRate = (entity.taskOperateRate >= 100 ? 100 : entity.taskOperateRate);
                        iv_pro1_txt.setText(operateRate + "%");
                        iv_pro2.setCurProgress(entity.taskFinishRate / 100);
                        float finishRate = (entity.taskFinishRate >= 100 ? 100 : entity.taskFinishRate);
                        iv_pro2_txt.setText(finishRate + "%");
                        iv_pro3.setCurProgress(entity.correctRate / 100);
                        float correctRate = (entity.correctRate >= 100 ? 100 : entity.correctRate);
                        iv_pro3_txt.setText(correctRate + "%");


                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        // onError shows the LAYOUT_ERROR layout and onFail the LAYOUT_FAIL layout;
                        // both pass the code and message into the error info.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                    }
                });
    }

    //学习行为
    private void networkStudyBehavior() {
        Map<String, Object> map = new HashMap<>();
        map.put("reportId", lastPageReportInfo.reportId);
        map.put("pageNum", pageNum);
        // pageSize is sent as the string "20", while pageNum is sent as an int.
        map.put("pageSize", "20");
        Api.subscribeResponse(ApiService.getApiTeaching().getReportDetail(HttpRequestUtils.body(map)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETTraining.Report.StudyBehavior>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETTraining.Report.StudyBehavior> entity) {
                        // A null body leaves the list, its count and the load-more setting as they
                        // were.
                        if (entity == null) {
                            return;
                        }

                        //学习行为列表
                        iv_study_behavior_size.setText("共" + entity.total + "条记录");
                        setDataByBehavioralDataList(entity.data);
                    }

                    // Errors here leave the list untouched and do not enable load-more, and the
                    // page's error state is not changed.
                    @Override
                    public void onError(Throwable e, int code, String message) {
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }

    /**
     * 加载更多当前页已经完成实训的行为数据
     */
    private void networkAddStudyBehavior() {
        // Same request as networkStudyBehavior, but with the already incremented pageNum, and the
        // result is appended instead of replacing the list.
        Map<String, Object> map = new HashMap<>();
        map.put("reportId", lastPageReportInfo.reportId);
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");
        Api.subscribeResponse(ApiService.getApiTeaching().getReportDetail(HttpRequestUtils.body(map)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETTraining.Report.StudyBehavior>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETTraining.Report.StudyBehavior> entity) {
                        if (entity == null) {
                            return;
                        }

                        //学习行为列表
                        addDataByBehavioralDataList(entity.data);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        // Undo the increment from onLoadMore so the next pull asks for the same
                        // page again, then end the load-more state as unsuccessful.
                        pageNum--;
                        iv_refresh.finishLoadMoreWithDGJ(false);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        pageNum--;
                        iv_refresh.finishLoadMoreWithDGJ(false);
                    }
                });
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Retrying from the error view reruns load, which refetches the report and restarts the
        // list at page 1.
        errorHandling.setContainerView(iv_page_container, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorHandlingIcon, TextView tv_errorhandling_hint) {
                load();
            }
        });
    }

    private String parseTaskDetailStatus(String taskDetailStatus) {
        // null is checked first because calling equals on it would throw; any code other than "1"
        // or "2" also yields an empty string.
        if (taskDetailStatus == null) {
            return "";
        }
        if (taskDetailStatus.equals("1")) {
            return "必修";
        } else if (taskDetailStatus.equals("2")) {
            return "选修";
        } else {
            return "";
        }
    }

    private String parseTaskType(String taskType) {
        // A switch on a null String throws NullPointerException, so null returns the empty label
        // first; codes outside "1" to "6" also give an empty string.
        if (taskType == null) {
            return "";
        }
        switch (taskType) {
            case "1":
                return "VR实训课程";
            case "2":
                return "仿真实训课程";
            case "3":
                return "仿真资源学习";
            case "4":
                return "在线视频课程";
            case "5":
                return "线下实现课程";
            case "6":
                return "在线直播课程";
            default:
                return "";
        }
    }


    @Override
    protected void setupTitle() {
        setTitle("我的实训报告");
    }

    private void setupBehavioralDataList() {
        iv_behavioral_data_list.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parent.
        iv_behavioral_data_list.setNestedScrollingEnabled(false);
        iv_behavioral_data_list.setAdapter(getBehavioralDataListAdapter());
    }

    private void setDataByBehavioralDataList(List<ETTraining.Report.StudyBehavior> entityList) {
        // A null list is treated as an empty page.
        if (entityList == null) entityList = new ArrayList<>();
        // A non-empty first page shows the section, replaces the adapter's list and turns
        // load-more on; an empty page hides the whole section and leaves load-more as it was.
        if (entityList.size() > 0) {
            iv_study_behavior.setVisibility(View.VISIBLE);
            getBehavioralDataListAdapter().setList(entityList);
            iv_refresh.setEnableLoadMoreWithDGJ(true);
        } else {
            iv_study_behavior.setVisibility(View.GONE);
        }

    }

    private void addDataByBehavioralDataList(List<ETTraining.Report.StudyBehavior> entityList) {
        if (entityList == null) entityList = new ArrayList<>();
        // A non-empty page ends the load-more state and appends its records, while an empty page
        // ends it in the no-more-data state. For example, with 40 records at 20 per page, pages 1
        // and 2 append and page 3 returns nothing, which stops paging.
        if (entityList.size() > 0) {
            iv_refresh.finishLoadMoreWithDGJ();
            getBehavioralDataListAdapter().addData(entityList);
        } else {
            iv_refresh.finishLoadMoreWithNoMoreDataWithDGJ();
        }
    }
    /**
     * Returns the single adapter, building it with the item layout on the first call.
     */
    private TrainingReportBehavioralDataListAdapter getBehavioralDataListAdapter() {
        if (behavioralDataListAdapter == null) {
            behavioralDataListAdapter = new TrainingReportBehavioralDataListAdapter(R.layout.item_training_report_behavioral_data_list);
        }
        return behavioralDataListAdapter;
    }
}
