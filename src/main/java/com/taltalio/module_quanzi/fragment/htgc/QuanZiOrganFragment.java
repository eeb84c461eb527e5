/*
 * Feeds the shared topic list of QZHTQzFragment with the topics of the user's main organization,
 * taken from the SchoolTopicList endpoint. On its first lazy start the fragment calls loadPage,
 * and its override of networkEtAllTopicList combines the organization id with the inherited
 * pageNum into one request. The result goes back to the base class, as rows through
 * setCourseListData on success, or on failure as a rolled-back pageNum and either a finished
 * load-more or an error layout.
 */
package com.taltalio.module_quanzi.fragment.htgc;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.EtAllTopicList;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.util.ArrayList;
import java.util.List;

///////////////////////////////////////////////////////////////////////////
// 本机构的话题列表页面
///////////////////////////////////////////////////////////////////////////
public class QuanZiOrganFragment extends QZHTQzFragment{

    private boolean isorgan = false;

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        loadPage();
    }

    @Override
    protected void networkEtAllTopicList(boolean isRefresh) {
        // The organization id is read from UserManager on every request rather than cached, so a
        // change of main organization takes effect from the next page or refresh.
        String orgId= UserManager.getInstance().getMainOrganizationId();
        ETRQCircle rq = new ETRQCircle();
        rq.orgId = orgId;
        rq.pageNum = pageNum;
        // Pages hold a fixed 20 rows, and the page requested is pageNum at the moment of the call.
        rq.pageSize = 20;
        rq.searchName = "";
        Api.subscribeResponse(ApiService.getApiCircle().SchoolTopicList(HttpRequestUtils.body(rq)),
                getActivity(), null, new OnNetWorkResponse<ETRPPagination<EtAllTopicList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<EtAllTopicList> pagination) {
                        // The list forwarded is pagination.data when EmptyUtils.isNotNull accepts
                        // it, otherwise a new empty ArrayList, and isRefresh passes through as
                        // given.
                        List<EtAllTopicList> clLists = EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>();
                        setCourseListData(isRefresh, clLists);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A load-more failure lowers pageNum by one (from 3 to 2, for example) and
                        // calls finishLoadMore(false); a refresh failure returns pageNum to 1 and
                        // shows LAYOUT_FAIL via errorHandling.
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
                        // Takes the same rollback as onFail, but this path carries a Throwable and
                        // a failed refresh shows LAYOUT_ERROR rather than LAYOUT_FAIL.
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
