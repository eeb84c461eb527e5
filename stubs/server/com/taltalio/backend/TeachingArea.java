// Stand-in for the app's backend (not the app): the teaching area, "/api/teaching/..." — homework of
// a teaching course: the homework library (tasks with questions), pushing a task to a class, the
// pushed homework by status, the students' submissions and their correcting. Data: backend-seed-wt.json,
// copied on load and changed in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

public class TeachingArea extends Area {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final JsonObject data;

    public TeachingArea(BackendServer s) throws Exception {
        super(s);
        try (InputStream in = TeachingArea.class.getResourceAsStream("/backend-seed-wt.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        on("api/v1/app/task/classListByCourseId", c -> {
            user(c);
            return list("classes", "courseId", need(c, "courseId", "缺少课程"));
        });
        on("api/v1/app/task/taskList", c -> {
            user(c);
            JsonArray out = new JsonArray();
            String keyword = c.str("keyword") == null ? "" : c.str("keyword");
            for (JsonElement e : list("tasks", "courseId", need(c, "courseId", "缺少课程"))) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("taskName").getAsString().contains(keyword)) {
                    out.add(obj("id", str(t, "id"), "taskName", str(t, "taskName"), "createTime", str(t, "createTime")));
                }
            }
            return page(c, out).get("data");
        });
        on("api/v1/app/task/viewTask", c -> {
            user(c);
            JsonObject t = task(need(c, "taskId", "缺少作业"));
            JsonArray questions = new JsonArray();
            for (JsonElement q : t.getAsJsonArray("questions")) questions.add(q.deepCopy());
            return obj("taskId", str(t, "id"), "taskName", str(t, "taskName"), "totalScore", total(t), "questionInfoList", questions);
        });
        on("api/v1/app/task/addTaskQuestion", this::saveTask);
        on("api/v1/app/task/delTask", c -> {
            user(c);
            String id = need(c, "taskId", "缺少作业");
            if (find("pushes", id) != null) {
                removeWhere("pushes", "id", id);
                removeWhere("submissions", "pushId", id);
            } else {
                task(id);
                for (JsonElement p : list("pushes", "taskId", id)) removeWhere("submissions", "pushId", str(p.getAsJsonObject(), "id"));
                removeWhere("pushes", "taskId", id);
                removeWhere("tasks", "id", id);
            }
            return OK;
        });
        on("api/v1/app/task/pushTask", this::pushTask);
        on("api/v1/app/task/editPushInfo", c -> {
            user(c);
            JsonObject p = push(need(c, "id", "缺少发布记录"));
            setTimes(c, p);
            return OK;
        });
        on("api/v1/app/task/getPushInfo", c -> {
            user(c);
            JsonObject p = push(need(c, "id", "缺少发布记录"));
            JsonObject t = task(str(p, "taskId"));
            JsonObject v = p.deepCopy();
            v.addProperty("className", str(find("classes", str(p, "classId")), "className"));
            v.addProperty("fullMarks", total(t));
            v.addProperty("taskName", str(t, "taskName"));
            return v;
        });
        on("api/v1/app/task/teacherTaskListApp", c -> {
            user(c);
            String courseId = need(c, "courseId", "缺少课程");
            int status = c.num("status", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("pushes")) {
                JsonObject h = homework(e.getAsJsonObject());
                if (courseId.equals(str(task(str(e.getAsJsonObject(), "taskId")), "courseId")) && (status == 0 || status == h.get("status").getAsInt())) out.add(h);
            }
            return page(c, out).get("data");
        });
        on("api/v1/app/task/getTaskListByClass", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : list("pushes", "classId", need(c, "classId", "缺少班级"))) out.add(homework(e.getAsJsonObject()));
            return page(c, out).get("data");
        });
        on("api/v1/app/task/stuTaskList", c -> {
            user(c);
            JsonObject p = push(need(c, "taskId", "缺少作业"));
            String keyword = c.str("keyword") == null ? "" : c.str("keyword");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("submissions", "pushId", str(p, "id"))) {
                JsonObject sub = e.getAsJsonObject();
                JsonObject st = find("students", "userId", str(sub, "userId"));
                if (!str(st, "stuName").contains(keyword)) continue;
                String state = str(sub, "state");
                int status = state.equals("returned") ? 1 : state.equals("none") ? 2 : 0;
                out.add(obj("userId", str(st, "userId"), "stuName", str(st, "stuName"), "stuImage", str(st, "stuImage"),
                        "status", status, "score", state.equals("reviewed") ? score(sub) : "", "pushTime", str(sub, "pushTime")));
            }
            return page(c, out).get("data");
        });
        on("api/v1/app/task/stuTaskDetail", c -> {
            user(c);
            JsonObject p = push(need(c, "taskId", "缺少作业"));
            JsonObject sub = submission(str(p, "id"), need(c, "userId", "缺少学生"));
            JsonObject t = task(str(p, "taskId"));
            String state = str(sub, "state");
            JsonArray questions = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                String id = str(q, "id");
                q.addProperty("questionAnswers", sub.has("answers") && sub.getAsJsonObject("answers").has(id) ? sub.getAsJsonObject("answers").get(id).getAsString() : "");
                q.addProperty("score", sub.has("scores") && sub.getAsJsonObject("scores").has(id) ? sub.getAsJsonObject("scores").get(id).getAsString() : "");
                q.addProperty("questionRemark", sub.has("remarks") && sub.getAsJsonObject("remarks").has(id) ? sub.getAsJsonObject("remarks").get(id).getAsString() : "");
                q.addProperty("dpy", !state.equals("reviewed"));
                JsonArray pictures = new JsonArray(), annexes = new JsonArray();
                for (JsonElement f : q.getAsJsonArray("fileInfoList")) (f.getAsJsonObject().has("type") && f.getAsJsonObject().get("type").getAsInt() == 4 ? pictures : annexes).add(f);
                q.add("questionPictureList", pictures);
                q.add("questionAnnexList", annexes);
                questions.add(q);
            }
            int status = state.equals("submitted") ? 1 : state.equals("reviewed") ? 4 : state.equals("returned") ? 3 : 2;
            JsonArray out = new JsonArray();
            out.add(obj("id", str(p, "id"), "taskName", str(t, "taskName"), "status", status, "homeworkComment", str(sub, "homeworkComment"),
                    "taskScore", state.equals("reviewed") ? Float.parseFloat(score(sub)) : 0f, "questionInfoList", questions));
            return out;
        });
        on("api/v1/task/reviewTask", c -> {
            user(c);
            JsonObject p = push(need(c, "taskId", "缺少作业"));
            JsonObject sub = submission(str(p, "id"), need(c, "userId", "缺少学生"));
            if (!str(sub, "state").equals("submitted") && !str(sub, "state").equals("reviewed")) throw fail(20003, "该学生未提交作业");
            JsonObject scores = new JsonObject(), remarks = new JsonObject();
            JsonArray given = c.body().has("questionList") ? c.body().getAsJsonArray("questionList") : new JsonArray();
            for (JsonElement e : task(str(p, "taskId")).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                String value = "0", remark = "";
                for (JsonElement g : given) {
                    JsonObject gq = g.getAsJsonObject();
                    if (str(q, "id").equals(str(gq, "id"))) {
                        value = str(gq, "score").isEmpty() ? "0" : str(gq, "score");
                        remark = str(gq, "questionRemark");
                    }
                }
                float v;
                try {
                    v = Float.parseFloat(value);
                } catch (NumberFormatException ex) {
                    throw fail(400, "分数格式不正确");
                }
                if (v < 0 || v > Float.parseFloat(str(q, "questionScore"))) throw fail(20004, "得分不能超过该题分值");
                scores.addProperty(str(q, "id"), value);
                remarks.addProperty(str(q, "id"), remark);
            }
            sub.add("scores", scores);
            sub.add("remarks", remarks);
            sub.addProperty("homeworkComment", c.str("homeworkComment") == null ? "" : c.str("homeworkComment"));
            sub.addProperty("state", "reviewed");
            return OK;
        });
        on("api/v1/task/repulseTask", c -> {
            user(c);
            JsonObject p = push(need(c, "taskId", "缺少作业"));
            JsonObject sub = submission(str(p, "id"), need(c, "userId", "缺少学生"));
            if (str(sub, "state").equals("none")) throw fail(20003, "该学生未提交作业");
            sub.addProperty("state", "returned");
            sub.addProperty("homeworkComment", c.str("homeworkComment") == null ? "" : c.str("homeworkComment"));
            return OK;
        });
    }

    private Object saveTask(Call c) {
        user(c);
        String name = need(c, "taskName", "请输入作业名称");
        JsonArray questions = c.body().has("taskQuestionList") && c.body().get("taskQuestionList").isJsonArray() ? c.body().getAsJsonArray("taskQuestionList") : new JsonArray();
        if (questions.size() == 0) throw fail(20001, "请至少添加一道题目");
        JsonArray saved = new JsonArray();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "questionName").trim().isEmpty()) throw fail(20002, "请输入题目");
            try {
                Float.parseFloat(str(q, "questionScore"));
            } catch (NumberFormatException ex) {
                throw fail(20002, "请输入题目分值");
            }
            saved.add(obj("id", "q-" + UUID.randomUUID(), "questionIndex", saved.size() + 1, "questionName", str(q, "questionName"),
                    "questionDesc", str(q, "questionDesc"), "questionScore", str(q, "questionScore"),
                    "fileInfoList", q.has("fileInfoList") ? q.get("fileInfoList") : new JsonArray()));
        }
        String id = c.str("taskId");
        JsonObject t = id == null || id.isEmpty() ? null : find("tasks", id);
        if (t == null) {
            t = obj("id", "t-" + UUID.randomUUID(), "courseId", need(c, "courseId", "缺少课程"), "createTime", LocalDateTime.now().format(TIME));
            data.getAsJsonArray("tasks").add(t);
        }
        t.addProperty("taskName", name);
        t.add("questions", saved);
        return str(t, "id");
    }

    private Object pushTask(Call c) {
        user(c);
        JsonObject t = task(need(c, "taskId", "缺少作业"));
        JsonObject cls = find("classes", need(c, "classId", "请选择发布对象"));
        if (cls == null) throw fail(20005, "班级不存在");
        JsonObject p = obj("id", "p-" + UUID.randomUUID(), "taskId", str(t, "id"), "classId", str(cls, "id"), "pushTime", LocalDateTime.now().format(TIME));
        setTimes(c, p);
        data.getAsJsonArray("pushes").add(p);
        for (JsonElement st : cls.getAsJsonArray("students")) {
            data.getAsJsonArray("submissions").add(obj("pushId", str(p, "id"), "userId", st.getAsString(), "state", "none"));
        }
        return OK;
    }

    private static void setTimes(Call c, JsonObject p) {
        String start = need(c, "startTime", "请选择开始时间"), end = need(c, "endTime", "请选择截止时间");
        try {
            if (!LocalDateTime.parse(start, TIME).isBefore(LocalDateTime.parse(end, TIME))) throw fail(20006, "截止时间须晚于开始时间");
        } catch (java.time.format.DateTimeParseException e) {
            throw fail(400, "时间格式不正确");
        }
        p.addProperty("startTime", start);
        p.addProperty("endTime", end);
        p.addProperty("redoTimes", c.num("redoTimes", 1));
        p.addProperty("reminder", c.num("reminder", 0));
        p.addProperty("isMakeUp", c.num("isMakeUp", 0));
    }

    /** A pushed homework as the lists show it (ETWtHomework), with its status by the current time. */
    private JsonObject homework(JsonObject p) {
        JsonObject t = task(str(p, "taskId"));
        LocalDateTime now = LocalDateTime.now();
        int status = now.isBefore(LocalDateTime.parse(str(p, "startTime"), TIME)) ? 1 : now.isAfter(LocalDateTime.parse(str(p, "endTime"), TIME)) ? 3 : 2;
        int reviewed = 0, total = 0;
        for (JsonElement e : list("submissions", "pushId", str(p, "id"))) {
            total++;
            if (str(e.getAsJsonObject(), "state").equals("reviewed")) reviewed++;
        }
        return obj("id", str(p, "id"), "taskId", str(t, "id"), "taskName", str(t, "taskName"), "classId", str(p, "classId"),
                "className", str(find("classes", str(p, "classId")), "className"), "startTime", str(p, "startTime"), "endTime", str(p, "endTime"),
                "pushTime", str(p, "pushTime"), "status", status, "reviewCount", reviewed, "totalCount", total, "totalScore", Float.parseFloat(total(t)));
    }

    private static String total(JsonObject t) {
        float sum = 0;
        for (JsonElement q : t.getAsJsonArray("questions")) sum += Float.parseFloat(str(q.getAsJsonObject(), "questionScore"));
        return sum == (int) sum ? String.valueOf((int) sum) : String.valueOf(sum);
    }

    private static String score(JsonObject sub) {
        float sum = 0;
        if (sub.has("scores")) for (String k : sub.getAsJsonObject("scores").keySet()) sum += Float.parseFloat(sub.getAsJsonObject("scores").get(k).getAsString());
        return sum == (int) sum ? String.valueOf((int) sum) : String.valueOf(sum);
    }

    private JsonObject task(String id) {
        JsonObject t = find("tasks", id);
        if (t == null) throw fail(20000, "作业不存在");
        return t;
    }

    private JsonObject push(String id) {
        JsonObject p = find("pushes", id);
        if (p == null) throw fail(20000, "作业不存在");
        return p;
    }

    private JsonObject submission(String pushId, String userId) {
        for (JsonElement e : list("submissions", "pushId", pushId)) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) return e.getAsJsonObject();
        }
        throw fail(20000, "该学生不在发布班级中");
    }

    private JsonObject find(String section, String id) {
        return find(section, "id", id);
    }

    private JsonObject find(String section, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray list(String section, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (value.equals(str(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    private void removeWhere(String section, String key, String value) {
        JsonArray a = data.getAsJsonArray(section);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (value.equals(str(a.get(i).getAsJsonObject(), key))) a.remove(i);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
