/*
 * Runs the teacher's side of a live broadcast. It fetches a signature, logs into the live room and
 * loads the group record. After a three-step countdown it creates the room and publishes the
 * camera stream. Room messages arrive as JSON, are parsed in the delegate and passed to
 * disposeMessage, which adds lines to the barrage list and reacts to control actions such as
 * connect, suspend, freeze and forced close. Server calls for hands-up, muting, removal,
 * invitations, transcoding and ending the task report back through a room message or a member-list
 * reload, and most of them read liveRoomInfo, so they depend on the login and group lookup having
 * finished first.
 */
package com.taltalio.module_px.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.MoveCusRelativeLayout;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.InvitationStudentDialog;
import com.taltalio.commonsdk.dialog.ZBMemberDialog;
import com.taltalio.commonsdk.entity.AppTaskDetail;
import com.taltalio.commonsdk.entity.ETChatMessageDocument;
import com.taltalio.commonsdk.entity.ETChatMessageInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETGroupInfo;
import com.taltalio.commonsdk.entity.ETImMessageBean;
import com.taltalio.commonsdk.entity.ETStartLive;
import com.taltalio.commonsdk.entity.ETUserInfo;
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
import com.taltalio.module_px.adapter.ZBMemberListAdapter;
import com.taltalio.module_px.event.RefreshZbDiscussEv;
import com.taltalio.module_px.event.RefreshZbLianMaiEv;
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

/**
 * Implements the EasyPermissions callbacks so that camera and microphone grants or denials come
 * back here through onRequestPermissionsResult.
 */
public class ZbAnchorActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(5625)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(4364)
    RoundedImageView anchorHead;
    @BindView(4376)
    TextView anchorName;
    @BindView(4382)
    TextView anchorStatus;
    @BindView(4371)
    ImageView anchorLiveingStop;
    @BindView(4370)
    LinearLayout anchorLiveingContainer;
    @BindView(4377)
    TextView anchorOverturn;
    @BindView(4378)
    LinearLayout anchorOverturnContainer;
    @BindView(4450)
    Button btnStartRoom;
    @BindView(4359)
    ImageView anchorClose;
    @BindView(4355)
    RecyclerView anchorBarrageList;
    @BindView(4375)
    TextView anchorMemberListNum;
    @BindView(4380)
    TextView anchorStartCountDown;
    @BindView(5666)
    RelativeLayout zbAnchorParent;
    @BindView(5398)
    TextView pushLiveMessage;
    @BindView(4409)
    LinearLayout audienceInputAnchorExit;
    @BindView(4367)
    TextView anchorInviteMember;
    @BindView(4373)
    RecyclerView anchorMemberList;
    @BindView(4374)
    RelativeLayout anchorMemberListContainer;
    @BindView(4379)
    TextView anchorScreenRecording;
    @BindView(4383)
    ImageView anchorWorkBox;
    @BindView(4381)
    RelativeLayout anchorStartCountDownContainer;
    @BindView(4358)
    ImageView anchorCancelClearScreen;
    @BindView(4366)
    LinearLayout anchorInputContainer;
    @BindView(4841)
    EditText iAnchorBarrage;
    @BindView(4365)
    TextView anchorInputBarrage;
    @BindView(4354)
    ImageView anchorBarrage;
    /**
     * Shows the connected member's stream once CONNECT_AGREE starts playback into it; it is made
     * visible earlier, when the invitation is sent, and stays empty until then.
     */
    @BindView(5626)
    TXCloudVideoView videoViewAudience;
    @BindView(4698)
    TextView hangUpTv;
    /**
     * Frame around the connected member's video; shown and hidden together with videoViewAudience,
     * and restored by cancelClearScreen only while isEvenWheating is true.
     */
    @BindView(4353)
    MoveCusRelativeLayout anchorAudienceContainer;
    @BindView(4368)
    TextView anchorLiveTime;
    @BindView(4369)
    LinearLayout anchorLiveTimeContainer;

    private PxAnchorBarrageAdapter pxAnchorBarrageAdapter;
    /**
     * Backing list of the barrage adapter. Every new line is appended here and the same list is
     * handed to setList again, so its order is the display order. startLive replaces it with a
     * fresh list seeded with the notice line.
     */
    private List<TRTCLiveRoomDef.TRTCLiveUserInfo> liveUserInfos = new ArrayList<>();
    private TRTCLiveRoom mLiveRoom;
    private boolean mIsCreatingRoom = false;
    /**
     * isStartLive is set by setStartLiveingUI and cleared by setstopLiveingUI. isShowInput marks
     * that the input row was asked for before the keyboard opened. isStopEd is set only after the
     * server ends the task. isSuspended keeps onResume from restarting preview and publishing
     * while a suspension is in force.
     */
    private boolean isStartLive, isShowInput, isStopEd, isSuspended;
    /**
     * Engine instance held by BaseApplication; onInit creates it only if the application holds
     * none, then always reads it back from there.
     */
    private TRTCCloud trtcCloud;
    /**
     * Stream name built in startLive from the group id, an underscore and the current millis. It
     * is reused on resume, on CONTINUE_LIVE and in transcode and chat requests, so it stays fixed
     * for the whole broadcast.
     */
    private String streamId;
    /**
     * Group record from networkGetGroupId; many calls read its group id without a null check, so
     * they need that request to have succeeded.
     */
    private ETGroupInfo liveRoomInfo;

    private ZBMemberListAdapter zbMemberListAdapter;
    private PxAnchorMemberAdapter pxAnchorMemberAdapter;
    private boolean isScreenRecording = false;
    /**
     * Index of the last recording-timer tick (0 on the first tick), sent as videoTime with each
     * saved chat message.
     */
    private long screenRecordTime = 0;
    /**
     * Subscription of the running recording timer, kept so that starting a new timer disposes of
     * the old one first.
     */
    private Disposable screenRecordDisposable;
    /**
     * Whether the barrage list is shown; toggled by the barrage button and consulted when a
     * cleared screen is restored.
     */
    private boolean isOpenBarrage = true;
    /**
     * True once CONNECT_AGREE starts playing a member's stream, and cleared whenever that stream
     * is stopped. It prevents a second startPlay and decides whether teardown paths must call
     * networkEndLianMai.
     */
    private boolean isEvenWheating = false;
    /**
     * Holds the inverse of the server's hands-up flag: networkGetGroupId sets it to true when
     * getIsHandsUp() is not 1, and networkForbidHandsUp sends "0" for true and "1" for false.
     */
    private boolean isHandsUp = false;
    /**
     * Sender record reused by every sendMessage; saveChatMessage also fills its portrait fields,
     * and because it is a field those values stay on later messages.
     */
    private ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto fromUser;
    /**
     * Copied from the group record; a value of 1 makes the end of the countdown resume the room
     * directly instead of calling networkNewStartCloseLives.
     */
    private int taskStatus;
    /**
     * Live initiator from the group record; the value "WEB" stops the countdown from starting a
     * broadcast on this screen.
     */
    private String taskType;
    /**
     * User id of the member invited to connect, set by EvenTheWheat or by RefreshZbLianMaiEv.
     * Whether it is empty also chooses transcodeType "1" or "3".
     */
    private String connectId;
    private final int PR_CAMERA = 204;
    /**
     * Task id sent with most server requests and passed to the screens opened through
     * StartManager.
     */
    String taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_anchor;
    }

    @Override
    protected void onInit() {
        // Keeps the display awake while this window is visible, which a long broadcast needs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the asynchronous chain getGenSig, initLiveRoom, login and networkGetGroupId.
        // Nothing else in onInit waits for it, so liveRoomInfo can still be null when the start
        // button is first tapped.
        getGenSig();
        // Lets the layout resize when the keyboard opens, which this full-screen window would
        // otherwise not do, so the input row stays above the keyboard.
        KeyboardUtils.fixAndroidBug5497(this);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // Creates the shared engine only once per application; the next line then always reads
        // whatever instance the application holds.
        if (BaseApplication.getInstance().getTrtcCloud() == null) {
            trtcCloud = TRTCCloud.sharedInstance(this);
            BaseApplication.getInstance().setTrtcCloud(trtcCloud);
        }

        trtcCloud = BaseApplication.getInstance().getTrtcCloud();
        setUserInfo();
        // Starts the local preview at once if camera and microphone are already granted; otherwise
        // it asks for them.
        permissionsRequest();
        // Starts in the pre-live layout, with the start, flip and close controls showing and the
        // live controls, barrage and member list hidden.
        setstopLiveingUI();
        setanchorBarrageList();
        setAnchorMemberList();
        anchorAudienceContainer.setHeight((int) ResUtils.parseDimen(R.dimen.dp_165));
        anchorAudienceContainer.setHeight((int) ResUtils.parseDimen(R.dimen.dp_110));
        iAnchorBarrage.addTextChangedListener(new DGJTextWatcher(100, iAnchorBarrage));
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        // A keyboard height above zero means the keyboard opened. If the input hint was tapped,
        // the input row is shown and the live controls hidden, then isShowInput is cleared so
        // later opens do not repeat this. When the keyboard closes during a broadcast, the input
        // row is hidden and the live controls come back.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height > 0) {
                if (isShowInput) {
                    anchorInputContainer.setVisibility(View.VISIBLE);
                    anchorLiveingContainer.setVisibility(View.INVISIBLE);
                    isShowInput = false;
                }
            } else {
                if (isStartLive) {
                    anchorInputContainer.setVisibility(View.GONE);
                    anchorLiveingContainer.setVisibility(View.VISIBLE);
                }
            }

        });
        // Stores mLiveRoom in BaseApplication before opening the member screen, as buttons 3, 5, 6
        // and 7 of the tool dialog also do. It reads liveRoomInfo, so it needs the group lookup to
        // have succeeded.
        anchorMemberListNum.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                StartManager.actionStartZbAnchorMember(taskId, liveRoomInfo.getGroupId()+"", false);
            }
        });
        // The start button only runs the countdown; the room is created when the countdown ends.
        btnStartRoom.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startAnimation();
            }
        });
        anchorOverturn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mLiveRoom != null) {
                    mLiveRoom.switchCamera();
                }
            }
        });
        anchorInviteMember.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInvitationStudentDialog();
            }
        });
        // This only flips the flag and the label; no request is made here. The flag is read when
        // the broadcast starts and whenever a connection begins or ends, and those paths then call
        // networkStartLiveTranscode.
        anchorScreenRecording.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isScreenRecording = !isScreenRecording;
                if (isScreenRecording) {
                    anchorScreenRecording.setText("关闭录屏");
                } else {
                    anchorScreenRecording.setText("开启录屏");
                }
            }
        });
        anchorClose.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        // Asks for confirmation first; confirming calls networkEndLiveTask.
        anchorLiveingStop.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                stopLiveDialog();
            }
        });
        anchorWorkBox.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showButtonListDialog();
            }
        });
        // Shows the input row, focuses the field and opens the keyboard. isShowInput lets the
        // keyboard listener keep the row visible once the keyboard has actually opened.
        anchorInputBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorInputContainer.setVisibility(View.VISIBLE);
                anchorLiveingContainer.setVisibility(View.INVISIBLE);
                iAnchorBarrage.setFocusable(true);
                iAnchorBarrage.setFocusable(true);
                iAnchorBarrage.setFocusableInTouchMode(true);
                iAnchorBarrage.requestFocus();
                KeyBoardUtils.openKeybord(iAnchorBarrage, ZbAnchorActivity.this);
                isShowInput = true;
            }
        });
        // Toggling only hides or shows the list; messages keep being appended to liveUserInfos
        // while it is hidden.
        anchorBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenBarrage = !isOpenBarrage;
                if (isOpenBarrage) {
                    anchorBarrage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_anchor_barrage));
                    anchorBarrageList.setVisibility(View.VISIBLE);
                } else {
                    anchorBarrage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_anchor_barrage_no));
                    anchorBarrageList.setVisibility(View.GONE);
                }
            }
        });
        // Acts only on the key-up of Enter, so one press sends once, and returning true consumes
        // the event. The text goes to saveChatMessage, which rejects empty input, and the field is
        // cleared right after, whatever the server later replies.
        iAnchorBarrage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (KeyEvent.ACTION_UP == event.getAction())) {
                    KeyBoardUtils.closeKeybord(iAnchorBarrage, ZbAnchorActivity.this);
                    anchorInputContainer.setVisibility(View.INVISIBLE);
                    anchorLiveingContainer.setVisibility(View.VISIBLE);
                    saveChatMessage(iAnchorBarrage.getText().toString());
                    iAnchorBarrage.setText("");
                    return true;
                }
                return false;
            }
        });
        // If the member has already joined (isEvenWheating), networkEndLianMai does the teardown
        // in its success handler. Otherwise the invitation is still pending: CANCEL_CONNECT is
        // sent to connectId, the view is hidden and playback stopped at once, the server is told
        // to end the connection too, and the transcode is renewed if recording is on.
        hangUpTv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isEvenWheating) {
                    networkEndLianMai(connectId);
                } else {
                    sendMessage("CANCEL_CONNECT", "取消连麦", connectId, "");
                    videoViewAudience.setVisibility(View.GONE);
                    anchorAudienceContainer.setVisibility(View.GONE);
                    mLiveRoom.stopPlay(connectId, null);
                    isEvenWheating = false;
                    networkEndLianMai(connectId);
                    if (isScreenRecording) {
                        networkStartLiveTranscode();
                    }
                }
            }
        });
        anchorCancelClearScreen.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancelClearScreen();
            }
        });
    }


    protected void setUserInfo() {
        // 加载用户昵称
        anchorName.setText(UserManager.getInstance().getCurrentUserName());

        // 加载头像
        ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()), anchorHead);
    }

    /**
     * Vertical list of barrage lines; setHasFixedSize tells RecyclerView that item changes do not
     * change the list's own size.
     */
    private void setanchorBarrageList() {
        anchorBarrageList.setLayoutManager(new LinearLayoutManager(this));
        anchorBarrageList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        anchorBarrageList.setHasFixedSize(true);
        anchorBarrageList.setAdapter(getPxAnchorBarrageAdapter());
    }

    /**
     * Creates the adapter lazily, so every caller, including network callbacks, works on one
     * shared instance.
     */
    private PxAnchorBarrageAdapter getPxAnchorBarrageAdapter() {
        if (pxAnchorBarrageAdapter == null) {
            pxAnchorBarrageAdapter = new PxAnchorBarrageAdapter(R.layout.item_px_anchor_barrage);
        }

        return pxAnchorBarrageAdapter;
    }

    /**
     * Horizontal list filled by networkGetGroupInfo with the members of the room.
     */
    private void setAnchorMemberList() {
        //创建布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        anchorMemberList.setLayoutManager(linearLayoutManager);
        anchorMemberList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        anchorMemberList.setHasFixedSize(true);
        anchorMemberList.setAdapter(getPxAnchorMemberAdapter());
    }

    private PxAnchorMemberAdapter getPxAnchorMemberAdapter() {
        if (pxAnchorMemberAdapter == null) {
            pxAnchorMemberAdapter = new PxAnchorMemberAdapter(R.layout.item_px_anchor_member);
            // A click reads the member's id, name, portrait and mute flag from the adapter data at
            // that position and opens the member dialog with them.
            pxAnchorMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    showZbMemberDialog(pxAnchorMemberAdapter.getData().get(position).getUserId(), pxAnchorMemberAdapter.getData().get(position).getHumanName(), pxAnchorMemberAdapter.getData().get(position).getPortraitId(), pxAnchorMemberAdapter.getData().get(position).getIsBanSpeech());
                }
            });
        }

        return pxAnchorMemberAdapter;
    }


    /**
     * Shows the bound video view and starts the front-camera preview in it through the shared
     * engine.
     */
    protected void startPreview() {
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        trtcCloud.startLocalPreview(true, mTXCloudVideoView);
    }

    /**
     * Logs into the live room with the signature from getGenSig. Only a zero result code goes on
     * to networkGetGroupId; on any other code liveRoomInfo stays null, and with the default
     * taskStatus of 0 a later start ends at the null check in networkNewStartCloseLives.
     */
    public void initLiveRoom(int sdkAppId, String userId, String userSign, Context context) {
        mLiveRoom = TRTCLiveRoom.sharedInstance(context);
        String replaceGiftId = "yourCDNPlayDomain";
        final TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, replaceGiftId);
        mLiveRoom.login(sdkAppId, userId, userSign, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    networkGetGroupId();
                    Log.e("----im测试----", "--mLiveRoom.login--code" + code + "-----msg" + msg);
                }
                Log.e("----im测试----", "--mLiveRoom.login--code" + code + "-----msg" + msg);
            }
        });
    }


    /**
     * Requires mLiveRoom and liveRoomInfo. It sets the profile from the group's teacher fields,
     * previews into a new video view added to the parent layout, applies beauty settings and
     * creates the room, using the group id as the room number. A stream id is built and publishing
     * started only after createRoom returns 0; any other code is only logged and the pre-live
     * layout stays.
     */
    private void startLive() {
        if (mLiveRoom == null) {
            return;
        }
        mLiveRoom.setSelfProfile(liveRoomInfo.getTeacherName(), ImageUrlUtils.parseImageUrl(liveRoomInfo.getTeacherPortraitId()), null);
        TXCloudVideoView videoView = new TXCloudVideoView(this);
        zbAnchorParent.addView(videoView);
        mLiveRoom.startCameraPreview(true, videoView, null);
        mLiveRoom.getBeautyManager().setBeautyStyle(1);
        mLiveRoom.getBeautyManager().setBeautyLevel(6);
        TRTCLiveRoomDef.TRTCCreateRoomParam param = new TRTCLiveRoomDef.TRTCCreateRoomParam();
        param.roomName = "测试房间";
        long room = liveRoomInfo.getGroupId();
        mLiveRoom.createRoom(room, param, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    // For example, group 42 at time t in millis gives "42_t"; the time suffix
                    // gives each start a new stream name.
                    streamId = liveRoomInfo.getGroupId() + "_" + System.currentTimeMillis();
                    mLiveRoom.startPublish(streamId, new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            // When publishing reports back, this switches to the live layout,
                            // starts the elapsed clock at one second, resets the barrage to the
                            // notice line, attaches the message delegate, loads members and chat
                            // history, and starts the transcode if recording was switched on
                            // before the start.
                            setStartLiveingUI();
                            startAlarmClockTiming(1);
                            liveUserInfos = new ArrayList<>();
                            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                            userInfo.userName = "";
                            userInfo.messageType = "JOIN_ROOM";
                            userInfo.message = "公告：欢迎来到直播间！直播间秉承着和谐有爱的精神，请勿发表不当言论，严禁涉政，涉恐，涉黄，暴力，谩骂，违法乱纪行为等内容。";
                            liveUserInfos.add(userInfo);
                            getPxAnchorBarrageAdapter().setList(liveUserInfos);
                            // The delegate is attached only here, so room messages are handled
                            // only after a broadcast has started.
                            messageOnlisener();
                            networkGetGroupInfo();
                            networkgetChatMsgForLive();
                            if (isScreenRecording) {
                                networkStartLiveTranscode();
                            }
                        }
                    });
                } else {
                    Log.e("----im测试----", "-----code---" + code + "--------msg------" + msg);
                }
            }
        });
    }


    /**
     * Stops the engine's preview and unpublishes; destroying the room is left to
     * networkEndLiveTask.
     */
    private void stopLive() {
        if (mLiveRoom == null) {
            return;
        }
        trtcCloud.stopLocalPreview();
        mLiveRoom.stopPublish(new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.e("----im测试----", "----stopPublishcode" + code + "-----msg" + msg);
            }
        });
    }

    /**
     * Runs a 3-2-1 countdown on the number view. The fade and the scale each last 910 ms and
     * repeat twice, so three passes take about 2.7 s. AnimationSet(false) keeps each child's own
     * linear interpolator.
     */
    private void startAnimation() {
        anchorStartCountDownContainer.setVisibility(View.VISIBLE);
        //透明度变化
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(910);//动画持续时间
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(2);//动画重复次数   0代表一次
        anim.setInterpolator(new LinearInterpolator());
        //大小变化
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(910);//动画持续时间
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(2);//动画重复次数   0代表一次
        animation.setInterpolator(new LinearInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(animation);
        anchorStartCountDown.startAnimation(set);
        anim.setAnimationListener(new Animation.AnimationListener() {
            // count starts at 2. On start it is raised to 3, "3" is shown, and it drops back to 2.
            // The first repeat shows "2" and leaves 1; the second repeat shows "1" and leaves 0.
            // Only the fade carries the listener, and the scale has the same timing.
            int count = 2;

            @Override
            public void onAnimationStart(Animation animation) {
                count++;
                anchorStartCountDown.setVisibility(View.VISIBLE);
                anchorStartCountDownContainer.setVisibility(View.VISIBLE);
                anchorStartCountDown.setText(count + "");
                count--;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anchorStartCountDown.setVisibility(View.GONE);
                anchorStartCountDownContainer.setVisibility(View.GONE);
                // Decides how to go live once the count ends. A task started from the web is
                // refused. Status 1 resumes directly and tells the room with CONTINUE_LIVE. Any
                // other status first asks the server to start the live through
                // networkNewStartCloseLives.
                if ("WEB".equals(taskType)) {
                    ToastUtils.show("该直播在WEB发起,不能进行直播");
                } else {
                    if (taskStatus == 1) {
                        startLive();
                        sendMessage("CONTINUE_LIVE", "继续直播");
                    } else {
                        networkNewStartCloseLives();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                anchorStartCountDown.setText(count + "");
                count--;
            }


        });
    }

    /**
     * 每秒计时，页面销毁时自动取消订阅
     *
     * @param countDownTime 起始秒数
     */
    private void startAlarmClockTiming(long countDownTime) {
        // Emits 0, 1, 2 and so on once a second after a one-second delay, on the main thread, and
        // is disposed at ON_DESTROY. Each tick shows countDownTime plus the tick in seconds: with
        // countDownTime 1, the first tick passes 1000 ms and the tenth passes 10000 ms.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long second) {
                        // Elements 1, 2 and 3 of the array that computeTimeBySecond returns are
                        // used by updateAlarmClockTime to build the colon-separated label.
                        long[] countDownTimes = ZJYDateUtils.computeTimeBySecond((countDownTime + second) * 1000);
                        updateAlarmClockTime(countDownTimes);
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
     * Ticks like startAlarmClockTiming but drives the recording clock. onSubscribe disposes of the
     * previous recording subscription first, so after each successful networkStartLiveTranscode
     * only the newest timer updates anchorLiveTime, and it restarts from countDownTime.
     */
    private void startScreenRecordingTiming(long countDownTime) {
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (screenRecordDisposable != null) {
                            screenRecordDisposable.dispose();
                        }
                        screenRecordDisposable = d;
                    }

                    @Override
                    public void onNext(Long second) {
                        // Stores the raw tick, not the seconds shown: on the third tick, second is
                        // 2 while the label shows 3 seconds.
                        screenRecordTime = second;
                        long[] countDownTimes = ZJYDateUtils.computeTimeBySecond((countDownTime + second) * 1000);
                        // Elements 1, 2 and 3 of the result are each padded by getDoubleTime and
                        // joined with colons.
                        String time = ZJYDateUtils.getDoubleTime(countDownTimes[1]) + ":" + ZJYDateUtils.getDoubleTime(countDownTimes[2]) + ":" + ZJYDateUtils.getDoubleTime(countDownTimes[3]);
                        anchorLiveTime.setText(time);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateAlarmClockTime(long[] countDownTimes) {
        String time = ZJYDateUtils.getDoubleTime(countDownTimes[1]) + ":" + ZJYDateUtils.getDoubleTime(countDownTimes[2]) + ":" + ZJYDateUtils.getDoubleTime(countDownTimes[3]);
        anchorStatus.setText(time);
    }

    /**
     * Switches to the live layout, showing the recording clock row only if recording is on.
     * Setting isStartLive lets onResume republish and lets the keyboard listener bring the live
     * controls back.
     */
    private void setStartLiveingUI() {
        anchorLiveingContainer.setVisibility(View.VISIBLE);
        anchorLiveTimeContainer.setVisibility(isScreenRecording ? View.VISIBLE : View.GONE);
        anchorOverturnContainer.setVisibility(View.GONE);
        btnStartRoom.setVisibility(View.GONE);
        anchorClose.setVisibility(View.GONE);
        anchorBarrageList.setVisibility(View.VISIBLE);
        anchorMemberListContainer.setVisibility(View.VISIBLE);
        anchorInputContainer.setVisibility(View.GONE);
        isStartLive = true;
    }

    /**
     * Pre-live layout, applied once in onInit; clearing isStartLive keeps onResume from
     * republishing.
     */
    private void setstopLiveingUI() {
        anchorLiveingContainer.setVisibility(View.GONE);
        anchorLiveTimeContainer.setVisibility(View.GONE);
        anchorOverturnContainer.setVisibility(View.VISIBLE);
        btnStartRoom.setVisibility(View.VISIBLE);
        anchorClose.setVisibility(View.VISIBLE);
        anchorBarrageList.setVisibility(View.GONE);
        anchorInputContainer.setVisibility(View.GONE);
        anchorMemberListContainer.setVisibility(View.GONE);
        isStartLive = false;
        anchorAudienceContainer.setVisibility(View.GONE);
    }

    /**
     * Full-screen confirmation. Cancel dismisses it; confirm leaves the dialog open and ends the
     * task on the server, and the activity finishes only if that request succeeds.
     */
    private void stopLiveDialog() {
        new DialogHint().setAllScreen(true).setMsg("观众正在赶来的路上，确定\n结束直播？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialogHint) {
                dialogHint.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialogHint) {
                networkEndLiveTask();
            }
        }).show(getSupportFragmentManager(), "退出确认");
    }

    /**
     * An isBanSpeech of 0 labels the button 禁言 and makes it send isNoTalking "1"; any other value
     * labels it 取消禁言 and sends "0". The connect action asks the server first and runs EvenTheWheat
     * only after it succeeds.
     */
    private void showZbMemberDialog(String userId, String memberName, String portraitId, int isBanSpeech) {
        String bannedText = (isBanSpeech == 0 ? "禁言" : "取消禁言");
        new ZBMemberDialog().setMemberNameString(memberName).setMemberHeadString(portraitId).setMemberBannedString(bannedText).setOnZBMemberClickListener(new ZBMemberDialog.OnZBMemberClickListener() {
            @Override
            public void ClickEvenMicrophone() {
                networkConnectMicrophone(userId, memberName);
            }

            @Override
            public void ClickEvenBannedPost() {
                if (isBanSpeech == 0) {
                    networkStudentBanSpeech(userId, memberName, "0", "1");
                } else {
                    networkStudentBanSpeech(userId, memberName, "0", "0");
                }
            }

            @Override
            public void ClickEvenQuitLive() {
                networkRemoveUser(userId, memberName);
            }
        }).show(getSupportFragmentManager(), "直播成员信息");
    }

    /**
     * Builds eleven buttons in a four-column grid. Ids "2", "3" and "10" take their icon or label
     * from isScreenRecording, isEvenWheating and isHandsUp. Clicks are matched on the id string,
     * so the ids here and in the handler must stay in step.
     */
    private void showButtonListDialog() {
        CommonBottomButtonListDialog.ButtonInfo kqlp = isScreenRecording ? new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.ic_zb_dialog_kqlp_no, "开启录屏") : new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.ic_zb_dialog_kqlp, "开启录屏");
        CommonBottomButtonListDialog.ButtonInfo lm = isEvenWheating ? new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.ic_zb_dialog_lm_no, "连麦") : new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.ic_zb_dialog_lm, "连麦");
        CommonBottomButtonListDialog.ButtonInfo js = isHandsUp ? new CommonBottomButtonListDialog.ButtonInfo("10", R.drawable.ic_zb_dialog_js, "禁止举手") : new CommonBottomButtonListDialog.ButtonInfo("10", R.drawable.ic_zb_dialog_js, "开启举手");
        new CommonBottomButtonListDialog()
                .setButtonListSpanCount(4)
                .setButtonList(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.ic_zb_dialog_ztfz, "镜头反转")
                        , kqlp
                        , lm
                        , new CommonBottomButtonListDialog.ButtonInfo("4", R.drawable.ic_zb_dialog_qp, "清屏")
                        , new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.ic_zb_dialog_tlq, "讨论区")
                        , new CommonBottomButtonListDialog.ButtonInfo("6", R.drawable.ic_zb_dialog_jdq, "讲解区")
                        , new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.ic_zb_dialog_cy, "成员")
                        , new CommonBottomButtonListDialog.ButtonInfo("8", R.drawable.ic_zb_dialog_yqcy, "邀请成员")
                        , new CommonBottomButtonListDialog.ButtonInfo("9", R.drawable.ic_zb_dialog_qcjs, "清除举手")
                        , js
                        , new CommonBottomButtonListDialog.ButtonInfo("11", R.drawable.ic_zb_dialog_fx, "分享")
                ).setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
            @Override
            public void onClickButton(CommonBottomButtonListDialog fragment, String buttonId, int position) {
                if (buttonId.equals("1")) {
                    if (mLiveRoom != null) {
                        mLiveRoom.switchCamera();
                    }
                    fragment.dismiss();
                } else if (buttonId.equals("2")) {
                    // Recording cannot be switched off from here: this sets isScreenRecording and
                    // requests the transcode at once, unlike the text toggle, which only flips the
                    // flag.
                    if (isScreenRecording) {
                        ToastUtils.show("当前正在录屏，请稍后再操作");
                    } else {
                        isScreenRecording = true;
                        networkStartLiveTranscode();
                    }
                    fragment.dismiss();
                } else if (buttonId.equals("3")) {
                    // Only one connection at a time: while a member is connected, the member
                    // screen for choosing one is not opened.
                    if (isEvenWheating) {

                        ToastUtils.show("已有连麦成员，请稍后再操作");
                    } else {
                        BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                        StartManager.actionStartZbAnchorMember(taskId, liveRoomInfo.getGroupId()+"", true, false);
                    }
                    fragment.dismiss();
                } else if (buttonId.equals("4")) {
                    clearScreen();
                    fragment.dismiss();
                } else if (buttonId.equals("5")) {
                    BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                    // The discussion and explanation screens differ only in the second argument.
                    // The mute flag passed is liveRoomInfo's isBanSpeech equal to 1, which
                    // onGetMessage keeps up to date on the ALL_BANNED events.
                    StartManager.actionStartZbAnchorDiscuss(taskId, true, false, true, liveRoomInfo.getIsBanSpeech()==1, liveRoomInfo.getGroupId()+"");
                    fragment.dismiss();
                } else if (buttonId.equals("6")) {
                    BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                    StartManager.actionStartZbAnchorDiscuss(taskId, false, false, true, liveRoomInfo.getIsBanSpeech()==1, liveRoomInfo.getGroupId()+"");
                    fragment.dismiss();
                } else if (buttonId.equals("7")) {
                    BaseApplication.getInstance().setLiveRoom(mLiveRoom);
                    StartManager.actionStartZbAnchorMember(taskId, liveRoomInfo.getGroupId()+"", false);
                    fragment.dismiss();
                } else if (buttonId.equals("8")) {
                    showInvitationStudentDialog();
                    fragment.dismiss();
                } else if (buttonId.equals("9")) {
                    networkEmptyHandsUp();
                    fragment.dismiss();
                } else if (buttonId.equals("10")) {
                    // Flips the local flag first; networkForbidHandsUp then sends the new value
                    // and announces it.
                    isHandsUp = !isHandsUp;
                    networkForbidHandsUp(isHandsUp);
                    fragment.dismiss();
                } else if (buttonId.equals("11")) {
                    // Button 11 only shows a toast and leaves the dialog open.
                    ToastUtils.show("功能正在建设中，敬请期待");
                }
            }
        }).show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * Collects a name and phone number. Confirm looks the user up and enrolls them, and the dialog
     * is dismissed only when the lookup succeeds.
     */
    public void showInvitationStudentDialog() {
        InvitationStudentDialog invitationStudentDialog = new InvitationStudentDialog();
        invitationStudentDialog.setHintString("邀请成员");
        invitationStudentDialog.setLimitCharacter(false);
        invitationStudentDialog.setOnInvitationStudentListener(new InvitationStudentDialog.OnInvitationStudentListener() {
            @Override
            public void onConfirm(InvitationStudentDialog dialog, String fullName, String telNum) {
                networkGetUserInfoForZhibo(fullName, telNum, dialog);
            }

            @Override
            public void onCancel(InvitationStudentDialog dialog) {
                dialog.dismiss();
            }
        });
        invitationStudentDialog.show(getSupportFragmentManager(), "创建邀请学生");
    }

    /**
     * Hides the overlays and shows the restore button; the state flags are left alone, so
     * cancelClearScreen can bring back what should be showing.
     */
    private void clearScreen() {
        anchorMemberListContainer.setVisibility(View.GONE);
        anchorLiveTimeContainer.setVisibility(View.GONE);
        anchorBarrageList.setVisibility(View.GONE);
        anchorAudienceContainer.setVisibility(View.GONE);
        anchorLiveingContainer.setVisibility(View.GONE);
        anchorCancelClearScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Always restores the member list and live controls. The recording clock comes back only while
     * recording, the barrage only if it is enabled, and the audience view only while a member is
     * connected.
     */
    private void cancelClearScreen() {
        anchorMemberListContainer.setVisibility(View.VISIBLE);
        if (isScreenRecording) {
            anchorLiveTimeContainer.setVisibility(View.VISIBLE);
        }
        if (isOpenBarrage) {
            anchorBarrageList.setVisibility(View.VISIBLE);
        }
        if (isEvenWheating) {
            anchorAudienceContainer.setVisibility(View.VISIBLE);
        }
        anchorLiveingContainer.setVisibility(View.VISIBLE);
        anchorCancelClearScreen.setVisibility(View.GONE);
    }

    /**
     * Runs after connectMicrophone succeeds. It sends CONNECT_BEGIN to the member and shows the
     * still-empty audience view. Playback waits for the member's CONNECT_AGREE, which
     * disposeMessage handles with connectId already set here.
     */
    private void EvenTheWheat(String userId, String userName) {
        sendMessage("CONNECT_BEGIN", "请求连麦", userId, userName);
        videoViewAudience.setVisibility(View.VISIBLE);
        anchorAudienceContainer.setVisibility(View.VISIBLE);
        connectId = userId;
    }

    /**
     * Shorthand for room-wide messages, with the recipient id and name left as empty strings.
     */
    private void sendMessage(String messageType, String message) {
        sendMessage(messageType, message, "", "");
    }

    /**
     * Does nothing until initLiveRoom has set mLiveRoom. It builds an ETImMessageBean with the
     * given action, the text, body action "APP", a send-time record, the current user as sender
     * and the given recipient, then sends it as Gson JSON in a room text message. The local echo
     * below does not wait for the send result.
     */
    private void sendMessage(String messageType, String message, String userId, String userName) {
        if (mLiveRoom != null) {
            ETImMessageBean imMessageBean = new ETImMessageBean();
            imMessageBean.setAction(messageType);

            ETImMessageBean.ImBasicsMsgDto imBasicsMsgDto = new ETImMessageBean.ImBasicsMsgDto();
            imBasicsMsgDto.setText(message);
            imBasicsMsgDto.setAction("APP");
            imBasicsMsgDto.setData(new ETImMessageBean.ImSendTime("1", TimeUtils.date2String(new Date())));

            imMessageBean.setBody(imBasicsMsgDto);

            ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto imToUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            imToUser.setId(userId);
            imToUser.setHumanName(userName);
            if (fromUser == null) {
                fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
            }
            fromUser.setId(UserManager.getInstance().getCurrentUserId());
            fromUser.setHumanName(UserManager.getInstance().getCurrentUserName());
            imBasicsMsgDto.setFromUser(fromUser);
            imBasicsMsgDto.setToUser(imToUser);

            mLiveRoom.sendRoomTextMsg(new Gson().toJson(imMessageBean), new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "----code" + code + "-----msg" + msg);
                }
            });
            // CONTINUE_LIVE is not echoed into the barrage. Every other type is appended under the
            // sender's name and scrolled into view.
            if (!messageType.equals("CONTINUE_LIVE")) {
                TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                userInfo.userName = UserManager.getInstance().getCurrentUserName();
                userInfo.message = message;
                userInfo.messageType = messageType;
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            }
        }
    }

    private void messageOnlisener() {
        // Only the two message callbacks do anything; the other room events are ignored.
        mLiveRoom.setDelegate(new TRTCLiveRoomDelegate() {
            @Override
            public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            }

            @Override
            public void onRequestRoomPK(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, int timeOut) {
            }

            @Override
            public void onQuitRoomPK() {
            }

            @Override
            public void onRoomInfoChange(TRTCLiveRoomDef.TRTCLiveRoomInfo userInfo) {
            }

            @Override
            public void onKickoutJoinAnchor() {
            }

            @Override
            public void onRequestJoinAnchor(final TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String reason, int timeOut) {
            }

            @Override
            public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            }

            @Override
            public void onAnchorEnter(String userID) {
            }


            @Override
            public void onTRTCStreamAvailable(boolean available, String userID) {
            }

            @Override
            public void onAnchorExit(String userID) {
            }

            @Override
            public void onRoomDestroy(String roomId) {
            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
                Log.e("----im测试----", "--onRecvRoomCustomMsg--cmd" + cmd + "-----message" + message);
                // Parses the message as ETImMessageBean. When the body has a sender, its name and
                // id replace the SDK-supplied ones, so later checks such as QUIT_ROOM against
                // connectId compare the app's user ids. The outer action, the body text and the
                // body action then go to disposeMessage.
                ETImMessageBean imMessageBean = new Gson().fromJson(message, ETImMessageBean.class);
                if (imMessageBean.getBody().getFromUser() != null) {
                    userInfo.userName = imMessageBean.getBody().getFromUser().getHumanName();
                    userInfo.userId = imMessageBean.getBody().getFromUser().getId();
                }
                disposeMessage(imMessageBean.getAction(), imMessageBean.getBody().getText(), userInfo, imMessageBean.getBody().getAction());
            }

            @Override
            public void onRecvRoomTextMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
                Log.e("----im测试----", "----onRecvRoomTextMsg" + cmd + "-----message" + message);
                ETImMessageBean imMessageBean = new Gson().fromJson(message, ETImMessageBean.class);
                if (imMessageBean.getBody().getFromUser() != null) {
                    userInfo.userName = imMessageBean.getBody().getFromUser().getHumanName();
                    userInfo.userId = imMessageBean.getBody().getFromUser().getId();
                }
                disposeMessage(imMessageBean.getAction(), imMessageBean.getBody().getText(), userInfo, imMessageBean.getBody().getAction());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onWarning(int warningCode, String warningMsg) {
            }

            @Override
            public void onDebugLog(String line) {
            }

        });
    }

    /**
     * Works in two stages. First, display: messages with body action "APP", or of type
     * TEXT_DISCUSS, are shown with their own text, except CONTINUE_LIVE and TEXT_EXPLAIN, and
     * SUSPEND_LIVE is shown as LIVE_END. Other messages are shown only for JOIN_ROOM, QUIT_ROOM
     * and the three admin actions, each with fixed text. Second, the code reacts by type. For
     * example, a SUSPEND_LIVE with a non-APP body action shows a fixed line under the admin name,
     * stops preview and publishing, and sets the overlay text.
     */
    private void disposeMessage(String messageType, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String appType) {
        if ("APP".equals(appType)||messageType.equals("TEXT_DISCUSS")) {
            if (!messageType.equals("CONTINUE_LIVE") && !messageType.equals("TEXT_EXPLAIN")) {
                userInfo.message = message;
                userInfo.messageType = messageType;
                if (messageType.equals("SUSPEND_LIVE")) {
                    userInfo.messageType = "LIVE_END";
                } else {
                    userInfo.messageType = messageType;
                }
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            }
        }else {
            if (messageType.equals("JOIN_ROOM")) {
                userInfo.message = "加入直播间";
                userInfo.messageType = messageType;
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            } else if (messageType.equals("QUIT_ROOM")) {
                userInfo.message = "退出直播间";
                userInfo.messageType = messageType;
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            } else if (messageType.equals("FORCE_CLOSE")) {
                userInfo.message = "此次直播任务内容违规已被平台管理员结束";
                userInfo.messageType = messageType;
                userInfo.userName = "系统管理员";
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            } else if (messageType.equals("FROZEN_LIVE")) {
                userInfo.message = "此次直播任务内容违规,已被平台管理员冻结";
                userInfo.messageType = messageType;
                userInfo.userName = "系统管理员";
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            } else if (messageType.equals("SUSPEND_LIVE")) {
                userInfo.message = "此次直播任务内容违规,已被平台管理员暂停";
                userInfo.messageType = messageType;
                userInfo.userName = "系统管理员";
                liveUserInfos.add(userInfo);
                getPxAnchorBarrageAdapter().setList(liveUserInfos);
                getPxAnchorBarrageAdapter().notifyDataSetChanged();
                anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
            }
        }
        // A change in membership reloads the member list, and a QUIT_ROOM from the connected
        // member also ends the connection on the server.
        if (messageType.equals("JOIN_ROOM")) {
            networkGetGroupInfo();
        } else if (messageType.equals("QUIT_ROOM")) {
            networkGetGroupInfo();
            if (userInfo.userId.equals(connectId)) {
                if (isEvenWheating) {
                    networkEndLianMai(connectId);
                }
            }
        } else if (messageType.equals("CONNECT_AGREE")) {
            // The member accepted. Their view is shown and their stream starts playing unless a
            // connection is already active, then the transcode is renewed so that it uses
            // connectId and type "3".
            videoViewAudience.setVisibility(View.VISIBLE);
            anchorAudienceContainer.setVisibility(View.VISIBLE);
            if (!isEvenWheating) {
                mLiveRoom.startPlay(userInfo.userId, videoViewAudience, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.e("----im测试----", "-----onCallback---code--" + code + "---msg---" + msg);
                    }
                });
            }
            isEvenWheating = true;
            if (isScreenRecording) {
                networkStartLiveTranscode();
            }
        } else if (messageType.equals("CONNECT_END") || messageType.equals("CANCEL_CONNECT")) {
            // Either side ended the connection, so the view is hidden, the sender's stream stopped
            // and the transcode renewed if recording is on.
            videoViewAudience.setVisibility(View.GONE);
            anchorAudienceContainer.setVisibility(View.GONE);
            mLiveRoom.stopPlay(userInfo.userId, null);
            isEvenWheating = false;
            if (isScreenRecording) {
                networkStartLiveTranscode();
            }
        } else if (messageType.equals("RAISE_HAND") || messageType.equals("CANCEL_HAND")) {
            networkGetGroupInfo();
        } else if (messageType.equals("TEXT_DISCUSS")) {
            // Tells EventBus subscribers of RefreshZbDiscussEv that a discussion message arrived.
            EventBus.getDefault().post(new RefreshZbDiscussEv());
        } else if (messageType.equals("QUIT_ROOM")) {
            networkGetGroupInfo();
        } else if (messageType.equals("SUSPEND_LIVE")) {
            // On suspension the overlay is shown, isSuspended blocks onResume, preview stops, any
            // connection is ended and publishing stops. The overlay text is replaced only when the
            // message did not come from an APP sender.
            audienceInputAnchorExit.setVisibility(View.VISIBLE);
            isSuspended = true;
            trtcCloud.stopLocalPreview();
            if (!"APP".equals(appType)) {
                pushLiveMessage.setText("此次直播任务内容违规," + "\n" + "已被管理员暂停直播");
            }
            if (isEvenWheating) {
                networkEndLianMai(connectId);
            }
            mLiveRoom.stopPublish(new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "----stopPublishcode" + code + "-----msg" + msg);
                }
            });
        } else if (messageType.equals("FROZEN_LIVE")) {
            // A freeze from a non-APP sender shows a toast and finishes the screen. In every case
            // an active connection is ended and ZB_LIST_REFRESH is posted; because finish() only
            // schedules teardown, the lines after it still run.
            if (!"APP".equals(appType)) {
                ToastUtils.show("此次直播任务内容违规,已被管理员冻结直播");
                finish();
            }
            if (isEvenWheating) {
                networkEndLianMai(connectId);
            }
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
        } else if (messageType.equals("FORCE_CLOSE")) {
            // A forced close always finishes the screen and opens the statistics screen, and the
            // connection is still ended after finish(). Since isStopEd stays false here, onDestroy
            // will also send APPPAUSE_LIVE.
            ToastUtils.show("此次直播任务内容违规,已被管理员强制结束");
            finish();
            StartManager.actionStartZbStatistics(taskId, false);
            if (isEvenWheating) {
                networkEndLianMai(connectId);
            }
        } else if (messageType.equals("CONTINUE_LIVE")) {
            // Resumes after a suspension: the overlay is hidden, isSuspended cleared, preview
            // restarted and publishing started again under the same streamId.
            audienceInputAnchorExit.setVisibility(View.GONE);
            isSuspended = false;
            mTXCloudVideoView.setVisibility(View.VISIBLE);
            trtcCloud.startLocalPreview(true, mTXCloudVideoView);
            mLiveRoom.startPublish(streamId, new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "-----code---" + code + "--------msg------" + msg);
                }
            });
        }
    }

    /**
     * Sends the task id with userType "1". On success it stores the group record and derives
     * isHandsUp, taskStatus and taskType, which the end of the countdown reads. A failure only
     * shows a toast and leaves liveRoomInfo null.
     */
    private void networkGetGroupId() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.taskId = taskId;
        rqLive.userType = "1";
        Api.subscribeResponse(ApiService.getApiLive().getGroupId(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<ETGroupInfo>() {
                    @Override
                    public void onSuccess(ETGroupInfo info) {
                        liveRoomInfo = info;
                        // For example, a server flag of 1 gives false, so button 10 of the tool
                        // dialog reads 开启举手.
                        if (liveRoomInfo.getIsHandsUp() == 1) {
                            isHandsUp = false;
                        } else {
                            isHandsUp = true;
                        }
                        taskStatus = info.getTaskStatus();
                        taskType = info.getLiveInitiator();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Asks the server to start the live with initiator "APP", and returns quietly while the group
     * record is missing. Only a response code of 0 calls startLive; any other code shows the
     * server's message.
     */
    private void networkNewStartCloseLives() {
        ETRQIm rqIm = new ETRQIm();
        rqIm.initiator = "APP";
        if (liveRoomInfo == null) {
            return;
        } else {
            rqIm.roomId = liveRoomInfo.getGroupId();
        }
        rqIm.taskId = taskId;
        rqIm.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().newStartCloseLives(HttpRequestUtils.body(rqIm)),
                this,
                null,
                new OnNetWorkResponse<ETStartLive>() {
                    @Override
                    public void onSuccess(ETStartLive info) {
                        if (info.getCode() == 0) {
                            startLive();
                        } else {
                            ToastUtils.show(info.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Clears every raised hand on the server, then announces HAND_EMPTY and reloads the members.
     */
    private void networkEmptyHandsUp() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().emptyHandsUp(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        ToastUtils.show("清空举手成功");
                        sendMessage("HAND_EMPTY", "清空举手");
                        networkGetGroupInfo();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The parameter hides the field of the same name; the request sends "0" for true and "1" for
     * false, and the success handler announces HAND_RESUME or HAND_BANNED to match.
     */
    private void networkForbidHandsUp(boolean isHandsUp) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.roomId = liveRoomInfo.getGroupId() + "";
        rqLive.taskId = taskId;
        rqLive.isHandsUp = isHandsUp ? "0" : "1";
        Api.subscribeResponse(ApiService.getApiLive().forbidHandsUp(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        if (isHandsUp) {
                            ToastUtils.show("开启举手");
                            sendMessage("HAND_RESUME", "直播间主讲教师开启全员举手");
                        } else {
                            ToastUtils.show("禁止举手");
                            sendMessage("HAND_BANNED", "直播间主讲教师设置全员禁止举手");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Looks the user up by full name and phone number. Success passes the found user id on for
     * enrollment and closes the dialog; failure shows a Toast and keeps the dialog open for
     * correction.
     */
    private void networkGetUserInfoForZhibo(String fullName, String telNum, InvitationStudentDialog dialog) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.fullName = fullName;
        rqLive.telNum = telNum;
        Api.subscribeResponse(ApiService.getApiUcenter().getUserInfoForZhibo(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<ETUserInfo>() {
                    @Override
                    public void onSuccess(ETUserInfo info) {
                        networkAddLiveTaskEnroll(info.getUserId());
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Toast.makeText(ZbAnchorActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        Toast.makeText(ZbAnchorActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void networkAddLiveTaskEnroll(String userId) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.taskId = taskId;
        rqLive.userId = userId;
        Api.subscribeResponse(ApiService.getApiLive().addLiveTaskEnroll(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        ToastUtils.show("邀请成功");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Replaces the member list with the server's list. The count text is always updated, but the
     * label is made visible only when the list is not empty: an empty result writes "0" without
     * changing visibility.
     */
    private void networkGetGroupInfo() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.taskId = taskId;
        rqLive.userType = "1";
        Api.subscribeResponse(ApiService.getApiLive().getGroupInfo(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<List<ETGroupInfo.GroupInfoVo>>() {
                    @Override
                    public void onSuccess(List<ETGroupInfo.GroupInfoVo> list) {
                        getPxAnchorMemberAdapter().setList(list);
                        if (list.size() != 0) {
                            anchorMemberListNum.setVisibility(View.VISIBLE);
                        }
                        anchorMemberListNum.setText(list.size() + "");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * kickUserId is the current user, with kickUserType "1", and the member to remove goes in a
     * one-element students list. After success, FORCE_LEAVE is sent addressed to that member.
     */
    private void networkRemoveUser(String romeUserId, String roomName) {
        List<String> students = new ArrayList<>();
        students.add(romeUserId);
        ETRQLive rqLive = new ETRQLive();
        rqLive.kickUserId = UserManager.getInstance().getCurrentUserId();
        rqLive.kickUserType = "1";
        rqLive.roomId = liveRoomInfo.getGroupId()+"";
        rqLive.students = students;
        rqLive.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().removeUser(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        sendMessage("FORCE_LEAVE", "踢出直播间", romeUserId, roomName);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * An isNoTalking of "0" announces BANNED_END and any other value announces BANNED. Both reload
     * the members, so the mute flag the dialog reads is current next time.
     */
    private void networkStudentBanSpeech(String userId, String userName, String isAll, String isNoTalking) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.isAll = isAll;
        rqLive.isNoTalking = isNoTalking;
        rqLive.roomId = liveRoomInfo.getGroupId() + "";
        rqLive.studentId = userId;
        rqLive.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().studentBanSpeech(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        if (isNoTalking.equals("0")) {
                            sendMessage("BANNED_END", "将" + userName + "取消禁言", userId, userName);
                            networkGetGroupInfo();
                        } else {
                            sendMessage("BANNED", "将" + userName + "禁言", userId, userName);
                            networkGetGroupInfo();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The server is asked first; EvenTheWheat, and with it the CONNECT_BEGIN invitation, runs only
     * after the server accepts.
     */
    private void networkConnectMicrophone(String userId, String memberName) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.roomId = liveRoomInfo.getGroupId() + "";
        rqLive.studentId = userId;
        rqLive.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().connectMicrophone(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        EvenTheWheat(userId, memberName);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The parameter hides the field: stopPlay uses the field, while the request and the
     * CONNECT_END message use the argument. Every caller passes the field, so both hold the same
     * id. Local teardown happens only after the server succeeds.
     */
    private void networkEndLianMai(String connectId) {
        ETRQLive rqLive = new ETRQLive();
        rqLive.studentId = connectId;
        rqLive.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().endLianMai(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        videoViewAudience.setVisibility(View.GONE);
                        anchorAudienceContainer.setVisibility(View.GONE);
                        mLiveRoom.stopPlay(ZbAnchorActivity.this.connectId, null);
                        isEvenWheating = false;
                        sendMessage("CONNECT_END", "结束连麦", connectId, "");
                        if (isScreenRecording) {
                            networkStartLiveTranscode();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Requests server transcoding of the stream for the current user and connectId. Success shows
     * the clock row and restarts the recording timer from 1, so each renewal after a connection
     * change resets the recording time shown.
     */
    private void networkStartLiveTranscode() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.cameraUserId = UserManager.getInstance().getCurrentUserId();
        rqLive.lianmaiUserId = connectId;
        rqLive.liveTaskId = taskId;
        rqLive.roomId = liveRoomInfo.getGroupId() + "";
        rqLive.streamId = streamId;
        // Type "1" when connectId is null or empty, "3" otherwise.
        rqLive.transcodeType = EmptyUtils.isNullOrEmpty(connectId) ? "1" : "3";
        Api.subscribeResponse(ApiService.getApiLive().startLiveTranscode(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        anchorLiveTimeContainer.setVisibility(View.VISIBLE);
                        startScreenRecordingTiming(1);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }


    /**
     * Rejects null or empty text with a toast. The chat is saved with chatType "1" and userMark
     * "2". The video id goes with it only while recording, but videoTime is always sent, as 0
     * before any recording tick. On success the returned text, not the typed text, is broadcast as
     * TEXT_DISCUSS.
     */
    private void saveChatMessage(String barrageMessage) {
        if (EmptyUtils.isNullOrEmpty(barrageMessage)) {
            ToastUtils.show("发送内容不能为空");
            return;
        }
        ETRQLive rqLive = new ETRQLive();
        rqLive.chatMessage = barrageMessage;
        rqLive.chatType = "1";
        rqLive.taskId = taskId;
        rqLive.userId = UserManager.getInstance().getCurrentUserId();
        rqLive.userMark = "2";
        if (isScreenRecording) {
            rqLive.videoId = streamId;
        }
        rqLive.videoTime = screenRecordTime + "";
        Api.subscribeResponse(ApiService.getApiLive().saveChatMessage(HttpRequestUtils.body(rqLive)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<ETChatMessageInfo>() {
                    @Override
                    public void onSuccess(ETChatMessageInfo info) {
                        // The sender record gets portrait data and user mark "1" before sending,
                        // and because the field is reused these values stay set on later messages.
                        if (fromUser == null) {
                            fromUser = new ETImMessageBean.ImBasicsMsgDto.ImSendAndConsumeUserDto();
                        }
                        fromUser.setPortraitIdName(info.getInterceptName());
                        fromUser.setPortraitId(info.getPortraitId());
                        fromUser.setUserMark("1");
                        sendMessage("TEXT_DISCUSS", info.getChatMessage());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Loads the first 100 chat records of the task and appends them after the notice line as
     * TEXT_DISCUSS entries, also posting ZB_LIST_REFRESH; failures are silent.
     */
    private void networkgetChatMsgForLive() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.chatType = "1";
        rqLive.objectStr = "";
        rqLive.pageNum = 1;
        rqLive.pageSize = 100;
        rqLive.taskId = taskId;
        Api.subscribeResponse(ApiService.getApiLive().getChatMsgForLive(HttpRequestUtils.body(rqLive)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<ETRPPagination<ETChatMessageDocument>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETChatMessageDocument> chatMessageDocumentETRPPagination) {
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
                        List<TRTCLiveRoomDef.TRTCLiveUserInfo> liveUserInfoList = new ArrayList<>();
                        for (int i = 0; i < chatMessageDocumentETRPPagination.data.size(); i++) {
                            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                            userInfo.userName = chatMessageDocumentETRPPagination.data.get(i).getUserName();
                            userInfo.message = chatMessageDocumentETRPPagination.data.get(i).getChatMessage();
                            userInfo.messageType = "TEXT_DISCUSS";
                            liveUserInfoList.add(userInfo);
                        }
                        liveUserInfos.addAll(liveUserInfoList);
                        getPxAnchorBarrageAdapter().setList(liveUserInfos);
                        getPxAnchorBarrageAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {

                    }
                });
    }

    /**
     * Ends the task on the server with taskStatus 2. Success sets isStopEd before finishing, so
     * onDestroy skips APPPAUSE_LIVE. It also opens statistics, refreshes lists and destroys the
     * room, whose result is only logged.
     */
    private void networkEndLiveTask() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.endUserId = UserManager.getInstance().getCurrentUserId();
        rqLive.roomId = liveRoomInfo.getGroupId() + "";
        rqLive.taskId = taskId;
        rqLive.taskStatus = 2;
        Api.subscribeResponse(ApiService.getApiLive().endLiveTask(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object info) {
                        isStopEd = true;
                        StartManager.actionStartZbStatistics(taskId, false);
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
                        mLiveRoom.destroyRoom(new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    Log.d("----im测试----", "IM销毁房间成功");
                                } else {
                                    Log.d("----im测试----", "IM销毁房间失败:" + msg);
                                }
                            }
                        });
                        ZbAnchorActivity.this.finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });

    }


    /**
     * Fetches the SDK app id and signature for the current user, then logs in with SPManager's
     * login id. A failure only shows a toast and leaves mLiveRoom null, so the later steps never
     * start.
     */
    private void getGenSig() {
        ETRQLive rqLive = new ETRQLive();
        rqLive.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiLive().getGenSig(HttpRequestUtils.body(rqLive)),
                this,
                null,
                new OnNetWorkResponse<AppTaskDetail>() {
                    @Override
                    public void onSuccess(AppTaskDetail info) {
                        initLiveRoom(info.getSdkappid(), SPManager.getCurrentLoginUserId(), info.getGenSig(), ZbAnchorActivity.this);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startPreview();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * Passes the results to EasyPermissions, which calls the granted and denied callbacks and the
     * annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startPreview();
    }

    /**
     * Permanently denied permissions finish the screen; otherwise the request is made again, and
     * this repeats for as long as the user keeps denying.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            finish();
        } else {
            permissionsRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置页返回后重新检查权限
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            permissionsRequest();
        }
    }

    /**
     * Handles barrage lines posted on EventBus, adding them under the current user's name and
     * scrolling to them. ALL_BANNED and ALL_BANNED_END update the group's mute flag, which the
     * discussion buttons read, and need liveRoomInfo to be set. ADMIN_FORCE_LEAVE of the connected
     * member ends the connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshZbMessageEv event) {
        TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
        userInfo.message = event.message;
        userInfo.userName = UserManager.getInstance().getCurrentUserName();
        userInfo.messageType = event.messageType;
        liveUserInfos.add(userInfo);
        getPxAnchorBarrageAdapter().setList(liveUserInfos);
        getPxAnchorBarrageAdapter().notifyDataSetChanged();
        anchorBarrageList.scrollToPosition(getPxAnchorBarrageAdapter().getData().size() - 1);
        if (event.messageType.equals("ALL_BANNED_END")) {
            liveRoomInfo.setIsBanSpeech(0);
        }
        if (event.messageType.equals("ALL_BANNED")) {
            liveRoomInfo.setIsBanSpeech(1);
        }
        if (event.messageType.equals("ADMIN_FORCE_LEAVE")) {
            if (event.userId.equals(connectId)) {
                networkEndLianMai(connectId);
            }
        }
    }

    /**
     * Sets up the view and connectId the same way EvenTheWheat does, but without sending
     * CONNECT_BEGIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshZbLianMaiEv event) {
        videoViewAudience.setVisibility(View.VISIBLE);
        anchorAudienceContainer.setVisibility(View.VISIBLE);
        connectId = event.userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Stops outgoing media whenever the screen leaves view; onResume restores it.
        trtcCloud.stopPublishing();
        trtcCloud.stopLocalAudio();
        trtcCloud.stopLocalPreview();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview once the room object exists and no suspension is active, and
        // republishes under the same streamId, with local audio, only while live.
        if (mLiveRoom != null && !isSuspended) {
            trtcCloud.startLocalPreview(true, mTXCloudVideoView);
        }
        if (mLiveRoom != null && isStartLive && !isSuspended) {
            trtcCloud.startPublishing(streamId, 0);
            trtcCloud.startLocalAudio();
            mLiveRoom.startPublish(streamId, new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    Log.e("----im测试----", "-----code---" + code + "--------msg------" + msg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends an active connection and unpublishes. Unless networkEndLiveTask succeeded, it sends
        // APPPAUSE_LIVE while still logged in, before logout. Logout's callback then calls
        // FloatViewUtil.initIm with TXZBUtil's credentials.
        if (isEvenWheating) {
            networkEndLianMai(connectId);
        }
        isEvenWheating = false;
        stopLive();
        if (!isStopEd) {
            sendMessage("APPPAUSE_LIVE", "暂停直播");
        }
        EventBus.getDefault().unregister(this);
        if (mLiveRoom != null) {
            mLiveRoom.logout(new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    FloatViewUtil.initIm(ZbAnchorActivity.this, TXZBUtil.mUserId, TXZBUtil.userSign, TXZBUtil.sdkAppId + "", ZbAnchorActivity.this);
                }
            });
        }
    }
}
