/*
 * Shows a paged list of notices for the user's current organization, with pull-to-refresh,
 * load-more, a search button and tap-to-open details. A first load, a pull-to-refresh or a reload
 * tap resets pageNum to 1 and replaces the adapter's list, while load-more advances pageNum and
 * appends. Every path ends in networkLoadChapterList, whose callbacks feed setNoticListData on
 * success or roll pageNum back on failure, then close the refresh layout's spinner and switch the
 * list container between content, empty and error layouts. pageNum, the adapter and
 * loadingErrorHandling are shared by these callbacks.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticeDetailsInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the bound views, the current page number, the lazily built adapter and the
 * error-layout helper over the list container.
 */
public class PxNoticeListActivity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)                     ImageView       ivTitleBackButton;
    @BindView(R2.id.iv_title)                                 TextView        ivTitle;
    @BindView(R2.id.iv_search_button)                         TextView        ivSearchButton;
    @BindView(R2.id.iv_title_container)                       RelativeLayout  ivTitleContainer;
    @BindView(R2.id.iv_notice_list)                           RecyclerView    ivNoticeList;
    @BindView(R2.id.iv_refresh)                               SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)                        LinearLayout    ivListContainer;
    @BindView(R2.id.iv_place)                                 View            ivPlace;

    /**
     * Created in setupErrorHandling; both success and failure callbacks call it, so it must exist
     * before any response comes back.
     */
    private ErrorHandling<ETErrorHandlingInfo>    loadingErrorHandling;
    /**
     * One-based number of the page most recently requested; the request, the failure rollback and
     * load-more all read or change it.
     */
    private int                            pageNum;
    private PxNoticeAdapter                pxNoticeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list_px;
    }

    @Override
    protected void onInit() {
        // Passing ivTitleContainer as the title bar keeps the title clear of the transparent
        // status bar.
        ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.colorWhite)
                    .transparentStatusBar()
                    .titleBar(ivTitleContainer)
                    .init();
        // The list and its adapter are set up here, ahead of the first request made from start().
        setClassNoticeList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Refresh restarts from page 1 and replaces the list; load-more requests the next page and
        // appends.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        ivSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartManager.actionPxNoticeSearch();
            }
        });
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // The error layouts are drawn inside ivListContainer; tapping the reload view repeats the
        // first-page load.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback(){

            @Override
            protected void onClickCommon(ImageView reloadImage, TextView hintView) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView emptyImage, TextView emptyHintTextView, ETErrorHandlingInfo info) {
                emptyImage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }


        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Resets paging so the response replaces, not extends, the adapter data.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        networkLoadChapterList(true);
    }
    private void loadPage() {
        pageNum = 1;
        networkLoadChapterList(true);
    }

    /**
     * The page is advanced before the request; the failure callbacks undo this.
     */
    private void loadPageForLoadMore() {
        this.pageNum++;
        networkLoadChapterList(false);
    }

    private void setClassNoticeList() {
        ivNoticeList.setLayoutManager(new LinearLayoutManager(this));
        ivNoticeList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_15),0,0,false));
        ivNoticeList.setHasFixedSize(true);
        ivNoticeList.setAdapter(getNoticAdapter());
        // Hides ivPlace while the first item is fully visible and shows it once the list has
        // scrolled past it.
        ivNoticeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();

                // The cast holds because setClassNoticeList installs a LinearLayoutManager on this
                // list.
                int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Example: at the top, position 0 is fully visible and ivPlace is GONE; after
                // scrolling so item 3 is the first fully visible one, ivPlace becomes VISIBLE.
                if (firstItemPosition == 0){
                    ivPlace.setVisibility(View.GONE);
                }else {
                    if (ivPlace.getVisibility() == View.GONE){
                        ivPlace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Requests page pageNum of the organization's notices with an empty title filter; isRefresh
     * picks whether results replace the list (true) or are appended (false).
     */
    private void networkLoadChapterList(final boolean isRefresh) {
        String organizationId = UserManager.getInstance().getCurrentOrganizationId();
        ETRQIm params = new ETRQIm();
        params.schoolId = organizationId;
        params.title = "";
        params.pageNum = pageNum;
        // Fixed page size of 20 items per request.
        params.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiUniversity().noticList(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<ETRPPagination<ETNoticeDetailsInfo>>() {
            @Override
            public void onSuccess(ETRPPagination<ETNoticeDetailsInfo> response) {
                // A null data field is passed on as an empty list, so setNoticListData can rely on
                // size().
                setNoticListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String msg) {
                // Load-more failure rolls the page back: if page 3 fails, pageNum returns to 2, so
                // the next load-more asks for page 3 again while the loaded rows stay.
                if (!isRefresh) {
                    --pageNum;
                    finishLoadMore(false);
                } else {
                    // A refresh failure resets paging, disables load-more so nothing pages past an
                    // unloaded first page, and shows the failure layout in the container.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Same rollback as onFail; only the layout constant passed for a refresh error
                // differs.
                if (!isRefresh) {
                    --pageNum;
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
     * Builds the adapter once and reuses it; item taps open the details screen for the notice at
     * the tapped position in the adapter's data.
     */
    private PxNoticeAdapter getNoticAdapter() {
        if (pxNoticeAdapter == null) {
            pxNoticeAdapter = new PxNoticeAdapter(R.layout.item_notice_px);
            pxNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartManager.actionPxNoticeDetails(pxNoticeAdapter.getData().get(position).id);
                }
            });
        }
        return pxNoticeAdapter;
    }

    /**
     * Four cases: empty refresh clears the list and shows the empty layout; empty load-more marks
     * the end of data; non-empty refresh replaces the list; non-empty load-more appends.
     */
    private void setNoticListData(final boolean isRefresh, final List<ETNoticeDetailsInfo> noticeDetailsInfos) {
        if (noticeDetailsInfos.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // No rows on page 1 means there is nothing further to page through.
                ivRefresh.setEnableLoadMore(false);
                getNoticAdapter().setList(noticeDetailsInfos);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_HOMEWORK_LIBRARY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is re-enabled here because an earlier empty or failed refresh may have
                // turned it off.
                ivRefresh.setEnableLoadMore(true);
                getNoticAdapter().setList(noticeDetailsInfos);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Appends after the rows already loaded, keeping earlier pages in place.
                getNoticAdapter().addData(noticeDetailsInfos);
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
     * Ends the load-more spinner, reporting it as failed when success is false.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Ends load-more and marks that no more data is available.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
