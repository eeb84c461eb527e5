/*
 * Runs a paged search over exam score records for one exam and fills a list owned by the
 * BaseSearchResultActivity base. The exam id arrives through the "current_id_info" route extra,
 * which the generated injector sets. start focuses the search field and opens the keyboard. Each
 * load builds a request from that id, the base's searchContent and pageNum, and hands the result
 * to setSearchListData. On a load-more failure pageNum is stepped back. On a refresh failure it is
 * reset to 1 and an error layout is shown, and tapping that layout calls loadPageForFirst.
 */
package com.taltalio.module_wt.page;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETWtKsExamScoreManager;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtExaminationAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsExaminaationSearchResultActivity extends BaseSearchResultActivity<ETWtKsExamScoreManager> {
    /**
     * Created lazily by getSearchListAdapter and then reused, so the cast in networkLoadCourseList
     * always gets this same instance.
     */
    private WtExaminationAdapter pxStudentAdapter;
    /**
     * Sent as examId in every request. The generated injector fills it from the route extra.
     */
    @Autowired(name = "current_id_info")
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_ks_exam_list_search_result;
    }

    @Override
    protected void start() {
        // Waits 500 ms before focusing the search field and requesting the soft keyboard. The
        // Handler is bound to the looper of the thread that calls start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }

    @Override
    protected BaseQuickAdapter<ETWtKsExamScoreManager, BaseViewHolder> getSearchListAdapter() {
        // Lazy creation keeps one adapter for the activity's lifetime, shared by the base class
        // and networkLoadCourseList.
        if (pxStudentAdapter == null) {
            pxStudentAdapter = new WtExaminationAdapter(R.layout.item_examination);
            pxStudentAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
        }
        return pxStudentAdapter;
    }


    @Override
    protected OnErrorHandlingCallback<ETErrorHandlingInfo> getOnErrorHandlingCallback() {
        return new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView txtErrorMsg) {
                // Tapping the fail or error layout reloads the search from its first page.
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView imageView, TextView txtErrorMsg, ETErrorHandlingInfo errorHandlingInfo) {
                imageView.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_plan_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        };
    }

    @Override
    protected void setupSearchList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());
        recyclerView.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size, so it can skip a relayout of the view.
        recyclerView.setHasFixedSize(true);
    }


    @Override
    protected void networkLoadCourseList(final boolean isRefresh, boolean needLoading) {
        // Only a refresh passes the keyword to the adapter. Load-more pages leave the adapter's
        // keyword unchanged.
        if (isRefresh) {
            ((WtExaminationAdapter) getSearchListAdapter()).setSearchKeyword(searchContent);
        }
        ETRQCommonCourse Request = new ETRQCommonCourse();
        Request.examId = id;
        // orderTypeId and isPassed are the same for every page. Only keyword and pageNum change
        // between calls.
        Request.orderTypeId = "0";
        Request.keyword = searchContent;
        Request.isPassed = "";
        // pageNum comes from the base class. The failure handlers below decrement it after a
        // failed load-more, so the next attempt asks for the same page again.
        Request.pageNum = pageNum;
        Api.subscribeResponse(ApiService.getApiExam().examScoreManager(HttpRequestUtils.body(Request)), this, null, new OnNetWorkResponse<List<ETWtKsExamScoreManager>>() {
            @Override
            public void onSuccess(List<ETWtKsExamScoreManager> data) {
                // When EmptyUtils.isNotNull rejects data, an empty list is passed instead.
                // setSearchListData then receives a list it can iterate.
                setSearchListData(isRefresh, !EmptyUtils.isNotNull(data) ? new ArrayList<ETWtKsExamScoreManager>() : data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed load-more moves pageNum back, for example from 3 to 2, and ends the
                // load-more with a failure.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh resets pageNum to 1 and shows the fail layout, whose tap
                    // retries through loadPageForFirst.
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                // Same rollback as onFail. A thrown error shows LAYOUT_ERROR instead of
                // LAYOUT_FAIL.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }


}
