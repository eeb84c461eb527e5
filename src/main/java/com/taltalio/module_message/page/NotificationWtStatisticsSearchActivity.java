package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.adapter.AnswerListBAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在通知的接收人中按姓名搜索，显示已读时间或“未读”
 */
public class NotificationWtStatisticsSearchActivity extends CommonTitleActivity {

    private EditText ivSearch;
    private AnswerListBAdapter adapter;

    @Override
    protected void setupTitle() {
        setTitle("搜索接收人");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_search_list;
    }

    @Override
    protected void onInit() {
        ivSearch = findViewById(R.id.iv_search);
        ivSearch.setHint("请输入学生姓名");
        RecyclerView list = findViewById(R.id.iv_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnswerListBAdapter(R.layout.item_answer_quickly_read_list, this);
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
    }

    @Override
    protected void start() {
    }

    private void networkSearch(String content) {
        ETRQNotificationWt request = new ETRQNotificationWt();
        request.noticeId = ((ETCurrentIdInfo) getIntent().getSerializableExtra("current_id_info")).noticeId;
        request.fieldVal = content;
        Api.subscribeResponse(ApiService.getApiTeaching().searchReadUnreadList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<List<ETNoticeStudent>>() {
                    @Override
                    public void onSuccess(List<ETNoticeStudent> data) {
                        adapter.setSearchContent(content);
                        adapter.setList(data == null ? new ArrayList<>() : data);
                        if (adapter.getData().isEmpty()) ToastUtils.show("没有找到相关学生");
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
