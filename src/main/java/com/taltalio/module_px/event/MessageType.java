package com.taltalio.module_px.event;

/**
 * @desc :直播信息
 */
public interface MessageType {

    /**
     * Values are plain strings carried in the messageType field of the message events. Each equals
     * its own constant name, except the two action constants at the end.
     */
    String JOIN_ROOM = "JOIN_ROOM";//	进入直播间
    String QUIT_ROOM = "QUIT_ROOM";//离开直播间

    String RAISE_HAND = "RAISE_HAND";//	举手
    String CANCEL_HAND = "CANCEL_HAND";//	取消举手
    String HAND_EMPTY = "HAND_EMPTY";//	清空举手
    String RANDOM_SELECT = "RANDOM_SELECT";//	随机选人
    String CONNECT_BEGIN = "CONNECT_BEGIN";//	连麦开始
    String CONNECT_END = "CONNECT_END";//	连麦结束
    String CONNECT_AGREE = "CONNECT_AGREE";//	允许连麦
    String CANCEL_CONNECT = "CANCEL_CONNECT";//	取消邀请连麦
    String VOICE_CLOSE = "VOICE_CLOSE";//	关闭麦克风
    String CAMERA_CLOSE = "CAMERA_CLOSE";//	关闭摄像头
    String FORCE_CLOSE = "FORCE_CLOSE";//	下麦
    String FORCE_END = "FORCE_END";//	希望下麦

    String ALL_BANNED = "ALL_BANNED";//	全体禁言
    String ALL_BANNED_END = "ALL_BANNED_END";//全体解除禁言
    String BANNED = "BANNED";//	禁言
    String BANNED_END = "BANNED_END";//	解除禁言
    String HAND_BANNED = "HAND_BANNED";//	禁止举手
    String HAND_RESUME = "HAND_RESUME";//	解除禁止举手

    String FROZEN_LIVE = "FROZEN_LIVE";//	冻结直播
    String SUSPEND_LIVE = "SUSPEND_LIVE";//	暂停直播
    String CONTINUE_LIVE = "CONTINUE_LIVE";//	恢复直播
    String PROHIBIT_LIVE = "PROHIBIT_LIVE";//	禁止直播
    String LIVE_BEGIN = "LIVE_BEGIN";//	直播开始
    String LIVE_END = "LIVE_END";//	直播结束
    String APPPAUSE_LIVE = "APPPAUSE_LIVE";//	APP切到后台

    String ADMIN_FORCE_LEAVE = "ADMIN_FORCE_LEAVE";//	管理员移出房间
    String FORCE_LEAVE = "FORCE_LEAVE";


    String VOTE_OPEN = "VOTE_OPEN";//	打开投票
    String PRESENT = "PRESENT";//送礼物
    String START_RECORDING = "START_RECORDING";//	开始录制
    String STOP_RECORDING = "STOP_RECORDING";//	结束录制
    String TRANS_CODE_PROGRESS_CHANGED = "TRANS_CODE_PROGRESS_CHANGED";//	转码进度改变
    String TRANS_CODE_FINISHED = "TRANS_CODE_FINISHED";//	转码结束
    String LIVE_STATUS_CHANGED = "LIVE_STATUS_CHANGED";//	状态改变
    String TASK_REMOVED = "TASK_REMOVED";//	APP在后台被kill了
    String SHARE_BEGIN = "SHARE_BEGIN";//	屏幕分享开始
    String SHARE_END = "SHARE_END";//	屏幕分享结束


    /**
     * These two differ from their names: the values are TEXT_DISCUSS and TEXT_EXPLAIN, so compare
     * against the constant, never a literal built from the name.
     */
    String ACTION_DISCUSS = "TEXT_DISCUSS";
    String ACTION_EXPLAIN = "TEXT_EXPLAIN";


}
