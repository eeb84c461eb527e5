// Stand-in for the app's backend (not the app): a training course's chapter tree (chapters with their
// sections) and the resources of a training course or plan, as the teacher maintains them on
// "/api/peixun/api/v1/ts/...". Seeded from the catalogs and "resources" of the "course" section of
// backend-seed.json, copied into the server's teaching-hall data (WtSeed) so changes last until reset.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class WtPx {

    private WtPx() {
    }

    static void peixun(Area a, BackendServer s) {
        a.on("api/v1/ts/coursechapter/selectChapterByCourseList", c -> {
            a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            JsonArray out = new JsonArray();
            for (JsonObject ch : sorted(s, courseId, "0")) {
                JsonObject v = view(ch);
                JsonArray kids = new JsonArray();
                for (JsonObject k : sorted(s, courseId, str(ch, "id"))) kids.add(view(k));
                v.add("chapterChildListDtoList", kids);
                out.add(v);
            }
            return Area.obj("chapterInfoListVoList", out);
        });
        a.on("api/v1/ts/coursechapter/saveCourseChapter", c -> {
            a.user(c);
            add(s, Area.need(c, "courseId", "缺少课程"), c.str("parentId") == null ? "0" : c.str("parentId"), Area.need(c, "chapterName", "请输入名称"));
            return Area.OK;
        });
        a.on("api/v1/ts/app/teacher/course/updateChapter", c -> {
            a.user(c);
            chapter(s, Area.need(c, "id", "缺少章节")).addProperty("chapterName", Area.need(c, "chapterName", "请输入名称"));
            return Area.OK;
        });
        a.on("api/v1/ts/coursechapter/deleteChapter", c -> {
            a.user(c);
            String id = str(chapter(s, Area.need(c, "chapterId", "缺少章节")), "id");
            JsonArray all = chapters(s);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (id.equals(str(o, "id")) || id.equals(str(o, "parentId"))) all.remove(i);
            }
            return Area.OK;
        });
        a.on("api/v1/ts/coursechapter/updateChapterSort", c -> {
            a.user(c);
            JsonArray list = c.body().has("chapterSortDtoList") ? c.body().getAsJsonArray("chapterSortDtoList") : new JsonArray();
            for (JsonElement e : list) chapter(s, str(e.getAsJsonObject(), "id")).addProperty("sort", e.getAsJsonObject().get("sort").getAsInt());
            return Area.OK;
        });
        a.on("api/v1/ts/app/teacher/course/courseResourceList", c -> {
            a.user(c);
            return Area.page(c, resources(s, Area.need(c, "courseId", "缺少课程")));
        });
        a.on("api/v1/ts/app/teacher/plan/planResourceList", c -> {
            a.user(c);
            return Area.page(c, resources(s, Area.need(c, "id", "缺少计划")));
        });
        Area.Handler remove = c -> {
            a.user(c);
            resource(s, Area.need(c, "id", "缺少资料"));
            JsonArray all = data(s).getAsJsonArray("pxResources");
            for (int i = all.size() - 1; i >= 0; i--) if (c.str("id").equals(str(all.get(i).getAsJsonObject(), "id"))) all.remove(i);
            return Area.OK;
        };
        a.on("api/v1/ts/course/resource/removeCourseResource", remove);
        a.on("api/v1/ts/plan/resource/removeResource", remove);
        Area.Handler auth = c -> {
            a.user(c);
            JsonObject r = resource(s, Area.need(c, "id", "缺少资料"));
            if (c.str("isDownload") != null) r.addProperty("isDownload", c.num("isDownload", 0));
            if (c.str("isLook") != null) r.addProperty("isLook", c.num("isLook", 0));
            return Area.OK;
        };
        a.on("api/v1/ts/course/resource/updateCourseResourceAuth", auth);
        a.on("api/v1/ts/plan/resource/updateResourceAuth", auth);
    }

    /** The training chapter of this id (for the teaching calls the training screens also send), or null. */
    static JsonObject find(BackendServer s, String id) {
        for (JsonElement e : chapters(s)) if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    static void add(BackendServer s, String courseId, String parentId, String name) {
        int order = sorted(s, courseId, parentId).size();
        chapters(s).add(Area.obj("id", "pxch-" + UUID.randomUUID(), "courseId", courseId, "parentId", parentId, "chapterName", name,
                "sort", order, "coursewareFormat", 0));
    }

    private static JsonObject data(BackendServer s) {
        JsonObject d = WtSeed.of(s);
        if (!d.has("pxChapters")) {
            JsonObject course = s.seed.getAsJsonObject("course");
            JsonArray chapters = new JsonArray();
            for (JsonElement e : course.getAsJsonArray("interestCourses")) {
                JsonObject k = e.getAsJsonObject();
                if (!k.has("catalog")) continue;
                int i = 0;
                for (JsonElement cat : k.getAsJsonArray("catalog")) {
                    JsonObject ca = cat.getAsJsonObject();
                    chapters.add(Area.obj("id", str(ca, "catalogId"), "courseId", str(k, "courseId"), "parentId", "0", "chapterName", str(ca, "catalogName"), "sort", i++, "coursewareFormat", 0));
                    int j = 0;
                    for (JsonElement ch : ca.getAsJsonArray("chapterVoList")) {
                        JsonObject x = ch.getAsJsonObject();
                        chapters.add(Area.obj("id", str(x, "chapterId"), "courseId", str(k, "courseId"), "parentId", str(ca, "catalogId"),
                                "chapterName", str(x, "chapterName"), "sort", j++, "coursewareFormat", x.get("courseCategory").getAsInt(),
                                "resourceName", str(x, "resourceName"), "resourceSuffix", str(x, "transSuffix"), "transSuffix", str(x, "transSuffix"), "transStatus", 2));
                    }
                }
            }
            d.add("pxChapters", chapters);
            JsonArray res = new JsonArray();
            for (JsonElement e : course.getAsJsonArray("resources")) {
                JsonObject r = e.getAsJsonObject();
                res.add(Area.obj("id", str(r, "id"), "ownerId", str(r, "ownerId"), "fileId", str(r, "fileId"), "resourceName", str(r, "resourceName"),
                        "resourceFormat", r.get("resourceFormat").getAsInt(), "resourceSize", str(r, "size"), "resourceSuffix", str(r, "resourceSuffix"),
                        "transStatus", r.get("transStatus").getAsInt(), "transSuffix", str(r, "resourceSuffix"), "lookNum", r.get("lookNum").getAsInt(),
                        "isDownload", 1, "isLook", 1));
            }
            d.add("pxResources", res);
        }
        return d;
    }

    private static JsonArray chapters(BackendServer s) {
        return data(s).getAsJsonArray("pxChapters");
    }

    private static java.util.List<JsonObject> sorted(BackendServer s, String courseId, String parentId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : chapters(s)) {
            JsonObject o = e.getAsJsonObject();
            if (courseId.equals(str(o, "courseId")) && parentId.equals(str(o, "parentId"))) out.add(o);
        }
        out.sort(java.util.Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        return out;
    }

    private static JsonObject view(JsonObject ch) {
        JsonObject v = ch.deepCopy();
        v.remove("courseId");
        v.remove("sort");
        return v;
    }

    private static JsonObject chapter(BackendServer s, String id) {
        JsonObject ch = find(s, id);
        if (ch == null) throw Area.fail(20009, "章节不存在");
        return ch;
    }

    private static JsonArray resources(BackendServer s, String ownerId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data(s).getAsJsonArray("pxResources")) if (ownerId.equals(str(e.getAsJsonObject(), "ownerId"))) out.add(e);
        return out;
    }

    private static JsonObject resource(BackendServer s, String id) {
        for (JsonElement e : data(s).getAsJsonArray("pxResources")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw Area.fail(20010, "资料不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
