/*
 * Shows a paged list of ETZx items matching a search keyword, built on CommonListTitleActivity.
 * keywords is set by the ARouter injector and read both when the adapter is built and on each page
 * request. networkLoadListData asks for 20 items per page. On success it copies each item's
 * newsContentImg into objImg before handing the page to the list load helper, and it forwards
 * failures and errors to the same helper.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.ZX2ListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;

public class ZxSearchResultZxListActivity extends CommonListTitleActivity<ETZx, ZX2ListAdapter> {

    /**
     * Package-private so the same-package injector can write it. It stays null when no search text
     * was passed.
     */
    String keywords;

    @Override
    protected void setupTitle() {
        setTitle("资讯");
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
        // Tells the RecyclerView that adapter changes won't change its own size, so it can skip a
        // full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views cached instead of RecyclerView's default of 2,
        // using more memory so scrolling back can reuse views without rebinding.
        recyclerView.setItemViewCacheSize(30);
    }

    @Override
    protected ZX2ListAdapter onInitListAdapter() {
        ZX2ListAdapter adapter = new ZX2ListAdapter(R.layout.item_zx2_list);
        // The keyword is copied into the adapter once, so later changes to keywords are not seen
        // by it.
        adapter.setSearchKeyword(getKeywords());
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // i is the tapped position in the adapter's current data, and the item found there
                // opens the detail screen.
                ETZx etZx = getListAdapter().getItem(i);
                StartManager.actionStartZxDetail(etZx);
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQZx requestParam = new ETRQZx();
        requestParam.pageNum = getListLoadHelper().getPageNum();
        // Page size 20 and platform "CS" match the Zt search list, and the page number is read
        // from the helper's paging state.
        requestParam.pageSize = 20;
        requestParam.platform = "CS";
        requestParam.search = getKeywords();
        requestParam.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadZxList(HttpRequestUtils.body(requestParam))
                , this, null, new OnNetWorkResponse<ETRPPagination<ETZx>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETZx> data) {
                        // The null and size checks skip the loop for a missing or empty page. A
                        // page of 3 items gets objImg overwritten on all 3 before the list is
                        // handed on, and a null newsContentImg makes objImg null too.
                        if (data.data != null && data.data.size() > 0) {
                            for (ETZx etZx : data.data) {
                                etZx.objImg = etZx.newsContentImg;
                            }
                        }
                        // isRefresh is forwarded unchanged, and data.data goes to the helper even
                        // when it is null.
                        getListLoadHelper().loadDataByRefresh(isRefresh, data.data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Failure and error both forward the code and message, and only the helper
                        // method called differs.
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
        // Hint the base list shows when it has no items.
        return "没有更多资讯";
    }
}
