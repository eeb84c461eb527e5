/*
 * Shows search results in two sections, news items and special topics. Each section has a list and
 * a "more" button that opens a full result page for the current searchContent. start shows the
 * loading layout and calls loadPage, and pull-to-refresh calls loadPage too. Both paths end in
 * networkLoadList, which sends one request for the first 20 results and fills both lists from its
 * response. A section's container is hidden when its list is empty, a placeholder view shows only
 * when both sections have items, and the empty layout appears when both adapters end up empty.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.adapter.ZTListAdapter;
import com.taltalio.commonsdk.adapter.ZX2ListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.api.response.ETRPZxSearch;
import com.taltalio.commonsdk.base.BaseSearchResultActivity2;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.util.ArrayList;
import java.util.List;

public class ZxSearchResultActivity extends BaseSearchResultActivity2 {

    @BindView(R2.id.iv_zx_list_load_more_button) TextView ivZxListLoadMoreButton;
    @BindView(R2.id.iv_zx_list) RecyclerView ivZxList;
    @BindView(R2.id.iv_zx_list_container) LinearLayout ivZxListContainer;
    @BindView(R2.id.iv_placeholder) View ivPlaceholder;
    @BindView(R2.id.iv_zt_list_load_more_button) TextView ivZtListLoadMoreButton;
    @BindView(R2.id.iv_zt_list) RecyclerView ivZtList;
    @BindView(R2.id.iv_zt_list_container) LinearLayout ivZtListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container) LinearLayout ivPageContainer;

    /**
     * Created in setupErrorHandling during onInit. start and every response callback use it, so it
     * must exist before start runs.
     */
    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zx_search_result;
    }

    @Override protected void onInit() {
        super.onInit();
        setupErrorHandling();      // 配置错误布局
        setupZxList();             // 资讯列表初始化
        setupZtList();             // 专题列表初始化
    }

    /**
     * Pull-to-refresh calls loadPage(true), so the request shows the loading dialog. The first
     * load passes false and relies on the loading layout instead.
     */
    @Override protected void onListener() {
        super.onListener();
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(true);
            }
        });
        ivZxListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens the full news result page for whatever keyword is currently in
                // searchContent.
                StartManager.actionStartZxSearchMore(searchContent);
            }
        });
        ivZtListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartZtSearchMore(searchContent);
            }
        });
    }

    // ===========================================================================================
    // region 网络数据

    protected int pageNum = 1;

    @Override protected void loadPage(boolean isFirst) {
        super.loadPage(isFirst);

        pageNum = 1;
        // Always passes isClear true, so each response replaces both lists instead of appending to
        // them.
        networkLoadList(true, isFirst);
    }

    @Override protected void start() {
        super.start();
        loadPageForFirst();
    }

    /**
     * The retry action of the error layout also comes here, so a retry shows the loading layout
     * before requesting again.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage(false);
    }

    protected void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }
            // For the empty state, the icon is replaced with the search-empty drawable, and
            // onEmptyHint supplies the message text.
            @Override protected void onEmptyLayout(ImageView iv, TextView tv, ETErrorHandlingInfo errorHandlingInfo) {
                iv.setImageDrawable(ResUtils.parseDrawable(com.taltalio.commonsdk.R.drawable.ic_fail_search_empty));
            }
            @Override protected String onEmptyHint() {
                return "抱歉，没有搜索到相应内容";
            }
        });
    }

    // endregion 网络数据
    // ===========================================================================================

    // ===========================================================================================
    // region 列表

    private ZX2ListAdapter zxListAdapter;
    private ZTListAdapter ztListAdapter;

    private void setupZxList() {
        ivZxList.setLayoutManager(new LinearLayoutManager(this));
        ivZxList.addItemDecoration(new DGJReduceItemDecoration());
        ivZxList.setHasFixedSize(true);
        ivZxList.setAdapter(getZxListAdapter());
    }

    private void setupZtList() {
        ivZtList.setLayoutManager(new LinearLayoutManager(this));
        ivZtList.addItemDecoration(new DGJReduceItemDecoration());
        ivZtList.setHasFixedSize(true);
        ivZtList.setAdapter(getZtListAdapter());
    }

    /**
     * Creates the adapter on first use. A tap opens the detail page for the ETZx at the tapped
     * position.
     */
    private ZX2ListAdapter getZxListAdapter() {
        if (zxListAdapter == null) {
            zxListAdapter = new ZX2ListAdapter(R.layout.item_zx2_list);
            zxListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    StartManager.actionStartZxDetail(getZxListAdapter().getItem(position));
                }
            });
        }
        return zxListAdapter;
    }

    private ZTListAdapter getZtListAdapter() {
        if (ztListAdapter == null) {
            ztListAdapter = new ZTListAdapter(R.layout.item_zt_list);
            ztListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    StartManager.actionStartZtDetail(getZtListAdapter().getItem(position));
                }
            });
        }
        return ztListAdapter;
    }

    /**
     * Copies each item's newsContentImg into objImg before the list reaches the adapter. A null
     * list is replaced by an empty ArrayList, so the adapter is cleared instead of receiving null.
     */
    private void setZxListData(List<ETZx> list) {
        if (list == null || list.size() == 0) {
            ivZxListContainer.setVisibility(View.GONE);
        } else {
            ivZxListContainer.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() > 0) {
            for (ETZx detail : list) {
                detail.objImg = detail.newsContentImg;
            }
        }
        getZxListAdapter().setList(list == null ? new ArrayList<ETZx>() : list);
    }

    /**
     * Same visibility rule as the news list, without the image copy. A null list clears the
     * adapter.
     */
    private void setZtListData(List<ETZt> list) {
        if (list == null || list.size() == 0) {
            ivZtListContainer.setVisibility(View.GONE);
        } else {
            ivZtListContainer.setVisibility(View.VISIBLE);
        }
        getZtListAdapter().setList(list == null ? new ArrayList<ETZt>() : list);
    }

    // endregion 列表
    // ===========================================================================================

    protected void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * Passes the keyword to both adapters, then builds one request: page 1, size 20, platform
     * "CS", the search text and the current organization id. The loading dialog is used only when
     * isFirst is true.
     */
    protected void networkLoadList(boolean isClear, boolean isFirst) {
        getZxListAdapter().setSearchKeyword(searchContent);
        getZtListAdapter().setSearchKeyword(searchContent);
        ETRQZx rq = new ETRQZx();
        rq.pageNum = 1;
        rq.pageSize = 20;
        rq.platform = "CS";
        rq.search = searchContent;
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadZxSearch(HttpRequestUtils.body(rq)), this, isFirst ? getLoadingDialog() : null, new OnNetWorkResponse<ETRPZxSearch>() {
            @Override
            public void onSuccess(ETRPZxSearch o) {
                // The placeholder is visible only when both lists are non-null and non-empty. For
                // example, 3 news items and 0 specials hides it.
                if (o.news != null && o.specials != null && o.news.size() > 0 && o.specials.size() > 0) {
                    ivPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    ivPlaceholder.setVisibility(View.GONE);
                }
                setZxListData(o.news);
                setZtListData(o.specials);
                // The refresh indicator is stopped only for clearing loads, and every call from
                // loadPage is one.
                if (isClear) {
                    finishRefresh();
                }
                // Reads the adapters after both setters have run, so null or empty lists in both
                // fields lead to the empty layout. Items in either section are enough to show
                // success.
                if (getZtListAdapter().getData().size() == 0 && getZxListAdapter().getData().size() == 0) {
                    errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    errorHandling.loadSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // After a failed non-clearing load, pageNum is lowered. A failed clearing load
                // resets pageNum to 1, shows the fail layout and stops the refresh indicator.
                if (!isClear) { // 加载更多
                    pageNum--;
                } else { // 刷新
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                // Mirrors onFail, except that a clearing load shows the error layout instead of
                // the fail layout.
                if (!isClear) { // 加载更多
                    pageNum--;
                } else { // 刷新
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    private void networkLoadDataByKeywords() {

    }

}
