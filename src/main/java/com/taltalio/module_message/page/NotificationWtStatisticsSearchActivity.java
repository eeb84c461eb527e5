/*
 * Searches a notice's recipients by student name. It plugs into MessageSearchListActivity by
 * supplying a title, a hint, an adapter, the request for a query and a hook that runs on results.
 * The request carries the current notice id and the typed text.
 */
package com.taltalio.module_message.page;

import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.adapter.AnswerListBAdapter;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * 在通知的接收人中按姓名搜索，显示已读时间或“未读”
 */
public class NotificationWtStatisticsSearchActivity extends MessageSearchListActivity<ETNoticeStudent, AnswerListBAdapter> {

    @Override
    protected void setupTitle() {
        setTitle("搜索接收人");
    }

    @Override
    protected String getSearchHint() {
        return "请输入学生姓名";
    }

    @Override
    protected AnswerListBAdapter onInitAdapter() {
        return new AnswerListBAdapter(R.layout.item_answer_quickly_read_list, this);
    }

    @Override
    protected Single<BaseResponse<List<ETNoticeStudent>>> search(String content) {
        ETRQNotificationWt request = new ETRQNotificationWt();
        // The notice id from getCurrentIdInfo() limits the search to the current notice's
        // recipients.
        request.noticeId = getCurrentIdInfo().noticeId;
        request.fieldVal = content;
        return ApiService.getApiTeaching().searchReadUnreadList(HttpRequestUtils.body(request));
    }

    @Override
    protected void onResult(String content, List<ETNoticeStudent> list) {
        // The returned list is not read here. Only the query text is handed to the adapter.
        adapter.setSearchContent(content);
    }
}
