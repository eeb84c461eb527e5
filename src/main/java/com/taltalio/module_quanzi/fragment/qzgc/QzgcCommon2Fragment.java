/*
 * Base fragment for a paged, pull-to-refresh list of circles without a label row, plus a button
 * that opens circle creation. start() loads page 1 directly; subclasses implement
 * networkLoadQzList using pageNum and pass results to setQzListData, which replaces or appends
 * rows and ends the refresh or load-more state. One ErrorHandling layer over the page container
 * shows loading, empty or failure and retries from page 1. getFunctionTag picks the tag the list
 * adapter is built with.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZGCQzListAdapter;

import java.util.List;

public abstract class QzgcCommon2Fragment extends BaseLazyFragment {
    /**
     * True until the first onFragmentStartLazy call, which only clears it.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qzgc_join;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupQzList();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // Later starts refresh page 1 without the loading layout; the first start is left to
            // start().
            loadPage();
        }
    }

    /**
     * Protected so subclasses can report list request failures through the same layer.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                // Retry restarts from page 1 and shows the loading layout again.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });

    }

    @Override
    protected void onListener() {
        // Pull-down resets to page 1 and pull-up asks for the next page; setQzListData closes both
        // indicators.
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

        ivCreateQz.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No argument is passed to the creation screen.
                StartManager.actionStartCreateCricle(null);
            }
        });
    }

    @Override
    protected void start() {
        // No label step here, so page 1 is requested straight away with the loading layout shown.
        loadPageForFirst();
    }

    /**
     * One-based page index shared with subclasses: refresh sets it to 1, each load-more adds one,
     * so two load-mores after the first page give 3.
     */
    protected int pageNum;

    /**
     * 首次加载
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // With null info and LAYOUT_LOAD the container shows loading until setQzListData calls
        // loadSuccess or shows LAYOUT_EMPTY.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadQzList(true);
    }

    /**
     * 刷新
     */
    public void loadPage() {
        pageNum = 1;
        networkLoadQzList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {
        // Incremented before the request so networkLoadQzList already sees the next page number.
        pageNum++;
        networkLoadQzList(false);
    }

    private void setupQzList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setAdapter(getQzListAdapter());
    }

    private QZGCQzListAdapter qzListAdapter;

    public QZGCQzListAdapter getQzListAdapter() {
        if (qzListAdapter == null) {
            // getFunctionTag is read only here, once, when the adapter is first built; later
            // changes to what it returns do not reach the adapter.
            qzListAdapter = new QZGCQzListAdapter(R.layout.item_qzgc_qz, getFunctionTag());
            setupQzListAdapter(qzListAdapter);
        }
        return qzListAdapter;
    }

    protected void setupQzListAdapter(QZGCQzListAdapter adapter) {
        // Only row taps are handled; no child view ids are registered, so the row's function
        // button gets no click handling here.
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                StartManager.actionStartQzDetail(getQzListAdapter().getItem(position));
            }
        });

    }


    protected void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    protected void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    protected void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    protected void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Same four cases as the label variant: an empty first page disables load-more and shows the
     * empty layout, an empty later page marks no more data, and non-empty pages replace or append
     * rows.
     */
    protected void setQzListData(boolean isNewData, List<ETQz> list) {
        if (list.size() == 0) {
            if (isNewData) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getQzListAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isNewData) {
                finishRefresh();
                // Re-enables load-more in case an earlier empty first page turned it off.
                ivRefresh.setEnableLoadMore(true);
                getQzListAdapter().setList(list);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getQzListAdapter().addData(list);
            }
        }
    }

    /**
     * Subclasses send the request for pageNum and must hand the result back through setQzListData
     * with the same isNewData.
     */
    protected abstract void networkLoadQzList(boolean isNewData);

    /**
     * Defaults to FUNCTION_NONE. Override it to create the list adapter with another tag.
     */
    protected int getFunctionTag() {
        return QZGCQzListAdapter.FUNCTION_NONE;
    }


    /**
     * Package-private so the binding class can assign these views; they are null after unbind.
     */
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_create_qz)
    RelativeLayout ivCreateQz;
}
