/*
 * Shows one circle comment in a header and a paged list of its replies under it, 20 replies per
 * page, with pull-to-refresh and load-more. onInit sets up the list, the error overlay and the
 * first request, then fills the header from etCricleCommentInfo. The shared pageNum drives every
 * request: a refresh resets it to 1, and load-more raises it by one and lowers it again on
 * failure. The reply count commentNum is kept locally: it goes up on each RefreshCommonEv and down
 * after each delete that succeeds. Tapping the input bar or a reply opens the comment input
 * screen, and deleting goes through a confirmation dialog.
 */
package com.taltalio.module_quanzi.page;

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
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCricleCommentDetailsList;
import com.taltalio.commonsdk.entity.ETCricleCommentList;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageCompression;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzCommentDetailsAdapter;
import com.taltalio.module_quanzi.event.RefreshCommonEv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QzCommentDetailActivity extends BaseActivity {

    /**
     * These start empty and are replaced by the autowired injection when the intent carries the
     * matching extras.
     */
    String topicId = "";
    String circleId = "";

    /**
     * 侵入式沉浸Rl
     */
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_comment_details_list)
    RecyclerView commentDetailsList;

    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Filled by injection from the "et_cricle_comment_info" extra. The header, the requests and
     * the adapter all read it without a null check, so the extra has to be present.
     */
    ETCricleCommentList etCricleCommentInfo;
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
     * Holds the 1-based index of the last page that was requested.
     */
    private int pageNum;
    private QzCommentDetailsAdapter qzCommentDetailsAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Holds the reply count shown in the header. It starts from the comment's reply number and
     * then changes locally instead of being read again from the server.
     */
    int commentNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details_qz;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy are paired, so events stop reaching
        // the activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshCommonEv message) {
        // Each event counts as one new reply. For example, a count of 3 becomes "所有评论(4)".
        commentNum = commentNum + 1;
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + commentNum + ")", "所有评论"));
    }

    @Override
    protected void onInit() {
        // With a transparent status bar, titleBarMarginTop moves the title container down so it is
        // not hidden under the status bar.
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                navigationBarDarkIcon(true).
                navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite).
                transparentStatusBar()
                .titleBarMarginTop(ivTitleContainer)
                .init();
        // The adapter and the error overlay must exist before loadPageForFirst runs, because that
        // method calls loadingErrorHandling and the response callbacks write into the adapter.
        setCommentDetailsList();
        setupErrorHandling();
        loadPageForFirst();
        setViewData();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs again whenever the activity comes back to the foreground, for example after
        // the comment input screen closes, so the replies are reloaded from page 1 without the
        // loading layout.
        loadPage();
    }

    private void setViewData() {
        // Integer.parseInt throws when the reply number is null or not numeric.
        commentNum = Integer.parseInt(etCricleCommentInfo.getReplyNum());
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + commentNum + ")", "所有评论"));
        commentSenderTime.setText(EmptyUtils.ifNullOrEmpty(etCricleCommentInfo.getCommentTime(), ""));
        commentSenderConnect.setText(EmptyUtils.ifNullOrEmpty(etCricleCommentInfo.getCommentMsg(), ""));
        commentSenderName.setText(EmptyUtils.ifNullOrEmpty(etCricleCommentInfo.getNickName(), ""));

        // An empty anonymity flag and the flag "1" both load the avatar with COMPRESSION_ORI. Any
        // other value uses the overload without a compression argument.
        if (EmptyUtils.isNullOrEmpty(etCricleCommentInfo.getIfAnony())) {
            ImageManager.getInstance().displayImageDefaultHeader(this, etCricleCommentInfo.getAvatarUrl(), commentSenderHead, ImageCompression.COMPRESSION_ORI);
        } else if (etCricleCommentInfo.getIfAnony().equals("1")) {
            ImageManager.getInstance().displayImageDefaultHeader(this, etCricleCommentInfo.getAvatarUrl(), commentSenderHead, ImageCompression.COMPRESSION_ORI);
        } else {
            ImageManager.getInstance().displayImageDefaultHeader(this, etCricleCommentInfo.getAvatarUrl(), commentSenderHead);
        }
    }

    @Override
    protected void onListener() {
        // Pulling down reloads page 1, and pulling up requests the next page.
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
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        topicInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A reply to the top-level comment passes that comment's author and passes its
                // comment id both as the reply target and as the parent comment.
                StartManager.actionStartCommentInput(topicId, circleId, etCricleCommentInfo.getNickName(), etCricleCommentInfo.getFromUid(), etCricleCommentInfo.getCommentId(), etCricleCommentInfo.getCommentId());
            }
        });
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivResult, TextView tvTip) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View view, int btnType, ETErrorHandlingInfo info) {
                super.onFail(view, btnType, info);
            }
        });
    }

    /**
     * Shows the loading layout before the request. It runs at startup and again when the error
     * overlay is tapped. loadPage leaves the current list on screen instead.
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
        // The page number goes up before the request, and a failed request lowers it again. For
        // example, if page 2 fails, pageNum returns to 1 and the next pull asks for page 2 once
        // more.
        pageNum++;
        networkLoadCommentList(false);
    }


    private void setCommentDetailsList() {
        commentDetailsList.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsList.addItemDecoration(new DGJReduceItemDecoration());
        commentDetailsList.setAdapter(getQzCommentDetailsAdapter());
    }

    /**
     * isRefresh decides whether the result replaces the list or is appended to it, and which
     * failure path runs.
     */
    private void networkLoadCommentList(boolean isRefresh) {
        ETRQCircle etCommonPagination = new ETRQCircle();
        etCommonPagination.topicId = topicId;
        etCommonPagination.circleId = circleId;
        etCommonPagination.pageNum = pageNum;
        etCommonPagination.pageSize = 20;
        // The reply list is requested for the comment shown in the header, together with its topic
        // and circle.
        etCommonPagination.commentId = etCricleCommentInfo.getCommentId();
        Api.subscribeResponse(ApiService.getApiCircle().replyCommentList(HttpRequestUtils.body(etCommonPagination)), this, null, new OnNetWorkResponse<ETRPPagination<ETCricleCommentDetailsList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETCricleCommentDetailsList> data) {
                setCommentListData(isRefresh, data.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed refresh resets to page 1, turns load-more off and shows the fail layout
                // over the list. onError below does the same but shows the error layout.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    private QzCommentDetailsAdapter getQzCommentDetailsAdapter() {
        if (qzCommentDetailsAdapter == null) {
            // The adapter is created only once and gets the header comment's author uid.
            qzCommentDetailsAdapter = new QzCommentDetailsAdapter(R.layout.item_cricle_comment, this, etCricleCommentInfo.getFromUid());
            qzCommentDetailsAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tapping a reply answers that reply's author. It passes the reply's id as the
                    // target and the header comment's id as the parent.
                    StartManager.actionStartCommentInput(topicId, circleId, qzCommentDetailsAdapter.getItem(position).getFromUser(), qzCommentDetailsAdapter.getItem(position).getFromUserId(), qzCommentDetailsAdapter.getItem(position).getReplyId(), etCricleCommentInfo.getCommentId());
                }
            });
            // Only the delete view is registered as a clickable child, so every child click below
            // leads to the delete dialog.
            qzCommentDetailsAdapter.addChildClickViewIds(R.id.item_comment_del);
            qzCommentDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's data list, and the reply id of that item
                    // is what gets deleted.
                    delectComment(qzCommentDetailsAdapter.getData().get(position).getReplyId());
                }
            });
        }
        return qzCommentDetailsAdapter;
    }

    private void delectComment(final String commentId) {
        new DialogHint()
                .setMsg("您确定要删除该条评论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // The delete request is sent only after the user confirms. Cancel just
                        // closes the dialog.
                        networkLoadDeleteComment(commentId);
                    }
                })
                .show(getSupportFragmentManager(), "移除圈子确认");
    }

    private void networkLoadDeleteComment(String commentId) {
        ETRQCircle etCommonPagination = new ETRQCircle();
        etCommonPagination.commentId = commentId;
        Api.subscribeResponse(ApiService.getApiCircle().deleteComment(HttpRequestUtils.body(etCommonPagination)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("评论已删除");
                // The count goes down by one, and page 1 is reloaded so the deleted reply
                // disappears from the list.
                commentNum = commentNum - 1;
                commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + commentNum + ")", "所有评论"));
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

    private void setCommentListData(boolean isRefresh, List<ETCricleCommentDetailsList> commentLists) {
        // An empty refresh clears the list, turns load-more off and shows the empty layout. An
        // empty load-more marks the list as having no more data.
        if (commentLists.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getQzCommentDetailsAdapter().setList(commentLists);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // A page with data either replaces the list and turns load-more back on, or is
            // appended to the list. A short page does not stop paging; only a later empty page
            // does.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getQzCommentDetailsAdapter().setList(commentLists);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getQzCommentDetailsAdapter().addData(commentLists);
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
     * Passing false here tells the refresh layout that the load-more attempt failed.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
