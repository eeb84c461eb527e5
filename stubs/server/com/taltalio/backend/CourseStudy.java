// Stand-in for the app's backend (not the app): the study player of an interest (training) course on
// "/api/peixun/...": the catalogue with each resource's format, progress, video position and last-studied mark, and the
// saved video/doc progress and study trace. Catalogue: "catalog" of the interest courses (backend-seed.json);
// progress, positions and traces in memory per user; the day a chapter is finished goes to the user's enrolment.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

final class CourseStudy {

    private final Map<String, Integer> progress = new HashMap<>();
    private final Map<String, Integer> positions = new HashMap<>();
    private JsonArray enrolments;
    private final Map<String, String> traces = new HashMap<>();

    private CourseStudy() {
    }

    static void peixun(Area a, JsonArray courses, JsonArray enrolments) {
        CourseStudy st = new CourseStudy();
        st.enrolments = enrolments;
        a.on("api/v1/ts/app/study/course/getCourseCatalogContents", c -> {
            String uid = a.user(c).get("id").getAsString();
            String courseId = Area.need(c, "courseId", "缺少课程");
            for (JsonElement e : courses) {
                JsonObject course = e.getAsJsonObject();
                if (courseId.equals(course.get("courseId").getAsString())) return st.catalog(course, uid);
            }
            throw Area.fail(10030, "课程不存在");
        });
        a.on("api/v1/ts/app/study/data/saveAppVideoStudyProgress", c -> st.save(a, c, c.num("videoDuration", 0) > 0
                ? Math.min(100, c.num("videoProgress", 0) * 100 / c.num("videoDuration", 0)) : 0));
        a.on("api/v1/ts/app/study/data/saveAppDocStudyProgress", c -> st.save(a, c, c.num("isFinish", 0) == 1 ? 100 : 50));
        a.on("api/v1/student/imprint/saveStudyChapterImprint", c -> {
            String uid = a.user(c).get("id").getAsString();
            st.traces.put(uid + "|" + Area.need(c, "courseId", "缺少课程"), Area.need(c, "chapterId", "缺少章节"));
            return Area.OK;
        });
    }

    private Object save(Area a, Area.Call c, int percent) {
        String uid = a.user(c).get("id").getAsString(), chapterId = Area.need(c, "chapterId", "缺少章节");
        String key = uid + "|" + chapterId;
        progress.merge(key, percent, Math::max);
        // a video's position (seconds), where the player resumes
        if (c.num("videoDuration", 0) > 0) positions.put(key, c.num("videoProgress", 0));
        for (JsonElement e : enrolments) {
            JsonObject en = e.getAsJsonObject();
            if (progress.get(key) < 100 || !uid.equals(MainSeed.str(en, "userId")) || !MainSeed.str(en, "courseId").equals(c.str("courseId"))) continue;
            if (!en.has("chapterFinishTimes")) en.add("chapterFinishTimes", new JsonObject());
            if (!en.getAsJsonObject("chapterFinishTimes").has(chapterId)) en.getAsJsonObject("chapterFinishTimes").addProperty(chapterId, LocalDate.now().toString());
        }
        // the chapter's progress as the catalogue gives it (chapterProgress, a fraction)
        return String.valueOf(progress.get(key) / 100f);
    }

    /** Catalogues with their resources (contentsVoList); format from the file type: 1 doc, 2 video, 3 audio, 4 picture. */
    private JsonArray catalog(JsonObject course, String uid) {
        String last = traces.get(uid + "|" + course.get("courseId").getAsString());
        JsonArray out = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("catalog")) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray contents = new JsonArray();
            for (JsonElement ch : cat.getAsJsonArray("chapterVoList")) {
                JsonObject v = ch.getAsJsonObject().deepCopy();
                String suffix = v.has("transSuffix") ? v.get("transSuffix").getAsString() : "";
                v.addProperty("coursewareFormat", "mp4".equals(suffix) ? 2 : "mp3".equals(suffix) ? 3 : "png".equals(suffix) || "jpg".equals(suffix) ? 4 : 1);
                v.addProperty("resourceId", v.get("chapterId").getAsString());
                if (!v.has("fileId")) v.addProperty("fileId", "school-intro.html");
                if (!v.has("transStatus")) v.addProperty("transStatus", 0);
                Integer p = progress.get(uid + "|" + v.get("chapterId").getAsString());
                v.addProperty("studyProgress", p == null ? 0 : p);
                if (p != null) v.addProperty("chapterProgress", String.valueOf(p / 100f));
                Integer at = positions.get(uid + "|" + v.get("chapterId").getAsString());
                if (at != null) v.addProperty("videoProgress", at);
                v.addProperty("isPlay", v.get("chapterId").getAsString().equals(last) ? 1 : 0);
                contents.add(v);
            }
            JsonObject k = Area.obj("catalogId", cat.get("catalogId").getAsString(), "catalogName", cat.get("catalogName").getAsString());
            k.add("contentsVoList", contents);
            out.add(k);
        }
        return out;
    }
}
