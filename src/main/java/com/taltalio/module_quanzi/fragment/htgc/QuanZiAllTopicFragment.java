/*
 * Feeds the shared topic list of QZHTQzFragment with topics from the EtAllTopicList endpoint. On
 * its first lazy start the fragment calls loadPage, and its override of networkEtAllTopicList
 * builds a request from the inherited pageNum, posts it and routes the answer back into the base
 * class. A success becomes list data through setCourseListData, and a failure rolls pageNum back
 * and either ends the load-more or shows an error layout.
 */
package com.taltalio.module_quanzi.fragment.htgc;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.EtAllTopicList;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.util.ArrayList;
import java.util.List;

///////////////////////////////////////////////////////////////////////////
// 全部话题的主题列表页面
///////////////////////////////////////////////////////////////////////////
public class QuanZiAllTopicFragment extends QZHTQzFragment{

    private boolean isorgan = false;

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        loadPage();
    }

    @Override
    protected void networkEtAllTopicList(boolean isRefresh) {
        // The request takes pageNum as it stands at the moment of the call, and pageSize is fixed
        // at 20 rows per page.
        ETRQCircle rq = new ETRQCircle();
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        rq.searchName = "";
        Api.subscribeResponse(ApiService.getApiCircle().EtAllTopicList(HttpRequestUtils.body(rq)),
                getActivity(), null, new OnNetWorkResponse<ETRPPagination<EtAllTopicList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<EtAllTopicList> pagination) {
                        // The list passed on is pagination.data when EmptyUtils.isNotNull accepts
                        // it, otherwise a new empty ArrayList, and isRefresh is handed through
                        // unchanged.
                        List<EtAllTopicList> clLists = EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>();
                        setCourseListData(isRefresh, clLists);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more moves pageNum back by one (from 3 to 2, for example)
                        // and calls finishLoadMore(false); a failed refresh resets pageNum to 1
                        // and shows the LAYOUT_FAIL layout through errorHandling.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg),ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Takes the same rollback steps as onFail, but this path also receives a
                        // Throwable and shows LAYOUT_ERROR, so the page shows a different error
                        // layout here than for onFail.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg),ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }
}
