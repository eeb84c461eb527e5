/*
 * Feeds the shared topic list of QZHTQzFragment with the topics returned by the focusCircleList
 * endpoint. On its first lazy start the fragment calls loadPage, and its override of
 * networkEtAllTopicList sends a page request built from the inherited pageNum. The base class then
 * gets the result back, either as rows through setCourseListData or as a rolled-back pageNum
 * together with a finished load-more or an error layout.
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
// 关注的话题列表页面
///////////////////////////////////////////////////////////////////////////
public class QuanZiFocusTopicFragment extends QZHTQzFragment{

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
        Api.subscribeResponse(ApiService.getApiCircle().focusCircleList(HttpRequestUtils.body(rq)),
                getActivity(), null, new OnNetWorkResponse<ETRPPagination<EtAllTopicList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<EtAllTopicList> pagination) {
                        // The rows passed on are pagination.data when EmptyUtils.isNotNull accepts
                        // it, otherwise a new empty ArrayList, and isRefresh goes through
                        // unchanged.
                        List<EtAllTopicList> clLists = EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>();
                        setCourseListData(isRefresh, clLists);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A load-more failure drops pageNum by one (from 5 to 4, for example) and
                        // calls finishLoadMore(false); a refresh failure sets pageNum back to 1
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
                        // Takes the same steps as onFail on this Throwable path, except that a
                        // failed refresh shows LAYOUT_ERROR instead of LAYOUT_FAIL, which keeps
                        // the two failure kinds visually apart.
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
