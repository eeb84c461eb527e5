/*
 * Base titled activity that links the screen-share float view to instant messaging. onInit sets up
 * the float view, or shows a permission hint, and registers itself for float-view start and stop
 * clicks. onResume makes it the application's message receiver. A start click launches a share
 * with the injected currentIdInfo. A stop click runs destroyGroup, which sends an end message for
 * the course, clears the application's screen flag and asks the server to close the room. An
 * incoming IM message whose JSON command is "end" stops the float view's screen state.
 */
package com.taltalio.commonsdk.base;

import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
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

public class BaseImCommonTitleActivity extends CommonTitleActivity implements IMReceiveCallBack, FloatViewUtil.StartScreen, OnIdListener {

    /**
     * Set from the "current_id_info" intent extra by the ARouter injector; destroyGroup and
     * onStartScreenClick read it.
     */
    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置回调
        BaseApplication.getInstance().setImReceiveCallBack(this);
        // While the application's screen flag is clear, the float view is hidden on return to this
        // screen.
        if (!BaseApplication.getInstance().isScreen()) {
            FloatViewUtil.floatHide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onInit() {
        // The float view is created only with permission; otherwise the user gets the permission
        // hint instead.
        if (FloatPermissionUtils.hasPermission(this)) {
            FloatViewUtil.initFloat(this);
        } else {
            FloatViewUtil.permissionHint(this);
        }
        // Registered in both branches, so float-view clicks reach onStartScreenClick.
        FloatViewUtil.setStartScreen(this);
    }

    @Override
    public void onStartScreenClick(boolean isStart) {
        // true starts a share for currentIdInfo; false tears the current share down through
        // destroyGroup.
        if (isStart) {
            StartManager.actionStartScreen(getCurrentIdInfo());
        } else {
            destroyGroup();
        }
    }

    public void loginIm(String userId, String userSig, String sdkAppId) {
        // This activity is passed both as the first argument and as the final callback.
        FloatViewUtil.initIm(this, userId, userSig, sdkAppId, this);
    }


    public static void sendMessage(final String text, String userId, V2TIMSendCallback callback) {
        // One-to-one text through the application's V2TIMManager; the outcome goes to callback.
        BaseApplication.getInstance().getV2TIMManager().sendC2CTextMessage(text, userId, callback);
    }

    /**
     * 发送群组消息
     *
     * @param text            消息
     * @param groupId         群id
     * @param priority       消息优先级
     * @param callback      发送消息回调
     */
    public static void sendGroupMessage(final String text, String groupId,int priority, V2TIMSendCallback callback) {
        // priority is passed through unchanged to the group send.
        BaseApplication.getInstance().getV2TIMManager().sendGroupTextMessage(text,groupId,priority,callback);
    }

    /**
     * 发送群组消息
     *
     * @param text            消息
     * @param groupId         群id
     * @param callback      发送消息回调
     */
    public void sendGroupMessage(final String text, String groupId, V2TIMSendCallback callback) {
       // Uses a fixed priority of 1 through the static overload.
       this.sendGroupMessage(text,groupId, 1,callback);
    }

    public V2TIMSendCallback getV2TIMSndCallback() {
        // A new callback is built on each call; it only logs success or failure and ignores
        // progress.
        return new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("im测试", "发送成功" + v2TIMMessage.toString());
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

    public void destroyGroup(){
        // Order: notify the course that the share ended, clear the local flag so onResume hides
        // the float view, then close the room on the server. currentIdInfo must be non-null here.
        SendMessageUtil.sendEndIm(currentIdInfo.courseId);
        BaseApplication.getInstance().setScreen(false);
        networkCloseScreen(BaseApplication.getInstance().getRoomId());
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * 收到消息回调
     * @param info 消息对象
     */
    @Override
    public void receiveMessage(String msgID,V2TIMUserInfo info,String msg) {
        Log.e("---", msg);
        // Each message is expected to be ETIMProtocol JSON; text that does not parse is ignored.
        // Only the "end" command stops the screen share; other commands are ignored.
        ETIMProtocol etimProtocol;
        try {
            etimProtocol = new Gson().fromJson(msg, ETIMProtocol.class);
        } catch (JsonParseException e) {
            return;
        }
        // The null check also covers blank input, for which Gson returns null instead of throwing.
        if (etimProtocol != null && "end".equals(etimProtocol.getCmd())){
            FloatViewUtil.setStopScreen(this,this);
        }
    }

    /**
     * 关闭屏幕共享（服务端）
     */
    private void networkCloseScreen(String groupID) {
        // The close request body carries only the group id, taken from the application's room id.
        ETRQIm rqIm=new ETRQIm();
        rqIm.groupId=groupID;

        // Failure and error both show the server message as a toast; success does nothing further.
        Api.subscribeResponse(ApiService.getApiIm().closeScreen(HttpRequestUtils.body(rqIm)), this,
                null, new OnNetWorkResponse<ETIMInfo>() {
                    @Override
                    public void onFail(int resultCode, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int flag, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(ETIMInfo response) {

                    }
                });
    }

}
