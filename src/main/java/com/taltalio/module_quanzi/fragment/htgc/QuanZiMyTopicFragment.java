/*
 * Feeds the shared topic list of QZHTQzFragment with the topics returned by the myCreateList
 * endpoint. On its first lazy start the fragment calls loadPage, and its override of
 * networkEtAllTopicList sends a request for the page held in the inherited pageNum. The answer
 * goes back to the base class, as rows through setCourseListData on success, or as a rolled-back
 * pageNum plus either finishLoadMore(false) or an error layout on failure.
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
// 我创建的话题列表页面
///////////////////////////////////////////////////////////////////////////
public class QuanZiMyTopicFragment extends QZHTQzFragment{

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
        Api.subscribeResponse(ApiService.getApiCircle().myCreateList(HttpRequestUtils.body(rq)),
                getActivity(), null, new OnNetWorkResponse<ETRPPagination<EtAllTopicList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<EtAllTopicList> pagination) {
                        // The rows handed on are pagination.data when EmptyUtils.isNotNull accepts
                        // it, otherwise a new empty ArrayList, and isRefresh is forwarded
                        // unchanged.
                        List<EtAllTopicList> clLists = EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>();
                        setCourseListData(isRefresh, clLists);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more steps pageNum back by one (from 2 to 1, for example)
                        // and calls finishLoadMore(false); a failed refresh forces pageNum to 1
                        // and shows LAYOUT_FAIL through errorHandling.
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
                        // Mirrors onFail for the Throwable path: it takes the same pageNum
                        // handling but shows LAYOUT_ERROR when a refresh fails.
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
