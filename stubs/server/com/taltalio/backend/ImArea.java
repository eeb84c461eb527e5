// Stand-in for the app's backend (not the app): instant messaging, "/api/im/..." — the IM login
// signature of the logged-in user (userSign) for the app terminal ("0"), signed with this server's secret.
package com.taltalio.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ImArea extends Area {

    private final byte[] key = BackendServer.secret(32).getBytes(StandardCharsets.UTF_8);

    public ImArea(BackendServer s) {
        super(s);
        on("api/v1/tencent/userSign", c -> {
            JsonObject u = user(c);
            String userId = u.get("id").getAsString();
            String sdkAppId = s.seed.getAsJsonObject("im").get("sdkAppId").getAsString();
            long expire = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal((sdkAppId + "\n" + userId + "\n" + expire).getBytes(StandardCharsets.UTF_8)));
            String terminal = c.str("terminal") == null ? "0" : c.str("terminal");
            if (!terminal.equals("0")) throw fail(400, "不支持的终端类型");
            return obj("userId", userId, "userSign", expire + "." + sig, "sdkAppId", sdkAppId, "terminal", terminal);
        });
        WtActivities.register(this, s);
        CourseStats.im(this, s);
        WtSignIns.register(this, s);
        WtDiscussActivities.register(this, s);
    }
}
