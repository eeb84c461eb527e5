// Stand-in for the app's backend (not the app): notices. "/api/teaching/api/v1/app/notice/..." — a
// teacher's course notices: types, templates, the course's students, list/search, detail with read
// counts, publishing now or at a time, editing (the notice last opened for editing), sending a
// scheduled one now, deleting, and who has read it. "/api/peixun/..." — a student's training-plan
// notices (read state per student) and the surveys of the plans they joined. Data: backend-seed-main.json
// (its course notices are also the ones the teaching hall lists to students).
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MainNotices {

    private final Area a;
    private final JsonObject data = MainSeed.load();
    /** The teaching hall's data: a course's classes and their members are the notices' roster. */
    private JsonObject wt;
    /** Per teacher, the notice last opened for editing (appNoticeSend saves into it). */
    private final Map<String, JsonObject> editing = new HashMap<>();

    private MainNotices(Area a) {
        this.a = a;
    }

    static void teaching(Area area, BackendServer s) {
        MainNotices m = new MainNotices(area);
        m.wt = WtSeed.of(s);
        // one store: the teaching hall lists its students' course notices (and counts them) from these
        WtSeed.of(s).add("notices", m.data.get("courseNotices"));
        m.teachingRoutes();
    }

    static void peixun(Area area, BackendServer s, JsonObject course) {
        new MainNotices(area).peixunRoutes(course);
        MainHome.peixun(area, s, course);
    }

    // ------------------------------------------------------------ course notices (teacher)

    private JsonObject teacher(Area.Call c) {
        JsonObject u = a.user(c);
        String identity = MainSeed.str(u, "identityId");
        if (!identity.equals("3") && !identity.equals("1")) throw Area.fail(10040, "只有授课老师可以管理通知");
        return u;
    }

    /** The members of the course's classes, once per class, named as their account or the hall's student record names them. */
    private JsonArray students(String courseId) {
        if (MainSeed.find(wt.getAsJsonArray("courses"), "id", courseId) == null) throw Area.fail(10041, "课程不存在");
        JsonArray list = new JsonArray();
        for (JsonElement k : wt.getAsJsonArray("classes")) {
            JsonObject cls = k.getAsJsonObject();
            if (!MainSeed.str(cls, "courseId").equals(courseId)) continue;
            for (JsonElement id : cls.getAsJsonArray("students")) {
                JsonObject u = a.server.findUser("id", id.getAsString());
                JsonObject st = MainSeed.find(wt.getAsJsonArray("students"), "userId", id.getAsString());
                list.add(Area.obj("userId", id.getAsString(), "fullName", u == null ? MainSeed.str(st, "stuName") : MainSeed.str(u, "fullName"),
                        "telNum", MainSeed.str(u == null ? st : u, "telNum"), "classId", MainSeed.str(cls, "id"), "className", MainSeed.str(cls, "className"),
                        "portraitId", u == null ? MainSeed.str(st, "stuImage") : MainSeed.str(u, "portraitId")));
            }
        }
        return list;
    }

    /** A scheduled notice goes out once its time has come. */
    static JsonObject due(JsonObject n) {
        if (MainSeed.str(n, "publishState").equals("2") && MainSeed.now().compareTo(MainSeed.str(n, "publishTime")) >= 0) n.addProperty("publishState", "1");
        return n;
    }

    private JsonObject notice(Area.Call c, JsonObject teacher) {
        JsonObject n = MainSeed.find(data.getAsJsonArray("courseNotices"), "noticeId", Area.need(c, "noticeId", "缺少通知"));
        if (n == null || !MainSeed.str(n, "createUserId").equals(teacher.get("id").getAsString())) {
            throw Area.fail(10042, "通知不存在或已删除");
        }
        return due(n);
    }

    /** The recipients of a notice: the students of its classes and the students picked one by one. */
    private Map<String, JsonObject> recipients(JsonObject n) {
        Map<String, JsonObject> list = new LinkedHashMap<>();
        String classes = n.get("classIds").toString();
        String users = n.get("userIds").toString();
        for (JsonElement e : students(MainSeed.str(n, "courseId"))) {
            JsonObject st = e.getAsJsonObject();
            if (classes.contains("\"" + MainSeed.str(st, "classId") + "\"") || users.contains("\"" + MainSeed.str(st, "userId") + "\"")) {
                list.put(MainSeed.str(st, "userId"), st);
            }
        }
        return list;
    }

    private JsonObject sendView(JsonObject n) {
        JsonArray classList = new JsonArray();
        JsonArray userList = new JsonArray();
        for (JsonElement e : students(MainSeed.str(n, "courseId"))) {
            JsonObject st = e.getAsJsonObject();
            if (n.get("userIds").toString().contains("\"" + MainSeed.str(st, "userId") + "\"")) {
                userList.add(Area.obj("userId", MainSeed.str(st, "userId"), "userName", MainSeed.str(st, "fullName"),
                        "telNum", MainSeed.str(st, "telNum"), "classId", MainSeed.str(st, "classId"), "className", MainSeed.str(st, "className")));
            }
        }
        for (JsonElement id : n.getAsJsonArray("classIds")) {
            for (JsonElement e : students(MainSeed.str(n, "courseId"))) {
                if (MainSeed.str(e.getAsJsonObject(), "classId").equals(id.getAsString())) {
                    classList.add(Area.obj("id", id.getAsString(), "className", MainSeed.str(e.getAsJsonObject(), "className")));
                    break;
                }
            }
        }
        return Area.obj("noticeId", MainSeed.str(n, "noticeId"), "noticeTitle", MainSeed.str(n, "noticeTitle"),
                "content", MainSeed.str(n, "content"), "typeId", MainSeed.str(n, "typeId"), "typeName", MainSeed.str(n, "typeName"),
                "courseId", MainSeed.str(n, "courseId"), "publishState", MainSeed.str(n, "publishState"),
                "publishTime", MainSeed.str(n, "publishTime"), "publishTime1", MainSeed.str(n, "publishTime"),
                "userClassList", classList, "userList", userList);
    }

    /** Fills a notice from an ETSendNotice body: type, title, content, recipients, send now or at a later time. */
    private void fill(JsonObject n, Area.Call c) {
        JsonObject type = MainSeed.find(data.getAsJsonArray("noticeTypes"), "typeId", c.str("typeId"));
        if (type == null) throw Area.fail(400, "请选择通知类型");
        String title = Area.need(c, "noticeTitle", "请输入通知标题");
        if (title.length() > 80) throw Area.fail(400, "通知标题不能超过80字");
        String content = Area.need(c, "content", "请输入通知内容");
        if (content.length() > 500) throw Area.fail(400, "通知内容不能超过500字");
        JsonArray classIds = new JsonArray();
        JsonArray userIds = new JsonArray();
        String course = MainSeed.str(n, "courseId");
        String known = students(course).toString();
        JsonObject body = c.body();
        for (JsonElement e : body.has("userClassList") ? body.getAsJsonArray("userClassList") : new JsonArray()) {
            String id = MainSeed.str(e.getAsJsonObject(), "id");
            if (!known.contains("\"classId\":\"" + id + "\"")) throw Area.fail(400, "班级不属于该课程");
            classIds.add(id);
        }
        for (JsonElement e : body.has("userList") ? body.getAsJsonArray("userList") : new JsonArray()) {
            String id = MainSeed.str(e.getAsJsonObject(), "userId");
            if (!known.contains("\"userId\":\"" + id + "\"")) throw Area.fail(400, "学生不属于该课程");
            userIds.add(id);
        }
        if (classIds.size() == 0 && userIds.size() == 0) throw Area.fail(400, "请选择接收人");
        String state = Area.need(c, "publishState", "请选择发送方式");
        String time = MainSeed.now();
        if (state.equals("2")) {
            time = Area.need(c, "publishTime", "请选择发送时间");
            try {
                if (!LocalDateTime.parse(time, MainSeed.MINUTES).isAfter(LocalDateTime.now())) throw Area.fail(400, "定时发送时间须晚于当前时间");
            } catch (java.time.format.DateTimeParseException e) {
                throw Area.fail(400, "发送时间格式不正确");
            }
        } else if (!state.equals("1")) {
            throw Area.fail(400, "发送方式不正确");
        }
        n.addProperty("typeId", MainSeed.str(type, "typeId"));
        n.addProperty("typeName", MainSeed.str(type, "typeName"));
        n.addProperty("noticeTitle", title);
        n.addProperty("content", content);
        n.addProperty("publishState", state);
        n.addProperty("publishTime", time);
        n.add("classIds", classIds);
        n.add("userIds", userIds);
    }

    private List<JsonObject> readers(JsonObject n, String text, int status) {
        JsonObject read = n.getAsJsonObject("readUserIds");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : recipients(n).values()) {
            String id = MainSeed.str(st, "userId");
            int isRead = read.has(id) ? 1 : 0;
            if (status >= 0 && isRead != status) continue;
            if (text != null && !MainSeed.str(st, "fullName").contains(text) && !MainSeed.str(st, "telNum").contains(text)) continue;
            list.add(Area.obj("userName", MainSeed.str(st, "fullName"), "portraitId", MainSeed.str(st, "portraitId"),
                    "readStatus", String.valueOf(isRead), "updateTime", isRead == 1 ? read.get(id).getAsString() : ""));
        }
        return list;
    }

    /** One page (pageNum/pageSize) of a plain list reply. */
    private static JsonArray slice(Area.Call c, List<JsonObject> items) {
        JsonArray all = new JsonArray();
        items.forEach(all::add);
        return Area.page(c, all).getAsJsonArray("data");
    }

    private void teachingRoutes() {
        a.on("api/v1/app/notice/noticeTypeList", c -> data.get("noticeTypes"));
        a.on("api/v1/app/notice/noticeTemplateList", c -> data.get("noticeTemplates"));
        a.on("api/v1/app/notice/getStudentList", c -> {
            teacher(c);
            String text = c.str("fieldVal");
            JsonArray found = new JsonArray();
            for (JsonElement e : students(c.str("courseId"))) {
                JsonObject st = e.getAsJsonObject();
                if (text == null || MainSeed.str(st, "fullName").contains(text) || MainSeed.str(st, "telNum").contains(text)) found.add(st);
            }
            return found;
        });
        a.on("api/v1/app/notice/noticeList", c -> {
            String me = teacher(c).get("id").getAsString();
            String course = c.str("courseId");
            students(course);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("courseNotices")) {
                JsonObject n = due(e.getAsJsonObject());
                if (!MainSeed.str(n, "courseId").equals(course) || !MainSeed.str(n, "createUserId").equals(me)) continue;
                if (c.str("typeId") != null && !c.str("typeId").isEmpty() && !c.str("typeId").equals(MainSeed.str(n, "typeId"))) continue;
                if (c.str("noticeTitle") != null && !MainSeed.str(n, "noticeTitle").contains(c.str("noticeTitle"))) continue;
                JsonObject v = sendView(n);
                v.addProperty("publishState", Integer.parseInt(MainSeed.str(n, "publishState")));
                list.add(v);
            }
            list.sort((x, y) -> MainSeed.str(y, "publishTime").compareTo(MainSeed.str(x, "publishTime")));
            JsonArray items = new JsonArray();
            list.forEach(items::add);
            return Area.page(c, items);
        });
        a.on("api/v1/app/notice/noticeDetails", c -> {
            JsonObject n = notice(c, teacher(c));
            int read = readers(n, null, 1).size();
            return Area.obj("noticeTitle", MainSeed.str(n, "noticeTitle"), "content", MainSeed.str(n, "content"),
                    "publishState", MainSeed.str(n, "publishState"), "publishTime", MainSeed.str(n, "publishTime"),
                    "readNum", read, "unReadNum", recipients(n).size() - read);
        });
        a.on("api/v1/app/notice/noticeDetailsEdit", c -> {
            JsonObject t = teacher(c);
            JsonObject n = notice(c, t);
            editing.put(t.get("id").getAsString(), n);
            return sendView(n);
        });
        a.on("api/v1/app/notice/publishNewNotice", c -> {
            JsonObject t = teacher(c);
            students(c.str("courseId"));
            JsonObject n = Area.obj("noticeId", "cn-" + UUID.randomUUID(), "courseId", c.str("courseId"),
                    "createUserId", t.get("id").getAsString(), "readUserIds", new JsonObject());
            fill(n, c);
            data.getAsJsonArray("courseNotices").add(n);
            return sendView(n);
        });
        a.on("api/v1/app/notice/appNoticeSend", c -> {
            JsonObject t = teacher(c);
            JsonObject n = editing.get(t.get("id").getAsString());
            if (n == null || !data.getAsJsonArray("courseNotices").contains(n)) throw Area.fail(10042, "通知不存在或已删除");
            if (!MainSeed.str(n, "publishState").equals("2")) throw Area.fail(10043, "通知已发送，不能修改");
            fill(n, c);
            editing.remove(t.get("id").getAsString());
            return sendView(n);
        });
        a.on("api/v1/app/notice/updateState", c -> {
            JsonObject n = notice(c, teacher(c));
            if (!MainSeed.str(n, "publishState").equals("2")) throw Area.fail(10043, "通知已发送");
            n.addProperty("publishState", "1");
            n.addProperty("publishTime", MainSeed.now());
            return sendView(n);
        });
        a.on("api/v1/app/notice/noticeDelete", c -> {
            data.getAsJsonArray("courseNotices").remove(notice(c, teacher(c)));
            return Area.OK;
        });
        a.on("api/v1/app/notice/appGetReadStudent", c -> slice(c, readers(notice(c, teacher(c)), null, 1)));
        a.on("api/v1/app/notice/appGetUnreadStudent", c -> slice(c, readers(notice(c, teacher(c)), null, 0)));
        a.on("api/v1/app/notice/searchReadUnreadList", c -> readers(notice(c, teacher(c)), Area.need(c, "fieldVal", "请输入搜索内容"), -1));
    }

    // ------------------------------------------------------------ plan notices and surveys (student)

    /** The classes of training plans the user joined (the course part's plan enrolments). */
    private List<String> planClasses(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : planEnrolments) {
            if (MainSeed.str(e.getAsJsonObject(), "userId").equals(userId)) ids.add(MainSeed.str(e.getAsJsonObject(), "classId"));
        }
        return ids;
    }

    private JsonArray planEnrolments;

    private void peixunRoutes(JsonObject course) {
        planEnrolments = course.getAsJsonArray("planEnrolments");
        a.on("api/v1/student/plan/getStudentPlanNoticeList", c -> {
            String me = a.user(c).get("id").getAsString();
            String classId = Area.need(c, "classId", "缺少班级");
            if (!planClasses(me).contains(classId)) throw Area.fail(10044, "你不在该培训班级中");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("planNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (!MainSeed.str(n, "classId").equals(classId)) continue;
                JsonObject v = n.deepCopy();
                v.remove("readUserIds");
                v.addProperty("isRead", n.getAsJsonArray("readUserIds").toString().contains("\"" + me + "\"") ? 1 : 0);
                v.addProperty("noticeEnclosureNum", n.getAsJsonArray("attachmentList").size());
                list.add(v);
            }
            return Area.page(c, list);
        });
        a.on("api/v1/ts/app/study/plan/readPlanNotice", c -> {
            String me = a.user(c).get("id").getAsString();
            JsonObject n = MainSeed.find(data.getAsJsonArray("planNotices"), "noticeId", Area.need(c, "noticeId", "缺少通知"));
            if (n == null || !planClasses(me).contains(MainSeed.str(n, "classId"))) throw Area.fail(10042, "通知不存在或已删除");
            JsonArray read = n.getAsJsonArray("readUserIds");
            if (!read.toString().contains("\"" + me + "\"")) read.add(me);
            return Area.OK;
        });
        a.on("api/v1/ts/app/study/plan/getPlanNoticeList", c -> {
            List<String> classes = planClasses(a.user(c).get("id").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("surveys")) {
                if (classes.contains(MainSeed.str(e.getAsJsonObject(), "classId"))) list.add(e);
            }
            return Area.page(c, list);
        });
    }
}
