package com.taltalio.commonsdk.model;

import java.util.List;

/**
 * Holder for the live-room callback interfaces. Every callback receives a code and a message, and
 * some also receive a result list.
 */
public class TRTCLiveRoomCallback {

	/**
	 * 请求状态回调接口
	 */
	public interface ActionCallback {
		/**
		 * 回调
		 *
		 * @param code    错误码
		 * @param message 消息
		 */
		void onCallback(int code, String message);
	}


	/**
	 * 房间列表回调接口
	 */
	public interface RoomInfoCallback {
		/**
		 * 回调
		 *
		 * @param code      错误码
		 * @param message   消息
		 * @param roomInfos 房间列表
		 */
		void onCallback(int code, String message, List<TRTCLiveRoomDef.TRTCLiveRoomInfo> roomInfos);
	}

	/**
	 * 房间内用户列表回调接口
	 */
	public interface UserListCallback {
		/**
		 * 回调
		 *
		 * @param code     错误码
		 * @param message  消息
		 * @param userInfo 用户列表
		 */
		void onCallback(int code, String message, List<TRTCLiveRoomDef.TRTCLiveUserInfo> userInfo);
	}
}
