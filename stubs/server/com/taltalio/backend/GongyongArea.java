// Stand-in for the app's backend (not the app): common services, "/api/gongyong/..." — file
// addresses (pointing at this server's /files/), app version, feedback types and feedback, SMS
// codes, upload credentials and message detail, from backend-seed.json.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GongyongArea extends Area {

    public GongyongArea(BackendServer s) {
        super(s);
        MainMessages.gongyong(this, s);
        PxTraining.gongyong(this, s);
        on("api/v1/address/type", c -> {
            if (c.num("type", 0) != 100007) throw fail(400, "不支持的地址类型");
            String files = s.fileAddress();
            JsonObject config = obj("public-resource", files, "office-public-resource", files,
                    "app-office-download", files, "static-img", files, "web-office-download", files, "gw", files,
                    "am", obj("user", files + "agreement-user.html", "privacy", files + "agreement-privacy.html"));
            return obj("url", files, "config", config);
        });
        on("api/v1/appversion", c -> {
            JsonObject versions = s.seed.getAsJsonObject("appVersions");
            String appType = need(c, "appType", "缺少应用类型");
            if (!versions.has(appType)) throw fail(10010, "暂无该应用的版本信息");
            JsonObject v = versions.getAsJsonObject(appType).deepCopy();
            v.addProperty("downloadUrl", s.fileAddress() + v.remove("apkFile").getAsString());
            return v;
        });
        on("api/v1/feedback/getFeedbackList", c -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("feedbackTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (c.str("platform") == null || c.str("platform").equals(t.get("platform").getAsString())) {
                    types.add(obj("id", t.get("id").getAsInt(), "typeName", t.get("typeName").getAsString()));
                }
            }
            return types;
        });
        on("api/v1/feedback/addFeedback", c -> {
            JsonObject u = user(c);
            String info = need(c, "feedbackInfo", "请输入反馈内容");
            if (info.length() > 200) throw fail(400, "反馈内容不能超过200字");
            boolean known = false;
            for (JsonElement e : s.seed.getAsJsonArray("feedbackTypes")) {
                known |= e.getAsJsonObject().get("id").getAsInt() == c.num("typeId", 0);
            }
            if (!known) throw fail(400, "请选择反馈类型");
            JsonArray images = c.body().has("feedbackImgArr") ? c.body().getAsJsonArray("feedbackImgArr") : new JsonArray();
            for (JsonElement e : images) {
                JsonElement fpName = e.getAsJsonObject().get("fpName");
                if (fpName == null || s.file(fpName.getAsString()) == null) throw fail(400, "反馈图片不存在，请重新上传");
            }
            s.addFeedback(obj("id", s.feedback().size() + 1, "userId", u.get("id").getAsString(), "typeId", c.num("typeId", 0),
                    "feedbackInfo", info, "feedbackImgArr", images, "platform", c.str("platform"),
                    "createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
            return OK;
        });
        on("api/v1/sdk/gongYong/sendMeg/sendTelNum", c -> UcenterArea.sendCode(s, c));
        on("api/v1/sdk/gongYong/sendMeg/verificationTelNum", c -> UcenterArea.checkCode(s, c));
        on("api/v1/oss/ossToken", c -> {
            user(c);
            return obj("bucket", s.seed.getAsJsonObject("oss").get("bucket").getAsString(),
                    "accessKeyId", "STS." + BackendServer.secret(12), "keySecret", BackendServer.secret(24),
                    "token", BackendServer.secret(48));
        });
        on("api/v1/gongyong/report/reportTypeList", c -> CircleArea.reportTypes());
        on("api/v1/gongyong/report/create", c -> CircleArea.reportCreate(s, c));
        on("api/v1/gongyong/app/message/getMessageDetail", c -> {
            String userId = user(c).get("id").getAsString();
            String id = need(c, "messageId", "缺少消息ID");
            for (JsonElement e : s.seed.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsString().equals(id) && m.getAsJsonArray("userIds").toString().contains("\"" + userId + "\"")) {
                    JsonObject v = m.deepCopy();
                    v.remove("userIds");
                    return v;
                }
            }
            throw fail(10011, "消息不存在或已删除");
        });
    }
}
