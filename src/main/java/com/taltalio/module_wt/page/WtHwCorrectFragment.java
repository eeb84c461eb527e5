/*
 * Loads, edits and submits one student's homework correction. newInstance puts the homework and
 * student into the arguments, and onInit reads them back and fills the header. start fetches the
 * student's homework detail; setHomework builds the scored question list and shows the total. The
 * return and submit buttons share networkSubmit. It sends the comment, total and question list,
 * and on success tells the hosting WtHwCorrectActivity to move on, so the host must be that
 * activity.
 */
package com.taltalio.module_wt.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseFragment;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtHwQuestionListByCorrectAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个学生的作业批改：题目得分与评语、总评，提交批阅或打回
 */
public class WtHwCorrectFragment extends BaseFragment {

    /**
     * Supplies taskId and classId for both the detail load and the submit.
     */
    private ETWtHomework homeworkInfo;
    /**
     * On a successful submit its status and score fields are overwritten.
     */
    private ETWtStudent student;
    /**
     * Stays null until the detail load succeeds. networkSubmit returns early while it is null, so
     * the buttons do nothing before data arrives.
     */
    private ETWtHomework studentHomework;
    /**
     * Created in setHomework, at the same moment studentHomework is set. The guard in
     * networkSubmit therefore also keeps this from being used while still null.
     */
    private WtHwQuestionListByCorrectAdapter questionListAdapter;
    private TextView ivTotalScore;
    private EditText ivHomeworkComment;

    public static WtHwCorrectFragment newInstance(ETWtHomework homeworkInfo, ETWtStudent student) {
        WtHwCorrectFragment fragment = new WtHwCorrectFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onInit reads back.
        args.putSerializable("course_wt_homework_info", homeworkInfo);
        args.putSerializable("student_info", student);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_wt_hw_correct);
        // The arguments only hold these objects when the fragment is built through newInstance.
        homeworkInfo = (ETWtHomework) getArguments().getSerializable("course_wt_homework_info");
        student = (ETWtStudent) getArguments().getSerializable("student_info");
        ivTotalScore = findViewById(R.id.iv_total_score);
        ivHomeworkComment = findViewById(R.id.iv_homework_comment);
        ((TextView) findViewById(R.id.iv_student_name)).setText(EmptyUtils.ifNullOrEmpty(student.stuName));
        ((TextView) findViewById(R.id.iv_push_time)).setText(EmptyUtils.ifNullOrEmpty(student.pushTime));
    }

    @Override
    protected void onListener() {
        findViewById(R.id.iv_return_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // false selects the return endpoint.
                networkSubmit(false);
            }
        });
        findViewById(R.id.iv_submit_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // true selects the correct endpoint.
                networkSubmit(true);
            }
        });
    }

    @Override
    protected void start() {
        // The task id, class id and user id together pick out one student's homework.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.taskId = homeworkInfo.id;
        rq.classId = homeworkInfo.classId;
        rq.userId = student.userId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadWtHomeworkDetailByStuId(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<List<ETWtHomework>>() {
            @Override
            public void onSuccess(List<ETWtHomework> data) {
                // Only the first element is used. A null or empty list leaves the screen without
                // questions or a message, and submitting stays disabled.
                if (EmptyUtils.isNotNull(data) && data.size() > 0) {
                    setHomework(data.get(0));
                }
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

    private void setHomework(ETWtHomework homework) {
        studentHomework = homework;
        ivHomeworkComment.setText(EmptyUtils.ifNullOrEmpty(homework.homeworkComment));
        // The homework status is given to the adapter along with the row layout.
        questionListAdapter = new WtHwQuestionListByCorrectAdapter(this, homework.status, R.layout.item_wt_hw_question_by_correct);
        // the adapter reports a score before it stores it: sum the stored scores once the edit is done
        questionListAdapter.setOnInputDeFenListener((score, position) -> ivTotalScore.post(this::updateTotalScore));
        RecyclerView ivQuestionList = findViewById(R.id.iv_question_list);
        ivQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivQuestionList.setAdapter(questionListAdapter);
        // The total is summed once right after the list is set, so scores already stored on the
        // server show at once.
        questionListAdapter.setList(homework.questionInfoList);
        updateTotalScore();
        // The submit/return bar is shown only when the status is 1 or 4, and hidden for every
        // other status.
        boolean editable = homework.status == 1 || homework.status == 4;
        findViewById(R.id.iv_bottom_container).setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds up every non-blank question score and shows the result. For example, scores "3", blank
     * and "4.5" give 7.5. The same value is returned, so submit and the student's score use
     * exactly what is displayed.
     */
    private float updateTotalScore() {
        float total = 0;
        for (ETWtQuestion question : questionListAdapter.getData()) {
            if (EmptyUtils.isNotNullAndBlank(question.score)) {
                total += Float.parseFloat(question.score);
            }
        }
        ivTotalScore.setText("总分 " + total + "分");
        return total;
    }

    /**
     * 提交批阅（isCorrect）或打回作业
     */
    private void networkSubmit(boolean isCorrect) {
        // Does nothing until the detail has loaded.
        if (studentHomework == null) {
            return;
        }
        Map<String, Object> rq = new HashMap<>();
        rq.put("taskId", homeworkInfo.id);
        rq.put("classId", homeworkInfo.classId);
        rq.put("userId", student.userId);
        // Sends the comment text exactly as typed; it may be empty.
        rq.put("homeworkComment", ivHomeworkComment.getText().toString());
        // The total is recalculated at submit time, so it includes every edit.
        rq.put("taskScore", updateTotalScore());
        // The adapter's rows carry the per-question scores that were entered.
        rq.put("questionList", questionListAdapter.getData());
        Api.subscribeResponse(isCorrect ? ApiService.getApiTeaching().correctHomework(HttpRequestUtils.body(rq)) : ApiService.getApiTeaching().returnHomework(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(isCorrect ? "批阅成功" : "已打回");
                // Correcting sets the status to 0 and returning sets it to 1.
                student.status = isCorrect ? 0 : 1;
                // String.valueOf on a float always keeps a decimal part, so a total of 10 is
                // stored as "10.0".
                student.score = String.valueOf(updateTotalScore());
                // The response can arrive after the fragment has left its activity. In that case
                // the host is not notified.
                if (getActivity() != null) {
                    ((WtHwCorrectActivity) getActivity()).onStudentDone();
                }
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
