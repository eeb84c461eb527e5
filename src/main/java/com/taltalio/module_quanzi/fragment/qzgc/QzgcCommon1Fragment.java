/*
 * Base fragment for a screen with a horizontal row of labels above a paged, pull-to-refresh list
 * of circles. start() requests the labels, and setLabelListData puts an extra entry in front,
 * fills the label row and then loads page 1. Subclasses implement networkLoadQzList using the
 * shared pageNum and hand results back to setQzListData, which replaces or appends rows and ends
 * the refresh or load-more state. Two ErrorHandling layers are kept: the root one covers the label
 * request and retries it, and the page one covers the list and retries page 1. Each row's function
 * button joins or leaves that circle based on its ifJoin value and redraws the row in place.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.entity.ETQzLabel;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZGCQzLabelListAdapter;
import com.taltalio.module_quanzi.adapter.QZGCQzListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class QzgcCommon1Fragment extends BaseLazyFragment {
    /**
     * True until the first onFragmentStartLazy call; only that first call is skipped.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qzgc_all;
    }

    @Override
    protected void onInit() {
        setupRootErrorHandling();
        setupErrorHandling();
        setupLabelList();
        setupQzList();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        //懒加载每次切换tab都会刷新，第一次懒加载不需要刷新数据
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // Later starts reload page 1 through loadPage, so the label row and its selection are
            // kept and no loading layout is shown.
            loadPage();
        }
    }

    /**
     * Root layer over ivRootContainer; its retry requests the labels again, because the list only
     * loads once labels have arrived.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandlingRoot;

    private void setupRootErrorHandling() {
        loadingErrorHandlingRoot = new ErrorHandling<>();
        loadingErrorHandlingRoot.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadQzLabel();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    /**
     * Page layer over ivPageContainer, protected so subclasses can report list failures through
     * it; its retry restarts from page 1 with the loading layout.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无圈子";
            }
        });

    }

    @Override
    protected void onListener() {
        // Pull-down resets to page 1 and pull-up asks for the next page; both indicators are
        // closed when setQzListData calls finishRefresh or finishLoadMore.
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

    @Override
    protected void start() {
        // Only labels are requested here; the first list request follows from setLabelListData
        // once the label response arrives.
        loadQzLabel();
    }

    /**
     * 加载圈子标签
     */
    private void loadQzLabel() {
        networkLoadQzLabel();
    }

    /**
     * One-based page index shared with subclasses: after the first load it is 1, two load-mores
     * make it 3, and a refresh or label tap sets it back to 1.
     */
    protected int pageNum;

    /**
     * 首次加载
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // With null info and LAYOUT_LOAD the page container shows its loading state until
        // setQzListData calls loadSuccess or shows LAYOUT_EMPTY.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadQzList(true);
    }

    /**
     * 刷新
     */
    public void loadPage() {
        // Unlike loadPageForFirst this shows no loading layout; it serves pull-to-refresh and tab
        // re-entry, where the refresh header is the only indicator.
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
        ((SimpleItemAnimator) Objects.requireNonNull(ivList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivList.setAdapter(getQzListAdapter());
    }

    private void setupLabelList() {
        ivLabelList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        DividerSpacingItemDecoration itemDecoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 0, (int) ResUtils.parseDimen(R.dimen.dp_15), true);
        ivLabelList.addItemDecoration(itemDecoration);
        ivLabelList.setAdapter(getQzLabelListAdapter());
    }

    private QZGCQzLabelListAdapter qzLabelListAdapter;

    public QZGCQzLabelListAdapter getQzLabelListAdapter() {
        if (qzLabelListAdapter == null) {
            qzLabelListAdapter = new QZGCQzLabelListAdapter(R.layout.item_qzgc_qz_label);
            // The listener is set inside the null check, so it is registered only once however
            // often the getter runs.
            qzLabelListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The adapter's selected position is updated first, then page 1 is reloaded
                    // with the loading layout shown.
                    getQzLabelListAdapter().setSelectPosition(position);
                    loadPageForFirst();
                }
            });
        }
        return qzLabelListAdapter;
    }


    private QZGCQzListAdapter qzListAdapter;

    public QZGCQzListAdapter getQzListAdapter() {
        if (qzListAdapter == null) {
            // Created once and reused. The function tag is FUNCTION_ATTENTION, where
            // QzgcCommon2Fragment defaults to FUNCTION_NONE.
            qzListAdapter = new QZGCQzListAdapter(R.layout.item_qzgc_qz, QZGCQzListAdapter.FUNCTION_ATTENTION);
            setupQzListAdapter(qzListAdapter);
        }
        return qzListAdapter;
    }

    /**
     * Called once, from getQzListAdapter when the adapter is first built; subclasses may override
     * it to change row click handling.
     */
    protected void setupQzListAdapter(QZGCQzListAdapter adapter) {
        adapter.addChildClickViewIds(R.id.iv_qz_function_button);
        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_qz_function_button) {
                    // "1".equals also covers a null ifJoin: only "1" leads to leaving, and any
                    // other value, null included, leads to joining.
                    if ("1".equals(getQzListAdapter().getItem(position).ifJoin)) {
                        networkCancelQz(position);
                    } else {
                        networkJoinQz(position);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap elsewhere in the row opens the detail screen for the item at that
                // position.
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
     * Four cases: first page empty disables load-more and shows the empty layout; later page empty
     * marks no more data; first page with rows replaces the list and hides the page layer; later
     * page with rows is appended.
     */
    protected void setQzListData(boolean isNewData, List<ETQz> list) {
        if (list.size() == 0) {
            if (isNewData) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list clears rows left from the previously selected label
                // before the empty layout appears.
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
     * Mutates the given list: for three server labels the result has four, with the new entry at
     * index 0; for an empty response it has just that one entry.
     */
    protected void setLabelListData(List<ETQzLabel> list) {
        ETQzLabel etQzLabel = new ETQzLabel();
        etQzLabel.categoryId = "";
        etQzLabel.categoryName = "全部";
        if (list.size() > 0) {
            list.add(0, etQzLabel);
        } else {
            list.add(etQzLabel);
        }

        if (list.size() == 0) {
            loadingErrorHandlingRoot.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            getQzLabelListAdapter().setList(list);
            loadingErrorHandlingRoot.loadSuccess();
        }

        if (list.size() > 0) {
            // The first list request is chained here, after the label row has been filled.
            loadPageForFirst();
        }
    }


    /**
     * Subclasses send the request for pageNum and must hand the result back through setQzListData
     * with the same isNewData, or report failure through loadingErrorHandling.
     */
    protected abstract void networkLoadQzList(boolean isNewData);

    private void networkLoadQzLabel() {
        // The loading dialog is passed here, while the join and leave requests pass null instead.
        Api.subscribeResponse(ApiService.getApiCircle().loadQzLabel(), this, getLoadingDialog(), new OnNetWorkResponse<List<ETQzLabel>>() {
                    @Override
                    public void onSuccess(List<ETQzLabel> list) {
                        // A null response becomes an empty list so that setLabelListData can still
                        // add its extra entry.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        setLabelListData(list);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Server failure and thrown error differ only in layout type; both land on
                        // the root layer, whose retry calls loadQzLabel.
                        loadingErrorHandlingRoot.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMsg) {
                        loadingErrorHandlingRoot.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                }
        );
    }

    protected void networkJoinQz(final int position) {
        ETRQCircle rq = new ETRQCircle();
        // The item is taken at click time, because position may point elsewhere by the time the
        // response arrives.
        final ETQz item = getQzListAdapter().getItem(position);
        rq.circleId = item.circleId;
        // No loading dialog is shown. On success the item captured at click time is updated in
        // place, and its row is refreshed if it is still in the list.
        Api.subscribeResponse(ApiService.getApiCircle().joinCircle(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        item.ifJoin = "1";
                        int index = getQzListAdapter().getData().indexOf(item);
                        if (index >= 0) {
                            getQzListAdapter().notifyItemChanged(index);
                        }
                        ToastUtils.show("加入成功");
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // The server's own message is shown for both failure paths.
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }
        );
    }

    /**
     * Mirrors networkJoinQz: the captured item is updated and its row redrawn if it is still
     * present, but success shows no toast.
     */
    protected void networkCancelQz(final int position) {
        ETRQCircle rq = new ETRQCircle();
        final ETQz item = getQzListAdapter().getItem(position);
        rq.circleId = item.circleId;
        Api.subscribeResponse(ApiService.getApiCircle().cancelQz(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Setting "0" makes the next tap on the button send a join request.
                        item.ifJoin = "0";
                        int index = getQzListAdapter().getData().indexOf(item);
                        if (index >= 0) {
                            getQzListAdapter().notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A fixed message is shown and errorMsg is ignored on both failure paths.
                        ToastUtils.show("退出失败");
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMsg) {
                        ToastUtils.show("退出失败");
                    }
                }
        );
    }


    /**
     * Package-private so the binding class can assign these views; they are null after unbind.
     */
    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;
    @BindView(R2.id.iv_label_list)
    RecyclerView ivLabelList;
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
}
