/*
 * Room state lives only in this object: createRoom and enterRoom record a room id (createRoom also
 * a name and owner) and answer success with no server call, while exitRoom and destroyRoom clear
 * it. login must come before room calls, since it stores the user id the message listener uses to
 * skip the user's own messages and registers that listener, which logout removes. sendRoomTextMsg
 * needs a recorded room and answers -1 without one.
 */
package com.taltalio.commonsdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

/**
 * One live room per process, on Tencent IM and TRTC: login goes to IM, room text messages go to the
 * IM group named by the room id (messages of others in the room reach the delegate), and camera
 * preview, publishing and playing go to TRTC. Every call answers through its callback, code 0 on
 * success; a null callback is allowed.
 */
public class TRTCLiveRoom {

    /**
     * Created once per process by sharedInstance.
     */
    private static TRTCLiveRoom sInstance;

    private final Context mContext;
    private final TRTCCloud mTRTCCloud;
    /**
     * Used for login, logout, the message listener and group sends.
     */
    private final V2TIMManager mIMManager = V2TIMManager.getInstance();
    /**
     * May be null; incoming messages are then ignored.
     */
    private TRTCLiveRoomDelegate mDelegate;
    private TRTCLiveRoomDef.TRTCLiveRoomConfig mConfig;
    /**
     * Set only between create or enter and exit or destroy; its roomId is the IM group id for
     * sends and the filter for received messages.
     */
    private TRTCLiveRoomDef.TRTCLiveRoomInfo mRoomInfo;
    /**
     * Set at login; messages whose sender has this id are not passed to the delegate.
     */
    private String mUserId;
    /**
     * Name and avatar are stored by setSelfProfile only; nothing is sent to IM.
     */
    private String mUserName;
    private String mUserAvatar;

    private final V2TIMSimpleMsgListener mMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // Drops the message when there is no delegate, no room, a different group, no sender,
            // or the sender is this user; in room 1001, a message to group 1002 is ignored.
            if (mDelegate == null || mRoomInfo == null || !TextUtils.equals(mRoomInfo.roomId, groupID)
                    || sender == null || TextUtils.equals(sender.getUserID(), mUserId)) {
                return;
            }
            // Only the user id is filled in; name and avatar stay unset.
            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
            userInfo.userId = sender.getUserID();
            mDelegate.onRecvRoomTextMsg(sender.getUserID(), text, userInfo);
        }
    };

    private TRTCLiveRoom(Context context) {
        // Application context, so the singleton does not keep an activity alive.
        mContext = context.getApplicationContext();
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoom(context);
        }
        return sInstance;
    }

    public void setDelegate(TRTCLiveRoomDelegate delegate) {
        mDelegate = delegate;
    }

    public void login(int sdkAppId, String userId, String userSig, TRTCLiveRoomDef.TRTCLiveRoomConfig config,
                      final TRTCLiveRoomCallback.ActionCallback callback) {
        mUserId = userId;
        mConfig = config;
        // Initializes the IM SDK on each login with a default config and no SDK listener.
        mIMManager.initSDK(mContext, sdkAppId, new V2TIMSDKConfig(), null);
        mIMManager.addSimpleMsgListener(mMsgListener);
        // Answers 0 with the fixed text on success, or the IM error code and description on
        // failure.
        mIMManager.login(userId, userSig, imCallback(callback, "login success"));
    }

    public void logout(final TRTCLiveRoomCallback.ActionCallback callback) {
        // The listener is removed before logout is sent, so no room message reaches the delegate
        // after this call even if logout fails.
        mIMManager.removeSimpleMsgListener(mMsgListener);
        mIMManager.logout(imCallback(callback, "logout success"));
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCLiveRoomCallback.ActionCallback callback) {
        mUserName = userName;
        mUserAvatar = avatarURL;
        // Answers success at once; the values stay in this object.
        answer(callback, 0, "set profile success");
    }

    public void createRoom(long roomId, TRTCLiveRoomDef.TRTCCreateRoomParam param, TRTCLiveRoomCallback.ActionCallback callback) {
        // Replaces any current room; param is read only for roomName, and a null param throws
        // NullPointerException.
        mRoomInfo = new TRTCLiveRoomDef.TRTCLiveRoomInfo();
        // The numeric id becomes its decimal text, so 1001 becomes "1001", the same string used as
        // the IM group id.
        mRoomInfo.roomId = String.valueOf(roomId);
        mRoomInfo.roomName = param.roomName;
        // Owner is whoever logged in, or null if login has not run.
        mRoomInfo.ownerId = mUserId;
        answer(callback, 0, "create room success");
    }

    public void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        mRoomInfo = null;
        answer(callback, 0, "destroy room success");
    }

    public void enterRoom(long roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        // A fresh record with only the id: no name or owner is set, and no TRTC room is entered
        // here.
        mRoomInfo = new TRTCLiveRoomDef.TRTCLiveRoomInfo();
        mRoomInfo.roomId = String.valueOf(roomId);
        answer(callback, 0, "enter room success");
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        // Clears the room, so later sends answer -1 and incoming messages are dropped; preview and
        // playback are not stopped.
        mRoomInfo = null;
        answer(callback, 0, "exit room success");
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        mTRTCCloud.startLocalPreview(isFront, view);
        // Answers success right after starting the preview; a later camera failure is not reported
        // through this callback.
        answer(callback, 0, "success");
    }

    public void switchCamera() {
        mTRTCCloud.switchCamera();
    }

    public TXBeautyManager getBeautyManager() {
        return mTRTCCloud.getBeautyManager();
    }

    public void startPublish(String streamId, TRTCLiveRoomCallback.ActionCallback callback) {
        // Audio starts before publishing, and stopPublish undoes the two in reverse order.
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startPublishing(streamId, 0);
        answer(callback, 0, "start publish success");
    }

    public void stopPublish(TRTCLiveRoomCallback.ActionCallback callback) {
        mTRTCCloud.stopPublishing();
        mTRTCCloud.stopLocalAudio();
        answer(callback, 0, "stop publish success");
    }

    public void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        // userId here is a TRTC user id and is independent of any room recorded in this object.
        mTRTCCloud.startRemoteView(userId, view);
        answer(callback, 0, "start play success");
    }

    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        mTRTCCloud.stopRemoteView(userId);
        answer(callback, 0, "stop play success");
    }

    /**
     * Join requests reach this app as room text messages, not as a pending room request, so there is
     * no request to close here.
     */
    public void responseJoinAnchor(String userId, boolean agree, String reason) {
    }

    public void sendRoomTextMsg(String message, final TRTCLiveRoomCallback.ActionCallback callback) {
        // Without a recorded room the callback gets -1 and nothing is sent.
        if (mRoomInfo == null) {
            answer(callback, -1, "not in a room");
            return;
        }
        // Sent to the IM group named by the room id string; success answers 0, failure passes the
        // IM code and description through.
        mIMManager.sendGroupTextMessage(message, mRoomInfo.roomId, 0, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                answer(callback, 0, "send success");
            }

            @Override
            public void onError(int code, String desc) {
                answer(callback, code, desc);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Turns an IM callback into an ActionCallback with a fixed success message; shared by login
     * and logout.
     */
    private static V2TIMCallback imCallback(final TRTCLiveRoomCallback.ActionCallback callback, final String success) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                answer(callback, 0, success);
            }

            @Override
            public void onError(int code, String desc) {
                answer(callback, code, desc);
            }
        };
    }

    /**
     * Every result in this class passes through here, so the null check lives in one place.
     */
    private static void answer(TRTCLiveRoomCallback.ActionCallback callback, int code, String message) {
        if (callback != null) {
            callback.onCallback(code, message);
        }
    }
}
