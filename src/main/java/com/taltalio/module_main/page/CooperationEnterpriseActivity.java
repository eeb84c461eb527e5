/*
 * Lists cooperating enterprises for the user's current organization in a two-column grid. It
 * builds on CommonListTitleActivity, which supplies the list and a list-load helper, while this
 * class supplies the layout, grid setup, adapter and request. Each load sends the helper's current
 * page number, a page size of 20 and the organization id. Success, failure and error are each
 * handed back to the helper together with isRefresh, so the helper can decide whether to replace
 * the rows or append them.
 */
package com.taltalio.module_main.page;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemGridDecoration2;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.adapter.CooperationEnterpriseListAdapter;

import java.util.HashMap;
import java.util.Map;

public class CooperationEnterpriseActivity extends CommonListTitleActivity<ETSchool.Enterprise, CooperationEnterpriseListAdapter> {

    @Override
    protected void onInit() {
        super.onInit();
        // The helper's page size is set after super.onInit. The request below also hardcodes 20,
        // so a change to one must be made to the other to keep them equal.
        getListLoadHelper().setPageSize(20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_enterprise;
    }

    @Override
    protected void setupTitle() {
        setTitle("合作企业");
        // The white page background is set from setupTitle, next to the title.
        setPageContainerBackgroundWhiteColor();
    }

    @Override
    protected void onInitList(RecyclerView rv) {
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid decoration receives a negative spacing of dp_15 and a span count of 2, which
        // matches the GridLayoutManager's two columns.
        rv.addItemDecoration(new DGJReduceItemGridDecoration2(-((int)ResUtils.parseDimen(R.dimen.dp_15)),2));
    }

    @Override
    protected CooperationEnterpriseListAdapter onInitListAdapter() {
        return new CooperationEnterpriseListAdapter(R.layout.item_cooperation_enterprise);
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        Map<String, Object> requestMap = new HashMap<>();
        // The page number comes from the helper, which tracks refresh and load-more, so this class
        // keeps no page counter of its own.
        requestMap.put("pageNum", getListLoadHelper().getPageNum());
        requestMap.put("pageSize", 20);
        requestMap.put("schoolId", UserManager.getInstance().getCurrentOrganizationId());
        // The map is sent as the request body through HttpRequestUtils.body, and this activity is
        // passed to subscribeResponse along with the callback.
        Api.subscribeResponse(ApiService.getApiUniversity().cooperationEnterprise(HttpRequestUtils.body(requestMap)), this, null, new OnNetWorkResponse<ETRPPagination<ETSchool.Enterprise>>() {
            @Override
            public void onSuccess(ETRPPagination<ETSchool.Enterprise> response) {
                getListLoadHelper().loadDataByRefresh(isRefresh, response.data);
            }

            @Override
            public void onFail(int code, String message) {
                // Server-reported failures and thrown errors go to separate helper methods, each
                // with the code and message.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, message);
            }
        });
    }
}
