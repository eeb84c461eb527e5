/*
 * Declarations only: none of the sixteen methods has a default body, so an implementer must supply
 * all of them. Room and user payloads are the plain public-field types of TRTCLiveRoomDef.
 */
package com.taltalio.commonsdk.model;

/**
 * Events of the live room: errors, room and anchor changes, audience, join and PK requests, and room
 * messages.
 */
public interface TRTCLiveRoomDelegate {

    void onError(int errorCode, String errorMsg);

    void onWarning(int warningCode, String warningMsg);

    void onDebugLog(String line);

    void onRoomInfoChange(TRTCLiveRoomDef.TRTCLiveRoomInfo roomInfo);

    void onRoomDestroy(String roomId);

    void onAnchorEnter(String userId);

    void onAnchorExit(String userId);

    void onTRTCStreamAvailable(boolean hasVideo, String userId);

    void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /**
     * The request carries a timeout, as does the PK request, passed as a bare int whose unit this
     * interface does not fix.
     */
    void onRequestJoinAnchor(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String reason, int timeout);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(TRTCLiveRoomDef.TRTCLiveUserInfo anchorInfo, int timeout);

    void onQuitRoomPK();

    void onRecvRoomTextMsg(String userId, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /**
     * Custom messages add a cmd string beside the message text, so a receiver can tell kinds of
     * custom message apart; text messages have no such field.
     */
    void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);
}
