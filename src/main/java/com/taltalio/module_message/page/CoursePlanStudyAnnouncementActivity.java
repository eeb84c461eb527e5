/*
 * Shows a paged list of announcements for the class and plan held in currentIdInfo, with
 * pull-to-refresh and load-more. The CommonTitleActivity hooks build the error-state container and
 * the list, attach the refresh listeners and start the first load. Every load goes through
 * networkGetNotificationList. It requests 20 items for the current pageNum, then passes the
 * results to setNotificationListData or rolls pageNum back on failure. pageNum is the shared
 * state: refresh resets it to 1 and load-more increments it first. The screen stays registered on
 * EventBus so a NotifiReadEv posted by the detail screen marks the opened row as read.
 */
package com.taltalio.module_message.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.NotificationListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.entity.NotifiReadEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePlanStudyAnnouncementActivity extends CommonTitleActivity implements OnIdListener {
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R.id.iv_notification_list)
    RecyclerView ivNotificationList;

    private NotificationListAdapter notificationListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Page of the latest request. For example, a load-more from page 2 sets it to 3, and if that
     * request fails it drops back to 2, so the next load-more asks for page 3 again.
     */
    private int pageNum = 1;

    /**
     * Set by ARouter injection. networkGetNotificationList reads classId and planId from it, so it
     * must be non-null before any load starts.
     */
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected void setupTitle() {
        setTitle("我的公告");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onInit() {
        // errorHandling is created here because loadPageForFirst and setNotificationListData both
        // dereference it.
        setupErrorHandling();
        setupNotificationList();
    }

    @Override
    protected void onListener() {
        // Load-more asks for the next page, while refresh reloads from page 1 without switching
        // the container to the loading layout.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Used for the first load and for retry from the error container: it shows the loading layout,
     * then requests page 1 as a refresh.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
        pageNum = 1;
        networkGetNotificationList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkGetNotificationList(true);
    }

    /**
     * The increment happens before the request, and onFail and onError undo it for load-more
     * calls.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkGetNotificationList(false);
    }

    private void setupNotificationList() {
        ivNotificationList.setLayoutManager(new LinearLayoutManager(this));
        ivNotificationList.addItemDecoration(new DGJReduceItemDecoration());
        ivNotificationList.setNestedScrollingEnabled(false);
        ivNotificationList.setAdapter(getNotificationListAdapter());
    }

    /**
     * Creates the adapter once and returns the same instance afterwards, so the list data, the
     * click handler and the read-flag updates all act on one adapter.
     */
    private NotificationListAdapter getNotificationListAdapter() {
        if (notificationListAdapter == null) {
            notificationListAdapter = new NotificationListAdapter(R.layout.item_notification);
            notificationListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The row position goes to the detail screen with the notice and comes back in
                    // NotifiReadEv to mark this row read.
                    ETNotice notification = (ETNotice) adapter.getData().get(position);
                    StartManager.actionStartCoursePlanStudyAnnouncementDetail(getCurrentIdInfo(), notification,position);
                }
            });
        }
        return notificationListAdapter;
    }

    /**
     * A refresh replaces the list, and a load-more appends to it. Load-more is enabled only after
     * a refresh that returned items. For example, with 25 notices, page 1 brings 20 and page 2
     * appends 5. Page 3 is empty, so the layout shows no more data. An empty refresh clears the
     * list, disables load-more and shows the empty layout.
     */
    private void setNotificationListData(boolean isRefresh, List<ETNotice> notificationList) {
        if (notificationList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getNotificationListAdapter().setList(notificationList);
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getNotificationListAdapter().setList(notificationList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getNotificationListAdapter().addData(notificationList);
            }
        }
    }

    /**
     * isRefresh decides whether the results replace or extend the list, and how a failure is
     * shown. The page size is fixed at 20.
     */
    private void networkGetNotificationList(boolean isRefresh) {
        ETRQCommonCourse ETRQStudentNotificationList = new ETRQCommonCourse();
        ETRQStudentNotificationList.pageNum = pageNum;
        ETRQStudentNotificationList.pageSize = 20;
        ETRQStudentNotificationList.classId = getCurrentIdInfo().classId;
        ETRQStudentNotificationList.planId = getCurrentIdInfo().planId;
        ETRQStudentNotificationList.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().getStudentPlanNoticeList(HttpRequestUtils.body(ETRQStudentNotificationList)), this, null, new OnNetWorkResponse<ETRPPagination<ETNotice>>() {
            @Override
            public void onSuccess(ETRPPagination<ETNotice> data) {
                // A null list from the server counts as empty, so setNotificationListData takes
                // its empty branch.
                List<ETNotice> notificationList = EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>();
                setNotificationListData(isRefresh, notificationList);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more undoes the increment and reports failure to the layout. A
                // failed refresh resets to page 1, disables load-more and shows the fail layout
                // with the server code and message.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                // Same handling as onFail, except that a refresh failure shows the error layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false tells the refresh layout that the load-more attempt did not succeed.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Clicking the container's state view reruns loadPageForFirst, which shows the loading
        // layout and reloads from page 1.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无公告";
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotifiReadEv msg) {
        // The size check skips positions beyond the current list, for example when a refresh has
        // shrunk it since the detail screen opened. Only the changed row is redrawn.
        if (getNotificationListAdapter().getData().size() > msg.position) {
            getNotificationListAdapter().getData().get(msg.position).isRead = 1;
            getNotificationListAdapter().notifyItemChanged(msg.position);
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration lasts until onDestroy, so events posted by the detail screen reach this
        // screen while it sits underneath. Unregistering there keeps the bus from holding a
        // destroyed activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
