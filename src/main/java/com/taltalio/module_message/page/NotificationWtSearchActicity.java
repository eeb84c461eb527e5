/*
 * Searches the notifications of the course held in the injected id info and shows the matches in a
 * paged list. Pressing the keyboard's search key stores the keyword and reloads from page one.
 * Reaching the end of the list raises pageNum and requests the next page. Each request sends
 * pageNum, a page size of 20, the keyword and the course id; a successful reply goes to the
 * list-filling method, which either replaces or appends rows and switches the error handler
 * between its empty and success views. A failed request rolls pageNum back, and searchContent must
 * be set before any request reads it.
 */
package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtMainAdapter;

import java.util.List;

/**
 * 搜索通知
 */
public class NotificationWtSearchActicity extends BaseActivity implements OnIdListener {
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.cancle)
    TextView cancle;
    @BindView(R2.id.iv_search)
    ClearEditTextSearch ivSearch;
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    //通知适配器
    private NotificationWtMainAdapter notificationWtMainAdapter;
    /**
     * Number of the page being requested, starting at 1; load more raises it before the request
     * and a failed load more lowers it again, so a later scroll asks for the same page.
     */
    private int pageNum = 1;
    //搜索关键字
    String searchContent;
    //包含课程id等信息的实体
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Chooses which loading, empty, fail or error layout covers ivContentContainer; it is created
     * in setupErrorHandling during onInit, before any search can start a request.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_search;
    }

    @Override
    protected void onInit() {
        // titleBar(ivTitleContainer) moves the title bar below the now transparent status bar so
        // the two do not overlap.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
        setupErrorHandling();
        setupNotificationWtSearchList();
        ivSearch.setHint("请输入通知信息");
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        cancle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false lets the editor also run
                // its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String searchText = getSearchContent();
                    if (EmptyUtils.isNotNullAndBlank(searchText)) {
                        searchContent = searchText;
                        // The argument reaches the request as showLoad, so a loading dialog is
                        // shown; the request is always a first-page refresh because loadPage
                        // passes true for isRefresh.
                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });

        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request and lowered in onFail or onError; for
                // example, with page 2 shown a failed scroll sets it to 3 and then back to 2, so
                // the next scroll asks for page 3 again.
                pageNum++;
                // Load more passes false for showLoad because the refresh layout's own footer
                // shows progress.
                networkLoadNotificationWtList(false, false);
            }
        });

    }

    private void loadPageForFirst() {
        // The retry tap switches the error view to state 3 with no info, then reloads the first page.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage(true);
    }


    //获取搜索内容
    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    //从第一页重新请求数据，参数为是否显示loading框
    private void loadPage(boolean isRefresh) {
        // Resetting here makes a new keyword start from the first page however far the previous
        // results were paged.
        pageNum = 1;
        networkLoadNotificationWtList(true, isRefresh);
    }


    //设置通知搜索框列表
    private void setupNotificationWtSearchList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DGJReduceItemDecoration());
        ivMessageList.setNestedScrollingEnabled(false);
        ivMessageList.setHasFixedSize(true);
        ivMessageList.setAdapter(getNotificationWtSearchListAdapter());
    }

    private NotificationWtMainAdapter getNotificationWtSearchListAdapter() {
        // Built lazily and only once, so the list setup in onInit and every later fill use the
        // same adapter instance.
        if (notificationWtMainAdapter == null) {
            notificationWtMainAdapter = new NotificationWtMainAdapter(R.layout.item_notification_main_list_two, this);
            notificationWtMainAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The clicked notice's id is stored both in the course manager and in the
                    // shared id info before the detail page opens; the publish state is turned
                    // into a String by joining it with "".
                    CourseManager.getInstance().setNoticeId(notificationWtMainAdapter.getItem(position).getNoticeId());
                    getCurrentIdInfo().noticeId = notificationWtMainAdapter.getItem(position).getNoticeId();
                    StartManager.actionStartNotificationDetail(getCurrentIdInfo(), notificationWtMainAdapter.getItem(position).getNoticeId(), notificationWtMainAdapter.getItem(position).getTypeName(),
                            notificationWtMainAdapter.getItem(position).getNoticeRange(), notificationWtMainAdapter.getItem(position).getPublishState() + "",
                            notificationWtMainAdapter.getItem(position).getPublishTime());
                }
            });
        }
        return notificationWtMainAdapter;
    }


    /**
     * 填充通知搜索框列表
     *
     * @param isRefresh true为刷新第一页，false为加载更多
     * @param data      请求下来的数据
     */
    private void setupNotificationWtSearchList(boolean isRefresh, List<ETNoticList> data) {
        // The current keyword is handed to the adapter on every fill, including an empty one,
        // before the rows are replaced or appended.
        getNotificationWtSearchListAdapter().setSearchTag(searchContent);

        // An empty first page clears the list, disables load more and shows the empty layout,
        // while an empty later page only marks that no more data exists.
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getNotificationWtSearchListAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load more is turned back on here because an earlier search with no results may
                // have switched it off.
                ivRefresh.setEnableLoadMore(true);
                getNotificationWtSearchListAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended, so rows from earlier pages stay in place.
                getNotificationWtSearchListAdapter().addData(data);
            }
        }

    }


    /**
     * 请求通知列表
     *
     * @param isRefresh true为刷新第一页，false为加载更多
     * @param showLoad  是否显示loading框
     */
    private void networkLoadNotificationWtList(boolean isRefresh, boolean showLoad) {
        // The same request object layout serves both refresh and load more; only pageNum differs
        // between them.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.pageSize = 20;
        etrqCommonCourse.noticeTitle = searchContent;
        etrqCommonCourse.courseId = getCurrentIdInfo().courseId;
        // A loading dialog is attached only when showLoad is true, and the reply is passed on with
        // the isRefresh flag captured here.
        Api.subscribeResponse(ApiService.getApiTeaching().getNotificationMtMainList(HttpRequestUtils.body(etrqCommonCourse)), this, showLoad ? getLoadingDialog() : null,
                new OnNetWorkResponse<ETRPPagination<ETNoticList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETNoticList> entity) {
                        setupNotificationWtSearchList(isRefresh, entity.data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // onFail and onError treat the two cases the same way and differ only in
                        // which layout constant they pass to the error handler.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // When a first-page request fails, the fail layout covers the list,
                            // and tapping it retries through onClickCommon.
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int errCode, String errMsg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }


    /**
     * 错误处理
     */
    private void setupErrorHandling() {
        //设置发生错误时的各个状态展示
        errorHandling = new ErrorHandling<>();
        // Every tap on the error layout reloads the first page with the current keyword, and the
        // empty layout gets a search icon and its own hint text.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView tvHint) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivIcon, TextView tvHint, ETErrorHandlingInfo errorHandlingInfo) {
                ivIcon.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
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
     * Passing false ends the footer's loading state as failed rather than successful, so the next
     * scroll to the end starts a new load.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }


    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * The adapter receives this activity as its id listener, and item clicks write noticeId into
     * the object returned here, so the change stays in the injected field.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
