package com.taltalio.commonsdk.model;

/**
 * Data types of the live room: room info, a user (also one barrage line, with the message and its
 * type), the login config and the create-room parameters.
 */
public class TRTCLiveRoomDef {

    public static class TRTCLiveRoomConfig {
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }

    public static class TRTCCreateRoomParam {
        public String roomName;
    }

    public static class TRTCLiveRoomInfo {
        public String roomId;
        public String roomName;
        public String ownerId;

        @Override
        public String toString() {
            return "TRTCLiveRoomInfo{roomId='" + roomId + "', roomName='" + roomName + "', ownerId='" + ownerId + "'}";
        }
    }

    public static class TRTCLiveUserInfo {
        public String userId;
        public String userName;
        public String message;
        public String messageType;
    }
}
