// Stand-in for the app's backend (not the app): classroom activities under "/api/im/..." — the
// activity lists of a course (teacher) or class (student), activity detail, start/end, votes
// (create or publish, results, voting), rush answers (grab order), random picks and the
// screen-projection pairing codes. Data: the "activities" section of
// backend-seed-wt.json, changed in memory. Registered by ImArea.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.UUID;

final class WtActivities {

    private WtActivities() {
    }

    static void register(Area a, BackendServer s) {
        JsonArray data = WtSeed.of(s).getAsJsonArray("activities");
        a.on("api/v1/app/activity/activityList", c -> {
            a.user(c);
            // the teacher's list has no sign-ins (its filter offers none); students sign in from theirs
            JsonArray out = new JsonArray();
            for (JsonElement e : list(data, Area.need(c, "courseId", "缺少课程"), null, c.str("activityType"), c.str("activityStatus"))) {
                if (e.getAsJsonObject().get("activityType").getAsInt() != 0) out.add(e);
            }
            return Area.page(c, out);
        });
        Area.Handler studentList = c -> {
            JsonObject me = a.user(c);
            JsonArray all = list(data, Area.need(c, "courseId", "缺少课程"), Area.need(c, "classId", "缺少班级"), c.str("activityType"), c.str("activityStatus"));
            JsonArray out = new JsonArray();
            for (JsonElement e : all) if (e.getAsJsonObject().get("activityStatus").getAsInt() != 0) out.add(e);
            for (JsonElement e : out) {
                WtSignIns.decorate(e.getAsJsonObject(), data, me);
                answered(e.getAsJsonObject(), data, me);
            }
            return Area.page(c, out);
        };
        a.on("api/v1/app/activity/vote/studentActivityList", studentList);
        a.on("api/v1/app/activity/vote/studentTotalActivityList", studentList);
        a.on("api/v1/app/activity/activityDetail", c -> {
            a.user(c);
            JsonObject act = find(data, Area.need(c, "id", "缺少活动"));
            long left = act.get("activityStatus").getAsInt() == 1 && !str(act, "signEndTime").isEmpty()
                    ? Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(act, "signEndTime"), TeachingArea.TIME)).getSeconds()) : 0;
            return Area.obj("signTitle", str(act, "signTitle"), "signDesc", str(act, "signDesc"), "courseName", str(act, "courseName"),
                    "createTime", str(act, "createTime"), "signBeginTime", str(act, "signBeginTime"), "signEndTime", str(act, "signEndTime"),
                    "activityStatus", act.get("activityStatus").getAsInt(), "countDownTime", String.valueOf(left), "supportComment", act.has("supportComment") ? act.get("supportComment").getAsInt() : 0,
                    "discussFileQueryQo", act.has("files") ? act.getAsJsonArray("files") : new JsonArray());
        });
        a.on("api/v1/app/activity/vote/startOrEndActivity", c -> {
            a.user(c);
            JsonObject act = find(data, Area.need(c, "id", "缺少活动"));
            int status = act.get("activityStatus").getAsInt();
            if ("true".equals(c.str("tag"))) {
                if (status != 0) throw Area.fail(40002, "活动已开始");
                LocalDateTime now = LocalDateTime.now();
                act.addProperty("activityStatus", 1);
                act.addProperty("signBeginTime", now.format(TeachingArea.TIME));
                act.addProperty("signEndTime", now.plusMinutes(act.has("minute") ? act.get("minute").getAsInt() : 5).format(TeachingArea.TIME));
            } else {
                if (status != 1) throw Area.fail(40003, "活动未在进行中");
                act.addProperty("activityStatus", 2);
                act.addProperty("signEndTime", LocalDateTime.now().format(TeachingArea.TIME));
            }
            return Area.OK;
        });
        a.on("api/v1/app/activity/vote/addOrEditVote", c -> {
            a.user(c);
            String title = Area.need(c, "voteTitle", "请输入投票标题");
            JsonArray given = c.body().has("voteOptions") && c.body().get("voteOptions").isJsonArray() ? c.body().getAsJsonArray("voteOptions") : new JsonArray();
            JsonArray options = new JsonArray();
            for (JsonElement o : given) {
                String content = str(o.getAsJsonObject(), "content").trim();
                if (!content.isEmpty()) options.add(Area.obj("option", String.valueOf((char) ('A' + options.size())), "content", content));
            }
            if (options.size() < 2) throw Area.fail(40004, "请至少填写两个选项");
            JsonArray classIds = classIds(c, "classQoList");
            int minute = c.num("minute", 5);
            LocalDateTime now = LocalDateTime.now();
            boolean publish = "2".equals(c.str("saveType"));
            JsonObject act = Area.obj("id", "act-" + UUID.randomUUID(), "activityType", 1, "activityStatus", publish ? 1 : 0,
                    "courseId", Area.need(c, "courseId", "缺少课程"), "courseName", c.str("courseName") == null ? "" : c.str("courseName"), "classIds", classIds,
                    "signTitle", title, "signDesc", c.str("voteDescription") == null ? "" : c.str("voteDescription"), "createTime", now.format(TeachingArea.TIME),
                    "signBeginTime", publish ? now.format(TeachingArea.TIME) : "", "signEndTime", publish ? now.plusMinutes(minute).format(TeachingArea.TIME) : "",
                    "minute", minute, "voteType", c.num("voteType", 1), "options", options, "votes", new JsonObject());
            data.add(act);
            return str(act, "id");
        });
        a.on("api/v1/app/activity/vote/teacherVoteDetail", c -> {
            a.user(c);
            return vote(find(data, Area.need(c, "id", "缺少活动")), null);
        });
        a.on("api/v1/app/activity/vote/studentVoteDetail", c -> vote(find(data, Area.need(c, "id", "缺少活动")), a.user(c)));
        a.on("api/v1/app/activity/vote/studentVote", c -> {
            JsonObject me = a.user(c);
            JsonObject act = find(data, Area.need(c, "id", "缺少活动"));
            ended(act);
            if (act.get("activityStatus").getAsInt() != 1) throw Area.fail(40003, "投票未在进行中");
            String option = Area.need(c, "option", "请选择选项");
            String[] chosen = option.split(",");
            if (act.get("voteType").getAsInt() == 1 && chosen.length > 1) throw Area.fail(40006, "单选投票只能选一项");
            for (String o : chosen) {
                boolean known = false;
                for (JsonElement opt : act.getAsJsonArray("options")) known |= str(opt.getAsJsonObject(), "option").equals(o.trim());
                if (!known) throw Area.fail(40007, "选项不存在");
            }
            JsonObject votes = act.getAsJsonObject("votes");
            if (votes.has(str(me, "id"))) throw Area.fail(40008, "您已投过票");
            votes.addProperty(str(me, "id"), option);
            return Area.OK;
        });
        // screen projection pairing: the app shows a code; a scanned screen code is checked
        java.util.Map<String, String> screenCodes = new java.util.HashMap<>();
        a.on("api/v1/tencent/createValidCode", c -> {
            JsonObject me = a.user(c);
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            screenCodes.put(code, Area.need(c, "businessId", "缺少课程"));
            return Area.obj("validCode", code, "erValidCode", code, "businessId", c.str("businessId"), "businessName", c.str("businessName"), "userId", str(me, "id"));
        });
        a.on("api/v1/tencent/validCode", c -> {
            JsonObject me = a.user(c);
            String code = Area.need(c, "code", "缺少验证码");
            if (!screenCodes.containsKey(code)) throw Area.fail(40011, "验证码无效或已过期");
            return Area.obj("validCode", code, "businessId", screenCodes.get(code), "userId", str(me, "id"));
        });
        a.on("api/v1/app/activity/rushAnswer/addRushAnswer", c -> create(a, c, data, 2, c.num("signTime", 1)));
        a.on("api/v1/app/activity/selected/addSelected", c -> {
            int n = c.num("selectNumber", 0);
            if (n < 1) throw Area.fail(40009, "请输入选人数量");
            JsonObject act = find(data, (String) create(a, c, data, 3, 0));
            act.addProperty("selectNumber", n);
            return str(act, "id");
        });
        a.on("api/v1/app/activity/rushAnswer/startRushAnswer", c -> {
            JsonObject me = a.user(c);
            JsonObject act = find(data, Area.need(c, "id", "缺少活动"));
            ended(act);
            if (act.get("activityStatus").getAsInt() != 1) throw Area.fail(40003, "抢答未在进行中");
            JsonArray picked = act.getAsJsonArray("picked");
            for (JsonElement e : picked) if (str(e.getAsJsonObject(), "studentId").equals(str(me, "id"))) throw Area.fail(40010, "您已抢答");
            picked.add(Area.obj("studentId", str(me, "id"), "studentName", str(me, "fullName"), "portraitId", str(me, "portraitId"),
                    "rushAnswerTime", LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"))));
            return Area.OK;
        });
        a.on("api/v1/app/activity/selected/startSelected", c -> {
            a.user(c);
            JsonObject act = find(data, Area.need(c, "id", "缺少活动"));
            if (act.get("activityStatus").getAsInt() == 2) throw Area.fail(40003, "活动已结束");
            java.util.List<JsonObject> pool = new java.util.ArrayList<>();
            JsonObject wt = WtSeed.of(s);
            for (JsonElement id : act.getAsJsonArray("classIds")) {
                for (JsonElement cls : wt.getAsJsonArray("classes")) {
                    if (!str(cls.getAsJsonObject(), "id").equals(id.getAsString())) continue;
                    for (JsonElement st : cls.getAsJsonObject().getAsJsonArray("students")) pool.add(student(s, wt, st.getAsString()));
                }
            }
            java.util.Collections.shuffle(pool);
            JsonArray picked = new JsonArray();
            for (int i = 0; i < Math.min(pool.size(), act.get("selectNumber").getAsInt()); i++) picked.add(pool.get(i));
            act.add("picked", picked);
            act.addProperty("activityStatus", 1);
            return Area.OK;
        });
        Area.Handler picks = c -> {
            JsonObject me = a.user(c);
            JsonObject act = find(data, Area.need(c, "id", "缺少活动"));
            ended(act);
            JsonArray picked = act.getAsJsonArray("picked");
            int rank = 0;
            for (int i = 0; i < picked.size(); i++) if (str(picked.get(i).getAsJsonObject(), "studentId").equals(str(me, "id"))) rank = i + 1;
            long left = act.get("activityStatus").getAsInt() == 1 && !str(act, "signEndTime").isEmpty()
                    ? Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(act, "signEndTime"), TeachingArea.TIME)).getSeconds()) : 0;
            return Area.obj("myRanking", rank, "selectedNum", act.has("selectNumber") ? act.get("selectNumber").getAsInt() : picked.size(),
                    "countdown", left, "selectedStatus", act.get("activityStatus").getAsInt(), "studentVoList", picked);
        };
        a.on("api/v1/app/activity/rushAnswer/rushAnswerStudentList", picks);
        a.on("api/v1/app/activity/selected/selectStudentList", picks);
    }

    /** The chosen classes' ids (classId, else id) from the request's class list; none chosen is refused. */
    static JsonArray classIds(Area.Call c, String key) {
        JsonArray classIds = new JsonArray();
        if (c.body().has(key) && c.body().get(key).isJsonArray()) {
            for (JsonElement cls : c.body().getAsJsonArray(key)) {
                JsonObject o = cls.getAsJsonObject();
                classIds.add(str(o, "classId").isEmpty() ? str(o, "id") : str(o, "classId"));
            }
        }
        if (classIds.size() == 0) throw Area.fail(40005, "请选择班级");
        return classIds;
    }

    /** A new rush-answer (2) or random-pick (3) activity; a published ("1") rush answer starts at once, a pick when the teacher starts it. */
    private static Object create(Area a, Area.Call c, JsonArray data, int type, int minutes) {
        a.user(c);
        String title = Area.need(c, "signTitle", "请输入标题");
        JsonArray classIds = classIds(c, "classQoList");
        LocalDateTime now = LocalDateTime.now();
        boolean publish = type == 2 && "1".equals(c.str("submitType"));
        JsonObject act = Area.obj("id", "act-" + UUID.randomUUID(), "activityType", type, "activityStatus", publish ? 1 : 0,
                "courseId", Area.need(c, "courseId", "缺少课程"), "courseName", c.str("courseName") == null ? "" : c.str("courseName"), "classIds", classIds,
                "signTitle", title, "signDesc", c.str("signDesc") == null ? "" : c.str("signDesc"), "createTime", now.format(TeachingArea.TIME),
                "signBeginTime", publish ? now.format(TeachingArea.TIME) : "", "signEndTime", publish && minutes > 0 ? now.plusMinutes(minutes).format(TeachingArea.TIME) : "",
                "minute", Math.max(minutes, 1), "picked", new JsonArray());
        data.add(act);
        return str(act, "id");
    }

    private static JsonObject student(BackendServer s, JsonObject wt, String userId) {
        JsonObject u = s.findUser("id", userId);
        String name = str(u, "fullName"), portrait = str(u, "portraitId");
        for (JsonElement st : wt.getAsJsonArray("students")) {
            if (u == null && str(st.getAsJsonObject(), "userId").equals(userId)) {
                name = str(st.getAsJsonObject(), "stuName");
                portrait = str(st.getAsJsonObject(), "stuImage");
            }
        }
        return Area.obj("studentId", userId, "studentName", name, "portraitId", portrait, "rushAnswerTime", "");
    }

    private static JsonArray list(JsonArray data, String courseId, String classId, String type, String status) {
        JsonArray out = new JsonArray();
        for (int i = data.size() - 1; i >= 0; i--) {
            JsonObject act = data.get(i).getAsJsonObject();
            ended(act);
            if (!courseId.equals(str(act, "courseId"))) continue;
            if (classId != null && !act.getAsJsonArray("classIds").contains(new com.google.gson.JsonPrimitive(classId))) continue;
            if (type != null && !type.isEmpty() && !type.equals(str(act, "activityType"))) continue;
            if (status != null && !status.isEmpty() && !status.equals(str(act, "activityStatus"))) continue;
            out.add(Area.obj("id", str(act, "id"), "activityType", act.get("activityType").getAsInt(), "activityStatus", act.get("activityStatus").getAsInt(),
                    "signTitle", str(act, "signTitle"), "signDesc", str(act, "signDesc"), "courseId", courseId, "classId", classId == null ? "" : classId,
                    "createTime", str(act, "createTime"), "signBeginTime", str(act, "signBeginTime"), "signEndTime", str(act, "signEndTime"),
                    "questionLibId", str(act, "questionLibId")));
        }
        return out;
    }

    /** A running activity whose end time has passed counts as ended. */
    private static void ended(JsonObject act) {
        if (act.get("activityStatus").getAsInt() == 1 && !str(act, "signEndTime").isEmpty()
                && LocalDateTime.now().isAfter(LocalDateTime.parse(str(act, "signEndTime"), TeachingArea.TIME))) {
            act.addProperty("activityStatus", 2);
        }
    }

    /** Vote results as ETActivityVote; with the student's own choice when a student asks. */
    private static JsonObject vote(JsonObject act, JsonObject student) {
        JsonObject votes = act.getAsJsonObject("votes");
        JsonArray options = new JsonArray();
        for (JsonElement e : act.getAsJsonArray("options")) {
            String option = str(e.getAsJsonObject(), "option");
            int num = 0;
            for (String k : votes.keySet()) for (String o : votes.get(k).getAsString().split(",")) if (o.trim().equals(option)) num++;
            options.add(Area.obj("option", option, "content", str(e.getAsJsonObject(), "content"), "num", num,
                    "percent", votes.size() == 0 ? "0" : String.valueOf(Math.round(num * 100f / votes.size()))));
        }
        String mine = student != null && votes.has(str(student, "id")) ? votes.get(str(student, "id")).getAsString() : "";
        return Area.obj("voteType", act.get("voteType").getAsInt(), "total", votes.size(), "studentOption", mine, "options", options);
    }

    /** Whether the student has already grabbed a rush answer (isRushAnswer: the list then opens its statistics). */
    private static void answered(JsonObject item, JsonArray data, JsonObject me) {
        if (item.get("activityType").getAsInt() != 2) return;
        boolean done = false;
        for (JsonElement e : find(data, str(item, "id")).getAsJsonArray("picked")) done |= str(e.getAsJsonObject(), "studentId").equals(str(me, "id"));
        item.addProperty("isRushAnswer", done ? 1 : 0);
    }

    private static JsonObject find(JsonArray data, String id) {
        for (JsonElement e : data) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw Area.fail(40001, "活动不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
