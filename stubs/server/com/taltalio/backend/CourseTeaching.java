// Stand-in for the app's backend (not the app): the teaching-course calls of the course/study part on
// "/api/teaching/...": my taught and my studied courses, course detail with the join state, joining a
// course (into its first class) and the chapter tree of a course. Courses: the
// "teachingCourses" of the "course" section of backend-seed.json; classes with their students and
// chapters: backend-seed-wt.json (read only); joins are kept in memory.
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
    private final JsonArray courses;
    private final JsonArray classes;
    private final JsonArray chapters;

    private CourseTeaching(Area a, BackendServer s) {
        this.a = a;
        courses = s.seed.getAsJsonObject("course").getAsJsonArray("teachingCourses");
        try (InputStream in = CourseTeaching.class.getResourceAsStream("/backend-seed-wt.json")) {
            JsonObject wt = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            classes = wt.getAsJsonArray("classes");
            chapters = wt.getAsJsonArray("chapters");
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed-wt.json", e);
        }
    }

    static void teaching(Area area, BackendServer s) {
        CourseTeaching t = new CourseTeaching(area, s);
        area.on("api/v1/app/teachCourse/getAppCourseByMyPage", c -> Area.page(c, t.taught(t.a.user(c))));
        area.on("api/v1/app/teachCourse/getAppCourseByStudyPage", c -> Area.page(c, t.studied(t.a.user(c))));
        area.on("api/v1/app/teachCourse/courseDetail", c -> t.view(t.course(c), t.a.user(c)));
        area.on("api/v1/app/teachCourse/appJoinCourse", t::join);
        area.on("api/v1/app/chapter/getCourseChapterList", c -> t.tree(t.course(c).get("id").getAsString(), "0"));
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
        JsonObject v = course.deepCopy();
        JsonObject k = classOf(course.get("id").getAsString(), user.get("id").getAsString());
        v.addProperty("classNumber", classesOf(course.get("id").getAsString()).size());
        v.addProperty("buttonStatus", k == null ? 1 : 2);
        if (k != null) {
            v.addProperty("classId", k.get("id").getAsString());
            v.addProperty("className", k.get("className").getAsString());
        }
        return v;
    }

    private JsonArray taught(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : courses) {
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
        ks.get(0).getAsJsonArray("students").add(u.get("id").getAsString());
        return Area.obj("classId", ks.get(0).get("id").getAsString());
    }

    /** Chapters below parentId, each with its children (chapter > section > resource). */
    private JsonArray tree(String courseId, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            if (!courseId.equals(ch.get("courseId").getAsString()) || !parentId.equals(ch.get("parentId").getAsString())) continue;
            JsonObject v = ch.deepCopy();
            v.add("children", tree(courseId, ch.get("chapterId").getAsString()));
            out.add(v);
        }
        return out;
    }
}
