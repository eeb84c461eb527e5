/*
 * Lets the user choose notice recipients for one course. start loads the course's students.
 * setStudents groups them into classes and restores earlier picks from ResultTarget into
 * SelectEveryList. Each tap edits SelectEveryList, and refreshSelect then copies its state into
 * the rows' isSelected flags. The search page edits the same SelectEveryList, and onResume
 * refreshes the flags when the user returns. The bottom button writes SelectEveryList back into
 * ResultTarget, posts NotificationWtRebackValueEv and closes the page.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.PagePathConstant;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.adapter.NotificationWtSelectPersionalTargetAdapter;
import com.taltalio.module_message.adapter.NotificationWtSelectTargetAdapter;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.bean.SelectClass;
import com.taltalio.module_message.bean.SelectEveryList;
import com.taltalio.module_message.event.NotificationWtRebackValueEv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择通知发送对象：课程的班级列表（整班勾选）与所点班级的学生（单个勾选），确定后写入 ResultTarget
 */
public class NotificationWtSelectTargetActivity extends CommonTitleActivity {

    /**
     * Shows the class rows, each an ETClass built locally in setStudents from the loaded students.
     */
    private final NotificationWtSelectTargetAdapter classAdapter = new NotificationWtSelectTargetAdapter(R.layout.item_notification_wt_select_target);
    /**
     * Shows the students of one class at a time; class-row clicks swap its list.
     */
    private final NotificationWtSelectPersionalTargetAdapter studentAdapter = new NotificationWtSelectPersionalTargetAdapter(R.layout.item_notification_wt_select_persional);
    /**
     * 班级ID → 该班学生
     */
    private final Map<String, List<ETWtStudent>> classStudents = new LinkedHashMap<>();
    private TextView ivStudentTitle;

    @Override
    protected void setupTitle() {
        setTitle("选择发送对象");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_select_target;
    }

    private ETCurrentIdInfo getCurrentIdInfo() {
        // Expects the launching code to pass a current_id_info extra, which is forwarded unchanged
        // to the search page.
        return (ETCurrentIdInfo) getIntent().getSerializableExtra("current_id_info");
    }

    @Override
    protected void onInit() {
        ivStudentTitle = findViewById(R.id.iv_student_title);
        RecyclerView classList = findViewById(R.id.iv_class_list);
        classList.setLayoutManager(new LinearLayoutManager(this));
        classList.setAdapter(classAdapter);
        RecyclerView studentList = findViewById(R.id.iv_student_list);
        studentList.setLayoutManager(new LinearLayoutManager(this));
        studentList.setAdapter(studentAdapter);
        // Registers the tip view as a child click target, so taps on it go to the item-child
        // listener below.
        classAdapter.addChildClickViewIds(R.id.iv_sel_target_tip);
    }

    @Override
    protected void onListener() {
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A row tap only switches which class's students are shown; it does not change any
                // selection.
                ETClass etClass = classAdapter.getItem(position);
                ivStudentTitle.setText(etClass.className);
                studentAdapter.setList(classStudents.get(etClass.id));
            }
        });
        classAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ETClass etClass = classAdapter.getItem(position);
                // Toggles the whole class: if fewer than all students are picked, every student
                // becomes picked, otherwise all are cleared. For a class of 30 with 12 picked, all
                // 30 become picked; with all 30 picked, all are removed.
                boolean selectAll = SelectEveryList.getInstance().getSelectNumofClass(etClass.id) < etClass.studentNum;
                // Every class row has an entry here, because setStudents creates the classes in
                // the same loop that fills classStudents.
                for (ETWtStudent student : classStudents.get(etClass.id)) {
                    SelectEveryList.getInstance().setSelect(student, selectAll);
                }
                refreshSelect();
            }
        });
        studentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ETWtStudent student = studentAdapter.getItem(position);
                // Flips one student according to SelectEveryList, and refreshSelect then updates
                // both lists.
                SelectEveryList.getInstance().setSelect(student, !SelectEveryList.getInstance().isSelect(student));
                refreshSelect();
            }
        });
        findViewById(R.id.iv_search_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The search page edits the same SelectEveryList, and onResume picks up its
                // changes when the user comes back.
                ARouter.getInstance().build(PagePathConstant.ACTIVITY_WT_NOTIFICATION_SEARCH_TARGET)
                        .withSerializable("current_id_info", getCurrentIdInfo()).navigation();
            }
        });
        findViewById(R.id.iv_bottom_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ResultTarget is written before the event is posted, so receivers already see the
                // new selection.
                saveResultTarget();
                EventBus.getDefault().post(new NotificationWtRebackValueEv());
                finish();
            }
        });
    }

    @Override
    protected void start() {
        ETRQNotificationWt request = new ETRQNotificationWt();
        // Takes the course id from current_id_info; unlike the search page, this request sets no
        // keyword.
        request.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().getStudentList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<List<ETWtStudent>>() {
                    @Override
                    public void onSuccess(List<ETWtStudent> data) {
                        // A null payload becomes an empty list, which leaves both lists empty.
                        setStudents(data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure only a toast is shown, and the class and student lists stay
                        // as they were.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, including from the search page, so the flags reflect
        // changes made there. Before the first load both adapters are empty and nothing visible
        // changes.
        refreshSelect();
    }

    /**
     * 按班级分组，并按 ResultTarget 中已选的对象恢复勾选
     */
    private void setStudents(List<ETWtStudent> students) {
        // A reload replaces the grouping instead of merging into it.
        classStudents.clear();
        List<ETClass> classes = new ArrayList<>();
        for (ETWtStudent student : students) {
            // A class is created the first time one of its students appears, and it takes its id
            // and name from that student.
            if (!classStudents.containsKey(student.classId)) {
                classStudents.put(student.classId, new ArrayList<>());
                ETClass etClass = new ETClass();
                etClass.id = student.classId;
                etClass.className = student.className;
                classes.add(etClass);
            }
            classStudents.get(student.classId).add(student);
        }
        // Selections are rebuilt from ResultTarget, so picks that were never confirmed are dropped
        // on each load.
        SelectEveryList.getInstance().clearData();
        for (ETClass etClass : classes) {
            // The class size is the number of loaded students in that class, and the whole-class
            // checks compare against this number.
            etClass.studentNum = classStudents.get(etClass.id).size();
            for (SelectClass selectClass : ResultTarget.getInstance().getSelectClassList()) {
                if (!etClass.id.equals(selectClass.selectClassId)) continue;
                for (ETWtStudent student : classStudents.get(etClass.id)) {
                    // A whole-class entry selects every student; otherwise a student is selected
                    // when its userId matches any stored studentId.
                    boolean select = selectClass.isSelect;
                    for (SelectClass.SelectStudent selectStudent : selectClass.selectStudentIdList) {
                        // For a partial entry that lists students a and b, only those two end up
                        // selected and every other student in the class is set to false.
                        select |= student.userId.equals(selectStudent.studentId);
                    }
                    // Calling setSelect with false still creates the class's map in
                    // SelectEveryList, and that empty map reads as a count of 0.
                    SelectEveryList.getInstance().setSelect(student, select);
                }
            }
        }
        classAdapter.setList(classes);
        // The first class's students are shown by default; when there are no classes, the student
        // list keeps whatever it held before.
        if (!classes.isEmpty()) {
            ivStudentTitle.setText(classes.get(0).className);
            studentAdapter.setList(classStudents.get(classes.get(0).id));
        }
        refreshSelect();
    }

    private void refreshSelect() {
        for (ETClass etClass : classAdapter.getData()) {
            int num = SelectEveryList.getInstance().getSelectNumofClass(etClass.id);
            // A class row is checked only when every student is picked: 30 of 30 gives 1, 29 of 30
            // gives 0, and 0 picked always gives 0.
            etClass.isSelected = num > 0 && num == etClass.studentNum ? 1 : 0;
        }
        for (List<ETWtStudent> list : classStudents.values()) {
            for (ETWtStudent student : list) {
                // The flag is set on every loaded student, not only on the visible class, so
                // switching classes shows the current state.
                student.isSelected = SelectEveryList.getInstance().isSelect(student) ? 1 : 0;
            }
        }
        // Both adapters are fully redrawn, because one toggle can change a class row and several
        // student rows.
        classAdapter.notifyDataSetChanged();
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * 全班选中记为整班接收，否则记下选中的学生
     */
    private void saveResultTarget() {
        // ResultTarget is rebuilt from scratch on each confirm, and classes with nothing picked
        // are left out.
        ResultTarget.getInstance().clearData();
        // Only classes listed in the class adapter are saved, so picks stored under any other
        // class id are not written.
        for (ETClass etClass : classAdapter.getData()) {
            int num = SelectEveryList.getInstance().getSelectNumofClass(etClass.id);
            if (num == 0) continue;
            SelectClass selectClass = new SelectClass();
            selectClass.selectClassId = etClass.id;
            selectClass.className = etClass.className;
            selectClass.studentNum = etClass.studentNum;
            // Equal counts mark whole-class receipt. For a class of 30, 30 picked gives isSelect
            // true with an empty student list, and 5 picked gives false with five SelectStudent
            // entries.
            selectClass.isSelect = num == etClass.studentNum;
            if (!selectClass.isSelect) {
                // Students are written in the order they were picked, with name and phone taken
                // from the stored objects.
                for (ETWtStudent student : SelectEveryList.getInstance().getSelectOfClass(etClass.id)) {
                    SelectClass.SelectStudent selectStudent = new SelectClass.SelectStudent();
                    selectStudent.studentId = student.userId;
                    selectStudent.studentName = student.fullName;
                    selectStudent.studentPhone = student.telNum;
                    selectClass.selectStudentIdList.add(selectStudent);
                }
            }
            ResultTarget.getInstance().getSelectClassList().add(selectClass);
        }
    }
}
