/*
 * Loads the circles under the label currently selected in the label adapter of
 * QzgcCommon1Fragment. networkLoadQzList pairs the shared pageNum with the selected label id,
 * posts the request and hands the results to setQzListData. On failure it rolls back the page
 * state, and for a refresh it also switches off load-more on ivRefresh, shows an error layout
 * through loadingErrorHandling and calls finishRefresh.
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
import java.util.List;

///////////////////////////////////////////////////////////////////////////
// 全部圈子的标签列表页面
///////////////////////////////////////////////////////////////////////////
public class QzgcAllFragment extends QzgcCommon1Fragment{

    @Override
    protected void networkLoadQzList(boolean isRefresh) {

        ETRQCircle rq = new ETRQCircle();
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        rq.searchName = "";
        // Each request carries the id of the label selected at call time, so after switching
        // labels the next page or refresh asks for circles under the new label.
        rq.catagoryId = getQzLabelListAdapter().getSelectPositionId();
        Api.subscribeResponse(ApiService.getApiCircle().loadQzByLabel(HttpRequestUtils.body(rq)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETQz>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETQz> pagination) {
                        // The rows passed on are pagination.data when EmptyUtils.isNotNull accepts
                        // it, otherwise a new empty ArrayList.
                        List<ETQz> clLists = EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>();
                        setQzListData(isRefresh, clLists);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A load-more failure lowers pageNum by one (from 4 to 3, for example) and
                        // calls finishLoadMore(false). A refresh failure resets pageNum to 1,
                        // disables load-more so the footer cannot page from an error state, shows
                        // LAYOUT_FAIL and then finishes the refresh.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg),ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Takes the same steps as onFail on the Throwable path, except that a
                        // failed refresh shows LAYOUT_ERROR instead of LAYOUT_FAIL.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg),ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }
}
