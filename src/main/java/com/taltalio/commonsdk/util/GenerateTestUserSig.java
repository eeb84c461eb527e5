package com.taltalio.commonsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test-only IM user signature, made on the device for the current sdkAppId (TXZBUtil.sdkAppId):
 * user, app id, issue time and expiry, signed with HMAC-SHA256 under a local test key and Base64
 * encoded. Release signatures come from the server (getGenSig).
 */
public class GenerateTestUserSig {

    private static final long EXPIRE_TIME = 7 * 24 * 3600;
    private static final String TEST_KEY = "zjyd-dgj-test-user-sig";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = "identifier:" + userId + "\nsdkappid:" + TXZBUtil.sdkAppId + "\ntime:" + time
                + "\nexpire:" + EXPIRE_TIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TEST_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return Base64.encodeToString((content + "sig:" + sig).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
