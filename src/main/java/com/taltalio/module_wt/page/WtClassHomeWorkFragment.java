/*
 * Shows a class's homework list in pages of 20, with pull-to-refresh and load-more. start triggers
 * the first load, which shows a loading layout, then networkLoadWorkList posts pageNum, page size
 * and the class id taken from the host activity through OnIdListener. Results go to
 * setWorkListData, which replaces the list on a refresh and appends on load-more, while the
 * ErrorHandling object switches the content container among loading, empty, fail and error
 * layouts. pageNum is shared state: load-more raises it before the request and lowers it again if
 * the request fails.
 */
package com.taltalio.module_wt.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtClassHomeWorkAdapter;

import java.util.List;

public class WtClassHomeWorkFragment extends BaseLazyFragment {
    //============================================================================================控件
    @BindView(R2.id.iv_work_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    //============================================================================================变量
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private WtClassHomeWorkAdapter wtClassHomeWorkAdapter;
    /**
     * Set in onAttach; every request and item click reads the current id info through it.
     */
    private OnIdListener onIdListener;

    private int pageNum;
    private int workStatus = 0;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnIdListener;
        // WtClassHomeWorkActivity does.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_homework;
    }

    @Override
    protected void onInit() {
        // loadPageForFirst calls loadingErrorHandling at once, so it has to exist before the first
        // load.
        setupErrorHandling();
        setupWorkList();
    }

    @Override
    protected void onListener() {
        // Pull-down goes to loadPage and pull-up to loadPageForLoadMore.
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
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    //============================================================================================常规业务
    //加载策略
    private void loadPageForFirst() {
        pageNum = 1;
        // Shows the loading layout, with no info object, before the request goes out.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadWorkList(true);
    }

    private void loadPage() {
        // Pull-to-refresh restarts at page 1 without the loading layout, since the refresh header
        // is already showing.
        pageNum = 1;
        networkLoadWorkList(true);
    }

    private void loadPageForLoadMore() {
        // Raised before the request so it carries the next page: after page 1 load-more asks for
        // page 2, and a failed request puts it back to 1.
        pageNum++;
        networkLoadWorkList(false);
    }

    //设置异常处理业务
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView mIconImage, TextView mContentText) {
                // A tap on the fail or error layout restarts from page 1 with the loading layout.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                // Text shown by the empty layout.
                return "暂无作业";
            }
        });
    }

    //======================================================================================列表
    //设置主级内容列表
    private void setupWorkList() {
        ivWorkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getWorkListAdapter());
    }

    //获取内容列表适配器
    private WtClassHomeWorkAdapter getWorkListAdapter() {
        // Created once; setupWorkList and the click handler both reach this same instance.
        if (wtClassHomeWorkAdapter == null) {
            wtClassHomeWorkAdapter = new WtClassHomeWorkAdapter(R.layout.item_wt_class_work);
            wtClassHomeWorkAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // position indexes the adapter's current data, which holds every page loaded
                    // so far.
                    ETWtHomework data = getWorkListAdapter().getItem(position);
                    // Opens the student list for the tapped homework, passing the class's current
                    // id info with it.
                    StartManager.actionStartWtHwStudentList(getOnIdListener().getCurrentIdInfo(), data);
                }
            });
        }
        return wtClassHomeWorkAdapter;
    }

    private void networkLoadWorkList(boolean isRefresh) {
        ETRQCommonCourse requestSub = new ETRQCommonCourse();
        requestSub.pageNum = pageNum;
        // Fixed page size; the server pages with it and pageNum.
        requestSub.pageSize = 20;
        // Throws NullPointerException if the activity was started without a current_id_info extra.
        requestSub.classId = getOnIdListener().getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiTeaching().getTaskListByClass(HttpRequestUtils.body(requestSub)),
                WtClassHomeWorkFragment.this, null, new OnNetWorkResponse<List<ETWtHomework>>() {

                    @Override
                    public void onSuccess(List<ETWtHomework> data) {
                        // isRefresh is captured by each callback, so every response knows which
                        // kind of load it ends.
                        setWorkListData(isRefresh, data);
                    }

                    @Override
                    public void onFail(int errorType, String errorMessage) {
                        // A failed load-more undoes the page raise and marks the footer as failed,
                        // keeping the items already shown.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh resets the page, turns load-more off and shows the
                            // fail layout with the server's error type and message.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorType, errorMessage), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String errorMessage) {
                        // Same handling as onFail, except the error layout is shown instead of the
                        // fail layout.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorType, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    private void setWorkListData(boolean isRefresh, List<ETWtHomework> data) {
        // Four cases: empty or non-empty page, each from a refresh or a load-more.
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // An empty first page clears old items, turns load-more off and shows the "暂无作业"
                // empty layout.
                ivRefresh.setEnableLoadMore(false);
                getWorkListAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                // An empty later page ends paging with the no-more-data footer and keeps the
                // current items.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is switched back on here after an empty or failed refresh turned it
                // off.
                ivRefresh.setEnableLoadMore(true);
                getWorkListAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Appends the new page after the items already shown.
                getWorkListAdapter().addData(data);
            }
        }
    }

    //======================================================================================控件设置
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean isSuccess) {
        // false marks the load-more as failed; only the failure paths call this.
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        // Called when a load-more returns an empty page.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
