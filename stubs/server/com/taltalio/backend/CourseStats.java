// Stand-in for the app's backend (not the app): a student's statistics of one teaching course
// ("/api/teaching/api/v1/statistic/..." and "/api/im/api/v1/app/statistic/joinActivity"): chapter completion,
// catalogue clicks of the last 7 days (logged by clickLogAdd), homework submitted, discussion counts and the
// class activities by type. Data: backend-seed-wt.json (WtSeed, shared with TeachingArea); clicks in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class CourseStats {

    private CourseStats() {
    }

    static void teaching(Area a, BackendServer s) {
        JsonObject data = WtSeed.of(s);
        if (!data.has("clicks")) data.add("clicks", new JsonArray());
        a.on("api/v1/app/statistic/chapter/clickLogAdd", c -> {
            JsonObject u = a.user(c);
            data.getAsJsonArray("clicks").add(Area.obj("userId", u.get("id").getAsString(), "courseId", Area.need(c, "courseId", "缺少课程"),
                    "date", LocalDate.now().toString()));
            return Area.OK;
        });
        a.on("api/v1/statistic/chapter/completeScheduleStatistic", c -> {
            String uid = a.user(c).get("id").getAsString();
            String courseId = Area.need(c, "courseId", "缺少课程");
            int total = 0;
            int done = 0;
            for (JsonElement e : data.getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                if (!courseId.equals(ch.get("courseId").getAsString()) || !"0".equals(ch.get("parentId").getAsString())) continue;
                total++;
                if (ch.has("finishedBy") && ch.getAsJsonArray("finishedBy").toString().contains("\"" + uid + "\"")) done++;
            }
            return Area.obj("chapterTotal", total, "chapterCompleted", done, "chapterNoCompleted", total - done, "updateTime", LocalDate.now().toString());
        });
        a.on("api/v1/statistic/chapter/clickStatisticStudent", c -> {
            String uid = a.user(c).get("id").getAsString();
            String courseId = Area.need(c, "courseId", "缺少课程");
            LocalDate today = LocalDate.now();
            JsonArray dates = new JsonArray();
            JsonArray counts = new JsonArray();
            int total = 0;
            for (int d = 6; d >= 0; d--) {
                String day = today.minusDays(d).toString();
                int n = 0;
                for (JsonElement e : data.getAsJsonArray("clicks")) {
                    JsonObject k = e.getAsJsonObject();
                    if (uid.equals(k.get("userId").getAsString()) && courseId.equals(k.get("courseId").getAsString()) && day.equals(k.get("date").getAsString())) n++;
                }
                dates.add(day.substring(5));
                counts.add(n);
                total += n;
            }
            return Area.obj("dateList", dates, "frequencyList", counts, "total", total, "mean", String.valueOf(total / 7f),
                    "intervalDate", today.minusDays(6) + "~" + today);
        });
        a.on("api/v1/statistic/stuTaskStatistic", c -> {
            String uid = a.user(c).get("id").getAsString();
            String classId = Area.need(c, "classId", "缺少班级");
            int pushed = 0;
            int picked = 0;
            for (JsonElement e : data.getAsJsonArray("pushes")) {
                JsonObject p = e.getAsJsonObject();
                if (!classId.equals(p.get("classId").getAsString())) continue;
                pushed++;
                for (JsonElement sub : data.getAsJsonArray("submissions")) {
                    JsonObject sb = sub.getAsJsonObject();
                    if (p.get("id").getAsString().equals(sb.get("pushId").getAsString()) && uid.equals(sb.get("userId").getAsString())
                            && !"unsubmitted".equals(sb.get("state").getAsString())) picked++;
                }
            }
            return Area.obj("pickCount", picked, "unPickCount", pushed - picked, "pickRate", String.valueOf(pushed == 0 ? 0f : (float) picked / pushed),
                    "updateTime", LocalDate.now().toString());
        });
        a.on("api/v1/statistic/student/discuss", c -> {
            String uid = a.user(c).get("id").getAsString();
            String courseId = Area.need(c, "courseId", "缺少课程");
            int topics = 0;
            int comments = 0;
            int likes = 0;
            for (JsonElement e : data.getAsJsonArray("discussions")) {
                JsonObject d = e.getAsJsonObject();
                if (!courseId.equals(d.get("courseId").getAsString())) continue;
                if (uid.equals(d.get("createUserId").getAsString())) topics++;
                if (d.has("likes") && d.getAsJsonArray("likes").toString().contains("\"" + uid + "\"")) likes++;
                for (JsonElement m : data.getAsJsonArray("comments")) {
                    JsonObject cm = m.getAsJsonObject();
                    if (d.get("id").getAsString().equals(cm.get("discussId").getAsString()) && uid.equals(cm.get("fromUserId").getAsString())) comments++;
                }
            }
            return Area.obj("discussNum", topics, "discussCommentNum", comments, "createDiscussCommentNum", topics + comments,
                    "discussFabulousNum", likes, "updateDate", LocalDate.now().toString());
        });
    }

    /** The teacher's base counters of a course (basic-data tab): classes, chapters, materials, homework, notices, lesson plans, discussions. */
    static void teacher(Area a, BackendServer s) {
        JsonObject data = WtSeed.of(s);
        a.on("api/v1/app/statistic/courseClassStudent", c -> {
            a.user(c);
            java.util.Set<String> students = new java.util.HashSet<>();
            int classes = 0;
            for (JsonObject k : of(data, "classes", Area.need(c, "courseId", "缺少课程"))) {
                classes++;
                for (JsonElement st : k.getAsJsonArray("students")) students.add(st.getAsString());
            }
            return Area.obj("classNum", classes, "studentNum", students.size());
        });
        a.on("api/v1/app/statistic/chapter/chapterStatistic", c -> {
            a.user(c);
            java.util.List<JsonObject> chapters = of(data, "chapters", Area.need(c, "courseId", "缺少课程"));
            java.util.Set<String> top = new java.util.HashSet<>();
            for (JsonObject ch : chapters) if ("0".equals(ch.get("parentId").getAsString())) top.add(ch.get("chapterId").getAsString());
            int sections = 0;
            int docs = 0;
            int videos = 0;
            int others = 0;
            for (JsonObject ch : chapters) {
                if (top.contains(ch.get("parentId").getAsString())) sections++;
                if (!ch.has("contentType")) continue;
                int type = ch.get("contentType").getAsInt();
                if (type == 1) docs++;
                else if (type == 2) videos++;
                else others++;
            }
            return Area.obj("chapterNum", top.size(), "sectionNum", sections, "documentationNum", docs, "videoNum", videos, "richNum", 0, "otherTypesNum", others, "duration", 0);
        });
        a.on("api/v1/app/statistic/courseDataFile", c -> {
            a.user(c);
            int[] n = new int[4];
            java.util.List<JsonObject> files = of(data, "materials", Area.need(c, "courseId", "缺少课程"));
            for (JsonObject m : files) {
                String suffix = m.get("resourceSuffix").getAsString();
                n["mp4".equals(suffix) ? 1 : "mp3".equals(suffix) ? 2 : "png".equals(suffix) || "jpg".equals(suffix) ? 3 : 0]++;
            }
            return Area.obj("total", files.size(), "documentNum", n[0], "videoNum", n[1], "musicNum", n[2], "pictureNum", n[3]);
        });
        a.on("api/v1/statistic/baseTaskStatistic", c -> {
            a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            int pushed = 0;
            for (JsonObject k : of(data, "classes", courseId)) {
                for (JsonElement p : data.getAsJsonArray("pushes")) if (k.get("id").getAsString().equals(p.getAsJsonObject().get("classId").getAsString())) pushed++;
            }
            return Area.obj("pushTaskCount", pushed, "taskLibCount", of(data, "tasks", courseId).size());
        });
        a.on("api/v1/statistic/notice", c -> {
            a.user(c);
            return of(data, "notices", Area.need(c, "courseId", "缺少课程")).size();
        });
        a.on("api/v1/statistic/coursePlanStatistic", c -> {
            a.user(c);
            return Area.obj("teachPlanCount", of(data, "plans", Area.need(c, "courseId", "缺少课程")).size());
        });
        a.on("api/v1/statistic/discuss", c -> {
            a.user(c);
            int comments = 0;
            java.util.List<JsonObject> topics = of(data, "discussions", Area.need(c, "courseId", "缺少课程"));
            for (JsonObject d : topics) {
                for (JsonElement m : data.getAsJsonArray("comments")) if (d.get("id").getAsString().equals(m.getAsJsonObject().get("discussId").getAsString())) comments++;
            }
            return Area.obj("discussNum", topics.size(), "discussCommentNum", comments);
        });
    }

    private static java.util.List<JsonObject> of(JsonObject data, String section, String courseId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (e.getAsJsonObject().has("courseId") && courseId.equals(e.getAsJsonObject().get("courseId").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The activities published to the class, counted by type (0 sign-in, 1 vote, 2 rush answer, 3 selection, 4 discussion, 5 questionnaire). */
    static void im(Area a, BackendServer s) {
        JsonObject data = WtSeed.of(s);
        a.on("api/v1/statistic/baseActivityStatistic", c -> {
            a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            int[] n = new int[6];
            int all = 0;
            for (JsonElement e : data.getAsJsonArray("activities")) {
                JsonObject act = e.getAsJsonObject();
                int type = act.get("activityType").getAsInt();
                if (!courseId.equals(act.get("courseId").getAsString()) || type < 0 || type > 5) continue;
                n[type]++;
                all++;
            }
            JsonArray list = new JsonArray();
            for (int t = 0; t < 6; t++) list.add(Area.obj("code", t, "activityCount", n[t]));
            return Area.obj("activityCount", all, "baseStatisticList", list);
        });
        a.on("api/v1/app/statistic/joinActivity", c -> {
            a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            String classId = Area.need(c, "classId", "缺少班级");
            int[] n = new int[6];
            for (JsonElement e : data.getAsJsonArray("activities")) {
                JsonObject act = e.getAsJsonObject();
                int type = act.get("activityType").getAsInt();
                if (courseId.equals(act.get("courseId").getAsString()) && act.getAsJsonArray("classIds").toString().contains("\"" + classId + "\"")
                        && act.get("activityStatus").getAsInt() != 0 && type >= 0 && type < 6) n[type]++;
            }
            return Area.obj("signNum", n[0], "voteNum", n[1], "rushAnswerNum", n[2], "selectedNum", n[3], "discussNum", n[4], "questionnaireNum", n[5]);
        });
    }
}
