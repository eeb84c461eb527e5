/*
 * Shows a paged list of items in a RecyclerView inside a pull-to-refresh layout, with an
 * ErrorHandling helper that switches the page container between loading, empty and content views.
 * Pulling down resets pageNum to 1 and swiping up advances it. Both paths call networkLoadWorkList
 * with a flag saying whether the next page replaces or extends the list. setWorkListData is where
 * a page is applied: it stops the matching spinner, turns load-more on or off, and updates both
 * the adapter and the error layout. errorHandling stays null until setupErrorHandling runs in
 * onInit, so every path that uses it needs onInit to have run first.
 */
package com.taltalio.module_main.page;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWrokList;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.ChangeSchoolAdapter;

import java.util.List;

public class ChangeSchoolActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_change_list)
    RecyclerView ivChangeList;

    ChangeSchoolAdapter changeSchoolAdapter;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * One-based page index. loadPage sets it to 1 and loadPageForLoadMore raises it before each
     * request, so after one refresh and two load-mores the request is for page 3.
     */
    private int pageNum = 1;

    private boolean isFrist = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_school;
    }

    @Override
    protected void onInit() {
        // The container gets its white background here, before setupErrorHandling hands it to
        // errorHandling.
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setupChangeSchoolList();
        setupErrorHandling();
    }

    /**
     * 设置组件列表
     */

    private void setupChangeSchoolList() {
        ivChangeList.setLayoutManager(new LinearLayoutManager(this));
        ivChangeList.addItemDecoration(new DGJReduceItemDecoration());
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // re-measuring itself on each update.
        ivChangeList.setHasFixedSize(true);
        ivChangeList.setAdapter(getChangSchoolAdapter());
    }

    /**
     * Creates the adapter lazily and only once. Every setList and addData call goes through this
     * method, so they all act on the same instance attached in setupChangeSchoolList.
     */
    private ChangeSchoolAdapter getChangSchoolAdapter() {
        if (changeSchoolAdapter == null) {
            changeSchoolAdapter = new ChangeSchoolAdapter(R.layout.item_change_school);
        }
        return changeSchoolAdapter;
    }

    @Override
    protected void onListener() {

        // A single listener covers both gestures: refresh restarts from page 1, and load-more asks
        // for the page after the current one.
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
     * 处理加载状态首次进入
     */
    private void loadPageForFirst() {
        // Switches the container to the loading layout, with no info object, before page 1 is
        // requested.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    /**
     * 加载页第一页
     */
    private void loadPage() {
        // The page number is reset before the request, so a refresh always fetches the first page
        // however far load-more had gone.
        pageNum = 1;
        networkLoadWorkList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadWorkList(false);
    }

    /**
     * 完成刷新操作
     */
    private void finishRefresh(){
        ivRefresh.finishRefresh();
    }

    /**
     * 加载更多完成
     */
    private void finishLoadMore(){
        ivRefresh.finishLoadMore();
    }

    /**
     * 加载更多完成
     */
    private void finishLoadMore(boolean isSuccess){
        // Ends the load-more animation and passes on whether the load succeeded.
        ivRefresh.finishLoadMore(isSuccess);
    }

    /**
     * 加载更多完成没有更多数据
     */
    private void finishLoadMoreWithNoMoreData(){
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void setupTitle() {
        setTitle( "切换学校");
    }

    @Override
    protected void start() {
    }

    /**
     * Handles four cases. An empty refresh stops the spinner, disables load-more, clears the
     * adapter and shows the empty layout. An empty load-more marks the list as having no more data
     * and keeps the existing rows. A non-empty refresh replaces the rows, re-enables load-more and
     * shows the content. A non-empty load-more appends the rows. The list must not be null.
     */
    private void setWorkListData(boolean isRefresh, List<ETWrokList> list){
        if(list.size() == 0){
            if(isRefresh){
                finishRefresh();
                // With an empty first page, load-more is turned off so the user cannot page past
                // it.
                ivRefresh.setEnableLoadMore(false);
                getChangSchoolAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无作业"), ErrorHandlingConstant.LAYOUT_EMPTY);
            }else {
                finishLoadMoreWithNoMoreData();
            }
        }else {
            if(isRefresh){
                finishRefresh();
                // Load-more is turned back on here because an earlier empty refresh may have
                // disabled it.
                ivRefresh.setEnableLoadMore(true);
                getChangSchoolAdapter().setList(list);
                errorHandling.loadSuccess();
            }else {
                finishLoadMore();
                getChangSchoolAdapter().addData(list);
            }
        }
    }

    /**
     * 设置一个加载状态处理方案
     * setContainerView   设置容器
     */
    private void setupErrorHandling() {
        // The callback supplies the hint text for the empty state and retries when the error or
        // empty view is tapped.
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected String onEmptyHint() {
                return "您还没有要完成的作业";
            }

            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                // A retry shows the loading layout again and reloads from page 1.
                loadPageForFirst();
            }
        });
    }

    private void networkLoadWorkList(boolean isRefresh){

    }

}
