/*
 * Shows one discussion comment in a header and lists its replies in pages of 20. Setup binds the
 * list and its placeholder, starts the first load, and fills the header from etDiscussComment. The
 * injected etDiscussComment and currentIdInfo must already be set, because the adapter, every
 * request and the dialogs read them. Refresh and onResume reload page 1 and replace the list,
 * while load-more asks for the next page and appends it; a failed load-more steps pageNum back.
 * Each reply's "more" button opens a dialog to top, untop or delete that reply, and a successful
 * action reloads page 1.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxCommentDetailsAdapter;
import com.taltalio.module_px.event.RefreshCommonEv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 评论详情
 */
public class PxCommentDetailActivity extends BaseActivity implements OnIdListener {
    /**
     * Number shown in the "all comments" label. It starts at the size of the embedded reply list,
     * rises by one per RefreshCommonEv, and the server's total replaces the label's text after
     * each successful list load.
     */
    int commentNum;
    String commentId="";
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;    //顶部
    @BindView(R2.id.iv_comment_details_list)
    RecyclerView commentDetailsList;    //列表
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;   //缺省页容器
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;//刷新
    @BindView(R2.id.iv_comment_sender_name)
    TextView commentSenderName;     //名称
    @BindView(R2.id.iv_comment_sender_connect)
    TextView commentSenderConnect;     //内容
    @BindView(R2.id.iv_comment_sender_time)
    TextView commentSenderTime;     //时间
    @BindView(R2.id.iv_topic_input)
    TextView topicInput;     //评论输入框
    @BindView(R2.id.iv_comment_reply_num)
    TextView commentReplyNum;     //所有回复
    @BindView(R2.id.iv_comment_sender_head)
    ImageView commentSenderHead;     //头像
    @BindView(R2.id.iv_title_more_button)
    ImageView backButton;     //返回

    ETDiscussComment etDiscussComment;//评论信息

    ETCurrentIdInfo currentIdInfo;   //选择的班级/考试/考试活动

    /**
     * Page last asked for, starting at 1. It goes up before a load-more request and comes back
     * down if that request fails.
     */
    private int pageNum;    //页码
    private PxCommentDetailsAdapter pxCommentDetailsAdapter;   //列表适配器
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;//缺省页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details_px;
    }

    @Override
    protected void onInit() {
        // titleBarMarginTop pushes the title container below the transparent status bar so the
        // title is not drawn under it.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBarMarginTop(ivTitleContainer)
                .init();
        // The order matters: the adapter must exist before data is set, and loadingErrorHandling
        // must be built before loadPageForFirst calls loadFail on it.
        setCommentDetailsList();
        setupErrorHandling();
        loadPageForFirst();
        // The header and the first rows come from the injected comment right away, before the
        // network result replaces the list.
        setViewData();
    }

    @Override
    protected void start() {
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so no events reach the activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshCommonEv ev){
        // Adds one to the count each time a RefreshCommonEv arrives, without asking the server,
        // and rebuilds the label at once. For example, 4 becomes 5 and the label reads "所有评论(5)".
        commentNum=commentNum+1;
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论("+commentNum+")", "所有评论"));

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground, including after the comment
        // input screen, so new replies appear. On first start this is a second page-1 request next
        // to loadPageForFirst.
        loadPage();
    }

    /**
     * 设置数据
     */
    private void setViewData() {
        // getList() must not be null, or this throws before any header text is set.
        commentNum=etDiscussComment.getList().size();
        commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论("+commentNum+")", "所有评论"));
        commentSenderTime.setText(EmptyUtils.ifNullOrEmpty(etDiscussComment.getCreateTime(),""));
        commentSenderConnect.setText(EmptyUtils.ifNullOrEmpty(etDiscussComment.getCommentContent(),""));
        commentSenderName.setText(EmptyUtils.ifNullOrEmpty(etDiscussComment.getFullName(),""));
        ImageManager.getInstance().displayImageDefaultHeader(this,etDiscussComment.getPortraitId(), commentSenderHead);

        // hasInit is false here, so a non-empty list is appended with addData. For example, 3
        // embedded replies become 3 rows. An empty list only marks load-more as having no more
        // data.
        setCommentListData(false,etDiscussComment.getList());

    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh reloads page 1 without showing the loading placeholder.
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

                // Sends the injected comment id together with the root comment's id and author
                // name, so a new reply is posted under this comment.
                StartManager.actionStartPxCommentInput(getCurrentIdInfo(),commentId,etDiscussComment.getId(),etDiscussComment.getFullName());
            }
        });
    }

    /**
     * 缺省页设置
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView image, TextView message) {
                // Tapping the placeholder reloads from page 1 and shows the loading layout again.
                loadPageForFirst();
            }

            @Override
            public void onFail(View container, int errorNo, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(container, errorNo, errorHandlingInfo);
            }
        });
    }

    /**
     * 初次进入加载数据
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // Shows the loading layout before the request. The info is null because no error exists
        // yet.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCommentList(true);
    }

    /**
     * 刷新数据
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadCommentList(true);
    }

    /**
     * 加载更多数据
     */
    private void loadPageForLoadMore() {
        // The page number rises before the request. If the request fails, networkLoadCommentList's
        // failure branches take it back.
        pageNum = pageNum + 1;
        networkLoadCommentList(false);
    }

    /**
     * 评论列表
     */
    private void setCommentDetailsList() {
        commentDetailsList.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsList.addItemDecoration(new DGJReduceItemDecoration());
        // setHasFixedSize only says the RecyclerView's own size does not depend on the adapter's
        // contents, so data changes do not re-measure it.
        commentDetailsList.setHasFixedSize(true);
        commentDetailsList.setAdapter(getPxCommentDetailsAdapter());
    }

    /**
     * 请求评论列表
     */
    private void networkLoadCommentList(boolean hasInit) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.classId = getCurrentIdInfo().classId;
        // The request carries both the injected commentId and the root comment's id as replyId.
        // commentType and objectType are fixed values.
        rqCommonCourse.commentId = commentId;
        rqCommonCourse.commentType = "2";
        rqCommonCourse.objectType = "1";
        rqCommonCourse.pageNum = pageNum;
        rqCommonCourse.pageSize = 20;
        rqCommonCourse.replyId =etDiscussComment.getId();
        rqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().getCommentDetailListRep(HttpRequestUtils.body(rqCommonCourse)), PxCommentDetailActivity.this, null, new OnNetWorkResponse<ETRPPagination<ETDiscussComment>>() {
            @Override
            public void onSuccess(ETRPPagination<ETDiscussComment> result) {
                setCommentListData(hasInit, result.data);
                // After setCommentListData, the label shows the server's total, replacing the
                // local count built from the embedded list and from events.
                commentReplyNum.setText(EmptyUtils.ifNullOrEmpty("所有评论("+result.total+")", "所有评论"));
            }

            @Override
            public void onFail(int errorNo, String message) {
                // A failed load-more undoes the increment, so the next try asks for the same page.
                // For example, page 3 fails, pageNum goes back to 2, and the next load-more asks
                // for 3 again.
                if (!hasInit) {
                    pageNum = pageNum - 1;
                    finishLoadMore(false);
                } else {
                    // A failed page-1 load turns off load-more and shows the fail layout. The rows
                    // already in the adapter are not cleared.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorNo, message), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable throwable, int errorNo, String message) {
                // Same as onFail, but the placeholder uses the error layout instead of the fail
                // layout.
                if (!hasInit) {
                    pageNum = pageNum - 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorNo, message), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * 评论列表适配器
     */
    private PxCommentDetailsAdapter getPxCommentDetailsAdapter() {
        // Created once, on first call, and reused. It needs etDiscussComment, so that field must
        // be set before setCommentDetailsList runs.
        if (pxCommentDetailsAdapter == null) {
            pxCommentDetailsAdapter = new PxCommentDetailsAdapter(R.layout.item_discuss_comment, PxCommentDetailActivity.this,etDiscussComment.getUserId());
            pxCommentDetailsAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {

                }
            });
            // Child clicks are only delivered for ids registered here. The listener below also
            // checks the id.
            pxCommentDetailsAdapter.addChildClickViewIds(R.id.item_comment_more);
            pxCommentDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.item_comment_more) {
                        // Passes the tapped reply's own top flag and id, not the root comment's.
                        showBottomCommentDialog(pxCommentDetailsAdapter.getItem(position).getIsTop(),pxCommentDetailsAdapter.getItem(position).getId());
                    }
                }
            });
        }
        return pxCommentDetailsAdapter;
    }
    /**
     * 显示底部编辑栏
     */
    private void showBottomCommentDialog(int isTop, String commentId) {
        SelectYNBottomModuleDialog selectYNBottomModuleDialog=new SelectYNBottomModuleDialog(PxCommentDetailActivity.this);
        // An isTop of 1 offers "取消加精"; any other value offers "加精".
        if (isTop==1){
            selectYNBottomModuleDialog.setTip1Txt("取消加精");
        }else {
            selectYNBottomModuleDialog.setTip1Txt("加精");
        }
        // Only teachingRole 1 or 2 sees the top and delete options; everyone else sees just the
        // third option.
        if (getCurrentIdInfo().teachingRole==1 || getCurrentIdInfo().teachingRole==2){
            selectYNBottomModuleDialog.setTip2Visibility(true);
            selectYNBottomModuleDialog.setTip1Visibility(true);
        }else {
            selectYNBottomModuleDialog.setTip2Visibility(false);
            selectYNBottomModuleDialog.setTip1Visibility(false);
        }
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Txt("删除");
        selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String confirmText) {
                // The action is chosen by comparing the tapped option's text, so these strings
                // must stay the same as the labels set above. A top request sends 1 and an untop
                // request sends 0.
                if (confirmText.equals("加精")){
                    networkLoadTopCommentDetail(1,commentId);
                }else if (confirmText.equals("取消加精")){
                    networkLoadTopCommentDetail(0,commentId);
                }else if (confirmText.equals("删除")){
                    delectAffirm(commentId);
                }
            }
        }).show(getSupportFragmentManager(),"");
    }
    /**
     * 删除确认
     */
    private void delectAffirm(String id) {
        new DialogHint()
                .setMsg("是否确认删除")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkLoadDeleteCommentDetail(id);
                    }
                })
                .show(PxCommentDetailActivity.this.getSupportFragmentManager(), "移除章节确认");
    }

    /**
     * 删除单条回复
     */
    private void networkLoadDeleteCommentDetail(String id) {
        // Only the reply id is sent. getLoadingDialog() is passed so a loading indicator can cover
        // the request.
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.id = id;
        Api.subscribeResponse(ApiService.getApiTraining().deleteCommentDetail(HttpRequestUtils.body(rqCommonCourse)), PxCommentDetailActivity.this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("删除成功");
                // Reloads page 1 so the deleted reply leaves the list and the label takes the new
                // server total.
                loadPage();
            }

            @Override
            public void onFail(int errorNo, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int errorNo, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 加精/取消加精单条回复
     */
    private void networkLoadTopCommentDetail(int isTop, String id) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.id = id;
        rqCommonCourse.isTop = isTop;
        Api.subscribeResponse(ApiService.getApiTraining().topCommentDetail(HttpRequestUtils.body(rqCommonCourse)), PxCommentDetailActivity.this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (isTop==1){
                    ToastUtils.show("加精成功");
                }else {
                    ToastUtils.show("取消加精成功");
                }
                loadPage();
            }

            @Override
            public void onFail(int errorNo, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int errorNo, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * 点赞
     */
    private void networkLoadThumbsUp(String id, int isThumbsUp) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.id = id;
        rqCommonCourse.isThumbsUp = isThumbsUp == 0 ? 1 : 0;
        rqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().thumbsUp(HttpRequestUtils.body(rqCommonCourse)), PxCommentDetailActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Reloads page 1 so the new like state and count come from the server.
                loadPage();
            }

            @Override
            public void onFail(int errorNo, String message) {

            }

            @Override
            public void onError(Throwable throwable, int errorNo, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 刷新/加载列表数据
     */
    private void setCommentListData( boolean hasInit, List<ETDiscussComment> data) {
        // An empty page-1 result clears the list, turns off load-more and shows the empty layout.
        // An empty load-more result marks that there is nothing more to load.
        if (data.size() == 0) {
            if (hasInit) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxCommentDetailsAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty page-1 result turns load-more back on and hides the placeholder.
            // Load-more stays on even if the page holds fewer than 20 rows, until a later empty
            // page ends it.
            if (hasInit) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getPxCommentDetailsAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getPxCommentDetailsAdapter().addData(data);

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
     * Passing false ends the load-more animation as failed, so the user can try again.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();

    }


    /**
     * Gives the injected class info to this screen's requests, to the role check in the reply
     * dialog, and to the comment input screen.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }


}
