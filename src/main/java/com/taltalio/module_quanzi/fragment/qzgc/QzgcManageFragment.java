/*
 * Lists the circles the current user manages, one page at a time, using the shared list handling
 * of QzgcCommon2Fragment. Each row's function button opens a management screen for that circle.
 * networkLoadQzList fetches pages from myCircleList and feeds results and failures back into the
 * parent's list and error state.
 */
package com.taltalio.module_quanzi.fragment.qzgc;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.adapter.QZGCQzListAdapter;

import java.util.ArrayList;

public class QzgcManageFragment extends QzgcCommon2Fragment {

    @Override
    protected void setupQzListAdapter(QZGCQzListAdapter adapter) {
        // The parent's adapter setup runs first, so this override only adds the function button
        // click on top of it.
        super.setupQzListAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_qz_function_button);
        // setOnItemChildClickListener replaces any listener set earlier, so this one receives
        // every registered child id and acts only on the function button.
        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.iv_qz_function_button) {
                    // The clicked position is looked up in the list adapter, and that circle is
                    // handed to the management screen.
                    ETQz mData=getQzListAdapter().getItem(i);
                    StartManager.actionStartQzManage(mData);
                }
            }
        });
    }

    @Override
    protected void networkLoadQzList(boolean isRefresh) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.pageNum = pageNum;
        etrqCircle.pageSize = 20;
        etrqCircle.searchValue = "";
        Api.subscribeResponse(ApiService.getApiCircle().myCircleList(HttpRequestUtils.body(etrqCircle))
                , this, null, new OnNetWorkResponse<ETRPPagination<ETQz>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETQz> data) {
                        // A null data list is replaced by an empty one, so setQzListData never
                        // receives null from here.
                        setQzListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On a failed load more, pageNum steps back one so the failed page is not
                        // counted, and the footer closes as failed.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // On a failed refresh, paging restarts at 1, load more is turned off
                            // and the LAYOUT_FAIL view is shown. onError matches this with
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

    @Override
    protected int getFunctionTag() {
        // This list always reports FUNCTION_MANAGE.
        return QZGCQzListAdapter.FUNCTION_MANAGE;
    }

}
