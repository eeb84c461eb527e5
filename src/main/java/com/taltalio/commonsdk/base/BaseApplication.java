/*
 * Application subclass that sets up ARouter and acts as a process-wide holder for state shared
 * across screens. onCreate stores the instance in a static field that getInstance and getContext
 * read. The remaining fields (room id, screen flags, IM callback, live room, TRTCCloud,
 * V2TIMManager) are plain get/set pairs that other classes fill and read, with no locking. The
 * message methods forward to TXZBUtil, and registerActivityLife is opt-in for subclasses.
 */
package com.taltalio.commonsdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.trtc.TRTCCloud;
import com.taltalio.commonsdk.listener.IMReceiveCallBack;
import com.taltalio.commonsdk.manager.ActivityCollector;
import com.taltalio.commonsdk.model.TRTCLiveRoom;
import com.taltalio.commonsdk.util.TXZBUtil;

public class BaseApplication extends MultiDexApplication {

    /**
     * Always true, so ARouter logging and debug mode are switched on in every build.
     */
    private boolean isDebugARouter = true;
    private static BaseApplication instance;
    private String TAG = BaseApplication.class.getSimpleName();
    private String roomId;
    /**
     * Read through isScreen; BaseImActivity checks it on resume to decide whether the floating
     * view stays visible.
     */
    private boolean isScreenIng;
    /**
     * Holds only the most recently set receiver; each BaseImActivity sets itself here on resume,
     * replacing the previous one.
     */
    private IMReceiveCallBack imReceiveCallBack;
    private TRTCLiveRoom liveRoom;
    private TRTCCloud trtcCloud;
    private V2TIMManager v2TIMManager;
    private boolean isClassScreenIng;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by ARouter.init, or anything later, can already reach
        // getInstance.
        instance = this;
        // Logging and debug mode are turned on before ARouter.init is called.
        if (isDebugARouter) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    public TRTCLiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(TRTCLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    public void setTrtcCloud(TRTCCloud trtcCloud) {
        this.trtcCloud = trtcCloud;
    }

    public void setImReceiveCallBack(IMReceiveCallBack imReceiveCallBack) {
        this.imReceiveCallBack = imReceiveCallBack;
    }

    public IMReceiveCallBack getImReceiveCallBack() {
        return imReceiveCallBack;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isScreen() {
        return isScreenIng;
    }

    public void setScreen(boolean screenIng) {
        this.isScreenIng = screenIng;
    }

    public boolean isClassScreenIng() {
        return isClassScreenIng;
    }

    public void setClassScreenIng(boolean classScreenIng) {
        isClassScreenIng = classScreenIng;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // this cleanup does not run there.
        ARouter.getInstance().destroy();
    }

    //获取单例
    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set the instance.
        return BaseApplication.getInstance().getApplicationContext();
    }

    protected void registerActivityLife() {
        // Each call registers another callback, so calling this twice would add every activity to
        // ActivityCollector twice.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with the removal in onActivityDestroyed, so the collector tracks each
                // activity from creation to destruction.
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.removeActivity(activity);
            }
        });
    }

    public V2TIMManager getV2TIMManager() {
        return v2TIMManager;
    }

    public void setV2TIMManager(V2TIMManager v2TIMManager) {
        this.v2TIMManager = v2TIMManager;
    }

    /**
     * These three methods only forward their arguments to TXZBUtil.
     */
    public void receiveMessage() {
        TXZBUtil.receiveMessage();
    }

    public void sendMessage(String msg, String data, V2TIMSendCallback v2TIMSendCallback) {
        TXZBUtil.sendMessage(msg, data, v2TIMSendCallback);
    }

    public void sendGroupMessage(String id, String msg, int type, V2TIMSendCallback callBack) {
        TXZBUtil.sendGroupMessage(id, msg, type, callBack);
    }

}
