/*
 * Shows a paged list of live sessions whose data and actions depend on the user's role. The role
 * comes from the routed mIdentity or, when that is null, from UserManager. A right-side drawer
 * hosts ZbListStatusFragment. New filters arrive through updateFilterCondition, are kept in three
 * fields, and restart loading from the first page. networkLoadListData picks the teacher or
 * student request; both build the request from those fields and flatten the server's date groups
 * into one list with header flags. Item buttons branch on role and taskStatus. An EventBus
 * ZB_LIST_REFRESH event reloads the list, so the activity registers with the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.taltalio.module_px.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.api.response.ETRPLiveList;
import com.taltalio.commonsdk.cusView.ZJYClassSwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.ZbSetDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.listener.OnDrawerLayoutCallback;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnZbListConditionListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.TXZBUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.ZbListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three interfaces let other components read the id info and the filter fields, toggle the
 * drawer, and push new filter values in through updateFilterCondition.
 */
public class ZbListActivity extends CommonListTitleActivity<ETLive, ZbListAdapter> implements OnIdListener, OnDrawerLayoutCallback, OnZbListConditionListener {

    /**
     * Filled from the Intent extra of the same name during routed injection; stays null when the
     * extra is absent.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * May be null; getIdentity covers that case by using the logged-in user's role, so read the
     * role through getIdentity rather than this field.
     */
    @Autowired(name = "identity")
    UserManager.ROLE mIdentity;

    @BindView(R2.id.iv_side_slip_fragment_container)
    FrameLayout ivSideSlipFragmentContainer;
    @BindView(R2.id.iv_drawer_layout)
    DrawerLayout ivDrawerLayout;
    @BindView(R2.id.iv_tran_background)
    View ivTranBackground;
    @BindView(R2.id.iv_side_slip_button)
    ImageView ivSideSlipButton;
    @BindView(R2.id.iv_search)
    TextView ivSearch;

    /**
     * Created lazily by getZbListStatusFragment. The same instance is placed in the drawer
     * container and called from the drawer callbacks.
     */
    private ZbListStatusFragment zbListStatusFragment;

    /**
     * -1 means no status filter, and both list requests then send null for it.
     */
    private int mLiveStatus;//直播状态
    /**
     * A null date means no bound, and the requests send an empty string for it.
     */
    private Date mLiveStartDate;//直播起始时间
    private Date mLiveEndDate;//直播终结时间

    /**
     * Delivered on the main thread. Only ZB_LIST_REFRESH is handled; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ETEvent<Object> event) {
        switch (event.code) {
            case EventCodeConstant.ZB_LIST_REFRESH: {
                actionLoadWithRefresh();
                break;
            }
            default: {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_list;
    }

    @Override
    protected void setupTitle() {
        setTitle("直播列表");
        // Only teachers see the more button, and its text and icons are replaced so it reads as
        // the create action.
        setTitleMoreButtonVisibility(getIdentity() == UserManager.ROLE.TEACHER);
        ivTitleMoreButton.setText("创建直播");
        ivTitleMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        ivTitleContainer.setBackgroundResource(R.color.colorWhite);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Builds the drawer and its fragment, then resets the filters to "no filter" before any
        // list request reads them.
        setupDrawerLayout();
        onInitLiveCondition();
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 仅教师端支持左滑操作
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            recyclerView.addOnItemTouchListener(new ZJYClassSwipeItemLayout.OnSwipeItemTouchListener(this));
        }
        // 关闭item变更动画
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected ZbListAdapter onInitListAdapter() {
        ZbListAdapter listAdapter = new ZbListAdapter(R.layout.item_zb_list, getIdentity());
        // Only these four view ids produce child-click callbacks. The handler below branches on
        // the same ids.
        listAdapter.addChildClickViewIds(R.id.iv_zb_enter_button,
                R.id.iv_zb_edit_button,
                R.id.iv_zb_delete_button,
                R.id.iv_item_contianer);
        listAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A stale position can return no item, and the guard then drops the click.
                ETLive liveItem = getListAdapter().getItem(position);

                if (liveItem == null) {
                    return;
                }

                int id = view.getId();
                if (id == R.id.iv_zb_enter_button) {// 进入直播按钮
                    if (getIdentity() == UserManager.ROLE.TEACHER) {// 教师端
                        // For teachers, status 0 or 1 opens the anchor page, 2 or 3 opens
                        // statistics with the flag true, and any other value does nothing.
                        switch (liveItem.taskStatus) {
                            case 0: {
                                // 跳转主播端页面
                                StartManager.actionStartZbAnchor(liveItem.id);
                                break;
                            }
                            case 1: {
                                // 跳转主播端页面
                                StartManager.actionStartZbAnchor(liveItem.id);
                                break;
                            }
                            case 2:
                            case 3: {
                                // 进入主播端的数据统计
                                StartManager.actionStartZbStatistics(liveItem.id, true);
                                break;
                            }
                            default: {
                            }
                        }
                    } else {// 学生端
                        // For students, status 0 or 1 first logs out of the live SDK and then asks
                        // the server to join. The audience page opens only after that request
                        // succeeds. Status 2 or 3 shows a notice, and other values do nothing.
                        switch (liveItem.taskStatus) {
                            case 0:
                            case 1: {
                                // 腾讯直播登出
                                TXZBUtil.logout();
                                // 请求加入直播间
                                networkJoinLiveRoom(liveItem.id, liveItem.liveStartTime);
                                break;
                            }
                            case 2:
                            case 3: {
                                ToastUtils.show("功能正在建设中，敬请期待");
                                break;
                            }
                            default: {

                            }
                        }
                    }
                } else if (id == R.id.iv_zb_delete_button) {// 删除直播按钮
                    requestDeleteLiveTask(liveItem);
                } else if (id == R.id.iv_zb_edit_button) {// 编辑直播按钮
                    // Both flags are set on the object held by the adapter, so that list entry
                    // keeps them after the create page opens.
                    liveItem.isLiveAgreement = true;
                    liveItem.isEdit = true;

                    StartManager.actionStartZbCreateLive(liveItem);
                } else if (id == R.id.iv_item_contianer) {// 点击查看详情
                    // The detail page receives the resolved role, which may have come from the
                    // UserManager fallback.
                    StartManager.actionStartZbDetail(liveItem, getIdentity());
                }
            }
        });
        return listAdapter;
    }

    @Override
    protected void onListener() {
        super.onListener();
        ivSideSlipButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switchDrawer();
            }
        });
        ivSearch.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZbListSearchResult(getIdentity());
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Confirming starts the create page with a new ETLive that carries only the chosen
                // openType. Cancelling does nothing.
                new ZbSetDialog().setOnZbSetClickListener(new ZbSetDialog.OnZbSetClickListener() {
                    @Override
                    public void onConfirm(ZbSetDialog dialog, int isPublic) {
                        ETLive liveItem = new ETLive();
                        liveItem.openType = isPublic;

                        StartManager.actionStartZbCreateLive(liveItem);
                    }

                    @Override
                    public void onCancel(ZbSetDialog dialog) {

                    }
                }).show(getSupportFragmentManager(), "直播设置");
            }
        });
    }

    @Override
    protected void start() {
        super.start();
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        // Teachers get the teacher endpoint. Every other value, STUDENT, any other role and a null
        // role alike, uses the student endpoint.
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            requestLiveTaskListByTeacher(isRefresh);
        } else if (getIdentity() == UserManager.ROLE.STUDENT) {
            requestLiveTaskListByStudent(isRefresh);
        } else {
            requestLiveTaskListByStudent(isRefresh);
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        // Only the empty state is customised here: a fixed image and hint replace the defaults.
        return new OnCustomErrorHandlingCallback() {
            @Override
            protected void onEmptyLayout(ImageView ivEmptyImage, TextView tvEmptyHint, ETErrorHandlingInfo errorHandlingInfo) {
                ivEmptyImage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_material_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "直播列表为空";
            }
        };
    }

    /**
     * 初始化筛选条件状态
     */
    private void onInitLiveCondition() {
        // Resets to the "no filter" values that the requests translate into null status and empty
        // date strings.
        mLiveStatus = -1;
        mLiveStartDate = null;
        mLiveEndDate = null;
    }

    private void setupDrawerLayout() {
        // 透明背景的View添加顶部的Margin
        StatusBarUtils.setTopMarginFrame(ivTranBackground, this);
        // DrawerLayout的Fragment容器的View添加顶部的Margin
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) ivSideSlipFragmentContainer.getLayoutParams();
        // Adds the status-bar height to whatever margin the layout already gives. For example, a
        // margin of 0 and a 72 px status bar yield 72 px. A second call would add the height
        // again, so this runs once from onInit.
        layoutParams.topMargin = layoutParams.topMargin + StatusBarUtils.getStatusBarHeight(this);
        ivSideSlipFragmentContainer.setLayoutParams(layoutParams);

        // The scrim is made transparent and ivTranBackground acts as the dimming layer instead.
        // Its alpha follows slideOffset from 0 to 1, so a half-open drawer gives alpha 0.5.
        ivDrawerLayout.setScrimColor(Color.TRANSPARENT);
        ivDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                ivTranBackground.setAlpha(slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // While open, the drawer is unlocked so a swipe can close it. Once closed it is
                // locked again, so edge swipes cannot open it and only switchDrawer can.
                ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Both the open and the close transition call modifyDefaultData on the same
                // fragment instance.
                getZbListStatusFragment().modifyDefaultData();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                getZbListStatusFragment().modifyDefaultData();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Puts the filter fragment into the drawer container and starts the drawer locked closed,
        // matching the state that onDrawerClosed restores.
        FragmentUtils.replace(getSupportFragmentManager(), getZbListStatusFragment(), R.id.iv_side_slip_fragment_container);
        ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void switchDrawer() {
        // The drawer sits on the END side, so both the check and the toggle must use
        // GravityCompat.END.
        if (ivDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            ivDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            ivDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    public ZbListStatusFragment getZbListStatusFragment() {
        if (zbListStatusFragment == null) {
            zbListStatusFragment = new ZbListStatusFragment();
        }
        return zbListStatusFragment;
    }

    @Override
    public void updateFilterCondition(int liveStatus, Date startDate, Date endDate) {
        mLiveStatus = liveStatus;
        mLiveStartDate = startDate;
        mLiveEndDate = endDate;
        actionLoadWithFirst();
    }

    @Override
    public int getLiveStatus() {
        return mLiveStatus;
    }

    @Override
    public Date getLiveStartDate() {
        return mLiveStartDate;
    }

    @Override
    public Date getLiveEndDate() {
        return mLiveEndDate;
    }

    /**
     * Prefers the routed role and falls back to UserManager only when none was passed. The result
     * can still be null if neither source has a role.
     */
    public UserManager.ROLE getIdentity() {
        UserManager.ROLE userIdentity = mIdentity;
        if (userIdentity == null) {
            userIdentity = UserManager.getInstance().getUserIdentity();
        }
        return userIdentity;
    }

    // 请求直播列表（学生）
    private void requestLiveTaskListByStudent(boolean isRefresh) {
        ETRQLive rqLive = new ETRQLive();
        // Dates are sent in yyyy-MM-dd form, and a missing bound is sent as an empty string.
        rqLive.endTime = mLiveEndDate == null ? "" : TimeUtils.date2String(mLiveEndDate, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        rqLive.startTime = mLiveStartDate == null ? "" : TimeUtils.date2String(mLiveStartDate, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        // The student request carries the status in liveStatus, while the teacher request uses
        // taskStatus.
        rqLive.liveStatus = mLiveStatus == -1 ? null : mLiveStatus;
        rqLive.platform = "";
        rqLive.studentId = UserManager.getInstance().getCurrentUserId();
        rqLive.taskName = "";
        // The page number comes from the list helper, so refresh and load-more share this method;
        // each page asks for 20 rows.
        rqLive.pageNum = getListLoadHelper().getPageNum();
        rqLive.pageSize = 20;
        // Passing null shows no loading dialog for list loads. Delete and join pass their own
        // dialogs.
        Api.subscribeResponse(ApiService.getApiLive().getStudentLiveTaskList(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<List<ETRPLiveList>>() {
                    @Override
                    public void onSuccess(List<ETRPLiveList> list) {
                        // Flattens the date groups. For groups A with 2 items and B with 1 item,
                        // the result has 3 entries with isHeader true at indexes 0 and 2, and each
                        // entry's date is its group's dateTime. Empty or null groups add nothing,
                        // and a null response yields an empty list.
                        List<ETLive> liveList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (ETRPLiveList group : list) {
                                if (group.list != null && group.list.size() > 0) {
                                    for (int i = 0; i < group.list.size(); i++) {
                                        group.list.get(i).isHeader = i == 0;
                                        group.list.get(i).date = group.dateTime;
                                        liveList.add(group.list.get(i));
                                    }
                                }
                            }
                        }

                        // isRefresh is passed through so the helper knows whether to replace the
                        // list or append to it.
                        getListLoadHelper().loadDataByRefresh(isRefresh, liveList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A server-reported failure and a transport error go to separate helper
                        // paths, and both get isRefresh.
                        getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
                    }
                });
    }

    // 请求直播列表（教师）
    private void requestLiveTaskListByTeacher(boolean isRefresh) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.endTime = mLiveEndDate == null ? "" : TimeUtils.date2String(mLiveEndDate, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        rqLive.startTime = mLiveStartDate == null ? "" : TimeUtils.date2String(mLiveStartDate, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        // Filters by the creator's id, where the student request filters by studentId.
        rqLive.createUserId = UserManager.getInstance().getCurrentUserId();
        rqLive.taskStatus = mLiveStatus == -1 ? null : mLiveStatus;
        rqLive.platform = "";
        rqLive.taskName = "";
        rqLive.pageNum = getListLoadHelper().getPageNum();
        rqLive.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiLive().getTeacherLiveTaskList(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<List<ETRPLiveList>>() {
                    @Override
                    public void onSuccess(List<ETRPLiveList> list) {
                        // Same flattening as the student request: the first item of each date
                        // group is marked as a header and gets the group's date.
                        List<ETLive> liveList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (ETRPLiveList group : list) {
                                if (group.list != null && group.list.size() > 0) {
                                    for (int i = 0; i < group.list.size(); i++) {
                                        group.list.get(i).isHeader = i == 0;
                                        group.list.get(i).date = group.dateTime;
                                        liveList.add(group.list.get(i));
                                    }
                                }
                            }
                        }

                        getListLoadHelper().loadDataByRefresh(isRefresh, liveList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
                    }
                });
    }

    // 请求直播删除
    private void requestDeleteLiveTask(ETLive liveItem) {
        ETRQLive rqLive = new ETRQLive();
        // Only the task id is sent. The ETLive is kept so the same object can be removed from the
        // list on success.
        rqLive.taskId = liveItem.id;
        Api.subscribeResponse(ApiService.getApiLive().deleteLiveTask(HttpRequestUtils.body(rqLive)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // 移除当前数据
                        getListLoadHelper().removeWithEmpty(liveItem);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the row stays and only the server message is shown.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    // 请求加入直播间，成功后进入学生端
    private void networkJoinLiveRoom(String taskId, String liveStartTime) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.taskId = taskId;
        // The join request pairs the task with the current user id.
        rqLive.studentId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().joinLiveRoom(HttpRequestUtils.body(rqLive)),
                this,
                getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // 跳转学生端页面
                        StartManager.actionStartZbAudience(taskId, liveStartTime);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
