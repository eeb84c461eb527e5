/*
 * Shows paged search results as ETQz items for the search text supplied by the host activity, and
 * lets the user join an item or open its detail. Every load goes through networkLoadQzList, which
 * reads the search text, requests page pageNum with 20 items and passes the result to
 * setQzListData. The first load and the retry button also show a loading placeholder,
 * pull-to-refresh restarts at page 1 without it, and load-more advances pageNum. pageNum is shared
 * state between these paths, and a failed load-more rolls it back so the same page is asked for
 * again. Joining posts the item's circleId and, on success, updates that item in place and redraws
 * only its row.
 */
package com.taltalio.module_quanzi.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.listener.OnSearchResultListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZGCQzListAdapter;
import com.taltalio.module_quanzi.listener.OnQzSearchResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子--圈子搜索结果圈子
 *
 */
public class QzSearchResultQzFragment extends BaseLazyFragment implements OnQzSearchResultListener {
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    /**
     * Drives both pull-to-refresh and load-more; setQzListData and the failure callbacks switch
     * load-more on and off.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Container that loadingErrorHandling draws its loading, empty, fail and error layouts into.
     */
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * Created on first use by getQzListAdapter, so its click listeners are attached only once.
     */
    private QZGCQzListAdapter qzListAdapter;
    /**
     * The 1-based page to request: set to 1 by the first load and by refresh, raised by load-more,
     * and lowered again when that load-more fails.
     */
    protected int pageNum;
    /**
     * Set in onAttach and read only through getSearchContent.
     */
    private OnSearchResultListener onSearchResultListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnSearchResultListener, or this cast throws
        // ClassCastException.
        onSearchResultListener = (OnSearchResultListener)activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qz_search_result;
    }

    /**
     * Must exist before loadPageForFirst runs, because that method shows the loading layout
     * through it straight away.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;//缺省页

    @Override
    protected void onInit() {
        // setupErrorHandling runs first, so the placeholder handler is ready before the list and
        // any load can use it.
        setupErrorHandling();
        setupQzList();
    }

    //设置缺省页
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();

        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView img, TextView tv) {
                // The retry button on the fail and error layouts restarts from page 1 with the
                // loading layout.
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView img, TextView tv, ETErrorHandlingInfo t) {
                img.setImageDrawable(ResUtils.parseDrawable(com.taltalio.commonsdk.R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return  "抱歉，没有找到您心仪的信息";
            }
        });
    }

    @Override
    protected void onListener() {
        //下拉刷新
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
        modifyPage();
    }

    @Override
    public void modifyPage() {
        // Restarts the search from page 1 behind the loading placeholder, so the results for the
        // current search text replace the whole list.
        loadPageForFirst();
    }


    //开始加载
    private void loadPageForFirst(){
        pageNum = 1;
        // Passing null info with LAYOUT_LOAD shows the loading placeholder until setQzListData or
        // a failure callback replaces it.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadQzList(true);
    }

    //下拉刷新
    private void loadPage(){
        // No placeholder is shown here, so the current list stays visible while the refresh header
        // runs.
        pageNum = 1;
        networkLoadQzList(true);
    }

    //上拉刷新
    private void loadPageForLoadMore(){
        // For example, page 2 becomes 3 here; if that request fails, onFail or onError puts it
        // back to 2.
        pageNum++;
        networkLoadQzList(false);
    }

    //设置圈子列表
    @SuppressWarnings("ConstantConditions")
    private void setupQzList(){
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ((SimpleItemAnimator) ivList.getItemAnimator()).setSupportsChangeAnimations(false);
        ivList.setAdapter(getQzListAdapter());
    }

    //获取圈子列表适配器
    public QZGCQzListAdapter getQzListAdapter() {
        if(qzListAdapter == null){
            qzListAdapter = new QZGCQzListAdapter(R.layout.item_qzgc_qz, QZGCQzListAdapter.FUNCTION_ATTENTION);
            setupQzListAdapter(qzListAdapter);
        }
        return qzListAdapter;
    }

    protected void setupQzListAdapter(QZGCQzListAdapter adapter) {
        // The button must be registered, or taps on it never reach the item-child listener.
        adapter.addChildClickViewIds(R.id.iv_qz_function_button);

        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_qz_function_button) {
                    networkJoinQz(position);
                }
            }
        });

        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int mPosition) {
                // Opens the detail screen for the item at the tapped position.
                StartManager.actionStartQzDetail(getQzListAdapter().getItem(mPosition));
            }
        });
    }

    //停止下拉刷新
    protected void finishRefresh(){
        ivRefresh.finishRefresh();
    }

    //停止上拉刷新
    protected void finishLoadMore(){
        ivRefresh.finishLoadMore();
    }

    //停止上拉刷新
    protected void finishLoadMore(boolean boo){
        // The flag tells the layout whether loading succeeded; failed load-more calls pass false.
        ivRefresh.finishLoadMore(boo);
    }

    //没有更多数据
    protected void finishLoadMoreWithNoMoreData(){
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    //圈子列表设置数据
    protected void setQzListData(boolean isRefresh, List<ETQz> data){
        // Four cases: an empty refresh clears the list, disables load-more and shows the empty
        // placeholder; an empty load-more marks that there is no more data; a non-empty refresh
        // replaces the list and hides the placeholder; a non-empty load-more appends.
        if(data.size() == 0){
            if(isRefresh){
                finishRefresh();
                // With no results there is nothing to page through, so the load-more footer is
                // switched off.
                ivRefresh.setEnableLoadMore(false);
                getQzListAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if(isRefresh){
                finishRefresh();
                // Load-more is switched back on because an earlier empty or failed refresh may
                // have turned it off.
                ivRefresh.setEnableLoadMore(true);
                getQzListAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getQzListAdapter().addData(data);
            }
        }
    }

    private OnSearchResultListener getOnSearchResultListener() {
        return onSearchResultListener;
    }

    private String getSearchContent(){
        // Before onAttach has run, or if the listener is null, an empty search text is used.
        if(getOnSearchResultListener() != null){
            return getOnSearchResultListener().getSearchContent();
        }
        return "";
    }

    //加载圈子列表
    @SuppressWarnings("ConstantConditions")
    private void networkLoadQzList(boolean isRefresh){
        // The adapter receives the same search text that is sent in the request below.
        getQzListAdapter().setKeywords(getSearchContent());

        ETRQCircle request = new ETRQCircle();
        // The request carries pageNum as it is now, so the page counter must already be updated
        // before this call.
        request.pageNum = pageNum;
        request.pageSize = 20;
        request.searchName = getSearchContent();
        request.catagoryId = "";
        Api.subscribeResponse(ApiService.getApiCircle().loadQzByLabel(HttpRequestUtils.body(request)), QzSearchResultQzFragment.this, null,
                new OnNetWorkResponse<ETRPPagination<ETQz>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETQz> pagination) {
                        // A null data list is treated as empty, so it follows the empty branches
                        // of setQzListData.
                        setQzListData(isRefresh, EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<ETQz>());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed load-more lowers pageNum, for example from 3 to 2, so the next
                        // load-more asks for page 3 again; the list is left unchanged.
                        if(!isRefresh){
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh or first load resets to page 1, turns load-more off
                            // and shows the fail layout with the server's code and message.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errMsg) {
                        // Same handling as onFail, but the refresh case shows the error layout
                        // instead of the fail layout.
                        if(!isRefresh){
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    //加入圈子
    protected void networkJoinQz(int mPosition){
        ETRQCircle request = new ETRQCircle();
        // The item is captured now, so the success callback updates this object even if the list
        // changes before the response arrives.
        ETQz qz = getQzListAdapter().getItem(mPosition);
        request.circleId = qz.circleId;
        Api.subscribeResponse(ApiService.getApiCircle().joinCircle(HttpRequestUtils.body(request)), QzSearchResultQzFragment.this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        // The row is found again with indexOf because a refresh may have replaced
                        // the list while the request was in flight; in that case indexOf returns
                        // -1 and no row is redrawn.
                        qz.ifJoin = "1";
                        int index = getQzListAdapter().getData().indexOf(qz);
                        if (index >= 0) {
                            getQzListAdapter().notifyItemChanged(index);
                        }
                        ToastUtils.show("加入成功");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed join only shows a toast; the item and its row are left
                        // unchanged.
                        ToastUtils.show("加入失败");
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errMsg) {
                        ToastUtils.show("加入失败");
                    }
                });
    }

}
