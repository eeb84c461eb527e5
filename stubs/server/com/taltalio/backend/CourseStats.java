// Stand-in for the app's backend (not the app): statistics of one teaching course ("/api/teaching/.../statistic/..."
// and "/api/im/.../statistic/..."): a student's chapter completion, catalogue clicks of the last 7 days (logged by
// clickLogAdd), homework submitted, discussion counts and class activities by type; the teacher's course counters
// and per class the same figures for all students, their weighted scores and the score weights. Data: backend-seed-wt.json (WtSeed, shared with TeachingArea); clicks in memory.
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
            return week(data, k -> uid.equals(k.get("userId").getAsString()) && courseId.equals(k.get("courseId").getAsString()));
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
        teacherClass(a, data);
    }

    /** A class's statistics for its teacher (learning-data and score tabs): clicks, completion, homework, discussion, scores and weights. */
    private static void teacherClass(Area a, JsonObject data) {
        a.on("api/v1/app/statistic/chapter/clickStatisticTeach", c -> {
            a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            java.util.List<String> students = students(data, Area.need(c, "classId", "缺少班级"));
            return week(data, k -> students.contains(k.get("userId").getAsString()) && courseId.equals(k.get("courseId").getAsString()));
        });
        a.on("api/v1/app/statistic/chapter/completionStatistic", c -> {
            a.user(c);
            String courseId = Area.need(c, "courseId", "缺少课程");
            int[] n = new int[5];
            for (String uid : students(data, Area.need(c, "classId", "缺少班级"))) {
                float done = studied(data, courseId, uid);
                n[done >= 1 ? 0 : done >= 0.9f ? 1 : done >= 0.6f ? 2 : started(data, courseId, uid) ? 3 : 4]++;
            }
            return Area.obj("completedNum", n[0], "moreNinetyNum", n[0] + n[1], "lessNinetyNum", n[2], "lessSixtyNum", n[3], "notStartNum", n[4],
                    "updateTime", LocalDate.now().toString());
        });
        a.on("api/v1/statistic/taskDetailStatistic", c -> {
            a.user(c);
            String classId = Area.need(c, "classId", "缺少班级");
            java.util.List<JsonObject> pushes = of(data, "pushes", classId, "classId");
            java.util.List<String> students = students(data, classId);
            int[] n = new int[4];
            float sum = 0;
            for (String uid : students) {
                int done = 0;
                for (JsonObject p : pushes) {
                    String state = submission(data, p, uid);
                    if ("submitted".equals(state) || "reviewed".equals(state)) done++;
                }
                float rate = pushes.isEmpty() ? 0 : (float) done / pushes.size();
                sum += rate;
                n[rate >= 0.8f ? 0 : rate >= 0.6f ? 1 : rate >= 0.3f ? 2 : 3]++;
            }
            return Area.obj("totalCount", pushes.size(), "upEighty", n[0], "upSixty", n[1], "upThirty", n[2], "underThirty", n[3],
                    "average", students.isEmpty() || pushes.isEmpty() ? 0f : sum / students.size());
        });
        a.on("api/v1/app/statistic/class/week/discuss", c -> {
            a.user(c);
            String classId = Area.need(c, "classId", "缺少班级");
            java.util.Map<String, Integer> perDay = new java.util.HashMap<>();
            for (JsonObject d : of(data, "discussions", Area.need(c, "courseId", "缺少课程"))) {
                if (!d.getAsJsonArray("classIds").toString().contains("\"" + classId + "\"")) continue;
                perDay.merge(MainSeed.str(d, "createTime").split(" ")[0], 1, Integer::sum);
                for (JsonObject m : of(data, "comments", MainSeed.str(d, "id"), "discussId")) perDay.merge(MainSeed.str(m, "showTime").split(" ")[0], 1, Integer::sum);
            }
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            JsonArray totals = new JsonArray();
            int all = 0;
            for (int d = 6; d >= 0; d--) {
                String day = today.minusDays(d).toString();
                days.add(day.substring(5));
                totals.add(perDay.getOrDefault(day, 0));
                all += perDay.getOrDefault(day, 0);
            }
            return Area.obj("createTime", days, "total", totals, "avg", String.format(java.util.Locale.ROOT, "%.2f", all / 7f),
                    "startDate", today.minusDays(6).toString(), "endDate", today.toString());
        });
        a.on("api/v1/app/statistic/student/comprehensiveScore", c -> {
            a.user(c);
            int[] n = new int[4];
            for (JsonObject g : grades(data, Area.need(c, "courseId", "缺少课程"), Area.need(c, "classId", "缺少班级"))) {
                float score = g.get("comprehensiveScore").getAsFloat();
                n[score > 90 ? 0 : score >= 60 ? 1 : score >= 30 ? 2 : 3]++;
            }
            return Area.obj("gteNineNum", n[0], "gteSixLgeNine", n[1], "gteThreeLgeSix", n[2], "lteThree", n[3]);
        });
        a.on("api/v1/app/statistic/student/grade", c -> {
            a.user(c);
            java.util.List<JsonObject> grades = grades(data, Area.need(c, "courseId", "缺少课程"), Area.need(c, "classId", "缺少班级"));
            grades.sort(java.util.Comparator.comparing((JsonObject g) -> g.get("comprehensiveScore").getAsFloat()).reversed());
            JsonArray out = new JsonArray();
            grades.forEach(out::add);
            return Area.page(c, out);
        });
        a.on("api/v1/app/statistic/scoreWeightStatistic", c -> {
            a.user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : teachClass(data, Area.need(c, "classId", "缺少班级")).getAsJsonObject("weights").getAsJsonArray("items")) {
                JsonObject w = e.getAsJsonObject();
                out.add(Area.obj("title", KINDS.getOrDefault(MainSeed.str(w, "id"), MainSeed.str(w, "title")), "scorePercentage", w.get("scorePercentage").getAsInt()));
            }
            return out;
        });
    }

    /** The score kinds of the weight items as the statistics name them. */
    private static final java.util.Map<String, String> KINDS = java.util.Map.of("3", "作业", "4", "考试", "5", "同学说", "1", "必修章节");

    /** Each student's weighted part scores (out of 100 times the weight) and their sum; desc 1 = at or above the class's pass grade. */
    private static java.util.List<JsonObject> grades(JsonObject data, String courseId, String classId) {
        JsonObject cls = teachClass(data, classId);
        JsonObject weights = cls.getAsJsonObject("weights");
        java.util.Map<String, Float> percent = new java.util.HashMap<>();
        for (JsonElement e : weights.getAsJsonArray("items")) percent.put(MainSeed.str(e.getAsJsonObject(), "id"), e.getAsJsonObject().get("scorePercentage").getAsFloat() / 100);
        float pass = Float.parseFloat(MainSeed.str(weights, "qualifiedGrade"));
        String now = java.time.LocalDateTime.now().format(TeachingArea.TIME);
        java.util.List<JsonObject> pushes = of(data, "pushes", classId, "classId");
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (String uid : students(data, classId)) {
            float task = 0;
            for (JsonObject p : pushes) {
                for (JsonObject sb : of(data, "submissions", MainSeed.str(p, "id"), "pushId")) {
                    if (!uid.equals(MainSeed.str(sb, "userId")) || !"reviewed".equals(MainSeed.str(sb, "state"))) continue;
                    float got = 0;
                    float full = 0;
                    for (java.util.Map.Entry<String, JsonElement> s : sb.getAsJsonObject("scores").entrySet()) got += s.getValue().getAsFloat();
                    for (JsonObject t : of(data, "tasks", MainSeed.str(p, "taskId"), "id")) {
                        for (JsonElement q : t.getAsJsonArray("questions")) full += q.getAsJsonObject().get("questionScore").getAsFloat();
                    }
                    task += full == 0 ? 0 : got * 100 / full;
                }
            }
            task = pushes.isEmpty() ? 0 : task / pushes.size();
            float exam = 0;
            int exams = 0;
            for (JsonObject x : of(data, "exams", courseId, "appCourseId")) {
                if (!x.getAsJsonArray("classIds").toString().contains("\"" + classId + "\"") || MainSeed.str(x, "startTime").compareTo(now) > 0) continue;
                exams++;
                for (JsonObject ap : of(data, "answerPapers", MainSeed.str(x, "id"), "examId")) {
                    if (uid.equals(MainSeed.str(ap, "userId")) && ap.get("isMarked").getAsInt() == 1) exam += ap.get("score").getAsFloat() * 100 / x.get("totalScore").getAsFloat();
                }
            }
            exam = exams == 0 ? 0 : exam / exams;
            int topics = 0;
            int replies = 0;
            for (JsonObject d : of(data, "discussions", courseId)) {
                if (uid.equals(MainSeed.str(d, "createUserId"))) topics++;
                for (JsonObject m : of(data, "comments", MainSeed.str(d, "id"), "discussId")) if (uid.equals(MainSeed.str(m, "fromUserId"))) replies++;
            }
            float said = Math.min(100, topics * weights.get("publishTopicScore").getAsFloat() + replies * weights.get("replyTopicScore").getAsFloat());
            JsonObject st = MainSeed.find(data.getAsJsonArray("students"), "userId", uid);
            JsonObject g = Area.obj("userId", uid, "fullName", st == null ? "" : MainSeed.str(st, "stuName"), "portraitId", st == null ? "" : MainSeed.str(st, "stuImage"),
                    "taskScore", task * percent.getOrDefault("3", 0f), "testScore", exam * percent.getOrDefault("4", 0f),
                    "studentSaidScore", said * percent.getOrDefault("5", 0f), "compulsoryChapterScore", studied(data, courseId, uid) * 100 * percent.getOrDefault("1", 0f),
                    "passingMark", pass);
            float sum = g.get("taskScore").getAsFloat() + g.get("testScore").getAsFloat() + g.get("studentSaidScore").getAsFloat() + g.get("compulsoryChapterScore").getAsFloat();
            g.addProperty("comprehensiveScore", Math.round(sum * 10) / 10f);
            g.addProperty("desc", sum >= pass ? 1 : 0);
            out.add(g);
        }
        return out;
    }

    private static JsonObject teachClass(JsonObject data, String classId) {
        JsonObject k = MainSeed.find(data.getAsJsonArray("classes"), "id", classId);
        if (k == null) throw Area.fail(20005, "班级不存在");
        return k;
    }

    private static java.util.List<String> students(JsonObject data, String classId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : teachClass(data, classId).getAsJsonArray("students")) out.add(e.getAsString());
        return out;
    }

    private static String submission(JsonObject data, JsonObject push, String uid) {
        for (JsonObject sb : of(data, "submissions", MainSeed.str(push, "id"), "pushId")) if (uid.equals(MainSeed.str(sb, "userId"))) return MainSeed.str(sb, "state");
        return "none";
    }

    /** The share (0..1) of the course's chapter resources the user finished (progress saved by the study player). */
    static float studied(JsonObject data, String courseId, String uid) {
        int all = 0;
        int done = 0;
        for (JsonObject ch : of(data, "chapters", courseId)) {
            if (!ch.has("chapterResourceId")) continue;
            all++;
            JsonObject p = progress(data, uid, MainSeed.str(ch, "chapterResourceId"));
            if (p != null && p.get("studyProgress").getAsFloat() >= 1) done++;
        }
        return all == 0 ? 0 : (float) done / all;
    }

    private static boolean started(JsonObject data, String courseId, String uid) {
        for (JsonObject ch : of(data, "chapters", courseId)) if (ch.has("chapterResourceId") && progress(data, uid, MainSeed.str(ch, "chapterResourceId")) != null) return true;
        return false;
    }

    /** The user's saved progress of a chapter resource, or null. */
    static JsonObject progress(JsonObject data, String uid, String resourceId) {
        if (!data.has("progress")) data.add("progress", new JsonArray());
        for (JsonElement e : data.getAsJsonArray("progress")) {
            JsonObject p = e.getAsJsonObject();
            if (uid.equals(MainSeed.str(p, "userId")) && resourceId.equals(MainSeed.str(p, "chapterResourceId"))) return p;
        }
        return null;
    }

    /** Clicks of the last 7 days that match, per day, with their total, mean and date range. */
    private static JsonObject week(JsonObject data, java.util.function.Predicate<JsonObject> match) {
        LocalDate today = LocalDate.now();
        JsonArray dates = new JsonArray();
        JsonArray counts = new JsonArray();
        int total = 0;
        for (int d = 6; d >= 0; d--) {
            String day = today.minusDays(d).toString();
            int n = 0;
            for (JsonElement e : data.getAsJsonArray("clicks")) {
                JsonObject k = e.getAsJsonObject();
                if (match.test(k) && day.equals(k.get("date").getAsString())) n++;
            }
            dates.add(day.substring(5));
            counts.add(n);
            total += n;
        }
        return Area.obj("dateList", dates, "frequencyList", counts, "total", total, "mean", String.valueOf(total / 7f),
                "intervalDate", today.minusDays(6) + "~" + today);
    }

    private static java.util.List<JsonObject> of(JsonObject data, String section, String courseId) {
        return of(data, section, courseId, "courseId");
    }

    private static java.util.List<JsonObject> of(JsonObject data, String section, String value, String field) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The activities published to the class, counted by type (0 sign-in, 1 vote, 2 rush answer, 3 selection, 4 discussion, 5 questionnaire). */
    static void im(Area a, BackendServer s) {
        JsonObject data = WtSeed.of(s);
        a.on("api/v1/statistic/baseActivityStatistic", c -> {
            a.user(c);
            return byType(data, Area.need(c, "courseId", "缺少课程"), null);
        });
        a.on("api/v1/statistic/activityDetailStatistic", c -> {
            a.user(c);
            return byType(data, Area.need(c, "courseId", "缺少课程"), Area.need(c, "classId", "缺少班级"));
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

    /** The course's activities (of one class when classId is given) counted by type. */
    private static JsonObject byType(JsonObject data, String courseId, String classId) {
        int[] n = new int[6];
        int all = 0;
        for (JsonElement e : data.getAsJsonArray("activities")) {
            JsonObject act = e.getAsJsonObject();
            int type = act.get("activityType").getAsInt();
            if (!courseId.equals(act.get("courseId").getAsString()) || type < 0 || type > 5) continue;
            if (classId != null && !act.getAsJsonArray("classIds").toString().contains("\"" + classId + "\"")) continue;
            n[type]++;
            all++;
        }
        JsonArray list = new JsonArray();
        for (int t = 0; t < 6; t++) list.add(Area.obj("code", t, "activityCount", n[t]));
        return Area.obj("activityCount", all, "baseStatisticList", list);
    }
}
