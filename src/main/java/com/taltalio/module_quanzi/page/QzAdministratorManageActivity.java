/*
 * Shows a circle's members, except those with identity "0", in a paged pull-to-refresh list, and
 * lets a tap on a row's manage view make that member a vice owner or cancel it. onInit builds the
 * list and the loading container, then loadPageForFirst shows the loading layout and fires two
 * requests: one for page 1 of members and one for the vice-owner count in the header.
 * Pull-to-refresh, each later resume and each successful role change call loadPage, which restarts
 * at page 1. Load-more raises the shared pageNum and appends rows. A failed load-more rolls
 * pageNum back, so the same page is asked for again next time.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCricleMemberList;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzAdministratorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子管理员管理
 */
public class QzAdministratorManageActivity extends BaseActivity {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    //返回按钮
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    //搜索按钮
    @BindView(R2.id.iv_search_button)
    TextView searchButton;

    @BindView(R2.id.qz_administrator_list)
    RecyclerView administratorList;
    @BindView(R2.id.qz_administrator_allnum)
    TextView administratorAllnum;

    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Filled from the "cricle_id" extra by the ARouter injector and stays "" when the extra is
     * absent. It is sent as the circle id in every request and passed on to the search screen.
     */
    @Autowired(name = "cricle_id")
    String circleId = "";
    @Autowired(name = "cricle_all_num")
    String circleAllNum = "";

    /**
     * 1-based page index for the member list. Every full load resets it to 1, and a failed
     * load-more rolls it back.
     */
    private int pageNum;
    private QzAdministratorAdapter qzAdministratorAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_administrator_manage;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();

        setAdministratorList();
        setupErrorHandling();
        loadPageForFirst();
    }

    private boolean isFirstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        //是否第一次加载
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            loadPage();
        }
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {

        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends the next page. Pull-to-refresh reloads from page 1 without
                // showing the loading layout.
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });

        //返回按钮
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        //搜索
        searchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes both circle values on to the search screen.
                StartManager.actionStartAdministratorManageSearch(circleId,circleAllNum);
            }
        });
    }

    /**
     * 设置加载view
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView viewImage, TextView tvHint) {
                // Tapping the fail or error layout retries the full first load, loading layout
                // included.
                loadPageForFirst();
            }

            @Override
            public void onFail(View v, int errorState, ETErrorHandlingInfo info) {
                super.onFail(v, errorState, info);
            }
        });
    }

    /**
     * 第一次加载页面
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // Switches the container to the loading layout first. The request callbacks later switch
        // it to success, empty, fail or error.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadMemberList(true);
        // The count request runs alongside the list request, and neither waits for the other.
        networkLoadViceNum(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadMemberList(true);
        networkLoadViceNum(true);
    }

    /**
     * 加载下一页
     */
    private void loadPageForLoadMore() {
        // Raised before the request is sent. With page 1 shown, the request asks for page 2, and a
        // failure lowers it back to 1.
        pageNum++;
        networkLoadMemberList(false);
    }

    private void setAdministratorList() {
        administratorList.setLayoutManager(new LinearLayoutManager(this));
        administratorList.setAdapter(getQzCommentAdapter());
        administratorList.setNestedScrollingEnabled(false);
    }

    private QzAdministratorAdapter getQzCommentAdapter() {

        // Creates the adapter once and reuses it. The row's manage view must be registered with
        // addChildClickViewIds, or its clicks would not reach the listener.
        if (qzAdministratorAdapter == null) {
            qzAdministratorAdapter = new QzAdministratorAdapter(R.layout.item_administrator_qz);
            qzAdministratorAdapter.addChildClickViewIds(R.id.item_memeber_manage);
            qzAdministratorAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.item_memeber_manage) {
                        // Positions index the filtered list held by the adapter, since getNewList
                        // already dropped identity "0". A member whose identity is "1" gets the
                        // cancel request, and any other identity gets the set request.
                        networkLoadSetViceCircleOwner(qzAdministratorAdapter.getData().get(position).getMemberId(), "1".equals(qzAdministratorAdapter.getData().get(position).getUserIdentity()));
                    }
                }
            });
        }
        return qzAdministratorAdapter;
    }

    /**
     * 请求圈子成员列表
     */
    private void networkLoadMemberList(boolean isRefresh) {
        ETRQCircle circle = new ETRQCircle();
        circle.circleId = circleId;
        circle.pageNum = pageNum;
        // Twenty members are asked for per page. The size counts members before filtering, so a
        // shown page can have fewer rows.
        circle.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiCircle().memberList(HttpRequestUtils.body(circle)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETCricleMemberList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETCricleMemberList> data) {
                        // The response is filtered twice: once for the list contents and again for
                        // the separate list handed to setLists.
                        setMemberListData(isRefresh, getNewList(data.data));
                        qzAdministratorAdapter.setLists(getNewList(data.data));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed load-more steps pageNum back, so the next pull asks for the
                        // same page. A failed refresh resets to page 1, turns load-more off and
                        // shows the fail layout with the server's code and message.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        // Same recovery as onFail, but the container shows the error layout
                        // instead of the fail layout.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    private void networkLoadViceNum(boolean isRefresh) {
        ETRQCircle circle = new ETRQCircle();
        circle.circleId = circleId;
        // pageNum and pageSize are sent here as well, though only viceNum and viceLimitNum are
        // read from the reply.
        circle.pageNum = pageNum;
        circle.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiCircle().viceNum(HttpRequestUtils.body(circle)),
                this, null, new OnNetWorkResponse<ETQz>() {
                    @Override
                    public void onSuccess(ETQz data) {
                            // Shows the count over the limit, with "5" passed to ifNullOrEmpty as
                            // the fallback limit. For example, viceNum 2 and viceLimitNum "8" give
                            // 副圈主人数:2/8.
                            administratorAllnum.setText("副圈主人数:" + data.viceNum + "/" + EmptyUtils.ifNullOrEmpty(data.viceLimitNum,"5"));

                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {

                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    //过滤掉身份为 "0" 的成员
    private List<ETCricleMemberList> getNewList(List<ETCricleMemberList> data1) {
        // Keeps, in server order, every member whose identity is not "0", including those with a
        // null identity. data1 must not be null.
        List<ETCricleMemberList> newList = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            if (!"0".equals(data1.get(i).getUserIdentity())) {
                newList.add(data1.get(i));
            }
        }
        return newList;
    }

    private void setMemberListData(boolean isRefresh, List<ETCricleMemberList> data) {
        // Emptiness is judged after filtering. A page whose members all have identity "0" counts
        // as empty, so a refresh shows the empty layout and a load-more ends with no more data.
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // Load-more stays off after an empty refresh until a later refresh returns rows.
                ivRefresh.setEnableLoadMore(false);

                getQzCommentAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // A non-empty refresh re-enables load-more, which a failed or empty refresh may
                // have turned off.
                ivRefresh.setEnableLoadMore(true);

                getQzCommentAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended after the rows already shown.
                getQzCommentAdapter().addData(data);
            }
        }
    }

    /**
     * 圈子管理员成员 设置为副圈 / 取消副圈主
     */
    private void networkLoadSetViceCircleOwner(String memberId, boolean isCancel) {
        ETRQCircle circle = new ETRQCircle();
        circle.circleId = circleId;
        circle.memberId = memberId;

        // isCancel picks between the cancel and set endpoints. Both take only circleId and
        // memberId, and the toast text follows the same flag.
        Api.subscribeResponse(isCancel ? ApiService.getApiCircle().cancelViceOwner(HttpRequestUtils.body(circle)) : ApiService.getApiCircle().setViceCircleOwner(HttpRequestUtils.body(circle)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show(isCancel ? "已取消副圈主" : "副圈主设置成功");
                        qzAdministratorAdapter.notifyDataSetChanged();
                        // After success, the member list and the vice-owner count are fetched
                        // again from page 1, so the row's new identity comes from the server.
                        loadPage();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * The flag tells the refresh layout whether the load-more succeeded. The callers here pass
     * false after a failure.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
