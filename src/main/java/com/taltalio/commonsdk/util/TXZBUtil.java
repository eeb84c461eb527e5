/*
 * Manages one process-wide instant-messaging session held entirely in static fields. login stores
 * the credentials, initialises the SDK once, and then logs in. On success it asks the server to
 * create a group and checks that group for an ongoing screen-cast record. If the record names a
 * course, a dialog lets the user continue, which updates a floating control and opens the course,
 * or end it, which asks the server to close the cast. Incoming one-to-one and group text messages
 * are passed to the callback held by BaseApplication. logout is refused while not logged in or
 * while in a room.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETIMInfo;
import com.taltalio.commonsdk.listener.IMReceiveCallBack;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.model.TRTCLiveRoom;
import com.taltalio.commonsdk.network.OnNetWorkResponse;

public class TXZBUtil extends TRTCCloudListener {
    /**
     * All state is static, so it outlives any Activity that called login; v2TIMManager is assigned
     * only inside login.
     */
    private static TRTCCloud mTRTCCloud;
    private static final String TAG = "----im测试----";
    public static V2TIMManager v2TIMManager;
    /**
     * Set from the result of initSDK; once it is true, later logins skip initialisation.
     */
    private static boolean mIsInitIMSDK = false;
    /**
     * Set true in the login success callback and false in the logout success callback, so it lags
     * the actual call until the SDK answers.
     */
    public static boolean mIsLogin = false;
    private static boolean mIsEnterRoom = false;
    private static TRTCCloudDef.TRTCParams mTRTCParams;
    public static String mUserId;
    public static String userSign;
    public static int sdkAppId;
    private static String mRoomId;
    private static TRTCLiveRoom mLiveRoom;
    private static IMReceiveCallBack imReceiveCallBack;
    /**
     * Ensures repeated successful logins register only one message listener; it is never reset,
     * not even by logout.
     */
    private static boolean mIsMsgListenerAdded = false;

    /**
     * The TextView, ImageView and Context are carried unchanged through createGroup and
     * networkGetIMStatus to the dialog in iMStatus. owner is handed to each Api.subscribeResponse
     * call.
     */
    public static void login(int sdkAppIds, String userId, String usersSignature, Context context, LifecycleOwner owner,
                             TextView mFloatingTv, ImageView mFloatingIcon) {
        // Credentials are stored before anything else, so they reflect the latest call even when
        // initialisation fails and the method returns early.
        sdkAppId = sdkAppIds;
        userSign = usersSignature;
        mUserId = userId;
        if (v2TIMManager == null) {
            v2TIMManager = V2TIMManager.getInstance();
        }

        if (!mIsInitIMSDK) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            mIsInitIMSDK = v2TIMManager.initSDK(context, sdkAppId, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnectSuccess() {
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    Log.e(TAG, "init im sdk error.");
                }

            });
            // If initSDK returns false, the flag stays false, login is skipped, and the next login
            // call tries initialisation again.
            if (!mIsInitIMSDK) {
                return;
            }
        }
        // Asynchronous: the method returns before the outcome is known, and errors are only
        // logged.
        v2TIMManager.login(mUserId, userSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mIsLogin = true;
                Log.e(TAG, "login im success..");
                // After each successful login the group is created; the message listener is
                // added only once.
                createGroup(owner, context, mFloatingTv, mFloatingIcon);
                receiveMessage();
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, i + s);
            }
        });
    }

    public static TRTCLiveRoom getmLiveRoom() {
        return mLiveRoom;
    }

    public static void logout() {
        // Both guards only log and return, so callers get no signal that logout did not start.
        if (!isLogin()) {
            Log.e(TAG, "start logout fail, not login yet.");
            return;
        }

        if (isEnterRoom()) {
            Log.e(TAG, "start logout fail, you are in room:" + mRoomId + ", please exit room before logout.");
            return;
        }

        v2TIMManager.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mIsLogin = false;
                Log.e(TAG, "logout im success.");
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "logout fail, code:" + i + " msg:" + s);
            }
        });
    }

    public static boolean isLogin() {
        return mIsLogin;
    }

    public static boolean isEnterRoom() {
        // Being in a room counts only while logged in.
        return mIsLogin && mIsEnterRoom;
    }

    public static void receiveMessage() {
        if (mIsMsgListenerAdded) {
            return;
        }
        mIsMsgListenerAdded = true;

        // Registered only once for the whole process, on the first successful login.
        v2TIMManager.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                Log.e(TAG, "收到消息通知" + "----" + text + msgID + sender);

                // The callback is looked up again on every message, so one set later on
                // BaseApplication is still used. When none is set, the message is only logged.
                if (BaseApplication.getInstance().getImReceiveCallBack() != null) {
                    BaseApplication.getInstance().getImReceiveCallBack().receiveMessage(msgID, sender, text);
                }
            }

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                Log.e(TAG, "收到消息通知" + "----" + text + msgID + sender + groupID);
                if (BaseApplication.getInstance().getImReceiveCallBack() != null) {
                    // Group messages pass null as the sender, so the callback must accept a null
                    // V2TIMUserInfo; the group id is not forwarded.
                    BaseApplication.getInstance().getImReceiveCallBack().receiveMessage(msgID, null, text);
                }
            }
        });

    }

    public static void sendMessage(String userID, String message, V2TIMSendCallback callback) {
        // Requires a prior login call, because v2TIMManager is assigned only there; the SDK's
        // result goes to callback.
        v2TIMManager.sendC2CTextMessage(userID, message, callback);
    }

    public static void sendGroupMessage(String groupID, String message, int priority, V2TIMSendCallback callback) {
        v2TIMManager.sendGroupTextMessage(groupID, message, priority, callback);
    }

    private static void createGroup(LifecycleOwner owner, Context context, TextView mFloatingTv, ImageView mFloatingIcon) {
        ETRQIm im = new ETRQIm();
        // The create-group request carries only this import flag.
        im.ifImportUser = "1";
        Api.subscribeResponse(ApiService.getApiIm().createGroup(HttpRequestUtils.body(im)),
                owner, null, new OnNetWorkResponse<ETIMInfo>() {
                    @Override
                    public void onFail(int ret, String msg) {
                        Log.e("---", msg);
                    }

                    @Override
                    public void onError(Throwable error, int ret, String msg) {
                        Log.e("---", msg);
                    }

                    @Override
                    public void onSuccess(ETIMInfo etDataInfoEntity) {
                        Log.e(TAG, "组创建成功----");
                        // The returned group id is stored on BaseApplication as the room id before
                        // the screen-cast check that uses it.
                        BaseApplication.getInstance().setRoomId(etDataInfoEntity.groupId);
                        networkGetIMStatus(etDataInfoEntity.groupId, owner, context, mFloatingTv, mFloatingIcon);
                    }

                });
    }

    private static void networkGetIMStatus(String groupId, LifecycleOwner owner, Context context, TextView mFloatingTv, ImageView mFloatingIcon) {
        ETRQIm im = new ETRQIm();
        im.groupId = groupId;
        // Queries the group's screen-cast record. Failures here show the server message as a
        // toast, whereas createGroup failures are only logged.
        Api.subscribeResponse(ApiService.getApiIm().screenRecord(HttpRequestUtils.body(im)),
                owner, null, new OnNetWorkResponse<ETIMInfo>() {
                    @Override
                    public void onFail(int ret, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int ret, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(ETIMInfo data) {
                        // Only a group that shares a course (businessId) leads to the prompt.
                        if (null != data.businessId) {
                            // 提示正在投屏
                            iMStatus(data, context, mFloatingTv, mFloatingIcon, groupId, owner);
                        }
                    }

                });
    }

    private static void networkCloseScreen(String groupId, LifecycleOwner owner) {
        ETRQIm im = new ETRQIm();
        im.groupId = groupId;
        Api.subscribeResponse(ApiService.getApiIm().closeScreen(HttpRequestUtils.body(im)),
                owner, null, new OnNetWorkResponse<ETIMInfo>() {
                    @Override
                    public void onFail(int ret, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable error, int ret, String msg) {
                        ToastUtils.show(msg);
                    }

                    // Nothing to do on success; onCancel dismisses the dialog itself.
                    @Override
                    public void onSuccess(ETIMInfo data) {

                    }

                });
    }


    private static void iMStatus(ETIMInfo data, Context context, TextView mFloatingTv,
                                 ImageView mFloatingIcon, String groupId, LifecycleOwner
                                         owner) {
        // context must be an AppCompatActivity, because its fragment manager hosts the dialog; the
        // cast runs before the null check below.
        AppCompatActivity activity = (AppCompatActivity) context;
        // Without the floating text view there is nowhere to reflect the casting state, so no
        // dialog is shown.
        if (null == mFloatingTv) {
            return;
        }
        new DialogHint().setMsg("正在投屏,是否继续").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                // Ending the cast tells the server to close it for this group.
                networkCloseScreen(groupId, owner);
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                // Continuing switches the floating control to its playing state, marks screen mode
                // on BaseApplication, and opens the course by businessId and businessName.
                mFloatingTv.setText("结束投屏");
                mFloatingIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_float_playing));
                BaseApplication.getInstance().setScreen(true);
                StartManager.actionStartCourseWtStudyHome(data.businessId, data.businessName, "");
            }
        }).show(activity.getSupportFragmentManager(), "获取同屏记录");
    }
}
