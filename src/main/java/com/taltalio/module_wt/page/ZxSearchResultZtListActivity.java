/*
 * Shows a paged list of ETZt items filtered by a search keyword, on top of
 * CommonListTitleActivity. The ARouter injector fills keywords, and both the adapter and every
 * page request read that field. onInitListAdapter builds the adapter with keyword highlighting and
 * tap handling. networkLoadListData asks for one page of 20 and passes the success, failure or
 * error to the list load helper with the caller's isRefresh flag.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.ZTListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;

public class ZxSearchResultZtListActivity extends CommonListTitleActivity<ETZt, ZTListAdapter> {

    /**
     * Package-private so the injector in the same package can assign it. It stays null when no
     * search text was passed.
     */
    String keywords;

    @Override
    protected void setupTitle() {
        setTitle("专题");
    }

    @Override
    protected void onInit() {
        super.onInit();
        setPageContainerBackgroundWhiteColor();
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected ZTListAdapter onInitListAdapter() {
        ZTListAdapter adapter = new ZTListAdapter(R.layout.item_zt_list);
        // The keyword is handed over once, when the adapter is created, so a later change to
        // keywords does not reach the adapter.
        adapter.setSearchKeyword(getKeywords());
        // Taps come through onNoDoubleItemClick, and i is the position in the adapter's current
        // data.
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                StartManager.actionStartZtDetail(getListAdapter().getItem(i));
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQZx requestParam = new ETRQZx();
        // The page number comes from the helper, so paging state is kept there and this method
        // only reads it.
        requestParam.pageNum = getListLoadHelper().getPageNum();
        // Page size 20 and platform "CS" are fixed, and the Zx search list sends the same values.
        requestParam.pageSize = 20;
        requestParam.platform = "CS";
        requestParam.search = getKeywords();
        requestParam.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadZtList(HttpRequestUtils.body(requestParam))
                , this, null, new OnNetWorkResponse<ETRPPagination<ETZt>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETZt> data) {
                        // isRefresh is forwarded unchanged, so the helper treats this page the way
                        // it was requested. data.data is passed on even when it is null.
                        getListLoadHelper().loadDataByRefresh(isRefresh, data.data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // onFail and onError both pass the code and message on. Only the helper
                        // method they call differs.
                        getListLoadHelper().loadDataFailByRefresh(isRefresh, errorCode, errorMsg);
                    }

                    @Override
                    public void onError(Throwable t, int errorCode, String errorMsg) {
                        getListLoadHelper().loadDataErrorByRefresh(isRefresh, errorCode, errorMsg);
                    }
                });
    }

    public String getKeywords() {
        return keywords;
    }

    @Override
    protected String getEmptyHint() {
        // Hint text the base list shows when no items are loaded.
        return "没有更多专题";
    }
}
