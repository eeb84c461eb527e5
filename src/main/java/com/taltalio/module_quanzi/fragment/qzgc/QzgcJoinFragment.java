/*
 * Loads the circles the current user has joined, one page at a time, and passes them to the shared
 * list handling of QzgcCommon2Fragment. networkLoadQzList builds a paged request from the
 * inherited pageNum and posts it to myJoinCircleList. It then routes the outcome back into the
 * parent's list, refresh and error-layout state.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.util.ArrayList;

public class QzgcJoinFragment extends QzgcCommon2Fragment {

    @Override
    protected void networkLoadQzList(boolean isRefresh) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.pageNum = pageNum;
        etrqCircle.pageSize = 20;
        etrqCircle.searchValue = "";
        Api.subscribeResponse(ApiService.getApiCircle().myJoinCircleList(HttpRequestUtils.body(etrqCircle))
                , this, null, new OnNetWorkResponse<ETRPPagination<ETQz>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETQz> data) {
                        // A null data list is replaced by an empty one, so setQzListData never
                        // receives null from here.
                        setQzListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load more only steps pageNum back by one and closes the footer
                        // as failed. The items already shown are not touched.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh restarts paging at page 1, turns off load more and
                            // shows the LAYOUT_FAIL error view. onError below does the same with
                            // LAYOUT_ERROR.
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
