/*
 * Activity base that wires up IM messaging and a floating screen-share control. onInit sets up the
 * floating view when overlay permission exists and registers this activity for start and stop
 * clicks. onResume makes it the app-wide IM receiver. A start click launches screen sharing with
 * the injected currentIdInfo. A stop click, or an "end" command in a group message, tears sharing
 * down: it sends an end message, clears the app's screen flag and asks the server to close the
 * room.
 */
package com.taltalio.commonsdk.base;

import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.cusView.ZJYFloatingView;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETIMInfo;
import com.taltalio.commonsdk.entity.ETIMProtocol;
import com.taltalio.commonsdk.floatwindow.FloatPermissionUtils;
import com.taltalio.commonsdk.listener.IMReceiveCallBack;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;

public abstract class BaseImActivity extends BaseActivity implements IMReceiveCallBack, FloatViewUtil.StartScreen, OnIdListener {

    /**
     * Filled by ARouter.inject in BaseActivity.onCreate from the "current_id_info" route extra
     * before onInit runs; destroyGroup needs it non-null.
     */
    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;
    private FloatViewUtil.StartScreen startScreen;
    private ZJYFloatingView floatingView;

    @Override
    protected void onInit() {
        // Without overlay permission the user gets a permission hint instead of the floating view,
        // but this activity is still registered for screen clicks.
        if (FloatPermissionUtils.hasPermission(this)) {
            FloatViewUtil.initFloat(this);
        } else {
            FloatViewUtil.permissionHint(this);
        }
        FloatViewUtil.setStartScreen(this);
    }

    @Override
    protected void start() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces whichever activity registered before, so incoming IM messages go to the one
        // resumed last.
        BaseApplication.getInstance().setImReceiveCallBack(this);
        // The floating view is hidden unless a screen share is marked active.
        if (!BaseApplication.getInstance().isScreen()) {
            FloatViewUtil.floatHide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStartScreenClick(boolean isScreen) {
        // true starts sharing via StartManager; false ends it through destroyGroup.
        if (isScreen) {
            //开始
            StartManager.actionStartScreen(getCurrentIdInfo());
        } else {
            //结束
            destroyGroup();
        }
    }

    /**
     * 登录Im
     */
    public void loginIm(String userId, String userSig, String sdkAppId) {
        // This activity is passed both as the context and as the OnIdListener.
        FloatViewUtil.initIm(this, userId, userSig, sdkAppId, this);
    }

    /**
     * 发送单聊消息
     */
    public void sendMessage(String text, String userId, V2TIMSendCallback v2TIMSendCallback) {
        // Requires BaseApplication to already hold a V2TIMManager; otherwise this throws
        // NullPointerException.
        BaseApplication.getInstance().getV2TIMManager().sendC2CTextMessage(text, userId, v2TIMSendCallback);
    }

    /**
     * 发送群聊消息
     * groupId 群聊id
     * msg 消息
     * msgPriority 消息优先级
     */
    public void sendGroupMessage(String groupId, String msg, int msgPriority, V2TIMSendCallback callBack) {
        BaseApplication.getInstance().getV2TIMManager().sendGroupTextMessage(groupId, msg, msgPriority, callBack);
    }

    /**
     * 发送群聊消息
     * groupId 群聊id
     * msg 消息
     */
    public void sendGroupMessage(String groupId, String msg, V2TIMSendCallback callBack) {
        // Uses priority 1 for callers that do not pick one.
        sendGroupMessage(groupId, msg, 1, callBack);
    }

    /**
     * 消息回调
     */
    public V2TIMSendCallback getV2TIMSndCallback() {
        // Returns a new callback on each call, and that callback only logs success or failure.
        return new V2TIMSendCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.e("im测试", "发送成功" + o.toString());
            }

            @Override
            public void onError(int i, String s) {
                Log.e("im测试", "发送失败" + s);
            }

            @Override
            public void onProgress(int i) {

            }
        };
    }

    public void destroyGroup() {
        // Runs in order: end message for the course, local screen flag cleared, then the server
        // close request for the stored room id.
        SendMessageUtil.sendEndIm(currentIdInfo.courseId);
        BaseApplication.getInstance().setScreen(false);
        networkCloseScreen(BaseApplication.getInstance().getRoomId());
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    private void networkCloseScreen(String groupId) {
        ETRQIm rqIm = new ETRQIm();
        rqIm.groupId = groupId;
        // Failures are shown as a toast; success needs no further action.
        Api.subscribeResponse(ApiService.getApiIm().closeScreen(HttpRequestUtils.body(rqIm)), this,null, new OnNetWorkResponse<ETIMInfo>() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ETIMInfo etimInfo) {
            }
        });
    }

    /**
     * im群聊消息回调
     */
    @Override
    public void receiveMessage(String msgID, V2TIMUserInfo userInfo, String msg) {
        Gson gson = new Gson();
        // The raw text is logged before parsing.
        Log.e("---", msg);
        // msg must be JSON for ETIMProtocol; malformed or empty text is ignored. Only cmd "end"
        // acts; any other value is ignored.
        ETIMProtocol protocol;
        try {
            protocol = gson.fromJson(msg, ETIMProtocol.class);
        } catch (JsonParseException e) {
            return;
        }
        if (protocol == null) {
            return;
        }
        String cmd = protocol.getCmd();
        if ("end".equals(cmd)) {
            FloatViewUtil.setStopScreen(this, this);
        }
    }

}
