/*
 * Shows one discussion comment as a header and pages through its replies, 20 at a time, in a
 * pull-to-refresh list. onInit builds the list, the error container and the header, and asks for
 * page 1. Refresh, resume and delete all reload page 1. Load-more raises pageNum and lowers it
 * again on failure. Each server page replaces the list or appends to it and resets the reply count
 * to the server total, while each RefreshCommonEv raises that count locally. Item buttons either
 * open the reply input or a delete menu that confirms, deletes and then reloads page 1.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentReply;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtActivityCommentDetailsAdapter;
import com.taltalio.module_wt.event.RefreshCommonEv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动话题评论详情Activity
 */
public class WtActivityCommentDetailActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_comment_details_list)
    RecyclerView commentDetailsList;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_comment_sender_name)
    TextView commentSenderName;
    @BindView(R2.id.iv_comment_sender_connect)
    TextView commentSenderConnect;
    @BindView(R2.id.iv_comment_sender_time)
    TextView commentSenderTime;
    @BindView(R2.id.iv_topic_input)
    TextView topicInput;
    @BindView(R2.id.iv_comment_edit_rl)
    RelativeLayout ivCommentEditRl;
    @BindView(R2.id.iv_comment_reply_num)
    TextView commentReplyNum;
    @BindView(R2.id.iv_comment_sender_head)
    ImageView commentSenderHead;
    @BindView(R2.id.iv_title_more_button)
    ImageView backButton;


    /**
     * Header comment from the intent. Its ID keys the reply request, both reply inputs and the
     * adapter's creator ID, so most of the screen needs it non-null.
     */
    ETActivityDiscussCommentDetails etDiscussComment;
    //评论ID值
    String commentId = "";
    /**
     * Supplies activityId for requests, isInput to allow replying and isStudent for the adapter.
     * It is read through getCurrentIdInfo.
     */
    ETCurrentIdInfo currentIdInfo;


    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling; //加载失败重连状态管理
    private int pageNum; //分页页码
    private WtActivityCommentDetailsAdapter wtActivityCommentDetailsAdapter;
    /**
     * Lets onResume skip its first call, so the initial page-1 load is not repeated.
     */
    private boolean isFrist = true;
    /**
     * Local reply count shown in the header. It is seeded in setViewData, reset to the server
     * total by each successful page and raised by each RefreshCommonEv.
     */
    int commentNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_activity_details_wt;
    }

    @Override
    protected void onInit() {
        // The title container gets a top margin for the transparent status bar. Order matters
        // below: the list needs etDiscussComment and currentIdInfo already set, and error handling
        // must exist before loadPageForFirst uses it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBarMarginTop(ivTitleContainer)
                .init();
        //设置评论内容列表
        setCommentDetailsList();
        //设置页面加载错误处理
        setupErrorHandling();
        //加载第一页
        loadPageForFirst();
        setViewData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RefreshCommonEv posts only reach a
        // live screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to a view. Example: a count of 3 becomes
     * "所有评论(4)". The next successful page load replaces it with the server total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshCommonEv event) {
        commentNum ++;
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + commentNum + ")", "所有评论"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from the comment input, reload page 1 and replace the
        // list.
        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }
    }

    private void setViewData() {
        // Seeds the count from the header entity until the first page's total arrives. Missing
        // text fields fall back to an empty string.
        commentNum = etDiscussComment.getCommentNumReplyNum();
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + commentNum + ")", "所有评论"));
        commentSenderTime.setText(EmptyUtils.ifNullOrEmpty(etDiscussComment.getCreateTime(), ""));
        commentSenderConnect.setText(EmptyUtils.ifNullOrEmpty(etDiscussComment.getContent(), ""));
        commentSenderName.setText(EmptyUtils.ifNullOrEmpty(etDiscussComment.getFullName(), ""));
        ImageManager.getInstance().displayImageDefaultHeader(this, etDiscussComment.getPortraitId(), commentSenderHead);
    }

    @Override
    protected void onListener() {
        //刷新控件监听
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it. Pull-refresh goes back to page
                // 1 and replaces the list.
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        topicInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Replies to the header comment itself: the reply ID is empty, whereas the
                // per-item reply passes that reply's ID.
                StartManager.actionStarActivityCommentInput(getCurrentIdInfo(),
                        etDiscussComment.getId(),
                        "",
                        true,
                        etDiscussComment.getFullName());
            }
        });
    }

    @Override
    protected void start() {
        // Without input rights the bottom input bar is hidden. The per-item reply button checks
        // the same flag.
        if (!getCurrentIdInfo().isInput) {
            ivCommentEditRl.setVisibility(View.GONE);
        }
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the error or empty view restarts from page 1 and shows the loading layout again.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView image, TextView hint) {
                loadPageForFirst(); //加载第一页
            }


            @Override
            public void onFail(View view, int failMode, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(view, failMode, errorHandlingInfo);
            }
        });
    }

    /**
     * 网络加载第一页数据
     */
    private void loadPageForFirst() {
        // Unlike loadPage, this first switches the container to the loading layout, so it is used
        // for the first load and for retries.
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCommentList(true);
    }

    /**
     * 网络刷新分页
     */
    private void loadPage() {
        // Used by pull-refresh, by resumes after the first and after a delete. It keeps the
        // current content visible while loading.
        pageNum = 1;
        networkLoadCommentList(true);
    }

    /**
     * 网络加载下一页
     */
    private void loadPageForLoadMore() {
        // The page is raised before the request. onCommentListFail steps it back so a retry asks
        // for the same page: with pageNum 2, load-more sends 3, and a failure returns it to 2.
        pageNum++;
        networkLoadCommentList(false);
    }

    /**
     * 设置评论内容列表控件
     */
    private void setCommentDetailsList() {
        // The adapter is fetched through the lazy getter, so this list and setCommentListData
        // share one instance.
        commentDetailsList.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsList.addItemDecoration(new DGJReduceItemDecoration());
        commentDetailsList.setHasFixedSize(true);
        commentDetailsList.setAdapter(getPxCommentDetailsAdapter());
    }

    /**
     * 网络加载评论列表
     *
     * @param isRefresh 是否为刷新
     */
    private void networkLoadCommentList(boolean isRefresh) {
        // Replies are selected by the header comment's ID within the current activity, with a
        // fixed page size of 20.
        ETRQIm etRqIm = new ETRQIm();
        etRqIm.activityDiscussCommentId = etDiscussComment.getId();
        etRqIm.activityDiscussId = getCurrentIdInfo().activityId;
        etRqIm.pageNum = pageNum;
        etRqIm.pageSize = 20;
        //发起订阅
        Api.subscribeResponse(ApiService.getApiIm().activityDiscussAllCommemtReply(HttpRequestUtils.body(etRqIm)),
                this,
                null,
                new OnNetWorkResponse<ETRPPagination<ETActivityDiscussCommentReply>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETActivityDiscussCommentReply> result) {
                        //设置讨论列表数据
                        setCommentListData(isRefresh, result.data);
                        // The server total overrides any local increments from RefreshCommonEv.
                        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + result.total + ")", "所有评论"));
                        commentNum = result.total;
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // The error container receives failMode 0 for errors and 2 for failures.
                        // It is only shown when the request was a refresh.
                        onCommentListFail(isRefresh, new ETErrorHandlingInfo(code, msg), 0);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        onCommentListFail(isRefresh, new ETErrorHandlingInfo(code, msg), 2);
                    }
                });
    }

    /**
     * 评论列表加载失败
     *
     * @param isRefresh 是否为刷新
     */
    private void onCommentListFail(boolean isRefresh, ETErrorHandlingInfo info, int failMode) {
        // A failed refresh ends the refresh animation and swaps the list for the error layout. A
        // failed load-more keeps the list, rolls back pageNum and ends the footer as unsuccessful.
        if (isRefresh) {
            finishRefresh();
            loadingErrorHandling.loadFail(info, failMode);
        } else {
            pageNum--;
            finishLoadMore(false);
        }
    }

    /**
     * 获取讨论话题评论adapter
     *
     * @return 讨论话题评论adapter
     */
    private WtActivityCommentDetailsAdapter getPxCommentDetailsAdapter() {
        // Created once and reused afterwards. It needs the header comment's creator ID and the
        // student flag, so both must be present on first call.
        if (wtActivityCommentDetailsAdapter == null) {
            wtActivityCommentDetailsAdapter = new WtActivityCommentDetailsAdapter(R.layout.item_activity_discuss_comment,
                    this, etDiscussComment.getCreateUserId());
            wtActivityCommentDetailsAdapter.setStudent(getCurrentIdInfo().isStudent);
            wtActivityCommentDetailsAdapter.addChildClickViewIds(R.id.item_comment_reply, R.id.item_comment_more);
            wtActivityCommentDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The reply button does nothing without input rights. The more button opens
                    // the delete menu for the tapped reply.
                    if (view.getId() == R.id.item_comment_reply) {
                        if (getCurrentIdInfo().isInput) {
                            StartManager.actionStarActivityCommentInput(getCurrentIdInfo(),
                                    etDiscussComment.getId(),
                                    wtActivityCommentDetailsAdapter.getItem(position).getId(),
                                    true,
                                    wtActivityCommentDetailsAdapter.getItem(position).getFromUserName());
                        }
                    } else if (view.getId() == R.id.item_comment_more) {
                        showBottomDialog(wtActivityCommentDetailsAdapter.getItem(position));
                    }
                }
            });
        }
        return wtActivityCommentDetailsAdapter;
    }

    /**
     * 操作类型弹窗
     */
    private void showBottomDialog(ETActivityDiscussCommentReply etTeachCommentInfo) {
        // Only the first option ("删除") and the third ("取消") are shown, because the second is
        // hidden.
        SelectYNBottomModuleDialog bottomModuleDialog = new SelectYNBottomModuleDialog(this);
        bottomModuleDialog.setTip1Txt("删除");
        bottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setTip2Txt("");
        bottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setTip2Visibility(false);
        bottomModuleDialog.setTip3Txt("取消");
        bottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String tips) {
                // The callback receives the chosen option's text. Only the delete text leads to
                // the confirmation step, and any other option does nothing here.
                if (tips.equals("删除")) {
                    delectComment(etTeachCommentInfo);
                }
            }
        }).show(getSupportFragmentManager(), "删除");

    }

    /**
     * 删除评论确认提示
     */
    private void delectComment(ETActivityDiscussCommentReply etTeachCommentInfo) {
        // Cancel dismisses the dialog. Confirm sends the delete request for the reply's ID.
        new DialogHint().setMsg("您确定要删除该条评论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkLoadDeleteComment(etTeachCommentInfo.getId());
                    }
                }).show(getSupportFragmentManager(), "移除圈子确认");
    }

    /**
     * 网络操作删除评论
     */
    private void networkLoadDeleteComment(String id) {
        // The request body carries only the ID of the reply being deleted.
        ETRQCircle etRqCircle = new ETRQCircle();
        etRqCircle.id = id;
        //发起订阅
        Api.subscribeResponse(ApiService.getApiIm().activityDiscussCommemtOrReply(HttpRequestUtils.body(etRqCircle)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("评论已删除");
                        // Reloading page 1 also resets the reply count from the server total. On
                        // failure or error the server message is shown and the list stays as it
                        // is.
                        loadPage();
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

    /**
     * 设置评论列表数据
     *
     * @param isRefresh                 是否为刷新
     * @param etActivityPostRecordInfos 评论列表数据
     */
    private void setCommentListData(boolean isRefresh, List<ETActivityDiscussCommentReply> etActivityPostRecordInfos) {
        // An empty page means two things. On refresh, the list is cleared, load-more is disabled
        // and the empty layout is shown. On load-more, the footer shows that there is no more
        // data. A short page does not end paging: with 25 replies, page 1 has 20, page 2 has 5,
        // and only an empty page 3 stops load-more.
        if (etActivityPostRecordInfos.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                //设置状态数据为空
                ivRefresh.setEnableLoadMore(false);
                getPxCommentDetailsAdapter().setList(etActivityPostRecordInfos);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                //设置没有更多数据了
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                //设置状态数据充足，加载正常
                ivRefresh.setEnableLoadMore(true);
                getPxCommentDetailsAdapter().setList(etActivityPostRecordInfos);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Appends after existing rows. pageNum is already raised, so the next load-more
                // asks for the following page.
                getPxCommentDetailsAdapter().addData(etActivityPostRecordInfos);
            }
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Thin wrappers over the refresh layout, so callers end each refresh or load-more state in
        // one place.
        ivRefresh.finishRefresh();
    }

    /**
     * 完成下拉加载
     */
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * 完成下拉加载状态
     *
     * @param success 是否加载成功
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * 完成下拉加载,同时,没有更多数据可以加载
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * Serves OnIdListener callers and this screen with the value read from the intent.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
