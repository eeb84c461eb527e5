/*
 * Searches the current course's students by name or phone and lets the user toggle each result in
 * and out of the shared SelectEveryList. onResult marks the search results from SelectEveryList
 * before they are shown. Each tap flips both the shared record and the row's isSelected flag. The
 * course comes from the current_id_info extra, which the select-target page passes when it opens
 * this screen.
 */
package com.taltalio.module_message.page;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.adapter.NotificationWtSelectPersionalSearchAdapter;
import com.taltalio.module_message.bean.SelectEveryList;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * 按姓名或手机号搜索课程学生，点选即加入/移出发送对象
 */
public class NotificationWtSelTargetSearchActivity extends MessageSearchListActivity<ETWtStudent, NotificationWtSelectPersionalSearchAdapter> {

    @Override
    protected void setupTitle() {
        setTitle("搜索学生");
    }

    @Override
    protected String getSearchHint() {
        return "请输入姓名或手机号";
    }

    @Override
    protected NotificationWtSelectPersionalSearchAdapter onInitAdapter() {
        // The adapter receives this activity as well as the row layout.
        NotificationWtSelectPersionalSearchAdapter adapter = new NotificationWtSelectPersionalSearchAdapter(R.layout.item_notification_wt_select_persional_search, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                ETWtStudent student = adapter.getItem(position);
                // The new state is the opposite of what SelectEveryList holds for this class id
                // and user id, not the opposite of the row's own flag.
                boolean select = !SelectEveryList.getInstance().isSelect(student);
                SelectEveryList.getInstance().setSelect(student, select);
                // The row's isSelected flag is set to 1 or 0 to match, and then only this row is
                // redrawn.
                student.isSelected = select ? 1 : 0;
                adapter.notifyItemChanged(position);
            }
        });
        return adapter;
    }

    @Override
    protected Single<BaseResponse<List<ETWtStudent>>> search(String content) {
        ETRQNotificationWt request = new ETRQNotificationWt();
        // Reads the course id from the current_id_info extra, which limits the search to one
        // course.
        request.courseId = getCurrentIdInfo().courseId;
        // The keyword goes in fieldVal; the target page sends the same request type without it.
        request.fieldVal = content;
        return ApiService.getApiTeaching().getStudentList(HttpRequestUtils.body(request));
    }

    @Override
    protected void onResult(String content, List<ETWtStudent> list) {
        for (ETWtStudent student : list) {
            // Students already picked, whether here or on the target page, come back marked 1.
            student.isSelected = SelectEveryList.getInstance().isSelect(student) ? 1 : 0;
        }
        // The keyword is passed to the adapter through setSearchContent.
        adapter.setSearchContent(content);
    }
}
