// Stand-in for the app's backend (not the app): student sign-in and sign-out of classroom
// activities under "/api/im/..." — the class's sign-ins with the student's own results, signing by
// gesture or code (three tries), by the classroom screen's QR code, and the student's own record.
// Sign-ins are the activities of type 0 in the "activities" section of backend-seed-wt.json
// (signCode / signOutCode, per-student "records"). Registered by ImArea.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

final class WtSignIns {

    private static final int TRIES = 3;

    private WtSignIns() {
    }

    static void register(Area a, BackendServer s) {
        JsonArray data = WtSeed.of(s).getAsJsonArray("activities");
        a.on("api/v1/activity/student/signList", c -> {
            JsonObject me = a.user(c);
            // without a class (the student's own sign-in list): the sign-ins of the classes the student is in
            String given = c.str("classId"), status = c.str("activityStatus");
            JsonArray out = new JsonArray();
            for (int i = data.size() - 1; i >= 0; i--) {
                JsonObject act = data.get(i).getAsJsonObject();
                String classId = given == null || given.isEmpty() ? classOf(s, act, me) : given;
                if (act.get("activityType").getAsInt() != 0 || !act.getAsJsonArray("classIds").contains(new com.google.gson.JsonPrimitive(classId))) continue;
                if (act.get("activityStatus").getAsInt() == 0) continue;
                if (status != null && !status.isEmpty() && !status.equals(str(act, "activityStatus"))) continue;
                out.add(info(s, act, me, classId));
            }
            return Area.page(c, out);
        });
        a.on("api/v1/activity/student/sign", c -> sign(s, c, find(data, c), a.user(c), false, Area.need(c, "signCode", "请输入签到口令")));
        a.on("api/v1/activity/student/signOut", c -> sign(s, c, find(data, c), a.user(c), true, Area.need(c, "signCode", "请输入签退口令")));
        a.on("api/v1/activity/student/qrCodeSignOrSignOut", c -> {
            JsonObject me = a.user(c);
            JsonObject act = find(data, c);
            if (!str(act, "id").equals(c.str("signId"))) throw Area.fail(40020, "二维码与签到不符");
            if (c.str("time") == null || c.str("time").isEmpty()) throw Area.fail(40021, "二维码已失效，请重新扫描");
            boolean out = "1".equals(c.str("signOrSignOutType"));
            JsonObject r = sign(s, c, act, me, out, str(act, out ? "signOutCode" : "signCode"));
            if (!"1".equals(str(r, out ? "signOutResult" : "signResult"))) throw Area.fail(40022, out ? "签退失败" : "签到失败");
            return r;
        });
        a.on("api/v1/activity/student/studentSignDetail", c -> {
            JsonObject me = a.user(c);
            return info(s, find(data, c), me, c.str("classId"));
        });
    }

    /** Adds the sign-in fields a student's activity list item carries (ETWTActivity). */
    static void decorate(JsonObject item, JsonArray data, JsonObject me) {
        if (item.get("activityType").getAsInt() != 0) return;
        for (JsonElement e : data) {
            JsonObject act = e.getAsJsonObject();
            if (!str(act, "id").equals(str(item, "id"))) continue;
            JsonObject rec = record(act, me, false);
            item.addProperty("signDateId", str(act, "id"));
            item.addProperty("signType", act.get("signType").getAsInt());
            item.addProperty("signOutType", act.get("signOutType").getAsInt());
            item.addProperty("signCodeType", act.get("signCodeType").getAsInt());
            item.addProperty("signResult", rec != null && rec.has("signTime") ? 1 : 0);
            item.addProperty("signOutResult", rec != null && rec.has("signOutTime") ? 1 : 0);
        }
    }

    private static JsonObject sign(BackendServer s, Area.Call c, JsonObject act, JsonObject me, boolean out, String code) {
        String classId = c.str("classId");
        if (classId == null || !act.getAsJsonArray("classIds").contains(new com.google.gson.JsonPrimitive(classId))) throw Area.fail(40023, "您不在本次签到的班级中");
        JsonObject rec = record(act, me, true);
        String key = out ? "signOutTime" : "signTime";
        if (rec.has(key)) throw Area.fail(40024, out ? "您已签退" : "您已签到");
        if (out && !rec.has("signTime")) throw Area.fail(40025, "请先签到");
        JsonObject r = info(s, act, me, classId);
        r.addProperty("signResult", "2");
        if (out) r.addProperty("signOutResult", "2");
        LocalDateTime now = LocalDateTime.now();
        if (act.get("activityStatus").getAsInt() != 1) {
            r.addProperty("failReason", 1);
            return r;
        }
        int used = rec.has(out ? "outFails" : "fails") ? rec.get(out ? "outFails" : "fails").getAsInt() : 0;
        if (used >= TRIES) {
            r.addProperty("failReason", 3);
            r.addProperty("residueNum", "0");
            return r;
        }
        if (!code.equals(str(act, out ? "signOutCode" : "signCode"))) {
            rec.addProperty(out ? "outFails" : "fails", used + 1);
            r.addProperty("failReason", 3);
            r.addProperty("residueNum", String.valueOf(TRIES - used - 1));
            return r;
        }
        rec.addProperty(key, now.format(TeachingArea.TIME));
        JsonObject done = info(s, act, me, classId);
        done.addProperty(out ? "signOutResult" : "signResult", "1");
        if (out) done.addProperty("signResult", "1");
        done.addProperty("signDate", now.toLocalDate().toString());
        done.addProperty("weekDay", now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
        done.addProperty("signOutDate", out ? now.format(DateTimeFormatter.ofPattern("HH:mm")) : "");
        return done;
    }

    /** The class of this activity that the student is in ("" if none). */
    private static String classOf(BackendServer s, JsonObject act, JsonObject me) {
        for (JsonElement cls : WtSeed.of(s).getAsJsonArray("classes")) {
            JsonObject o = cls.getAsJsonObject();
            if (act.getAsJsonArray("classIds").contains(o.get("id")) && o.getAsJsonArray("students").contains(me.get("id"))) return str(o, "id");
        }
        return "";
    }

    /** The student's sign-in of this activity as ETSignInInfo. */
    private static JsonObject info(BackendServer s, JsonObject act, JsonObject me, String classId) {
        JsonObject rec = record(act, me, false);
        String begin = str(act, "signBeginTime");
        LocalDateTime day = begin.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(begin, TeachingArea.TIME);
        String className = "";
        for (JsonElement cls : WtSeed.of(s).getAsJsonArray("classes")) if (str(cls.getAsJsonObject(), "id").equals(classId)) className = str(cls.getAsJsonObject(), "className");
        boolean in = rec != null && rec.has("signTime"), outDone = rec != null && rec.has("signOutTime");
        return Area.obj("id", str(act, "id"), "signId", str(act, "id"), "signTitle", str(act, "signTitle"), "classId", classId == null ? "" : classId,
                "className", className, "courseId", str(act, "courseId"), "courseName", str(act, "courseName"), "studentName", str(me, "fullName"),
                "signDate", day.toLocalDate().toString(), "weekDay", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA),
                "signBeginTime", begin, "signEndTime", str(act, "signEndTime"), "signType", str(act, "signType"), "signOutType", str(act, "signOutType"),
                "signCodeType", act.get("signCodeType").getAsInt(), "activityStatus", str(act, "activityStatus"),
                "signResult", in ? "1" : "0", "signOutResult", outDone ? "1" : "0", "signStatus", in ? 0 : 2,
                "signTime", in ? str(rec, "signTime") : "", "signOutTime", outDone ? str(rec, "signOutTime") : "");
    }

    private static JsonObject record(JsonObject act, JsonObject me, boolean create) {
        if (!act.has("records")) act.add("records", new JsonObject());
        JsonObject records = act.getAsJsonObject("records");
        if (create && !records.has(str(me, "id"))) records.add(str(me, "id"), new JsonObject());
        return records.has(str(me, "id")) ? records.getAsJsonObject(str(me, "id")) : null;
    }

    private static JsonObject find(JsonArray data, Area.Call c) {
        String id = c.str("signDateId") == null || c.str("signDateId").isEmpty() ? c.str("signId") : c.str("signDateId");
        for (JsonElement e : data) {
            JsonObject act = e.getAsJsonObject();
            if (act.get("activityType").getAsInt() == 0 && str(act, "id").equals(id)) return act;
        }
        throw Area.fail(40001, "签到不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
