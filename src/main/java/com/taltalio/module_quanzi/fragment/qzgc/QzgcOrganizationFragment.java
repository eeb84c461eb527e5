/*
 * Loads the circles of the user's main organization, one page at a time, filtered by the label
 * currently selected in QzgcCommon1Fragment's label list. networkLoadQzList reads the selected
 * label id and the organization id at call time and posts them to loadQzOrganByLabel. It then
 * routes results and failures back into the parent's list, refresh and error-layout state.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.util.ArrayList;

public class QzgcOrganizationFragment extends QzgcCommon1Fragment {
    @Override
    protected void networkLoadQzList(boolean isRefresh) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.pageNum = pageNum;
        etrqCircle.pageSize = 20;
        // Unlike the joined and managed lists, this request uses searchName rather than
        // searchValue, and it also carries a category and an organization.
        etrqCircle.searchName = "";
        // The category is read from the label adapter's selection each time a page is requested. A
        // load after the label changes therefore sends the new label's id.
        etrqCircle.catagoryId =  getQzLabelListAdapter().getSelectPositionId();
        etrqCircle.orgId = UserManager.getInstance().getMainOrganizationId();
        Api.subscribeResponse(ApiService.getApiCircle().loadQzOrganByLabel(HttpRequestUtils.body(etrqCircle))
                , this, null, new OnNetWorkResponse<ETRPPagination<ETQz>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETQz> data) {
                        // Null data becomes an empty list before it reaches setQzListData.
                        setQzListData(isRefresh,EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load more steps pageNum back one and closes the footer as
                        // failed. A failed refresh resets to page 1, disables load more and shows
                        // LAYOUT_FAIL, or LAYOUT_ERROR in onError.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }
}
