// Stand-in for the app's backend (not the app): instant messaging, "/api/im/..." — the IM login
// signature of the logged-in user (userSign) for the app terminal ("0"), signed with this server's secret;
// the user's screen-share group (createGroup), whose share of a course starts with the pairing code
// (createValidCode) and ends with closeScreen; screenRecord answers the group and its share, if one is on.
package com.taltalio.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ImArea extends Area {

    private final byte[] key = BackendServer.secret(32).getBytes(StandardCharsets.UTF_8);
    // group id → {groupId, userId} plus businessId, businessName while the group shares a course
    private final Map<String, JsonObject> groups = new HashMap<>();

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
        on("api/v1/tencent/createGroup", c -> group(user(c)));
        on("api/v1/tencent/screenRecord", c -> {
            user(c);
            return shareGroup(c);
        });
        on("api/v1/tencent/closeScreen", c -> {
            user(c);
            JsonObject g = shareGroup(c);
            g.remove("businessId");
            g.remove("businessName");
            return g;
        });
        WtActivities.register(this, s);
        Handler pairing = route("api/v1/tencent/createValidCode");
        on("api/v1/tencent/createValidCode", c -> {
            Object code = pairing.handle(c);
            JsonObject g = group(user(c));
            g.addProperty("businessId", c.str("businessId"));
            g.addProperty("businessName", c.str("businessName"));
            return code;
        });
        CourseStats.im(this, s);
        WtSignIns.register(this, s);
        WtDiscussActivities.register(this, s);
    }

    /** The user's group, created (with the user as its member) on first use. */
    private JsonObject group(JsonObject u) {
        String userId = u.get("id").getAsString();
        for (JsonObject g : groups.values()) {
            if (g.get("userId").getAsString().equals(userId)) return g;
        }
        JsonObject g = obj("groupId", "grp-" + UUID.randomUUID(), "userId", userId);
        groups.put(g.get("groupId").getAsString(), g);
        return g;
    }

    private JsonObject shareGroup(Call c) {
        JsonObject g = groups.get(need(c, "groupId", "缺少群组"));
        if (g == null) throw fail(40401, "群组不存在");
        return g;
    }
}
