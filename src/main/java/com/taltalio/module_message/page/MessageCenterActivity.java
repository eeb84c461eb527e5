package com.taltalio.module_message.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPMessageCenter;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.PagePathConstant;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：分页列出消息，点开看详情
 */
public class MessageCenterActivity extends CommonTitleActivity {

    private SmartRefreshLayout ivRefresh;
    private int pageNum = 1;
    private final BaseQuickAdapter<ETRPMessageCenter, BaseViewHolder> adapter =
            new BaseQuickAdapter<ETRPMessageCenter, BaseViewHolder>(R.layout.item_message_list) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, ETRPMessageCenter item) {
                    helper.setText(R.id.iv_item_title, EmptyUtils.ifNullOrEmpty(item.messageTitle))
                            .setText(R.id.iv_item_content, EmptyUtils.ifNullOrEmpty(item.messageSenderName))
                            .setText(R.id.iv_item_time, EmptyUtils.ifNullOrEmpty(item.createTime));
                }
            };

    @Override
    protected void setupTitle() {
        setTitle("我的消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onInit() {
        ivRefresh = findViewById(R.id.iv_refresh);
        RecyclerView list = findViewById(R.id.iv_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                networkLoad();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                networkLoad();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                ARouter.getInstance().build(PagePathConstant.ACTIVITY_MESSAGE_DETAIL)
                        .withString("messageId", adapter.getItem(position).messageId).navigation();
            }
        });
    }

    @Override
    protected void start() {
        networkLoad();
    }

    private void networkLoad() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.pageNum = pageNum;
        request.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiGongYong().getMessageCenterList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETRPMessageCenter>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETRPMessageCenter> result) {
                        List<ETRPMessageCenter> data = result == null || result.data == null ? new ArrayList<>() : result.data;
                        if (pageNum == 1) {
                            adapter.setList(data);
                            if (data.isEmpty()) ToastUtils.show("暂无消息");
                        } else {
                            adapter.addData(data);
                        }
                        ivRefresh.finishRefresh();
                        if (data.size() < 20) {
                            ivRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            ivRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        onLoadFail(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        onLoadFail(msg);
                    }
                });
    }

    private void onLoadFail(String msg) {
        if (pageNum > 1) pageNum--;
        ivRefresh.finishRefresh();
        ivRefresh.finishLoadMore(false);
        ToastUtils.show(msg);
    }
}
