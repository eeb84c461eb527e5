// Stand-in for the app's backend (not the app): the study player of an interest (training) course on
// "/api/peixun/...": the catalogue with each resource's format, progress, video position and last-studied mark, and the
// saved video/doc progress and study trace. Catalogue: "catalog" of the interest courses (backend-seed.json);
// progress per user in its "chapterProgress" (seeded), positions and traces in memory per user; the day a chapter is
// finished and the name of the chapter studied last go to the user's enrolments of the course; lastChapterName gives a plan's
// course task, and the catalogue's isPlay, the chapter of the latest trace, else that name.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CourseStudy {

    private final Map<String, Integer> positions = new HashMap<>();
    private JsonObject data;
    private final Map<String, String> traces = new HashMap<>();

    private CourseStudy() {
    }

    static CourseStudy peixun(Area a, JsonObject data) {
        CourseStudy st = new CourseStudy();
        st.data = data;
        JsonArray courses = data.getAsJsonArray("interestCourses");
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
            String uid = a.user(c).get("id").getAsString(), courseId = Area.need(c, "courseId", "缺少课程"), chapterId = Area.need(c, "chapterId", "缺少章节");
            st.traces.put(uid + "|" + courseId, chapterId);
            // 上次学习 of the course's study home and chapter overview
            JsonObject course = MainSeed.find(courses, "courseId", courseId);
            for (JsonObject ch : course == null ? new ArrayList<JsonObject>() : chapters(course)) {
                if (chapterId.equals(MainSeed.str(ch, "chapterId"))) for (JsonObject en : st.mine(uid, courseId)) en.addProperty("lastStudyChapterName", MainSeed.str(ch, "chapterName"));
            }
            return Area.OK;
        });
        return st;
    }

    private Object save(Area a, Area.Call c, int percent) {
        String uid = a.user(c).get("id").getAsString(), chapterId = Area.need(c, "chapterId", "缺少章节");
        String key = uid + "|" + chapterId;
        JsonObject all = data.getAsJsonObject("chapterProgress");
        if (!all.has(uid)) all.add(uid, new JsonObject());
        all.getAsJsonObject(uid).addProperty(chapterId, Math.max(percent, progress(data, uid, chapterId)));
        // a video's position (seconds), where the player resumes
        if (c.num("videoDuration", 0) > 0) positions.put(key, c.num("videoProgress", 0));
        for (JsonObject en : mine(uid, c.str("courseId"))) {
            if (progress(data, uid, chapterId) < 100) continue;
            if (!en.has("chapterFinishTimes")) en.add("chapterFinishTimes", new JsonObject());
            if (!en.getAsJsonObject("chapterFinishTimes").has(chapterId)) en.getAsJsonObject("chapterFinishTimes").addProperty(chapterId, LocalDate.now().toString());
        }
        // the chapter's progress as the catalogue gives it (chapterProgress, a fraction)
        return String.valueOf(progress(data, uid, chapterId) / 100f);
    }

    /** The name of the chapter the user studied last in the course: the study trace, else the enrolments' record ("" before any study). */
    String lastChapterName(String uid, JsonObject course) {
        String last = traces.get(uid + "|" + course.get("courseId").getAsString());
        for (JsonObject ch : chapters(course)) if (MainSeed.str(ch, "chapterId").equals(last)) return MainSeed.str(ch, "chapterName");
        for (JsonObject en : mine(uid, course.get("courseId").getAsString())) if (!MainSeed.str(en, "lastStudyChapterName").isEmpty()) return MainSeed.str(en, "lastStudyChapterName");
        return "";
    }

    /** The user's enrolments in the course (one per class). */
    private List<JsonObject> mine(String uid, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("enrolments")) {
            JsonObject en = e.getAsJsonObject();
            if (uid.equals(MainSeed.str(en, "userId")) && MainSeed.str(en, "courseId").equals(courseId)) out.add(en);
        }
        return out;
    }

    /** The course's chapters in catalogue order. */
    static List<JsonObject> chapters(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement cat : course.getAsJsonArray("catalog")) {
            for (JsonElement ch : cat.getAsJsonObject().getAsJsonArray("chapterVoList")) out.add(ch.getAsJsonObject());
        }
        return out;
    }

    /** The user's saved progress of a chapter (percent, 0 before any save). */
    static int progress(JsonObject data, String uid, String chapterId) {
        JsonObject mine = data.getAsJsonObject("chapterProgress").getAsJsonObject(uid);
        return mine != null && mine.has(chapterId) ? mine.get(chapterId).getAsInt() : 0;
    }

    /** The user's progress of the course (a fraction): the mean of its chapters' progress. */
    static double courseProgress(JsonObject data, String uid, JsonObject course) {
        int sum = 0;
        List<JsonObject> all = chapters(course);
        for (JsonObject ch : all) sum += progress(data, uid, MainSeed.str(ch, "chapterId"));
        return all.isEmpty() ? 0 : sum / (100.0 * all.size());
    }

    /** A fraction as the app shows it: read as a float and cut to a whole percent. */
    static int percent(double fraction) {
        return (int) ((float) fraction * 100);
    }

    /** The file a chapter is studied in: its own, else the school's introduction page. */
    static String fileId(JsonObject chapter) {
        return chapter.has("fileId") ? chapter.get("fileId").getAsString() : "school-intro.html";
    }

    /** Catalogues with their resources (contentsVoList); format from the file type: 1 doc, 2 video, 3 audio, 4 picture. */
    private JsonArray catalog(JsonObject course, String uid) {
        String last = lastChapterName(uid, course);
        JsonArray out = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("catalog")) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray contents = new JsonArray();
            for (JsonElement ch : cat.getAsJsonArray("chapterVoList")) {
                JsonObject v = ch.getAsJsonObject().deepCopy();
                String suffix = v.has("transSuffix") ? v.get("transSuffix").getAsString() : "";
                v.addProperty("coursewareFormat", "mp4".equals(suffix) ? 2 : "mp3".equals(suffix) ? 3 : "png".equals(suffix) || "jpg".equals(suffix) ? 4 : 1);
                v.addProperty("resourceId", v.get("chapterId").getAsString());
                v.addProperty("fileId", fileId(v));
                if (!v.has("transStatus")) v.addProperty("transStatus", 0);
                int p = progress(data, uid, v.get("chapterId").getAsString());
                v.addProperty("studyProgress", p);
                v.addProperty("chapterProgress", String.valueOf(p / 100f));
                Integer at = positions.get(uid + "|" + v.get("chapterId").getAsString());
                if (at != null) v.addProperty("videoProgress", at);
                // the player starts on the chapter studied last
                v.addProperty("isPlay", !last.isEmpty() && last.equals(MainSeed.str(v, "chapterName")) ? 1 : 0);
                contents.add(v);
            }
            JsonObject k = Area.obj("catalogId", cat.get("catalogId").getAsString(), "catalogName", cat.get("catalogName").getAsString());
            k.add("contentsVoList", contents);
            out.add(k);
        }
        return out;
    }
}
