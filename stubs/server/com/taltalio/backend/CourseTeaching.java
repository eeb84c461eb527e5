// Stand-in for the app's backend (not the app): the teaching-course calls of the course/study part on
// "/api/teaching/...": my taught and my studied courses, course detail with the join state, joining a
// course (into the chosen class, else its first), the chapter tree of a course and the user's training reports. Courses: the
// "teachingCourses" of the "course" section of backend-seed.json; classes with their students: the teaching-hall data
// (WtSeed), where joins are kept; chapters: backend-seed-wt.json (read only). The study player's progress per user and
// chapter resource is kept with the teaching data (WtSeed), where the statistics read it.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

final class CourseTeaching {

    private final Area a;
    private final BackendServer server;
    private final JsonArray courses;
    private final JsonArray classes;
    private final JsonArray chapters;
    private final JsonArray reports;

    private CourseTeaching(Area a, BackendServer s) {
        this.a = a;
        this.server = s;
        courses = s.seed.getAsJsonObject("course").getAsJsonArray("teachingCourses");
        reports = s.seed.getAsJsonObject("course").getAsJsonArray("trainingReports");
        try (InputStream in = CourseTeaching.class.getResourceAsStream("/backend-seed-wt.json")) {
            JsonObject wt = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            classes = WtSeed.of(s).getAsJsonArray("classes");
            chapters = wt.getAsJsonArray("chapters");
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed-wt.json", e);
        }
    }

    /** The teaching courses the user studies (their class lists them), for the study centre. */
    static JsonArray studiedBy(Area area, BackendServer s, JsonObject user) {
        return new CourseTeaching(area, s).studied(user);
    }

    static void teaching(Area area, BackendServer s) {
        CourseTeaching t = new CourseTeaching(area, s);
        area.on("api/v1/app/teachCourse/getAppCourseByMyPage", c -> Area.page(c, t.taught(t.a.user(c))));
        area.on("api/v1/app/teachCourse/getAppCourseByStudyPage", c -> Area.page(c, t.studied(t.a.user(c))));
        area.on("api/v1/app/teachCourse/courseDetail", c -> t.view(t.course(c), t.a.user(c)));
        area.on("api/v1/app/teachCourse/appJoinCourse", t::join);
        // featured (精品) course detail: buttonStatus 2 = 立即报名, 3 = 已报名
        area.on("api/v1/app/door/ziyuan/courseDetail/getAppCourseDetail", c -> {
            JsonObject v = t.view(t.course(c), t.a.user(c));
            v.addProperty("buttonStatus", v.get("buttonStatus").getAsInt() == 1 ? 2 : 3);
            return v;
        });
        area.on("api/v1/app/door/ziyuan/courseDetail/enroll", t::join);
        area.on("api/v1/app/chapter/getCourseChapterList", c -> {
            String uid = t.a.user(c).get("id").getAsString();
            return t.tree(t.course(c).get("id").getAsString(), "0", uid, t.last(t.course(c).get("id").getAsString(), uid));
        });
        // the study player's progress: video by position of duration, a document when read to the end
        area.on("api/v1/app/chapter/saveVideoStudyProgress", c -> t.save(c, c.num("videoDuration", 0) > 0
                ? Math.min(1f, (float) c.num("videoProgress", 0) / c.num("videoDuration", 0)) : 0f, c.num("timeDuration", 0) / 1000));
        area.on("api/v1/app/chapter/saveDocStudyProgress", c -> t.save(c, c.num("isFinish", 0) == 1 ? 1f : 0f, c.num("studyTimeDuration", 0)));
        area.on("api/v1/app/trainreport/getMyReportList", c -> {
            JsonObject u = t.a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            JsonArray out = new JsonArray();
            for (JsonElement e : t.reports) {
                JsonObject r = e.getAsJsonObject();
                if (u.get("id").getAsString().equals(r.get("userId").getAsString()) && courseId.equals(r.get("courseId").getAsString())) {
                    JsonObject v = r.deepCopy();
                    v.remove("behaviors");
                    out.add(v);
                }
            }
            return Area.page(c, out);
        });
        area.on("api/v1/app/trainreport/getReportInfo", c -> {
            JsonObject v = t.report(c).deepCopy();
            v.remove("behaviors");
            return v;
        });
        area.on("api/v1/app/trainreport/getReportDetail", c -> Area.page(c, t.report(c).getAsJsonArray("behaviors")));
    }

    /** The classes a learner can enrol in (ETClass) for a teaching course, or the given error when there is no such course. */
    static JsonArray enrolClasses(Area area, BackendServer s, String courseId, Area.ApiError notFound) {
        CourseTeaching t = new CourseTeaching(area, s);
        JsonArray out = new JsonArray();
        for (JsonElement e : t.courses) {
            if (!e.getAsJsonObject().get("id").getAsString().equals(courseId)) continue;
            for (JsonObject k : t.classesOf(courseId)) {
                out.add(Area.obj("id", k.get("id").getAsString(), "classId", k.get("id").getAsString(), "className", k.get("className").getAsString(),
                        "studentNum", k.getAsJsonArray("students").size(), "openTime", MainSeed.str(k, "createTime")));
            }
            return out;
        }
        throw notFound;
    }

    private JsonObject course(Area.Call c) {
        String id = Area.need(c, "courseId", "缺少课程");
        for (JsonElement e : courses) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw Area.fail(10030, "课程不存在");
    }

    private java.util.List<JsonObject> classesOf(String courseId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : classes) {
            if (courseId.equals(e.getAsJsonObject().get("courseId").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's class in the course (as a student), or null. */
    private JsonObject classOf(String courseId, String userId) {
        for (JsonObject k : classesOf(courseId)) {
            for (JsonElement st : k.getAsJsonArray("students")) {
                if (userId.equals(st.getAsString())) return k;
            }
        }
        return null;
    }

    /** The course as ETWtCourse; buttonStatus 1 = 加入课程, 2 = 马上学习 (joined). */
    private JsonObject view(JsonObject course, JsonObject user) {
        PeixunArea.ensureImages(server);
        JsonObject v = course.deepCopy();
        JsonObject k = classOf(course.get("id").getAsString(), user.get("id").getAsString());
        v.addProperty("classNumber", classesOf(course.get("id").getAsString()).size());
        v.addProperty("buttonStatus", k == null ? 1 : 2);
        v.add("responsibleName", course.get("createUserName"));
        if (!v.has("courseProgress")) v.addProperty("courseProgress", "0");
        if (k != null) {
            v.addProperty("classId", k.get("id").getAsString());
            v.addProperty("className", k.get("className").getAsString());
            v.addProperty("openTime", MainSeed.str(k, "createTime"));
        }
        return v;
    }

    private JsonArray taught(JsonObject user) {
        JsonArray out = new JsonArray(), deleted = WtSeed.of(server).getAsJsonArray("deletedCourses");
        for (JsonElement e : courses) {
            if (deleted != null && deleted.contains(e.getAsJsonObject().get("id"))) continue;
            if (user.get("id").getAsString().equals(e.getAsJsonObject().get("createUserId").getAsString())) out.add(view(e.getAsJsonObject(), user));
        }
        return out;
    }

    private JsonArray studied(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : courses) {
            if (classOf(e.getAsJsonObject().get("id").getAsString(), user.get("id").getAsString()) != null) out.add(view(e.getAsJsonObject(), user));
        }
        return out;
    }

    private Object join(Area.Call c) {
        JsonObject u = a.user(c);
        JsonObject course = course(c);
        String id = course.get("id").getAsString();
        if (classOf(id, u.get("id").getAsString()) != null) throw Area.fail(10032, "您已加入该课程");
        java.util.List<JsonObject> ks = classesOf(id);
        if (ks.isEmpty()) throw Area.fail(10034, "该课程暂无班级");
        JsonObject k = ks.get(0);
        for (JsonObject x : ks) if (x.get("id").getAsString().equals(c.str("classId"))) k = x;
        k.getAsJsonArray("students").add(u.get("id").getAsString());
        return Area.obj("classId", k.get("id").getAsString());
    }

    /** The user's own training report, or 10070. */
    private JsonObject report(Area.Call c) {
        JsonObject u = a.user(c);
        String id = Area.need(c, "reportId", "缺少报告");
        for (JsonElement e : reports) {
            JsonObject r = e.getAsJsonObject();
            if (id.equals(r.get("reportId").getAsString()) && u.get("id").getAsString().equals(r.get("userId").getAsString())) return r;
        }
        throw Area.fail(10070, "报告不存在");
    }

    /** Chapters below parentId, each with its children (chapter > section > resource); a resource with the user's progress, video position and last-studied mark. */
    private JsonArray tree(String courseId, String parentId, String uid, String last) {
        JsonArray out = new JsonArray();
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            if (!courseId.equals(ch.get("courseId").getAsString()) || !parentId.equals(ch.get("parentId").getAsString())) continue;
            JsonObject v = ch.deepCopy();
            v.add("children", tree(courseId, ch.get("chapterId").getAsString(), uid, last));
            if (v.has("chapterResourceId")) {
                JsonObject p = CourseStats.progress(WtSeed.of(server), uid, v.get("chapterResourceId").getAsString());
                // the player's course category: 1 document, 2 video (the chapter's content type)
                if (v.has("contentType")) v.addProperty("courseCategory", v.get("contentType").getAsInt());
                if (p != null) v.add("studyProgress", p.get("studyProgress"));
                if (p != null && p.has("videoProgress")) v.add("studyProgressDuration", p.get("videoProgress"));
                v.addProperty("recentlyLearned", v.get("chapterResourceId").getAsString().equals(last) ? 1 : 0);
            }
            out.add(v);
        }
        return out;
    }

    /** Stores the user's progress (the highest reached, 0..1) and study time of a chapter resource; replies the progress. */
    private Object save(Area.Call c, float progress, int seconds) {
        String uid = a.user(c).get("id").getAsString();
        String courseId = Area.need(c, "courseId", "缺少课程");
        String id = Area.need(c, "chapterResourceId", "缺少章节资源");
        boolean known = false;
        for (JsonElement e : chapters) known |= courseId.equals(e.getAsJsonObject().get("courseId").getAsString()) && id.equals(MainSeed.str(e.getAsJsonObject(), "chapterResourceId"));
        if (!known) throw Area.fail(10036, "章节资源不存在");
        JsonObject data = WtSeed.of(server);
        JsonObject p = CourseStats.progress(data, uid, id);
        if (p == null) {
            p = Area.obj("userId", uid, "courseId", courseId, "chapterResourceId", id, "studyProgress", 0f, "studyTime", 0);
            data.getAsJsonArray("progress").add(p);
        }
        p.addProperty("studyProgress", Math.max(p.get("studyProgress").getAsFloat(), progress));
        p.addProperty("studyTime", p.get("studyTime").getAsInt() + Math.max(0, seconds));
        if (c.str("videoProgress") != null) p.addProperty("videoProgress", c.num("videoProgress", 0));
        data.addProperty("progressSeq", (data.has("progressSeq") ? data.get("progressSeq").getAsInt() : 0) + 1);
        p.add("order", data.get("progressSeq"));
        return String.valueOf(p.get("studyProgress").getAsFloat());
    }

    /** The resource the user saved progress of last in the course, or null. */
    private String last(String courseId, String uid) {
        JsonObject data = WtSeed.of(server);
        if (!data.has("progress")) return null;
        JsonObject last = null;
        for (JsonElement e : data.getAsJsonArray("progress")) {
            JsonObject p = e.getAsJsonObject();
            if (uid.equals(MainSeed.str(p, "userId")) && courseId.equals(MainSeed.str(p, "courseId"))
                    && (last == null || p.get("order").getAsInt() > last.get("order").getAsInt())) last = p;
        }
        return last == null ? null : MainSeed.str(last, "chapterResourceId");
    }
}
