/*
 * Shows the user's messages as a paged list on top of CommonListTitleActivity, which calls the
 * hooks here for the title, layout manager, adapter, data loading and empty hint. Each page is
 * requested from the common API with the helper's current page number. The result goes back to the
 * list load helper together with the refresh flag. Tapping a row routes to the message detail page
 * with that row's messageId.
 */
package com.taltalio.module_message.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPMessageCenter;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.consts.PagePathConstant;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;

/**
 * 我的消息：分页列出消息，点开看详情
 */
public class MessageCenterActivity extends CommonListTitleActivity<ETRPMessageCenter, ZJYListAdapter<ETRPMessageCenter>> {

    @Override
    protected void setupTitle() {
        setTitle("我的消息");
    }

    @Override
    protected void onInitList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected ZJYListAdapter<ETRPMessageCenter> onInitListAdapter() {
        // Each row shows the message title, the sender name and the creation time, and each value
        // passes through EmptyUtils.ifNullOrEmpty first.
        ZJYListAdapter<ETRPMessageCenter> adapter = new ZJYListAdapter<ETRPMessageCenter>(R.layout.item_message_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ETRPMessageCenter item) {
                helper.setText(R.id.iv_item_title, EmptyUtils.ifNullOrEmpty(item.messageTitle))
                        .setText(R.id.iv_item_content, EmptyUtils.ifNullOrEmpty(item.messageSenderName))
                        .setText(R.id.iv_item_time, EmptyUtils.ifNullOrEmpty(item.createTime));
            }
        };
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                // The detail page receives only the messageId string under the key "messageId"; no
                // other field of the row is passed.
                ARouter.getInstance().build(PagePathConstant.ACTIVITY_MESSAGE_DETAIL)
                        .withString("messageId", getListAdapter().getItem(position).messageId).navigation();
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // The page number comes from the list load helper, so the paging state lives there and not
        // in this activity.
        request.pageNum = getListLoadHelper().getPageNum();
        // Each request asks for a fixed page of 20 rows.
        request.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiGongYong().getMessageCenterList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETRPMessageCenter>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETRPMessageCenter> pagination) {
                        // Only pagination.data is passed on, along with the isRefresh flag of the
                        // call that started this request.
                        getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Server-reported failures and thrown errors go to separate helper
                        // methods, and each receives the same isRefresh flag with the code and
                        // message.
                        getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
                    }
                });
    }

    @Override
    protected String getEmptyHint() {
        return "暂无消息";
    }
}
