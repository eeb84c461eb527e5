/*
 * Shows the user's homework as a paged list with pull-to-refresh and pull-up loading. Requests go
 * out for the plan in currentIdInfo, 20 items per page, and pageNum is shared by the refresh and
 * load-more paths. Each response is routed through setWorkListData, which either replaces or
 * appends the rows and switches the page container between loading, empty, failed and content
 * states. A refresh always restarts at page 1. A load-more moves forward one page and rolls back
 * if it fails, and returning to the screen reloads from the start.
 */
package com.taltalio.module_px.page;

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
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWrokList;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxWorkListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作业列表
 */
public class PxWorkListActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * These three fields are filled by the matching view binding before onInit runs, so they can
     * be used directly there.
     */
    @BindView(R2.id.iv_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    /**
     * Left package-visible so the router injector can assign it from the intent; it may be null if
     * the extra was not sent.
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * One-based page index; the value at the time of the call is the page sent in the next
     * request.
     */
    private int pageNum = 1;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private PxWorkListAdapter workWtListAdapter;

    /**
     * Lets the first onResume pass without reloading, while each later resume, such as coming back
     * from a homework detail, reloads page 1.
     */
    private boolean isFrist=true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_work_list;
    }

    @Override
    protected void onInit() {
        // errorHandling is created in this method and must exist before start triggers
        // loadPageForFirst, which calls it.
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setupWorkList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        // Pulling down reloads from page 1, while pulling up asks for the next page.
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

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist){
            isFrist=false;
        }else{
            loadPage();
        }
    }

    @Override
    protected void setupTitle() {
        setTitle("我的作业");
    }

    private void loadPageForFirst(){
        // Shows the loading layout in the page container before the first request; a retry click
        // from the error layout comes back here too.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage(){
        // Resetting to 1 makes the response replace the list rather than append to it.
        pageNum = 1;
        networkLoadWorkList(true);
    }

    private void loadPageForLoadMore(){
        // Advanced before the request; the failure handlers undo this so a retry asks for the same
        // page.
        pageNum++;
        networkLoadWorkList(false);
    }

    private void setupErrorHandling(){
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivCommonErrorHandlingImage, TextView tvCommonErrorHandlingText) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "您还没有要完成的作业";
            }
        });
    }

    /**
     * Four cases: a refresh with rows replaces the list and enables load-more; a refresh with none
     * clears the list, disables load-more and shows the empty layout; a load-more with rows
     * appends them; a load-more with none shows the no-more-data footer. Only an empty page ends
     * paging. For example, with 45 items, pages 1 to 3 return 20, 20 and 5, and the empty page 4
     * ends it.
     */
    private void setWorkListData(boolean isRefresh, List<ETWrokList> list){
        if (list.size() == 0){
            if (isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWorkWtListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无作业"), ErrorHandlingConstant.LAYOUT_EMPTY);
            }else{
                finishLoadMoreWithNoMoreData();
            }
        }else{
            if (isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWorkWtListAdapter().setList(list);
                errorHandling.loadSuccess();
            }else{
                finishLoadMore();
                getWorkWtListAdapter().addData(list);
            }
        }
    }

    private void setupWorkList(){
        ivWorkList.setLayoutManager(new LinearLayoutManager(this));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getWorkWtListAdapter());
    }

    /**
     * Created once and reused, so setupWorkList and every response work on the same adapter.
     */
    private PxWorkListAdapter getWorkWtListAdapter(){
        if (workWtListAdapter == null){
            workWtListAdapter = new PxWorkListAdapter(R.layout.item_px_work);
            workWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETWrokList  item = getWorkWtListAdapter().getItem(position);
                    // Each tap opens the homework detail using that row's homeworkId, classId,
                    // offState and homeworkName, plus the screen-wide planId.
                    StartManager.actionStartDoHomeWorkDetails(workWtListAdapter.getItem(position).homeworkId,
                            workWtListAdapter.getItem(position).classId,
                            workWtListAdapter.getItem(position).offState,
                            getCurrentIdInfo().planId, workWtListAdapter.getItem(position).homeworkName);
                }
            });
        }
        return workWtListAdapter;
    }

    private void finishRefresh(){
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore(){
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success){
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData(){
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * The body carries the plan id and the current pageNum with a fixed page size of 20; isRefresh
     * decides whether the result replaces or appends.
     */
    private void networkLoadWorkList(final boolean isRefresh){
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.planId = getCurrentIdInfo().planId;
        rq.pageNum = pageNum;
        rq.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiTraining().homeworkList(
                HttpRequestUtils.body(rq)),PxWorkListActivity.this,null,new OnNetWorkResponse<List<ETWrokList>>() {
            @Override
            public void onSuccess(List<ETWrokList> data) {
                // A null result is turned into an empty list, so it is handled as "no rows" and
                // not as a failure.
                setWorkListData(isRefresh, !EmptyUtils.isNotNull(data) ? new ArrayList<>() : data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed load-more steps the page back, so if page 3 fails pageNum returns to 2
                // and the next pull asks for 3 again.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                }else{
                    // A failed refresh keeps page 1 and swaps the container to the failure layout,
                    // whose click retries through loadPageForFirst.
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMsg) {
                if (!isRefresh){
                    pageNum--;
                    finishLoadMore(false);
                }else{
                    pageNum = 1;
                    // Same rollback as onFail, but here the error layout is shown rather than the
                    // failure one.
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
