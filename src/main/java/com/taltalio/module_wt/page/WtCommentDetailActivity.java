/*
 * Shows one discussion comment at the top and a paged list of the replies to it below, with
 * pull-to-refresh, load-more, reply and delete actions. Its inputs arrive as fields injected from
 * the intent before onInit runs. onInit binds the list, sets up the error container and starts the
 * first load. After that, onResume, pull-to-refresh and a successful delete reload page 1, and
 * load-more appends the next page. Each response goes through setCommentListData, which picks the
 * list and refresh-footer state. The header reply count is shared between server totals and
 * EventBus refresh events.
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
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtCommentDetailsAdapter;
import com.taltalio.module_wt.event.RefreshCommonEv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：讨论回复详情
 */
public class WtCommentDetailActivity extends BaseActivity implements OnIdListener {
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
    @BindView(R2.id.iv_comment_reply_num)
    TextView commentReplyNum;
    @BindView(R2.id.iv_comment_sender_head)
    ImageView commentSenderHead;
    @BindView(R2.id.iv_title_more_button)
    ImageView backButton;

    /**
     * Injected from the intent. setViewData and adapter creation read etTeachCommentInfo and
     * currentIdInfo without null checks, so the activity must be opened with both extras present.
     */
    ETCurrentIdInfo currentIdInfo;
    int maxWordNumber;
    int minWordNumber;
    ETTeachCommentInfo etTeachCommentInfo;
    String commentId = "";
    String discussId;
    String replyId;
    String shenfen;

    private WtCommentDetailsAdapter wtCommentDetailsAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * 1-based page index sent with each request. It is set to 1 for reloads, raised before a
     * load-more and lowered again if that load-more fails.
     */
    private int pageNum;
    /**
     * Reply count shown in the header. It is seeded from the passed-in comment, replaced by the
     * server total on each successful load, and raised by one for each RefreshCommonEv.
     */
    int commentNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details_wt;
    }

    @Override
    protected void onInit() {
        // The order matters: the list and its adapter must exist before any data arrives, and
        // setupErrorHandling must run before loadPageForFirst because that call uses
        // loadingErrorHandling immediately.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBarMarginTop(ivTitleContainer)
                .init();
        setCommentDetailsList();
        setupErrorHandling();
        loadPageForFirst();
        setViewData();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and unregistration in onDestroy, so onGetMessage is only
        // delivered while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshCommonEv refreshCommonEv) {
        // Updates the count locally without reloading. For example, a count of 5 becomes the
        // header text 全部回复(6). The next successful load replaces it with the server total.
        commentNum = commentNum + 1;
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("全部回复(" + (commentNum) + ")", "全部回复"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity returns to the foreground, so replies posted from
        // the input screen appear when the user comes back.
        loadPage();
    }

    /**
     * Fills the header from the comment passed in the intent. No request is needed, but the count
     * set here is later overwritten by the server total.
     */
    private void setViewData() {
        commentNum = etTeachCommentInfo.getReplyNumber();
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("全部回复(" + commentNum + ")", "全部回复"));
        commentSenderTime.setText(EmptyUtils.ifNullOrEmpty(etTeachCommentInfo.getShowTime(), ""));
        commentSenderConnect.setText(EmptyUtils.ifNullOrEmpty(etTeachCommentInfo.getReplyContent(), ""));
        commentSenderName.setText(EmptyUtils.ifNullOrEmpty(etTeachCommentInfo.getFromUserName(), ""));
        ImageManager.getInstance().displayImageDefaultHeader(this, etTeachCommentInfo.getPortraitId(), commentSenderHead);
    }

    @Override
    protected void onListener() {
        // Pull-to-refresh reloads page 1 without showing the loading layout, while load-more
        // advances one page and appends.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        topicInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the input screen as a reply to the top comment's author, under the top
                // comment's id and the discussion id.
                StartManager.actionStartTeachingCommentInput(getCurrentIdInfo(), etTeachCommentInfo.getId(), discussId, etTeachCommentInfo.getFromUserId(), etTeachCommentInfo.getFromUserName(), maxWordNumber, minWordNumber);
            }
        });
    }

    /**
     * The error container covers the list area. Tapping its retry control restarts from page 1
     * with the loading layout shown again.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View noDataView, int errorType, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(noDataView, errorType, errorHandlingInfo);
            }
        });
    }

    /**
     * Differs from loadPage only in switching the container to its loading layout before the
     * request.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCommentList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadCommentList(true);
    }

    private void loadPageForLoadMore() {
        // Advanced before the request so the body asks for the next page. If the request fails,
        // the callbacks decrement it back, so after page 2 a failed attempt at page 3 returns the
        // index to 2.
        pageNum++;
        networkLoadCommentList(false);
    }

    /**
     * 评论列表
     */
    private void setCommentDetailsList() {
        commentDetailsList.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsList.addItemDecoration(new DGJReduceItemDecoration());
        commentDetailsList.setHasFixedSize(true);
        commentDetailsList.setAdapter(getWtCommentDetailsAdapter());
    }

    /**
     * Requests 20 replies per page for the reply id from the intent. isRefresh chooses between
     * replacing the list and appending to it, both here and in setCommentListData.
     */
    private void networkLoadCommentList(boolean isRefresh) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.courseId = getCurrentIdInfo().courseId;
        body.pageNum = pageNum;
        body.pageSize = 20;
        body.replyId = replyId;

        Api.subscribeResponse(ApiService.getApiTeaching().discussCommenQuery(HttpRequestUtils.body(body)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETTeachCommentInfo>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETTeachCommentInfo> paginationCommentList) {
                        setCommentListData(isRefresh, paginationCommentList.data);
                        // The server total is taken as the authoritative count after every
                        // successful page, including load-more pages.
                        commentNum = paginationCommentList.total;
                        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("全部回复(" + paginationCommentList.total + ")", "全部回复"));
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // A failed load-more rolls the page back and marks the footer as failed. A
                        // failed refresh resets to page 1, disables load-more and shows the
                        // failure layout; onError below does the same with the error layout
                        // instead.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String error) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Created lazily on first call and reused afterwards. setCommentListData goes through this
     * getter, so it always works on the same instance that setCommentDetailsList attached.
     */
    private WtCommentDetailsAdapter getWtCommentDetailsAdapter() {
        if (wtCommentDetailsAdapter == null) {
            wtCommentDetailsAdapter = new WtCommentDetailsAdapter(R.layout.item_discuss_comment_wt, this, etTeachCommentInfo.getFromUserId());
            wtCommentDetailsAdapter.setShenfen(shenfen);
            wtCommentDetailsAdapter.setCreateId(getCurrentIdInfo().createId);
            wtCommentDetailsAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a reply opens the input screen addressed to that reply's author,
                    // while still posting under the top comment's id.
                    StartManager.actionStartTeachingCommentInput(getCurrentIdInfo(), etTeachCommentInfo.getId(), discussId,
                            wtCommentDetailsAdapter.getData().get(position).getFromUserId(),
                            wtCommentDetailsAdapter.getData().get(position).getFromUserName(),
                            maxWordNumber, minWordNumber);
                }
            });
            // Both the delete view and the more view lead to the same bottom dialog for the tapped
            // reply.
            wtCommentDetailsAdapter.addChildClickViewIds(R.id.item_comment_del);
            wtCommentDetailsAdapter.addChildClickViewIds(R.id.item_comment_sender_more);
            wtCommentDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    showBottomDialog(wtCommentDetailsAdapter.getItem(position));
                }
            });
        }
        return wtCommentDetailsAdapter;
    }

    /**
     * Shows a bottom sheet with a delete option, a hidden second option and a cancel option.
     * Deletion proceeds only when the dialog reports the text of the first option; any other text
     * is ignored.
     */
    private void showBottomDialog(ETTeachCommentInfo etTeachCommentInfo){
        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        selectYNBottomModuleDialog.setTip1Txt("删除");
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Txt("");
        selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Visibility(false);
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String msg) {
                if (msg.equals("删除")) {
                    delectComment(etTeachCommentInfo);
                }
            }
        }).show(getSupportFragmentManager(), "删除");
    }

    /**
     * 删评
     */
    private void delectComment(ETTeachCommentInfo etTeachCommentInfo) {
        // Adds a second confirmation step before the delete request is sent. Cancel dismisses the
        // dialog without sending anything.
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
     * Sends the delete with the given comment id and a type of 2. On success it reloads page 1, so
     * both the list and the header total reflect the removal; failures only show the server's
     * message.
     */
    private void networkLoadDeleteComment(String commentId) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.id = commentId;
        body.type = 2;
        Api.subscribeResponse(ApiService.getApiTeaching().discussDelete(HttpRequestUtils.body(body)),
                this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtils.show("评论已删除");
                        loadPage();
                    }

                    @Override
                    public void onFail(int code, String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onError(Throwable e, int code, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Chooses one of four outcomes. A refresh with 0 items clears the list, disables load-more and
     * shows the empty layout. A load-more with 0 items marks the footer as having no more data. A
     * refresh with items replaces the list, re-enables load-more and hides the error layout. A
     * load-more with items appends them. A short final page still leaves load-more enabled, and
     * the next empty response then shows the no-more-data footer.
     */
    private void setCommentListData(boolean isRefresh, List<ETTeachCommentInfo> commentList) {
        if (commentList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtCommentDetailsAdapter().setList(commentList);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtCommentDetailsAdapter().setList(commentList);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtCommentDetailsAdapter().addData(commentList);
            }
        }
    }


    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Supplies the injected id info to OnIdListener callers. The requests and navigation in this
     * class also read the course and creator ids through it.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
