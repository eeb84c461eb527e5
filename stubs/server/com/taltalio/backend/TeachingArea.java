// Stand-in for the app's backend (not the app): the teaching area, "/api/teaching/..." — for a
// teaching course: class roster, chapter tree, course materials, teaching plans, course notices,
// discussion topics with comments, homework (library, pushing to a class, lists by status,
// submissions and correcting), joining a class by QR code, course management and score weights.
// Data: backend-seed-wt.json (WtSeed), changed in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

public class TeachingArea extends Area {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** A homework push's start and end: the app parses them with seconds and sends them back with or without. */
    static final DateTimeFormatter PUSH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");
    private final JsonObject data;

    public TeachingArea(BackendServer s) {
        super(s);
        CourseTeaching.teaching(this, s);
        CourseStats.teaching(this, s);
        CourseStats.teacher(this, s);
        data = WtSeed.of(s);
        // class roster
        on("api/v1/app/teachClass/getClassStudentsPage", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement id : teachClass(need(c, "classId", "缺少班级")).getAsJsonArray("students")) out.add(student(id.getAsString()));
            return page(c, out);
        });
        on("api/v1/app/teachClass/addStudentsManuallyExist", c -> {
            user(c);
            JsonObject cls = teachClass(need(c, "classId", "缺少班级"));
            String key = need(c, "jobOrTelNum", "请输入手机号或学号");
            JsonObject u = server.findUser("telNum", key);
            if (u == null) u = server.findUser("userName", key);
            if (u == null) u = server.findUser("jobNum", key);
            String userId = u == null ? "" : str(u, "id");
            boolean inClass = false;
            for (JsonElement id : cls.getAsJsonArray("students")) inClass |= id.getAsString().equals(userId);
            return obj("userId", userId, "classExist", inClass ? 1 : 0, "userCenterExist", u == null ? 0 : 1);
        });
        on("api/v1/app/teachClass/addStudentsManually", c -> {
            user(c);
            JsonObject cls = teachClass(need(c, "classId", "缺少班级"));
            String userId = need(c, "userId", "缺少学生");
            JsonObject u = server.findUser("id", userId);
            if (u == null) throw fail(20007, "未找到该用户");
            for (JsonElement id : cls.getAsJsonArray("students")) if (id.getAsString().equals(userId)) throw fail(20008, "您已经添加过该学生了");
            cls.getAsJsonArray("students").add(userId);
            if (find("students", "userId", userId) == null) {
                data.getAsJsonArray("students").add(obj("userId", userId, "stuName", str(u, "fullName"), "stuImage", str(u, "portraitId"), "enterpriseName", "", "majorName", ""));
            }
            for (JsonElement p : list("pushes", "classId", str(cls, "id"))) {
                data.getAsJsonArray("submissions").add(obj("pushId", str(p.getAsJsonObject(), "id"), "userId", userId, "state", "none"));
            }
            return OK;
        });
        on("api/v1/app/teachClass/removeStudent", c -> {
            user(c);
            JsonObject cls = teachClass(need(c, "classId", "缺少班级"));
            String userId = need(c, "userId", "缺少学生");
            JsonArray students = cls.getAsJsonArray("students");
            for (int i = students.size() - 1; i >= 0; i--) if (students.get(i).getAsString().equals(userId)) students.remove(i);
            return OK;
        });
        // chapters
        on("api/v1/app/chapter/chapterList", c -> {
            user(c);
            return children(need(c, "courseId", "缺少课程"), "0");
        });
        on("api/v1/app/chapter/chapterAdd", c -> addChapter(c, "0"));
        on("api/v1/app/chapter/sectionAdd", c -> {
            JsonObject parent = find("chapters", "chapterId", need(c, "parentId", "缺少章"));
            if (parent == null) throw fail(20009, "章不存在");
            return addChapter(c, str(parent, "chapterId"));
        });
        on("api/v1/app/chapter/chapterNameEdit", c -> {
            user(c);
            chapter(need(c, "chapterId", "缺少章节")).addProperty("chapterName", need(c, "chapterName", "请输入名称"));
            return OK;
        });
        on("api/v1/app/chapter/chapterDel", c -> {
            user(c);
            removeChapter(str(chapter(need(c, "chapterId", "缺少章节")), "chapterId"));
            return OK;
        });
        on("api/v1/app/chapter/chapterDisplayOrder", c -> {
            user(c);
            JsonArray orders = c.body().has("chapterDisplayOrderQoList") ? c.body().getAsJsonArray("chapterDisplayOrderQoList") : new JsonArray();
            for (JsonElement e : orders) {
                // the training chapter screens save their order here too
                JsonObject px = WtPx.find(server, str(e.getAsJsonObject(), "id"));
                if (px != null) px.addProperty("sort", Integer.parseInt(str(e.getAsJsonObject(), "displayOrder")));
                else chapter(str(e.getAsJsonObject(), "id")).addProperty("displayOrder", str(e.getAsJsonObject(), "displayOrder"));
                // a section dragged under another chapter moves there
                if (px == null && !str(e.getAsJsonObject(), "parentId").isEmpty()) chapter(str(e.getAsJsonObject(), "id")).addProperty("parentId", str(e.getAsJsonObject(), "parentId"));
            }
            return OK;
        });
        // course materials
        on("api/v1/app/dataFile/dataListQuery", c -> {
            user(c);
            return page(c, list("materials", "courseId", need(c, "courseId", "缺少课程")));
        });
        on("api/v1/app/dataFile/dataDelete", c -> {
            user(c);
            String id = need(c, "id", "缺少资料");
            if (find("materials", id) == null) throw fail(20010, "资料不存在");
            removeWhere("materials", "id", id);
            return OK;
        });
        // teaching plans
        on("api/v1/app/teachPlan/getTeachPlanByCourseIdPage", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : list("plans", "courseId", need(c, "courseId", "缺少课程"))) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                JsonArray names = new JsonArray();
                for (JsonElement l : labels(v)) names.add(str(l.getAsJsonObject(), "labelName"));
                v.add("labelNames", names);
                out.add(v);
            }
            // the plan list asks without paging: all of them
            return c.num("pageSize", 0) > 0 ? page(c, out) : obj("data", out, "total", out.size());
        });
        on("api/v1/app/teachPlan/viewTeachPlanById", c -> {
            user(c);
            return plan(need(c, "id", "缺少教案"));
        });
        on("api/v1/app/teachPlan/getLabelByPlanId", c -> {
            user(c);
            return labels(plan(need(c, "id", "缺少教案")));
        });
        on("api/v1/personal/teachCourse/getCurLabels", c -> {
            user(c);
            return data.getAsJsonArray("labels");
        });
        on("api/v1/app/teachPlan/saveTeachPlan", c -> {
            user(c);
            JsonObject p = obj("id", "tp-" + UUID.randomUUID(), "courseId", need(c, "courseId", "缺少课程"));
            setPlan(c, p);
            data.getAsJsonArray("plans").add(p);
            return OK;
        });
        on("api/v1/app/teachPlan/editTeachPlanById", c -> {
            user(c);
            setPlan(c, plan(need(c, "id", "缺少教案")));
            return OK;
        });
        on("api/v1/app/teachPlan/delTeachPlanById", c -> {
            user(c);
            removeWhere("plans", "id", str(plan(need(c, "id", "缺少教案")), "id"));
            return OK;
        });
        // course notices: a student's are the sent ones of the teachers' store (MainNotices) for the student's classes or the student, by type
        on("api/v1/app/notice/courseNoticePublishList", c -> {
            JsonObject me = user(c);
            JsonArray groups = new JsonArray();
            for (JsonElement e : list("notices", "courseId", need(c, "courseId", "缺少课程"))) {
                JsonObject n = MainNotices.due(e.getAsJsonObject());
                boolean mine = n.getAsJsonArray("userIds").contains(me.get("id"));
                for (JsonElement k : n.getAsJsonArray("classIds")) mine |= find("classes", k.getAsString()) != null && find("classes", k.getAsString()).getAsJsonArray("students").contains(me.get("id"));
                if (!mine || !str(n, "publishState").equals("1")) continue;
                JsonObject group = null;
                for (JsonElement g : groups) if (str(g.getAsJsonObject(), "publishTypeId").equals(str(n, "typeId"))) group = g.getAsJsonObject();
                if (group == null) {
                    group = obj("publishTypeId", str(n, "typeId"), "publishTypeName", str(n, "typeName"), "list", new JsonArray());
                    groups.add(group);
                }
                JsonObject item = obj("noticeId", str(n, "noticeId"), "typeId", str(n, "typeId"), "noticeTitle", str(n, "noticeTitle"), "content", str(n, "content"),
                        "publishTime", str(n, "publishTime"), "readStatus", n.getAsJsonObject("readUserIds").has(str(me, "id")) ? 1 : 0);
                group.getAsJsonArray("list").add(item);
            }
            // a paged request (pageSize > 0) gets that page of each type's list
            if (c.num("pageSize", 0) > 0) for (JsonElement g : groups) g.getAsJsonObject().add("list", page(c, g.getAsJsonObject().getAsJsonArray("list")).get("data"));
            return groups;
        });
        // a student opening one (type "1") has read it
        Handler courseNotice = c -> {
            JsonObject me = user(c);
            JsonObject n = find("notices", "noticeId", need(c, "noticeId", "缺少通知"));
            if (n == null) throw fail(20011, "通知不存在");
            if (!n.getAsJsonObject("readUserIds").has(str(me, "id"))) n.getAsJsonObject("readUserIds").addProperty(str(me, "id"), LocalDateTime.now().format(TIME));
            return obj("noticeTitle", str(n, "noticeTitle"), "content", str(n, "content"), "publishState", str(n, "publishState"), "publishTime", str(n, "publishTime"));
        };
        // discussion topics
        on("api/v1/app/teachClass/teachClassPageList", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : list("classes", "courseId", need(c, "courseId", "缺少课程"))) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("studentNum", k.getAsJsonArray("students").size());
                out.add(k);
            }
            return page(c, out);
        });
        on("api/v1/app/teachClass/teachClassAdd", c -> {
            user(c);
            String courseId = need(c, "courseId", "缺少课程");
            String name = need(c, "className", "请输入班级名称").trim();
            for (JsonElement e : list("classes", "courseId", courseId)) {
                if (name.equals(str(e.getAsJsonObject(), "className"))) throw fail(20030, "班级名称已存在");
            }
            String id = "wtc-" + UUID.randomUUID().toString().substring(0, 8);
            JsonObject k = obj("id", id, "classId", id, "courseId", courseId, "className", name, "createTime", LocalDateTime.now().format(TIME));
            k.add("students", new JsonArray());
            data.getAsJsonArray("classes").add(k);
            return k;
        });
        on("api/v1/app/teachClass/delClass", c -> {
            user(c);
            JsonObject k = teachClass(need(c, "classId", "缺少班级"));
            if (k.getAsJsonArray("students").size() > 0) throw fail(20031, "班级中还有学生，不能删除");
            removeWhere("classes", "id", str(k, "id"));
            return OK;
        });
        on("api/v1/app/discuss/discussTeacherListQuery", c -> page(c, topics(c, user(c))));
        // a learner's list (同学说): the course's topics of the classes the user is in
        on("api/v1/app/discuss/discussStudentList", c -> {
            JsonObject me = user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : topics(c, me)) {
                JsonArray classIds = discussion(str(e.getAsJsonObject(), "id")).getAsJsonArray("classIds");
                boolean mine = teacher(me) || classIds.size() == 0;
                for (JsonElement k : classIds) mine |= find("classes", k.getAsString()) != null && find("classes", k.getAsString()).getAsJsonArray("students").contains(me.get("id"));
                if (mine) out.add(e);
            }
            return page(c, out);
        });
        on("api/v1/app/discuss/discussNot", c -> {
            JsonObject me = user(c);
            JsonObject target = c.num("type", 0) == 0 ? discussion(need(c, "id", "缺少话题")) : comment(need(c, "id", "缺少评论"));
            JsonArray likes = target.getAsJsonArray("likes");
            if (!likes.remove(me.get("id"))) likes.add(str(me, "id"));
            return OK;
        });
        on("api/v1/app/discuss/discussTop", c -> {
            user(c);
            JsonObject d = discussion(need(c, "id", "缺少话题"));
            d.addProperty("topping", "1".equals(str(d, "topping")) ? "0" : "1");
            return OK;
        });
        on("api/v1/app/discuss/discussDelete", c -> {
            JsonObject me = user(c);
            String id = need(c, "id", "缺少话题");
            if (c.num("type", 0) == 0) {
                JsonObject d = discussion(id);
                if (!teacher(me) && !str(me, "id").equals(str(d, "createUserId"))) throw fail(20013, "只能删除自己发布的话题");
                removeWhere("comments", "discussId", id);
                removeWhere("discussions", "id", id);
            } else {
                JsonObject cm = comment(id);
                if (!teacher(me) && !str(me, "id").equals(str(cm, "fromUserId"))) throw fail(20013, "只能删除自己的评论");
                removeWhere("comments", "replyId", id);
                removeWhere("comments", "id", id);
            }
            return OK;
        });
        on("api/v1/app/discuss/discussEditQuery", c -> {
            user(c);
            JsonObject d = discussion(need(c, "id", "缺少话题"));
            JsonObject v = d.deepCopy();
            v.add("classId", d.get("classIds"));
            v.remove("classIds");
            v.remove("likes");
            return v;
        });
        on("api/v1/app/discuss/saveDiscuss", c -> {
            JsonObject me = user(c);
            JsonObject d = obj("id", "dc-" + UUID.randomUUID(), "courseId", need(c, "courseId", "缺少课程"), "createUserId", str(me, "id"),
                    "createTime", LocalDateTime.now().format(TIME), "topping", "0", "browseNum", 0, "likes", new JsonArray());
            setDiscussion(c, d);
            data.getAsJsonArray("discussions").add(d);
            return OK;
        });
        on("api/v1/app/discuss/editDiscuss", c -> {
            JsonObject me = user(c);
            JsonObject d = discussion(need(c, "id", "缺少话题"));
            if (!str(me, "id").equals(str(d, "createUserId"))) throw fail(20013, "只能编辑自己发布的话题");
            setDiscussion(c, d);
            return OK;
        });
        on("api/v1/app/discuss/discussRelayDetail", c -> {
            user(c);
            JsonObject d = discussion(need(c, "id", "缺少话题"));
            d.addProperty("browseNum", d.get("browseNum").getAsInt() + 1);
            return topicView(d);
        });
        on("api/v1/app/discuss/discussCommenQuery", c -> {
            JsonObject me = user(c);
            String replyId = c.str("replyId") == null ? "" : c.str("replyId");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("comments", "replyId", replyId)) {
                JsonObject cm = e.getAsJsonObject();
                if (!replyId.isEmpty() || str(cm, "discussId").equals(need(c, "discussId", "缺少话题"))) {
                    JsonObject from = server.findUser("id", str(cm, "fromUserId"));
                    out.add(obj("id", str(cm, "id"), "fromUserId", str(cm, "fromUserId"), "fromUserName", str(from, "fullName"), "toUserName", str(cm, "toUserName"),
                            "portraitId", str(from, "portraitId"), "replyContent", str(cm, "replyContent"), "showTime", str(cm, "showTime"),
                            "replyNumber", list("comments", "replyId", str(cm, "id")).size(), "fabulousNumber", cm.getAsJsonArray("likes").size(),
                            "fabulousStatus", liked(cm, me) ? 1 : 0));
                }
            }
            return page(c, out);
        });
        on("api/v1/app/discuss/discussReply", c -> {
            JsonObject me = user(c);
            JsonObject d = discussion(need(c, "discussId", "缺少话题"));
            String content = need(c, "replyContent", "请输入评论内容");
            int words = content.codePointCount(0, content.length());
            if (d.get("ifLimit").getAsInt() == 1 && (words < d.get("minWordNumber").getAsInt() || words > d.get("maxWordNumber").getAsInt())) {
                throw fail(20014, "回复字数须在" + d.get("minWordNumber").getAsInt() + "到" + d.get("maxWordNumber").getAsInt() + "字之间");
            }
            String replyId = "1".equals(c.str("discussType")) ? str(comment(need(c, "replyId", "缺少评论")), "id") : "";
            data.getAsJsonArray("comments").add(obj("id", "cm-" + UUID.randomUUID(), "discussId", str(d, "id"), "replyId", replyId,
                    "fromUserId", str(me, "id"), "toUserName", c.str("toUserName") == null ? "" : c.str("toUserName"), "replyContent", content,
                    "showTime", LocalDateTime.now().format(TIME), "likes", new JsonArray()));
            return OK;
        });
        // comprehensive teaching: joining a class by QR code, course management, score weights
        on("api/v1/app/teachClass/scanCodeToClass", c -> {
            user(c);
            JsonObject cls = find("classes", need(c, "classId", "缺少班级"));
            JsonObject course = find("courses", need(c, "courseId", "缺少课程"));
            if (cls == null || course == null || !str(cls, "courseId").equals(str(course, "id"))) return obj("isExist", "0", "allowJoin", "0");
            return obj("courseName", str(course, "courseName"), "className", str(cls, "className"), "isExist", "1", "allowJoin", "1",
                    "studentNums", String.valueOf(cls.getAsJsonArray("students").size()), "teacherName", str(server.findUser("id", str(course, "teacherId")), "fullName"));
        });
        on("api/v1/teachClass/studentQrCodeJoinClass", c -> {
            JsonObject me = user(c);
            JsonObject cls = teachClass(need(c, "classId", "缺少班级"));
            if (!str(cls, "joinCode").equalsIgnoreCase(need(c, "classCode", "缺少班级码"))) throw fail(20018, "班级码不正确");
            if (cls.getAsJsonArray("students").contains(me.get("id"))) throw fail(20008, "您已在该班级中");
            cls.getAsJsonArray("students").add(str(me, "id"));
            if (find("students", "userId", str(me, "id")) == null) {
                data.getAsJsonArray("students").add(obj("userId", str(me, "id"), "stuName", str(me, "fullName"), "stuImage", str(me, "portraitId"), "enterpriseName", "", "majorName", ""));
            }
            return OK;
        });
        on("api/v1/app/teachCourse/exam/course", c -> {
            user(c);
            JsonObject course = find("courses", c.str("courseId") != null ? c.str("courseId") : need(c, "id", "缺少课程"));
            if (course == null) throw fail(20019, "课程不存在");
            JsonObject teacher = server.findUser("id", str(course, "teacherId"));
            return obj("id", str(course, "id"), "courseId", str(course, "id"), "courseName", str(course, "courseName"), "appCourseName", str(course, "appCourseName"),
                    "portraitId", str(course, "coverFileId"), "suffix", str(course, "suffix"), "fullName", str(teacher, "fullName"),
                    "teacherId", str(course, "teacherId"), "teacherName", str(teacher, "fullName"));
        });
        on("api/v1/app/teachCourse/delCourse", c -> {
            JsonObject me = user(c);
            JsonObject course = find("courses", need(c, "id", "缺少课程"));
            if (course == null) throw fail(20019, "课程不存在");
            if (!str(me, "id").equals(str(course, "teacherId"))) throw fail(20020, "只能删除自己的课程");
            removeWhere("courses", "id", str(course, "id"));
            if (!data.has("deletedCourses")) data.add("deletedCourses", new JsonArray());
            data.getAsJsonArray("deletedCourses").add(str(course, "id"));
            return OK;
        });
        on("api/v1/teachClass/getClassByCourseId", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : list("classes", "courseId", need(c, "courseId", "缺少课程"))) out.add(obj("id", str(e.getAsJsonObject(), "id"), "className", str(e.getAsJsonObject(), "className")));
            return out;
        });
        on("api/v1/app/scoreWeight/baseList", c -> {
            user(c);
            JsonObject cls = teachClass(need(c, "classId", "缺少班级"));
            JsonObject w = cls.getAsJsonObject("weights");
            JsonArray others = new JsonArray();
            for (JsonElement e : list("classes", "courseId", str(cls, "courseId"))) {
                if (!str(e.getAsJsonObject(), "id").equals(str(cls, "id"))) others.add(obj("id", str(e.getAsJsonObject(), "id"), "className", str(e.getAsJsonObject(), "className"), "statsu", 0));
            }
            // the app shows the pass grade in the list's last row (filled from getQualifiedGrade; id "8" marks the pass-grade row)
            JsonArray items = w.getAsJsonArray("items").deepCopy();
            items.add(obj("id", "8", "title", "达标成绩", "content", "学生成绩及格线", "scorePercentage", (int) Float.parseFloat(str(w, "qualifiedGrade")), "assignButton", 0));
            return obj("scoreWeightBaseVos", items, "scoreWeightClassVos", others, "isSync", w.get("isSync").getAsInt(),
                    "publishTopicScore", w.get("publishTopicScore").getAsInt(), "replyTopicScore", w.get("replyTopicScore").getAsInt());
        });
        on("api/v1/app/teachClass/syncOtherClass", c -> {
            user(c);
            // the weight screen sends the course (its class id may be empty); the app drops its own class from the list
            String classId = c.str("classId") == null ? "" : c.str("classId");
            String courseId = classId.isEmpty() ? need(c, "courseId", "缺少课程") : str(teachClass(classId), "courseId");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("classes", "courseId", courseId)) {
                if (!str(e.getAsJsonObject(), "id").equals(classId)) out.add(obj("id", str(e.getAsJsonObject(), "id"), "className", str(e.getAsJsonObject(), "className"), "statsu", 0));
            }
            return out;
        });
        on("api/v1/app/statistic/getQualifiedGrade", c -> {
            user(c);
            return obj("qualifiedGrade", str(teachClass(need(c, "classId", "缺少班级")).getAsJsonObject("weights"), "qualifiedGrade"));
        });
        on("api/v1/app/statistic/qualifiedGrade", c -> {
            user(c);
            int grade = c.num("grade", -1);
            if (grade < 0 || grade > 100) throw fail(20021, "合格分数须在0到100之间");
            // classId is one id or (from the weight screen) a list of the classes it applies to
            JsonArray ids = c.body().get("classId") != null && c.body().get("classId").isJsonArray() ? c.body().getAsJsonArray("classId") : null;
            if (ids == null) {
                ids = new JsonArray();
                ids.add(need(c, "classId", "缺少班级"));
            }
            if (ids.size() == 0) throw fail(400, "缺少班级");
            for (JsonElement id : ids) teachClass(id.getAsString()).getAsJsonObject("weights").addProperty("qualifiedGrade", String.valueOf(grade));
            return OK;
        });
        on("api/v1/app/scoreWeight/baseWeightSave", c -> {
            user(c);
            JsonObject cls = teachClass(need(c, "classId", "缺少班级"));
            JsonArray given = c.body().has("scoreWeightBaseQoList") ? c.body().getAsJsonArray("scoreWeightBaseQoList") : new JsonArray();
            int sum = 0;
            for (JsonElement g : given) sum += Integer.parseInt(str(g.getAsJsonObject(), "scorePercentage"));
            if (sum != 100) throw fail(20022, "权重百分比之和须为100%");
            java.util.List<JsonObject> targets = new java.util.ArrayList<>();
            targets.add(cls);
            if ("1".equals(c.str("isSync")) && c.body().has("classIds")) {
                for (JsonElement id : c.body().getAsJsonArray("classIds")) targets.add(teachClass(id.getAsString()));
            }
            for (JsonObject t : targets) {
                JsonObject w = t.getAsJsonObject("weights");
                for (JsonElement g : given) {
                    for (JsonElement item : w.getAsJsonArray("items")) {
                        if (str(item.getAsJsonObject(), "id").equals(str(g.getAsJsonObject(), "id"))) {
                            item.getAsJsonObject().addProperty("scorePercentage", Integer.parseInt(str(g.getAsJsonObject(), "scorePercentage")));
                        }
                    }
                }
                w.addProperty("isSync", c.num("isSync", 0));
                w.addProperty("publishTopicScore", c.num("publishTopicScore", w.get("publishTopicScore").getAsInt()));
                w.addProperty("replyTopicScore", c.num("replyTopicScore", w.get("replyTopicScore").getAsInt()));
            }
            return OK;
        });
        on("api/v1/app/task/pushTaskList", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : list("pushes", "classId", need(c, "classId", "缺少班级"))) {
                JsonObject p = e.getAsJsonObject();
                out.add(obj("id", str(p, "id"), "taskName", str(task(str(p, "taskId")), "taskName"), "weightRatio", str(p, "weightRatio").isEmpty() ? "0" : str(p, "weightRatio")));
            }
            return out;
        });
        on("api/v1/app/task/setTaskWeightRatio", c -> {
            user(c);
            JsonElement e = JsonParser.parseString(new String(c.raw, StandardCharsets.UTF_8));
            JsonArray list = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            float sum = 0;
            for (JsonElement x : list) {
                String r = str(x.getAsJsonObject(), "weightRatio");
                sum += r.isEmpty() ? 0 : Float.parseFloat(r);
            }
            if (list.size() > 0 && Math.abs(sum - 100) > 0.01) throw fail(20022, "作业权重之和须为100%");
            for (JsonElement x : list) push(str(x.getAsJsonObject(), "id")).addProperty("weightRatio", str(x.getAsJsonObject(), "weightRatio"));
            return OK;
        });
        on("api/v1/app/teachClass/classStudnets", c -> {
            user(c);
            JsonArray out = new JsonArray();
            if (c.body().has("classIds")) for (JsonElement id : c.body().getAsJsonArray("classIds")) {
                for (JsonElement st : teachClass(id.getAsString()).getAsJsonArray("students")) {
                    JsonObject v = student(st.getAsString());
                    out.add(obj("userId", str(v, "userId"), "fullName", str(v, "fullName"), "studentId", str(v, "userId"), "studentName", str(v, "fullName")));
                }
            }
            return out;
        });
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
                        "status", status, "score", state.equals("reviewed") ? score(sub) : "", "pushTime", str(sub, "pushTime"),
                        "reviewCount", sub.has("scores") ? sub.getAsJsonObject("scores").size() : 0, "totalCount", task(str(p, "taskId")).getAsJsonArray("questions").size()));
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
        // a teacher's notice management; its noticeDetails (read counts from readers) answers the teacher's detail (type "0")
        MainNotices.teaching(this, s);
        Handler teacherNotice = route("api/v1/app/notice/noticeDetails");
        on("api/v1/app/notice/noticeDetails", c -> "1".equals(c.str("type")) ? courseNotice.handle(c) : teacherNotice.handle(c));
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
            if (!LocalDateTime.parse(start, PUSH_TIME).isBefore(LocalDateTime.parse(end, PUSH_TIME))) throw fail(20006, "截止时间须晚于开始时间");
        } catch (java.time.format.DateTimeParseException e) {
            throw fail(400, "时间格式不正确");
        }
        p.addProperty("startTime", LocalDateTime.parse(start, PUSH_TIME).format(PUSH_TIME));
        p.addProperty("endTime", LocalDateTime.parse(end, PUSH_TIME).format(PUSH_TIME));
        p.addProperty("redoTimes", c.num("redoTimes", 1));
        p.addProperty("reminder", c.num("reminder", 0));
        p.addProperty("isMakeUp", c.num("isMakeUp", 0));
    }

    /** A pushed homework as the lists show it (ETWtHomework), with its status by the current time. */
    private JsonObject homework(JsonObject p) {
        JsonObject t = task(str(p, "taskId"));
        LocalDateTime now = LocalDateTime.now();
        int status = now.isBefore(LocalDateTime.parse(str(p, "startTime"), PUSH_TIME)) ? 1 : now.isAfter(LocalDateTime.parse(str(p, "endTime"), PUSH_TIME)) ? 3 : 2;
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

    private JsonObject teachClass(String id) {
        JsonObject cls = find("classes", id);
        if (cls == null) throw fail(20005, "班级不存在");
        return cls;
    }

    /** A class member as the roster shows it (ETWTClass.DataDTO). */
    private JsonObject student(String userId) {
        JsonObject st = find("students", "userId", userId);
        return obj("userId", userId, "fullName", str(st, "stuName"), "portraitId", str(st, "stuImage"),
                "enterpriseName", str(st, "enterpriseName"), "majorName", str(st, "majorName"));
    }

    /** The chapters below parentId in display order, each with its own children (ETWTStudyChapter tree). */
    private JsonArray children(String courseId, String parentId) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : list("chapters", "parentId", parentId)) {
            if (courseId.equals(str(e.getAsJsonObject(), "courseId"))) items.add(e.getAsJsonObject());
        }
        items.sort(java.util.Comparator.comparingInt(o -> Integer.parseInt(str(o, "displayOrder").isEmpty() ? "0" : str(o, "displayOrder"))));
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            JsonObject v = o.deepCopy();
            // a resource's player is chosen by courseCategory (the seed's contentType)
            if (v.has("contentType")) v.addProperty("courseCategory", v.get("contentType").getAsInt());
            v.add("children", children(courseId, str(o, "chapterId")));
            out.add(v);
        }
        return out;
    }

    private Object addChapter(Call c, String parentId) {
        user(c);
        String courseId = need(c, "courseId", "缺少课程");
        String name = need(c, "chapterName", "请输入名称");
        int order = 0;
        for (JsonElement e : list("chapters", "parentId", parentId)) if (courseId.equals(str(e.getAsJsonObject(), "courseId"))) order++;
        data.getAsJsonArray("chapters").add(obj("chapterId", "ch-" + UUID.randomUUID(), "courseId", courseId, "parentId", parentId,
                "chapterName", name, "displayOrder", String.valueOf(order)));
        return OK;
    }

    private JsonObject chapter(String id) {
        JsonObject ch = find("chapters", "chapterId", id);
        if (ch == null) throw fail(20009, "章节不存在");
        return ch;
    }

    private void removeChapter(String id) {
        for (JsonElement e : list("chapters", "parentId", id)) removeChapter(str(e.getAsJsonObject(), "chapterId"));
        removeWhere("chapters", "chapterId", id);
    }

    private JsonObject plan(String id) {
        JsonObject p = find("plans", id);
        if (p == null) throw fail(20012, "教案不存在");
        return p;
    }

    private JsonArray labels(JsonObject plan) {
        JsonArray out = new JsonArray();
        if (plan.has("labelIds")) for (JsonElement id : plan.getAsJsonArray("labelIds")) {
            JsonObject l = find("labels", id.getAsString());
            if (l != null) out.add(l);
        }
        return out;
    }

    private static void setPlan(Call c, JsonObject p) {
        p.addProperty("planName", need(c, "planName", "请输入教案名称"));
        p.addProperty("planType", c.str("planType") == null ? "1" : c.str("planType"));
        p.addProperty("planContent", need(c, "planContent", "请输入教案内容"));
        p.addProperty("updateTime", LocalDateTime.now().format(TIME));
        p.add("labelIds", c.body().has("labelIds") && c.body().get("labelIds").isJsonArray() ? c.body().getAsJsonArray("labelIds") : new JsonArray());
    }

    private static boolean teacher(JsonObject user) {
        return "1".equals(str(user, "userType"));
    }

    private static boolean liked(JsonObject o, JsonObject user) {
        return o.getAsJsonArray("likes").contains(user.get("id"));
    }

    private JsonObject discussion(String id) {
        JsonObject d = find("discussions", id);
        if (d == null) throw fail(20015, "话题不存在");
        return d;
    }

    private JsonObject comment(String id) {
        JsonObject cm = find("comments", id);
        if (cm == null) throw fail(20016, "评论不存在");
        return cm;
    }

    /** A topic as the detail page reads it (ETTeachDiscussInfo). */
    private JsonObject topicView(JsonObject d) {
        JsonObject author = server.findUser("id", str(d, "createUserId"));
        return obj("title", str(d, "title"), "content", str(d, "content"), "createName", str(author, "fullName"), "createUserId", str(d, "createUserId"),
                "publisherImg", str(author, "portraitId"), "showTime", str(d, "createTime"), "identity", teacher(author) ? 0 : 1,
                "maxWordNumber", d.get("maxWordNumber").getAsInt(), "minWordNumber", d.get("minWordNumber").getAsInt(), "discussFileQueryVo", d.get("discussFileQueryVo"));
    }

    /** The course's topics as the boards list them, pinned first, then newest; with the user's rights and likes. */
    private JsonArray topics(Call c, JsonObject me) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : list("discussions", "courseId", need(c, "courseId", "缺少课程"))) items.add(e.getAsJsonObject());
        items.sort(java.util.Comparator.comparing((JsonObject o) -> str(o, "topping")).thenComparing(o -> str(o, "createTime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject d : items) {
            JsonObject v = topicView(d);
            boolean mine = str(me, "id").equals(str(d, "createUserId"));
            v.addProperty("id", str(d, "id"));
            v.addProperty("topping", str(d, "topping"));
            v.addProperty("editFlag", mine ? "1" : "0");
            v.addProperty("flag", mine || teacher(me) ? "1" : "0");
            v.addProperty("browseNum", str(d, "browseNum"));
            v.addProperty("discussNumber", String.valueOf(list("comments", "discussId", str(d, "id")).size()));
            v.addProperty("repliesNumber", str(d, "repliesNumber"));
            v.addProperty("fabulousNumber", String.valueOf(d.getAsJsonArray("likes").size()));
            v.addProperty("fabulousStatus", liked(d, me) ? "1" : "0");
            out.add(v);
        }
        return out;
    }

    private static void setDiscussion(Call c, JsonObject d) {
        d.addProperty("title", c.str("title") == null ? "" : c.str("title"));
        d.addProperty("content", c.str("content") == null ? "" : c.str("content"));
        int min = c.num("minWordNumber", 0), max = c.num("maxWordNumber", 0), ifLimit = c.num("ifLimit", 0);
        if (ifLimit == 1 && (min < 0 || max < min)) throw fail(20017, "最多字数不能小于最少字数");
        d.addProperty("ifLimit", ifLimit);
        d.addProperty("minWordNumber", min);
        d.addProperty("maxWordNumber", max);
        d.addProperty("repliesNumber", c.num("repliesNumber", 0));
        d.addProperty("openRange", c.num("openRange", 1));
        d.addProperty("type", c.num("type", 0));
        d.add("classIds", c.body().has("classId") && c.body().get("classId").isJsonArray() ? c.body().getAsJsonArray("classId") : new JsonArray());
        d.add("discussFileQueryVo", c.body().has("discussFileQueryVo") && c.body().get("discussFileQueryVo").isJsonArray() ? c.body().getAsJsonArray("discussFileQueryVo") : new JsonArray());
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
