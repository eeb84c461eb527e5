/*
 * Lists a course's activities in a pull-to-refresh, paged RecyclerView and opens the matching
 * screen when an item is tapped. isStudent, injected from the intent, and the type and status
 * codes chosen in the filter dialog decide which of four paged requests a load sends. Every load
 * path goes through loadPageForFirst, loadPage or loadPageForLoadMore, which share pageNum and
 * feed the results into one of two adapters. The sign-in filter swaps in a separate sign-in
 * adapter. QR-code check-ins are split in two: a tap stores checkSignInfo and signOrSignOutType
 * before the scanner opens, and the EventBus scan result later reads them. EventBus registration
 * spans onCreate to onDestroy.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.dialog.ActivityScreenDialog;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.entity.ETWTActivity;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.SignInListAdapter;
import com.taltalio.module_wt.adapter.WtActivityAdapter;
import com.taltalio.module_wt.event.RefreshActivityEv;
import com.taltalio.module_wt.util.NetworkLoadSignManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WtActivityListActivity extends BaseImActivity implements OnIdListener {


    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_activity_list)
    RecyclerView ivActivityList;
    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.ic_activity_add)
    ImageView icActivityAdd;
    @BindView(R2.id.tv_title_more_button)
    ImageView tvTitleMoreButton;
    /**
     * Set by the ARouter injector from the "activity_list_from" extra. When true, every load uses
     * the student requests, the add button is hidden, and the filter dialog gains the sign-in and
     * survey options.
     */
    boolean isStudent;

    private WtActivityAdapter wtActivityAdapter;

    /**
     * 1-based page number for the next list request, with 20 items per page. Load-more raises it
     * before sending, and every failure handler undoes that. For example, with pages 1 and 2
     * shown, load-more sends 3; if it fails, the value returns to 2, so the next pull retries page
     * 3.
     */
    private int pageNum;

    private boolean isFrist = true;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Filter codes written by activityScreen: "" means all, "0" sign-in, "1" vote, "2"
     * rush-answer, "3" random pick, "4" discussion, "5" survey. Only student loads branch on it.
     * "" selects the total list and "0" selects the sign-in list.
     */
    private String activityType = "";
    /**
     * Status filter sent with every request: "" means all, "0" not started, "1" in progress, "2"
     * ended.
     */
    private String activityStatus = "";
    /**
     * These hold the labels last confirmed in the filter dialog. They are handed back to the
     * dialog the next time it opens.
     */
    private String activityTypeString = "";
    private String activityStatusString = "";
    /**
     * Created lazily and attached only when the student filter is sign-in; otherwise the list
     * shows wtActivityAdapter.
     */
    private SignInListAdapter signInListAdapter;

    private int firstLoadSuccess = 0;//用来监听当前列表是否加载成功,0失败,1成功
    /**
     * Both fields are written just before the QR scanner is launched and read in
     * networkLoadSignManager when the scan result arrives. The sign-in or sign-out choice
     * therefore has to be stored before actionQRCodeActivity is called.
     */
    private ETSignInInfo checkSignInfo;
    private String signOrSignOutType;//0是签到，1是签退
    /**
     * Passed to the scanner and checked in onMessageEvent, so that only scans started from this
     * screen are handled here.
     */
    private final int REQUESTCODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_activity_list;
    }


    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons and lets ImmersionBar adjust the title
        // container to sit below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // Attaches the activity adapter before any request, so the list has an adapter while the
        // first page loads.
        setActivityList();
        setupErrorHandling();
        if (isStudent){
            icActivityAdd.setVisibility(View.GONE);
        }
        // Records the list container's height after the first layout pass for use by the filter
        // dialog. The listener removes itself, so the value is measured once. Until that pass,
        // viewHeight stays 0.
        ivListContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHeight = ivListContainer.getHeight();
                ivListContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                activityScreen();
            }
        });
        icActivityAdd.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showButtonListDialog();
            }
        });
        // Pulling down reloads from page 1 and replaces the list. Pulling up requests the next
        // page and appends it.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        // loadPageForFirst uses loadingErrorHandling, so setupErrorHandling in onInit must already
        // have run.
        loadPageForFirst();
    }

    /**
     * Any posted RefreshActivityEv reloads page 1 with the current filters on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshActivityEv event) {
        loadPage();
    }

    private void setupErrorHandling() {
        // Binds the error and empty states to the list container. Tapping the error view retries
        // through loadPageForFirst, and an empty result shows the hint "暂无活动".
        loadingErrorHandling = new ErrorHandling<>();

        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView scene, TextView message) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View hintView, int hintGravity, ETErrorHandlingInfo extra) {
                super.onFail(hintView, hintGravity, extra);
            }

            @Override
            protected String onEmptyHint() {
                return "暂无活动";
            }
        });

    }

    /**
     * First load and retry: resets to page 1 and passes LAYOUT_LOAD to the error handler, then
     * picks the request. Students with no type filter get the total list, with "0" get the sign-in
     * list, and with any other type get the filtered student list. Teachers always get the teacher
     * list. All of these are sent as refreshes.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        if (isStudent) {
            if (activityType.equals("")) {
                networkLoadStudentTotalActivityList(true);
            } else if (activityType.equals("0")) {
                networkGetSingInList(0,true);
            } else {
                networkLoadStudentActivityList(true);
            }
        } else {
            networkLoadActivityList(true);
        }

    }

    /**
     * Uses the same dispatch as loadPageForFirst but with no LAYOUT_LOAD state. It reattaches the
     * activity adapter first, so leaving the sign-in filter restores the normal list. The sign-in
     * branch then swaps its own adapter back in.
     */
    private void loadPage() {
        pageNum = 1;
        setActivityList();
        if (isStudent) {
            if (activityType.equals("")) {
                networkLoadStudentTotalActivityList(true);
            } else if (activityType.equals("0")) {
                networkGetSingInList(0,true);
            } else {
                networkLoadStudentActivityList(true);
            }
        } else {
            networkLoadActivityList(true);
        }

    }

    /**
     * Raises the page before dispatching and passes false, so results are appended. The chosen
     * request's failure handler lowers the page again.
     */
    private void loadPageForLoadMore() {
        pageNum += 1;
        if (isStudent) {
            if (activityType.equals("")) {
                networkLoadStudentTotalActivityList(false);
            } else if (activityType.equals("0")) {
                networkGetSingInList(0,false);
            } else {
                networkLoadStudentActivityList(false);
            }
        } else {
            networkLoadActivityList(false);
        }

    }

    private void setActivityList() {
        // A new LinearLayoutManager is set on every call, because loadPage calls this each time
        // the list is reloaded.
        ivActivityList.setLayoutManager(new LinearLayoutManager(this));
        ivActivityList.setHasFixedSize(true);
        ivActivityList.setAdapter(getWtActivityAdapter());
    }

    /**
     * Teacher list, 20 per page, with originType fixed to "1". After a failed load-more, the
     * page number is rolled back. After a failed refresh, the page is reset to 1 and the error is
     * shown over the list.
     */
    private void networkLoadActivityList(boolean isRefresh) {
        // The teacher request carries type, status and courseId but no classId.
        ETRQIm im = new ETRQIm();
        im.activityType = activityType;
        im.activityStatus = activityStatus;
        im.courseId = getCurrentIdInfo().courseId;
        im.pageSize = 20;
        im.pageNum = pageNum;
        im.originType = "1";
        Api.subscribeResponse(ApiService.getApiIm().activityList(HttpRequestUtils.body(im)), this, null, new OnNetWorkResponse<ETRPPagination<ETWTActivity>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWTActivity> t) {
                setActivityListData(isRefresh, t.data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed load-more only undoes the page increment and stops the footer
                // animation, keeping the rows already shown. A failed refresh instead replaces the
                // list area with the error state.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    // LAYOUT_ERROR marks an exception reaching onError, while onFail above uses
                    // LAYOUT_FAIL. Otherwise the two handlers are the same.
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }

            }
        });
    }

    /**
     * Student request filtered by one activity type; it adds classId to the course, status and
     * paging fields.
     */
    private void networkLoadStudentActivityList(boolean isRefresh) {
        ETRQIm im = new ETRQIm();
        im.activityStatus = activityStatus;
        im.activityType = activityType;
        im.courseId = getCurrentIdInfo().courseId;
        im.classId = getCurrentIdInfo().classId;
        im.pageSize = 20;
        im.pageNum = pageNum;
        Api.subscribeResponse(ApiService.getApiIm().studentActivityList(HttpRequestUtils.body(im)), this, null, new OnNetWorkResponse<ETRPPagination<ETWTActivity>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWTActivity> t) {
                setActivityListData(isRefresh, t.data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }

            }
        });
    }

    /**
     * Student request for every type: it leaves activityType out and still sends the status
     * filter.
     */
    private void networkLoadStudentTotalActivityList(boolean isRefresh) {
        ETRQIm im = new ETRQIm();
        im.activityStatus = activityStatus;
        im.courseId = getCurrentIdInfo().courseId;
        im.classId = getCurrentIdInfo().classId;
        im.pageSize = 20;
        im.pageNum = pageNum;
        Api.subscribeResponse(ApiService.getApiIm().studentTotalActivityList(HttpRequestUtils.body(im)), this, null, new OnNetWorkResponse<ETRPPagination<ETWTActivity>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWTActivity> t) {
                // Used only when activityType is "", so setActivityListData passes true to
                // setAllList for these rows.
                setActivityListData(isRefresh, t.data);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }

            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }

            }
        });
    }

    /**
     * Creates the activity adapter once. Its item click picks an action from the tapped item's
     * activityType and activityStatus (0 not started, 1 in progress, 2 ended). Types outside 0 to
     * 5 do nothing.
     */
    private WtActivityAdapter getWtActivityAdapter() {
        if (wtActivityAdapter == null) {
            wtActivityAdapter = new WtActivityAdapter(R.layout.item_activity, this);
            wtActivityAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
            wtActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    switch (wtActivityAdapter.getData().get(position).getActivityType()) {
                        case 0://签到
                            // For a not-started check-in, activtityUnStart stops students with a
                            // hint. Teachers get true and fall through to the status checks below,
                            // and none of them matches status 0.
                            if (wtActivityAdapter.getData().get(position).getActivityStatus() == 0) {
                                if (!activtityUnStart("签到未开始，请耐心等待", position)){
                                    return;
                                }

                            }
                            if (wtActivityAdapter.getData().get(position).getActivityStatus() == 2) {
                                ToastUtils.show("签到已结束");
                                return;
                            }
                            if (wtActivityAdapter.getData().get(position).getActivityStatus() == 1) {
                                // Each number is turned into text by concatenation, so signType 4
                                // becomes "4". goToSignIn, goToSignOut and showBottomDialog then
                                // compare these strings with "1", "2" and so on.
                                ETSignInInfo signInfo = new ETSignInInfo();
                                signInfo.signCodeType = getWtActivityAdapter().getItem(position).getSignCodeType();
                                signInfo.signType = "" + getWtActivityAdapter().getItem(position).getSignType();
                                signInfo.signOutType = "" + getWtActivityAdapter().getItem(position).getSignOutType();
                                signInfo.signResult = "" + getWtActivityAdapter().getItem(position).getSignResult();
                                signInfo.signOutResult = "" + getWtActivityAdapter().getItem(position).getSignOutResult();
                                signInfo.signId = "" + getWtActivityAdapter().getItem(position).getId();
                                signInfo.classId = getCurrentIdInfo().classId;
                                signInfo.courseId = getCurrentIdInfo().courseId;
                                signInfo.id = "" + getWtActivityAdapter().getItem(position).getDataId();
                                // signType 4 offers both sign-in and sign-out through the bottom
                                // dialog. Any other type goes straight to sign-in unless
                                // signResult is already "1".
                                if (wtActivityAdapter.getData().get(position).getSignType() == 4) {
                                    showBottomDialog(signInfo);
                                } else {
                                    if (!"1".equals(signInfo.signResult)) {
                                        goToSignIn(signInfo);
                                    } else {
                                        ToastUtils.show("已签到");
                                    }
                                }
                            }
                            break;
                        case 1://投票
                            if (!activtityUnStart("投票活动未开始，请耐心等待", position)){
                                return;
                            }
                            // Screens are launched with the shared getCurrentIdInfo object, so
                            // activityId is written into it before each start call.
                            getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                            StartManager.actionStarVoteDetails(getCurrentIdInfo(), isStudent);
                            break;
                        case 2://抢答
                            if (!activtityUnStart("抢答活动未开始，请耐心等待", position)){
                                return;
                            }
                            // Students see the statistics screen when the rush-answer has ended or
                            // they have already answered (isRushAnswer 1). Otherwise they get the
                            // answer screen. Teachers always get statistics, opened with false.
                            if (isStudent) {
                                if (wtActivityAdapter.getData().get(position).getActivityStatus() == 2) {
                                    getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                                    StartManager.actionStartWtAnswerStatistics(getCurrentIdInfo(), wtActivityAdapter.getData().get(position).getActivityStatus(), true);
                                    return;
                                }
                                if (wtActivityAdapter.getData().get(position).getIsRushAnswer() == 1) {
                                    getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                                    StartManager.actionStartWtAnswerStatistics(getCurrentIdInfo(), wtActivityAdapter.getData().get(position).getActivityStatus(), true);
                                } else {
                                    getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                                    StartManager.actionStartWtStartAnswer(getCurrentIdInfo());
                                }
                            } else {
                                getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                                StartManager.actionStartWtAnswerStatistics(getCurrentIdInfo(), wtActivityAdapter.getData().get(position).getActivityStatus(), false);
                            }
                            break;
                        case 3://随机选人
                            if (!activtityUnStart("随机选人活动未开始，请耐心等待", position)){
                                return;
                            }
                            // true only when the item's status is 2.
                            boolean start = wtActivityAdapter.getData().get(position).getActivityStatus() == 2 ? true : false;
                            getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                            getCurrentIdInfo().activityStatus = wtActivityAdapter.getData().get(position).getActivityStatus();
                            StartManager.actionStartWtRSPSelectPeople(getCurrentIdInfo(), start,isStudent);
                            break;
                        case 4://主题讨论
                            if (!activtityUnStart("讨论活动未开始，请耐心等待", position)){
                                return;
                            }
                            getCurrentIdInfo().activityId = wtActivityAdapter.getData().get(position).getId();
                            if (isStudent) {
                                // Tells the discussion screen which role opened it: 1 for student,
                                // 0 for teacher.
                                getCurrentIdInfo().type = 1;
                            } else {
                                getCurrentIdInfo().type = 0;
                            }

                            StartManager.actionStartCreateActivityDiscussDetails(getCurrentIdInfo(), getCurrentIdInfo().activityId, wtActivityAdapter.getData().get(position).getActivityStatus(), isStudent);
                            break;
                        case 5://调查问卷
                            if (!activtityUnStart("调查问卷活动未开始，请耐心等待", position)){
                                return;
                            }
                            // The survey opens only while it is running and still unanswered.
                            // Ended items and items with isRushAnswer 1 show a toast instead.
                            if (wtActivityAdapter.getData().get(position).getActivityStatus() == 2) {
                                ToastUtils.show("活动已经结束");
                                return;
                            }

                            if (wtActivityAdapter.getData().get(position).getIsRushAnswer() == 1) {
                                ToastUtils.show("您已完成作答");
                                return;
                            }
                            StartManager.actionStartSurvey(wtActivityAdapter.getData().get(position).getQuestionLibId(), getCurrentIdInfo().classId);
                            break;
                    }

                }
            });

        }
        return wtActivityAdapter;
    }

    /**
     * Marks the info as a sign-in, then routes by signType. "1" opens the gesture screen and "3"
     * the sign-in screen. "2" stores the info with signOrSignOutType "0" and opens the scanner.
     * "4" routes the same way using signOutType instead. Any other value does nothing.
     */
    private void goToSignIn(ETSignInInfo checkSignInfo) {
        checkSignInfo.isSignOut = false;
        if ("0".equals(checkSignInfo.activityStatus)) {
            ToastUtils.show("签到未开始");
            return;
        }
        // This tests the screen's status filter, not the item. With the filter set to "0" it shows
        // "签到已结束" and stops.
        if ("0".equals(activityStatus)) {
            ToastUtils.show("签到已结束");
            return;
        }
        if ("1".equals(checkSignInfo.signType)) {
            StartManager.actionStartSignInByGesture(checkSignInfo);
        } else if ("2".equals(checkSignInfo.signType)) {
            this.checkSignInfo = checkSignInfo;
            signOrSignOutType = "0";
            StartManager.actionQRCodeActivity(REQUESTCODE);
        } else if ("3".equals(checkSignInfo.signType)) {
            StartManager.actionStartSignin(checkSignInfo);
        } else if ("4".equals(checkSignInfo.signType)) {
            if ("1".equals(checkSignInfo.signOutType)) {//手势 (和签退一样)
                StartManager.actionStartSignInByGesture(checkSignInfo);
            } else if ("2".equals(checkSignInfo.signOutType)) {//二维码
                this.checkSignInfo = checkSignInfo;
                signOrSignOutType = "0";
                StartManager.actionQRCodeActivity(REQUESTCODE);
            } else if ("3".equals(checkSignInfo.signOutType)) {//签到
                StartManager.actionStartSignin(checkSignInfo);
            }
        }

    }

    /**
     * Marks the info as a sign-out and routes by signOutType. A signOutType of "2" stores the info
     * with signOrSignOutType "1" before scanning, and "3" and "4" both open the sign-in screen.
     */
    private void goToSignOut(ETSignInInfo checkSignInfo) {
        checkSignInfo.isSignOut = true;
        if ("0".equals(checkSignInfo.activityStatus)) {
            ToastUtils.show("签退未开始");
            return;
        }
        if ("1".equals(checkSignInfo.signOutType)) {
            StartManager.actionStartSignInByGesture(checkSignInfo);
        } else if ("2".equals(checkSignInfo.signOutType)) {
            this.checkSignInfo = checkSignInfo;
            signOrSignOutType = "1";
            StartManager.actionQRCodeActivity(REQUESTCODE);
        } else if ("3".equals(checkSignInfo.signOutType)) {
            StartManager.actionStartSignin(checkSignInfo);
        } else if ("4".equals(checkSignInfo.signOutType)) {
            StartManager.actionStartSignin(checkSignInfo);
        }
    }

    /**
     * Applies a page of activities. Null data shows the empty state and turns load-more off but
     * leaves current rows unchanged. An empty refresh clears the rows and shows the empty state.
     * An empty load-more marks the end of the data. A non-empty refresh replaces the rows and
     * turns load-more on, while a non-empty load-more appends. For example, pages of 20, 20 and 0
     * end with 40 rows and "no more data".
     */
    private void setActivityListData(boolean isRefresh, List<ETWTActivity> t) {
        // Tells the adapter whether mixed types are shown: true only when no type filter is set.
        if ("".equals(activityType)) {
            getWtActivityAdapter().setAllList(true);
        } else {
            getWtActivityAdapter().setAllList(false);

        }
        if (t == null) {
            finishRefresh();
            ivRefresh.setEnableLoadMore(false);
            loadingErrorHandling.loadFail(new ETErrorHandlingInfo("暂无活动"), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else if (t.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtActivityAdapter().setList(t);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo("暂无活动"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtActivityAdapter().setList(t);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtActivityAdapter().addData(t);
            }
        }

    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false reports to SmartRefreshLayout that the load-more failed.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 显示按钮列表弹框
     */
    private void showButtonListDialog() {
        // Bottom sheet with four buttons in one row of four: ids "1" vote, "2" rush-answer, "3"
        // random pick, "4" discussion. A tap stores the id in currentIdInfo.toGoType, opens the
        // class chooser and dismisses the sheet. Any other id leaves the sheet open.
        CommonBottomButtonListDialog commonBottomButtonListDialog = new CommonBottomButtonListDialog();
        commonBottomButtonListDialog.setButtonListMinHeight((int) ResUtils.parseDimen(R.dimen.dp_140))
                .setButtonListSpanCount(4)
                .setButtonList(new CommonBottomButtonListDialog.ButtonInfo("1",  R.drawable.ic_activity_vote_icon, "投票"),
                        new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.ic_activity_anwer_icon, "抢答"),
                        new CommonBottomButtonListDialog.ButtonInfo("3",  R.drawable.ic_activity_select_person_icon, "选人"),
                        new CommonBottomButtonListDialog.ButtonInfo("4",  R.drawable.ic_activity_discuss_icon, "主题讨论"))
                .setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton(CommonBottomButtonListDialog dialog, String buttonId, int viewId) {
                        if (buttonId.equals("1")) {
                            currentIdInfo.toGoType = "1";
                            StartManager.actionChooseClassActivity(currentIdInfo, null);
                            dialog.dismiss();
                        } else if (buttonId.equals("2")) {
                            currentIdInfo.toGoType = "2";
                            StartManager.actionChooseClassActivity(currentIdInfo, null);
                            dialog.dismiss();
                        } else if (buttonId.equals("3")) {
                            currentIdInfo.toGoType = "3";
                            StartManager.actionChooseClassActivity(currentIdInfo, null);
                            dialog.dismiss();
                        } else if (buttonId.equals("4")) {
                            currentIdInfo.toGoType = "4";
                            StartManager.actionChooseClassActivity(currentIdInfo, null);
                            dialog.dismiss();
                        }

                    }
                })
                .show(getSupportFragmentManager(), "按钮列表");

    }

    /**
     * Written once by the layout listener in onInit; it is 0 if the filter opens before the first
     * layout.
     */
    int viewHeight = 0;

    /**
     * 活动筛选
     */
    private void activityScreen() {
        Log.e("---", "viewHeight----------------------" + viewHeight);
        // Opens the filter dialog with the last confirmed labels and the role-dependent options.
        // Confirming maps the labels to request codes and updates the title, then reloads.
        // Cancelling changes nothing.
        new ActivityScreenDialog(activityTypeString, activityStatusString, this, viewHeight).setList(getTearchList())
                .setOnButtonClickListener(new ActivityScreenDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(String type, String status) {
                        activityTypeString = type;
                        activityStatusString = status;

                        // A label with no case below leaves activityType and the title as they
                        // were. The same holds for status in the next switch.
                        switch (type) {
                            case "全部":
                                activityType = "";
                                ivTitle.setText("课程活动");
                                break;
                            case "主题讨论":
                                activityType = "4";
                                ivTitle.setText("讨论");
                                break;
                            case "签到":
                                activityType = "0";
                                ivTitle.setText("签到");
                                break;
                            case "投票":
                                activityType = "1";
                                ivTitle.setText("投票");
                                break;
                            case "抢答":
                                activityType = "2";
                                ivTitle.setText("抢答");
                                break;
                            case "调查问卷":
                                activityType = "5";
                                ivTitle.setText("调查问卷");
                                break;
                            case "随机选人":
                                activityType = "3";
                                ivTitle.setText("随机选人");
                                break;

                        }
                        switch (status) {
                            case "全部":
                                activityStatus = "";
                                break;
                            case "已结束":
                                activityStatus = "2";
                                break;
                            case "进行中":
                                activityStatus = "1";
                                break;
                            case "未开始":
                                activityStatus = "0";
                                break;
                        }

                        // Reloads from page 1 with the new codes. Choosing "签到" as a student
                        // switches the list to the sign-in adapter through networkGetSingInList.
                        loadPage();


                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show(getSupportFragmentManager(),"活动筛选");
    }

    /**
     * Teachers get five options. Students get seven, adding "签到" after "全部" and "调查问卷" at the end.
     */
    private List<SearchHistory> getTearchList() {
        List<SearchHistory> list = new ArrayList<>();
        list.add(new SearchHistory("全部"));
        if (isStudent){
            list.add(new SearchHistory("签到"));
        }
        list.add(new SearchHistory("投票"));
        list.add(new SearchHistory("抢答"));
        list.add(new SearchHistory("随机选人"));
        list.add(new SearchHistory("主题讨论"));
        if (isStudent){
            list.add(new SearchHistory("调查问卷"));
        }

        return list;
    }

    /**
     * 学生打开未开始的活动时弹出提示并返回 false
     */
    private boolean activtityUnStart(String meeage,int position) {
        // Returns false only for a student tapping a status-0 item, after showing a one-button
        // hint whose buttons just dismiss it. In every other case it returns true without showing
        // anything.
        if (isStudent  && (wtActivityAdapter.getData().get(position).getActivityStatus() == 0)) {
            new DialogHint()
                    .setEnableOneButton(true)
                    .setMsg(meeage)
                    .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {

                        @Override
                        public void onCancel(DialogHint dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(DialogHint dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(getSupportFragmentManager(), "活动未开始");
            return false;
        }else {
         return true;
        }
    }


    /**
     * Swaps the sign-in adapter into the list. It runs on every sign-in request, load-more
     * included.
     */
    private void setupSingInList() {
        ivActivityList.setLayoutManager(new LinearLayoutManager(this));
        ivActivityList.setHasFixedSize(true);
        ivActivityList.setNestedScrollingEnabled(false);
        ivActivityList.setAdapter(getSignInListAdapter());
    }

    /**
     * Creates the sign-in adapter once and registers four child views: two open the details
     * screen, one starts sign-in and one starts sign-out. Plain row taps do nothing.
     */
    private SignInListAdapter getSignInListAdapter() {
        if (signInListAdapter == null) {
            signInListAdapter = new SignInListAdapter(R.layout.item_signlist);
            signInListAdapter.addChildClickViewIds(
                    R.id.iv_item_signlist_xq_ll,
                    R.id.iv_item_signlist_yqd_xq_ll,
                    R.id.iv_item_signlist_gotosign_iv,
                    R.id.iv_item_signlist_signbackoff_iv);
            signInListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_item_signlist_gotosign_iv) {//去签到
                        // Works on the adapter's own item, so the isSignOut value set here stays
                        // on that row and travels with it to the next screen. The routing matches
                        // goToSignIn except for the filter-status check.
                        signInListAdapter.getItem(position).isSignOut = false;
                        if ("0".equals(signInListAdapter.getItem(position).activityStatus)) {
                            ToastUtils.show("签到未开始");
                            return;
                        }
                        if ("1".equals(signInListAdapter.getItem(position).signType)) {
                            StartManager.actionStartSignInByGesture(signInListAdapter.getItem(position));
                        } else if ("2".equals(signInListAdapter.getItem(position).signType)) {
                            checkSignInfo = signInListAdapter.getItem(position);
                            signOrSignOutType = "0";
                            StartManager.actionQRCodeActivity(REQUESTCODE);
                        } else if ("3".equals(signInListAdapter.getItem(position).signType)) {
                            StartManager.actionStartSignin(signInListAdapter.getItem(position));
                        } else if ("4".equals(signInListAdapter.getItem(position).signType)) {
                            if ("1".equals(signInListAdapter.getItem(position).signOutType)) {//手势 (和签退一样)
                                StartManager.actionStartSignInByGesture(signInListAdapter.getItem(position));
                            } else if ("2".equals(signInListAdapter.getItem(position).signOutType)) {//二维码
                                checkSignInfo = signInListAdapter.getItem(position);
                                signOrSignOutType = "0";
                                StartManager.actionQRCodeActivity(REQUESTCODE);
                            } else if ("3".equals(signInListAdapter.getItem(position).signOutType)) {//签到
                                StartManager.actionStartSignin(signInListAdapter.getItem(position));
                            }
                        }
                    } else if (view.getId() == R.id.iv_item_signlist_signbackoff_iv) {//去签退
                        signInListAdapter.getItem(position).isSignOut = true;
                        if ("0".equals(signInListAdapter.getItem(position).activityStatus)) {
                            ToastUtils.show("签退未开始");
                            return;
                        }
                        // Routing matches goToSignOut: "2" scans with signOrSignOutType "1", and
                        // "3" and "4" both open the sign-in screen.
                        if ("1".equals(signInListAdapter.getItem(position).signOutType)) {
                            StartManager.actionStartSignInByGesture(signInListAdapter.getItem(position));
                        } else if ("2".equals(signInListAdapter.getItem(position).signOutType)) {
                            checkSignInfo = signInListAdapter.getItem(position);
                            signOrSignOutType = "1";
                            StartManager.actionQRCodeActivity(REQUESTCODE);
                        } else if ("3".equals(signInListAdapter.getItem(position).signOutType)) {
                            StartManager.actionStartSignin(signInListAdapter.getItem(position));
                        } else if ("4".equals(signInListAdapter.getItem(position).signOutType)) {
                            StartManager.actionStartSignin(signInListAdapter.getItem(position));
                        }
                    } else if (view.getId() == R.id.iv_item_signlist_xq_ll) {//签到详情
                        StartManager.actionStartSigninDetails(signInListAdapter.getItem(position));
                    } else if (view.getId() == R.id.iv_item_signlist_yqd_xq_ll) {//签到详情
                        StartManager.actionStartSigninDetails(signInListAdapter.getItem(position));
                    }
                }
            });

            signInListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
        }
        return signInListAdapter;
    }

    private void setSignInListData(boolean isRefresh, List<ETSignInInfo> t) {
        // Never receives null, because networkGetSingInList swaps a null page for an empty list.
        // An empty refresh also resets firstLoadSuccess to 0.
        if (t.size() == 0) {
            if (isRefresh) {
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getSignInListAdapter().setList(t);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo("暂无签到"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getSignInListAdapter().setList(t);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getSignInListAdapter().addData(t);
            }
        }

    }

    /**
     * 获取签到列表
     *
     * @param isRefresh 是否是刷新列表
     */
    private void networkGetSingInList(int type, boolean isRefresh) {
        // The sign-in adapter must be in place before the response arrives, because
        // setSignInListData writes to it.
        setupSingInList();
        ETRQIm qiInfo = new ETRQIm();
        qiInfo.pageNum = pageNum;
        qiInfo.pageSize = 20;
        qiInfo.activityStatus = activityStatus;
        qiInfo.courseId = getCurrentIdInfo().courseId;
        qiInfo.classId = getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiIm().signList(HttpRequestUtils.body(qiInfo)), this, null, new OnNetWorkResponse<ETRPPagination<ETSignInInfo>>() {

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures end the refresh or load-more animation. A failed refresh also turns
                // load-more off.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onSuccess(ETRPPagination<ETSignInInfo> etrpPagination) {
                // Set to 1 after any successful sign-in response. setSignInListData clears it
                // again when a refresh returns nothing.
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                // Replaces a null data field with an empty list, so an empty server page follows
                // the normal empty-list path.
                setSignInListData(isRefresh, EmptyUtils.isNotNull(etrpPagination.data) ? etrpPagination.data : new ArrayList<>());
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });

    }


    /**
     * Handles scan results on the main thread. Only QRCODE events carrying this screen's request
     * code are used. The scanned text is parsed as JSON, and a missing key becomes "", so
     * {"signId":"s1"} sends signId "s1" with an empty time. Text that is not JSON only shows a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRCodeResponse> event) {
        if (event.code == EventCodeConstant.QRCODE) {
            if (event.data.requestCode == REQUESTCODE) {
                try {
                    JSONObject jsonObject = new JSONObject(event.data.msg);
                    String signId = jsonObject.has("signId") ? jsonObject.getString("signId") : "";
                    String createTime = jsonObject.has("createTime") ? jsonObject.getString("createTime") : "";
                    networkLoadSignManager(signId, createTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("请检查二维码");
                }
            }
        }
    }

    /**
     * 网络请求签到签退
     */
    private void networkLoadSignManager(String signId, String time) {
        // Reads checkSignInfo and signOrSignOutType stored by the QR branch of the sign-in or
        // sign-out routing. The record's id is sent as signDateId and its classId along with it.
        ETRQIm im = new ETRQIm();
        im.signId = signId;
        im.signDateId = checkSignInfo.id;
        im.classId = checkSignInfo.classId;
        im.time = time;
        im.signOrSignOutType = signOrSignOutType;
        NetworkLoadSignManager.qrCodeSignOrSignOut(im, this, new OnNetWorkResponse<ETSignInInfo>() {

            @Override
            public void onSuccess(ETSignInInfo etSignInInfo) {
                ToastUtils.show("签到成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures and errors show the message passed to the callback. Success always
                // shows the same fixed toast.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });

    }

    /**
     * 签到模块选择弹框
     */
    private void showBottomDialog(ETSignInInfo etSignInInfo) {
        // Three-option bottom sheet matched by text. "我要签到" runs goToSignIn unless signResult is
        // "1". "我要签退" runs goToSignOut unless signOutResult is "1". "取消" matches neither branch
        // and triggers no action.
        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        selectYNBottomModuleDialog.setTip1Txt("我要签到");
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Txt("我要签退");
        selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String str) {
                if (str.equals("我要签到")) {
                    if (!"1".equals(etSignInInfo.signResult)) {
                        goToSignIn(etSignInInfo);
                    } else {
                        ToastUtils.show("已签到");
                    }
                } else if (str.equals("我要签退")) {
                    if (!"1".equals(etSignInInfo.signOutResult)) {
                        goToSignOut(etSignInInfo);
                    } else {
                        ToastUtils.show("已签退");
                    }
                }
            }
        }).show(getSupportFragmentManager(), "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration keeps both @Subscribe handlers live from creation until onDestroy
        // unregisters them. Refresh events and scan results are therefore only received between
        // those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
