/*
 * Shows a paged list of course notifications, with an optional horizontal strip of notification
 * types that filters the list. Every list request goes through networkGetNotificationMtList. It
 * builds the request from the course id in currentIdInfo, the shared pageNum and the selected
 * typeId/typeName, then hands the response to setNotificationMtMainData or to its failure
 * branches. Pull-to-refresh, every onResume, a type click and the reload button all restart at
 * page 1, while load-more moves pageNum forward and rolls it back if the request fails. An
 * ErrorHandling helper wraps the content container and swaps in loading, empty and failure
 * layouts, and firstLoadSuccess tells the reload button whether to start a pull refresh or to
 * request page 1 directly.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtMainAdapter;
import com.taltalio.module_message.adapter.NotificationWtTypeAdapter;

import java.util.List;

/**
 * Implements OnIdListener by exposing currentIdInfo, which also supplies the course id for each
 * list request and is passed to every screen this activity opens.
 */
public class NotificationWtActivity extends BaseImActivity implements OnIdListener {
    private NotificationWtMainAdapter notificationMtMainAdapter;
    private NotificationWtTypeAdapter notificationMtTypeAdapter;
    /**
     * Page to request next, starting at 1; every refresh resets it to 1, load-more raises it and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Set to 1 by any successful list response and put back to 0 when a refresh comes back empty;
     * the reload buttons in setupErrorHandling read it.
     */
    private int firstLoadSuccess = 0;//0未加载成功，1请求成功

    /**
     * Type filter sent with each list request; both stay null before any type is clicked and while
     * the first entry of the strip is selected.
     */
    private String typeId;
    private String typeName;
    private int selId = -1;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_title_right_create)
    TextView ivTitleRightCreate;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_type_list)
    RecyclerView ivTypeList;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_search_btuton)
    TextView ivSearchBtuton;
    ETCurrentIdInfo currentIdInfo;
    /**
     * Compared with "1" in onInit to choose between showing search, the type strip and the create
     * button, or only the more button.
     */
    String enableShowSearchAndType;
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        // Dark status bar text over a transparent status bar, with titleBar padding the title
        // container so it is not drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer).init();
        // Only the exact string "1" turns on search, type filtering and creating; any other value
        // shows the more button instead.
        if(enableShowSearchAndType.equals("1")){
            showSearchAndType = true;
            ivSearchBtuton.setVisibility(View.VISIBLE);
            ivTypeList.setVisibility(View.VISIBLE);
            ivTitleRightCreate.setVisibility(View.VISIBLE);
            ivTitleMoreButton.setVisibility(View.GONE);
        }else{
            showSearchAndType = false;
            ivSearchBtuton.setVisibility(View.GONE);
            ivTypeList.setVisibility(View.GONE);
            ivTitleRightCreate.setVisibility(View.GONE);
            ivTitleMoreButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean showSearchAndType = false;
    @Override
    protected void onListener() {
        // Create and search open new screens with the current id info; when the user comes back,
        // onResume reloads page 1, so the list picks up any changes.
        ivTitleRightCreate.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationWtCreateWork(getCurrentIdInfo());
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivSearchBtuton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationSearch(getCurrentIdInfo());
            }
        });
        // Pull-to-refresh and load-more both end in networkGetNotificationMtList; autoRefresh from
        // the reload button also arrives here through onRefresh.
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
    }

    /**
     * Shows the loading layout first, so the container is covered until a list response arrives;
     * this needs errorHandling, which onInit builds. The list itself is requested from onResume,
     * not from here.
     */
    @Override
    protected void start() {
        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
        setupNotificationMtList();
        networkGetNotificationTypeList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadPage();
    }

    private void loadPage() {
        pageNum = 1;
        networkGetNotificationMtList(true);
    }

    /**
     * Example: with pages 1 to 3 shown, this asks for page 4; if that fails, the failure branch
     * puts pageNum back to 3, so the next load-more asks for page 4 again.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkGetNotificationMtList(false);
    }

    /**
     * The type strip scrolls horizontally with nested scrolling off, and the message list is
     * vertical; both adapters come from the lazy getters, so their click listeners are attached
     * only once.
     */
    private void setupNotificationMtList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.ivTypeList.setLayoutManager(layoutManager);
        this.ivTypeList .addItemDecoration(new DividerSpacingItemDecoration(
                0, 0,0, true));
        this.ivTypeList.setNestedScrollingEnabled(false);
        this.ivTypeList.setAdapter(getNotificationMtTypeAdapter());
        this.ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        this.ivMessageList.setHasFixedSize(true);
        this.ivMessageList.setAdapter(getNotificationMtMainAdapter());
    }

    /**
     * Created on first call and cached; the click handler reads the clicked ETNoticList by its
     * position.
     */
    private NotificationWtMainAdapter getNotificationMtMainAdapter() {
        if (notificationMtMainAdapter == null) {
            notificationMtMainAdapter = new NotificationWtMainAdapter(R.layout.item_notification_main_list,this);
            notificationMtMainAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The notice id goes into both the CourseManager singleton and the shared
                    // currentIdInfo before the detail screen opens, so code reading either sees
                    // the same notice; publishState becomes a String by concatenation with an
                    // empty string.
                    CourseManager.getInstance().setNoticeId(notificationMtMainAdapter.getItem(position).getNoticeId());
                    getCurrentIdInfo().noticeId = notificationMtMainAdapter.getItem(position).getNoticeId();
                    StartManager.actionStartNotificationDetail(getCurrentIdInfo(),notificationMtMainAdapter.getItem(position).getNoticeId()
                            ,notificationMtMainAdapter.getItem(position).getTypeName()
                            ,notificationMtMainAdapter.getItem(position).getNoticeRange()
                            ,""+notificationMtMainAdapter.getItem(position).getPublishState()
                            ,notificationMtMainAdapter.getItem(position).getPublishTime());
                }
            });
        }
        return notificationMtMainAdapter;
    }

    private NotificationWtTypeAdapter getNotificationMtTypeAdapter() {
        if (notificationMtTypeAdapter == null) {
            notificationMtTypeAdapter = new NotificationWtTypeAdapter(R.layout.item_notification_main_type);
            notificationMtTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                    // Marks the clicked entry as checked and redraws the whole strip, since the
                    // previously checked row also has to change.
                    notificationMtTypeAdapter.setCheckPosition(position);
                    notificationMtTypeAdapter.notifyDataSetChanged();
                    // Position 0 is the all-notifications entry that
                    // networkGetNotificationTypeList inserts, so it clears the filter to null
                    // instead of sending that entry's empty id.
                    if(position!=0){
                        typeId = notificationMtTypeAdapter.getItem(position).typeId;
                        typeName = notificationMtTypeAdapter.getItem(position).typeName;
                    }else{
                        typeId = null;
                        typeName = null;
                    }
                    // A new filter starts again from page 1 as a refresh, so its results replace
                    // the list instead of being appended.
                    pageNum = 1;
                    networkGetNotificationMtList(true);
                }
            });
        }
        return notificationMtTypeAdapter;
    }

    /**
     * Picks one of four cases from whether the page is empty and whether it came from a refresh.
     */
    private void setNotificationMtMainData(boolean fromRefresh, List<ETNoticList> data) {
        if (data.size() == 0) {
            if (fromRefresh) {
                // An empty first page undoes the firstLoadSuccess value just set in onSuccess,
                // clears the list, turns off load-more and covers the list with the empty layout.
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getNotificationMtMainAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                // An empty later page means the previous page was the last. Example with 23
                // notices: pages 1 and 2 return 10 each, page 3 returns 3 and load-more stays on,
                // so page 4 comes back empty and lands here.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (fromRefresh) {
                finishRefresh();
                // Load-more is switched on again here because an earlier empty or failed refresh
                // may have switched it off.
                ivRefresh.setEnableLoadMore(true);
                getNotificationMtMainAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended after the rows already shown.
                getNotificationMtMainAdapter().addData(data);
            }
        }
    }

    /**
     * fromRefresh decides whether the result replaces or extends the list, and how a failure is
     * undone.
     */
    public void networkGetNotificationMtList(final boolean fromRefresh) {
        ETRQCommonCourse enRQGetCourse = new ETRQCommonCourse();
        enRQGetCourse.courseId = getCurrentIdInfo().courseId;
        enRQGetCourse.pageNum = pageNum;
        // Fixed page size; setNotificationMtMainData only stops load-more when a page comes back
        // empty, not when it is short.
        enRQGetCourse.pageSize = 10;
        enRQGetCourse.typeId = typeId;
        enRQGetCourse.typeName = typeName;
        Api.subscribeResponse(ApiService.getApiTeaching().getNotificationMtMainList(HttpRequestUtils.body(enRQGetCourse))
                , this, null, new OnNetWorkResponse<ETRPPagination<ETNoticList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETNoticList> response) {
                        // Set on any success, even an empty refresh, which
                        // setNotificationMtMainData then puts back to 0.
                        if (firstLoadSuccess == 0) {
                            firstLoadSuccess = 1;
                        }
                        setNotificationMtMainData(fromRefresh, response.data);
                    }
                    @Override
                    public void onFail(int errorType, String errMessage) {
                        // A failed load-more steps pageNum back and ends the footer as failed; a
                        // failed refresh resets to page 1, turns off load-more and shows the
                        // failure layout over the list.
                        if (!fromRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorType, errMessage), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }
                    @Override
                    public void onError(Throwable e, int code, String message) {
                        // Same recovery as onFail, but with the error layout type and the code and
                        // message of the thrown error.
                        if (!fromRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Called once from start to fill the type strip.
     */
    public void networkGetNotificationTypeList() {
        Api.subscribeResponse(ApiService.getApiTeaching().noticeTypeList()
                , this, null, new OnNetWorkResponse<List<ETNotificationWtType>>() {
                    @Override
                    public void onSuccess(List<ETNotificationWtType> data) {
                        // Inserts an all-notifications entry with an empty id at index 0 of the
                        // returned list, which is why the type click handler treats position 0 as
                        // no filter.
                        data.add(0,new ETNotificationWtType("全部通知",""));
                        getNotificationMtTypeAdapter().setList(data);
                    }
                    @Override
                    public void onFail(int errorType, String errMessage) {

                    }
                    @Override
                    public void onError(Throwable e, int code, String message) {

                    }
                });
    }

    /**
     * Starts the refresh layout's own refresh, which calls onRefresh and so loadPage, instead of
     * calling the request directly.
     */
    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false ends the load-more footer in its failed state.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Ends load-more and marks the footer as having no more data.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Builds the helper over the content container; its callback receives the shown state view and
     * its failType, and sets up that view's image, text and buttons.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View view, int failType, ETErrorHandlingInfo data) {
                // The failType 1 view gets the empty drawable and a no-notifications message.
                if (failType == 1) {
                    ImageView img = view.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView msg = view.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    img.setImageResource(R.drawable.load_empty);
                    msg.setText("抱歉，没有通知信息");
                    img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                } else if (failType == 2) {
                    // The failType 2 and failType 0 views both get a reload button that follows
                    // the same rule.
                    ImageView img = view.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView msg = view.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView reloadBtn = (ImageView) view.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    reloadBtn.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Once any request has succeeded, reload starts a pull refresh;
                            // otherwise it shows the loading layout and requests directly, and
                            // page 1 is requested because a failed refresh has already reset
                            // pageNum to 1.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetNotificationMtList(true);
                            }
                        }
                    });
                } else if (failType == 0) {
                    ImageView img = view.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView msg = view.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView reloadBtn = (ImageView) view.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    reloadBtn.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Same reload rule as the failType 2 view.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetNotificationMtList(true);
                            }
                        }
                    });
                } else if (failType == 3) {
                    // The failType 3 view uses the first-load image and text ids instead of the
                    // image and message ids.
                    ImageView iv = view.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView tv = view.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    iv.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }
            }
        });
    }
}
