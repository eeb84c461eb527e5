/*
 * Shows a circle's members in a paged, pull-to-refresh list, together with a member-count line and
 * a pending-audit badge, and removes non-owner members after a confirmation dialog. onInit sets up
 * the adapter and the error overlay before requesting page one, and the three network loads then
 * run independently. Paging state lives in pageNum, which each list request reads and which failed
 * loads roll back. The isFirst flag decides whether a result replaces the list or is appended to
 * it. onResume does nothing on its first call and, on later calls, reloads page one and the audit
 * badge, so the screen updates when the user returns to it.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCricleMemberList;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzMemberAdapter;

import java.util.List;

public class QzMemberActivity extends BaseActivity implements OnIdListener {
    /**
     * 返回
     */
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.qz_member_allnum)
    TextView memberAllnum;
    @BindView(R2.id.qz_member_main)
    TextView memberMain;
    @BindView(R2.id.qz_member_audit)
    TextView memberAudit;
    @BindView(R2.id.qz_member_audit_num)
    TextView memberAuditNum;
    @BindView(R2.id.qz_member__list)
    RecyclerView memberList;
    /**
     * Sent as the circle id with every request and passed on to the administrator and audit
     * screens.
     */
    String circleId = "";
    /**
     * Only forwarded to the administrator and audit screens; the count line on this screen comes
     * from networkLoadMemberNum instead.
     */
    String circleAllNum = "";
    /**
     * Returned through getCurrentIdInfo and may be null when the launch intent lacked it.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * One-based page index sent with each list request. Worked example: if loading page 3 fails,
     * the value drops back to 2, so the next load-more retries page 3.
     */
    private int pageNum;
    private QzMemberAdapter qzMemberAdapter;
    /**
     * Lets the first onResume be skipped, because onInit has already issued the loads.
     */
    private boolean isFirstLoad = true;
    /**
     * Overlay on ivListContainer that switches between the loading, failure, error and empty
     * layouts and the list itself.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    @Override
    protected void start() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_qz;
    }

    @Override
    protected void onInit() {
        // titleBar(ivTitleContainer) lets the title area sit correctly under the transparent
        // status bar set on the line above.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // Order matters here: loadPageForFirst calls loadingErrorHandling.loadFail and later fills
        // the adapter, so both must exist before it runs.
        this.setCommentList();
        setupErrorHandling();
        loadPageForFirst();
        // These two requests do not depend on the list request or on each other, so their results
        // may arrive in any order.
        networkLoadMemberCount();
        networkLoadMemberNum();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page one without showing the loading layout, unlike the first load or a
                // retry tap.
                loadPage();
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        memberMain.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartAdministratorManage(circleId, circleAllNum);
            }
        });
        memberAudit.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartMemberAudit(circleId, circleAllNum);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag instead of reloading, because the same loads are already running from
        // onInit.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            loadPage();
            networkLoadMemberCount();
        }
    }

    /**
     * 初始化错误处理
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImageView, TextView errorTextView) {
                // A tap on the error layout restarts from page one and shows the loading layout
                // again.
                loadPageForFirst();
            }

            @Override
            public void onFail(View containerView, int requestType, ETErrorHandlingInfo errorInfo) {
                super.onFail(containerView, requestType, errorInfo);
            }
        });
    }

    private void loadPageForFirst() {
        pageNum = 1;
        // Passes null info because this call only switches to the loading layout.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadMemberList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadMemberList(true);
    }

    private void loadPageForLoadMore() {
        // Advanced before the request so that networkLoadMemberList sends the next page; the
        // failure callbacks undo the increment.
        pageNum++;
        networkLoadMemberList(false);
    }

    /**
     * 设置成员列表RecyclerView
     */
    private void setCommentList() {
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        memberList.setAdapter(this.getQzCommentAdapter());
        memberList.setNestedScrollingEnabled(false);
    }

    /**
     * 返回Adapter类
     *
     * @return Adapter
     */
    private QzMemberAdapter getQzCommentAdapter() {
        // Created once, so setList and addData always act on the adapter already attached to
        // memberList.
        if (qzMemberAdapter == null) {
            qzMemberAdapter = new QzMemberAdapter(R.layout.item_member_qz);
            // Only taps on the delete button reach the child-click listener below.
            qzMemberAdapter.addChildClickViewIds(R.id.iv_member_delete_button);
            qzMemberAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_member_delete_button) {
                        // A user identity of "0" marks the circle owner, who cannot be removed.
                        // Any other value opens the confirmation dialog.
                        if (qzMemberAdapter.getData().get(position).getUserIdentity().equals("0")) {
                            ToastUtils.show("不能删除圈主");
                        } else {
                            delectStudent(qzMemberAdapter.getData().get(position).getMemberId());
                        }
                    }
                }
            });

        }
        return qzMemberAdapter;
    }

    /**
     * 加载成员列表
     */
    private void networkLoadMemberList(boolean isFirst) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        etrqCircle.pageNum = pageNum;
        // A short page does not end paging; only an empty page marks the end. For example, with 40
        // members the pages hold 20, 20 and then 0 rows, and the third request is the one that
        // stops load-more.
        etrqCircle.pageSize = 20;
        Api.subscribeResponse(
                ApiService.getApiCircle().memberList(HttpRequestUtils.body(etrqCircle)),
                this,
                null,
                new OnNetWorkResponse<ETRPPagination<ETCricleMemberList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETCricleMemberList> data) {
                        // data.data holds only this page's rows, which setMemberListData either
                        // places or appends according to isFirst.
                        setMemberListData(isFirst, data.data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // A failed load-more restores the previous page number and marks the
                        // load-more as failed, so the rows already shown stay as they are.
                        if (!isFirst) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed first page resets paging, turns off load-more and shows the
                            // failure layout, then stops the refresh spinner.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMessage) {
                        if (!isFirst) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // Same recovery as onFail, except that the overlay shows the error
                            // layout for a thrown failure.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                }
        );
    }

    /**
     * 成员总人数
     */
    private void networkLoadMemberNum() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        Api.subscribeResponse(
                ApiService.getApiCircle().memberNum(HttpRequestUtils.body(etrqCircle)),
                this,
                null,
                new OnNetWorkResponse<ETQz>() {
                    @Override
                    public void onSuccess(ETQz data) {
                        // For example, memberNum 12 and allNum 50 show "成员人数:12/50".
                        memberAllnum.setText("成员人数:" + data.memberNum + "/" + data.allNum);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                }
        );
    }

    private void setMemberListData(boolean isFirst, List<ETCricleMemberList> list) {
        // Four cases are handled here: an empty first page, an empty later page, a non-empty first
        // page and a non-empty later page.
        if (list.size() == 0) {
            if (isFirst) {
                this.finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list clears rows left from an earlier load, for example after
                // the last member has been removed.
                getQzCommentAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                // Stops further load-more triggers, which keeps pageNum at the last requested
                // page.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isFirst) {
                this.finishRefresh();
                // Turns load-more back on, since a failed or empty first page earlier may have
                // disabled it.
                ivRefresh.setEnableLoadMore(true);
                getQzCommentAdapter().setList(list);
                loadingErrorHandling.loadSuccess();
            } else {
                this.finishLoadMore();
                // Appends this page's rows below the existing ones; the rows shown earlier are
                // left untouched.
                getQzCommentAdapter().addData(list);
            }
        }
    }

    /**
     * 删除成员
     *
     * @param memberId
     */
    private void delectStudent(String memberId) {
        // Cancel dismisses the dialog; confirm sends the removal from within the callback.
        new DialogHint()
                .setMsg("你确定要移除该成员吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // The dialog is not dismissed in this callback.
                        networkLoadRemoveMember(memberId);
                    }
                })
                .show(getSupportFragmentManager(), "移除该成员确认");
    }

    /**
     * 删除成员
     *
     * @param memberId
     */
    private void networkLoadRemoveMember(String memberId) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        etrqCircle.memberId = memberId;
        Api.subscribeResponse(
                ApiService.getApiCircle().removeMember(HttpRequestUtils.body(etrqCircle)),
                this,
                null,
                new OnNetWorkResponse<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("移除成功");
                        // loadPage follows, and its response replaces the list through setList.
                        // The member-count line is not reloaded here.
                        qzMemberAdapter.notifyDataSetChanged();
                        loadPage();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                }
        );
    }

    /**
     * 待我审核的数量
     *
     */
    private void networkLoadMemberCount() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        Api.subscribeResponse(
                ApiService.getApiCircle().memberCount(HttpRequestUtils.body(etrqCircle)),
                this,
                null,
                new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Null or empty input counts as 0; otherwise the text must be a plain
                        // integer for parseInt.
                        int count = Integer.parseInt(EmptyUtils.ifNullOrEmpty(data, "0"));
                        // 0 hides the badge. 1–9 show the default badge with the number as text.
                        // 10–98 switch to the wider background and resize it, e.g. 42 shows "42"
                        // on cricle_member_num_bg_more.
                        if (count == 0) {
                            memberAuditNum.setVisibility(View.GONE);
                        } else if (count < 10) {
                            memberAuditNum.setVisibility(View.VISIBLE);
                            memberAuditNum.setText(data);
                        } else if (count < 99) {
                            memberAuditNum.setVisibility(View.VISIBLE);
                            memberAuditNum.setText(data);
                            memberAuditNum.setBackground(ResUtils.parseDrawable(R.drawable.cricle_member_num_bg_more));
                            // dip2px converts 40dp and 60dp into pixels for this screen's density
                            // before they are written into the badge's layout params.
                            memberAuditNum.getLayoutParams().height = DpTurnPX.dip2px(QzMemberActivity.this, 40);
                            memberAuditNum.getLayoutParams().width = DpTurnPX.dip2px(QzMemberActivity.this, 60);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                }
        );
    }

    // -----------------------------------refresh-----------------------------------

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false marks the load-more as failed instead of completed.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Stops further load-more callbacks until setEnableLoadMore(true) is called on a later
     * non-empty first page.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
