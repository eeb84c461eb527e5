// Stand-in for the app's backend (not the app): the resource centre, "/api/resource/..." — detail of a
// portal resource (精品资源) and of a VR resource (with the teaching courses that cite it), collecting a
// resource and saving it to the user's disk. Data: backend-seed-res.json; collects and saves kept in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class ResourceArea extends Area {

    private final JsonObject data = MainSeed.load("/backend-seed-res.json");
    private final Set<String> collects = new HashSet<>();
    private final Set<String> saves = new HashSet<>();

    public ResourceArea(BackendServer s) {
        super(s);
        on("college/app/getAppMaterialDetail", c -> {
            user(c);
            JsonObject r = resource(need(c, "id", "缺少资源"));
            JsonObject v = r.deepCopy();
            v.addProperty("viewCount", String.valueOf(r.get("viewCount").getAsInt() + 1));
            r.addProperty("viewCount", v.get("viewCount").getAsString());
            return v;
        });
        on("college/collect/getCollect", c -> obj("collect", collects.contains(key(c))));
        on("college/collect/collectResource", c -> {
            if (!collects.add(key(c))) throw fail(30001, "已收藏该资源");
            return OK;
        });
        on("college/collect/cancelCollectResource", c -> {
            if (!collects.remove(key(c))) throw fail(30002, "尚未收藏该资源");
            return OK;
        });
        on("college/material/checkDisk", c -> obj("mark", saves.contains(key(c))));
        on("college/material/saveToDisk", c -> {
            if (!saves.add(key(c))) throw fail(30003, "已保存至网盘");
            return OK;
        });
        on("college/app/getAppVsResourceDetail", c -> {
            user(c);
            String id = need(c, "id", "缺少资源");
            for (JsonElement e : data.getAsJsonArray("vr")) {
                JsonObject vr = e.getAsJsonObject();
                if (!id.equals(vr.get("id").getAsString())) continue;
                JsonObject v = vr.deepCopy();
                v.remove("quoteCourseIds");
                JsonArray quotes = new JsonArray();
                for (JsonElement cid : vr.getAsJsonArray("quoteCourseIds")) {
                    for (JsonElement co : s.seed.getAsJsonObject("course").getAsJsonArray("teachingCourses")) {
                        if (cid.getAsString().equals(co.getAsJsonObject().get("id").getAsString())) quotes.add(co);
                    }
                }
                v.add("quoteCourseVoList", quotes);
                return v;
            }
            throw fail(30004, "资源不存在");
        });
    }

    /** user|resource for a call naming an existing resource. */
    private String key(Call c) {
        JsonObject u = user(c);
        return u.get("id").getAsString() + "|" + resource(need(c, "resourceId", "缺少资源")).get("resourceId").getAsString();
    }

    private JsonObject resource(String id) {
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            if (id.equals(r.get("id").getAsString()) || id.equals(r.get("resourceId").getAsString())) return r;
        }
        throw fail(30004, "资源不存在");
    }
}
