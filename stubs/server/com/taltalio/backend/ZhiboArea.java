// Stand-in for the app's backend (not the app): live classes, "/api/zhibo/..." — a teacher's and a
// student's live lists by day, detail, create/edit/delete, joining, prep resources and replays,
// starting, recording and ending (a recorded live ends with its replay), the room's member state
// (hands up, mic link, ban, kick), chat messages, statistics and reports. Data: the "live" section of
// backend-seed-px.json, changed in memory.
// The video itself (TRTC) is not served: getSdkAppId returns an app id and a per-user signature.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ZhiboArea extends Area {

    private final JsonObject data;
    /** Per live: the users in the room with their hand, mic and ban state. */
    private final Map<String, Map<String, JsonObject>> rooms = new LinkedHashMap<>();
    /** Per live: who joined its room, once per join (the statistics count them). */
    private final Map<String, List<String>> joins = new LinkedHashMap<>();
    private final JsonArray reports = new JsonArray();

    public ZhiboArea(BackendServer s) throws Exception {
        super(s);
        try (InputStream in = ZhiboArea.class.getResourceAsStream("/backend-seed-px.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("live");
        }
        on("api/v1/live/app/getTeacherLiveTaskList", c -> byDay(c, mine(c), c.str("taskStatus")));
        on("api/v1/live/app/getStudentLiveTaskList", c -> byDay(c, visible(c), c.str("liveStatus")));
        on("api/v1/live/newTask/getLiveDetail", c -> view(own(c, task(c))));
        on("api/v1/live/newTask/getStudentLiveDetail", c -> view(task(c)));
        on("api/v1/live/resource/selectLiveResource", c -> withFiles(task(c).get("resources")));
        on("api/v1/live/newTask/addLiveTask", c -> {
            JsonObject u = user(c);
            JsonObject t = edit(new JsonObject(), c);
            t.addProperty("id", "lv-" + UUID.randomUUID());
            t.addProperty("createUserId", u.get("id").getAsString());
            t.addProperty("liveLecturer", MainSeed.str(u, "fullName"));
            t.addProperty("taskStatus", 0);
            t.addProperty("groupId", 600000 + tasks().size() + 1);
            t.add("studentIdList", new JsonArray());
            t.add("resources", new JsonArray());
            t.add("playbackList", new JsonArray());
            tasks().add(t);
            return OK;
        });
        on("api/v1/live/newTask/updateLiveDetail", c -> {
            JsonObject t = own(c, find(need(c, "id", "缺少直播")));
            if (t.get("taskStatus").getAsInt() != 0) throw fail(10080, "直播已开始，不能修改");
            edit(t, c);
            return OK;
        });
        on("api/v1/live/newTask/deleteLiveTask", c -> {
            JsonObject t = own(c, task(c));
            if (t.get("taskStatus").getAsInt() == 1) throw fail(10081, "直播进行中，不能删除");
            tasks().remove(t);
            return OK;
        });
        on("api/v1/live/activity/joinLiveRoom", c -> {
            JsonObject t = task(c);
            String uid = user(c).get("id").getAsString();
            int status = t.get("taskStatus").getAsInt();
            if (status == 2 || status == 3) throw fail(10082, "直播已结束");
            if (!uid.equals(MainSeed.str(t, "createUserId"))) {
                enrol(t, uid);
                member(t, uid);
                joins.computeIfAbsent(t.get("id").getAsString(), k -> new ArrayList<>()).add(uid);
            }
            return OK;
        });
        on("api/v1/live/newTask/addStudent", c -> {
            enrol(own(c, task(c)), need(c, "userId", "缺少用户"));
            return OK;
        });
        on("api/v1/live/newTask/getSdkAppId", c -> {
            String uid = user(c).get("id").getAsString();
            JsonObject v = obj("sdkappid", data.get("sdkAppId").getAsInt(), "genSig", Integer.toHexString((uid + data.get("sdkAppId")).hashCode()));
            if (c.str("taskId") != null) v = merge(v, detail(task(c)));
            return v;
        });
        on("api/v1/live/app/getAppTaskDetail", c -> merge(obj("sdkappid", data.get("sdkAppId").getAsInt()), detail(task(c))));
        on("api/v1/live/newTask/getGroupId", c -> group(c, task(c)));
        on("api/v1/live/newTask/newStartCloseLives", c -> {
            JsonObject t = own(c, task(c));
            if (t.get("taskStatus").getAsInt() >= 2) return obj("code", 1, "message", "直播已结束");
            t.addProperty("taskStatus", 1);
            t.addProperty("liveStartTime", MainSeed.now());
            return obj("code", 0, "message", "直播已开始");
        });
        on("api/v1/live/newTask/endLiveTask", c -> {
            JsonObject t = own(c, task(c));
            t.addProperty("taskStatus", 2);
            t.addProperty("liveEndTime", MainSeed.now());
            room(t).clear();
            // a recorded live ends with its replay, as long as from the recording's first start to the end; its file
            // stands in for the video (not served)
            JsonElement recorded = t.remove("recordStartTime");
            if (recorded != null) {
                String id = "pb-" + UUID.randomUUID(), title = MainSeed.str(t, "taskName") + " 回放";
                String length = hms(Duration.between(LocalDateTime.parse(recorded.getAsString()), LocalDateTime.now()).getSeconds());
                server.storeFile(id + ".txt", id + ".txt", (title + " " + length).getBytes(StandardCharsets.UTF_8));
                t.getAsJsonArray("playbackList").add(obj("id", id, "videoTitle", title, "videoDuration", length,
                        "createTime", MainSeed.now(), "videoUrl", "{files}" + id + ".txt"));
            }
            return OK;
        });
        on("api/v1/live/newTask/startLiveTranscode", c -> {
            JsonObject t = own(c, task(c));
            if (!t.has("recordStartTime")) t.addProperty("recordStartTime", LocalDateTime.now().toString());
            return OK;
        });
        on("api/v1/live/newTask/getGroupInfo", c -> {
            JsonObject t = task(c);
            String name = c.str("humanName");
            JsonArray out = new JsonArray();
            for (JsonObject m : room(t).values()) {
                if (name == null || name.isEmpty() || MainSeed.str(m, "humanName").contains(name)) out.add(m);
            }
            return out;
        });
        on("api/v1/live/activity/handsUp", c -> flag(c, "isHand", 1));
        on("api/v1/live/activity/cancelHandsUp", c -> flag(c, "isHand", 0));
        on("api/v1/live/activity/lianMai", c -> flag(c, "isConnect", 1));
        on("api/v1/live/activity/endLianMai", c -> {
            JsonObject t = task(c);
            String id = c.str("studentId") == null ? user(c).get("id").getAsString() : c.str("studentId");
            JsonObject m = room(t).get(id);
            if (m != null) m.addProperty("isConnect", 0);
            return OK;
        });
        on("api/v1/live/newTask/connectMicrophone", c -> {
            JsonObject m = room(own(c, task(c))).get(need(c, "studentId", "缺少学员"));
            if (m == null) throw fail(10083, "该学员不在直播间");
            m.addProperty("isConnect", 1);
            m.addProperty("isHand", 0);
            return OK;
        });
        on("api/v1/live/activity/emptyHandsUp", c -> {
            for (JsonObject m : room(own(c, task(c))).values()) m.addProperty("isHand", 0);
            return OK;
        });
        on("api/v1/live/activity/forbidHandsUp", c -> {
            own(c, task(c)).addProperty("isHandsUp", c.num("isHandsUp", 0));
            return OK;
        });
        on("api/v1/live/newTask/studentBanSpeech", c -> {
            JsonObject t = own(c, task(c));
            int ban = c.num("isNoTalking", 0);
            if ("1".equals(c.str("isAll"))) {
                t.addProperty("isBanSpeech", ban);
                for (JsonObject m : room(t).values()) m.addProperty("isBanSpeech", ban);
            } else {
                JsonObject m = room(t).get(need(c, "studentId", "缺少学员"));
                if (m != null) m.addProperty("isBanSpeech", ban);
            }
            return OK;
        });
        on("api/v1/live/newTask/removeUser", c -> {
            JsonObject t = own(c, task(c));
            JsonElement ids = c.body().get("students");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) room(t).remove(id.getAsString());
            } else if (ids != null) {
                for (String id : ids.getAsString().split(",")) room(t).remove(id.trim());
            }
            return OK;
        });
        on("api/v1/live/newTask/quitRoom", c -> {
            room(task(c)).remove(user(c).get("id").getAsString());
            return OK;
        });
        on("api/v1/live/chat/getChatMsgForLive", c -> {
            String task = need(c, "taskId", "缺少直播"), type = c.str("chatType");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("chats")) {
                JsonObject m = e.getAsJsonObject();
                if (task.equals(MainSeed.str(m, "taskId")) && (type == null || type.equals(MainSeed.str(m, "chatType")))) out.add(chatView(m));
            }
            return page(c, out);
        });
        on("api/v1/live/chat/saveChatMessage", c -> {
            JsonObject u = user(c);
            JsonObject t = task(c);
            JsonObject m = room(t).get(u.get("id").getAsString());
            if ((m != null && m.get("isBanSpeech").getAsInt() == 1) || (t.has("isBanSpeech") && t.get("isBanSpeech").getAsInt() == 1
                    && !u.get("id").getAsString().equals(MainSeed.str(t, "createUserId")))) {
                throw fail(10084, "您已被禁言");
            }
            JsonObject msg = obj("id", "ch-" + UUID.randomUUID(), "taskId", t.get("id").getAsString(), "userId", u.get("id").getAsString(),
                    "userMark", c.num("userMark", 1), "chatMessage", need(c, "chatMessage", "请输入内容"), "chatType", c.num("chatType", 1),
                    "sendTime", LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "videoTime", c.num("videoTime", 0));
            data.getAsJsonArray("chats").add(msg);
            return chatView(msg);
        });
        on("api/v1/live/app/getDataStat", c -> {
            JsonObject t = task(c);
            JsonObject st = data.getAsJsonObject("stats").has(t.get("id").getAsString())
                    ? data.getAsJsonObject("stats").getAsJsonObject(t.get("id").getAsString()) : new JsonObject();
            List<String> seen = joins.getOrDefault(t.get("id").getAsString(), new ArrayList<>());
            int discuss = 0, explain = 0;
            for (JsonElement e : data.getAsJsonArray("chats")) {
                JsonObject m = e.getAsJsonObject();
                if (!t.get("id").getAsString().equals(MainSeed.str(m, "taskId"))) continue;
                if (m.get("chatType").getAsInt() == 2) explain++; else discuss++;
            }
            JsonObject u = server.findUser("id", MainSeed.str(t, "createUserId"));
            JsonObject stat = merge(detail(t), obj("taskId", t.get("id").getAsString(), "taskStatus", t.get("taskStatus").getAsInt(),
                    "openType", t.get("openType").getAsInt(), "enrollNum", st.has("enrollNum") ? st.get("enrollNum").getAsInt() : t.getAsJsonArray("studentIdList").size(),
                    "comeTrueNum", st.has("comeTrueNum") ? st.get("comeTrueNum").getAsInt() : new java.util.HashSet<>(seen).size(),
                    "cumulativeLookNum", st.has("cumulativeLookNum") ? st.get("cumulativeLookNum").getAsInt() : seen.size(),
                    "interactionNum", st.has("interactionNum") ? st.get("interactionNum").getAsInt() : 0,
                    "discussMessageNum", discuss, "explainMessageNum", explain, "liveDuration", durationText(t),
                    "userName", u == null ? "" : MainSeed.str(u, "fullName"), "portraitId", u == null ? "" : MainSeed.str(u, "portraitId")));
            return obj("dataStat", stat);
        });
        on("api/v1/live/manage/report/liveReport", c -> {
            JsonObject u = user(c);
            find(need(c, "businessId", "缺少直播"));
            if (need(c, "reportType", "请选择举报类型").isEmpty()) throw fail(400, "请选择举报类型");
            reports.add(obj("id", "rp-" + UUID.randomUUID(), "taskId", c.str("businessId"), "userId", u.get("id").getAsString(),
                    "reportType", c.str("reportType"), "content", c.str("reportReason"), "fileds", c.str("fileds"), "time", MainSeed.now()));
            return OK;
        });
    }

    /** The outside user the anchor invites by name and phone (ucenter's getUserInfoForZhibo). */
    static void ucenter(Area a, BackendServer s) {
        a.on("api/v1/sdk/loginlog/getUserInfoForZhibo", c -> {
            a.user(c);
            JsonObject u = s.findUser("telNum", need(c, "telNum", "请输入手机号"));
            if (u == null || !MainSeed.str(u, "fullName").equals(c.str("fullName"))) throw fail(10085, "未找到该用户");
            return obj("userId", u.get("id").getAsString());
        });
    }

    private JsonArray tasks() {
        return data.getAsJsonArray("tasks");
    }

    private JsonObject find(String id) {
        JsonObject t = MainSeed.find(tasks(), "id", id);
        if (t == null) throw fail(10086, "直播不存在");
        return t;
    }

    private JsonObject task(Call c) {
        return find(c.str("taskId") != null ? c.str("taskId") : need(c, "liveTaskId", "缺少直播"));
    }

    private JsonObject own(Call c, JsonObject t) {
        if (!user(c).get("id").getAsString().equals(MainSeed.str(t, "createUserId"))) throw fail(403, "只有主讲老师可以操作");
        return t;
    }

    private List<JsonObject> mine(Call c) {
        String uid = user(c).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : tasks()) if (uid.equals(MainSeed.str(e.getAsJsonObject(), "createUserId"))) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> visible(Call c) {
        String uid = user(c).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : tasks()) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("openType").getAsInt() == 1 || t.getAsJsonArray("studentIdList").contains(new JsonPrimitive(uid))) out.add(t);
        }
        return out;
    }

    /** The lives as ETRPLiveList groups by start day (newest day first), filtered by status, name and date range. */
    private JsonArray byDay(Call c, List<JsonObject> list, String status) {
        String name = c.str("taskName"), from = c.str("startTime"), to = c.str("endTime");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        list.sort((x, y) -> MainSeed.str(y, "liveStartTime").compareTo(MainSeed.str(x, "liveStartTime")));
        for (JsonObject t : list) {
            String start = MainSeed.str(t, "liveStartTime");
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(t.get("taskStatus").getAsInt()))) continue;
            if (name != null && !name.isEmpty() && !MainSeed.str(t, "taskName").contains(name)) continue;
            if (from != null && !from.isEmpty() && start.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && start.substring(0, Math.min(10, start.length())).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            days.computeIfAbsent(start.substring(0, Math.min(10, start.length())), k -> new JsonArray()).add(view(t));
        }
        JsonArray out = new JsonArray();
        days.forEach((day, items) -> out.add(obj("dateTime", day, "list", items)));
        return out;
    }

    private JsonObject view(JsonObject t) {
        JsonObject v = (JsonObject) MainSeed.withFiles(server, t);
        v.add("liveResourceList", v.remove("resources"));
        v.add("liveDetailPlaybackVoList", v.get("playbackList"));
        // a replay's length as others read it (HH:MM:SS)
        for (JsonElement r : v.getAsJsonArray("playbackList")) r.getAsJsonObject().addProperty("durationToString", MainSeed.str(r.getAsJsonObject(), "videoDuration"));
        // the scope as a student's detail reads it
        v.addProperty("liveCoverage", t.get("openType").getAsInt());
        v.addProperty("enrollNum", t.getAsJsonArray("studentIdList").size());
        v.addProperty("signUpNum", t.getAsJsonArray("studentIdList").size());
        int minutes = t.get("estimateDuration").getAsInt();
        v.addProperty("estimateDurationToString", hoursAndMinutes(minutes));
        v.addProperty("durationToString", hoursAndMinutes(t.get("taskStatus").getAsInt() == 2 ? (int) (seconds(t) / 60) : minutes));
        v.addProperty("estimatedDurationHour", t.get("estimateDuration").getAsInt() / 60);
        v.addProperty("estimatedDurationMinute", t.get("estimateDuration").getAsInt() % 60);
        v.addProperty("estimateStartTime", MainSeed.str(t, "liveStartTime") + ":00");
        v.addProperty("taskDesc", MainSeed.str(t, "liveIntroduction"));
        return v;
    }

    private JsonObject detail(JsonObject t) {
        return obj("taskName", MainSeed.str(t, "taskName"), "liveStartTime", MainSeed.str(t, "liveStartTime"),
                "liveEndTime", MainSeed.str(t, "liveEndTime"), "duration", durationText(t));
    }

    private String durationText(JsonObject t) {
        return hms(seconds(t));
    }

    private static String hms(long s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** The live's real length, from its start to its end; 0 before it has ended. */
    private long seconds(JsonObject t) {
        String start = MainSeed.str(t, "liveStartTime"), end = MainSeed.str(t, "liveEndTime");
        if (start.isEmpty() || end.isEmpty()) return 0;
        return Duration.between(LocalDateTime.parse(start, MainSeed.MINUTES), LocalDateTime.parse(end, MainSeed.MINUTES)).getSeconds();
    }

    private static String hoursAndMinutes(int minutes) {
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    private JsonElement withFiles(JsonElement e) {
        return MainSeed.withFiles(server, e);
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    /** Fills the editable fields from the app's ETLive body: name, intro, cover, start and duration. */
    private JsonObject edit(JsonObject t, Call c) {
        t.addProperty("taskName", need(c, "taskName", "请输入直播名称"));
        String intro = c.str("taskDesc") != null ? c.str("taskDesc") : c.str("liveIntroduction");
        t.addProperty("liveIntroduction", intro == null ? "" : intro);
        t.addProperty("taskImg", c.str("taskImg") == null ? "" : c.str("taskImg"));
        t.addProperty("mediaType", c.str("mediaType") == null ? "png" : c.str("mediaType"));
        t.addProperty("startType", c.num("startType", 1));
        String start = c.str("estimateStartTime") != null && !c.str("estimateStartTime").isEmpty() ? c.str("estimateStartTime") : need(c, "liveStartTime", "请选择开始时间");
        t.addProperty("liveStartTime", start.length() > 16 ? start.substring(0, 16) : start);
        t.addProperty("liveEndTime", "");
        int minutes = c.num("estimatedDurationHour", 0) * 60 + c.num("estimatedDurationMinute", 0);
        if (minutes <= 0) minutes = c.num("estimateDuration", 0);
        if (minutes <= 0) throw fail(400, "请选择直播时长");
        t.addProperty("estimateDuration", minutes);
        t.addProperty("openType", c.num("openType", 1));
        return t;
    }

    private void enrol(JsonObject t, String uid) {
        JsonArray ids = t.getAsJsonArray("studentIdList");
        if (!ids.contains(new JsonPrimitive(uid))) ids.add(uid);
    }

    private Map<String, JsonObject> room(JsonObject t) {
        return rooms.computeIfAbsent(t.get("id").getAsString(), k -> new LinkedHashMap<>());
    }

    private JsonObject member(JsonObject t, String uid) {
        return room(t).computeIfAbsent(uid, k -> {
            JsonObject u = server.findUser("id", uid);
            return obj("userId", uid, "humanName", u == null ? "" : MainSeed.str(u, "fullName"), "portraitId", u == null ? "" : MainSeed.str(u, "portraitId"),
                    "userMark", "1", "isHand", 0, "isConnect", 0, "isBanSpeech", t.has("isBanSpeech") ? t.get("isBanSpeech").getAsInt() : 0, "handtime", "");
        });
    }

    private Object flag(Call c, String key, int value) {
        JsonObject t = task(c);
        if (t.get("taskStatus").getAsInt() != 1) throw fail(10087, "直播未在进行中");
        if ("isHand".equals(key) && value == 1 && t.has("isHandsUp") && t.get("isHandsUp").getAsInt() == 1) throw fail(10088, "老师已禁止举手");
        JsonObject m = member(t, user(c).get("id").getAsString());
        m.addProperty(key, value);
        if ("isHand".equals(key)) m.addProperty("handtime", value == 1 ? MainSeed.now() : "");
        return OK;
    }

    /** The room of a live as ETGroupInfo: its IM group, status, the teacher and who has a hand up or the mic. */
    private JsonObject group(Call c, JsonObject t) {
        JsonObject teacher = server.findUser("id", MainSeed.str(t, "createUserId"));
        String uid = user(c).get("id").getAsString();
        JsonObject me = room(t).get(uid);
        JsonArray hands = new JsonArray();
        JsonObject connect = null;
        for (JsonObject m : room(t).values()) {
            if (m.get("isHand").getAsInt() == 1) hands.add(obj("id", m.get("userId").getAsString(), "userName", MainSeed.str(m, "humanName"), "userMark", "1", "portraitId", MainSeed.str(m, "portraitId")));
            if (m.get("isConnect").getAsInt() == 1) connect = m;
        }
        JsonObject v = obj("groupId", t.get("groupId").getAsLong(), "taskStatus", t.get("taskStatus").getAsInt(), "isTranscribe", 0,
                "teacherId", MainSeed.str(t, "createUserId"), "teacherName", teacher == null ? "" : MainSeed.str(teacher, "fullName"),
                "teacherPortraitId", teacher == null ? "" : MainSeed.str(teacher, "portraitId"), "suffix", "png",
                "isBanSpeech", me == null ? (t.has("isBanSpeech") ? t.get("isBanSpeech").getAsInt() : 0) : me.get("isBanSpeech").getAsInt(),
                "isHandsUp", t.has("isHandsUp") ? t.get("isHandsUp").getAsInt() : 0, "isJoinIn", me == null ? 0 : 1,
                "liveInitiator", "APP", "groupHandUser", hands, "suspendTime", 0);
        if (connect != null) v.add("connectGroupInfo", connect);
        return v;
    }

    private JsonObject chatView(JsonObject m) {
        JsonObject u = server.findUser("id", MainSeed.str(m, "userId"));
        JsonObject v = m.deepCopy();
        v.addProperty("userName", u == null ? "" : MainSeed.str(u, "fullName"));
        v.addProperty("portraitId", u == null ? "" : MainSeed.str(u, "portraitId"));
        v.addProperty("isDelete", 0);
        return v;
    }
}
