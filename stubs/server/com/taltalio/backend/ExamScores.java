// Stand-in for the app's backend (not the app): the teacher's view of an exam's results under
// "/api/exam/app/exam/..." — overall situation (counts, max/min/average), the per-student score list
// (filter passed/failed, keyword, order by score or duration), deleting or rejecting (sending back) a
// paper, the exam's roster (classes with counts, students of a class), the papers to mark and marking one (answer card,
// subquestion marks, score). Data: the "exams",
// "answerPapers", "classes" and "students" of backend-seed-wt.json. Registered by ExamArea.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ExamScores {

    private ExamScores() {
    }

    static void register(Area a, BackendServer s) {
        JsonObject seed = WtSeed.of(s);
        JsonArray exams = seed.getAsJsonArray("exams"), papers = seed.getAsJsonArray("answerPapers"), classes = seed.getAsJsonArray("classes");
        a.on("app/exam/examScoreManager/exam/query", c -> {
            JsonObject x = mine(a, c, exams, Area.need(c, "id", "缺少考试"));
            List<JsonObject> done = submitted(papers, x);
            int passed = 0;
            double max = 0, min = done.isEmpty() ? 0 : Double.MAX_VALUE, sum = 0;
            for (JsonObject p : done) {
                double score = p.get("score").getAsDouble();
                if (p.get("isMarked").getAsInt() == 1 && score >= x.get("passingScore").getAsInt()) passed++;
                max = Math.max(max, score);
                min = Math.min(min, score);
                sum += score;
            }
            int took = 0;
            for (JsonElement e : papers) if (str(e.getAsJsonObject(), "examId").equals(str(x, "id")) && e.getAsJsonObject().has("startedAt")) took++;
            return Area.obj("id", str(x, "id"), "examName", str(x, "examName"), "startTime", str(x, "startTime"), "endTime", str(x, "endTime"),
                    "shouldTakeCount", students(classes, x).size(), "tookCount", Math.max(took, done.size()), "submittedCount", done.size(),
                    "passedCount", passed, "noPassedCount", done.size() - passed, "maxScore", max, "minScore", min,
                    "avgScore", done.isEmpty() ? 0 : Math.round(sum * 10 / done.size()) / 10.0, "scopeVos", scopes(classes, x));
        });
        a.on("app/exam/examScoreManager/list", c -> {
            JsonObject x = mine(a, c, exams, Area.need(c, "examId", "缺少考试"));
            String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim(), passed = c.str("isPassed");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : submitted(papers, x)) {
                JsonObject row = row(s, seed, classes, x, p);
                if (!keyword.isEmpty() && !str(row, "fullName").contains(keyword) && !str(row, "jobNum").contains(keyword)) continue;
                if (passed != null && !passed.isEmpty() && "0".equals(passed) != "1".equals(str(row, "isPassed"))) continue;
                out.add(row);
            }
            String order = c.str("orderTypeId") == null ? "0" : c.str("orderTypeId");
            if ("2".equals(order) || "3".equals(order)) {
                out.sort((p, q) -> ("2".equals(order) ? -1 : 1) * Long.compare(Long.parseLong(str(p, "duration").isEmpty() ? "0" : str(p, "duration")), Long.parseLong(str(q, "duration").isEmpty() ? "0" : str(q, "duration"))));
            } else {
                out.sort((p, q) -> "1".equals(order) ? Double.compare(p.get("score").getAsDouble(), q.get("score").getAsDouble())
                        : Double.compare(q.get("score").getAsDouble(), p.get("score").getAsDouble()));
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < out.size(); i++) {
                out.get(i).addProperty("index", i + 1);
                list.add(out.get(i));
            }
            return Area.page(c, list).get("data");
        });
        a.on("app/exam/examScoreManager/delete", c -> {
            JsonObject p = paper(papers, Area.need(c, "id", "缺少答卷"));
            mine(a, c, exams, str(p, "examId"));
            papers.remove(p);
            return Area.OK;
        });
        a.on("app/exam/examScoreManager/reject", c -> {
            JsonObject p = paper(papers, Area.need(c, "id", "缺少答卷"));
            JsonObject x = mine(a, c, exams, str(p, "examId"));
            if (x.has("stopped") || java.time.LocalDateTime.now().isAfter(java.time.LocalDateTime.parse(str(x, "endTime"), TeachingArea.TIME))) {
                throw Area.fail(22000, "考试已结束，无法打回");
            }
            if (p.get("isSubmitted").getAsInt() != 1 || p.get("isRejected").getAsInt() == 1) throw Area.fail(50010, "该答卷不能打回");
            p.addProperty("isRejected", 1);
            p.addProperty("isSubmitted", 0);
            p.addProperty("isMarked", 0);
            p.addProperty("score", 0);
            p.remove("startedAt");
            p.remove("marks");
            return Area.OK;
        });
        a.on("app/exam/markExamPaper/exam/query", c -> {
            JsonObject x = mine(a, c, exams, Area.need(c, "id", "缺少考试"));
            int done = submitted(papers, x).size();
            return Area.obj("id", str(x, "id"), "examName", str(x, "examName"), "startTime", str(x, "startTime"), "endTime", str(x, "endTime"),
                    "shouldTakeCount", students(classes, x).size(), "tookCount", String.valueOf(done), "submittedCount", done, "scopeVos", scopes(classes, x));
        });
        // papers to mark: of one class (or all), unmarked ("0") or marked ("1") or all, by name
        a.on("app/exam/markExamPaper/page", c -> {
            JsonObject x = mine(a, c, exams, Area.need(c, "examId", "缺少考试"));
            String classId = c.str("classId"), marked = c.str("isMarked"), name = c.str("fullName");
            JsonArray out = new JsonArray();
            for (JsonObject p : submitted(papers, x)) {
                JsonObject row = row(s, seed, classes, x, p);
                if (classId != null && !classId.isEmpty() && !classId.equals(str(row, "classId"))) continue;
                if (marked != null && !marked.isEmpty() && !marked.equals(str(row, "isMarked"))) continue;
                if (name != null && !name.isEmpty() && !str(row, "fullName").contains(name)) continue;
                out.add(row);
            }
            return Area.page(c, out);
        });
        // a paper's answer card (the teacher of the exam or the paper's student), the paper to mark (flag 2: the next unmarked one) and the marks
        a.on("app/exam/markExamPaper/answerPaperOfStudent/detail", c -> {
            JsonObject p = paper(papers, Area.need(c, "id", "缺少答卷")), me = a.user(c), x = exam(exams, str(p, "examId"));
            if (!str(me, "id").equals(str(x, "createUserId")) && !str(me, "id").equals(str(p, "userId"))) throw Area.fail(50008, "无权查看该答卷");
            return card(s, seed, classes, x, p);
        });
        a.on("app/exam/markExamPaper/answerPaper/detail", c -> {
            if (c.num("flag", 1) != 2) {
                JsonObject p = paper(papers, Area.need(c, "id", "缺少答卷"));
                return card(s, seed, classes, mine(a, c, exams, str(p, "examId")), p);
            }
            JsonObject x = mine(a, c, exams, Area.need(c, "examId", "缺少考试"));
            for (JsonObject p : submitted(papers, x)) {
                String classId = c.str("classId");
                if (p.get("isMarked").getAsInt() == 0 && (classId == null || classId.isEmpty() || classId.equals(str(row(s, seed, classes, x, p), "classId")))) {
                    return card(s, seed, classes, x, p);
                }
            }
            throw Area.fail(50012, "没有可批阅的试卷了");
        });
        a.on("app/exam/markExamPaper/teacher/mark", c -> {
            JsonObject p = paper(papers, Area.need(c, "answerPaperId", "缺少答卷"));
            JsonObject x = mine(a, c, exams, str(p, "examId"));
            if (p.get("isSubmitted").getAsInt() != 1 || p.get("isRejected").getAsInt() == 1) throw Area.fail(50010, "该答卷未提交");
            JsonObject marks = new JsonObject();
            JsonArray given = c.body().has("markForms") ? c.body().getAsJsonArray("markForms") : new JsonArray();
            float total = 0;
            for (JsonObject sub : subs(x)) {
                float v = auto(p, sub) == null ? 0 : auto(p, sub);
                for (JsonElement g : given) {
                    if (str(sub, "id").equals(str(g.getAsJsonObject(), "subquestionId"))) v = g.getAsJsonObject().get("score").getAsFloat();
                }
                if (v < 0 || v > sub.get("score").getAsFloat()) throw Area.fail(50011, "得分不能超过该题分值");
                marks.addProperty(str(sub, "id"), v);
                total += v;
            }
            p.add("marks", marks);
            p.addProperty("score", total);
            p.addProperty("isMarked", 1);
            return "批阅成功";
        });
        a.on("app/exam/roster/exam_scope_count", c -> {
            JsonObject x = mine(a, c, exams, Area.need(c, "id", "缺少考试"));
            JsonArray scopes = scopes(classes, x);
            return Area.obj("id", str(x, "id"), "examName", str(x, "examName"), "appCourseId", str(x, "appCourseId"), "appCourseName", str(x, "courseName"),
                    "startTime", str(x, "startTime"), "endTime", str(x, "endTime"), "classCount", scopes.size(), "examineeCount", students(classes, x).size(),
                    "examineeTotal", students(classes, x).size(), "shouldTakeCount", students(classes, x).size(),
                    "submittedCount", submitted(papers, x).size(), "scopeVos", scopes);
        });
        a.on("app/exam/roster/getStuList", c -> {
            JsonObject x = mine(a, c, exams, Area.need(c, "id", "缺少考试"));
            String classId = Area.need(c, "classId", "缺少班级");
            JsonArray out = new JsonArray();
            for (JsonElement cls : classes) {
                JsonObject o = cls.getAsJsonObject();
                if (!str(o, "id").equals(classId) || !x.getAsJsonArray("classIds").contains(o.get("id"))) continue;
                for (JsonElement id : o.getAsJsonArray("students")) {
                    JsonObject who = person(s, seed, id.getAsString());
                    out.add(Area.obj("userId", id.getAsString(), "fullName", str(who, "fullName"), "jobNum", str(who, "jobNum"), "headImgUrl", str(who, "portraitId"),
                            "classId", classId, "appClassId", classId, "className", str(o, "className"), "appClassName", str(o, "className"),
                            "school", "", "major", str(who, "major"), "examId", Integer.parseInt(str(x, "id"))));
                }
            }
            return out;
        });
    }

    private static JsonObject row(BackendServer s, JsonObject seed, JsonArray classes, JsonObject x, JsonObject p) {
        JsonObject who = person(s, seed, str(p, "userId"));
        String classId = "", className = "";
        for (JsonElement cls : classes) {
            JsonObject o = cls.getAsJsonObject();
            if (x.getAsJsonArray("classIds").contains(o.get("id")) && o.getAsJsonArray("students").contains(p.get("userId"))) {
                classId = str(o, "id");
                className = str(o, "className");
            }
        }
        double score = p.get("score").getAsDouble();
        boolean marked = p.get("isMarked").getAsInt() == 1;
        return Area.obj("id", str(p, "id"), "examPaperId", str(p, "id"), "examId", str(x, "id"), "userId", str(p, "userId"), "fullName", str(who, "fullName"),
                "jobNum", str(who, "jobNum"), "headImg", str(who, "portraitId"), "headImgSuffix", "png", "classId", classId, "className", className,
                "school", "", "major", str(who, "major"), "score", String.valueOf(score), "totalScore", x.get("totalScore").getAsDouble(),
                "passingScore", str(x, "passingScore"), "isPassed", marked && score >= x.get("passingScore").getAsInt() ? 1 : 0, "isMarked", marked ? 1 : 0,
                "isRejected", p.get("isRejected").getAsInt(), "submitTime", str(p, "submitTime"), "duration", str(p, "duration"),
                "startTime", str(x, "startTime"), "endTime", str(x, "endTime"), "examType", x.get("examForm").getAsInt(), "submitType", 0,
                "scoringRate", String.valueOf(score / x.get("totalScore").getAsDouble()));
    }

    /** The paper as the answer card and the marking pages read it: header, then sections of questions with the student's answers and scores. */
    private static JsonObject card(BackendServer s, JsonObject seed, JsonArray classes, JsonObject x, JsonObject p) {
        JsonObject vo = row(s, seed, classes, x, p);
        boolean marked = p.get("isMarked").getAsInt() == 1;
        vo.addProperty("score", p.get("score").getAsFloat());
        vo.addProperty("duration", str(p, "duration").isEmpty() ? 0 : Double.parseDouble(str(p, "duration")));
        vo.addProperty("paperName", str(x, "examName"));
        vo.addProperty("isMarked", marked ? 2 : 0);
        vo.addProperty("submitType", 2);
        vo.addProperty("isPassed", !marked ? -1 : p.get("score").getAsFloat() >= x.get("passingScore").getAsInt() ? 1 : 0);
        JsonArray sections = new JsonArray();
        JsonObject answers = p.has("answers") ? p.getAsJsonObject("answers") : new JsonObject();
        for (JsonElement sec : x.has("paper") ? x.getAsJsonArray("paper") : new JsonArray()) {
            String type = str(sec.getAsJsonObject(), "questionType");
            JsonArray questions = new JsonArray();
            for (JsonElement q : sec.getAsJsonObject().getAsJsonArray("questions")) {
                JsonArray subs = new JsonArray();
                for (JsonElement e : q.getAsJsonObject().getAsJsonArray("subs")) {
                    JsonObject sub = e.getAsJsonObject(), v = sub.deepCopy();
                    v.remove("key");
                    v.addProperty("options", sub.get("options").toString());
                    v.addProperty("standardAnswer", str(sub, "key"));
                    Float score = auto(p, sub);
                    String answer = answers.has(str(sub, "id")) ? answers.get(str(sub, "id")).getAsString() : "";
                    v.add("answerQuestionVO", Area.obj("answer", str(sub, "key").isEmpty() ? answer : answer.replace(",", ""), "score", score,
                            "isCorrect", score != null && score > 0 ? 1 : 0));
                    subs.add(v);
                }
                questions.add(Area.obj("id", str(q.getAsJsonObject(), "id"), "questionType", type, "questionStem", str(q.getAsJsonObject(), "questionStem"),
                        "totalScore", str(q.getAsJsonObject(), "totalScore"), "examAnswerSubquestionVOS", subs));
            }
            sections.add(Area.obj("questionType", type, "questionCount", questions.size(), "examAnswerQuestionVOS", questions));
        }
        return Area.obj("answerPaperListVO", vo, "examAnswerSectionVOS", sections);
    }

    /** A subquestion's score on the paper: the teacher's mark, else by key for choice types, else none yet (null). */
    private static Float auto(JsonObject p, JsonObject sub) {
        String id = str(sub, "id"), key = str(sub, "key");
        if (p.has("marks") && p.getAsJsonObject("marks").has(id)) return p.getAsJsonObject("marks").get(id).getAsFloat();
        if (key.isEmpty()) return null;
        String answer = p.has("answers") && p.getAsJsonObject("answers").has(id) ? p.getAsJsonObject("answers").get(id).getAsString() : "";
        return letters(answer).equals(letters(key)) ? sub.get("score").getAsFloat() : 0f;
    }

    private static String letters(String answer) {
        char[] a = answer.replace(",", "").trim().toCharArray();
        java.util.Arrays.sort(a);
        return new String(a);
    }

    private static List<JsonObject> subs(JsonObject x) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement sec : x.has("paper") ? x.getAsJsonArray("paper") : new JsonArray()) {
            for (JsonElement q : sec.getAsJsonObject().getAsJsonArray("questions")) {
                for (JsonElement sub : q.getAsJsonObject().getAsJsonArray("subs")) out.add(sub.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject exam(JsonArray exams, String id) {
        for (JsonElement e : exams) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw Area.fail(50001, "考试不存在");
    }

    /** A student as the score list shows one: an account, or a seeded class member. */
    private static JsonObject person(BackendServer s, JsonObject seed, String userId) {
        JsonObject u = s.findUser("id", userId);
        if (u != null) return Area.obj("fullName", str(u, "fullName"), "jobNum", str(u, "userName"), "portraitId", str(u, "portraitId"), "major", str(u, "majorName"));
        for (JsonElement st : seed.getAsJsonArray("students")) {
            JsonObject o = st.getAsJsonObject();
            if (str(o, "userId").equals(userId)) return Area.obj("fullName", str(o, "stuName"), "jobNum", userId, "portraitId", str(o, "stuImage"), "major", str(o, "majorName"));
        }
        return new JsonObject();
    }

    private static JsonArray scopes(JsonArray classes, JsonObject x) {
        JsonArray out = new JsonArray();
        for (JsonElement cls : classes) {
            JsonObject o = cls.getAsJsonObject();
            if (!x.getAsJsonArray("classIds").contains(o.get("id"))) continue;
            out.add(Area.obj("examId", str(x, "id"), "relateId", str(o, "id"), "relateName", str(o, "className"), "appClassName", str(o, "className"),
                    "relateType", 1, "studentCount", o.getAsJsonArray("students").size(), "headImgUrl", ""));
        }
        return out;
    }

    private static List<String> students(JsonArray classes, JsonObject x) {
        List<String> out = new ArrayList<>();
        for (JsonElement cls : classes) {
            JsonObject o = cls.getAsJsonObject();
            if (x.getAsJsonArray("classIds").contains(o.get("id"))) for (JsonElement id : o.getAsJsonArray("students")) out.add(id.getAsString());
        }
        return out;
    }

    private static List<JsonObject> submitted(JsonArray papers, JsonObject x) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : papers) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "examId").equals(str(x, "id")) && p.get("isSubmitted").getAsInt() == 1 && p.get("isRejected").getAsInt() == 0) out.add(p);
        }
        return out;
    }

    private static JsonObject paper(JsonArray papers, String id) {
        for (JsonElement e : papers) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw Area.fail(50007, "答卷不存在");
    }

    /** The exam, when the caller created it. */
    private static JsonObject mine(Area a, Area.Call c, JsonArray exams, String id) {
        JsonObject me = a.user(c);
        for (JsonElement e : exams) {
            JsonObject x = e.getAsJsonObject();
            if (!str(x, "id").equals(id)) continue;
            if (!str(me, "id").equals(str(x, "createUserId"))) throw Area.fail(50008, "只能管理自己创建的考试");
            return x;
        }
        throw Area.fail(50001, "考试不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
