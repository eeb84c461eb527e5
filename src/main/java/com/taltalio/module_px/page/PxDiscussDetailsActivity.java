/*
 * Shows one discussion topic above its paged comment list, and lets the user pin, edit or close
 * the topic and feature, delete, like or reply to comments. onInit requests the topic detail and
 * page 1 of comments. Pull-to-refresh, load-more, every onResume after the first, and successful
 * pin, feature, delete and like requests then re-fetch through loadPage or
 * networkLoadGetDiscussDetailt. The topic body is rendered in a WebView that is clipped to 63 dp
 * when taller. isUnfold holds that clip state and is shared by the unfold toggle, setDiscussData
 * and webViewClient. pageNum is the page cursor that load-more advances and failures roll back,
 * and etDiscuss is the loaded topic that the topic menu acts on.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.taltalio.commonsdk.entity.ETDiscuss;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxCommentAdapter;
import com.taltalio.module_px.event.RefreshDoHomeWorkEv;
import com.taltalio.commonsdk.richtext.RichUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnIdListener by returning currentIdInfo from getCurrentIdInfo(), and passes itself to
 * PxCommentAdapter when the adapter is created.
 */
public class PxDiscussDetailsActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_back)
    ImageView backButton;
    @BindView(R2.id.do_discuss_list)
    RecyclerView commentList;
    @BindView(R2.id.discuss_comment_list_ll)
    LinearLayout discussCommentListLl;
    @BindView(R2.id.discuss_commentnum)
    TextView discussCommentnum;
    @BindView(R2.id.discuss_input)
    TextView discussInput;
    @BindView(R2.id.discuss_time)
    TextView discussTime;
    @BindView(R2.id.discuss_title)
    TextView discussTitle;
    @BindView(R2.id.discuss_webview)
    WebView discussWebview;
    @BindView(R2.id.iv_discuss_head)
    ImageView ivDiscussHead;
    @BindView(R2.id.iv_discuss_name)
    TextView ivDiscussName;
    @BindView(R2.id.iv_discuss_send_time)
    TextView ivDiscussSendTime;
    @BindView(R2.id.iv_discuss_unfold)
    TextView ivDiscussUnfold;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    /**
     * These launch parameters are package-visible so the injector in this package can assign them
     * directly. commentId identifies the topic: it is sent as commentId in list requests and as id
     * in the detail request.
     */
    String commentId = "";
    String classId = "";
    String objectType = "";
    /**
     * Only the value "1" is acted on; setDiscussData then recolors the deadline line and hides the
     * comment input.
     */
    String cutOffType = "";
    /**
     * Read through getCurrentIdInfo(). Its portraitId and teachingRole are dereferenced without
     * null checks, so this screen needs the current_id_info extra.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Drives the loading, failure and empty layouts over discussCommentListLl. It is created in
     * setupErrorHandling, which must run before any call to loadPageForFirst.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * 1-based page cursor for the comment list. Full loads reset it to 1 and load-more moves it
     * forward.
     */
    private int pageNum;
    private PxCommentAdapter pxCommentAdapter;
    /**
     * The last successfully fetched topic. It stays null until the first detail response arrives,
     * so showBottomDialog returns early until then.
     */
    private ETDiscuss etDiscuss;
    /**
     * True when the topic WebView shows its full height and false when it is clipped to 63 dp. The
     * toggle reads it to decide which way to switch.
     */
    private boolean isUnfold;
    /**
     * Written by setDiscussData's posted measurement: getContentHeight() passed through
     * DpTurnPX.dip2px.
     */
    private int mWebViewTotalHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_details_px;
    }


    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        // The title container is passed to ImmersionBar's titleBar so it is laid out under the
        // transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer).init();

        // Order matters here: setupErrorHandling must create loadingErrorHandling before
        // loadPageForFirst calls loadFail on it. The detail request and the first list request are
        // issued back to back without waiting for each other, and each updates its own views.
        setCommentList();
        setupErrorHandling();
        networkLoadGetDiscussDetailt();
        loadPageForFirst();
    }

    @Override
    protected void onListener() {

        // Pull-to-refresh reloads page 1 without showing the full loading layout. Load-more asks
        // for the next page and appends it.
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

        // Opens the topic action menu. That menu does nothing until the topic detail has loaded.
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomDialog();
            }
        });

        // Opens the comment input for the topic itself, so the reply id and reply name are empty
        // strings. The list is reloaded by onResume when this screen resumes.
        discussInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartPxCommentInput(getCurrentIdInfo(),
                        commentId, "", "");
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Switches the WebView between the 63 dp clipped height and WRAP_CONTENT and flips
        // isUnfold. It also swaps the label between 展开 (expand) and 收起 (collapse), each with its
        // matching arrow icon.
        ivDiscussUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast assumes the WebView's parent in the layout is a RelativeLayout. The
                // same assumption holds in setDiscussData and webViewClient.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discussWebview.getLayoutParams();

                if (isUnfold) {
                    layoutParams.height = DpTurnPX.dip2px(PxDiscussDetailsActivity.this, 63);
                    discussWebview.setLayoutParams(layoutParams);
                    isUnfold = false;
                    ivDiscussUnfold.setText("展开");
                    ivDiscussUnfold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_homework_bottom_back, 0);
                } else {
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    discussWebview.setLayoutParams(layoutParams);
                    isUnfold = true;
                    ivDiscussUnfold.setText("收起");
                    ivDiscussUnfold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
                }


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for RefreshDoHomeWorkEv. The paired unregister in onDestroy stops the bus from
        // holding on to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because setDiscussData touches views. Only the topic detail is
     * re-fetched, not the comment list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshDoHomeWorkEv event) {
        networkLoadGetDiscussDetailt();

    }

    private void setupErrorHandling() {
        // Wraps discussCommentListLl in the shared error-handling layouts. Tapping the common
        // action area restarts from page 1 with the loading layout shown.
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(discussCommentListLl, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View v, int code, ETErrorHandlingInfo t) {
                super.onFail(v, code, t);
            }
        });


    }

    /**
     * Shows the loading layout (loadFail with LAYOUT_LOAD) before fetching page 1. Used for the
     * initial load and for retry taps.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCommentList(true);
    }

    /**
     * Reloads page 1 without the loading layout, so rows are replaced rather than appended. Used
     * by pull-to-refresh, onResume and successful actions.
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadCommentList(true);
    }

    /**
     * Advances the cursor before the request, and networkLoadCommentList rolls it back on failure.
     * Example: after page 2 loads, pageNum becomes 3; if that request fails it drops back to 2, so
     * the next pull asks for page 3 again.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadCommentList(false);
    }

    private void setCommentList() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.addItemDecoration(new DGJReduceItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)));
        // The item decoration gets a negative dp_m_5 and two dp_5 dimensions. Nested scrolling is
        // turned off for the list.
        commentList.setHasFixedSize(true);
        commentList.setAdapter(getPxCommentAdapter());
        commentList.setNestedScrollingEnabled(false);
    }


    /**
     * 获取评论列表
     */
    private void networkLoadCommentList(boolean isRefresh) {
        // isRefresh decides two things: whether setCommentListData replaces or appends rows, and
        // which failure path runs. The request asks for 20 items of commentType "1" for the
        // current page, with replyId and userId left empty.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = classId;
        request.commentId = commentId;
        request.commentType = "1";
        request.objectType = objectType;
        request.pageNum = pageNum;
        request.pageSize = 20;
        request.replyId = "";
        request.userId = "";
        // No loading dialog is passed here. List loads rely on the refresh header and the error
        // layouts instead.
        Api.subscribeResponse(ApiService.getApiTraining().getCommentDetailList(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                null, new OnNetWorkResponse<ETRPPagination<ETDiscussComment>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETDiscussComment> entity) {
                        setCommentListData(isRefresh, entity.data);
                        // The header count uses the server's total, not the number of loaded rows,
                        // so it stays right while paging. For example, 20 loaded rows out of 45
                        // shows (45).
                        discussCommentnum.setText("所有评论" + "(" + entity.total + ")");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A load-more failure keeps the loaded rows and undoes the pageNum
                        // increment. A refresh failure resets to page 1, disables load-more,
                        // replaces the list area with the fail layout and stops the refresh
                        // header.
                        if (!isRefresh) {
                            pageNum--;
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
                        // Same recovery as onFail, except the error layout variant LAYOUT_ERROR is
                        // shown.
                        if (!isRefresh) {
                            pageNum--;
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


    /**
     * 获取讨论详情
     */
    private void networkLoadGetDiscussDetailt() {
        // Fetches the topic by id = commentId with the loading dialog. Failures only show a toast
        // and leave the earlier content and etDiscuss untouched.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = commentId;

        Api.subscribeResponse(ApiService.getApiTraining().getCommentInfo(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                getLoadingDialog(), new OnNetWorkResponse<ETDiscuss>() {
                    @Override
                    public void onSuccess(ETDiscuss entity) {
                        // Views are filled first, then etDiscuss is stored. From this point the
                        // menu can open and the pin and close requests can read its id.
                        setDiscussData(entity);
                        etDiscuss = entity;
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
     * 置顶评论
     */
    private void networkLoadTopComment(int isTop) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // etDiscuss must be non-null here. The only caller is the topic menu, which returns early
        // while it is null. isTop 1 pins the topic and 0 unpins it.
        request.id = etDiscuss.getId();
        request.isTop = isTop;

        Api.subscribeResponse(ApiService.getApiTraining().topComment(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        if (isTop == 1) {
                            ToastUtils.show("置顶成功");
                        } else {
                            ToastUtils.show("取消置顶成功");
                        }
                        // Both the list and the topic are reloaded because pinning changes the
                        // topic's isTop, which sets the menu's first label.
                        loadPage();
                        networkLoadGetDiscussDetailt();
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
     * 置顶评论回复
     */
    private void networkLoadTopCommentDetail(int isTop, String id) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // Features (isTop 1) or unfeatures (isTop 0) one comment, identified by the id passed in
        // rather than the topic's.
        request.id = id;
        request.isTop = isTop;

        Api.subscribeResponse(ApiService.getApiTraining().topCommentDetail(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        if (isTop == 1) {
                            ToastUtils.show("加精成功");
                        } else {
                            ToastUtils.show("取消加精成功");
                        }
                        loadPage();
                        networkLoadGetDiscussDetailt();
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
     * 删除评论回复
     */
    private void networkLoadDeleteCommentDetail(String id) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = id;


        // On success only the list is reloaded, since the topic itself is unchanged. The count
        // header refreshes with the list.
        Api.subscribeResponse(ApiService.getApiTraining().deleteCommentDetail(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        ToastUtils.show("删除成功");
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
     * 关闭主贴
     */
    private void networkLoadCloseComment() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // Closes the whole topic by sending isDelete "1" for etDiscuss's id. On success the screen
        // finishes, because there is nothing left to show.
        request.id = etDiscuss.getId();
        request.isDelete = "1";

        Api.subscribeResponse(ApiService.getApiTraining().closeComment(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        ToastUtils.show("删除成功");
                        finish();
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


    private void setDiscussData(ETDiscuss etDiscuss) {
        // The avatar comes from currentIdInfo's portraitId. Name, publish time, title and body
        // come from the topic.
        ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(getCurrentIdInfo().portraitId), ivDiscussHead);
        ivDiscussName.setText(EmptyUtils.ifNullOrEmpty(etDiscuss.getFullName(), ""));
        ivDiscussSendTime.setText("发布时间：" + etDiscuss.getCreateTime());
        discussTitle.setText(etDiscuss.getCommentName());

        initWebView(etDiscuss.getCommentContent());
        // When there is no end time the deadline line is hidden, but its text is still set, using
        // the 暂无截止时间 (no deadline) fallback.
        if (EmptyUtils.isNullOrEmpty(etDiscuss.getTimeLimitEnd())) {
            discussTime.setVisibility(View.GONE);
        }
        discussTime.setText("本话题为限时讨论话题，截止时间：" + EmptyUtils.ifNullOrEmpty(etDiscuss.getTimeLimitEnd(), "暂无截止时间"));

        // cutOffType "1" recolors the deadline line and hides the comment input, so no new topic
        // comment can be started from here.
        if ("1".equals(cutOffType)) {
            discussTime.setTextColor(getResources().getColor(R.color.colorFC3F33));
            discussInput.setVisibility(View.GONE);
        }

        // Posted so it runs after the view's pending layout. The content height, passed through
        // dip2px, is compared with 63 dp. Taller content is clipped to 63 dp with the toggle
        // shown. Shorter non-zero content stays at full height with the toggle hidden. A zero
        // height leaves isUnfold and the toggle as they were. In all three cases the WebView is
        // then made visible.
        discussWebview.post(new Runnable() {
            @Override
            public void run() {
                mWebViewTotalHeight = DpTurnPX.dip2px(PxDiscussDetailsActivity.this, discussWebview.getContentHeight());
                Log.e("---", "mWebViewTotalHeight                  " + mWebViewTotalHeight);
                if (mWebViewTotalHeight > DpTurnPX.dip2px(PxDiscussDetailsActivity.this, 63)) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discussWebview.getLayoutParams();
                    layoutParams.height = DpTurnPX.dip2px(PxDiscussDetailsActivity.this, 63);
                    discussWebview.setLayoutParams(layoutParams);
                    isUnfold = false;
                    ivDiscussUnfold.setVisibility(View.VISIBLE);
                } else if (mWebViewTotalHeight != 0) {
                    isUnfold = true;
                    ivDiscussUnfold.setVisibility(View.GONE);
                }
                discussWebview.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 底部删除弹框
     */
    private void showBottomDialog() {
        // Guards against opening the menu before the first detail response, since every branch
        // below reads etDiscuss.
        if (etDiscuss == null) {
            return;
        }
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);

        // The first label reflects the current pin state. onConfirmButton dispatches on the label
        // text, so these labels must match the string checks below exactly.
        if (etDiscuss.getIsTop() == 1) {
            dialog.setTip1Txt("取消置顶");
        } else {
            dialog.setTip1Txt("置顶");
        }

        // Roles 0 and 4 cannot pin or edit. Only roles 1 and 2 see the close option. Any other
        // role, such as 3, sees pin and edit but not close.
        if (getCurrentIdInfo().teachingRole == 4 ||
                getCurrentIdInfo().teachingRole == 0) {
            dialog.setTip1Visibility(false);
        } else {
            dialog.setTip1Visibility(true);
        }

        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("编辑");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        if (getCurrentIdInfo().teachingRole == 4 ||
                getCurrentIdInfo().teachingRole == 0) {
            dialog.setTip2Visibility(false);
        } else {
            dialog.setTip2Visibility(true);
        }
        // 取消 (cancel) matches no branch in the listener, so choosing it triggers no request.
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setTip4Txt("关闭讨论");
        dialog.setTip4Color(getResources().getColor(R.color.color333333));
        if (getCurrentIdInfo().teachingRole == 1 ||
                getCurrentIdInfo().teachingRole == 2) {
            dialog.setVisbtip4(true);
        } else {
            dialog.setVisbtip4(false);
        }

        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String str) {
                if (str.equals("置顶")) {
                    networkLoadTopComment(1);
                } else if (str.equals("取消置顶")) {
                    networkLoadTopComment(0);
                } else if (str.equals("关闭讨论")) {
                    // Passing an empty id tells delectAffirm to close the whole topic rather than
                    // delete a comment.
                    delectAffirm("");
                } else if (str.equals("编辑")) {
                    // Builds an ETStory from the loaded topic for the create-discussion screen.
                    // isTimeLimit is 1 only when an end time exists, and the start and stop times
                    // are copied as they are.
                    ETStory story= new ETStory();
                    story.id=etDiscuss.getId();
                    if (EmptyUtils.isNullOrEmpty(etDiscuss.getTimeLimitEnd())){
                        story.isTimeLimit=0;
                    }else{
                        story.isTimeLimit=1;
                    }
                    story.storyTitle=etDiscuss.getCommentName();
                    story.storyContent=etDiscuss.getCommentContent();
                    story.startTime=etDiscuss.getTimeLimitStart();
                    story.stopTime=etDiscuss.getTimeLimitEnd();
                    StartManager.actionStartPxCreateDiscuss(story,getCurrentIdInfo());
                }
            }
        }).show(getSupportFragmentManager(), "撰写故事选择范围弹出框");
    }

    /**
     * 底部删除弹框
     */
    private void showBottomCommentDialog(int isTop, String commentId) {
        // Per-comment menu. isTop and commentId belong to the tapped comment, and this parameter
        // hides the commentId field. Only roles 1 and 2 see feature and delete; all others see
        // only cancel.
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        if (isTop == 1) {
            dialog.setTip1Txt("取消加精");
        } else {
            dialog.setTip1Txt("加精");
        }

        if (getCurrentIdInfo().teachingRole == 1 ||
                getCurrentIdInfo().teachingRole == 2) {
            dialog.setTip2Visibility(true);
            dialog.setTip1Visibility(true);
        } else {
            dialog.setTip2Visibility(false);
            dialog.setTip1Visibility(false);
        }
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("删除");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));

        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));


        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String str) {
                // Features or unfeatures the tapped comment, or confirms deleting it; a non-empty
                // id makes delectAffirm delete that comment.
                if (str.equals("加精")) {
                    networkLoadTopCommentDetail(1, commentId);
                } else if (str.equals("取消加精")) {
                    networkLoadTopCommentDetail(0, commentId);
                } else if (str.equals("删除")) {
                    delectAffirm(commentId);
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    public void initWebView(String content) {
        WebSettings webSettings = discussWebview.getSettings();
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        discussWebview.setVerticalScrollBarEnabled(false);
        discussWebview.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // JavaScript is enabled for the topic body HTML. The single-column layout fits content to
        // the view width.
        discussWebview.getSettings().setJavaScriptEnabled(true);//使用js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        discussWebview.setWebViewClient(webViewClient);
        //设置WebChromeClient类
        discussWebview.setWebChromeClient(new WebChromeClient());


        String head = "</Div><head><style>body{font-size:16px}</style></head>";
        content = head + content;

        // 本地图片路径补上 file:// 前缀
        List<String> imgurls = RichUtils.returnImageUrlsFromHtml(content);
        if (imgurls.size() > 0) {
            for (int i = 0; i < imgurls.size(); i++) {
                if (!imgurls.get(i).contains("http")) {
                    content = content.replace(imgurls.get(i), "file://" + imgurls.get(i));
                }
            }
        }

        // Null base URL and history URL; the content is read as UTF-8 HTML.
        discussWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    /**
     * Assigned to the WebView in initWebView. After each page finish it re-checks the rendered
     * height to set the clip state.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            // Waits 200 ms after the page finishes so layout can settle, then reads getHeight()
            // away from the main thread. The 63 dp rule is applied back on the main thread.
            // AutoDispose drops the result once the activity reaches ON_DESTROY, so no view is
            // touched after that.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .flatMap(new Function<Long, ObservableSource<Integer>>() {

                        @Override
                        public ObservableSource<Integer> apply(Long aLong) throws Exception {
                            return Observable.create(new ObservableOnSubscribe<Integer>() {

                                @Override
                                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                    int measuredHeight = discussWebview.getHeight();
                                    Log.e("---", "subscribe: measuredHeight " + measuredHeight);
                                    emitter.onNext(Integer.valueOf(measuredHeight));
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PxDiscussDetailsActivity.this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer o) {
                            // Same clip rule as setDiscussData, but applied to the measured view
                            // height rather than the content height. A height of 0 changes
                            // nothing.
                            if (o > DpTurnPX.dip2px(PxDiscussDetailsActivity.this, 63)) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discussWebview.getLayoutParams();
                                layoutParams.height = DpTurnPX.dip2px(PxDiscussDetailsActivity.this, 63);
                                discussWebview.setLayoutParams(layoutParams);
                                isUnfold = false;
                                ivDiscussUnfold.setVisibility(View.VISIBLE);
                            } else if (o != 0) {
                                isUnfold = true;
                                ivDiscussUnfold.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads keep WebView's default link handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return super.shouldOverrideUrlLoading(view, request);
        }
    };


    private void delectAffirm(String commentId) {
        // Shared confirm step for both kinds of delete. A non-empty commentId deletes that
        // comment; an empty one closes the whole topic. Cancel only dismisses the hint dialog.
        new DialogHint().setMsg("是否确认删除")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialogHint) {
                        dialogHint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        if (!EmptyUtils.isNullOrEmpty(commentId)) {
                            networkLoadDeleteCommentDetail(commentId);
                        } else {
                            networkLoadCloseComment();
                        }
                    }
                }).show(getSupportFragmentManager(), "移除章节确认");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The first onResume is skipped because onInit issues the initial load. Every later resume
     * reloads page 1, for example after the comment input or comment details screen.
     */
    private boolean isFrist = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }

    }

    /**
     * 点赞
     */
    private void networkLoadThumbsUp(String commentId, int isThumbsUp) {
        // Sends the opposite of the current state: isThumbsUp 0 sends 1, and any other value sends
        // 0. Success reloads page 1 to show the new state. No loading dialog is used, and errors
        // show a toast.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = commentId;
        request.isThumbsUp = isThumbsUp == 0 ? 1 : 0;
        request.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().thumbsUp(HttpRequestUtils.body(request)), PxDiscussDetailsActivity.this,
                null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        loadPage();
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }


    /**
     * Created once and reused; setCommentList and setCommentListData both get it through this
     * getter. Each registered child view id maps to one branch of the click listener below.
     */
    private PxCommentAdapter getPxCommentAdapter() {
        if (pxCommentAdapter == null) {
            pxCommentAdapter = new PxCommentAdapter(R.layout.item_discuss_px, R.layout.item_discuss_reply, this);
            pxCommentAdapter.addChildClickViewIds(R.id.item_comment_list_num);
            pxCommentAdapter.addChildClickViewIds(R.id.item_comment_reply);
            pxCommentAdapter.addChildClickViewIds(R.id.item_comment_zan);
            pxCommentAdapter.addChildClickViewIds(R.id.item_comment_more);

            pxCommentAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // commentId in these calls is the topic's field. The item's id and full name
                    // identify the tapped comment for details, reply, like and the more menu.
                    if (view.getId() == R.id.item_comment_list_num) {
                        StartManager.actionStartPxCommentDetails(getCurrentIdInfo(), commentId,
                                pxCommentAdapter.getItem(position));
                    } else if (view.getId() == R.id.item_comment_reply) {
                        StartManager.actionStartPxCommentInput(getCurrentIdInfo(), commentId,
                                pxCommentAdapter.getItem(position).getId(), pxCommentAdapter.getItem(position).getFullName());
                    } else if (view.getId() == R.id.item_comment_zan) {
                        networkLoadThumbsUp(pxCommentAdapter.getItem(position).getId(), pxCommentAdapter.getItem(position).getIsThumbsUp());
                    } else if (view.getId() == R.id.item_comment_more) {
                        showBottomCommentDialog(pxCommentAdapter.getItem(position).getIsTop(),
                                pxCommentAdapter.getItem(position).getId());
                    }
                }
            });
        }
        return pxCommentAdapter;
    }

    /**
     * An empty first page clears the rows, disables load-more and shows the empty-comments layout.
     * An empty later page only marks the footer as having no more data. A non-empty first page
     * replaces the rows and re-enables load-more; a non-empty later page is appended. A page with
     * fewer than 20 rows does not end paging by itself; only an empty page does.
     */
    private void setCommentListData(boolean isRefresh, List<ETDiscussComment> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxCommentAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_DISCUSS_COMMENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getPxCommentAdapter().setList(list);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getPxCommentAdapter().addData(list);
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
     * Passing false marks the load-more attempt as failed on the refresh footer.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Returns the injected currentIdInfo as is, so it is null when the launch extra was absent.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
