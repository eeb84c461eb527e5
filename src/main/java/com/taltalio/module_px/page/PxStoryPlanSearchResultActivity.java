/*
 * Searches story plans by name, built on the inherited BaseSearchResultActivity state:
 * searchContent, pageNum, errorHandling and ivSearch. networkLoadCourseList sends the keyword as
 * planName and passes each page to setSearchListData, replacing the list on a refresh and
 * appending otherwise. Tapping a result first posts PX_STORY_PLAN_PAGE_END, which closes
 * PxStoryPlanActivity, then posts the chosen plan as PX_STORY_PLAN_INFO and finishes. start puts
 * focus on the search field and opens the keyboard after a short delay.
 */
package com.taltalio.module_px.page;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.PxStoryPlanListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：故事计划搜索结果页面
 */
public class PxStoryPlanSearchResultActivity extends BaseSearchResultActivity<ETPlanCourse> {

    /**
     * Created lazily in getSearchListAdapter, using the same row layout as the plan list screen.
     */
    private PxStoryPlanListAdapter planListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_story_plan_search_result;
    }

    @Override
    protected BaseQuickAdapter<ETPlanCourse, BaseViewHolder> getSearchListAdapter() {
        if (planListAdapter == null) {
            planListAdapter = new PxStoryPlanListAdapter(R.layout.item_story_plan);
            planListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    //发送关闭页面信息
                    ETEvent<String> closeMessage = new ETEvent<>(EventCodeConstant.PX_STORY_PLAN_PAGE_END, null);
                    // Posted before the plan, so the plan list screen, which finishes on this
                    // code, closes along with this page.
                    EventBus.getDefault().post(closeMessage);
                    //点击
                    ETEvent<ETPlanCourse> message = new ETEvent<>(EventCodeConstant.PX_STORY_PLAN_INFO, getSearchListAdapter().getItem(position));
                    EventBus.getDefault().post(message);
                    finish();
                }
            });
        }
        return planListAdapter;
    }

    @Override
    protected OnErrorHandlingCallback<ETErrorHandlingInfo> getOnErrorHandlingCallback() {
        // Retrying reloads from page 1, and the empty layout uses the plan image with a not-found
        // hint.
        return new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivResult, TextView tvResult) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivResult, TextView tvResult, ETErrorHandlingInfo errorObj) {
                ivResult.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_plan_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        };
    }

    @Override
    protected void setupSearchList(RecyclerView searchList) {
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.addItemDecoration(new DGJReduceItemDecoration());
        searchList.setNestedScrollingEnabled(false);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        searchList.setHasFixedSize(true);
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean mustLoad) {
        // The keyword is handed to the adapter only on a refresh, so appended pages keep the
        // keyword of their first page.
        if (isRefresh) {
            ((PxStoryPlanListAdapter) getSearchListAdapter()).setSearchKeyword(searchContent);
        }

        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.enterpriseId = UserManager.getInstance().getMainOrganizationId();
        // Inherited paging state. The failure paths below lower it after a load-more, or reset it
        // to 1 after a first load.
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.pageSize = 20;
        etrqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        etrqCommonCourse.planName = searchContent;
        Api.subscribeResponse(ApiService.getApiTraining().getStoryPlanList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETPlanCourse> response) {
                // A null data field becomes an empty list, so setSearchListData never receives
                // null.
                List<ETPlanCourse> list = EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>();
                setSearchListData(isRefresh, list);
            }

            @Override
            public void onFail(int errorType, String errorMsg) {
                // Mirrors the plan list screen: a failed load-more restores pageNum and marks the
                // footer as failed, while a failed refresh shows the fail layout (or the error
                // layout in onError).
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorType, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int errorType, String errorMsg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorType, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    @Override
    protected void start() {
        // Handler() posts to the looper of the calling thread; after 500 ms the search field takes
        // focus and the soft keyboard opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }
}
