package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.adapter.NotificationWtSelectPersionalSearchAdapter;
import com.taltalio.module_message.bean.SelectEveryList;

import java.util.ArrayList;
import java.util.List;

/**
 * 按姓名或手机号搜索课程学生，点选即加入/移出发送对象
 */
public class NotificationWtSelTargetSearchActivity extends CommonTitleActivity {

    private EditText ivSearch;
    private NotificationWtSelectPersionalSearchAdapter adapter;

    @Override
    protected void setupTitle() {
        setTitle("搜索学生");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_search_list;
    }

    @Override
    protected void onInit() {
        ivSearch = findViewById(R.id.iv_search);
        ivSearch.setHint("请输入姓名或手机号");
        RecyclerView list = findViewById(R.id.iv_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationWtSelectPersionalSearchAdapter(R.layout.item_notification_wt_select_persional_search, this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onListener() {
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String content = EditTextUtils.getEditTextContent(ivSearch);
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        networkSearch(content);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                ETWtStudent student = adapter.getItem(position);
                boolean select = !SelectEveryList.getInstance().isSelect(student);
                SelectEveryList.getInstance().setSelect(student, select);
                student.isSelected = select ? 1 : 0;
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void start() {
    }

    private void networkSearch(String content) {
        ETRQNotificationWt request = new ETRQNotificationWt();
        request.courseId = ((ETCurrentIdInfo) getIntent().getSerializableExtra("current_id_info")).courseId;
        request.fieldVal = content;
        Api.subscribeResponse(ApiService.getApiTeaching().getStudentList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<List<ETWtStudent>>() {
                    @Override
                    public void onSuccess(List<ETWtStudent> data) {
                        List<ETWtStudent> list = data == null ? new ArrayList<>() : data;
                        for (ETWtStudent student : list) {
                            student.isSelected = SelectEveryList.getInstance().isSelect(student) ? 1 : 0;
                        }
                        adapter.setSearchContent(content);
                        adapter.setList(list);
                        if (list.isEmpty()) ToastUtils.show("没有找到相关学生");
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
