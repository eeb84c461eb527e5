/*
 * Shows a paged list of member join requests for one circle, lets the user answer each request,
 * and shows how many join places remain. onInit sets up the list and the error-state view, then
 * starts the first page load and the member-count request, which run independently.
 * Pull-to-refresh, load-more, error retry, later resumes and successful audits all come back to
 * networkLoadMemberAuditList(boolean). That method's callbacks either replace or append the
 * adapter data through setMemberAuditListData. The shared field pageNum holds the page most
 * recently requested and is rolled back when a load-more request fails.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPAuditMemberList;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzMemberAuditAdapter;

import java.util.List;

public class QzMemberAuditActivity extends BaseActivity {
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;

    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.qz_member_audit_allnum)
    TextView memberAuditAllnum;

    @BindView(R2.id.qz_member_audit_list)
    RecyclerView memberAuditList;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * circleId and circleAllNum are package-private so the Intent injector can write them;
     * circleId is sent with every request, and it stays an empty string when no extra was
     * supplied.
     */
    String circleId = "";
    String circleAllNum = "";

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private QzMemberAuditAdapter qzMemberAuditAdapter;
    /**
     * One-based index of the page last requested; loads that start over reset it to 1, and
     * load-more raises it before the request is made.
     */
    private int pageNum;
    /**
     * The first onResume comes right after onInit has already started a page-one load, so only
     * later resumes reload the list.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_audit_qz;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setMemberAuditList();

        // This must run before loadPageForFirst, which calls loadingErrorHandling.loadFail; in the
        // other order that field would still be null.
        setupErrorHandling();

        loadPageForFirst();

        networkLoadMemberNum();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        // A pull-down refresh reloads page one without covering the list with the loading layout,
        // and a pull-up asks for the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });

        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad){
            isFirstLoad = false;
        }else {
            loadPage();
        }
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the shared error or empty view retries from page one and shows the loading
        // layout again.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView tvMsg) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View container, int loadingErrorMode, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(container, loadingErrorMode, errorHandlingInfo);
            }
        });
    }

    /**
     * Used at launch and on retry: it shows the loading layout (LAYOUT_LOAD) over the list
     * container before requesting page one.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadMemberAuditList(true);
    }

    /**
     * Reloads page one but leaves the current content on screen; used by pull-to-refresh, by
     * onResume and after an audit.
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadMemberAuditList(true);
    }

    /**
     * The increment happens before the request, and the failure handlers undo it. Example: page 2
     * is shown, load-more asks for 3, the request fails, and pageNum returns to 2.
     */
    private void loadPageForLoadMore() {
        pageNum += 1;
        networkLoadMemberAuditList(false);
    }

    private void setMemberAuditList() {
        memberAuditList.setLayoutManager(new LinearLayoutManager(this));
        memberAuditList.setAdapter(getQzMemberAuditAdapter());
        memberAuditList.setNestedScrollingEnabled(false);
    }

    /**
     * The adapter is created once, on first use, and both answer buttons are registered as child
     * click targets before the listener is attached.
     */
    private QzMemberAuditAdapter getQzMemberAuditAdapter() {
        if (qzMemberAuditAdapter == null) {
            qzMemberAuditAdapter = new QzMemberAuditAdapter(R.layout.item_member_audit_qz);
            qzMemberAuditAdapter.addChildClickViewIds(R.id.item_member_audit_left);
            qzMemberAuditAdapter.addChildClickViewIds(R.id.item_member_audit_right);
            qzMemberAuditAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Taps on a row are ignored unless that entry's getIfAudit() is exactly "0".
                    if (!"0".equals(qzMemberAuditAdapter.getData().get(position).getIfAudit())) {
                        return;
                    }
                    // The left button sends auditAction "1" and the right button sends "2" for the
                    // tapped row's member id.
                    if (view.getId() == R.id.item_member_audit_left) {
                        //确认通过
                        networkLoadMemberAuditList(qzMemberAuditAdapter.getData().get(position).getMemberId(),"1");
                    } else if (view.getId() == R.id.item_member_audit_right) {
                        //立即拒绝
                        networkLoadMemberAuditList(qzMemberAuditAdapter.getData().get(position).getMemberId(),"2");
                    }
                }
            });
        }
        return qzMemberAuditAdapter;
    }

    /*
     * @describe 获取审核列表
     */
    private void networkLoadMemberAuditList(boolean isFirst) {
        // Requests page pageNum for circleId. isFirst decides whether a success replaces or
        // appends the adapter data, and how a failure is recovered.
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.pageNum = pageNum;
        // A fixed page size of 20.
        etrqCircle.pageSize = 20;
        etrqCircle.circleId = circleId;
        Api.subscribeResponse(ApiService.getApiCircle().auditMemberList(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPAuditMemberList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETRPAuditMemberList> data) {
                setMemberAuditListData(isFirst, data.data);
            }

            @Override
            public void onFail(int eCode, String eMessage) {
                // A failed load-more puts pageNum back and marks the footer as failed. A failed
                // first or refresh load resets to page 1, turns load-more off, shows the fail
                // layout with the server code and message, and ends the refresh animation.
                if (!isFirst) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(eCode, eMessage), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int eCode, String eMessage) {
                // Same recovery as onFail, except the error layout (LAYOUT_ERROR) is shown.
                if (!isFirst) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(eCode, eMessage), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /*
     * @describe 获取圈子人数信息
     */
    private void networkLoadMemberNum() {
        // Only circleId is sent; the response supplies allNum and memberNum as strings.
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        Api.subscribeResponse(ApiService.getApiCircle().memberNum(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<ETQz>() {
            @Override
            public void onSuccess(ETQz data) {
                // Remaining places are allNum minus memberNum: "50" and "32" give 18. A value that
                // is not numeric makes Integer.parseInt throw inside onSuccess.
                memberAuditAllnum.setText("剩余可加入人员:" + (Integer.parseInt(data.allNum) - Integer.parseInt(data.memberNum)) + "人");
            }

            @Override
            public void onFail(int eCode, String eMessage) {
                ToastUtils.show(eMessage);
            }

            @Override
            public void onError(Throwable e, int eCode, String eMessage) {
                ToastUtils.show(eMessage);
            }
        });
    }

    /*
     * @describe 审核用户加入
     */
    private void networkLoadMemberAuditList(String memberId, String auditAction) {
        // Sends circleId, memberId and auditAction. If the call fails, only a toast appears and
        // the list is left unchanged.
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        etrqCircle.memberId = memberId;
        etrqCircle.auditAction = auditAction;
        Api.subscribeResponse(ApiService.getApiCircle().auditMember(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("审核成功");
                //重新加载审核列表
                loadPage();
                // The member count is fetched again because a successful audit can change the
                // number of remaining places.
                networkLoadMemberNum();
            }

            @Override
            public void onFail(int eCode, String eMessage) {
                ToastUtils.show(eMessage);
            }

            @Override
            public void onError(Throwable e, int eCode, String eMessage) {
                ToastUtils.show(eMessage);
            }
        });
    }

    /**
     * Returns the number of entries whose getStatus() is "0": statuses "0", "1", "0" give 2, and
     * an empty list gives 0.
     */
    private int getAddAllNum(List<ETRPAuditMemberList> data) {
        int value = 0;
        for (int i = 0; i < data.size(); i++) {
            if ("0".equals(data.get(i).getStatus())) {
                value = value + 1;
            }
        }
        return value;
    }

    private void setMemberAuditListData(boolean isFirst, List<ETRPAuditMemberList> data) {
        // Four cases: empty or non-empty data, each for either a first or a refresh load versus a
        // load-more.
        if (data.size() == 0) {
            if (isFirst) {
                finishRefresh();
                // An empty first page turns load-more off, clears the list by setting empty data,
                // and shows the empty layout.
                ivRefresh.setEnableLoadMore(false);
                getQzMemberAuditAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                // An empty later page ends load-more in the no-more-data state. A short non-empty
                // page, such as 7 of 20, does not do this, so the next pull returns empty and ends
                // paging here.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isFirst) {
                finishRefresh();
                // Load-more is turned back on because an earlier empty page or failure may have
                // disabled it.
                ivRefresh.setEnableLoadMore(true);
                getQzMemberAuditAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getQzMemberAuditAdapter().addData(data);
            }
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false leaves the footer in its failed state rather than finishing normally.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
