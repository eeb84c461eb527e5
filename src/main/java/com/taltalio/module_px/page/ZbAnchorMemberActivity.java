/*
 * Shows a pull-up sheet that lists a live task's members, with name search and paging, plus
 * per-member actions to connect a microphone, toggle a speech ban or remove the user. onInit
 * builds the list, the scroll sheet and the error layouts, then start loads page one. Refresh,
 * search and load-more all go through networkGetGroupInfo, and setListData merges its results into
 * the adapter. Each member action calls the live API; on success it sends a room text message,
 * posts an EventBus event and closes the page.
 */
package com.taltalio.module_px.page;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETGroupInfo;
import com.taltalio.commonsdk.entity.ETImMessageBean;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.model.TRTCLiveRoom;
import com.taltalio.commonsdk.model.TRTCLiveRoomCallback;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.ZBMemberListAdapter;
import com.taltalio.module_px.event.RefreshZbLianMaiEv;
import com.taltalio.module_px.event.RefreshZbMessageEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZbAnchorMemberActivity extends BaseActivity {

    @BindView(R2.id.iv_close_button)
    ImageView ivCloseButton;
    @BindView(R2.id.iv_list)
    ContentRecyclerView ivList;
    @BindView(R2.id.iv_scroll_layout)
    ScrollLayout ivScrollLayout;
    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R2.id.iv_search_button)
    EditText ivSearchButton;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    /**
     * taskId is sent with every request, and roomId with every member action. isAudience and
     * isEvenChat are handed to the adapter.
     */
    String taskId;
    String roomId;
    boolean isAudience;
    boolean isEvenChat;
    /**
     * Lets the first EXIT report from the scroll sheet pass without finishing the page.
     */
    private boolean isFristExit = true;
    /**
     * The 1-based page requested next. It is reset to 1 on refresh, retry and search.
     */
    private int pageNum = 1;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private ZBMemberListAdapter zbMemberListAdapter;
    /**
     * Name filter taken from the search box. It is null until the first search, and it also
     * selects the text shown for an empty list.
     */
    private String humanName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_anchor_member;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // A top padding of one status-bar height keeps the container's content out of the status
        // bar area.
        ivBottomContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // The adapter copies isEvenChat and isAudience only once, when it is built here, so both
        // flags must hold their values before onInit runs.
        setList();
        // The sheet can open to 80% of the screen height minus the navigation bar, truncated. For
        // example, (2400 - 120) × 0.8 gives 1824 pixels.
        ivScrollLayout.setMaxOffset((int) ((ScreenUtils.getScreenHeight() - com.taltalio.commonsdk.util.ScreenUtils.getNavigationBarHeight(this)) * 0.8));
        ivScrollLayout.setExitOffset(0);
        ivScrollLayout.setIsSupportExit(true);
        ivScrollLayout.setAllowHorizontalScroll(false);
        ivScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // The sheet is put in its EXIT state with a transparent background and then opened. The
        // listener's isFristExit flag lets the first EXIT report pass.
        ivScrollLayout.setToExit();
        ivScrollLayout.getBackground().setAlpha(0);
        ivScrollLayout.scrollToOpen();
        // errorHandling is created last here. loadPageForFirst uses it, so start must not run
        // before onInit.
        setupErrorHandling();
    }

    private void setupErrorHandling() {
        if (this.errorHandling == null) {
            this.errorHandling = new ErrorHandling<>();
        }
        // The retry action reloads from page one with the loading layout shown.
        this.errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView iv, TextView tv, ETErrorHandlingInfo customErrorHandlingInfo) {
                iv.setImageDrawable(ResUtils.parseDrawable(R.drawable.load_empty));
                // An empty filter means the member list itself is empty; otherwise the search
                // matched nobody.
                if (EmptyUtils.isNullOrEmpty(humanName)) {
                    tv.setText("成员列表为空");
                } else {
                    tv.setText("暂无匹配成员");
                }
            }

            @Override
            protected String onEmptyHint() {
                return "";
            }

        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }


    private void loadPageForFirst() {
        // Switches the container to its loading layout before page one is requested.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        // Retry, pull-to-refresh and search all come here. Restarting at page 1 makes the result
        // replace the list instead of extending it.
        pageNum = 1;
        networkGetGroupInfo(true);
    }

    private void loadPageForLoadMore() {
        // If this page fails, endFailedLoad steps pageNum back so that the next load-more asks for
        // the same page again.
        pageNum++;
        networkGetGroupInfo(false);
    }

    private void setList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getZbMemberListAdapter());
    }

    private ZBMemberListAdapter getZbMemberListAdapter() {
        if (zbMemberListAdapter == null) {
            zbMemberListAdapter = new ZBMemberListAdapter(R.layout.item_zb_member_list);
            zbMemberListAdapter.setEvenChat(isEvenChat);
            zbMemberListAdapter.setAudience(isAudience);
            // Only these three child views raise the callback below. Each branch reads the member
            // at position from the adapter's current data.
            zbMemberListAdapter.addChildClickViewIds(R.id.item_anchor_lm, R.id.item_anchor_discuss, R.id.item_anchor_invite_member);
            zbMemberListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.item_anchor_lm) {
                        networkConnectMicrophone(zbMemberListAdapter.getData().get(position).getUserId(), zbMemberListAdapter.getData().get(position).getHumanName());
                    } else if (view.getId() == R.id.item_anchor_discuss) {
                        // A member whose isBanSpeech is 1 gets "0", and any other value gets "1".
                        // onSuccess then reports "0" as lifting the ban.
                        String banSpeech = zbMemberListAdapter.getData().get(position).getIsBanSpeech() == 1 ? "0" : "1";
                        // The member's userId is passed both as the request target and as the
                        // recipient of the room message.
                        networkStudentBanSpeech(zbMemberListAdapter.getData().get(position).getUserId(), "0", banSpeech, zbMemberListAdapter.getData().get(position).getUserId(), zbMemberListAdapter.getData().get(position).getHumanName());
                    } else if (view.getId() == R.id.item_anchor_invite_member) {
                        networkRemoveUser(zbMemberListAdapter.getData().get(position).getUserId(), zbMemberListAdapter.getData().get(position).getUserId(), zbMemberListAdapter.getData().get(position).getHumanName());
                    }
                }
            });
        }
        return zbMemberListAdapter;
    }

    private void networkGetGroupInfo(boolean isRefresh) {
        // Requests 20 members of page pageNum with user type "1", filtered by humanName. Only
        // these list requests show the loading dialog; the member actions pass null.
        ETRQLive body = new ETRQLive();
        body.taskId = taskId;
        body.userType = "1";
        body.humanName = humanName;
        body.pageNum = pageNum;
        body.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiLive().getGroupInfo(HttpRequestUtils.body(body)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETGroupInfo.GroupInfoVo>>() {
            @Override
            public void onSuccess(List<ETGroupInfo.GroupInfoVo> response) {
                // isRefresh decides whether the page replaces the list or is appended to it.
                setListData(isRefresh, response);
            }

            @Override
            public void onFail(int code, String msg) {
                endFailedLoad(isRefresh);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                endFailedLoad(isRefresh);
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Ends whichever indicator is running. For a load-more, pageNum goes back by one, so a failed
     * page 3 leaves pageNum at 2 and the next load-more retries page 3.
     */
    private void endFailedLoad(boolean isRefresh) {
        if (isRefresh) {
            finishRefresh();
        } else {
            pageNum--;
            finishLoadMore(false);
        }
    }

    /**
     * On success this sends the room message, then posts a RefreshZbLianMaiEv carrying the
     * member's id, then closes the page. Failures only show a toast and keep the page open.
     */
    private void networkConnectMicrophone(String userId, String name) {
        ETRQLive body = new ETRQLive();
        body.roomId = roomId;
        body.studentId = userId;
        body.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().connectMicrophone(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                sendMessage("CONNECT_BEGIN", "请求连麦", userId, name);
                EventBus.getDefault().post(new RefreshZbLianMaiEv(userId));
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void networkStudentBanSpeech(String studentId, String isAll, String isNoTalking, String toUserId, String toUserName) {
        ETRQLive body = new ETRQLive();
        body.isAll = isAll;
        body.isNoTalking = isNoTalking;
        body.roomId = roomId;
        body.studentId = studentId;
        body.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().studentBanSpeech(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                // "0" is reported as lifting the ban, and any other value as a ban. The same text
                // goes into both the room message and the RefreshZbMessageEv.
                if (isNoTalking.equals("0")) {
                    sendMessage("BANNED_END", "将" + toUserName + "取消禁言", toUserId, toUserName);
                    EventBus.getDefault().post(new RefreshZbMessageEv("将" + toUserName + "取消禁言", "BANNED_END"));
                } else {
                    sendMessage("BANNED", "将" + toUserName + "禁言", toUserId, toUserName);
                    EventBus.getDefault().post(new RefreshZbMessageEv("将" + toUserName + "禁言", "BANNED"));
                }
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void networkRemoveUser(String studentId, String toUserId, String toUserName) {
        // The API takes a list of students. Here the list holds just the one chosen member.
        List<String> studentIds = new ArrayList<>();
        studentIds.add(studentId);
        ETRQLive body = new ETRQLive();
        // The kicker is the signed-in user, sent with kickUserType "1".
        body.kickUserId = UserManager.getInstance().getCurrentUserId();
        body.kickUserType = "1";
        body.roomId = roomId;
        body.students = studentIds;
        body.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().removeUser(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                sendMessage("ADMIN_FORCE_LEAVE", "将" + toUserName + "踢出直播间", toUserId, toUserName);
                // Unlike the ban events, this event also carries the removed member's id.
                EventBus.getDefault().post(new RefreshZbMessageEv("将" + toUserName + "踢出直播间", "ADMIN_FORCE_LEAVE", studentId));
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * An empty first page turns load-more off, clears the adapter and shows the empty layout. An
     * empty later page sets the footer to no-more-data. A non-empty first page replaces the data,
     * re-enables load-more and shows the list. A non-empty later page is appended.
     */
    private void setListData(boolean isRefresh, List<ETGroupInfo.GroupInfoVo> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list clears rows left over from an earlier search or page.
                getZbMemberListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getZbMemberListAdapter().setList(list);
                getZbMemberListAdapter().notifyDataSetChanged();
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getZbMemberListAdapter().addData(list);
            }
        }
        // This runs after every branch, so the footer is put into its no-more-data state after
        // each successful result, including a full page.
        finishLoadMoreWithNoMoreData();
    }

    private void sendMessage(String action, String content) {
        // Sends with an empty recipient id and name.
        sendMessage(action, content, "", "");
    }

    /**
     * Builds a message from the action, a body holding the text and body action "APP", and the
     * from and to users. It is sent to the current live room as Gson JSON text. Nothing is sent
     * when no room exists, and the callback only logs the result code.
     */
    private void sendMessage(String action, String content, String toUserId, String toUserName) {
        TRTCLiveRoom liveRoom = BaseApplication.getInstance().getLiveRoom();
        if (liveRoom != null) {
            ETImMessageBean message = new ETImMessageBean();
            message.setAction(action);
            ETImMessageBean.ImBasicsMsgDto body = new ETImMessageBean.ImBasicsMsgDto();
            body.setText(content);
            body.setAction("APP");
            message.setBody(body);
            ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto toUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            toUser.setId(toUserId);
            toUser.setHumanName(toUserName);
            ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            fromUser.setId(UserManager.getInstance().getCurrentUserId());
            fromUser.setHumanName(UserManager.getInstance().getCurrentUserName());
            body.setFromUser(fromUser);
            body.setToUser(toUser);
            liveRoom.sendRoomTextMsg(new Gson().toJson(message), new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "----code" + code + "-----msg" + msg);
                }
            });
        }
    }

    private final ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // Only negative progress changes the background. Alpha is 0.6 × (255 minus the
            // progress scaled to 0..255). Progress -0.5 gives 127.5, truncated to 127, so alpha is
            // 0.6 × 128 = 76.8, truncated to 76. At -1 or below alpha is 0, and near 0 it
            // approaches 153.
            if (currentProgress < 0) {
                float precent = 255 * Math.abs(currentProgress);
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                ivScrollLayout.getBackground().setAlpha((int) (0.6 * (255 - (int) precent)));
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            Log.e("---", currentStatus.toString());
            // The close button only starts the exit scroll (the back key finishes at once). The page
            // is finished here once the scroll reaches EXIT.
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                // Only the first EXIT is skipped, since onInit put the sheet at EXIT before
                // opening it. Every later EXIT closes the page.
                if (isFristExit) {
                    isFristExit = false;
                    return;
                }
                finish();
            }
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    @Override
    protected void onListener() {
        ivSearchButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key-up keeps one Enter press, which sends both a down and an up
                // event, from searching twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // The typed text becomes the filter for this page and for all later refreshes
                    // and load-mores.
                    humanName = ivSearchButton.getText().toString();
                    loadPage();
                    return true;
                }
                return false;
            }
        });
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
        ivCloseButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ivScrollLayout.setToExit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ivScrollLayout.setToExit();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        // Called with false after a failed load-more, so the footer shows the failure.
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        // Puts the footer into its no-more-data state, which stops further load-more requests from
        // being offered.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
