/*
 * Shows a paged list of ETNoticeStudent rows for the notice chosen in the host activity, fetched
 * from getAppGetUnreadStudent with readStatus 0, the current user's id and ten rows per page.
 * Pull-to-refresh sets pageNum back to 1 and replaces the list. Load-more increments pageNum and
 * appends rows, and rolls the page back on failure. An ErrorHandling helper swaps the content
 * container between loading, empty, fail and error layouts, and its reload buttons restart the
 * first page. The host must implement OnIdListener, because onAttach stores it and every request
 * reads noticeId from it.
 */
package com.taltalio.module_message.page.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.AnswerListBAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnswerStatisticsListFragmentB extends BaseLazyFragment {

    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * One-based page for the current or next request. Example: after pages 1 and 2, pageNum is 2.
     * Load-more sets it to 3, and a failure restores 2, so the next attempt repeats page 3.
     */
    private int pageNum = 1;
    /**
     * A flag holding 0 or 1. A successful response sets it to 1, and a refresh with no rows resets
     * it to 0. The reload buttons use it to choose between autoRefresh and a direct request behind
     * the loading layout.
     */
    private int firstLoadSuccess= 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_statistics_list;
    }

    @Override
    protected void start() {
        // The loading layout is shown first. This needs the errorHandling instance that
        // setupErrorHandling creates in onInit.
        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
        networkGetReadStudents(true);
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupAnswerList();
        ivRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting the page first makes the response replace the list instead of being
            // appended.
            pageNum = 1;
            networkGetReadStudents(true);
        });
    }

    /**
     * Built lazily and reused, so the RecyclerView and the data callbacks work on the same
     * adapter.
     */
    private AnswerListBAdapter answerListAdapter;
    private void setupAnswerList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable splitLine = ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray);
        // Throws here if the divider drawable is missing, rather than handing null to setDrawable.
        Objects.requireNonNull(splitLine);
        itemDecoration.setDrawable(splitLine);
        ivMessageList.addItemDecoration(itemDecoration);
        ivMessageList.setAdapter(getAnswerListAdapter());
    }
    private AnswerListBAdapter getAnswerListAdapter() {
        if (answerListAdapter == null) {
            answerListAdapter = new AnswerListBAdapter(R.layout.item_answer_quickly_read_list, getActivity());
        }
        return answerListAdapter;
    }

    /**
     * Requests page pageNum. isRefresh selects replace or append on success, and rollback or the
     * full-screen failure layout on failure. noticeId comes from the host on each call.
     */
    private void networkGetReadStudents(boolean isRefresh) {
        ETRQNotificationWt etrqNotificationWt = new ETRQNotificationWt();
        etrqNotificationWt.pageNum = pageNum;
        etrqNotificationWt.pageSize = 10;
        etrqNotificationWt.noticeId = getOnIdListener().getCurrentIdInfo().noticeId;
        // Unlike the read-students request, this one also carries the current user's id from
        // UserManager.
        etrqNotificationWt.userId = UserManager.getInstance().getCurrentUserId();
        etrqNotificationWt.readStatus = 0;

        Api.subscribeResponse(ApiService.getApiTeaching().getAppGetUnreadStudent(HttpRequestUtils.body(etrqNotificationWt)),
                this, null, new OnNetWorkResponse<List<ETNoticeStudent>>() {
                    @Override
                    public void onSuccess(List<ETNoticeStudent> schoolDepartmentList) {
                        if (firstLoadSuccess == 0) {
                            firstLoadSuccess = 1;
                        }
                        // A response rejected by EmptyUtils.isNotNull is replaced with an empty
                        // list, so the size() check below always has a list.
                        setNotificationMtReadData(isRefresh, !EmptyUtils.isNotNull(schoolDepartmentList)
                                        ? new ArrayList<>() : schoolDepartmentList);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed load-more restores the previous page number and marks that load
                        // failed, keeping the rows already shown.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh keeps the page at 1, disables load-more, and shows
                            // the fail layout carrying the server code and message.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t, int state, String message) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // Same branches as onFail, but with state and LAYOUT_ERROR, so the
                            // error layout appears instead.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(state, message), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });

    }

    /**
     * Only an empty page stops paging; a page shorter than ten rows still leaves load-more on.
     * Example: 15 rows arrive as 10 and then 5, and a third request returns none, which calls
     * finishLoadMoreWithNoMoreData.
     */
    private void setNotificationMtReadData(boolean isRefresh, List<ETNoticeStudent> schoolDepartmentList) {
        if (schoolDepartmentList.size() == 0) { // 没有数据
            if (isRefresh) {
                // Resetting the flag makes the next reload tap show the loading layout and request
                // directly instead of calling autoRefresh.
                firstLoadSuccess= 0;
                finishRefresh(); // 关闭往下拉
                ivRefresh.setEnableLoadMore(false); // 关闭往上拉
                // Empties the adapter so rows from an earlier refresh are not kept.
                getAnswerListAdapter().setList(schoolDepartmentList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else { //有数据
            if (isRefresh) {
                finishRefresh();
                // Re-enables load-more, which an empty or failed refresh turns off.
                ivRefresh.setEnableLoadMore(true);
                getAnswerListAdapter().setList(schoolDepartmentList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getAnswerListAdapter().addData(schoolDepartmentList);
            }
        }
    }

    private void autoRefresh() {
        // Animates the refresh header and calls the refresh listener from onInit, which resets
        // pageNum and fetches page 1.
        ivRefresh.autoRefresh();
    }
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; the failure callbacks lower it again.
            pageNum++;
            networkGetReadStudents(false);
        });
    }

    private OnIdListener onIdListener;
    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement OnIdListener; getOnIdListener
        // returns null until this runs.
        onIdListener = (OnIdListener) activity;
    }

    /**
     * Wires the views of whichever layout ErrorHandling swaps into the content container, using
     * view ids from commonsdk's R.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View containerView, int errorStatus, ETErrorHandlingInfo msg) {
                if (errorStatus == ErrorHandlingConstant.LAYOUT_EMPTY) { // 数据为空

                    ImageView ivEmptyData = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView tvEmptyHint = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);

                    ivEmptyData.setImageResource(R.drawable.load_empty);
                    tvEmptyHint.setText("抱歉，没有通知信息");

                    ivEmptyData.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                } else if (errorStatus == ErrorHandlingConstant.LAYOUT_FAIL) { // 获取数据失败
                    ImageView ivFailure = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView tvFailReason = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView ivReloadingButton = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);

                    // After an earlier success, retrying goes through the refresh header.
                    // Otherwise the loading layout is shown and page 1 is requested directly, and
                    // pageNum is already 1 after a refresh failure.
                    ivReloadingButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetReadStudents(true);
                            }
                        }
                    });

                } else if (errorStatus == ErrorHandlingConstant.LAYOUT_ERROR) { // 没有网络
                    ImageView ivNetwork = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView tvNetworkReason = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView ivReloading = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);

                    ivReloading.setOnClickListener(new OnPreventQuickClickListener() {

                        @Override
                        public void onNoDoubleClick(View v) {

                            // Uses the same retry choice as the fail layout's reload button.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetReadStudents(true);
                            }
                        }
                    });

                } else if (errorStatus == ErrorHandlingConstant.LAYOUT_LOAD) { // 加载数据中

                    ImageView firstLoadImg = containerView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView firstLoadTxt = containerView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);

                    firstLoadImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {


                        }
                    });
                }
            }
        });
    }

}
