// Stand-in for the app's backend (not the app): news, "/api/zixun/..." — a user's channels (saved
// order, fixed channels kept), the news of a channel or the special topics, search, article and
// topic detail (the school portal's news, from backend-seed-px.json, too). Data: the "zixun" section
// of backend-seed-wt.json; channel choices kept in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ZixunArea extends Area {

    private static final int MAX_CHANNELS = 8;
    private final JsonObject data;
    private final Map<String, JsonArray> channels = new HashMap<>();
    /** The school portal's news (the training part's data), opened through the same article lookup. */
    private final JsonArray schoolNews;

    public ZixunArea(BackendServer s) {
        super(s);
        data = WtSeed.of(s).getAsJsonObject("zixun");
        schoolNews = PxTraining.zixun(this, s);
        on("api/v1/news/app/portal/getUserCategoryList", c -> {
            JsonArray out = new JsonArray();
            out.add(obj("categoryId", "", "categoryName", "专题", "isFixed", 1, "parentId", ""));
            for (JsonElement id : channels(user(c))) out.add(category(id.getAsString()));
            return out;
        });
        on("api/v1/news/app/portal/getUserChannelManage", c -> {
            user(c);
            return data.getAsJsonArray("categories");
        });
        on("api/v1/news/app/portal/userAddChannel", c -> {
            JsonObject u = user(c);
            JsonArray list = c.body().has("channelSortList") ? c.body().getAsJsonArray("channelSortList") : new JsonArray();
            JsonObject[] sorted = new JsonObject[list.size()];
            for (int i = 0; i < list.size(); i++) sorted[i] = list.get(i).getAsJsonObject();
            java.util.Arrays.sort(sorted, java.util.Comparator.comparingInt(o -> o.has("categorySort") ? o.get("categorySort").getAsInt() : 0));
            // fixed channels are not sent by the app (it leaves them out of the list): they stay first
            JsonArray chosen = new JsonArray();
            for (JsonElement id : channels(u)) if (category(id.getAsString()).get("isFixed").getAsInt() == 1) chosen.add(id);
            for (JsonObject o : sorted) {
                String id = o.has("twoCategoryId") ? o.get("twoCategoryId").getAsString() : "";
                if (id.isEmpty()) continue;
                if (category(id) == null) throw fail(30001, "频道不存在");
                if (!chosen.contains(o.get("twoCategoryId"))) chosen.add(id);
            }
            if (chosen.size() > MAX_CHANNELS) throw fail(30003, "最多添加" + MAX_CHANNELS + "个频道");
            channels.put(u.get("id").getAsString(), chosen);
            return OK;
        });
        on("api/v1/news/app/portal/getSpecialAndCategoryNews", c -> {
            user(c);
            String categoryId = c.str("categoryId") == null ? "" : c.str("categoryId");
            JsonArray out = new JsonArray();
            if (categoryId.isEmpty()) {
                for (JsonElement e : data.getAsJsonArray("specials")) {
                    JsonObject sp = e.getAsJsonObject();
                    out.add(obj("objId", str(sp, "id"), "objName", str(sp, "specialName"), "objDesc", str(sp, "specialDesc"), "objImg", str(sp, "specialImg"),
                            "releaseTime", str(sp, "createTime"), "authorName", "", "platformName", ""));
                }
            } else {
                for (JsonElement e : data.getAsJsonArray("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (!categoryId.equals(str(n, "categoryId"))) continue;
                    JsonArray imgs = n.getAsJsonArray("newsImg");
                    out.add(obj("objId", str(n, "id"), "objName", str(n, "newsTitle"), "objDesc", str(n, "newsAbstract"), "objImg", imgs.size() > 0 ? imgs.get(0).getAsString() : "",
                            "releaseTime", str(n, "releaseTime"), "authorName", str(n, "authorName"), "platformName", ""));
                }
            }
            return page(c, out);
        });
        on("api/v1/news/app/portal/searchForApp", c -> {
            user(c);
            String key = need(c, "search", "请输入关键字");
            JsonArray news = new JsonArray(), specials = new JsonArray();
            for (JsonElement n : searchNews(key)) {
                JsonObject o = n.getAsJsonObject();
                news.add(obj("id", str(o, "id"), "newsTitle", str(o, "newsTitle"), "authorName", str(o, "authorName"), "newsContentFont", str(o, "newsAbstract"),
                        "newsContentImg", o.getAsJsonArray("newsImg").size() > 0 ? o.getAsJsonArray("newsImg").get(0).getAsString() : "", "releaseTime", str(o, "releaseTime")));
            }
            for (JsonElement sp : searchSpecials(key)) specials.add(special(sp.getAsJsonObject(), false));
            return obj("news", news, "specials", specials);
        });
        on("api/v1/news/app/portal/searchNewsForApp", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement n : searchNews(need(c, "search", "请输入关键字"))) out.add(article(n.getAsJsonObject()));
            return page(c, out);
        });
        on("api/v1/news/app/portal/searchSpecialForApp", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement sp : searchSpecials(need(c, "search", "请输入关键字"))) out.add(special(sp.getAsJsonObject(), false));
            return page(c, out);
        });
        on("api/v1/news/app/portal/selectNewsForAppById/", c -> {
            user(c);
            JsonObject school = MainSeed.find(schoolNews, "id", c.rest);
            if (school == null) return article(news(c.rest));
            // as ETZx: the school news' one picture as its picture list
            JsonObject v = (JsonObject) MainSeed.withFiles(server, school);
            JsonArray imgs = new JsonArray();
            imgs.add(v.remove("newsImg"));
            v.add("newsImg", imgs);
            return v;
        });
        on("api/v1/news/app/portal/NewsSpecialForAppById", c -> {
            user(c);
            String id = need(c, "id", "缺少专题");
            for (JsonElement e : data.getAsJsonArray("specials")) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) return special(e.getAsJsonObject(), true);
            }
            throw fail(30004, "专题不存在");
        });
    }

    private JsonArray channels(JsonObject user) {
        return channels.computeIfAbsent(user.get("id").getAsString(), k -> data.getAsJsonArray("defaultChannels").deepCopy());
    }

    private JsonObject category(String id) {
        for (JsonElement first : data.getAsJsonArray("categories")) {
            for (JsonElement two : first.getAsJsonObject().getAsJsonArray("twoCategoryList")) {
                if (id.equals(str(two.getAsJsonObject(), "categoryId"))) return two.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject news(String id) {
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw fail(30005, "资讯不存在");
    }

    /** An article as ETZx: the seed fields plus the first picture and the summary as plain text. */
    private static JsonObject article(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.addProperty("newsType", 1);
        v.addProperty("newsContentFont", str(n, "newsAbstract"));
        v.addProperty("objImg", n.getAsJsonArray("newsImg").size() > 0 ? n.getAsJsonArray("newsImg").get(0).getAsString() : "");
        v.addProperty("newsContentImg", str(v, "objImg"));
        return v;
    }

    /** A special topic as ETZt; with its columns and their articles when full. */
    private JsonObject special(JsonObject sp, boolean full) {
        JsonObject v = obj("id", str(sp, "id"), "platform", "CS", "specialName", str(sp, "specialName"), "specialImg", str(sp, "specialImg"),
                "specialDesc", str(sp, "specialDesc"), "createTime", str(sp, "createTime"));
        if (full) {
            JsonArray columns = new JsonArray();
            for (JsonElement col : sp.getAsJsonArray("columns")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : col.getAsJsonObject().getAsJsonArray("newsIds")) items.add(article(news(id.getAsString())));
                columns.add(obj("specialName", str(col.getAsJsonObject(), "specialName"), "specialDesc", str(col.getAsJsonObject(), "specialDesc"), "newsForSubColumnVos", items));
            }
            v.add("suColumnVoList", columns);
        }
        return v;
    }

    private JsonArray searchNews(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "newsTitle").contains(key) || str(n, "newsAbstract").contains(key)) out.add(n);
        }
        return out;
    }

    private JsonArray searchSpecials(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("specials")) {
            JsonObject sp = e.getAsJsonObject();
            if (str(sp, "specialName").contains(key) || str(sp, "specialDesc").contains(key)) out.add(sp);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
