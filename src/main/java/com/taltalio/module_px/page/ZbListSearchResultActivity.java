/*
 * Shows search results for live-stream tasks on top of a generic search-result base class, which
 * owns the paging counter, the search text and the error layouts. When the base class asks for a
 * page, the request goes to the teacher or the student endpoint depending on the resolved role.
 * Each response is a list of date groups, which is flattened into one list of items, and the first
 * item of each group is marked as a header. Taps on a row's buttons enter a live room, open
 * statistics, edit or delete, again chosen by role and task status. A refresh event posted on
 * EventBus while the screen is alive reloads the list.
 */
package com.taltalio.module_px.page;

import android.os.Bundle;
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
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.api.response.ETRPLiveList;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.ZJYClassSwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.TXZBUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.ZbListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZbListSearchResultActivity extends BaseSearchResultActivity<ETLive> {

    /**
     * Stays null when the launching intent carries no "identity" extra; getIdentity covers that
     * case.
     */
    @Autowired(name = "identity")
    UserManager.ROLE mIdentity;

    /**
     * Built lazily by getSearchListAdapter and reused afterwards, so its click listener is
     * attached only once.
     */
    private ZbListAdapter zbListAdapter;

    /**
     * A role passed at launch wins over the stored user identity, so a screen opened as TEACHER
     * behaves as a teacher even if the logged-in user's identity differs.
     */
    public UserManager.ROLE getIdentity() {
        if (mIdentity == null) {
            return UserManager.getInstance().getUserIdentity();
        } else {
            return mIdentity;
        }
    }

    //region 初始化方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final ETEvent<Object> busMsg) {
        if (busMsg.code == EventCodeConstant.ZB_LIST_REFRESH) {
            loadPage(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so refresh events only reach
        // the activity between creation and destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yx_news_search_result;
    }

    @Override
    protected void onInit() {
        super.onInit();
        setSearchHintText("请输入您想搜索的内容");
    }

    @Override
    protected BaseQuickAdapter<ETLive, BaseViewHolder> getSearchListAdapter() {
        // Every later call returns the same instance, including the call made inside the click
        // listener below.
        if (zbListAdapter == null) {
            // The role is read once here, so the adapter keeps the role that was in effect on
            // first use.
            zbListAdapter = new ZbListAdapter(R.layout.item_zb_list, getIdentity());

            // Without registering these view ids, the child-click listener is not invoked for the
            // enter, edit and delete buttons.
            zbListAdapter.addChildClickViewIds(R.id.iv_zb_enter_button, R.id.iv_zb_edit_button, R.id.iv_zb_delete_button);
            zbListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The position is resolved against the current data, which may have changed
                    // since binding; a null item ends the handler.
                    ETLive item = getSearchListAdapter().getItem(position);
                    if (item == null) {
                        return;
                    }
                    if (view.getId() == R.id.iv_zb_enter_button) {//进入直播间
                        // Teacher: status 0 or 1 opens the anchor screen, and status 2 or 3 opens
                        // statistics with the flag true. Any other status does nothing.
                        if (getIdentity() == UserManager.ROLE.TEACHER) {
                            switch (item.taskStatus) {
                                case 0://进入主播间
                                    StartManager.actionStartZbAnchor(item.id);
                                    break;
                                case 1://进入主播间
                                    StartManager.actionStartZbAnchor(item.id);
                                    break;
                                case 2://查看统计
                                case 3://查看统计
                                    StartManager.actionStartZbStatistics(item.id, true);
                                    break;
                            }
                        } else {
                            // Every non-teacher role (student, or any other) takes this branch.
                            // Status 0 or 1 joins the room, status 2 or 3 only shows a toast, and
                            // other values do nothing.
                            switch (item.taskStatus) {
                                case 0://进入直播间
                                case 1://进入直播间
                                    // The logout runs before the join request and is not undone if
                                    // the join later fails.
                                    TXZBUtil.logout();
                                    networkJoinLiveRoom(item.id, item.liveStartTime);
                                    break;
                                case 2://功能正在建设中，敬请期待
                                case 3://功能正在建设中，敬请期待
                                    ToastUtils.show("功能正在建设中，敬请期待");
                                    break;
                            }
                        }
                    } else if (view.getId() == R.id.iv_zb_edit_button) {//直播任务编辑
                        // These flags are set on the same object held in the adapter's data, so
                        // the row item itself changes before the create screen is opened with it.
                        item.isLiveAgreement = true;
                        item.isEdit = true;
                        StartManager.actionStartZbCreateLive(item);
                    } else if (view.getId() == R.id.iv_zb_delete_button) {//直播任务删除
                        // The row stays in the list until the server confirms the deletion.
                        requestDeleteLiveTask(item);
                    }
                }
            });
        }
        return zbListAdapter;
    }

    @Override
    protected void setupSearchList(RecyclerView searchRecyclerView) {
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only teachers get swipe handling on rows; other roles get a plain list.
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            //教师加滑动效果
            searchRecyclerView.addOnItemTouchListener(new ZJYClassSwipeItemLayout.OnSwipeItemTouchListener(this));
        }
        searchRecyclerView.addItemDecoration(new DGJReduceItemDecoration());
        searchRecyclerView.setNestedScrollingEnabled(false);
        searchRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void networkLoadCourseList(boolean isLoadRefresh, boolean isLoad) {
        // The adapter's keyword is updated only on a refresh. Load-more pages keep the keyword set
        // by the last refresh, while each request sends the current searchContent.
        if (isLoadRefresh) {
            ((ZbListAdapter) getSearchListAdapter()).setSearchKeyword(searchContent);
        }

        // STUDENT and every other role, including a null identity, use the student request, so the
        // last two branches behave the same.
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            requestLiveTaskListByTeacher(isLoadRefresh);
        } else if (getIdentity() == UserManager.ROLE.STUDENT) {
            requestLiveTaskListByStudent(isLoadRefresh);
        } else {
            requestLiveTaskListByStudent(isLoadRefresh);
        }
    }

    @Override
    protected void start() {
        // After 500 ms the search field gets focus and the soft keyboard is shown. The delay is
        // counted from when start() runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }

    @Override
    protected OnErrorHandlingCallback<ETErrorHandlingInfo> getOnErrorHandlingCallback() {
        // Tapping the empty or error view reloads from the first page. The empty state uses its
        // own drawable and hint text.
        return new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivCommonEmpty, TextView tvCommonEmpty) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView imageView, TextView textView, ETErrorHandlingInfo info) {
                imageView.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_material_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        };
    }
    //endregion

    //region 数据请求
    //
// teacher   request.createUserId有值
// student   request.studentId有值
    private void requestLiveTaskListByTeacher(final boolean isLoadRefresh) {
        // Teacher requests are keyed by createUserId, student requests by studentId, both set to
        // the current user's id.
        ETRQLive request = new ETRQLive();

        // The time range and platform are sent as empty strings and the status as null, so the
        // only filter beyond the user is the task name.
        request.endTime = "";
        request.startTime = "";

        request.createUserId = UserManager.getInstance().getCurrentUserId();
        request.taskStatus = null;
        request.platform = "";
        request.taskName = searchContent;
        // pageNum is the inherited paging counter; the page size is fixed at 20.
        request.pageNum = pageNum;
        request.pageSize = 20;

        // Passing null for the dialog means list loads show no loading dialog.
        Api.subscribeResponse(
                ApiService.getApiLive().getTeacherLiveTaskList(HttpRequestUtils.body(request)),
                this,
                null,
                new OnNetWorkResponse<List<ETRPLiveList>>() {
                    @Override
                    public void onSuccess(final List<ETRPLiveList> response) {
                        // Flattening example: [{dateTime A, list [x, y]}, {dateTime B, list [z]}]
                        // becomes [x (header, A), y (A), z (header, B)]. Groups with a null or
                        // empty list add nothing and produce no header.
                        List<ETLive> etaSearchBeans = new ArrayList<>();
                        if (response != null && response.size() > 0) {
                            for (ETRPLiveList liveList : response) {
                                if (liveList.list == null || liveList.list.size() <= 0) {
                                    continue;
                                }
                                for (int i = 0; i < liveList.list.size(); i++) {
                                    liveList.list.get(i).isHeader = i == 0;
                                    liveList.list.get(i).date = liveList.dateTime;
                                    etaSearchBeans.add(liveList.list.get(i));
                                }
                            }
                        }
                        // An empty list is still handed over, so the base class can show an empty
                        // result or end paging.
                        setSearchListData(isLoadRefresh, etaSearchBeans);
                    }

                    @Override
                    public void onFail(final int code, final String msg) {
                        // A failed load-more rolls pageNum back by one and closes the load-more
                        // state as failed. For example, if page 3 was requested, pageNum goes back
                        // to 2.
                        if (!isLoadRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh resets paging to page 1 and shows the full-screen
                            // failure layout. onError below differs only in using LAYOUT_ERROR
                            // instead of LAYOUT_FAIL.
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        if (!isLoadRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    /**
     * Same paging and flattening as the teacher request. It differs in the endpoint, in sending
     * studentId, and in clearing liveStatus instead of taskStatus.
     */
    private void requestLiveTaskListByStudent(final boolean isLoadRefresh) {
        ETRQLive request = new ETRQLive();

        request.endTime = "";
        request.startTime = "";

        request.liveStatus = null;
        request.platform = "";

        request.studentId = UserManager.getInstance().getCurrentUserId();
        request.taskName = searchContent;
        request.pageNum = pageNum;
        request.pageSize = 20;

        Api.subscribeResponse(
                ApiService.getApiLive().getStudentLiveTaskList(HttpRequestUtils.body(request)),
                this,
                null,
                new OnNetWorkResponse<List<ETRPLiveList>>() {
                    @Override
                    public void onSuccess(final List<ETRPLiveList> response) {
                        // Same flattening as the teacher list: each group's first item becomes a
                        // header, and every item copies the group's dateTime into date.
                        List<ETLive> etaSearchBeans = new ArrayList<>();
                        if (response != null && response.size() > 0) {
                            for (ETRPLiveList liveList : response) {
                                if (liveList.list == null || liveList.list.size() <= 0) {
                                    continue;
                                }
                                for (int i = 0; i < liveList.list.size(); i++) {
                                    liveList.list.get(i).isHeader = i == 0;
                                    liveList.list.get(i).date = liveList.dateTime;
                                    etaSearchBeans.add(liveList.list.get(i));
                                }
                            }
                        }
                        setSearchListData(isLoadRefresh, etaSearchBeans);
                    }

                    @Override
                    public void onFail(final int code, final String msg) {
                        // Same rollback as the teacher list: load-more failures step pageNum back
                        // by one, while refresh failures reset it to 1 and show the failure
                        // layout.
                        if (!isLoadRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        if (!isLoadRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    //删除直播任务
    private void requestDeleteLiveTask(final ETLive liveItem) {
        // Only taskId is filled in; the other request fields keep their defaults.
        ETRQLive request = new ETRQLive();
        request.taskId = liveItem.id;

        // A loading dialog is passed here, unlike the list requests, which pass null.
        Api.subscribeResponse(
                ApiService.getApiLive().deleteLiveTask(HttpRequestUtils.body(request)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(final Object response) {
                        // The item is removed by object from the adapter's data. If that leaves
                        // the list empty, the empty layout is shown with the "暂无课程" text.
                        getSearchListAdapter().remove(liveItem);
                        if (getSearchListAdapter().getData().size() == 0) {
                            //列表为空
                            errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
                        }
                    }

                    @Override
                    public void onFail(final int code, final String msg) {
                        // Failures only show the server message; the row stays in place.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    //学生端加入直播间
    private void networkJoinLiveRoom(final String taskId, final String liveStartTime) {
        ETRQLive request = new ETRQLive();
        request.taskId = taskId;
        // The join is sent as the current user, not as the role passed at launch.
        request.studentId = UserManager.getInstance().getCurrentUserId();

        // This call passes getLoadingNoDismissDialog instead of getLoadingDialog.
        Api.subscribeResponse(
                ApiService.getApiLive().joinLiveRoom(HttpRequestUtils.body(request)),
                this,
                getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(final Object response) {
                        // The audience screen opens only after the server accepts the join. It
                        // uses the task id and start time captured from the tapped item.
                        StartManager.actionStartZbAudience(taskId, liveStartTime);
                    }

                    @Override
                    public void onFail(final int code, final String msg) {
                        // A rejected or failed join shows the message and does not open the room;
                        // the earlier logout has already run.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
    //endregion

}
