// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), written from this app's calls: a local IM with no server. Init, login and logout
// succeed; a sent text message succeeds with its V2TIMMessage. A one-to-one message is delivered to the
// simple-message listeners registered in this process. A group message goes to its group (kept, in order,
// in groupTexts) and, as from the IM service, only to the group's members other than the sender: the
// sender is this process's user and the group's other members (the classroom screen, the room's other
// users) are not in this process, so no listener here receives it. Callbacks come on the main looper, as
// from the real SDK.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<String>> groupTexts = new HashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void login(String userID, String userSig, final V2TIMCallback callback) {
        loginUser = userID;
        post(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public String sendC2CTextMessage(final String text, final String userID, final V2TIMSendCallback<V2TIMMessage> callback) {
        final V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString(), loginUser, userID, null, text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
                for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
                    listener.onRecvC2CTextMessage(message.msgID, new V2TIMUserInfo(message.sender), text);
                }
            }
        });
        return message.msgID;
    }

    public String sendGroupTextMessage(final String text, final String groupID, int priority,
                                       final V2TIMSendCallback<V2TIMMessage> callback) {
        final V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString(), loginUser, null, groupID, text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<String> texts = groupTexts.get(groupID);
                if (texts == null) {
                    texts = new ArrayList<>();
                    groupTexts.put(groupID, texts);
                }
                texts.add(text);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
        return message.msgID;
    }

    private void post(final V2TIMCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
