/*
 * Shows a slide-up sheet listing the chat messages of one live task, either in discussion mode or
 * in explanation mode. It also lets the user post a message, and lets a non-audience user toggle a
 * room-wide speech ban. ARouter fills the intent flags; onInit then shapes the UI from them, and
 * start loads page 1 through networkgetChatMsgForLive, which sorts each reply by send time and
 * hands it to setSingListData. The field pageNum is shared by every load path and is moved back
 * after a failed or empty page. A saved discussion message is also sent to the live room over IM
 * and posted on EventBus. Reaching the sheet's EXIT state closes the activity, except the first
 * time.
 */
package com.taltalio.module_px.page;

import android.os.Bundle;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerViewTwo;
import com.taltalio.commonsdk.entity.ETChatMessageDocument;
import com.taltalio.commonsdk.entity.ETChatMessageInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETImMessageBean;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.model.TRTCLiveRoom;
import com.taltalio.commonsdk.model.TRTCLiveRoomCallback;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.ZBDiscussListAdapter;
import com.taltalio.module_px.event.RefreshZbDiscussEv;
import com.taltalio.module_px.event.RefreshZbMessageEv;
import com.taltalio.module_px.util.KeyBoardUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZbAnchorDiscussActivity extends BaseActivity {
    @BindView(5092)
    SmartRefreshLayout ivRefresh;
    @BindView(5020)
    ContentRecyclerViewTwo ivList;
    @BindView(4854)
    RelativeLayout ivBottomContainer;
    @BindView(5180)
    TextView ivTitle;
    @BindView(4957)
    RoundShadowCardView ivDiscussEditRl;
    @BindView(4886)
    ImageView ivCloseButton;
    @BindView(5061)
    LinearLayout ivPageContainer;
    @BindView(4959)
    EditText ivDiscussInput;
    @BindView(4360)
    TextView anchorDiscussBannedPost;
    @BindView(4361)
    TextView anchorDiscussClear;
    @BindView(5103)
    ScrollLayout ivScrollLayout;

    /**
     * Sent with every list, save and ban request.
     */
    @Autowired(name = "zb_task_id")
    String taskId;
    /**
     * 房间ID
     */
    @Autowired(name = "zb_room_id")
    String roomId;

    /**
     * Picks chatType "1" or "2" in requests, and picks the title and the empty-list hint.
     */
    @Autowired(name = "zb_is_discuss")
    boolean isDiscuss = false;

    /**
     * Hides the ban button and sets userMark "1" instead of "2". In explanation mode it also hides
     * the input box, so an audience user can post only in discussion mode.
     */
    @Autowired(name = "zb_is_audience")
    boolean isAudience = false;

    /**
     * When false, onInit locks the input and shows placeholder text in it.
     */
    @Autowired(name = "zb_is_sendmessage")
    boolean isSendMessage = false;

    /**
     * Mirrors the room's current ban state. It chooses which request the ban button sends, and it
     * flips only after the server accepts that request.
     */
    @Autowired(name = "zb_is_isbanspeech")
    boolean isBanSpeech = false;

    /**
     * 1-based page index. A pull-to-refresh increments it to fetch the next page. A first-page
     * load failure, a successful save, or a RefreshZbDiscussEv resets it to 1.
     */
    private int pageNum = 1;

    private ZBDiscussListAdapter zbDiscussListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    TRTCLiveRoom liveRoom;


    /**
     * Shared by saveChatMessage, which fills the portrait fields and userMark from the server
     * reply, and sendMessage, which then sets id and name before sending.
     */
    private ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto fromUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_anchor_discuss;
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
        setList();

        ivBottomContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        //这里设置最大滚动高度
        ivScrollLayout.setMaxOffset((int) ((ScreenUtils.getScreenHeight() -
                com.taltalio.commonsdk.util.ScreenUtils.getNavigationBarHeight(this)) * 0.8));
        ivScrollLayout.setExitOffset(0);
        ivScrollLayout.setIsSupportExit(true);
        ivScrollLayout.setAllowHorizontalScroll(false);//设置是否允许横滑
        ivScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // Starting in the exit state yields the first EXIT notice, which isFristExit ignores.
        // scrollToOpen then slides the sheet into view.
        ivScrollLayout.setToExit();
        ivScrollLayout.getBackground().setAlpha(0);
        ivScrollLayout.scrollToOpen();
        setupErrorHandling();
        liveRoom = BaseApplication.getInstance().getLiveRoom();
        if (isDiscuss) {
            ivTitle.setText("讨论区");
        } else {
            ivTitle.setText("讲解区");
        }

        // For an audience user, explanation mode leaves no input at all; discussion mode keeps the
        // input but not the ban button.
        if (isAudience) {
            anchorDiscussBannedPost.setVisibility(View.GONE);

            if (!isDiscuss) {
                ivDiscussEditRl.setVisibility(View.GONE);
            }
        }
        if (isBanSpeech) {
            anchorDiscussBannedPost.setText("取消禁言");
        } else {
            anchorDiscussBannedPost.setText("全部禁言");
        }
        // Text set here is a placeholder only. Because the input is disabled and not focusable,
        // the Enter handler cannot send it.
        if (!isSendMessage) {
            ivDiscussInput.setText("禁言中");
            ivDiscussInput.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            ivDiscussInput.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_radius_25_solid_e0e0e0));
            ivDiscussInput.setEnabled(false);
            ivDiscussInput.setFocusable(false);
        } else {
            ivDiscussInput.setText("");
            ivDiscussInput.setTextColor(ResUtils.parseColor(R.color.color333333));
            ivDiscussInput.setBackground(ResUtils.parseDrawable(R.drawable.ic_cricle_gray_round_bg));
            ivDiscussInput.setEnabled(true);
            ivDiscussInput.setFocusable(true);
        }
        ivDiscussInput.addTextChangedListener(new DGJTextWatcher(100, ivDiscussInput));
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Overlays the load, empty, fail and error layouts on ivPageContainer. Tapping the overlay
        // retries from the loading state via loadPageForFirst.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView tvHint) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivImage, TextView tvHint, ETErrorHandlingInfo entity) {
                ivImage.setImageDrawable(ResUtils.parseDrawable(R.drawable.load_empty));
                if (isDiscuss) {
                    tvHint.setText("暂无讨论");
                } else {
                    tvHint.setText("暂无讲解");
                }
            }

            @Override
            protected String onEmptyHint() {
                return "";
            }
        });
    }

    @Override
    protected void onListener() {
        // Load-more is turned off in setList. The top pull instead fetches the next page number,
        // and setSingListData inserts that page above the current items.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum++;
                loadPage();
            }
        });
        ivDiscussInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter sends, so one press saves once; returning true consumes
                // the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(ivDiscussInput, ZbAnchorDiscussActivity.this);
                    saveChatMessage(ivDiscussInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        anchorDiscussBannedPost.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Always bans or unbans the whole room (isAll "1"). It sends isNoTalking "0" to
                // lift a ban and "1" to impose one, based on the current state.
                if (isBanSpeech) {
                    networkStudentBanSpeech("1", "0");
                } else {
                    networkStudentBanSpeech("1", "1");
                }

            }
        });
        anchorDiscussClear.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clears only the local list and shows the empty layout; no request is made.
                // Resetting pageNum means the next pull fetches page 2 again.
                getZbDiscussListAdapter().setList(new ArrayList<>());
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无签到"), ErrorHandlingConstant.LAYOUT_EMPTY);
                pageNum = 1;
            }
        });
        ivCloseButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Driving the sheet to EXIT makes onScrollFinished finish the activity, since the
                // first EXIT was already used at start-up.
                ivScrollLayout.setToExit();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Shows the loading layout before the request. The success path swaps it for the list or
        // the empty layout; a failure swaps it for the fail or error layout.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkgetChatMsgForLive(true);
    }

    private void loadPage() {
        networkgetChatMsgForLive(false);
    }

    private void loadPageForLoadMore() {
        ++pageNum;
        networkgetChatMsgForLive(false);
    }

    private void setList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getZbDiscussListAdapter());
        // Paging happens only through the refresh pull, as set up in onListener.
        ivRefresh.setEnableLoadMore(false);
    }

    private ZBDiscussListAdapter getZbDiscussListAdapter() {
        // Created lazily, so setList and every later list update share one adapter.
        if (zbDiscussListAdapter == null) {
            zbDiscussListAdapter = new ZBDiscussListAdapter(R.layout.item_zb_anchor_discuss);
        }
        return zbDiscussListAdapter;
    }

    private void networkgetChatMsgForLive(final boolean isRefresh) {
        ETRQLive model = new ETRQLive();
        // Requests one page of 20 messages for pageNum, in the chat type picked by isDiscuss.
        model.chatType = isDiscuss ? "1" : "2";
        model.objectStr = "";
        model.pageNum = pageNum;
        model.pageSize = 20;
        model.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().getChatMsgForLive(
                HttpRequestUtils.body(model)), this, getLoadingDialog(), new OnNetWorkResponse<ETRPPagination<ETChatMessageDocument>>() {
            @Override
            public void onSuccess(ETRPPagination<ETChatMessageDocument> data) {
                // The page is sorted oldest first before display, so the newest message ends up
                // last.
                setSingListData(isRefresh, sortList(data.data));
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed paging request moves pageNum back so the next pull retries the same
                // page; for example, 3 drops back to 2. A failed first load instead resets pageNum
                // to 1 and shows the fail layout.
                if (!isRefresh) {
                    --pageNum;
                    finishLoadMore(false);
                    ivRefresh.finishRefresh(false);
                    return;
                }
                pageNum = 1;
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Same rollback as onFail, but a failed first load shows the error layout instead.
                if (!isRefresh) {
                    --pageNum;
                    finishLoadMore(false);
                    ivRefresh.finishRefresh(false);
                    return;
                }
                pageNum = 1;
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    private void saveChatMessage(String annotation) {
        ETRQLive model = new ETRQLive();
        model.chatMessage = annotation;
        model.chatType = isDiscuss ? "1" : "2";
        model.taskId = taskId;
        model.userId = UserManager.getInstance().getCurrentUserId();
        // Marks the sender as audience with "1" or as another user with "2". The same rule is
        // reused for fromUser below.
        model.userMark = isAudience ? "1" : "2";
        model.videoTime = "0";
        Api.subscribeResponse(ApiService.getApiLive().saveChatMessage(
                HttpRequestUtils.body(model)), this, getLoadingDialog(), new OnNetWorkResponse<ETChatMessageInfo>() {
            @Override
            public void onSuccess(ETChatMessageInfo data) {
                // Resets paging and reloads the list as a refresh, which replaces it with the
                // newest page.
                pageNum = 1;
                networkgetChatMsgForLive(true);
                ivDiscussInput.setText("");
                // Created here if sendMessage has not already created it. The portrait fields come
                // from the server's reply to the save.
                if (fromUser == null) {
                    fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
                }
                fromUser.setPortraitIdName(data.getInterceptName());
                fromUser.setPortraitId(data.getPortraitId());
                fromUser.setUserMark(isAudience ? "1" : "2");
                // Only discussion messages reach the live room and EventBus; explanation messages
                // are saved and reloaded only.
                if (isDiscuss) {
                    sendMessage("TEXT_DISCUSS", data.getChatMessage());
                    EventBus.getDefault().post(new RefreshZbMessageEv(data.getChatMessage(), "TEXT_DISCUSS"));//刷新自己直播间的数据
                }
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

    private void setSingListData(boolean isRefresh, List<ETChatMessageDocument> list) {
        // On an empty reply, a refresh shows the empty layout. A page request moves pageNum back,
        // for example from 4 to 3, and marks that no more data is available.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getZbDiscussListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无签到"), ErrorHandlingConstant.LAYOUT_EMPTY);
                return;
            }
            if (pageNum > 0) {
                pageNum--;
            }
            finishRefresh();
            finishLoadMoreWithNoMoreData();
            return;
        }
        // A refresh replaces the list and scrolls to the last item, which is the newest message. A
        // page request prepends the older page and scrolls to its last row; with 20 rows that is
        // position 19, just above the messages already shown.
        if (isRefresh) {
            finishRefresh();
            ivRefresh.setEnableLoadMore(false);
            getZbDiscussListAdapter().setList(list);
            ivList.scrollToPosition(getZbDiscussListAdapter().getData().size() - 1);
            errorHandling.loadSuccess();
        } else {
            finishRefresh();
            finishLoadMore();
            getZbDiscussListAdapter().addData(0, list);
            ivList.scrollToPosition(list.size() - 1);
            errorHandling.loadSuccess();
        }
    }

    /**
     * Sorts the given list in place by ascending send time and returns that same list.
     */
    private List<ETChatMessageDocument> sortList(List<ETChatMessageDocument> list) {
        Collections.sort(list, new Comparator<ETChatMessageDocument>() {
            @Override
            public int compare(ETChatMessageDocument o1, ETChatMessageDocument o2) {
                return Long.compare(getData(o1.getSendTime()), getData(o2.getSendTime()));
            }
        });
        return list;
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds for the comparator above. A
     * new formatter is built on each call.
     */
    private Long getData(String daytime) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(daytime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    private void sendMessage(String action, String content) {
        // Sends to no specific recipient: the target id and nickname are empty.
        sendMessage(action, content, "", "");
    }


    private void sendMessage(String action, String content, String fromId, String fromNick) {
        // The live room is looked up on each send; without one, nothing is sent.
        TRTCLiveRoom liveRoom = BaseApplication.getInstance().getLiveRoom();
        if (liveRoom != null) {
            // Wraps the text in an envelope. The outer action is the caller's; the body carries
            // action "APP", the send time and the text. fromUser is the current user and toUser is
            // the given id and nick. Gson serializes the envelope to JSON, which goes out as a
            // room text message.
            ETImMessageBean imMessageBean = new ETImMessageBean();
            imMessageBean.setAction(action);
            ETImMessageBean.ImBasicsMsgDto imBasicsMsgDto = new ETImMessageBean.ImBasicsMsgDto();
            imBasicsMsgDto.setText(content);
            imBasicsMsgDto.setAction("APP");
            imBasicsMsgDto.setData(new ETImMessageBean.ImSendTime("1", TimeUtils.date2String(new Date())));
            imMessageBean.setBody(imBasicsMsgDto);
            ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto imSendAndConsumeUserDto = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            imSendAndConsumeUserDto.setId(fromId);
            imSendAndConsumeUserDto.setHumanName(fromNick);

            if (fromUser == null) {
                fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            }
            fromUser.setId(UserManager.getInstance().getCurrentUserId());
            fromUser.setHumanName(UserManager.getInstance().getCurrentUserName());
            imBasicsMsgDto.setFromUser(fromUser);
            imBasicsMsgDto.setToUser(imSendAndConsumeUserDto);
            Gson gson = new Gson();
            String jsonString = gson.toJson(imMessageBean);
            // The send result is only logged; failures are not reported to the user.
            liveRoom.sendRoomTextMsg(jsonString, new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "----code" + code + "-----msg" + msg);
                }
            });
        }
    }

    /**
     * Passes null for the loading dialog, so no dialog is shown while this request runs.
     */
    private void networkStudentBanSpeech(String isAll, String isNoTalking) {
        ETRQLive model = new ETRQLive();
        model.isAll = isAll;
        model.isNoTalking = isNoTalking;
        model.roomId = roomId;
        model.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().studentBanSpeech(
                HttpRequestUtils.body(model)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Only after the server accepts does the code announce the change to the room and
                // EventBus, update the button label and flip isBanSpeech. A failure only shows a
                // toast and leaves the state unchanged.
                if (isNoTalking.equals("0")) {
                    sendMessage("ALL_BANNED_END", "取消直播间禁止发言");
                    EventBus.getDefault().post(new RefreshZbMessageEv("取消直播间禁止发言", "ALL_BANNED_END"));//刷新自己直播间的数据
                    anchorDiscussBannedPost.setText("全部禁言");
                    isBanSpeech = false;

                } else {
                    sendMessage("ALL_BANNED", "设置直播间禁止发言");
                    EventBus.getDefault().post(new RefreshZbMessageEv("设置直播间禁止发言", "ALL_BANNED"));//刷新自己直播间的数据
                    anchorDiscussBannedPost.setText("取消禁言");
                    isBanSpeech = true;
                }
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


    /**
     * Fires on the main thread and reloads the list from page 1 as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshZbDiscussEv s) {
        pageNum = 1;
        networkgetChatMsgForLive(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any RefreshZbDiscussEv can reach onGetMessage. onDestroy
        // removes it again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ivScrollLayout.setToExit();
    }

    /**
     * setToExit in onInit produces one EXIT before the sheet opens. This flag lets that first EXIT
     * pass without closing the page.
     */
    private boolean isFristExit = true;//首次进入退出状态时不关闭页面

    private final ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress < 0) {
                float precent = 255 * Math.abs(currentProgress);
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            Log.e("---", currentStatus.toString());
            // Any EXIT after the first one finishes the activity, whether it comes from a swipe,
            // the close button or a back press.
            if (currentStatus == ScrollLayout.Status.EXIT) {
                if (isFristExit) {
                    isFristExit = false;
                } else {
                    finish();
                }
            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also moves the sheet to its exit state after the default back handling.
        ivScrollLayout.setToExit();
    }


    /**
     * Ends the pull-to-refresh animation as a success.
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }


    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }


    /**
     * Ends load-more with an explicit success flag; the failure paths pass false.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }


    /**
     * Ends load-more and marks that there is no more data to load.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
