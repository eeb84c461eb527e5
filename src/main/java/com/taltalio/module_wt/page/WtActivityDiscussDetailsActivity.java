/*
 * Shows one discussion activity: its title, description, course, pictures and a paged comment
 * list, with controls to start or end it, reply, delete comments, and a sliding countdown clock.
 * onInit prepares the lists and error view, then fires the detail request and the first comment
 * page, while onListener binds the click and refresh handlers. networkLoadGetDiscussDetailt fills
 * the header, picture grid and clock. networkLoadCommentList feeds setCommentListData, and
 * refresh, load-more and failure rollback all share pageNum. currentPage and isStudent from the
 * intent decide which buttons and input bar show, and a successful start or end call updates them
 * again. onResume repeats both requests on every return after the first.
 */
package com.taltalio.module_wt.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETActivityDetails;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtActivityCommentAdapter;
import com.taltalio.module_wt.adapter.WtActivityPicAdapter;
import com.taltalio.module_wt.event.RefreshActivityEv;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * OnIdListener is satisfied by returning the injected currentIdInfo. Every request here reads
 * activityId from that object, and it is handed to the StartManager screens.
 */
public class WtActivityDiscussDetailsActivity extends BaseActivity implements OnIdListener {

    @BindView(5424)
    ImageView backButton;
    @BindView(5434)
    TextView ivTitleMoreButton;
    @BindView(5421)
    TextView ivTitle;
    @BindView(5440)
    View ivTitleSplitLine;
    @BindView(5430)
    RelativeLayout ivTitleContainer;

    @BindView(5068)
    TextView discussTitle;
    @BindView(5055)
    TextView discussCoureName;
    @BindView(5052)
    TextView discussConnect;
    @BindView(5054)
    RelativeLayout ivDiscussConnectRl;
    @BindView(5070)
    TextView ivDiscussUnfold;
    @BindView(5051)
    TextView discussCommentnum;
    @BindView(5050)
    LinearLayout discussCommentListLl;
    @BindView(5066)
    RecyclerView picList;
    @BindView(5049)
    RecyclerView commentList;
    @BindView(5058)
    TextView discussInput;
    @BindView(5056)
    RelativeLayout ivDiscussEditRl;
    @BindView(5053)
    TextView ivDiscussConnectGone;
    @BindView(5185)
    LinearLayout ivListContainer;
    private WtActivityCommentAdapter wtActivityCommentAdapter;
    private WtActivityPicAdapter wtActivityPicAdapter;
    /**
     * Swaps discussCommentListLl between the loading, empty, failure and content layouts, driven
     * by loadFail with a mode constant or by loadSuccess.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * 1-based page last requested. Refresh paths reset it to 1, load-more increments it and a
     * failed load-more decrements it, so it ends on the last page actually loaded.
     */
    private int pageNum;
    /**
     * Description from the detail response, re-applied to discussConnect on every fold toggle.
     */
    private String content;
    private boolean isUnfold = true;
    /**
     * These package-visible fields are written by the generated ARouter injector; commentId is
     * passed to the comment input and comment detail screens.
     */
    String commentId = "";
    String classId = "";
    String objectType = "";
    String cutOffType = "";
    @BindView(5280)
    SmartRefreshLayout ivRefresh;
    /**
     * Injected from wt_activity_status and compared against PAGE_ING, PAGE_UN_START and PAGE_END
     * to choose the buttons and the empty hint.
     */
    public int currentPage = CommonConstant.PAGE_NULL;
    @BindView(5332)
    TextView ivStartDiscussButton;
    ETCurrentIdInfo currentIdInfo;
    /**
     * When true, the start and end buttons stay hidden whatever currentPage is, and the comment
     * adapter is switched to student mode.
     */
    boolean isStudent;

    /**
     * openAlarmClock removes any pending message with this code before posting a new one, so only
     * the most recent open schedules the close.
     */
    private final int MSG_ALARM_CLOCK = 3;//一次性的闹钟信息，其余不会产生干扰

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_activity_details_wt;
    }

    /**
     * Order matters here. setCommentList creates the comment adapter before any response can fill
     * it, and setupErrorHandling must run before loadPageForFirst, which calls
     * loadingErrorHandling.loadFail.
     */
    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setCommentList();
        setupErrorHandling();
        networkLoadGetDiscussDetailt();
        loadPageForFirst();

        // Parks the clock off-screen with isOpen false, so the first open from the detail response
        // animates it in.
        onInitAlarmClockLocation();//初始化闹钟位置

        // The title-bar action is always the end button; the branches below only decide whether it
        // shows.
        ivTitleMoreButton.setText("结束活动");
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_finish_button, 0, 0, 0);
        // PAGE_ING shows the end button and the input bar. PAGE_UN_START shows only the start
        // button. Any other value, including PAGE_END and PAGE_NULL, shows just the input bar.
        if (getCurrentPage() == CommonConstant.PAGE_ING) {
            ivTitleMoreButton.setVisibility(View.VISIBLE);
            ivStartDiscussButton.setVisibility(View.GONE);
            ivDiscussEditRl.setVisibility(View.VISIBLE);
        } else if (getCurrentPage() == CommonConstant.PAGE_UN_START) {
            ivTitleMoreButton.setVisibility(View.GONE);
            ivStartDiscussButton.setVisibility(View.VISIBLE);
            ivDiscussEditRl.setVisibility(View.GONE);
        } else {
            ivTitleMoreButton.setVisibility(View.GONE);
            ivStartDiscussButton.setVisibility(View.GONE);
            ivDiscussEditRl.setVisibility(View.VISIBLE);
        }
        // Applied last so it overrides the page branches for students; the input bar keeps
        // whatever visibility the branch gave it.
        if (isStudent) {
            ivStartDiscussButton.setVisibility(View.GONE);
            ivTitleMoreButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onListener() {
        // Pull-to-refresh restarts at page 1 without the loading overlay; load-more asks for the
        // next page.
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
        discussInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the input for a top-level comment on this discussion. The reply path in
                // the comment adapter passes the comment's own id, true and the author name
                // instead.
                StartManager.actionStarActivityCommentInput(getCurrentIdInfo(), commentId, "", false, "");
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivDiscussUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While isUnfold is true the text is shown collapsed and the button reads 展开.
                // Expanding makes the container WRAP_CONTENT, and collapsing pins it back to
                // 57 dp, the height also set when pictures exist.
                if (isUnfold) {
                    ViewGroup.LayoutParams layoutParams = ivDiscussConnectRl.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivDiscussConnectRl.setLayoutParams(layoutParams);
                    // Until both layout listeners have run, connectHeight and connectGoneHeight
                    // are 0, so toggling sets the text height to 0 px.
                    setViewLayoutParams(discussConnect, ViewGroup.LayoutParams.MATCH_PARENT, connectHeight);
                    discussConnect.setText(content);
                    isUnfold = false;
                    ivDiscussUnfold.setText("收起");
                } else {
                    // Collapsing restores the text view to connectGoneHeight, the height measured
                    // on the hidden copy ivDiscussConnectGone.
                    setViewLayoutParams(discussConnect, ViewGroup.LayoutParams.MATCH_PARENT, connectGoneHeight);
                    discussConnect.setText(content);
                    ViewGroup.LayoutParams layoutParams = ivDiscussConnectRl.getLayoutParams();
                    layoutParams.height = DpTurnPX.dip2px(WtActivityDiscussDetailsActivity.this, 57);
                    ivDiscussConnectRl.setLayoutParams(layoutParams);
                    isUnfold = true;
                    ivDiscussUnfold.setText("展开");
                }
            }
        });

        // isOpen changes at the start of the open animation but only at the end of the close
        // animation, so a tap during a close animation closes again.
        ivAlarmClockContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isOpen) {
                    closeAlarmClock();
                } else {
                    openAlarmClock();
                }
            }
        });
        ivStartDiscussButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The string "true" starts the activity; showEndActivityDialog sends "false" to
                // end it.
                startOrEndActivity("true");

            }
        });
        // Ending needs confirmation, so the request is sent only from the dialog's confirm button.
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndActivityDialog();
            }
        });
    }

    /**
     * Writes the new size only if width or height differs, so an unchanged size triggers no new
     * layout; the view must already have LayoutParams.
     */
    public void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if ((layoutParams.height != height)
                || (layoutParams.width != width)) {
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The empty hint depends on currentPage. Before the start it tells the user to press the start
     * button; ended and all other states show the same no-comments text.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(discussCommentListLl, new OnCommonErrorHandlingCallback() {
            @Override
            protected String onEmptyHint() {
                if (getCurrentPage() == CommonConstant.PAGE_UN_START){
                    return "活动还未开始\n点击开始按钮开始活动";
                }else if (getCurrentPage() == CommonConstant.PAGE_END) {
                    return "暂无评论";
                }else {
                    return "暂无评论";
                }
            }

            @Override
            public void onFail(View containerView, int status, ETErrorHandlingInfo error) {
                super.onFail(containerView, status, error);
            }

            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {

            }
        });
    }

    /**
     * The first load shows the loading layout before the request. loadPage, used by
     * pull-to-refresh, deletion and resume, skips it so the current list stays on screen.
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

    /**
     * pageNum is incremented before the request, and onCommentListFailed undoes it on failure so a
     * retry asks for the same page. For example, with pages 1 and 2 loaded, a failed load-more
     * requests 3 and leaves pageNum at 2.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadCommentList(false);
    }

    /**
     * The dp_m_5 and dp_5 dimensions set the spacing given to the item decoration.
     */
    private void setCommentList() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5)
                , (int) ResUtils.parseDimen(R.dimen.dp_5)
                , (int) ResUtils.parseDimen(R.dimen.dp_5)));
        commentList.setHasFixedSize(true);
        commentList.setAdapter(getPxCommentAdapter());
        commentList.setNestedScrollingEnabled(false);
    }

    /**
     * Called on every detail response. It replaces the layout manager with a grid of the given
     * column count and reattaches the single cached adapter.
     */
    private void setPicList(int column) {
        picList.setLayoutManager(new GridLayoutManager(this, column));
        picList.setAdapter(getPicAdapter());
        picList.setNestedScrollingEnabled(false);

    }

    /**
     * Lazily creates one adapter with its preview click handler. The handler reads the adapter's
     * data at click time, so later setList calls are reflected in the preview.
     */
    private WtActivityPicAdapter getPicAdapter() {
        if (wtActivityPicAdapter == null) {
            wtActivityPicAdapter = new WtActivityPicAdapter(R.layout.item_activity_cricle_pic, this);
            wtActivityPicAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    PictureSelector.create(WtActivityDiscussDetailsActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, setNewlocalMediasList(wtActivityPicAdapter.getData()));

                }
            });
        }
        return wtActivityPicAdapter;
    }

    /**
     * Converts the stored file ids into LocalMedia paths for the previewer through
     * DGJUrlUtils.parseImageUrl, skipping null or empty entries.
     */
    private List<LocalMedia> setNewlocalMediasList(List<String> oldMediasList) {
        List<LocalMedia> newMediasList = new ArrayList<>();
        for (int i = 0; i < oldMediasList.size(); i++) {
            if (!TextUtils.isEmpty(oldMediasList.get(i))) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(DGJUrlUtils.parseImageUrl(oldMediasList.get(i)));
                newMediasList.add(localMedia);
            }
        }
        return newMediasList;
    }


    /**
     * Requests 20 comments per page for the activity in currentIdInfo. The isRefresh flag chooses
     * replace or append in setCommentListData and the failure handling in onCommentListFailed.
     */
    private void networkLoadCommentList(boolean isRefresh) {
        ETRQIm request = new ETRQIm();
        request.activityId = getCurrentIdInfo().activityId;
        request.pageNum = pageNum;
        request.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiIm().activityDiscussDetail(HttpRequestUtils.body(request)), this,
                null,
                new OnNetWorkResponse<ETRPPagination<ETActivityDiscussCommentDetails>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETActivityDiscussCommentDetails> responseData) {
                        setCommentListData(isRefresh, responseData.data);
                        // total is the server's count across all pages. The header hides at 0, but
                        // its text is still set, for example to 所有评论(0).
                        if (responseData.total == 0){
                            discussCommentnum.setVisibility(View.GONE);
                        } else {
                            discussCommentnum.setVisibility(View.VISIBLE);
                        }
                        discussCommentnum.setText("所有评论("+responseData.total+")");
                    }

                    @Override
                    public void onError(Throwable throwable, int messageType, String message) {
                        // Network errors pass failure mode 0 and server-side failures pass mode 2;
                        // the mode only reaches the error view on refreshes.
                        onCommentListFailed(isRefresh, new ETErrorHandlingInfo(messageType, message), 0);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        onCommentListFailed(isRefresh, new ETErrorHandlingInfo(code, message), 2);
                    }
                });
    }

    /**
     * A failed refresh ends the spinner and shows the failure layout. A failed load-more keeps the
     * list, rolls pageNum back and ends load-more with false.
     */
    private void onCommentListFailed(boolean isRefresh, ETErrorHandlingInfo info, int failMode) {
        if (isRefresh) {
            finishRefresh();
            loadingErrorHandling.loadFail(info, failMode);
        } else {
            pageNum--;
            finishLoadMore(false);
        }
    }

    /**
     * Shared by start ("true") and end ("false"). On success the buttons are updated locally, the
     * detail is reloaded and RefreshActivityEv is posted on EventBus. Errors only show a toast and
     * leave the buttons unchanged.
     */
    private void startOrEndActivity(String tag) {
        ETRQIm request = new ETRQIm();
        request.id = getCurrentIdInfo().activityId;
        request.tag = tag;
        Api.subscribeResponse(ApiService.getApiIm().startOrEndActivity(HttpRequestUtils.body(request)), this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object responseData) {
                        // Starting reveals the end button and input bar and hides the start
                        // button. Ending only hides the end button; the detail reload that follows
                        // updates the clock and, for an ended activity without comments, the input
                        // bar.
                        if (tag.equals("true")) {
                            ivTitleMoreButton.setVisibility(View.VISIBLE);
                            ivDiscussEditRl.setVisibility(View.VISIBLE);
                            ivStartDiscussButton.setVisibility(View.GONE);
                        }else{
                            ivTitleMoreButton.setVisibility(View.GONE);

                        }

                        networkLoadGetDiscussDetailt();
                        EventBus.getDefault().post(new RefreshActivityEv());
                    }

                    @Override
                    public void onError(Throwable throwable, int messageType, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Pixel heights of the full description and of its hidden copy ivDiscussConnectGone. Both stay
     * 0 until their one-shot layout listeners run.
     */
    private int connectHeight = 0;
    private int connectGoneHeight = 0;
    /**
     * Each flag is set when its listener runs. The expand button and the collapsed height are
     * applied only once both flags are set and the full text is taller than the hidden copy.
     */
    private boolean connectBack = false;
    private boolean connectGoneBack = false;

    /**
     * Loads the activity with activityType "4" and rebuilds the header from it. This runs on init,
     * after a successful start or end and on each later resume, so every step here repeats on
     * those events.
     */
    private void networkLoadGetDiscussDetailt() {
        ETRQIm request = new ETRQIm();
        request.id = getCurrentIdInfo().activityId;
        request.activityType = "4";
        Api.subscribeResponse(ApiService.getApiIm().activityDetail(HttpRequestUtils.body(request)), this,
                null,
                new OnNetWorkResponse<ETActivityDetails>() {
                    @Override
                    public void onSuccess(ETActivityDetails responseData) {
                        discussTitle.setText(responseData.getSignTitle());
                        discussConnect.setText(responseData.getSignDesc());
                        content = responseData.getSignDesc();
                        discussConnect.setText(responseData.getSignDesc());
                        ivDiscussConnectGone.setText(responseData.getSignDesc());
                        discussCoureName.setText("所属课程:" + responseData.getCourseName());
                        // Columns follow the picture count. 0 or 1 picture gives one column with
                        // isOnlyOne set, 2 to 4 give two columns, and 5 or more give three. For
                        // example, 4 pictures form a 2×2 grid.
                        if (responseData.getDiscussFileQueryQo().size() < 2) {
                            setPicList(1);
                            getPicAdapter().isOnlyOne = true;
                        } else if (responseData.getDiscussFileQueryQo().size() < 5) {
                            setPicList(2);
                        } else {
                            setPicList(3);
                        }
                        // Status 1 slides the clock in, counts down from getCountDownTime seconds
                        // and keeps it visible. Any other status makes it INVISIBLE, which keeps
                        // its layout space.
                        if (responseData.getActivityStatus() == 1){
                            openAlarmClock();
                            // Negative countdowns are clamped to 0. For example, "-12" gives 0,
                            // and the timer then emits a single tick for zero remaining.
                            long currentTime = Integer.parseInt(responseData.getCountDownTime()) > 0 ?
                                    Integer.parseInt(responseData.getCountDownTime()) : 0;
                            startAlarmClockTiming(currentTime);
                            setAlarmClockVisibility(true);
                        }else {
                            setAlarmClockVisibility(false);
                        }

                        // Only file ids reach the adapter; previewing later turns each one into a
                        // URL.
                        List<String> picIds = new ArrayList<>();
                        for (int i = 0; i < responseData.getDiscussFileQueryQo().size(); i++) {
                            picIds.add(responseData.getDiscussFileQueryQo().get(i).getFileId());
                        }
                        getPicAdapter().setList(picIds);
                        // With pictures, the description box is pinned to 57 dp and the expand
                        // button is shown. Without pictures the grid is hidden and the box wraps
                        // the full text.
                        if (picIds.size() > 0){
                            ivDiscussUnfold.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = ivDiscussConnectRl.getLayoutParams();
                            layoutParams.height = DpTurnPX.dip2px(WtActivityDiscussDetailsActivity.this, 57);
                            ivDiscussConnectRl.setLayoutParams(layoutParams);
                        }else {
                            picList.setVisibility(View.GONE);
                            ViewGroup.LayoutParams layoutParams = ivDiscussConnectRl.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ivDiscussConnectRl.setLayoutParams(layoutParams);
                        }
                        // Each listener removes itself after its first layout pass, records one
                        // height and sets its flag. Whichever listener runs second sees both
                        // flags. If the full text is taller, it shows the expand button and gives
                        // discussConnect the hidden copy's LayoutParams, so the description starts
                        // collapsed.
                        discussConnect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                connectHeight = discussConnect.getHeight();
                                //增加后把原来的观察者移除
                                discussConnect.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                connectBack = true;
                                if (connectBack && connectGoneBack && connectHeight > connectGoneHeight){
                                    ivDiscussUnfold.setVisibility(View.VISIBLE);
                                    discussConnect.setLayoutParams(ivDiscussConnectGone.getLayoutParams());
                                }
                            }
                        });
                        ivDiscussConnectGone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                connectGoneHeight = ivDiscussConnectGone.getHeight();
                                //增加后把原来的观察者移除
                                ivDiscussConnectGone.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                connectGoneBack = true;
                                if (connectBack && connectGoneBack && connectHeight > connectGoneHeight){
                                    ivDiscussUnfold.setVisibility(View.VISIBLE);
                                    discussConnect.setLayoutParams(ivDiscussConnectGone.getLayoutParams());
                                }
                            }
                        });
                        //已结束且不能评论
                        if (responseData.getActivityStatus() == 2  && responseData.getSupportComment() == 0){
                            // isInput is only ever set to false, here, so once an ended activity
                            // disallows comments, replies stay blocked for this screen instance.
                            ivDiscussEditRl.setVisibility(View.GONE);
                            isInput = false;
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, int messageType, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Builds the comment adapter once and writes isStudent into the shared currentIdInfo, so
     * screens opened from this one see the same role. The comment count opens the detail screen,
     * reply opens the input only while isInput is true, and more opens the delete sheet.
     */
    private WtActivityCommentAdapter getPxCommentAdapter() {
        if (wtActivityCommentAdapter == null) {
            wtActivityCommentAdapter = new WtActivityCommentAdapter(R.layout.item_activity_discuss_wt, R.layout.item_activity_discuss_reply, this);
            // Runs during onInit through setCommentList, so currentIdInfo must already have been
            // injected.
            getCurrentIdInfo().isStudent = isStudent;
            wtActivityCommentAdapter.setStudent(isStudent);//此处为学生端则是学生
            wtActivityCommentAdapter.addChildClickViewIds(R.id.item_comment_list_num);
            wtActivityCommentAdapter.addChildClickViewIds(R.id.item_comment_reply);
            wtActivityCommentAdapter.addChildClickViewIds(R.id.item_comment_zan);
            wtActivityCommentAdapter.addChildClickViewIds(R.id.item_comment_more);

            wtActivityCommentAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.item_comment_list_num) {
                        // The current reply permission is copied into currentIdInfo just before
                        // the detail screen opens, so that screen gets the latest value.
                        getCurrentIdInfo().isInput = isInput;
                        StartManager.actionStartCreateActivityCommentDetail(getCurrentIdInfo(),commentId, wtActivityCommentAdapter.getItem(position));
                    } else if (view.getId() == R.id.item_comment_reply) {
                        if (isInput) {//判断是否允许评论  只有允许的时候才有  回复学生
                            // The reply target is the tapped comment's id rather than commentId,
                            // and true plus the author's full name mark the input as a reply.
                            StartManager.actionStarActivityCommentInput(getCurrentIdInfo(), wtActivityCommentAdapter.getItem(position).getId(),"",true,
                                    wtActivityCommentAdapter.getItem(position).getFullName());
                        }
                    } else if (view.getId() == R.id.item_comment_more) {
                        showBottomDialog(wtActivityCommentAdapter.getData().get(position));

                    }
                }
            });
        }
        return wtActivityCommentAdapter;
    }

    /**
     * Empty refresh: clears the list, disables load-more and shows the empty layout. Empty
     * load-more: marks that there is no more data. Non-empty refresh: replaces the list,
     * re-enables load-more and shows the content. Non-empty load-more: appends. A short last page,
     * say 7 items, leaves load-more on until a later request returns nothing.
     */
    private void setCommentListData(boolean isRefresh, List<ETActivityDiscussCommentDetails> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxCommentAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_DISCUSS_COMMENT_EMPTY);
            } else finishLoadMoreWithNoMoreData();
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

    /**
     * Bottom sheet with a single 删除 action and 取消. The click tag is matched against the literal
     * label text, so changing the label means changing the check too.
     */
    private void showBottomDialog(ETActivityDiscussCommentDetails etTeachCommentInfo) {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("删除");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Visibility(false);
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener((context, tag) -> {
            if (tag.equals("删除")) {
                delectStudent(etTeachCommentInfo);
            }
        }).show(getSupportFragmentManager(), "删除");
    }

    /**
     * Second confirmation before deleting. Only the cancel handler calls dismiss; confirm just
     * sends the request.
     */
    private void delectStudent(ETActivityDiscussCommentDetails etTeachCommentInfo) {
        new DialogHint()
                .setMsg("您确定要删除该条评论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint hint) {
                        hint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint hint) {
                        networkLoadDeleteComment(etTeachCommentInfo.getId());
                    }
                })
                .show(getSupportFragmentManager(), "移除圈子确认");

    }

    /**
     * Deletes by comment id. On success it reloads from page 1, so the count and paging restart;
     * failures only show a toast.
     */
    private void networkLoadDeleteComment(String etTeachCommentInfo) {
        ETRQCircle request = new ETRQCircle();
        request.id = etTeachCommentInfo;
        Api.subscribeResponse(ApiService.getApiIm().activityDiscussCommemtOrReply(HttpRequestUtils.body(request)), this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object pagination) {
                        ToastUtils.show("评论已删除");
                        loadPage();
                    }

                    @Override
                    public void onError(Throwable throwable, int messageType, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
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
     * The failure path passes false here, so the list keeps accepting load-more.
     */
    private void finishLoadMore(boolean noMoreData) {
        ivRefresh.finishLoadMore(noMoreData);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Lets the first onResume pass without reloading, since onInit already issues both requests.
     * Each later resume, such as returning from a screen opened through StartManager, reloads page
     * 1 and the detail.
     */
    private boolean isFrist = true;

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!isFrist){
            loadPage();
            networkLoadGetDiscussDetailt();
        }else {
            isFrist = false;
        }

    }

    @Override
    protected void start() {

    }

    public int getCurrentPage() {
        return currentPage;
    }


    @BindView(4829)
    LinearLayout ivAlarmClockContainer;
    @BindView(4830)
    TextView ivAlarmClockText;

    /**
     * Created on the thread that builds the activity. Only MSG_ALARM_CLOCK does work here: it
     * slides the clock closed. Returning false lets the Handler's own empty handleMessage run as
     * well.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_ALARM_CLOCK) {
                closeAlarmClock();
            }
            return false;
        }
    });

    /**
     * Slide state of the clock. The animation listeners set it, so while an animation runs it may
     * not match the clock's position.
     */
    private boolean isOpen = false;

    private void onInitAlarmClockLocation() {

        isOpen = false;

        // A dp_70 offset to the right is the closed position; closeAlarmClockAnim animates back to
        // the same offset and openAlarmClockAnim animates to 0.
        ivAlarmClockContainer.setTranslationX(ResUtils.parseDimen(R.dimen.dp_70));
    }

    private void setAlarmClockVisibility(boolean isToVisibility) {
        ivAlarmClockContainer.setVisibility(isToVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Emits 0 to countDownTime, one value per second, starting immediately, so the display runs
     * from the full time down to zero. For example, 90 gives 91 ticks showing 90, 89 … 0 seconds
     * left. AutoDispose ends the subscription at ON_DESTROY.
     */
    private void startAlarmClockTiming(long countDownTime) {
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long data) {
                        // The remaining milliseconds are (countDownTime − tick) × 1000; for
                        // example, tick 30 of 90 passes 60000.
                        long[] time = ZJYDateUtils.computeTimeBySecond((countDownTime - data) * 1000);
                        updateAlarmClockTime(time);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Indexes 1 to 3 of the array from computeTimeBySecond are padded and joined with colons;
     * index 0 is not shown.
     */
    private void updateAlarmClockTime(long[] time) {
        StringBuilder sb = new StringBuilder();
        sb
                .append(ZJYDateUtils.getDoubleTime(time[1]))
                .append(":").append(ZJYDateUtils.getDoubleTime(time[2]))
                .append(":").append(ZJYDateUtils.getDoubleTime(time[3]));
        ivAlarmClockText.setText(sb.toString());
    }

    /**
     * Slides to translationX 0 over 250 ms, and isOpen turns true as soon as the animation starts.
     */
    private void openAlarmClockAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivAlarmClockContainer, "translationX", 0);
        objectAnimator.setDuration(250);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isOpen = true;
            }
        });
        objectAnimator.start();
    }

    /**
     * Slides back to the dp_70 offset over 250 ms, and isOpen turns false only when the animation
     * ends.
     */
    private void closeAlarmClockAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivAlarmClockContainer, "translationX",
                ResUtils.parseDimen(R.dimen.dp_70));
        objectAnimator.setDuration(250);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = false;
            }
        });
        objectAnimator.start();
    }

    /**
     * Animates in only when closed, but always re-arms the timed close. Removing the pending
     * message first means repeated opens push the close later instead of stacking several closes.
     */
    private void openAlarmClock() {

        if (!isOpen) {
            openAlarmClockAnim();
        }

        // 5 秒后自动收起闹钟
        handler.removeMessages(MSG_ALARM_CLOCK);
        Message message = new Message();
        message.what = MSG_ALARM_CLOCK;
        handler.sendMessageDelayed(message, 5000);
    }

    private void closeAlarmClock() {
        closeAlarmClockAnim();

    }

    /**
     * Only confirm sends "false"; cancel has no action here.
     */
    private void showEndActivityDialog() {
        new DialogHint()
                .setMsg("确定要结束活动吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint hint) {
                        startOrEndActivity("false");
                    }

                    @Override
                    public void onCancel(DialogHint hint) {

                    }
                })
                .show(getSupportFragmentManager(), "结束活动弹框");
    }

    /**
     * Removing the pending close message stops the handler from animating the clock after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_ALARM_CLOCK);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Whether replies are allowed. It starts true and is copied into currentIdInfo before a
     * comment detail screen opens.
     */
    private boolean isInput =true;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
