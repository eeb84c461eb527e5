// Stand-in for the app's backend (not the app): "/api/gongyong/..." calls of the main/message part —
// the user's message list, the pick lists of the profile (sex, learning level, nationals, political
// landscape) and the picture-captcha images; data from backend-seed.json and backend-seed-main.json.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainMessages {

    private MainMessages() {
    }

    static void gongyong(Area a, BackendServer s) {
        JsonObject selects = MainSeed.load().getAsJsonObject("selects");
        a.on("api/v1/gongyong/app/message/getAppMessagePage", c -> {
            String userId = a.user(c).get("id").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.getAsJsonArray("userIds").toString().contains("\"" + userId + "\"")) {
                    mine.add(Area.obj("messageId", m.get("id").getAsString(), "messageTitle", MainSeed.str(m, "messageTitle"),
                            "messageSenderName", MainSeed.str(m, "messageSenderName"), "createTime", MainSeed.str(m, "createTime")));
                }
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            mine.forEach(sorted::add);
            sorted.sort((x, y) -> MainSeed.str(y.getAsJsonObject(), "createTime").compareTo(MainSeed.str(x.getAsJsonObject(), "createTime")));
            JsonArray newestFirst = new JsonArray();
            sorted.forEach(newestFirst::add);
            return Area.page(c, newestFirst);
        });
        a.on("api/v1/gongYong/select/getSexList", c -> selects.get("sex"));
        a.on("api/v1/gongYong/select/getLearningLevelList", c -> selects.get("learningLevel"));
        a.on("api/v1/gongYong/select/getNationalsList", c -> selects.get("nationals"));
        a.on("api/v1/gongYong/select/getPoliticalLandscapeList", c -> selects.get("politicalLandscape"));
        a.on("api/v1/app/validImg", c -> {
            JsonArray urls = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("images")) urls.add(s.fileAddress() + e.getAsJsonObject().get("id").getAsString());
            return urls;
        });
    }

    /** The code's description in a pick list (the value itself when it is no code of the list). */
    static String desc(JsonObject selects, String list, String code) {
        JsonObject item = MainSeed.find(selects.getAsJsonArray(list), "code", code);
        return item == null ? code : MainSeed.str(item, "desc");
    }
}
