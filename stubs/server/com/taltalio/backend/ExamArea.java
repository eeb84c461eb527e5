// Stand-in for the app's backend (not the app): exams, "/api/exam/app/exam/..." — a teacher's exam
// list (filters, today, in-progress count) with start now / stop / delete, a student's exam list,
// exam details, starting an exam (the answer paper), the paper's questions, saving answers,
// submitting (choice questions marked by key) and a paper's result. State by time: 0 not
// started, 1 starting within an hour, 2 in progress, 3 ended. Data: the "exams" and "answerPapers"
// sections of backend-seed-wt.json, changed in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.UUID;

public class ExamArea extends Area {

    private final JsonArray exams, papers, classes, students;

    public ExamArea(BackendServer s) {
        super(s);
        JsonObject seed = WtSeed.of(s);
        exams = seed.getAsJsonArray("exams");
        papers = seed.getAsJsonArray("answerPapers");
        classes = seed.getAsJsonArray("classes");
        students = seed.getAsJsonArray("students");
        ExamScores.register(this, s);
        on("app/exam/tabulation/page", c -> {
            JsonObject me = user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : exams) {
                JsonObject x = e.getAsJsonObject();
                if (str(me, "id").equals(str(x, "createUserId")) && matches(c, x)) out.add(view(x, null));
            }
            return page(c, out);
        });
        on("app/exam/student/exam/plan1", c -> {
            JsonObject me = user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : exams) {
                JsonObject x = e.getAsJsonObject();
                if (takes(x, str(me, "id")) && matches(c, x)) out.add(view(x, paperOrNew(x, str(me, "id"))));
            }
            return page(c, out);
        });
        on("app/exam/tabulation/inProgress/count", c -> {
            JsonObject me = user(c);
            int n = 0;
            for (JsonElement e : exams) {
                if (str(me, "id").equals(str(e.getAsJsonObject(), "createUserId")) && state(e.getAsJsonObject()) == 2) n++;
            }
            return String.valueOf(n);
        });
        // the detail page counts 0 not started, 1 running, 2 ended
        on("app/exam/student/exam/details", c -> {
            JsonObject me = user(c);
            JsonObject x = exam(need(c, "examId", "缺少考试"));
            JsonObject p = paper(x, str(me, "id"));
            return obj("id", Integer.parseInt(str(x, "id")), "examName", str(x, "examName"), "courseName", str(x, "courseName"), "notice", str(x, "notice"),
                    "startTime", str(x, "startTime"), "endTime", str(x, "endTime"), "examDuration", x.get("examDuration").getAsInt(), "examState", Math.max(0, state(x) - 1),
                    "isStarted", p != null && p.has("startedAt") ? 1 : 0, "questionCount", x.get("questionCount").getAsInt(), "place", str(x, "place"), "coverFileId", str(x, "coverFileId"),
                    "coverSuffix", "png", "examForm", x.get("examForm").getAsInt(), "isRejected", p == null ? 0 : p.get("isRejected").getAsInt(),
                    "passingScore", x.get("passingScore").getAsInt(), "totalScore", x.get("totalScore").getAsInt());
        });
        on("app/exam/student/exam/start", c -> {
            JsonObject me = user(c);
            JsonObject x = exam(need(c, "id", "缺少考试"));
            if (!takes(x, str(me, "id"))) throw fail(50002, "您不在本场考试范围内");
            if (state(x) != 2) throw fail(50003, "考试未在进行中");
            JsonObject p = paperOrNew(x, str(me, "id"));
            if (p.get("isSubmitted").getAsInt() == 1 && p.get("isRejected").getAsInt() == 0) throw fail(50004, "您已交卷");
            if (!p.has("startedAt")) p.addProperty("startedAt", LocalDateTime.now().format(TeachingArea.TIME));
            return OK;
        });
        on("app/exam/preview", c -> {
            JsonObject me = user(c);
            JsonObject x = exam(need(c, "id", "缺少考试"));
            JsonObject p = paper(x, str(me, "id"));
            JsonObject info = header(x, me, p);
            JsonArray sections = new JsonArray();
            for (JsonElement sec : paperOf(x)) {
                JsonArray questions = new JsonArray();
                for (JsonElement q : sec.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonArray subs = new JsonArray();
                    for (JsonElement sub : q.getAsJsonObject().getAsJsonArray("subs")) {
                        JsonObject v = sub.getAsJsonObject().deepCopy();
                        v.remove("key");
                        v.addProperty("options", v.get("options").toString());
                        subs.add(v);
                    }
                    questions.add(obj("id", str(q.getAsJsonObject(), "id"), "paperId", p == null ? "" : str(p, "id"), "totalScore", str(q.getAsJsonObject(), "totalScore"),
                            "questionStem", str(q.getAsJsonObject(), "questionStem"), "examSubquestionVOS", subs));
                }
                sections.add(obj("questionType", str(sec.getAsJsonObject(), "questionType"), "questionCount", questions.size(), "examQuestionVOS", questions));
            }
            info.add("examSectionVos", sections);
            return info;
        });
        on("app/exam/student/exam/info", c -> {
            JsonObject me = user(c);
            JsonObject x = exam(need(c, "id", "缺少考试"));
            return header(x, me, paper(x, str(me, "id")));
        });
        on("app/exam/query", c -> {
            JsonObject me = user(c);
            return header(exam(need(c, "id", "缺少考试")), me, null);
        });
        on("app/exam/student/answer/question/save", c -> {
            JsonObject me = user(c);
            JsonObject p = ownPaper(me, need(c, "answerPaperId", "缺少答卷"));
            if (state(exam(str(p, "examId"))) != 2) throw fail(50003, "考试未在进行中");
            if (!p.has("answers")) p.add("answers", new JsonObject());
            p.getAsJsonObject("answers").addProperty(need(c, "examSubquestionId", "缺少题目"), c.str("answer") == null ? "" : c.str("answer"));
            return OK;
        });
        on("app/exam/student/answer/submit", c -> {
            JsonObject me = user(c);
            JsonObject p = ownPaper(me, need(c, "id", "缺少答卷"));
            JsonObject x = exam(str(p, "examId"));
            JsonObject answers = p.has("answers") ? p.getAsJsonObject("answers") : new JsonObject();
            float score = 0;
            boolean subjective = false;
            for (JsonElement sec : paperOf(x)) {
                for (JsonElement q : sec.getAsJsonObject().getAsJsonArray("questions")) {
                    for (JsonElement sub : q.getAsJsonObject().getAsJsonArray("subs")) {
                        JsonObject o = sub.getAsJsonObject();
                        if (str(o, "key").isEmpty()) {
                            subjective = true;
                        } else if (answers.has(str(o, "id")) && sorted(answers.get(str(o, "id")).getAsString()).equals(sorted(str(o, "key")))) {
                            score += Float.parseFloat(str(o, "score"));
                        }
                    }
                }
            }
            LocalDateTime now = LocalDateTime.now();
            long seconds = p.has("startedAt") ? java.time.Duration.between(LocalDateTime.parse(str(p, "startedAt"), TeachingArea.TIME), now).getSeconds() : 0;
            p.addProperty("isSubmitted", 1);
            p.addProperty("isRejected", 0);
            p.addProperty("score", score);
            p.addProperty("isMarked", subjective ? 0 : 1);
            p.addProperty("submitTime", now.format(TeachingArea.TIME));
            p.addProperty("duration", String.valueOf(Math.max(0, seconds)));
            return OK;
        });
        on("app/exam/tabulation/startNow", c -> {
            mine(c, exam(need(c, "id", "缺少考试")));
            JsonObject x = exam(c.str("id"));
            if (state(x) >= 2) throw fail(50005, "考试已开始或已结束");
            LocalDateTime now = LocalDateTime.now();
            x.addProperty("startTime", now.format(TeachingArea.TIME));
            if (!LocalDateTime.parse(str(x, "endTime"), TeachingArea.TIME).isAfter(now)) {
                x.addProperty("endTime", now.plusMinutes(x.get("examDuration").getAsInt()).format(TeachingArea.TIME));
            }
            return OK;
        });
        on("app/exam/tabulation/stop", c -> {
            JsonObject x = exam(need(c, "id", "缺少考试"));
            mine(c, x);
            if (state(x) != 2) throw fail(50003, "考试未在进行中");
            x.addProperty("endTime", LocalDateTime.now().format(TeachingArea.TIME));
            x.addProperty("stopped", true);
            return OK;
        });
        on("app/exam/tabulation/delete", c -> {
            JsonObject x = exam(need(c, "id", "缺少考试"));
            mine(c, x);
            if (state(x) == 2) throw fail(50006, "进行中的考试不能删除");
            for (int i = exams.size() - 1; i >= 0; i--) if (str(exams.get(i).getAsJsonObject(), "id").equals(str(x, "id"))) exams.remove(i);
            for (int i = papers.size() - 1; i >= 0; i--) if (str(papers.get(i).getAsJsonObject(), "examId").equals(str(x, "id"))) papers.remove(i);
            return OK;
        });
        on("app/exam/student/exam/result", c -> {
            user(c);
            String id = need(c, "id", "缺少答卷");
            for (JsonElement e : papers) {
                JsonObject p = e.getAsJsonObject();
                if (!id.equals(str(p, "id"))) continue;
                JsonObject x = exam(str(p, "examId"));
                JsonObject u = server.findUser("id", str(p, "userId"));
                for (JsonElement st : students) {
                    if (u == null && str(st.getAsJsonObject(), "userId").equals(str(p, "userId"))) {
                        u = obj("fullName", str(st.getAsJsonObject(), "stuName"), "userName", "", "portraitId", str(st.getAsJsonObject(), "stuImage"));
                    }
                }
                float score = p.get("score").getAsFloat();
                return obj("examName", str(x, "examName"), "fullName", str(u, "fullName"), "school", "", "major", "", "jobNum", str(u, "userName"),
                        "headImg", str(u, "portraitId"), "headImgSuffix", "png", "duration", str(p, "duration"), "submitTime", str(p, "submitTime"),
                        "isDeleted", 0, "isPassed", score >= x.get("passingScore").getAsInt() ? 1 : 0, "isMarked", p.get("isMarked").getAsInt(),
                        "userId", str(p, "userId"), "score", score, "totalScore", x.get("totalScore").getAsInt(),
                        "acceptViewPaper", state(x) == 3, "acceptViewScore", p.get("isMarked").getAsInt() == 1);
            }
            throw fail(50007, "答卷不存在");
        });
    }

    /** The exam header as ExamAnswerInfo (no sections); leftSeconds counts down from the student's start. */
    private JsonObject header(JsonObject x, JsonObject user, JsonObject p) {
        LocalDateTime now = LocalDateTime.now();
        long left = java.time.Duration.between(now, LocalDateTime.parse(str(x, "endTime"), TeachingArea.TIME)).getSeconds();
        if (p != null && p.has("startedAt")) {
            LocalDateTime started = LocalDateTime.parse(str(p, "startedAt"), TeachingArea.TIME);
            left = Math.min(left, java.time.Duration.between(now, started.plusMinutes(x.get("examDuration").getAsInt())).getSeconds());
        }
        return obj("examName", str(x, "examName"), "appCourseName", str(x, "courseName"), "examStartTime", p == null ? "" : str(p, "startedAt"),
                "startTime", str(x, "startTime"), "endTime", str(x, "endTime"), "examDuration", x.get("examDuration").getAsInt(),
                "totalScore", str(x, "totalScore"), "passingScore", str(x, "passingScore"), "fullName", str(user, "fullName"), "jobNum", str(user, "userName"),
                "leftSeconds", Math.max(0, left));
    }

    private static JsonArray paperOf(JsonObject x) {
        return x.has("paper") ? x.getAsJsonArray("paper") : new JsonArray();
    }

    private JsonObject ownPaper(JsonObject me, String id) {
        for (JsonElement e : papers) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(str(p, "id"))) {
                if (!str(me, "id").equals(str(p, "userId"))) throw fail(50009, "答卷不属于当前用户");
                if (p.get("isSubmitted").getAsInt() == 1 && p.get("isRejected").getAsInt() == 0) throw fail(50004, "您已交卷");
                return p;
            }
        }
        throw fail(50007, "答卷不存在");
    }

    private static String sorted(String letters) {
        char[] a = letters.replace(",", "").trim().toCharArray();
        java.util.Arrays.sort(a);
        return new String(a);
    }

    /** The list filters: course, form, state, today only, name. */
    private boolean matches(Call c, JsonObject x) {
        String course = c.str("appCourseId"), form = c.str("examForm"), st = c.str("state"), name = c.str("examName");
        if (course != null && !course.isEmpty() && !course.equals(str(x, "appCourseId"))) return false;
        if (form != null && !form.isEmpty() && !form.equals(str(x, "examForm"))) return false;
        if (st != null && !st.isEmpty() && !st.equals(String.valueOf(state(x)))) return false;
        if ("1".equals(c.str("queryToday")) && !str(x, "startTime").startsWith(LocalDate.now().toString())) return false;
        return name == null || str(x, "examName").contains(name);
    }

    private JsonObject view(JsonObject x, JsonObject p) {
        return obj("id", str(x, "id"), "examName", str(x, "examName"), "appCourseId", str(x, "appCourseId"), "appId", str(x, "appId"),
                "startTime", str(x, "startTime"), "endTime", str(x, "endTime"), "place", str(x, "place"), "notice", str(x, "notice"),
                "examForm", x.get("examForm").getAsInt(), "examDuration", x.get("examDuration").getAsInt(), "examState", state(x),
                "totalScore", x.get("totalScore").getAsInt(), "shouldTakeCount", String.valueOf(students(x)), "isDeleted", 0,
                "scoreViewType", x.get("scoreViewType").getAsInt(), "scoreViewTime", str(x, "endTime"),
                "answerPaperId", p == null ? "" : str(p, "id"), "isSubmitted", p == null ? 0 : p.get("isSubmitted").getAsInt(),
                "isRejected", p == null ? 0 : p.get("isRejected").getAsInt(),
                "isPassed", p != null && p.get("isMarked").getAsInt() == 1 && p.get("score").getAsFloat() >= x.get("passingScore").getAsInt() ? 1 : 0,
                "acceptViewScore", p != null && p.get("isMarked").getAsInt() == 1);
    }

    private static int state(JsonObject x) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.parse(str(x, "startTime"), TeachingArea.TIME), end = LocalDateTime.parse(str(x, "endTime"), TeachingArea.TIME);
        if (x.has("stopped") || now.isAfter(end)) return 3;
        if (!now.isBefore(start)) return 2;
        return now.plusHours(1).isBefore(start) ? 0 : 1;
    }

    private boolean takes(JsonObject x, String userId) {
        for (JsonElement id : x.getAsJsonArray("classIds")) {
            for (JsonElement cls : classes) {
                JsonObject o = cls.getAsJsonObject();
                if (str(o, "id").equals(id.getAsString()) && o.getAsJsonArray("students").contains(new com.google.gson.JsonPrimitive(userId))) return true;
            }
        }
        return false;
    }

    private int students(JsonObject x) {
        int n = 0;
        for (JsonElement id : x.getAsJsonArray("classIds")) {
            for (JsonElement cls : classes) if (str(cls.getAsJsonObject(), "id").equals(id.getAsString())) n += cls.getAsJsonObject().getAsJsonArray("students").size();
        }
        return n;
    }

    /** The student's answer paper of the exam; a student in its range gets one (not started) when first listing it. */
    private JsonObject paperOrNew(JsonObject x, String userId) {
        JsonObject p = paper(x, userId);
        if (p == null) {
            p = obj("id", "ap-" + UUID.randomUUID(), "examId", str(x, "id"), "userId", userId, "isSubmitted", 0, "isMarked", 0, "score", 0,
                    "submitTime", "", "duration", "", "isRejected", 0);
            papers.add(p);
        }
        return p;
    }

    private JsonObject paper(JsonObject x, String userId) {
        for (JsonElement e : papers) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "examId").equals(str(x, "id")) && str(p, "userId").equals(userId)) return p;
        }
        return null;
    }

    private JsonObject exam(String id) {
        for (JsonElement e : exams) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw fail(50001, "考试不存在");
    }

    private void mine(Call c, JsonObject x) {
        if (!str(user(c), "id").equals(str(x, "createUserId"))) throw fail(50008, "只能管理自己创建的考试");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
