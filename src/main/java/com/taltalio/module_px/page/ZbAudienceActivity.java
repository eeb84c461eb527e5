/*
 * Runs the viewer side of a live class: it looks up the room for taskId, logs into the TRTC live
 * room, enters it and plays the host's stream, while showing a chat barrage and a member list.
 * Control starts in onInit with networkGetGroupId, which stores liveRoomInfo and then either
 * fetches a signature through getGenSig or goes straight to initLiveRoom. A successful login calls
 * playVideo and loads chat history. Incoming room messages are parsed from JSON into
 * ETImMessageBean and routed through disposeMessage, which adds barrage lines and reacts to
 * control actions such as bans, co-host invitations, pauses and endings. Shared flags (isPlay,
 * isEvenChat, isSendMessage, isHand) and the liveUserInfos list tie callbacks, buttons and network
 * replies together, and exitRoom leaves the room before logging out.
 */
package com.taltalio.module_px.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.dialog.ZBMemberDialog;
import com.taltalio.commonsdk.entity.AppTaskDetail;
import com.taltalio.commonsdk.entity.ETChatMessageDocument;
import com.taltalio.commonsdk.entity.ETChatMessageInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETGroupInfo;
import com.taltalio.commonsdk.entity.ETImMessageBean;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.model.TRTCLiveRoom;
import com.taltalio.commonsdk.model.TRTCLiveRoomCallback;
import com.taltalio.commonsdk.model.TRTCLiveRoomDef;
import com.taltalio.commonsdk.model.TRTCLiveRoomDelegate;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.GenerateTestUserSig;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.TXZBUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.PxAnchorBarrageAdapter;
import com.taltalio.module_px.adapter.PxAnchorMemberAdapter;
import com.taltalio.module_px.event.RefreshZbDiscussEv;
import com.taltalio.module_px.event.RefreshZbMessageEv;
import com.taltalio.module_px.util.KeyBoardUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ZbAudienceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(4446)
    TextView btnBackList;
    /**
     * Small view that plays a co-host's stream and also shows this user's own camera preview once
     * startPreview runs.
     */
    @BindView(5625)
    TXCloudVideoView videoViewAnchor;
    @BindView(4596)
    TextView evenChatAnswer;
    @BindView(4698)
    TextView hangUpTv;
    @BindView(4419)
    TextView audiencePlayTitle;
    @BindView(4418)
    TextView audiencePlayTime;
    @BindView(4417)
    TextView audiencePlayStatus;

    /**
     * Panel shown before the live starts and after it ends; onTRTCStreamAvailable checks whether
     * it is shown to decide whether to switch to the playing layout.
     */
    @BindView(4421)
    LinearLayout audienceUnPlayContainer;
    @BindView(4414)
    RelativeLayout audienceMemberListContainer;
    @BindView(4413)
    RecyclerView audienceMemberList;
    @BindView(4404)
    ImageView audienceBarrage;
    @BindView(4406)
    ImageView audienceFinish;
    @BindView(4415)
    TextView audienceMemberListNum;
    @BindView(4423)
    ImageView audienceWorkBox;
    @BindView(4405)
    RecyclerView audienceBarrageList;
    @BindView(4410)
    TextView audienceInputBarrage;
    @BindView(4412)
    LinearLayout audienceLiveingContainer;
    @BindView(4422)
    RelativeLayout audienceUserContainer;
    @BindView(4403)
    RelativeLayout audienceAudienceContainer;
    @BindView(4411)
    LinearLayout audienceInputContainer;
    /**
     * Host-away panel; its wording is set through pushLiveMessage by the pause handlers in
     * disposeMessage.
     */
    @BindView(4409)
    LinearLayout audienceInputAnchorExit;
    @BindView(5398)
    TextView pushLiveMessage;
    @BindView(4408)
    ImageView audienceHead;
    @BindView(4416)
    TextView audienceName;
    @BindView(4420)
    TextView audienceStatus;
    @BindView(4843)
    EditText ivAudienceBarrage;
    /**
     * Only visible after clearScreen; tapping it calls cancelClearScreen.
     */
    @BindView(4358)
    ImageView anchorCancelClearScreen;
    @BindView(5667)
    RelativeLayout zbAnchorParent;
    /**
     * Main view; the first stream played after start or after a pause lands here.
     */
    @BindView(5626)
    TXCloudVideoView mTXCloudVideoView;
    /**
     * Split-screen view for a later stream whose user id contains the teacher id; it hides the
     * main view while in use and SHARE_END swaps them back.
     */
    @BindView(5627)
    TXCloudVideoView mTXCloudVideoViewTwo;

    /**
     * Filled from intent extras by the ARouter injector; taskId goes into every network request
     * below and startTime is shown on the not-started panel.
     */
    String taskId;
    String startTime;


    private final int PR_CAMERA = 204;
    /**
     * Live room singleton, null until initLiveRoom runs; sendMessage and exitRoom check for null,
     * while other callers use it directly.
     */
    private TRTCLiveRoom mLiveRoom;
    /**
     * Room description from networkGetGroupId; the first response drives room setup, later ones
     * only replace it and reapply the speech ban.
     */
    private ETGroupInfo liveRoomInfo;
    /**
     * True once a stream has been routed to the main view; pause and end messages reset it so the
     * next stream goes to the main view again instead of a side view.
     */
    private boolean isPlay;
    private TRTCCloud trtcCloud;
    /**
     * Barrage toggle state; cancelClearScreen reads it so restoring the screen does not reopen a
     * barrage the user switched off.
     */
    private boolean isOpenBarrage = true;
    private PxAnchorBarrageAdapter pxAnchorBarrageAdapter;

    /**
     * Backing list for the barrage adapter; every path appends here and hands the whole list back
     * to the adapter, so arrival order is display order.
     */
    private List<TRTCLiveRoomDef.TRTCLiveUserInfo> liveUserInfos = new ArrayList<>();
    private PxAnchorMemberAdapter pxAnchorMemberAdapter;
    /**
     * Whether this user may post; cleared by a personal or all-member ban and by the room ban
     * flag, set again by ban-end and CANCEL_HAND messages.
     */
    private boolean isSendMessage = true;
    /**
     * Whether this user's hand is raised; networkGetGroupInfo recomputes it from the member list
     * and showButtonListDialog uses it to label and route button 5.
     */
    private boolean isHand = false;
    /**
     * True while a co-host connection is active or being set up; it decides hang-up behaviour,
     * cleanup on pause or exit, and whether the co-host panel returns after clearing the screen.
     */
    private boolean isEvenChat = false;
    /**
     * Connection id passed to responseJoinAnchor when refusing and to networkEndLianMai on pause.
     */
    private String connectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_audience;
    }

    @Override
    protected void start() {

    }

    /**
     * Sets up the window and both lists and seeds the barrage with a welcome notice;
     * networkGetGroupId starts the chain that leads to login and playback.
     */
    @Override
    protected void onInit() {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Works around adjustResize not taking effect in a full-screen window, so the input bar
        // can sit above the soft keyboard.
        KeyboardUtils.fixAndroidBug5497(this);

        networkGetGroupId();

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .statusBarDarkFont(true) //状态栏字体深色
                .navigationBarDarkIcon(true)//底部图标颜色
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        trtcCloud = TRTCCloud.sharedInstance(this);

        setanchorBarrageList();

        setAnchorMemberList();

        //欢迎公告
        TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
        userInfo.userName = "";
        userInfo.messageType = "JOIN_ROOM";
        userInfo.message = "公告：欢迎来到直播间！直播间秉承着和谐有爱的精神，请勿发表不当言论，严禁涉政，涉恐，涉黄，暴力，谩骂，违法乱纪行为等内容。";
        liveUserInfos.add(userInfo);
        getPxAnchorBarrageAdapter().setList(liveUserInfos);
        // At this point the list holds only the notice, so the count reads 1 until
        // networkGetGroupInfo replaces it with the member count.
        audienceMemberListNum.setText(liveUserInfos.size() + "");

        //限制输入框长度
        ivAudienceBarrage.addTextChangedListener(new DGJTextWatcher(100, ivAudienceBarrage));
    }

    @Override
    protected void onListener() {
        //监听键盘弹出收起
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive keyboard height means it is open, so the input bar replaces the live
                // controls; at zero the controls come back.
                if (height > 0) {
                    audienceInputContainer.setVisibility(View.VISIBLE);
                    audienceLiveingContainer.setVisibility(View.INVISIBLE);
                } else {
                    audienceInputContainer.setVisibility(View.GONE);
                    audienceLiveingContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        //输入框
        audienceInputBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Muted users get a toast instead of the input bar and keyboard.
                if (isSendMessage) {
                    audienceInputContainer.setVisibility(View.VISIBLE);
                    audienceLiveingContainer.setVisibility(View.GONE);
                    ivAudienceBarrage.setFocusable(true);
                    ivAudienceBarrage.setFocusableInTouchMode(true);
                    ivAudienceBarrage.requestFocus();
                    KeyBoardUtils.openKeybord(ivAudienceBarrage, ZbAudienceActivity.this);
                } else {
                    ToastUtils.show("你已经被禁止发言");
                }
            }
        });
        //监听软键盘回车
        ivAudienceBarrage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on key release only, so one press sends once; the text is read
                // before the field is cleared, and empty text is rejected inside saveChatMessage.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(ivAudienceBarrage, ZbAudienceActivity.this);
                    audienceInputContainer.setVisibility(View.INVISIBLE);
                    audienceLiveingContainer.setVisibility(View.VISIBLE);
                    //发送消息
                    saveChatMessage(ivAudienceBarrage.getText().toString());
                    ivAudienceBarrage.setText("");
                    return true;
                }
                return false;
            }
        });
        //弹幕开关
        audienceBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, then sets the list visibility and the icon to match the
                // new state.
                isOpenBarrage = !isOpenBarrage;
                //开始弹幕
                if (isOpenBarrage) {
                    audienceBarrageList.setVisibility(View.VISIBLE);
                    audienceBarrage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_anchor_barrage));
                } else {
                    audienceBarrageList.setVisibility(View.GONE);
                    audienceBarrage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_anchor_barrage_no));
                }
            }
        });
        //观众列表
        audienceMemberListNum.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The member page receives the live room through the application object rather
                // than the intent, so it is stored before starting; the group id comes from
                // liveRoomInfo set by networkGetGroupId.
                BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                StartManager.actionStartZbAnchorMember(taskId, liveRoomInfo.getGroupId() + "", true);
            }
        });
        //工具箱
        audienceWorkBox.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showButtonListDialog();
            }
        });
        //返回
        btnBackList.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Finishes the activity first, then leaves the room; exitRoom calls finish again
                // later in its callback.
                finish();
                exitRoom(true);
            }
        });
        //挂断
        hangUpTv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // While connected, hang-up ends this user's connection; otherwise the pending
                // invitation is refused through connectId before the same end call.
                if (isEvenChat) {
                    networkEndLianMai(UserManager.getInstance().getCurrentUserId());
                } else {
                    mLiveRoom.responseJoinAnchor(connectId, false, "拒绝连麦");
                    networkEndLianMai(UserManager.getInstance().getCurrentUserId());
                }
            }
        });
        // Answer button: accepting an invitation goes through networkLianMai, which starts the
        // camera once permissions are granted.
        evenChatAnswer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //同意连麦
                networkLianMai();
            }
        });
        //取消清屏
        anchorCancelClearScreen.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancelClearScreen();
            }
        });
        //关闭
        audienceFinish.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Close leaves the room without finishing first; exitRoom finishes once the room
                // reports back, or at once when no room exists.
                exitRoom(true);
            }
        });
    }

    /**
     * 直播消息列表
     */
    private void setanchorBarrageList() {
        // Vertical list of barrage lines; setHasFixedSize tells RecyclerView that content changes
        // do not change the list's own size.
        audienceBarrageList.setLayoutManager(new LinearLayoutManager(this));
        audienceBarrageList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        audienceBarrageList.setHasFixedSize(true);
        audienceBarrageList.setAdapter(getPxAnchorBarrageAdapter());
    }

    /**
     * Created lazily so disposeMessage, network callbacks and setanchorBarrageList can reach the
     * same adapter in any order.
     */
    private PxAnchorBarrageAdapter getPxAnchorBarrageAdapter() {
        if (pxAnchorBarrageAdapter == null) {
            pxAnchorBarrageAdapter = new PxAnchorBarrageAdapter(R.layout.item_px_anchor_barrage);
        }
        return pxAnchorBarrageAdapter;
    }

    /**
     * 直播成员列表
     */
    private void setAnchorMemberList() {
        // Members scroll horizontally in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        audienceMemberList.setLayoutManager(linearLayoutManager);
        audienceMemberList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        audienceMemberList.setHasFixedSize(true);
        audienceMemberList.setAdapter(getPxAnchorMemberAdapter());
    }

    private PxAnchorMemberAdapter getPxAnchorMemberAdapter() {
        if (pxAnchorMemberAdapter == null) {
            pxAnchorMemberAdapter = new PxAnchorMemberAdapter(R.layout.item_px_anchor_member);
            pxAnchorMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the member card from the tapped item; position indexes the adapter's
                    // current list, which networkGetGroupInfo replaces on every refresh.
                    showZbMemberDialog(pxAnchorMemberAdapter.getData().get(position).getUserId(),
                            pxAnchorMemberAdapter.getData().get(position).getHumanName(),
                            pxAnchorMemberAdapter.getData().get(position).getPortraitId(),
                            pxAnchorMemberAdapter.getData().get(position).getIsBanSpeech());
                }
            });
        }
        return pxAnchorMemberAdapter;
    }

    /**
     * Logs into the live room with the given app id, user id and signature; only result code 0
     * continues to playVideo and the chat history load, any other code is just logged. status is
     * the task status from liveRoomInfo and is passed through to playVideo.
     */
    public void initLiveRoom(int sdkAppId, String userId, String userSign, Context context, int status) {
        // 获取 mLiveRoom 单例
        mLiveRoom = TRTCLiveRoom.sharedInstance(context);
        // 配置 SDK 实时音视频方案和视频自定义渲染模式
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, "yourCDNPlayDomain");
        Log.e("----im测试----", "--userId" + userId);
        mLiveRoom.login(sdkAppId, userId, userSign, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.e("----im测试----", "--mLiveRoom.login--code" + code + "-----msg" + message);
                    playVideo(status);
                    networkgetChatMsgForLive();
                }
                Log.e("----im测试----", "--mLiveRoom.login--code" + code + "-----msg" + message);
            }
        });
    }

    /**
     * Enters the room named by the group id and, when status is non-zero, switches straight to the
     * playing layout; with status 0 the not-started panel stays until a stream or LIVE_BEGIN
     * arrives. It also starts the on-screen timer, sets this user's profile and installs the
     * delegate that receives room events.
     */
    protected void playVideo(int status) {
        //房间号roomId
        long roomId = liveRoomInfo.getGroupId();
        //开始播放视频流
        mLiveRoom.enterRoom(roomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    if (status != 0) {
                        //播放视频
                        setPlayVideoUI();
                        // JOIN_ROOM is only appended locally by sendMessage, never broadcast.
                        sendMessage("JOIN_ROOM", "进入直播间");
                        networkGetGroupInfo();
                    }
                }
            }
        });
        // The timer starts right away, whether or not enterRoom later succeeds.
        startAlarmClockTiming(1);
        // Profile name and avatar URL come from the logged-in user; the result is only logged.
        mLiveRoom.setSelfProfile(UserManager.getInstance().getCurrentUserName(), ImageUrlUtils.parseImageUrl(UserManager.getInstance().getCurrentUserAvatar()), new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("----im测试----", "----setSelfProfile-----" + code + "------msg--" + msg);
            }
        });
        // The delegate carries all room traffic; most events are only logged or ignored, and text
        // and custom messages both go through disposeMessage.
        mLiveRoom.setDelegate(new TRTCLiveRoomDelegate() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("----im测试----", "----onErrorcode-----" + errorCode + "------onErrormessage--" + errorMsg);
            }

            @Override
            public void onWarning(int warningCode, String warningMsg) {
                Log.e("----im测试----", "----onWarningcode-----" + warningCode + "------onWarningmessage--" + warningMsg);
            }

            @Override
            public void onDebugLog(String line) {

            }

            @Override
            public void onRoomInfoChange(TRTCLiveRoomDef.TRTCLiveRoomInfo roomInfo) {
                Log.e("----im测试----", "------onRoomInfoChange--" + roomInfo.toString());
            }

            @Override
            public void onAnchorEnter(String userId) {

            }

            @Override
            public void onAnchorExit(String userId) {

            }

            @Override
            public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
                //观众进入

            }

            @Override
            public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {

            }

            @Override
            public void onRequestJoinAnchor(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String reason, final int timeout) {

            }

            @Override
            public void onKickoutJoinAnchor() {

            }

            @Override
            public void onRequestRoomPK(TRTCLiveRoomDef.TRTCLiveUserInfo anchorInfo, final int timeout) {
            }

            @Override
            public void onQuitRoomPK() {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onRecvRoomTextMsg(String userId, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
                Log.e("----im测试----", "----onRecvRoomTextMsg" + userId + "-----message" + message);
                // The text is JSON of ETImMessageBean, the same shape sendMessage builds; when a
                // sender is named, its name and id overwrite those in userInfo so the barrage
                // shows the sender from the payload.
                ETImMessageBean mImMessageBean = new Gson().fromJson(message, ETImMessageBean.class);
                if (mImMessageBean.getBody().getFromUser() != null) {
                    userInfo.userName = mImMessageBean.getBody().getFromUser().getHumanName();
                    userInfo.userId = mImMessageBean.getBody().getFromUser().getId();
                }
                // The outer action is the message type and the body action becomes objectStr,
                // which sendMessage sets to APP for messages from app clients.
                disposeMessage(mImMessageBean.getAction(), mImMessageBean.getBody().getText(), userInfo, mImMessageBean.getBody().getToUser(), mImMessageBean.getBody().getAction());
            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
                Log.e("----im测试----", "--onRecvRoomCustomMsg--cmd" + cmd + "-----message" + message);
                ETImMessageBean mImMessageBean = new Gson().fromJson(message, ETImMessageBean.class);
                if (mImMessageBean.getBody().getFromUser() != null) {
                    userInfo.userName = mImMessageBean.getBody().getFromUser().getHumanName();
                    userInfo.userId = mImMessageBean.getBody().getFromUser().getId();
                }
                disposeMessage(mImMessageBean.getAction(), mImMessageBean.getBody().getText(), userInfo, mImMessageBean.getBody().getToUser(), mImMessageBean.getBody().getAction());
            }

            @Override
            public void onTRTCStreamAvailable(boolean hasVideo, String userId) {
                //如果开启了播放
                Log.e("----im测试----", "userId" + userId);
                // If the not-started panel is still up, the first stream switches to the playing
                // layout and announces the join locally, the same steps LIVE_BEGIN takes.
                if (audienceUnPlayContainer.isShown()) {
                    //播放视频
                    setPlayVideoUI();
                    sendMessage("JOIN_ROOM", "进入直播间");
                    networkGetGroupInfo();
                }
                // isPlay is set right away rather than in the callback, so a second stream
                // arriving before startPlay reports back already takes the other branch.
                if (!isPlay) {
                    mLiveRoom.startPlay(userId, mTXCloudVideoView, new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            Log.e("----im测试----", "---startPlay---code--" + code + "msg" + msg);
                            audienceInputAnchorExit.setVisibility(View.GONE);
                        }
                    });
                    isPlay = true;
                } else {
                    //分屏播放
                    int length = userId.indexOf(liveRoomInfo.getTeacherId());
                    if (length != -1) {
                        mTXCloudVideoViewTwo.setVisibility(View.VISIBLE);
                        mTXCloudVideoView.setVisibility(View.GONE);
                        mLiveRoom.startPlay(userId, mTXCloudVideoViewTwo, new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                Log.e("----im测试----", "---startPlay---code--" + code + "msg" + msg);
                                audienceInputAnchorExit.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        //连麦播放
                        videoViewAnchor.setVisibility(View.VISIBLE);
                        audienceAudienceContainer.setVisibility(View.VISIBLE);
                        // A co-host stream marks the connection active and shows the answer button
                        // with its connecting text while hiding hang-up.
                        isEvenChat = true;
                        evenChatAnswer.setVisibility(View.VISIBLE);
                        hangUpTv.setVisibility(View.GONE);
                        evenChatAnswer.setText("连接中");
                        mLiveRoom.startPlay(userId, videoViewAnchor, new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                Log.e("----im测试----", "---startPlay---code--" + code + "msg" + msg);
                                audienceInputAnchorExit.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                // A stream without video whose user id equals the teacher id exactly shows the
                // host-away panel and hides the co-host panel; other users losing video changes
                // nothing here.
                if (hasVideo == false) {
                    if (userId.equals(liveRoomInfo.getTeacherId())) {
                        audienceInputAnchorExit.setVisibility(View.VISIBLE);
                        audienceAudienceContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles one room message in two passes: the first if-chain decides which barrage line to
     * add, the second reacts to the type. APP-origin and TEXT_DISCUSS messages are shown with
     * their own text, except CONTINUE_LIVE and TEXT_EXPLAIN; join, quit and admin actions from
     * other sources get fixed wording. Actions aimed at one user return early when toUser is null
     * and act only when its id equals the current user's id.
     */
    private void disposeMessage(String messageType, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto toUser, String objectStr) {
        if ("APP".equals(objectStr) || messageType.equals("TEXT_DISCUSS")) {
            if (!messageType.equals("CONTINUE_LIVE") && !messageType.equals("TEXT_EXPLAIN")) {
                userInfo.message = message;
                userInfo.messageType = messageType;
                // An APP-origin SUSPEND_LIVE is listed as LIVE_END, while the second pass still
                // handles it as SUSPEND_LIVE because messageType itself is unchanged.
                if (messageType.equals("SUSPEND_LIVE")) {
                    userInfo.messageType = "LIVE_END";
                }
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                // Scrolling to size minus one keeps the newest line visible; with 12 lines that is
                // index 11.
                audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            }
        } else if (messageType.equals("JOIN_ROOM")) {
            //进入直播间
            userInfo.message = "加入直播间";
            userInfo.messageType = messageType;
            liveUserInfos.add(userInfo);
            getPxAnchorBarrageAdapter().setList(liveUserInfos);
            getPxAnchorBarrageAdapter().notifyDataSetChanged();
            audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        } else if (messageType.equals("QUIT_ROOM")) {
            //退出直播间
            userInfo.message = "退出直播间";
            userInfo.messageType = messageType;
            liveUserInfos.add(userInfo);
            getPxAnchorBarrageAdapter().setList(liveUserInfos);
            getPxAnchorBarrageAdapter().notifyDataSetChanged();
            audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        } else if (messageType.equals("FORCE_CLOSE")) {
            //强制结束直播
            userInfo.message = "此次直播任务内容违规,已被平台管理员暂停";
            userInfo.messageType = messageType;
            // Admin actions are shown under a fixed system sender name rather than the sender from
            // the payload.
            userInfo.userName = "系统管理员";
            liveUserInfos.add(userInfo);
            getPxAnchorBarrageAdapter().setList(liveUserInfos);
            getPxAnchorBarrageAdapter().notifyDataSetChanged();
            audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        } else if (messageType.equals("FROZEN_LIVE")) {
            //冻结直播
            userInfo.message = "此次直播任务内容违规,已被平台管理员冻结";
            userInfo.messageType = messageType;
            userInfo.userName = "系统管理员";
            liveUserInfos.add(userInfo);
            getPxAnchorBarrageAdapter().setList(liveUserInfos);
            getPxAnchorBarrageAdapter().notifyDataSetChanged();
            audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        } else if (messageType.equals("SUSPEND_LIVE")) {
            //暂停直播
            userInfo.message = "此次直播任务内容违规,已被平台管理员暂停";
            userInfo.messageType = messageType;
            userInfo.userName = "系统管理员";
            liveUserInfos.add(userInfo);
            getPxAnchorBarrageAdapter().setList(liveUserInfos);
            getPxAnchorBarrageAdapter().notifyDataSetChanged();
            audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        }
        // Second pass: reacts to the type no matter which barrage branch ran above.
        if (messageType.equals("JOIN_ROOM")) {
            //参与者进入房间
            networkGetGroupInfo();
        } else if (messageType.equals("QUIT_ROOM")) {
            //参与者离开房间
            networkGetGroupInfo();
        } else if (messageType.equals("FORCE_LEAVE")) {
            //踢出房间
            if (toUser == null) {
                return;
            }
            // A kick applies only to the addressed user; exitRoom(false) adds the kicked toast.
            if (toUser.getId().equals(UserManager.getInstance().getCurrentUserId())) {
                exitRoom(false);
            }
        } else if (messageType.equals("CONNECT_BEGIN")) {
            //发起连麦
            if (toUser == null) {
                return;
            }
            // An invitation to this user shows the small view with both answer and hang-up, so the
            // user can accept through networkLianMai or refuse.
            if (toUser.getId().equals(UserManager.getInstance().getCurrentUserId())) {
                videoViewAnchor.setVisibility(View.VISIBLE);
                audienceAudienceContainer.setVisibility(View.VISIBLE);
                evenChatAnswer.setVisibility(View.VISIBLE);
                hangUpTv.setVisibility(View.VISIBLE);
                evenChatAnswer.setText("接听");
            }
        } else if (messageType.equals("CONNECT_AGREE")) {
            //同意连麦
            //视频播放
            videoViewAnchor.setVisibility(View.VISIBLE);
            audienceAudienceContainer.setVisibility(View.VISIBLE);
            isEvenChat = true;
            evenChatAnswer.setVisibility(View.VISIBLE);
            hangUpTv.setVisibility(View.GONE);
            mLiveRoom.startPlay(userInfo.userId, videoViewAnchor, new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "---startPlay---code--" + code + "msg" + msg);
                }
            });
        } else if (messageType.equals("CONNECT_END") || messageType.equals("CANCEL_CONNECT")) {
            //结束连麦
            if (toUser == null) {
                return;
            }
            // The addressed user stops publishing and the local preview; then every receiver hides
            // the co-host view and clears isEvenChat at once, before stopPublish reports back.
            if (toUser.getId().equals(UserManager.getInstance().getCurrentUserId())) {
                mLiveRoom.stopPublish(new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            //结束连麦成功
                            videoViewAnchor.setVisibility(View.GONE);
                            audienceAudienceContainer.setVisibility(View.GONE);
                            isEvenChat = false;
                        }
                    }
                });
                trtcCloud.stopLocalPreview();
            }
            videoViewAnchor.setVisibility(View.GONE);
            audienceAudienceContainer.setVisibility(View.GONE);
            isEvenChat = false;
        } else if (messageType.equals("BANNED")) {
            //禁言
            if (toUser == null) {
                return;
            }
            if (toUser.getId().equals(UserManager.getInstance().getCurrentUserId())) {
                // A personal ban mutes only the addressed user; BANNED_END below lifts it the same
                // way.
                isSendMessage = false;
            }
        } else if (messageType.equals("BANNED_END")) {
            //取消禁言
            if (toUser == null) {
                return;
            }
            if (toUser.getId().equals(UserManager.getInstance().getCurrentUserId())) {
                isSendMessage = true;
            }
        } else if (messageType.equals("HAND_EMPTY")) {
            //清空举手
            networkGetGroupInfo();
        } else if (messageType.equals("HAND_BANNED")) {
            //取消全部举手
            networkGetGroupInfo();
        } else if (messageType.equals("HAND_RESUME") || messageType.equals("RAISE_HAND")) {
            //恢复举手（权限）
            networkGetGroupInfo();
        } else if (messageType.equals("SUSPEND_LIVE")) {
            //暂停直播
            audienceInputAnchorExit.setVisibility(View.VISIBLE);
            audienceAudienceContainer.setVisibility(View.GONE);
            isPlay = false;
            if ("APP".equals(objectStr)) {
                pushLiveMessage.setText("主播暂时离开");
            } else {
                pushLiveMessage.setText("此次直播任务内容违规,已被管理员暂停直播");
            }
            if (isEvenChat) {
                //如果正在连麦需要关闭连麦
                networkEndLianMai(connectId);
            }
        } else if (messageType.equals("FROZEN_LIVE")) {
            ToastUtils.show("此次直播任务内容违规,已被管理员冻结直播");
            //结束直播
            //通知直播列表刷新
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
            exitRoom(true);
        } else if (messageType.equals("FORCE_CLOSE")) {
            ToastUtils.show("此次直播任务内容违规,已被管理员强制结束直播");
            //强制结束
            exitRoom(false);
            //通知直播列表刷新
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
        } else if (messageType.equals("CONTINUE_LIVE")) {
            //继续直播
            if (isEvenChat) {
                audienceInputAnchorExit.setVisibility(View.GONE);
                audienceAudienceContainer.setVisibility(View.VISIBLE);
            }
            audienceInputAnchorExit.setVisibility(View.GONE);
        } else if (messageType.equals("LIVE_END") || messageType.equals("FORCE_END")) {
            //直播结束
            networkAppTaskDetail();
            isPlay = false;
            //通知直播列表刷新
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
        } else if (messageType.equals("TEXT_DISCUSS")) {
            //发送消息
            EventBus.getDefault().post(new RefreshZbDiscussEv());
        } else if (messageType.equals("SHARE_END")) {
            //结束分屏
            mTXCloudVideoViewTwo.setVisibility(View.GONE);
            audienceInputAnchorExit.setVisibility(View.GONE);
            mTXCloudVideoView.setVisibility(View.VISIBLE);
        } else if (messageType.equals("LIVE_BEGIN")) {
            //开始直播
            //播放视频
            setPlayVideoUI();
            sendMessage("JOIN_ROOM", "进入直播间");
            networkGetGroupInfo();
        } else if (messageType.equals("ALL_BANNED")) {
            //全员禁言
            isSendMessage = false;
        } else if (messageType.equals("ALL_BANNED_END")) {
            //解除全员禁言
            isSendMessage = true;
        } else if (messageType.equals("CANCEL_HAND")) {
            isSendMessage = true;
        } else if (messageType.equals("APPPAUSE_LIVE")) {
            //app主动暂停直播
            audienceInputAnchorExit.setVisibility(View.VISIBLE);
            audienceAudienceContainer.setVisibility(View.GONE);
            isPlay = false;
            pushLiveMessage.setText("主播暂时离开");
            if (isEvenChat) {
                //如果正在连麦需要关闭连麦
                networkEndLianMai(connectId);
            }
        }
    }


    /**
     * Playing layout: hides the not-started panel and shows members, barrage, controls and host
     * info; setUnPlayVideoUI sets the same five views the opposite way.
     */
    private void setPlayVideoUI() {
        audienceUnPlayContainer.setVisibility(View.GONE);
        audienceMemberListContainer.setVisibility(View.VISIBLE);
        audienceBarrageList.setVisibility(View.VISIBLE);
        audienceLiveingContainer.setVisibility(View.VISIBLE);
        audienceUserContainer.setVisibility(View.VISIBLE);

    }

    private void setUnPlayVideoUI() {
        audienceUnPlayContainer.setVisibility(View.VISIBLE);
        audienceMemberListContainer.setVisibility(View.GONE);
        audienceBarrageList.setVisibility(View.GONE);
        audienceLiveingContainer.setVisibility(View.GONE);
        audienceUserContainer.setVisibility(View.GONE);
    }

    /**
     * 开启本地摄像头预览
     */
    private void startPreview() {
        mLiveRoom.startCameraPreview(true, videoViewAnchor, null);
        // Both operands are long, so this is numeric addition, not joining text: a group id of 5
        // and a clock of 1000 ms give 1005.
        long streamId = liveRoomInfo.getGroupId() + System.currentTimeMillis();
        mLiveRoom.startPublish(streamId + "", new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("----im测试----", "观众推流成功");
            }
        });
    }

    /**
     * 开始计时
     */
    private void startAlarmClockTiming(long countDownTime) {

        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The interval counts 0, 1, 2 and so on; adding countDownTime gives
                        // elapsed seconds, times 1000 gives milliseconds: with countDownTime 1,
                        // the fourth tick (aLong 3) passes 4000.
                        long[] times = ZJYDateUtils.computeTimeBySecond((countDownTime + aLong) * 1000);
                        updateAlarmClockTime(times);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新计时显示
     */
    private void updateAlarmClockTime(long[] times) {
        // Only entries 1 to 3 of the array are used, as hours, minutes and seconds, each passed
        // through getDoubleTime before joining with colons.
        String h = ZJYDateUtils.getDoubleTime(times[1]);
        String m = ZJYDateUtils.getDoubleTime(times[2]);
        String s = ZJYDateUtils.getDoubleTime(times[3]);
        String alarmClockTime = h + ":" + m + ":" + s;
        audienceStatus.setText(alarmClockTime);
    }

    /**
     * Builds the toolbox with seven buttons in four columns; the hand button keeps id 5 in both
     * states, so the click handler reads isHand again to choose raise or cancel.
     */
    private void showButtonListDialog() {
        CommonBottomButtonListDialog.ButtonInfo buttonHand;
        if (isHand) {
            buttonHand = new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.ic_zb_dialog_js, "取消举手");
        } else {
            buttonHand = new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.ic_zb_dialog_js, "举手");
        }
        CommonBottomButtonListDialog dialog = new CommonBottomButtonListDialog()
                .setButtonListSpanCount(4)
                .setButtonList(
                        new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.ic_zb_dialog_tlq, "讨论区"),
                        new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.ic_zb_dialog_jdq, "讲解区"),
                        new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.ic_zb_dialog_cy, "成员"),
                        new CommonBottomButtonListDialog.ButtonInfo("4", R.drawable.ic_zb_dialog_qp, "清屏"),
                        buttonHand,
                        new CommonBottomButtonListDialog.ButtonInfo("6", R.drawable.ic_zb_dialog_jb, "举报"),
                        new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.ic_zb_dialog_fx, "分享")
                )
                .setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton(CommonBottomButtonListDialog zjyDialogFragment,
                                              String buttonId, int position) {
                        // Discussion and explanation pages use one starter and differ only in the
                        // second argument; both receive the current posting permission and the
                        // live room through the application object.
                        if (buttonId.equals("1")) {
                            BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                            StartManager.actionStartZbAnchorDiscuss(taskId, true, true, isSendMessage, false);
                            zjyDialogFragment.dismiss();
                        } else if (buttonId.equals("2")) {
                            BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                            StartManager.actionStartZbAnchorDiscuss(taskId, false, true, isSendMessage, false);
                            zjyDialogFragment.dismiss();
                        } else if (buttonId.equals("3")) {
                            BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                            StartManager.actionStartZbAnchorMember(taskId, liveRoomInfo.getGroupId() + "", true);
                            zjyDialogFragment.dismiss();
                        } else if (buttonId.equals("4")) {
                            clearScreen();
                            zjyDialogFragment.dismiss();
                        } else if (buttonId.equals("5")) {
                            if (isHand) {
                                networkCancelHandsUp();
                            } else {
                                networkHandsUp();
                            }
                            zjyDialogFragment.dismiss();
                        } else if (buttonId.equals("6")) {
                            StartManager.actionStartZbReportComplaint(taskId);
                            zjyDialogFragment.dismiss();
                        } else if (buttonId.equals("7")) {
                            //分享：无操作
                        }
                    }
                });
        dialog.show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * 清屏
     */
    private void clearScreen() {
        audienceLiveingContainer.setVisibility(View.GONE);
        audienceBarrageList.setVisibility(View.GONE);
        audienceMemberListContainer.setVisibility(View.GONE);
        audienceAudienceContainer.setVisibility(View.GONE);
        anchorCancelClearScreen.setVisibility(View.VISIBLE);
    }

    /**
     * 取消清屏
     */
    private void cancelClearScreen() {
        // Restores overlays but keeps the user's choices: the co-host panel only while connected,
        // the barrage only if still switched on.
        audienceLiveingContainer.setVisibility(View.VISIBLE);
        audienceMemberListContainer.setVisibility(View.VISIBLE);
        if (isEvenChat) {
            audienceAudienceContainer.setVisibility(View.VISIBLE);
        }
        if (isOpenBarrage) {
            audienceBarrageList.setVisibility(View.VISIBLE);
        }
        anchorCancelClearScreen.setVisibility(View.GONE);
    }

    /**
     * Leaves the room asynchronously: finishes at once if no room was created, otherwise waits for
     * exitRoom, then finishes, adds the local quit line, ends any connection, logs out and passes
     * the stored TXZBUtil user id, signature and app id to FloatViewUtil.initIm. isOwer false
     * marks a kick and adds the kicked toast.
     */
    private void exitRoom(boolean isOwer) {
        if (mLiveRoom == null) {
            finish();
            return;
        }
        mLiveRoom.exitRoom(new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("----im测试----", "----code" + code + "-----msg" + msg);
                if (!isOwer) {
                    ToastUtils.show("您已经被提出直播间");
                }
                finish();
                // QUIT_ROOM is only appended locally by sendMessage, never broadcast.
                sendMessage("QUIT_ROOM", "退出直播间");
                if (isEvenChat) {
                    networkEndLianMai(UserManager.getInstance().getCurrentUserId());
                }
                mLiveRoom.logout(new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        FloatViewUtil.initIm(ZbAudienceActivity.this, TXZBUtil.mUserId, TXZBUtil.userSign, TXZBUtil.sdkAppId + "", ZbAudienceActivity.this);
                    }
                });
            }
        });
    }


    /**
     * Reports leaving to the server for this room, task and user, then finishes; isOwer has the
     * same toast meaning as in exitRoom.
     */
    private void networkQuitRoom(boolean isOwer) {
        ETRQLive req = new ETRQLive();
        req.roomId = liveRoomInfo.getGroupId() + "";
        req.taskId = taskId;
        req.studentId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().quitRoom(HttpRequestUtils.body(req)),
                this, getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!isOwer) {
                            ToastUtils.show("您已经被提出直播间");
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Loads the room for this task. The first success stores liveRoomInfo, shows the not-started
     * panel with startTime when task status is 0, and logs in either through getGenSig when
     * TXZBUtil.sdkAppId is 0 or with the cached app id and a signature from GenerateTestUserSig.
     * Later successes only replace liveRoomInfo.
     */
    private void networkGetGroupId() {
        ETRQLive req = new ETRQLive();
        req.taskId = taskId;
        req.userType = "1";
        Api.subscribeResponse(ApiService.getApiLive().getGroupId(HttpRequestUtils.body(req)),
                this, getLoadingNoDismissDialog(),
                new OnNetWorkResponse<ETGroupInfo>() {
                    @Override
                    public void onSuccess(ETGroupInfo data) {
                        // Rooms started from WEB, PC or PC/WEB get both the main and split-screen
                        // views fixed to the dp_250 height.
                        if ("WEB".equals(data.getLiveInitiator()) || "PC".equals(data.getLiveInitiator()) || "PC/WEB".equals(data.getLiveInitiator())) {
                            ViewGroup.LayoutParams layoutParams = mTXCloudVideoViewTwo.getLayoutParams();
                            layoutParams.height = (int) ResUtils.parseDimen(R.dimen.dp_250);
                            mTXCloudVideoViewTwo.setLayoutParams(layoutParams);
                            ViewGroup.LayoutParams layoutParams1 = mTXCloudVideoView.getLayoutParams();
                            layoutParams1.height = (int) ResUtils.parseDimen(R.dimen.dp_250);
                            mTXCloudVideoView.setLayoutParams(layoutParams1);
                        }
                        if (liveRoomInfo == null) {
                            liveRoomInfo = data;
                            // Both branches make the same login call; status 0 only adds the
                            // not-started layout and start time first.
                            if (liveRoomInfo.getTaskStatus() == 0) {
                                setUnPlayVideoUI();
                                audiencePlayTime.setText(startTime);
                                if (TXZBUtil.sdkAppId == 0) {
                                    getGenSig();
                                } else {
                                    initLiveRoom(TXZBUtil.sdkAppId, SPManager.getCurrentLoginUserId(), GenerateTestUserSig.genTestUserSig(UserManager.getInstance().getCurrentUserId()), ZbAudienceActivity.this, liveRoomInfo.getTaskStatus());
                                }
                            } else {
                                if (TXZBUtil.sdkAppId == 0) {
                                    getGenSig();
                                } else {
                                    //初始化直播流程
                                    initLiveRoom(TXZBUtil.sdkAppId, SPManager.getCurrentLoginUserId(), GenerateTestUserSig.genTestUserSig(UserManager.getInstance().getCurrentUserId()), ZbAudienceActivity.this, liveRoomInfo.getTaskStatus());
                                }
                            }
                            // A room ban value of 1 mutes this user; any other value leaves
                            // isSendMessage unchanged.
                            if (liveRoomInfo.getIsBanSpeech() == 1) {
                                isSendMessage = false;
                            }
                            audienceName.setText(data.getTeacherName());
                            //获取头像
                            ImageManager.getInstance().displayImageDefaultHeader(ZbAudienceActivity.this,
                                    DGJUrlUtils.parseHeaderImageUrl(data.getTeacherPortraitId()), audienceHead);
                        } else {
                            liveRoomInfo = data;
                            if (liveRoomInfo.getIsBanSpeech() == 1) {
                                isSendMessage = false;
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Refreshes the member list and count and recomputes isHand: it is reset to false, then set
     * true only by an entry with isHand 1 and the current user's id. No loading dialog is passed,
     * so refreshes show nothing but error toasts.
     */
    private void networkGetGroupInfo() {
        ETRQLive req = new ETRQLive();
        req.taskId = taskId;
        req.userType = "2";
        Api.subscribeResponse(ApiService.getApiLive().getGroupInfo(HttpRequestUtils.body(req)),
                this, null,
                new OnNetWorkResponse<List<ETGroupInfo.GroupInfoVo>>() {
                    @Override
                    public void onSuccess(List<ETGroupInfo.GroupInfoVo> data) {
                        getPxAnchorMemberAdapter().setList(data);
                        isHand = false;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getIsHand() == 1) {
                                if (data.get(i).getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
                                    isHand = true;
                                    break;
                                }
                            }
                        }
                        // The count becomes the number of members returned, replacing the
                        // barrage-size value set in onInit.
                        audienceMemberListNum.setText(data.size() + "");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Raises the hand on the server; on success marks isHand, refreshes members and broadcasts
     * RAISE_HAND to the room.
     */
    private void networkHandsUp() {
        ETRQLive req = new ETRQLive();
        req.taskId = taskId;
        req.studentId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().handsUp(HttpRequestUtils.body(req)),
                this, getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        isHand = true;
                        networkGetGroupInfo();
                        ToastUtils.show("举手成功");
                        sendMessage("RAISE_HAND", "举手");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Lowers the hand on the server; on success clears isHand, refreshes members and broadcasts
     * CANCEL_HAND.
     */
    private void networkCancelHandsUp() {
        ETRQLive req = new ETRQLive();
        req.taskId = taskId;
        req.studentId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().cancelHandsUp(HttpRequestUtils.body(req)),
                this, getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        isHand = false;
                        networkGetGroupInfo();
                        ToastUtils.show("取消举手成功");
                        sendMessage("CANCEL_HAND", "取消举手");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * 结束连麦
     */
    private void networkEndLianMai(String studentId) {
        ETRQLive req = new ETRQLive();
        req.studentId = studentId;
        req.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().endLianMai(HttpRequestUtils.body(req)),
                this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mLiveRoom.stopPublish(new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    //结束连麦成功
                                    videoViewAnchor.setVisibility(View.GONE);
                                    audienceAudienceContainer.setVisibility(View.GONE);
                                    sendMessage("CONNECT_END", "结束连麦");
                                    trtcCloud.stopLocalPreview();
                                    evenChatAnswer.setVisibility(View.VISIBLE);
                                    isEvenChat = false;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Accepts an invitation: after the server agrees it broadcasts CONNECT_AGREE, asks for camera
     * and microphone (which leads to startPreview) and hides the answer button.
     */
    private void networkLianMai() {
        ETRQLive req = new ETRQLive();
        req.studentId = UserManager.getInstance().getCurrentUserId();
        req.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().lianMai(HttpRequestUtils.body(req)),
                this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        sendMessage("CONNECT_AGREE", "同意连麦");
                        permissionsRequest();
                        isEvenChat = true;
                        evenChatAnswer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Fetches the finished task's name, times and duration and shows them on the not-started panel
     * as the ended state.
     */
    private void networkAppTaskDetail() {
        ETRQLive req = new ETRQLive();
        req.studentId = UserManager.getInstance().getCurrentUserId();
        req.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().getAppTaskDetail(HttpRequestUtils.body(req)),
                this, null,
                new OnNetWorkResponse<AppTaskDetail>() {
                    @Override
                    public void onSuccess(AppTaskDetail data) {
                        //拼接结束的数据
                        setUnPlayVideoUI();
                        audiencePlayTitle.setText(data.getTaskName());
                        audiencePlayStatus.setText("直播已结束");
                        // substring(11, 16) takes characters 11 to 15; for a time laid out as
                        // yyyy-MM-dd HH:mm:ss that is HH:mm, so start 09:00, end 10:30 and
                        // duration 90 give 09:00-10:30共计90分钟. Shorter strings throw
                        // StringIndexOutOfBoundsException.
                        audiencePlayTime.setText(data.getLiveStartTime().substring(11, 16) + "-" + data.getLiveEndTime().substring(11, 16) + "共计" + data.getDuration() + "分钟");
                        audienceUnPlayContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Saves a chat line on the server before broadcasting it; null or empty text is rejected with
     * a toast. On success the shared fromUser takes the returned name, portrait and user mark 2,
     * and sendMessage broadcasts the saved text as TEXT_DISCUSS.
     */
    private void saveChatMessage(String message) {
        if (EmptyUtils.isNullOrEmpty(message)) {
            ToastUtils.show("发送内容不能为空");
            return;
        }
        ETRQLive data = new ETRQLive();
        data.chatMessage = message;
        //1聊天记录
        data.chatType = "1";
        data.taskId = taskId;
        data.userId = UserManager.getInstance().getCurrentUserId();
        data.userMark = "1";
        //视频播放时间
        data.videoTime = "0";
        Api.subscribeResponse(ApiService.getApiLive().saveChatMessage(HttpRequestUtils.body(data)),
                this, getLoadingDialog(),
                new OnNetWorkResponse<ETChatMessageInfo>() {
                    @Override
                    public void onSuccess(ETChatMessageInfo data) {
                        if (fromUser == null) {
                            fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
                        }
                        fromUser.setPortraitIdName(data.getInterceptName());
                        fromUser.setPortraitId(data.getPortraitId());
                        fromUser.setUserMark("2");
                        sendMessage("TEXT_DISCUSS", data.getChatMessage());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Sender record reused by every sendMessage call; the portrait fields set by saveChatMessage
     * stay on it for later messages, while id and name are reset on each send.
     */
    private ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto fromUser;

    /**
     * Builds an ETImMessageBean with the type as action, body action APP and a send-time entry,
     * broadcasts it as room text except for JOIN_ROOM and QUIT_ROOM, and in every case appends the
     * same line locally under the current user's name. Does nothing while mLiveRoom is null.
     */
    private void sendMessage(String messageType, String message) {
        if (mLiveRoom != null) {
            ETImMessageBean etImMessageBean = new ETImMessageBean();
            etImMessageBean.setAction(messageType);
            ETImMessageBean.ImBasicsMsgDto messageDto = new ETImMessageBean.ImBasicsMsgDto();
            messageDto.setText(message);
            messageDto.setAction("APP");
            if (fromUser == null) {
                fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            }
            fromUser.setId(UserManager.getInstance().getCurrentUserId());
            fromUser.setHumanName(UserManager.getInstance().getCurrentUserName());
            messageDto.setFromUser(fromUser);
            // The time entry gets "1" and the current time formatted by TimeUtils.date2String.
            messageDto.setData(new ETImMessageBean.ImSendTime("1", TimeUtils.date2String(new Date())));
            etImMessageBean.setBody(messageDto);
            if (messageType.equals("JOIN_ROOM") || messageType.equals("QUIT_ROOM")) {
                //进出房间只在本地显示，不发送
            } else {
                mLiveRoom.sendRoomTextMsg(new Gson().toJson(etImMessageBean), new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.e("----im测试----", "----code" + code + "-----msg" + new Gson().toJson(etImMessageBean));
                    }
                });
            }

            // The local line is built separately from the broadcast, so this user sees their own
            // message right away whatever the send result.
            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
            userInfo.userName = UserManager.getInstance().getCurrentUserName();
            userInfo.message = message;
            userInfo.messageType = messageType;
            liveUserInfos.add(userInfo);
            getPxAnchorBarrageAdapter().setList(liveUserInfos);
            getPxAnchorBarrageAdapter().notifyDataSetChanged();
            audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        }
    }

    /**
     * Shows the member's name and portrait in a non-host member card with no click listener.
     */
    private void showZbMemberDialog(String memberId, String memberNameString, String memberHeadString, int isBanSpeech) {
        new ZBMemberDialog()
                .setMemberNameString(memberNameString)
                .setMemberHeadString(memberHeadString)
                .setMemberisAnchor(false)
                .setOnZBMemberClickListener(null)
                .show(getSupportFragmentManager(), "直播成员信息");
    }

    /**
     * EasyPermissions runs this again once both camera and microphone are granted, through the
     * matching request code; when both are already granted it goes straight to startPreview.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startPreview();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限",
                    PR_CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //全部授权后由 permissionsRequest 开启预览
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial leaves the room; an ordinary denial asks again at once, so asking
        // repeats until the user grants or permanently denies.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            exitRoom(true);
            return;
        }
        permissionsRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从系统设置页返回
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            permissionsRequest();
        }
    }

    /**
     * Receives RefreshZbMessageEv on the main thread and appends it as a line from the current
     * user; all-member ban changes also refresh the member list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshZbMessageEv messageEv) {
        TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
        userInfo.message = messageEv.message;
        userInfo.userName = UserManager.getInstance().getCurrentUserName();
        userInfo.messageType = messageEv.messageType;
        liveUserInfos.add(userInfo);
        getPxAnchorBarrageAdapter().setList(liveUserInfos);
        getPxAnchorBarrageAdapter().notifyDataSetChanged();
        audienceBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        if (messageEv.messageType.equals("ALL_BANNED_END") || messageEv.messageType.equals("ALL_BANNED")) {
            networkGetGroupInfo();
        }
    }

    /**
     * Loads up to 100 saved chat lines from page 1 and appends them after existing entries as
     * TEXT_DISCUSS lines; failures are silent and the list is not scrolled to the end.
     */
    private void networkgetChatMsgForLive() {
        ETRQLive req = new ETRQLive();
        //type=1聊天记录,type=2模拟弹幕
        req.chatType = "1";
        req.objectStr = "";
        req.pageNum = 1;
        req.pageSize = 100;
        req.taskId = taskId;

        Api.subscribeResponse(ApiService.getApiLive().getChatMsgForLive(HttpRequestUtils.body(req)),
                this, getLoadingDialog(),
                new OnNetWorkResponse<ETRPPagination<ETChatMessageDocument>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETChatMessageDocument> data) {
                        List<TRTCLiveRoomDef.TRTCLiveUserInfo> info = new ArrayList<>();
                        for (int i = 0; i < data.data.size(); i++) {
                            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                            userInfo.userName = data.data.get(i).getUserName();
                            userInfo.message = data.data.get(i).getChatMessage();
                            userInfo.messageType = "TEXT_DISCUSS";
                            info.add(userInfo);
                        }
                        liveUserInfos.addAll(info);
                        getPxAnchorBarrageAdapter().setList(liveUserInfos);
                        getPxAnchorBarrageAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {

                    }
                });
    }

    /**
     * Fetches an app id and signature from the server, then logs in with them; it reads
     * liveRoomInfo, which networkGetGroupId has stored before calling it.
     */
    private void getGenSig() {
        ETRQLive req = new ETRQLive();
        //用户ID
        req.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiLive().getGenSig(HttpRequestUtils.body(req)),
                this, null,
                new OnNetWorkResponse<AppTaskDetail>() {
                    @Override
                    public void onSuccess(AppTaskDetail data) {
                        initLiveRoom(data.getSdkappid(), SPManager.getCurrentLoginUserId(), data.getGenSig(), ZbAudienceActivity.this, liveRoomInfo.getTaskStatus());

                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable t, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy so onGetMessage receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // System back leaves the room the same way as the close button, without calling super.
        exitRoom(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
