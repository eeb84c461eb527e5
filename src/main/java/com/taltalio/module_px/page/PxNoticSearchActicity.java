/*
 * Runs a keyword search over notices for the current organization and shows the results as a paged
 * list. onInit styles the system bars, then builds the error-handling wrapper, then the list.
 * onListener wires the cancel button, pull-up load-more and the keyboard search action. A search
 * stores the text in searchContent and calls loadPage, and networkLoadNotificationWtList then
 * sends searchContent, pageNum and a page size of 20. Its callbacks pass the page to
 * setupNotificationWtSearchList or switch errorHandling to a failure layout. pageNum is the shared
 * page cursor: load-more raises it before the request, and failures roll it back.
 */
package com.taltalio.module_px.page;

import android.graphics.drawable.Drawable;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticeDetailsInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxNoticeAdapter;

import java.util.List;

public class PxNoticSearchActicity extends BaseActivity implements OnIdListener {
    @BindView(R2.id.iv_search)
    ClearEditTextSearch ivSearch;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    /**
     * Filled by the ARouter injector from the launching Intent, and handed out through
     * getCurrentIdInfo for OnIdListener; it stays null when the extra is absent.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_cancel_btn)
    TextView cancle;

    @BindView(R2.id.iv_notice_all)
    TextView ivNoticeAll;

    @BindView(R2.id.iv_notice_all_num)
    TextView ivNoticeAllNum;


    /**
     * Page index, starting at 1, that is sent with each request. It is reset to 1 by loadPage and
     * by a failed refresh, raised by load-more, and lowered again when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Last keyword that passed the blank check. Load-more reuses it, so text typed without
     * pressing search does not change the query for the next page.
     */
    String searchContent;

    private PxNoticeAdapter pxNoticeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notic_px_search;
    }

    /**
     * Left empty, so nothing loads until the user submits a search.
     */
    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        // titleBar lets ImmersionBar offset the title container under the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // errorHandling is created before the list so that every network callback and the
        // container tap find it already set.
        setupErrorHandling();
        setupNotificationWtSearchList();
        ivSearch.setHint("请输入搜索内容");
    }

    @Override
    protected void onListener() {
        cancle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is raised before the request, so from page 1 a pull-up asks for page
                // 2; if that request fails, onFail or onError puts it back to 1.
                pageNum += 1;
                // With isRefresh false the page is appended, and with resetPage false no loading
                // dialog is shown.
                networkLoadNotificationWtList(false, false);
            }
        });
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. Returning false lets the editor run its
                // default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索回车操作
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String searchText = getSearchContent();
                    // Blank input shows a toast and keeps the previous searchContent and list
                    // unchanged.
                    if (EmptyUtils.isNotNullAndBlank(searchText)) {
                        searchContent = searchText;
                        // true makes the request show the loading dialog.
                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Called when the error container is tapped. It passes a null info to the handler, then
     * reloads the first page.
     */
    private void loadPageForFirst() {
        // The error handler gets the LAYOUT_LOAD state with no info object before the first page
        // is requested again.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage(true);
    }

    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }


    /**
     * Every call is a refresh: pageNum goes back to 1 and isRefresh is true. resetPage only
     * decides whether the loading dialog appears.
     */
    private void loadPage(boolean resetPage) {
        pageNum = 1;
        networkLoadNotificationWtList(true, resetPage);
    }

    private void setupNotificationWtSearchList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DGJReduceItemDecoration());
        // Nested scrolling is turned off, so the list's scrolling does not take part in nested
        // scrolling with its parent.
        ivMessageList.setNestedScrollingEnabled(false);
        ivMessageList.setHasFixedSize(true);
        ivMessageList.setAdapter(getNotificationWtSearchListAdapter());
    }

    /**
     * Creates the adapter and its click listener on the first call only, so the list setup and the
     * result handling share one instance.
     */
    private PxNoticeAdapter getNotificationWtSearchListAdapter() {
        if (pxNoticeAdapter == null) {
            pxNoticeAdapter = new PxNoticeAdapter(R.layout.item_notice_px);
            pxNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The clicked row's notice id is read from the adapter's current data at that
                    // position and passed to the detail screen.
                    StartManager.actionPxNoticeDetails(pxNoticeAdapter.getData().get(position).id);
                }
            });
        }
        return pxNoticeAdapter;
    }

    /**
     * Applies one page of results and picks one of four cases, from whether the page is empty and
     * whether it came from a refresh.
     */
    private void setupNotificationWtSearchList(boolean isRefresh, List<ETNoticeDetailsInfo> list) {
        // The tag is set before the list changes, so rows bound by the update below get the
        // current keyword.
        getNotificationWtSearchListAdapter().setSearchTag(searchContent);
        // An empty refresh clears the list, turns off load-more and shows the empty layout. An
        // empty load-more only marks that there is no more data.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getNotificationWtSearchListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty refresh replaces the list, turns load-more back on and shows the count;
            // for example, a first page of 20 items shows 20.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getNotificationWtSearchListAdapter().setList(list);
                errorHandling.loadSuccess();
                ivNoticeAllNum.setVisibility(View.VISIBLE);
                ivNoticeAll.setVisibility(View.VISIBLE);
                ivNoticeAllNum.setText("共找到" + list.size() +"个相关内容");
            } else {
                // A non-empty load-more appends to the existing rows, and the count text is set
                // from this page's size.
                finishLoadMore();
                getNotificationWtSearchListAdapter().addData(list);
                ivNoticeAllNum.setVisibility(View.VISIBLE);
                ivNoticeAll.setVisibility(View.VISIBLE);
                ivNoticeAllNum.setText("共找到" + list.size() +"个相关内容");
            }
        }
    }

    private void networkLoadNotificationWtList(final boolean isRefresh, final boolean resetPage) {
        // The organization id from UserManager is sent as schoolId, so results are limited to the
        // current organization.
        String currentOrganizationId = UserManager.getInstance().getCurrentOrganizationId();
        String keyword = searchContent;
        ETRQIm rqIm = new ETRQIm();
        rqIm.schoolId = currentOrganizationId;
        rqIm.title = keyword;
        rqIm.pageNum = pageNum;
        // The page size is fixed at 20. A shorter page does not end paging; only an empty page
        // calls finishLoadMoreWithNoMoreData.
        rqIm.pageSize = 20;
        // The loading dialog is passed only when resetPage is true; otherwise null is passed and
        // no dialog appears.
        Api.subscribeResponse(ApiService.getApiUniversity().noticList(HttpRequestUtils.body(rqIm)), this, resetPage ? getLoadingDialog() : null, new OnNetWorkResponse<ETRPPagination<ETNoticeDetailsInfo>>() {
            @Override
            public void onSuccess(ETRPPagination<ETNoticeDetailsInfo> data) {
                // data.data is the page's item list, handed on with the refresh flag that chose
                // this request's case.
                setupNotificationWtSearchList(isRefresh, data.data);
            }

            @Override
            public void onFail(int errCode, String hint) {
                // A failed load-more undoes its increment and ends the load-more as failed. A
                // failed refresh resets the cursor and shows the fail layout with the server's
                // code and hint; onError does the same but with the error layout.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, hint), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int errCode, String hint) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, hint), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    /* error handling */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Wraps ivContentContainer in the error handler. A tap on its common area reloads the first
     * page, and the empty layout uses the search-empty drawable and its own hint.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivError, TextView tvErrorHint) {
                PxNoticSearchActicity.this.loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivError, TextView tvError, ETErrorHandlingInfo errorHandlingInfo) {
                Drawable searchEmpty = ResUtils.parseDrawable(R.drawable.ic_fail_search_empty);
                ivError.setImageDrawable(searchEmpty);
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到相关的内容";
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
     * Passing false ends the load-more in the failed state instead of as a success.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Returns the injected value, which is null when the route gave no current_id_info extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
