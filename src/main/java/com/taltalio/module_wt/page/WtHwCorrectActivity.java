/*
 * Lets a teacher correct homework for a list of students one at a time. The student list and
 * starting index arrive in a sticky EventBus event, which is delivered while onInit registers the
 * activity. Each call to showStudent checks the index, updates the title and arrow buttons, and
 * swaps in a new WtHwCorrectFragment for that student. After a successful submit, the fragment
 * calls onStudentDone. That method posts a refresh event and then moves to the next student, or
 * closes the screen after the last one.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventStudent;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批改作业：按学生列表（粘性事件 106）逐个批改，完成后发事件 114 刷新列表
 */
public class WtHwCorrectActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Filled by ARouter from the intent extra with this name. It is handed out through
     * getCurrentIdInfo.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    /**
     * Passed unchanged into every WtHwCorrectFragment this activity creates.
     */
    @Autowired(name = "course_wt_homework_info")
    ETWtHomework homeworkInfo;

    /**
     * Starts empty, so showStudent rejects every position until the sticky event replaces this
     * list.
     */
    private List<ETWtStudent> studentList = new ArrayList<>();
    /**
     * Index of the student now on screen. Only showStudent sets it, and only after its bounds
     * check passes.
     */
    private int currentPosition;
    private TextView ivLastButton;
    private TextView ivNextButton;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageStudentList(ETEvent<ETEventStudent> event) {
        // The subscriber method is chosen by the ETEvent class alone, so any ETEvent posted
        // reaches it. The code check picks out the student-list event.
        if (event.code == EventCodeConstant.COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST) {
            // Removing the sticky copy stops a later registration from receiving the same list
            // again.
            EventBus.getDefault().removeStickyEvent(event);
            studentList = event.data.studentList;
            // The starting index goes through the same bounds check as the arrow buttons. An
            // out-of-range index leaves the screen without a fragment.
            showStudent(event.data.currentSelectPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInit.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("批改作业");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_correct;
    }

    @Override
    protected void onInit() {
        ivLastButton = findViewById(R.id.iv_last_button);
        ivNextButton = findViewById(R.id.iv_next_button);
        // Registration has to come after both buttons are found. The sticky event is delivered
        // during register, and showStudent then changes the visibility of those buttons.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onListener() {
        ivLastButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // On the first student this asks for -1, which showStudent ignores; the button is
                // also invisible there.
                showStudent(currentPosition - 1);
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // On the last student this asks for size, which showStudent ignores.
                showStudent(currentPosition + 1);
            }
        });
    }

    @Override
    protected void start() {
    }

    private void showStudent(int position) {
        // With 3 students, positions 0 to 2 pass and -1 or 3 return with nothing changed. On an
        // empty list every position returns here.
        if (position < 0 || position >= studentList.size()) {
            return;
        }
        currentPosition = position;
        ETWtStudent student = studentList.get(position);
        // For example, the second of five students gives the student name followed by (2/5).
        setTitle(student.stuName + "（" + (position + 1) + "/" + studentList.size() + "）");
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift between
        // students.
        ivLastButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        ivNextButton.setVisibility(position < studentList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the swap can then be lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.iv_fragment_container, WtHwCorrectFragment.newInstance(homeworkInfo, student))
                .commitAllowingStateLoss();
    }

    /**
     * 当前学生批改或打回完成：通知列表刷新，并转到下一个学生
     */
    void onStudentDone() {
        // The event carries no data. Subscribers only learn that a correction or return finished.
        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK, null));
        // With 5 students, index 3 advances to 4, and index 4 finishes the activity.
        if (currentPosition < studentList.size() - 1) {
            showStudent(currentPosition + 1);
        } else {
            finish();
        }
    }

    /**
     * Supplies the injected id info to whatever asks through OnIdListener.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
