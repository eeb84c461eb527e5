// Stand-in for the app's backend (not the app): the training part's calls (module_px) — school
// notices ("/api/university/notice/..."), and on "/api/peixun/...": plan notices, study
// discussions with comments and replies, learning stories, plan homework, sign-in by QR token,
// course classes and assessment. Data: backend-seed-px.json (copied per area and changed in
// memory); plans, classes, courses and their enrolments come from the "course" section of backend-seed.json
// (for the "/api/peixun/..." calls, the training area's copy, which enrolling and the class audit change).
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class PxTraining {

    private final BackendServer s;
    private final JsonObject data;
    private JsonObject course;

    private PxTraining(BackendServer s) {
        this.s = s;
        try (InputStream in = PxTraining.class.getResourceAsStream("/backend-seed-px.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed-px.json", e);
        }
        course = s.seed.getAsJsonObject("course");
    }

    /** Registers the school-notice calls on the university area. */
    static void university(Area a, BackendServer s) {
        PxTraining p = new PxTraining(s);
        a.on("notice/noticePage", c -> {
            String school = c.str("schoolId"), title = c.str("title");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("schoolNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (school != null && !school.isEmpty() && !school.equals(MainSeed.str(n, "schoolId"))) continue;
                if (title != null && !title.isEmpty() && !MainSeed.str(n, "title").contains(title)) continue;
                out.add(p.files(n));
            }
            return Area.page(c, out);
        });
        // 办事大厅：portal/{schoolId}/sections/{sectionId}/applications（registered last, so the area's other portal/ paths match first）
        a.on("portal/", c -> {
            String[] parts = c.rest.split("/");
            if (parts.length != 4 || !"sections".equals(parts[1]) || !"applications".equals(parts[3])) throw Area.fail(404, "接口不存在：" + c.path);
            if (s.organization(parts[0]) == null) throw Area.fail(10020, "机构不存在");
            String name = c.query("applicationName");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("workHall")) {
                JsonObject cat = (JsonObject) MainSeed.withFiles(s, e);
                if (!parts[2].equals(MainSeed.str(cat, "sectionId"))) continue;
                JsonArray apps = new JsonArray();
                for (JsonElement x : cat.getAsJsonArray("applications")) {
                    if (name == null || name.isEmpty() || MainSeed.str(x.getAsJsonObject(), "applicationName").contains(name)) apps.add(x);
                }
                cat.add("applications", apps);
                if (apps.size() > 0 || name == null || name.isEmpty()) out.add(cat);
            }
            return out;
        });
        a.on("notice/noticeDetails/", c -> {
            JsonObject n = MainSeed.find(p.arr("schoolNotices"), "id", c.rest);
            if (n == null) throw Area.fail(10040, "通知不存在");
            // the detail shows its publisher as createUserName (the list reads authorName)
            JsonObject v = p.files(n);
            v.addProperty("createUserName", MainSeed.str(n, "authorName"));
            return v;
        });
    }

    /** Registers the school news list of the portal on the zixun area; returns the school news (the article lookup serves them). */
    static JsonArray zixun(Area a, BackendServer s) {
        PxTraining p = new PxTraining(s);
        a.on("api/v1/sdk/news/yxkj/getNewsListForApp", c -> {
            String title = c.str("newsTitle");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("schoolNews")) {
                JsonObject n = e.getAsJsonObject();
                if (c.str("organizationId") != null && !c.str("organizationId").isEmpty() && !c.str("organizationId").equals(MainSeed.str(n, "schoolId"))) continue;
                if (title != null && !title.isEmpty() && !MainSeed.str(n, "newsTitle").contains(title)) continue;
                out.add(MainSeed.withFiles(s, n));
            }
            return Area.page(c, p.newestFirst(out, "releaseTime"));
        });
        return p.arr("schoolNews");
    }

    /** Registers the region tree of the sign-up form's address picker on the gongyong area. */
    static void gongyong(Area a, BackendServer s) {
        PxTraining p = new PxTraining(s);
        a.on("v1/cvecregion/findRegionAll", c -> p.arr("regions"));
    }

    /** Registers the training part's calls on the peixun area, on its course data; returns its data (plan task lists show its sign-in tasks, enrolments join its class members). */
    static JsonObject peixun(Area a, BackendServer s, JsonObject course) {
        PxTraining p = new PxTraining(s);
        p.course = course;
        // 计划公告
        a.on("api/v1/ts/plan/notice/getNoticeList", c -> {
            String plan = Area.need(c, "planId", "缺少计划");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("planNotices")) {
                if (plan.equals(MainSeed.str(e.getAsJsonObject(), "planId"))) out.add(p.notice(e.getAsJsonObject()));
            }
            return Area.page(c, p.newestFirst(out, "createTime"));
        });
        a.on("api/v1/ts/plan/notice/getNoticeInfo", c -> {
            JsonObject n = MainSeed.find(p.arr("planNotices"), "noticeId", Area.need(c, "id", "缺少公告"));
            if (n == null) throw Area.fail(10041, "公告不存在");
            return p.notice(n);
        });
        a.on("api/v1/ts/plan/notice/releaseNotice", c -> {
            JsonObject u = a.user(c);
            String name = Area.need(c, "noticeName", "请输入公告标题");
            String plan = Area.need(c, "planId", "缺少计划");
            JsonArray classes = new JsonArray();
            JsonElement list = c.body().get("notStuDtoList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject k = e.getAsJsonObject();
                    if (k.has("isCheck") && !k.get("isCheck").getAsBoolean()) continue;
                    classes.add(MainSeed.str(k, "objectId").isEmpty() ? MainSeed.str(k, "id") : MainSeed.str(k, "objectId"));
                }
            }
            if (classes.size() == 0) throw Area.fail(400, "请先选择班级");
            p.arr("planNotices").add(Area.obj("noticeId", "pn-" + UUID.randomUUID(), "planId", plan, "noticeName", name,
                    "noticeContent", MainSeed.str(c.body(), "noticeContent"), "createUserId", u.get("id").getAsString(),
                    "createUserName", MainSeed.str(u, "fullName"), "createUserRole", 1, "createTime", MainSeed.now(), "classIds", classes));
            return Area.OK;
        });
        a.on("api/v1/ts/app/teacher/plan/getPlanClassList", c -> {
            JsonObject plan = p.plan(Area.need(c, "id", "缺少计划"));
            JsonArray out = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("classes")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("objectId", k.get("id").getAsString());
                k.addProperty("num", p.members(k.get("id").getAsString(), "admitted").size());
                out.add(k);
            }
            return out;
        });
        // 课程简介
        a.on("api/v1/ts/app/teacher/course/selectCourseDesc", c -> p.course(Area.need(c, "id", "缺少课程")));
        // 学习讨论
        a.on("api/v1/ts/comment/getCommentList", c -> {
            String type = c.str("objectType"), id = c.str("objectId"), mine = c.str("userId");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("comments")) {
                JsonObject m = e.getAsJsonObject();
                if (!MainSeed.str(m, "objectId").equals(id) || !MainSeed.str(m, "objectType").equals(type)) continue;
                if (mine != null && !mine.isEmpty() && !mine.equals(MainSeed.str(m, "userId")) && !p.takesPart(m, mine)) continue;
                out.add(p.discuss(m));
            }
            out = p.newestFirst(out, "createTime");
            List<JsonElement> sorted = new ArrayList<>();
            out.forEach(sorted::add);
            sorted.sort(Comparator.comparingInt(x -> -x.getAsJsonObject().get("isTop").getAsInt()));
            JsonArray ordered = new JsonArray();
            sorted.forEach(ordered::add);
            return Area.page(c, ordered);
        });
        a.on("api/v1/ts/comment/getCommentInfo", c -> {
            JsonObject m = p.comment(Area.need(c, "id", "缺少讨论"));
            JsonObject d = p.discuss(m);
            d.addProperty("fullName", p.name(MainSeed.str(m, "userId")));
            d.addProperty("timeLimitStart", MainSeed.str(m, "timeLimitStart"));
            return d;
        });
        a.on("api/v1/ts/app/teacher/plan/addComment", c -> {
            JsonObject u = a.user(c);
            p.arr("comments").add(Area.obj("id", "cm-" + UUID.randomUUID(), "objectType", Area.need(c, "objectType", "缺少对象"),
                    "objectId", Area.need(c, "objectId", "缺少对象"), "commentName", Area.need(c, "commentName", "请输入讨论标题"),
                    "commentContent", MainSeed.str(c.body(), "commentContent"), "userId", u.get("id").getAsString(),
                    "createTime", MainSeed.now(), "isTop", 0, "isTimeLimit", c.num("isTimeLimit", 0),
                    "timeLimitStart", minutes(MainSeed.str(c.body(), "timeLimitStart")), "timeLimitEnd", minutes(MainSeed.str(c.body(), "timeLimitEnd"))));
            return Area.OK;
        });
        a.on("api/v1/ts/comment/updateComment", c -> {
            JsonObject m = p.comment(Area.need(c, "id", "缺少讨论"));
            m.addProperty("commentName", Area.need(c, "commentName", "请输入讨论标题"));
            m.addProperty("commentContent", MainSeed.str(c.body(), "commentContent"));
            m.addProperty("isTimeLimit", c.num("isTimeLimit", 0));
            m.addProperty("timeLimitStart", minutes(MainSeed.str(c.body(), "timeLimitStart")));
            m.addProperty("timeLimitEnd", minutes(MainSeed.str(c.body(), "timeLimitEnd")));
            return Area.OK;
        });
        a.on("api/v1/ts/comment/topComment", c -> {
            p.comment(Area.need(c, "id", "缺少讨论")).addProperty("isTop", c.num("isTop", 0));
            return Area.OK;
        });
        a.on("api/v1/ts/comment/closeComment", c -> {
            JsonObject m = p.comment(Area.need(c, "id", "缺少讨论"));
            if ("1".equals(c.str("isDelete"))) p.arr("comments").remove(m);
            return Area.OK;
        });
        a.on("api/v1/ts/comment/getCommentDetailList", c -> Area.page(c, p.details(Area.need(c, "commentId", "缺少讨论"), "", p.uid(c))));
        a.on("api/v1/ts/app/teacher/plan/getCommentDetailList", c -> Area.page(c, p.details(Area.need(c, "commentId", "缺少讨论"), Area.need(c, "replyId", "缺少评论"), p.uid(c))));
        a.on("api/v1/ts/comment/addCommentDetail", c -> p.addDetail(a, c, ""));
        a.on("api/v1/ts/comment/replyCommentDetail", c -> p.addDetail(a, c, Area.need(c, "replyId", "缺少评论")));
        a.on("api/v1/ts/comment/thumbsUp", c -> {
            String uid = a.user(c).get("id").getAsString();
            JsonArray thumbs = p.detail(Area.need(c, "id", "缺少评论")).getAsJsonArray("thumbs");
            thumbs.remove(new com.google.gson.JsonPrimitive(uid));
            if (c.num("isThumbsUp", 0) == 1) thumbs.add(uid);
            return Area.OK;
        });
        a.on("api/v1/ts/comment/topCommentDetail", c -> {
            p.detail(Area.need(c, "id", "缺少评论")).addProperty("isTop", c.num("isTop", 0));
            return Area.OK;
        });
        a.on("api/v1/ts/comment/deleteCommentDetail", c -> {
            JsonObject d = p.detail(Area.need(c, "id", "缺少评论"));
            p.arr("commentDetails").remove(d);
            JsonArray rest = new JsonArray();
            for (JsonElement e : p.arr("commentDetails")) {
                if (!d.get("id").getAsString().equals(MainSeed.str(e.getAsJsonObject(), "replyId"))) rest.add(e);
            }
            p.data.add("commentDetails", rest);
            return Area.OK;
        });
        // 学习故事
        a.on("api/v1/ts/app/story/getAppStudentStoryList", c -> Area.page(c, p.stories(c, p.uid(c))));
        a.on("api/v1/ts/app/story/getAppStudentStoryTopList", c -> {
            List<JsonElement> all = new ArrayList<>();
            p.stories(c, p.uid(c)).forEach(all::add);
            all.sort(Comparator.comparingInt(x -> -Integer.parseInt(x.getAsJsonObject().get("lookNum").getAsString())));
            JsonArray top = new JsonArray();
            all.stream().limit(5).forEach(top::add);
            return top;
        });
        a.on("api/v1/ts/app/story/getAppStudentStoryDetail", c -> {
            JsonObject st = p.story(Area.need(c, "id", "缺少故事"));
            st.addProperty("lookNum", st.get("lookNum").getAsInt() + 1);
            JsonObject view = p.storyView(st, p.uid(c));
            String plan = MainSeed.str(st, "planId");
            if (!plan.isEmpty()) {
                JsonObject pl = p.plan(plan), pv = p.planView(pl);
                PeixunArea area = (PeixunArea) a;
                if (area.planEnrolment(p.uid(c), plan) != null) pv.addProperty("planProgress", String.valueOf(area.planProgress(pl, p.uid(c))));
                view.add("studentStoryDetailPlanVo", pv);
            }
            return view;
        });
        a.on("api/v1/ts/app/story/appAddStudentStory", c -> {
            JsonObject u = a.user(c);
            p.arr("stories").add(Area.obj("storyId", "st-" + UUID.randomUUID(), "organizationId", MainSeed.str(c.body(), "enterpriseId"),
                    "userId", u.get("id").getAsString(), "planId", MainSeed.str(c.body(), "planId"), "openType", c.num("openType", 1),
                    "storyTitle", Area.need(c, "storyTitle", "请输入标题"), "storyContent", MainSeed.str(c.body(), "storyContent"),
                    "storyImg", "", "createTime", MainSeed.now(), "lookNum", 0, "thumbs", new JsonArray(), "collects", new JsonArray()));
            return Area.OK;
        });
        a.on("api/v1/ts/app/story/appUpdateStudentStory", c -> {
            JsonObject st = p.own(a, c, p.story(Area.need(c, "id", "缺少故事")));
            st.addProperty("storyTitle", Area.need(c, "storyTitle", "请输入标题"));
            st.addProperty("storyContent", MainSeed.str(c.body(), "storyContent"));
            st.addProperty("openType", c.num("openType", 1));
            st.addProperty("planId", MainSeed.str(c.body(), "planId"));
            return Area.OK;
        });
        a.on("api/v1/ts/app/story/appDeleteStudyStory", c -> {
            p.arr("stories").remove(p.own(a, c, p.story(Area.need(c, "storyId", "缺少故事"))));
            return Area.OK;
        });
        a.on("api/v1/ts/app/story/appThumbsUpStudyStory", c -> p.mark(a, c, "thumbs", true));
        a.on("api/v1/ts/app/story/appCancelThumbsUpStudyStory", c -> p.mark(a, c, "thumbs", false));
        a.on("api/v1/ts/app/story/appCollectStudyStory", c -> p.mark(a, c, "collects", true));
        a.on("api/v1/ts/app/story/appCancelCollectStudyStory", c -> p.mark(a, c, "collects", false));
        a.on("api/v1/ts/app/story/getAppLinkedPlan", c -> {
            String name = c.str("planName");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.course.getAsJsonArray("plans")) {
                if (name == null || MainSeed.str(e.getAsJsonObject(), "planName").contains(name)) out.add(p.planView(e.getAsJsonObject()));
            }
            return Area.page(c, out);
        });
        // 作业
        a.on("api/v1/student/homework/homeworkList", c -> {
            String uid = a.user(c).get("id").getAsString(), plan = Area.need(c, "planId", "缺少计划");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("homework")) {
                JsonObject h = e.getAsJsonObject();
                if (!plan.equals(MainSeed.str(h, "planId"))) continue;
                JsonObject v = h.deepCopy();
                v.remove("homeworkContent");
                v.addProperty("offState", p.offState(h, uid));
                out.add(v);
            }
            return out;
        });
        a.on("api/v1/student/homework/homeworkDetail", c -> {
            String uid = a.user(c).get("id").getAsString();
            JsonObject h = p.homework(Area.need(c, "homeworkId", "缺少作业"));
            JsonObject v = (JsonObject) MainSeed.withFiles(s, h);
            v.addProperty("id", h.get("homeworkId").getAsString());
            v.add("theme", v.remove("homeworkContent"));
            JsonObject ans = p.answer(h, uid);
            if (ans != null) {
                v.addProperty("homeworkContent", MainSeed.str(ans, "homeworkContent"));
                if (ans.has("score")) v.addProperty("homeworkScore", MainSeed.str(ans, "score"));
                if (ans.has("comment")) v.addProperty("homeworkComment", MainSeed.str(ans, "comment"));
            }
            return v;
        });
        a.on("api/v1/ts/task/addHomework", c -> {
            String uid = a.user(c).get("id").getAsString();
            JsonObject h = p.homework(Area.need(c, "objId", "缺少作业"));
            if ("3".equals(p.offState(h, uid))) throw Area.fail(10050, "作业已截止");
            String content = Area.need(c, "homeworkContent", "请输入作业内容");
            JsonObject ans = p.answer(h, uid);
            if (ans == null) {
                ans = Area.obj("homeworkId", h.get("homeworkId").getAsString(), "userId", uid);
                p.arr("answers").add(ans);
            }
            ans.addProperty("homeworkContent", content);
            ans.addProperty("submitTime", MainSeed.now());
            return Area.OK;
        });
        // 签到
        a.on("api/v1/ts/app/sign/getSignInList", c -> {
            String uid = a.user(c).get("id").getAsString(), plan = c.str("planId"), cls = c.str("classId");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.arr("signIns")) {
                JsonObject t = e.getAsJsonObject();
                if (!MainSeed.str(t, "planId").equals(plan) || (cls != null && !cls.isEmpty() && !MainSeed.str(t, "classId").equals(cls))) continue;
                JsonObject v = t.deepCopy();
                v.remove("token");
                v.remove("signed");
                v.addProperty("isFinish", t.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(uid)) ? "1" : "0");
                v.addProperty("taskProgress", v.get("isFinish").getAsString().equals("1") ? "100" : "0");
                out.add(v);
            }
            return Area.page(c, out).get("data");
        });
        a.on("api/v1/ts/app/sign/scanCodeSignIn", c -> {
            String uid = a.user(c).get("id").getAsString();
            JsonObject t = MainSeed.find(p.arr("signIns"), "objectId", Area.need(c, "objectId", "缺少签到任务"));
            if (t == null) throw Area.fail(10060, "签到任务不存在");
            if (!(MainSeed.str(t, "token") + MainSeed.str(t, "classId")).equals(c.str("signInToken"))) throw Area.fail(10061, "签到码无效");
            if (MainSeed.now().compareTo(MainSeed.str(t, "endTime")) > 0) throw Area.fail(10062, "签到已结束");
            JsonArray signed = t.getAsJsonArray("signed");
            if (!signed.contains(new com.google.gson.JsonPrimitive(uid))) signed.add(uid);
            return Area.OK;
        });
        // 课程班级与考核
        a.on("api/v1/ts/app/portal/course/getCourseClass", c -> {
            // a plan's study home sends only its class: the user's classes of the plan (or course) holding that class
            String uid = a.user(c).get("id").getAsString(), id = c.str("courseId");
            JsonObject owner = id == null || id.isEmpty() ? p.owner(Area.need(c, "classId", "缺少班级")) : p.course(id);
            boolean plan = owner.has("planName");
            id = MainSeed.str(owner, plan ? "id" : "courseId");
            JsonArray out = new JsonArray();
            for (JsonElement e : p.course.getAsJsonArray(plan ? "planEnrolments" : "enrolments")) {
                JsonObject en = e.getAsJsonObject();
                if (!uid.equals(MainSeed.str(en, "userId")) || !id.equals(MainSeed.str(en, plan ? "planId" : "courseId"))) continue;
                JsonObject k = MainSeed.find(owner.getAsJsonArray("classes"), "id", MainSeed.str(en, "classId"));
                out.add(Area.obj("classId", MainSeed.str(en, "classId"), "className", k == null ? "" : MainSeed.str(k, "className"),
                        "taskProgress", String.valueOf(CourseStudy.percent(plan ? ((PeixunArea) a).planProgress(owner, uid) : CourseStudy.courseProgress(p.course, uid, owner))),
                        "istag", MainSeed.str(en, "classId").equals(c.str("classId"))));
            }
            return Area.page(c, out).get("data");
        });
        a.on("api/v1/ts/app/portal/course/getCourseAssessmentInfo", c -> {
            String uid = a.user(c).get("id").getAsString(), id = Area.need(c, "courseId", "缺少课程");
            JsonObject std = MainSeed.find(p.arr("assessment"), "classId", Area.need(c, "classId", "缺少班级"));
            if (std == null) throw Area.fail(10070, "该课程暂无考核标准");
            // by lessons (type 1 at 0%, as the teacher's setting saves it and the criteria read it): the screen's lesson layout, type 2, over the chosen lessons
            boolean lesson = "0".equals(MainSeed.str(std, "standardPercentage"));
            if (lesson) (std = std.deepCopy()).addProperty("type", "2");
            // the progress the study player saved (CourseStudy), chapter by chapter
            double progress = CourseStudy.courseProgress(p.course, uid, p.course(id));
            JsonArray chapters = new JsonArray();
            int done = 0;
            for (JsonObject x : CourseStudy.chapters(p.course(id))) {
                if (lesson && !std.getAsJsonArray("chapterIds").contains(x.get("chapterId"))) continue;
                int studied = CourseStudy.progress(p.course, uid, MainSeed.str(x, "chapterId"));
                if (studied >= 100) done++;
                chapters.add(Area.obj("chapterId", MainSeed.str(x, "chapterId"), "chapterName", MainSeed.str(x, "chapterName"),
                        "coursewareFormat", format(MainSeed.str(x, "transSuffix")), "transSuffix", MainSeed.str(x, "transSuffix"),
                        "resourceSuffix", MainSeed.str(x, "transSuffix"), "fileId", CourseStudy.fileId(x), "transId", MainSeed.str(x, "transFileId"),
                        "transStatus", x.has("transStatus") ? x.get("transStatus").getAsInt() : 0, "studyProgress", String.valueOf(studied / 100f)));
            }
            return Area.obj("type", MainSeed.str(std, "type"), "standardPercentage", MainSeed.str(std, "standardPercentage"),
                    "degreeCompletion", String.valueOf(CourseStudy.percent(progress)), "completionNum", String.valueOf(done),
                    "studyChapterProgress", String.valueOf(progress), "courseChapterVoList", chapters);
        });
        // 计划任务（老师）与报名表
        a.on("api/v1/ts/app/teacher/plan/appPlanTaskList", c -> {
            JsonObject plan = p.plan(Area.need(c, "id", "缺少计划"));
            int type = plan.get("learningModel").getAsInt();
            JsonArray modules = new JsonArray();
            int sort = 0;
            for (JsonElement e : plan.getAsJsonArray("syllabus")) {
                JsonObject m = e.getAsJsonObject();
                JsonArray tasks = new JsonArray();
                for (JsonElement t : m.getAsJsonArray("syllabusVoList")) {
                    JsonObject x = t.getAsJsonObject();
                    tasks.add(Area.obj("id", MainSeed.str(x, "objectId"), "objectId", MainSeed.str(x, "objectId"), "taskName", MainSeed.str(x, "taskName"),
                            "taskType", x.get("taskType").getAsInt(), "isMust", x.get("isMust").getAsInt(), "moduleId", MainSeed.str(m, "objectId"),
                            "moduleName", MainSeed.str(m, "taskName"), "taskProgress", MainSeed.str(x, "taskProgress"),
                            "taskEndTime", MainSeed.str(plan, "planEndTime")));
                }
                JsonObject module = Area.obj("id", MainSeed.str(m, "objectId"), "moduleId", MainSeed.str(m, "objectId"),
                        "taskName", MainSeed.str(m, "taskName"), "taskType", m.get("taskType").getAsInt(), "isMust", m.get("isMust").getAsInt(),
                        "planType", type, "scheduleDate", MainSeed.str(plan, "planStartTime"), "sort", ++sort);
                module.add(type == 0 ? "scheduleChildListDtoList" : "childList", tasks);
                modules.add(module);
            }
            JsonObject v = Area.obj("planType", type);
            v.add(type == 0 ? "appScheduleTaskInfoVoList" : "planTaskInfoDtoList", modules);
            return v;
        });
        // sign-up (plan detail): a plan asking for it, or a class with a sign-up form, needs the form before enrolling
        a.on("api/v1/ts/portal/plan/planDetailSignStudentData", c -> Area.obj("isForm",
                p.plan(Area.need(c, "planId", "缺少培训计划")).get("isForm").getAsInt() == 1 || p.data.getAsJsonObject("classForms").has(Area.need(c, "classId", "请选择班级")) ? 1 : 0));
        a.on("api/v1/student/plan/getPlanClassFormData", c -> {
            String cls = Area.need(c, "id", "缺少班级");
            JsonObject forms = p.data.getAsJsonObject("classForms");
            if (!forms.has(cls)) throw Area.fail(10049, "该班级无需填写报名信息");
            return forms.get(cls);
        });
        // the sent form (the plan area checks plan and class first): the applicant waits for the class's audit with the answers
        a.on("api/v1/ts/app/portal/plan/enrollPlanClass", c -> {
            String uid = a.user(c).get("id").getAsString(), cls = Area.need(c, "classId", "请选择班级");
            // a new applicant, or one applying again (waiting, rejected or removed), waits with the answers sent
            JsonObject m = place(p.arr("members"), cls, uid);
            if ("admitted".equals(MainSeed.str(m, "status"))) throw Area.fail(10032, "您已报名该计划");
            JsonObject form = c.body().getAsJsonObject("classFormQo");
            JsonArray answers = new JsonArray();
            String[][] fields = {{"1", "formFullName"}, {"2", "formUserName"}, {"3", "formPhone"}, {"4", "formSex"}, {"5", "formStudentNum"}, {"10", "formAddress"},
                    {"11", "formCompany"}, {"12", "formDepartment"}, {"15", "formDuties"}, {"16", "formIsLodgings"}, {"17", "formIsEat"}};
            for (String[] f : fields) {
                String v = MainSeed.str(form, f[1]);
                if (v.isEmpty()) continue;
                // pickers (sex, lodging, meals) answer in selectAnswer; the address keeps its region there
                boolean picked = "4".equals(f[0]) || "16".equals(f[0]) || "17".equals(f[0]);
                String region = "10".equals(f[0]) ? MainSeed.str(form, "formProvince") + "-" + MainSeed.str(form, "formCity") + "-" + MainSeed.str(form, "formArea") : "";
                answers.add(Area.obj("formId", f[0], "answer", picked ? "" : v, "selectAnswer", picked ? v : region));
            }
            m.addProperty("status", "pending");
            m.add("answers", answers);
            // the plan detail's status of a pending applicant: 3 已报名，等待审核
            return 3;
        });
        // 班级管理（老师）
        a.on("api/v1/ts/app/teacher/plan/planClassInfo", c -> {
            String cls = Area.need(c, "id", "缺少班级");
            return Area.obj("beReviewedNum", p.members(cls, "pending").size(), "recruitmentTarget", p.target(cls),
                    "total", p.members(cls, "admitted").size(), "planClassInfoDtoList", Area.page(c, p.memberViews(p.members(cls, "admitted"))).get("data"));
        });
        a.on("api/v1/ts/app/teacher/plan/classRoster", c -> {
            String cls = Area.need(c, "classId", "缺少班级");
            JsonArray list = p.memberViews(p.members(cls, "1".equals(c.str("isDelete")) ? "removed" : "admitted"));
            return Area.obj("admissionNum", p.members(cls, "admitted").size(), "deleteNum", p.members(cls, "removed").size(),
                    "total", list.size(), "classRosterDtoList", Area.page(c, list).get("data"));
        });
        a.on("api/v1/ts/plan/class/removeStudent", c -> p.remove(a, c, Area.need(c, "userId", "缺少学员")));
        a.on("api/v1/ts/course/student/deleteCourseClassStudent", c -> p.remove(a, c, Area.need(c, "studentId", "缺少学员")));
        a.on("api/v1/ts/app/teacher/plan/classExamine", c -> {
            String cls = Area.need(c, "classId", "缺少班级");
            JsonArray list = p.memberViews(p.members(cls, c.num("auditStatus", 1) == 3 ? "rejected" : "pending"));
            return Area.obj("beReviewedNum", p.members(cls, "pending").size(), "rejectNum", p.members(cls, "rejected").size(),
                    "classExamineDtoList", Area.page(c, list).get("data"));
        });
        a.on("api/v1/ts/plan/class/batchStudentAdopt", c -> {
            a.user(c);
            int status = c.num("auditStatus", 0);
            if (status != 2 && status != 3) throw Area.fail(400, "审核状态不正确");
            String cls = Area.need(c, "classId", "缺少班级");
            JsonElement ids = c.body().get("idList");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw Area.fail(400, "请选择学员");
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject m = p.member(cls, id.getAsString());
                m.addProperty("status", status == 2 ? "admitted" : "rejected");
                m.addProperty("auditReason", status == 3 ? MainSeed.str(c.body(), "auditReason") : "");
                // an admitted applicant of a plan class is enrolled in the plan (the plan area's enrolments)
                JsonObject owner = p.owner(cls);
                if (status == 2 && owner.has("planName")) p.course.getAsJsonArray("planEnrolments").add(Area.obj("userId", MainSeed.str(m, "studentId"),
                        "planId", MainSeed.str(owner, "id"), "classId", cls, "lastStudyTaskName", ""));
            }
            return Area.OK;
        });
        a.on("api/v1/ts/plan/student/getFormByStudent", c -> p.member(Area.need(c, "classId", "缺少班级"), Area.need(c, "studentId", "缺少学员")).get("answers"));
        a.on("api/v1/ts/app/teacher/course/getStudentList", c -> {
            String cls = Area.need(c, "classId", "缺少班级");
            JsonArray list = p.memberViews(p.members(cls, "1".equals(c.str("isDelete")) ? "removed" : "admitted"));
            JsonObject std = MainSeed.find(p.arr("assessment"), "classId", cls);
            return Area.obj("appStudentListDtoList", Area.page(c, list).get("data"), "total", list.size(), "recruitmentTarget", p.target(cls),
                    "validType", MainSeed.find(p.owner(cls).getAsJsonArray("classes"), "id", cls).get("validType").getAsInt(), "assessmentType", std == null ? 0 : Integer.parseInt(MainSeed.str(std, "type")),
                    "standardPercentage", std == null ? 0 : Integer.parseInt(MainSeed.str(std, "standardPercentage")));
        });
        // 课堂考核标准
        a.on("api/v1/ts/course/assessment/getCourseAssessmentInfo", c -> p.standard(MainSeed.find(p.arr("assessment"), "classId", Area.need(c, "classId", "缺少班级"))));
        a.on("api/v1/ts/app/teacher/course/assessmentCriteria", c -> {
            String cls = Area.need(c, "classId", "缺少班级");
            JsonObject std = MainSeed.find(p.arr("assessment"), "classId", cls);
            JsonObject v = p.standard(std);
            JsonArray rows = new JsonArray();
            int complete = 0;
            for (JsonObject m : p.members(cls, "admitted")) {
                JsonObject u = p.user(MainSeed.str(m, "studentId"));
                int degree = CourseStudy.percent(CourseStudy.courseProgress(p.course, MainSeed.str(m, "studentId"), p.owner(cls)));
                boolean pass = std != null && degree >= Integer.parseInt(MainSeed.str(std, "standardPercentage"));
                // by lessons (percentage 0): each chosen lesson is finished
                if (pass && "0".equals(MainSeed.str(std, "standardPercentage"))) {
                    for (JsonElement id : std.getAsJsonArray("chapterIds")) pass &= CourseStudy.progress(p.course, MainSeed.str(m, "studentId"), id.getAsString()) >= 100;
                }
                if (pass) complete++;
                rows.add(Area.obj("studentId", MainSeed.str(m, "studentId"), "fullName", MainSeed.str(u, "fullName"),
                        "portraitId", MainSeed.str(u, "portraitId"), "organizationName", MainSeed.str(u, "className"),
                        "telNum", MainSeed.str(u, "telNum"), "sex", u.get("sex").getAsInt(), "isAdopt", pass ? 1 : 0, "degreeCompletion", degree + "%"));
            }
            v.add("assessmentCriteriaDtoList", Area.page(c, rows).get("data"));
            v.addProperty("completeNum", complete);
            v.addProperty("total", rows.size());
            return v;
        });
        a.on("api/v1/ts/coursechapter/getCourseChapter", c -> Area.page(c, p.chapters(Area.need(c, "courseId", "缺少课程"))));
        a.on("api/v1/ts/course/assessment/updateCourseAssessment", c -> {
            a.user(c);
            JsonObject std = MainSeed.find(p.arr("assessment"), "id", Area.need(c, "assessmentId", "缺少考核标准"));
            if (std == null) throw Area.fail(10071, "考核标准不存在");
            int type = c.num("assessmentType", 0);
            JsonArray ids = new JsonArray();
            JsonElement list = c.body().get("list");
            if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(ids::add);
            if (type == 1 && MainSeed.str(c.body(), "standardPercentage").isEmpty()) {
                // by lessons: the app sends type 1 with no percentage and the chosen lessons, and reads 0% back as that mode
                if (ids.size() == 0) throw Area.fail(400, "请至少选择一节课时");
                std.addProperty("standardPercentage", "0");
            } else if (type == 1) {
                int pct = c.num("standardPercentage", 0);
                if (pct <= 0 || pct > 100) throw Area.fail(400, "课程完成度需在1-100之间");
                std.addProperty("standardPercentage", String.valueOf(pct));
            } else if (type == 2) {
                if (ids.size() == 0) throw Area.fail(400, "请至少选择一节课时");
            } else {
                throw Area.fail(400, "请选择考核标准");
            }
            std.addProperty("type", String.valueOf(type));
            std.add("chapterIds", ids);
            return Area.OK;
        });
        return p.data;
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> members(String classId, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("members")) {
            JsonObject m = e.getAsJsonObject();
            if (classId.equals(MainSeed.str(m, "classId")) && status.equals(MainSeed.str(m, "status"))) out.add(m);
        }
        return out;
    }

    /** A member of the class by its record id or by the student's id. */
    private JsonObject member(String classId, String id) {
        for (JsonElement e : arr("members")) {
            JsonObject m = e.getAsJsonObject();
            if (classId.equals(MainSeed.str(m, "classId")) && (id.equals(MainSeed.str(m, "id")) || id.equals(MainSeed.str(m, "studentId")))) return m;
        }
        throw Area.fail(10046, "学员不在该班级");
    }

    private JsonArray memberViews(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject u = user(MainSeed.str(m, "studentId"));
            out.add(Area.obj("id", MainSeed.str(m, "id"), "studentId", MainSeed.str(m, "studentId"),
                    "fullName", u == null ? "" : MainSeed.str(u, "fullName"), "portraitId", u == null ? "" : MainSeed.str(u, "portraitId"),
                    "organizationName", u == null ? "" : MainSeed.str(u, "className"), "sex", u == null ? 0 : u.get("sex").getAsInt(),
                    "mediaType", "png", "removeReason", MainSeed.str(m, "removeReason"), "auditReason", MainSeed.str(m, "auditReason")));
        }
        return out;
    }

    private Object remove(Area a, Area.Call c, String studentId) {
        a.user(c);
        String cls = Area.need(c, "classId", "缺少班级");
        JsonObject m = member(cls, studentId);
        if (!"admitted".equals(MainSeed.str(m, "status"))) throw Area.fail(10047, "该学员不在班级中");
        m.addProperty("status", "removed");
        m.addProperty("removeReason", Area.need(c, "removeReason", "请选择移除原因"));
        // a removed member no longer studies the class's plan or course, and may sign up again
        for (String list : new String[]{"planEnrolments", "enrolments"}) {
            JsonArray en = course.getAsJsonArray(list);
            for (int i = en.size() - 1; i >= 0; i--) {
                if (MainSeed.str(en.get(i).getAsJsonObject(), "userId").equals(studentId) && MainSeed.str(en.get(i).getAsJsonObject(), "classId").equals(cls)) en.remove(i);
            }
        }
        return Area.OK;
    }

    /** The learner's record in the class's members, added (with no status yet) when there is none. */
    static JsonObject place(JsonArray members, String classId, String studentId) {
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (classId.equals(MainSeed.str(m, "classId")) && studentId.equals(MainSeed.str(m, "studentId"))) return m;
        }
        JsonObject m = Area.obj("id", "mb-" + UUID.randomUUID(), "classId", classId, "studentId", studentId, "removeReason", "", "auditReason", "", "answers", new JsonArray());
        members.add(m);
        return m;
    }

    /** The plan or course holding this class. */
    private JsonObject owner(String classId) {
        for (String group : new String[]{"plans", "interestCourses"}) {
            for (JsonElement e : course.getAsJsonArray(group)) {
                if (MainSeed.find(e.getAsJsonObject().getAsJsonArray("classes"), "id", classId) != null) return e.getAsJsonObject();
            }
        }
        throw Area.fail(10048, "班级不存在");
    }

    /** The recruitment target of a plan or course class (招生对象: 1 外部, 2 内部). */
    private int target(String classId) {
        return Integer.parseInt(MainSeed.str(MainSeed.find(owner(classId).getAsJsonArray("classes"), "id", classId), "recruitmentTarget"));
    }

    private JsonArray chapters(String courseId) {
        JsonArray out = new JsonArray();
        for (JsonElement cat : course(courseId).getAsJsonArray("catalog")) {
            for (JsonElement ch : cat.getAsJsonObject().getAsJsonArray("chapterVoList")) {
                JsonObject x = ch.getAsJsonObject();
                out.add(Area.obj("chapterId", MainSeed.str(x, "chapterId"), "chapterName", MainSeed.str(x, "chapterName"),
                        "courseCategory", x.get("courseCategory").getAsInt(), "transSuffix", MainSeed.str(x, "transSuffix")));
            }
        }
        return out;
    }

    /** A class's assessment standard as the app's ETAssCriStudent: type, percentage and the chosen chapters. */
    private JsonObject standard(JsonObject std) {
        if (std == null) throw Area.fail(10070, "该课程暂无考核标准");
        JsonArray chosen = new JsonArray();
        for (JsonElement e : chapters(MainSeed.str(std, "courseId"))) {
            JsonObject ch = e.getAsJsonObject();
            boolean on = std.getAsJsonArray("chapterIds").contains(ch.get("chapterId"));
            ch.addProperty("select", on);
            if (on) chosen.add(ch);
        }
        return Area.obj("id", MainSeed.str(std, "id"), "assessmentType", Integer.parseInt(MainSeed.str(std, "type")),
                "standardPercentage", Integer.parseInt(MainSeed.str(std, "standardPercentage")), "chapterList", chosen);
    }

    /** The app's courseware format code of a file suffix: 1 document, 2 video, 3 audio, 4 picture. */
    private static String format(String suffix) {
        switch (suffix) {
            case "mp4": return "2";
            case "mp3": return "3";
            case "png": case "jpg": return "4";
            default: return "1";
        }
    }

    private JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private JsonObject files(JsonObject o) {
        return (JsonObject) MainSeed.withFiles(s, o);
    }

    private String uid(Area.Call c) {
        JsonObject u = s.userByToken(c.header("Authorization"));
        return u == null ? "" : u.get("id").getAsString();
    }

    private JsonObject user(String id) {
        for (JsonObject u : s.users()) if (u.get("id").getAsString().equals(id)) return u;
        return null;
    }

    private String name(String userId) {
        JsonObject u = user(userId);
        return u == null ? "" : MainSeed.str(u, "fullName");
    }

    private JsonArray newestFirst(JsonArray items, String key) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((x, y) -> MainSeed.str(y.getAsJsonObject(), key).compareTo(MainSeed.str(x.getAsJsonObject(), key)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject plan(String id) {
        JsonObject p = MainSeed.find(course.getAsJsonArray("plans"), "id", id);
        if (p == null) throw Area.fail(10031, "计划不存在");
        return p;
    }

    private JsonObject planView(JsonObject p) {
        return Area.obj("id", MainSeed.str(p, "id"), "planId", MainSeed.str(p, "id"), "planName", MainSeed.str(p, "planName"),
                "planImg", MainSeed.str(p, "planImg"), "planStartTime", MainSeed.str(p, "planStartTime"),
                "planEndTime", MainSeed.str(p, "planEndTime"), "planStatus", p.get("planStatus").getAsInt(),
                "joinPlanNum", p.get("joinPlanNum").getAsInt(), "planProgress", "0");
    }

    private JsonObject course(String id) {
        JsonObject k = MainSeed.find(course.getAsJsonArray("interestCourses"), "courseId", id);
        if (k == null) throw Area.fail(10030, "课程不存在");
        return k;
    }

    private JsonObject notice(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.remove("classIds");
        v.addProperty("noticeEnclosureNum", 0);
        return v;
    }

    /** A topic's time as the time screen reads it ("yyyy-MM-dd HH:mm"); the screen sends it with ":00" seconds. */
    private static String minutes(String time) {
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    private JsonObject comment(String id) {
        JsonObject m = MainSeed.find(arr("comments"), "id", id);
        if (m == null) throw Area.fail(10042, "讨论不存在或已关闭");
        return m;
    }

    private boolean takesPart(JsonObject comment, String userId) {
        for (JsonElement e : arr("commentDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (MainSeed.str(d, "commentId").equals(comment.get("id").getAsString()) && userId.equals(MainSeed.str(d, "userId"))) return true;
        }
        return false;
    }

    private JsonObject discuss(JsonObject m) {
        int details = 0;
        java.util.Set<String> people = new java.util.HashSet<>();
        for (JsonElement e : arr("commentDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (!MainSeed.str(d, "commentId").equals(m.get("id").getAsString())) continue;
            details++;
            people.add(MainSeed.str(d, "userId"));
        }
        boolean ended = m.get("isTimeLimit").getAsInt() == 1 && MainSeed.now().compareTo(MainSeed.str(m, "timeLimitEnd")) > 0;
        JsonObject u = user(MainSeed.str(m, "userId"));
        return Area.obj("id", m.get("id").getAsString(), "commentName", MainSeed.str(m, "commentName"),
                "commentContent", MainSeed.str(m, "commentContent"), "createTime", MainSeed.str(m, "createTime"),
                "isTop", m.get("isTop").getAsInt(), "cutOffType", ended ? "1" : "0", "timeLimitEnd", MainSeed.str(m, "timeLimitEnd"),
                "partakeNum", people.size(), "detailNum", details, "portraitId", u == null ? "" : MainSeed.str(u, "portraitId"));
    }

    private JsonObject detail(String id) {
        JsonObject d = MainSeed.find(arr("commentDetails"), "id", id);
        if (d == null) throw Area.fail(10043, "评论不存在");
        return d;
    }

    private JsonObject detailView(JsonObject d, String viewer) {
        JsonObject u = user(MainSeed.str(d, "userId"));
        JsonArray thumbs = d.getAsJsonArray("thumbs");
        return Area.obj("id", d.get("id").getAsString(), "userId", MainSeed.str(d, "userId"),
                "fullName", u == null ? "" : MainSeed.str(u, "fullName"), "portraitId", u == null ? "" : MainSeed.str(u, "portraitId"),
                "className", u == null ? "" : MainSeed.str(u, "className"), "commentContent", MainSeed.str(d, "commentContent"),
                "createTime", MainSeed.str(d, "createTime"), "isTop", d.get("isTop").getAsInt(),
                "isThumbsUp", thumbs.contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0, "thumbsUpNum", thumbs.size());
    }

    /** The comments of a discussion (replyId "") or the replies to one comment, pinned first, each with its replies. */
    private JsonArray details(String commentId, String replyId, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("commentDetails")) {
            JsonObject d = e.getAsJsonObject();
            if (commentId.equals(MainSeed.str(d, "commentId")) && replyId.equals(MainSeed.str(d, "replyId"))) list.add(d);
        }
        list.sort(Comparator.comparingInt((JsonObject d) -> -d.get("isTop").getAsInt())
                .thenComparing((x, y) -> MainSeed.str(y, "createTime").compareTo(MainSeed.str(x, "createTime"))));
        JsonArray out = new JsonArray();
        for (JsonObject d : list) {
            JsonObject v = detailView(d, viewer);
            JsonArray replies = new JsonArray();
            for (JsonElement e : arr("commentDetails")) {
                if (d.get("id").getAsString().equals(MainSeed.str(e.getAsJsonObject(), "replyId"))) replies.add(detailView(e.getAsJsonObject(), viewer));
            }
            v.addProperty("total", replies.size());
            v.add("list", replies);
            out.add(v);
        }
        return out;
    }

    private Object addDetail(Area a, Area.Call c, String replyId) {
        JsonObject u = a.user(c);
        JsonObject m = comment(Area.need(c, "commentId", "缺少讨论"));
        if (m.get("isTimeLimit").getAsInt() == 1 && MainSeed.now().compareTo(MainSeed.str(m, "timeLimitEnd")) > 0) {
            throw Area.fail(10044, "讨论已截止");
        }
        if (!replyId.isEmpty()) detail(replyId);
        arr("commentDetails").add(Area.obj("id", "cd-" + UUID.randomUUID(), "commentId", m.get("id").getAsString(), "replyId", replyId,
                "userId", u.get("id").getAsString(), "classId", MainSeed.str(c.body(), "classId"),
                "commentContent", Area.need(c, "commentContent", "请输入内容"), "createTime", MainSeed.now(), "isTop", 0, "thumbs", new JsonArray()));
        return Area.OK;
    }

    private JsonObject story(String id) {
        JsonObject st = MainSeed.find(arr("stories"), "storyId", id);
        if (st == null) throw Area.fail(10045, "故事不存在");
        return st;
    }

    private JsonObject own(Area a, Area.Call c, JsonObject st) {
        if (!a.user(c).get("id").getAsString().equals(MainSeed.str(st, "userId"))) throw Area.fail(403, "只能修改自己的故事");
        return st;
    }

    private JsonObject storyView(JsonObject st, String viewer) {
        JsonObject v = (JsonObject) MainSeed.withFiles(s, st);
        JsonObject u = user(MainSeed.str(st, "userId"));
        v.remove("thumbs");
        v.remove("collects");
        v.addProperty("id", st.get("storyId").getAsString());
        v.addProperty("fullName", u == null ? "" : MainSeed.str(u, "fullName"));
        v.addProperty("portraitId", u == null ? "" : MainSeed.str(u, "portraitId"));
        v.addProperty("lookNum", String.valueOf(st.get("lookNum").getAsInt()));
        v.addProperty("thumbsUpNum", String.valueOf(st.getAsJsonArray("thumbs").size()));
        v.addProperty("isThumbsUp", st.getAsJsonArray("thumbs").contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
        v.addProperty("isCollection", st.getAsJsonArray("collects").contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
        return v;
    }

    /** type 1: the portal-wide stories (openType 2) of the organization (and the viewer's own); type 2: the stories of one plan. */
    private JsonArray stories(Area.Call c, String viewer) {
        int type = c.num("type", 1);
        String org = c.str("organizationId"), plan = c.str("planId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("stories")) {
            JsonObject st = e.getAsJsonObject();
            boolean mine = viewer.equals(MainSeed.str(st, "userId"));
            if (type == 2) {
                if (plan == null || !plan.equals(MainSeed.str(st, "planId"))) continue;
            } else if (org != null && !org.isEmpty() && !org.equals(MainSeed.str(st, "organizationId"))) {
                continue;
            }
            if (type != 2 && st.get("openType").getAsInt() != 2 && !mine) continue;
            out.add(storyView(st, viewer));
        }
        return newestFirst(out, "createTime");
    }

    private Object mark(Area a, Area.Call c, String key, boolean on) {
        String uid = a.user(c).get("id").getAsString();
        JsonArray list = story(Area.need(c, "storyId", "缺少故事")).getAsJsonArray(key);
        list.remove(new com.google.gson.JsonPrimitive(uid));
        if (on) list.add(uid);
        return Area.OK;
    }

    private JsonObject homework(String id) {
        JsonObject h = MainSeed.find(arr("homework"), "homeworkId", id);
        if (h == null) throw Area.fail(10051, "作业不存在");
        return h;
    }

    private JsonObject answer(JsonObject h, String uid) {
        for (JsonElement e : arr("answers")) {
            JsonObject x = e.getAsJsonObject();
            if (uid.equals(MainSeed.str(x, "userId")) && h.get("homeworkId").getAsString().equals(MainSeed.str(x, "homeworkId"))) return x;
        }
        return null;
    }

    /** As the app's homework screens read it: 1 open (can be handed in), 2 handed in, 3 past the deadline. */
    private String offState(JsonObject h, String uid) {
        if (answer(h, uid) != null) return "2";
        return MainSeed.now().compareTo(MainSeed.str(h, "endTime")) > 0 ? "3" : "1";
    }
}
