// Stand-in for the app's backend (not the app): the training area, "/api/peixun/..." — interest
// ("精品") courses by category, course detail, catalog, classes and enrolment; training plans,
// their detail, syllabus, teachers, classes and sign-up; a student's study centre, study homes and
// task lists. Data: the "course" section of backend-seed.json; enrolments are kept in memory, and an enrolled
// learner joins the class's members (the training part's rosters, PxTraining), which the class counts read.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

public class PeixunArea extends Area {

    private final JsonObject data;
    private final JsonArray enrolments;
    private final JsonArray planEnrolments;
    private final JsonArray signIns;
    private final JsonArray members;
    private final CourseStudy study;

    public PeixunArea(BackendServer s) throws Exception {
        super(s);
        data = s.seed.getAsJsonObject("course").deepCopy();
        MainNotices.peixun(this, s, data);
        enrolments = data.getAsJsonArray("enrolments");
        planEnrolments = data.getAsJsonArray("planEnrolments");
        study = CourseStudy.peixun(this, data);
        JsonObject px = PxTraining.peixun(this, s, data);
        signIns = px.getAsJsonArray("signIns");
        members = px.getAsJsonArray("members");
        WtPx.peixun(this, s);
        // 学习中心
        on("api/v1/ts/app/study/data/getStudentStudyData", this::studyCenter);
        // 精品课程
        on("api/v1/ts/app/portal/course/getCourseSecondCategory", c -> data.getAsJsonArray("categories"));
        on("api/v1/ts/app/portal/course/getCourseListByCategoryId", c -> page(c, courseList(c.str("categoryId"), c.str("keyword"), uid(c))));
        on("api/v1/ts/app/study/course/getStudentCourseList", c -> page(c, myCourses(user(c), c.num("courseStatus", 0))));
        on("api/v1/ts/app/portal/course/getCourseDetailByCourseId", c -> courseView(course(c), uid(c)));
        on("api/v1/ts/app/portal/course/getCourseIntroduction", c -> courseView(course(c), uid(c)));
        on("api/v1/ts/app/portal/course/getCourseSyllabusByCourseId", c -> course(c).get("catalog"));
        on("api/v1/ts/app/portal/course/getCourseEnrollClassList", c -> {
            try {
                return course(c).get("classes");
            } catch (ApiError e) {
                return CourseTeaching.enrolClasses(this, s, c.str("courseId"), e);
            }
        });
        on("api/v1/ts/app/portal/course/getCourseRelationPlanList", c -> page(c, plansWithCourse(need(c, "courseId", "缺少课程"), uid(c))));
        on("api/v1/ts/app/portal/course/enrollCourseClass", this::enrollCourse);
        on("api/v1/ts/app/study/course/getCourseActivityDetail", c -> courseView(course(c), user(c).get("id").getAsString(), c.str("classId")));
        on("api/v1/ts/app/study/course/getCourseChapterDetail", this::chapterDetail);
        // 培训计划
        on("api/v1/ts/app/portal/plan/getPlanListByPlanStatus", c -> page(c, planList(c.num("planStatus", 0), uid(c), false)));
        on("api/v1/ts/app/study/plan/getStudyPlanList", c -> page(c, planList(c.num("planStatus", 0), user(c).get("id").getAsString(), true)));
        on("api/v1/ts/app/portal/plan/getPortalPlanDetail", c -> planView(plan(c), uid(c)));
        on("api/v1/ts/app/portal/plan/getPlanTrainingIntroduction", c -> planView(plan(c), uid(c)));
        on("api/v1/ts/app/portal/plan/getPortalPlanEnrollClassList", c -> plan(c).get("classes"));
        on("api/v1/ts/app/portal/plan/getPortalPlanSyllabus", c -> syllabus(plan(c), uid(c)));
        on("api/v1/ts/app/portal/plan/getPortalPlanTeacherList", c -> plan(c).get("teachers"));
        Handler apply = route("api/v1/ts/app/portal/plan/enrollPlanClass");
        on("api/v1/ts/app/portal/plan/enrollPlanClass", c -> enrollPlan(c, apply));
        on("api/v1/ts/app/study/plan/getPlanActivityDetail", c -> planView(plan(c), user(c).get("id").getAsString(), c.str("classId")));
        on("api/v1/ts/app/study/plan/getPlanTaskDetail", this::planTasks);
        // 培训教师：我的计划、我的课程、课程班级
        on("api/v1/ts/app/teacher/plan/planListByTeacher", c -> page(c, taughtPlans(user(c), c.num("planStatus", 0))));
        on("api/v1/ts/app/teacher/course/courseInfoByTeacher", c -> page(c, taughtCourses(user(c), c.str("releaseStatus"))));
        on("api/v1/ts/app/teacher/course/courseClass", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : course(c).getAsJsonArray("classes")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("num", enrolled(k.get("id").getAsString()));
                out.add(k);
            }
            return out;
        });
        // 资料
        on("api/v1/ts/app/study/course/getCourseResourceList", c -> page(c, resources(user(c), need(c, "courseId", "缺少课程"))));
        on("api/v1/ts/app/study/plan/getPlanResourceList", c -> page(c, resources(user(c), need(c, "planId", "缺少培训计划"))));
        on("api/v1/ts/app/study/course/browseCourseResource", this::browse);
        on("api/v1/ts/app/study/plan/browsePlanResource", this::browse);
    }

    // ------------------------------------------------------------------ courses

    private String uid(Call c) {
        JsonObject u = server.userByToken(c.header("Authorization"));
        return u == null ? null : u.get("id").getAsString();
    }

    private JsonObject course(Call c) {
        String id = need(c, "courseId", "缺少课程");
        for (JsonElement e : data.getAsJsonArray("interestCourses")) {
            if (id.equals(e.getAsJsonObject().get("courseId").getAsString())) return e.getAsJsonObject();
        }
        throw fail(10030, "课程不存在");
    }

    private JsonObject enrolment(String userId, String courseId) {
        for (JsonElement e : enrolments) {
            JsonObject en = e.getAsJsonObject();
            if (en.get("userId").getAsString().equals(userId) && en.get("courseId").getAsString().equals(courseId)) return en;
        }
        return null;
    }

    private JsonObject courseView(JsonObject course, String userId) {
        return courseView(course, userId, null);
    }

    /** The course as ETInterestCourse, with the user's class (the requested one if the user is in it), progress and enrol status (1 报名, 2 无班级, 3 马上学习, 4 继续学习). */
    private JsonObject courseView(JsonObject course, String userId, String classId) {
        ensureImages();
        JsonObject v = course.deepCopy();
        v.remove("catalog");
        v.remove("classes");
        v.add("courseTeacherVoList", v.remove("teachers"));
        v.addProperty("id", course.get("courseId").getAsString());
        JsonObject en = userId == null ? null : enrolment(userId, course.get("courseId").getAsString());
        // a class switch asks for another of the user's classes of the course
        for (JsonElement e : enrolments) {
            JsonObject mine = e.getAsJsonObject();
            if (en != null && mine.get("userId").getAsString().equals(userId) && mine.get("classId").getAsString().equals(classId)) en = mine;
        }
        int status;
        if (en != null) {
            double progress = CourseStudy.courseProgress(data, userId, course);
            v.addProperty("classId", en.get("classId").getAsString());
            v.addProperty("className", className(course.getAsJsonArray("classes"), en.get("classId").getAsString()));
            v.addProperty("courseProgress", String.valueOf(progress));
            v.add("lastStudyChapterName", en.get("lastStudyChapterName"));
            // 上次进度: the chapter 上次学习 names, after its catalogue (nothing before any study)
            for (JsonObject ch : CourseStudy.chapters(course)) {
                if (!ch.get("chapterName").getAsString().equals(MainSeed.str(en, "lastStudyChapterName"))) continue;
                v.addProperty("chapter", ch.get("catalogName").getAsString());
                v.addProperty("classHourName", ch.get("chapterName").getAsString());
            }
            status = progress > 0 ? 4 : 3;
            // the study home's button: 1 开始学习, 2 继续学习 (3 = the class's term is over)
            v.addProperty("courseStatus", progress > 0 ? 2 : 1);
        } else {
            status = course.getAsJsonArray("classes").size() > 0 ? 1 : 2;
        }
        v.addProperty("enrollStatus", status);
        // the learners: the admitted members of the course's classes, each counted once
        java.util.Set<JsonElement> learners = new java.util.HashSet<>();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if ("admitted".equals(m.get("status").getAsString()) && !className(course.getAsJsonArray("classes"), m.get("classId").getAsString()).isEmpty()) learners.add(m.get("studentId"));
        }
        v.addProperty("studyCourseNum", learners.size());
        return v;
    }

    private static String className(JsonArray classes, String classId) {
        for (JsonElement e : classes) {
            if (classId.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get("className").getAsString();
        }
        return "";
    }

    private JsonArray courseList(String categoryId, String keyword, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("interestCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(c.get("categoryId").getAsString())) continue;
            if (keyword != null && !keyword.isEmpty() && !c.get("courseName").getAsString().contains(keyword)) continue;
            out.add(courseView(c, userId));
        }
        return out;
    }

    /** The user's courses; courseStatus 1 = 学习中 (progress below 1), 2 = 已学完, other = all. */
    private JsonArray myCourses(JsonObject user, int courseStatus) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("interestCourses")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject en = enrolment(user.get("id").getAsString(), c.get("courseId").getAsString());
            if (en == null) continue;
            boolean done = CourseStudy.courseProgress(data, user.get("id").getAsString(), c) >= 1;
            if ((courseStatus == 1 && done) || (courseStatus == 2 && !done)) continue;
            out.add(courseView(c, user.get("id").getAsString()));
        }
        return out;
    }

    private Object enrollCourse(Call c) {
        JsonObject u = user(c);
        JsonObject course = course(c);
        String classId = need(c, "classId", "请选择班级");
        JsonObject cls = null;
        for (JsonElement e : course.getAsJsonArray("classes")) {
            if (classId.equals(e.getAsJsonObject().get("id").getAsString())) cls = e.getAsJsonObject();
        }
        if (cls == null) throw fail(10031, "班级不存在");
        if (enrolment(u.get("id").getAsString(), course.get("courseId").getAsString()) != null) throw fail(10032, "您已报名该课程");
        if (cls.get("surplusEnrollNum").getAsInt() <= 0) throw fail(10033, "班级名额已满");
        cls.addProperty("surplusEnrollNum", cls.get("surplusEnrollNum").getAsInt() - 1);
        enrolments.add(obj("userId", u.get("id").getAsString(), "courseId", course.get("courseId").getAsString(),
                "classId", classId, "lastStudyChapterName", ""));
        admit(classId, u);
        return 3;
    }

    /** The learner's place in the class roster (a learner removed before is taken back in). */
    private void admit(String classId, JsonObject u) {
        PxTraining.place(members, classId, u.get("id").getAsString()).addProperty("status", "admitted");
    }

    /** Chapter overview: every chapter with the user's progress as the player saved it (CourseStudy), status (0 未学, 1 学习中, 2 已完成) and the date it was finished. */
    private Object chapterDetail(Call c) {
        JsonObject u = user(c);
        JsonObject course = course(c);
        JsonObject v = courseView(course, u.get("id").getAsString());
        JsonObject en = enrolment(u.get("id").getAsString(), course.get("courseId").getAsString());
        JsonObject dates = en != null && en.has("chapterFinishTimes") ? en.getAsJsonObject("chapterFinishTimes") : new JsonObject();
        List<JsonObject> all = CourseStudy.chapters(course);
        JsonArray list = new JsonArray();
        for (JsonObject ch : all) {
            String date = dates.has(ch.get("chapterId").getAsString()) ? dates.get(ch.get("chapterId").getAsString()).getAsString() : "";
            int p = CourseStudy.progress(data, u.get("id").getAsString(), ch.get("chapterId").getAsString());
            list.add(obj("chapterName", ch.get("chapterName").getAsString(), "catalogName", ch.get("catalogName").getAsString(),
                    "chapterProgress", String.valueOf(p / 100f), "finishTime", date, "taskStatus", p >= 100 ? 2 : p > 0 ? 1 : 0));
        }
        v.add("courseChapterList", list);
        v.addProperty("chapterNum", all.size());
        return v;
    }

    // ------------------------------------------------------------------ plans

    private JsonObject plan(Call c) {
        String id = need(c, "planId", "缺少培训计划");
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw fail(10040, "培训计划不存在");
    }

    JsonObject planEnrolment(String userId, String planId) {
        for (JsonElement e : planEnrolments) {
            JsonObject en = e.getAsJsonObject();
            if (en.get("userId").getAsString().equals(userId) && en.get("planId").getAsString().equals(planId)) return en;
        }
        return null;
    }

    private JsonObject planView(JsonObject plan, String userId) {
        return planView(plan, userId, null);
    }

    /** The plan as ETPlanCourse with the user's class (the requested one if the user is in it) and enrol status (2 可报名, 3 等待审核, 5 暂未开班, 6 驳回后重新报名, 9 学习中, 11 完结). */
    private JsonObject planView(JsonObject plan, String userId, String classId) {
        ensureImages();
        JsonObject v = plan.deepCopy();
        v.remove("classes");
        v.remove("syllabus");
        v.remove("teachers");
        v.remove("courseIds");
        v.addProperty("planId", plan.get("id").getAsString());
        v.add("labelList", plan.get("labelVoList"));
        v.addProperty("classNum", String.valueOf(plan.getAsJsonArray("classes").size()));
        v.addProperty("createTime", plan.get("planStartTime").getAsString());
        JsonObject en = userId == null ? null : planEnrolment(userId, plan.get("id").getAsString());
        // a class switch asks for another of the user's classes of the plan
        for (JsonElement e : planEnrolments) {
            JsonObject mine = e.getAsJsonObject();
            if (en != null && mine.get("userId").getAsString().equals(userId) && mine.get("classId").getAsString().equals(classId)) en = mine;
        }
        int status;
        if (plan.get("planStatus").getAsInt() == 3) {
            status = 11;
        } else if (en != null) {
            status = 9;
        } else if (applied(userId, plan) != 0) {
            status = applied(userId, plan);
        } else {
            status = plan.getAsJsonArray("classes").size() > 0 ? 2 : 5;
        }
        if (en != null) {
            v.addProperty("classId", en.get("classId").getAsString());
            v.addProperty("className", className(plan.getAsJsonArray("classes"), en.get("classId").getAsString()));
            v.addProperty("planProgress", String.valueOf(planProgress(plan, userId)));
            v.add("lastStudyTaskName", en.get("lastStudyTaskName"));
        }
        v.addProperty("enrollStatus", status);
        return v;
    }

    /** The user's sign-up to one of the plan's classes in its audit (PxTraining): 3 waiting, 6 rejected (may apply again), 0 none. */
    private int applied(String userId, JsonObject plan) {
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("studentId").getAsString().equals(userId) || className(plan.getAsJsonArray("classes"), m.get("classId").getAsString()).isEmpty()) continue;
            if ("pending".equals(m.get("status").getAsString())) return 3;
            if ("rejected".equals(m.get("status").getAsString())) return 6;
        }
        return 0;
    }

    /**
     * planStatus 0 = all, else 1 未开始 / 2 进行中 / 3 已结束; mine = only plans the user joined, where
     * 3 = 已完成 (the user's progress reached 1) and 4 = 已结束.
     */
    private JsonArray planList(int planStatus, String userId, boolean mine) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject en = userId == null ? null : planEnrolment(userId, p.get("id").getAsString());
            if (mine && en == null) continue;
            if (mine && planStatus == 3) {
                if (planProgress(p, userId) < 1) continue;
            } else if (mine && planStatus == 4) {
                if (p.get("planStatus").getAsInt() != 3) continue;
            } else if (planStatus != 0 && p.get("planStatus").getAsInt() != planStatus) continue;
            out.add(planView(p, userId));
        }
        return out;
    }

    private JsonArray plansWithCourse(String courseId, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("courseIds")) {
                if (!courseId.equals(id.getAsString())) continue;
                JsonObject v = planView(e.getAsJsonObject(), userId);
                // the list row shows the user's progress: 0 before sign-up
                if (!v.has("planProgress")) v.addProperty("planProgress", "0");
                out.add(v);
            }
        }
        return out;
    }

    private Object enrollPlan(Call c, Handler apply) throws Exception {
        JsonObject u = user(c);
        JsonObject plan = plan(c);
        String classId = need(c, "classId", "请选择班级");
        if (plan.get("planStatus").getAsInt() == 3) throw fail(10041, "培训计划已结束");
        if (className(plan.getAsJsonArray("classes"), classId).isEmpty()) throw fail(10031, "班级不存在");
        if (planEnrolment(u.get("id").getAsString(), plan.get("id").getAsString()) != null) throw fail(10032, "您已报名该计划");
        // a class with a sign-up form: its answers go to the class's audit (PxTraining), which admits or rejects
        if (c.body().has("classFormQo")) return apply.handle(c);
        planEnrolments.add(obj("userId", u.get("id").getAsString(), "planId", plan.get("id").getAsString(),
                "classId", classId, "lastStudyTaskName", ""));
        admit(classId, u);
        return 9;
    }

    /** The plan's tasks (every non-module syllabus entry) as planTaskList for the user's task page. */
    private Object planTasks(Call c) {
        JsonObject u = user(c);
        JsonObject plan = plan(c);
        if (planEnrolment(u.get("id").getAsString(), plan.get("id").getAsString()) == null) throw fail(10042, "您尚未报名该计划");
        JsonObject v = planView(plan, u.get("id").getAsString());
        JsonArray tasks = tasks(plan, u.get("id").getAsString());
        v.add("planTaskList", tasks);
        v.addProperty("planTaskNum", tasks.size());
        // the task page reads the end as "yyyy-MM-dd HH:mm": the plan ends at the close of its last day
        v.addProperty("planEndTime", planEnd(plan));
        return v;
    }

    /** The plan's end as "yyyy-MM-dd HH:mm": a plan ends at the close of its last day. */
    private static String planEnd(JsonObject plan) {
        String end = plan.get("planEndTime").getAsString();
        return end.length() == 10 ? end + " 23:59" : end;
    }

    /** The user's progress in the plan (a fraction), computed when asked: the mean of the user's task progress. */
    double planProgress(JsonObject plan, String userId) {
        JsonArray tasks = tasks(plan, userId);
        double sum = 0;
        for (JsonElement t : tasks) sum += Double.parseDouble(t.getAsJsonObject().get("taskProgress").getAsString());
        return tasks.size() == 0 ? 0 : sum / tasks.size();
    }

    /** The plan's syllabus with a course task at the user's progress of the course (CourseStudy; none to a visitor). */
    private JsonArray syllabus(JsonObject plan, String userId) {
        JsonArray out = plan.getAsJsonArray("syllabus").deepCopy();
        for (JsonElement m : out) {
            for (JsonElement t : m.getAsJsonObject().getAsJsonArray("syllabusVoList")) {
                JsonObject task = t.getAsJsonObject();
                JsonObject course = taskCourse(task);
                if (course == null) continue;
                double progress = userId == null ? 0 : CourseStudy.courseProgress(data, userId, course);
                task.addProperty("taskProgress", progress > 0 ? String.valueOf(progress) : "0");
            }
        }
        return out;
    }

    /** A course task's course (null for another task). */
    private JsonObject taskCourse(JsonObject task) {
        return task.get("taskType").getAsInt() == 2 ? MainSeed.find(data.getAsJsonArray("interestCourses"), "courseId", task.get("objectId").getAsString()) : null;
    }

    /** The user's tasks of the plan: a course task as the syllabus gives it to the user, with the course's origin, hours and the chapter the
     *  user studied last; a sign-in at the user's record; another as the syllabus holds it. A syllabus task is due at the plan's end. */
    private JsonArray tasks(JsonObject plan, String userId) {
        JsonArray tasks = new JsonArray();
        for (JsonElement m : syllabus(plan, userId)) {
            for (JsonElement t : m.getAsJsonObject().getAsJsonArray("syllabusVoList")) {
                JsonObject task = t.getAsJsonObject();
                double progress = Double.parseDouble(task.get("taskProgress").getAsString());
                // task status: 1 完成, 4 进行中 (未开始 or 已完成N%; it opens the task)
                JsonObject v = obj("taskName", task.get("taskName").getAsString(), "taskType", task.get("taskType").getAsInt(),
                        "objectId", task.get("objectId").getAsString(), "taskProgress", task.get("taskProgress").getAsString(),
                        "isMust", task.get("isMust").getAsInt(), "taskStatus", progress >= 1 ? 1 : 4,
                        "moduleName", m.getAsJsonObject().get("taskName").getAsString(), "taskEndTime", planEnd(plan));
                JsonObject course = taskCourse(task);
                if (course != null) {
                    v.addProperty("courseOrigin", MainSeed.str(course, "courseOrigin"));
                    v.addProperty("classHourNum", course.get("classHourNum").getAsInt());
                    v.addProperty("classHourName", study.lastChapterName(userId, course));
                }
                tasks.add(v);
            }
        }
        for (JsonElement e : signIns) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("planId").getAsString().equals(plan.get("id").getAsString())) continue;
            boolean signed = t.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(userId));
            tasks.add(obj("taskName", t.get("taskName").getAsString(), "taskType", 6, "objectId", t.get("objectId").getAsString(),
                    "taskProgress", signed ? "1" : "0", "isMust", t.get("isMust").getAsInt(), "taskStatus", signed ? 1 : 4,
                    "moduleName", t.get("moduleName").getAsString(), "taskEndTime", t.get("endTime").getAsString()));
        }
        return tasks;
    }

    // ------------------------------------------------------------------ teacher lists

    private static boolean teaches(JsonObject item, JsonObject user) {
        return item.has("teacherUserIds") && item.getAsJsonArray("teacherUserIds").contains(user.get("id"));
    }

    /** The admitted members of a class. */
    private int enrolled(String classId) {
        int n = 0;
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (classId.equals(m.get("classId").getAsString()) && "admitted".equals(m.get("status").getAsString())) n++;
        }
        return n;
    }

    /** Plans the user teaches; planStatus 1-4 filters (4 = 已作废), 0 = all. */
    private JsonArray taughtPlans(JsonObject user, int planStatus) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (!teaches(p, user) || (planStatus != 0 && p.get("planStatus").getAsInt() != planStatus)) continue;
            JsonObject v = planView(p, null);
            v.addProperty("teachingRole", 1);
            if (p.getAsJsonArray("classes").size() > 0) {
                v.addProperty("classId", p.getAsJsonArray("classes").get(0).getAsJsonObject().get("id").getAsString());
            }
            out.add(v);
        }
        return out;
    }

    /** Courses the user teaches; releaseStatus "1" 已发布 / "0" 未发布, empty = all. */
    private JsonArray taughtCourses(JsonObject user, String releaseStatus) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("interestCourses")) {
            JsonObject ic = e.getAsJsonObject();
            if (!teaches(ic, user)) continue;
            if (releaseStatus != null && !releaseStatus.isEmpty() && !releaseStatus.equals(ic.get("releaseStatus").getAsString())) continue;
            JsonObject v = courseView(ic, null);
            v.addProperty("classNum", String.valueOf(ic.getAsJsonArray("classes").size()));
            v.addProperty("courseNum", String.valueOf(ic.get("chapterNum").getAsInt()));
            // the user's role among the course's teachers (1 负责人, 2 主讲教师, 4 助教; 0 = not listed): the class pages offer removing by it
            int role = 0;
            for (JsonElement t : ic.getAsJsonArray("teachers")) {
                if (t.getAsJsonObject().get("teacherName").getAsString().equals(MainSeed.str(user, "fullName"))) role = t.getAsJsonObject().get("teachingRole").getAsInt();
            }
            v.addProperty("teachingRole", role);
            if (ic.getAsJsonArray("classes").size() > 0) {
                v.addProperty("classId", ic.getAsJsonArray("classes").get(0).getAsJsonObject().get("id").getAsString());
            }
            out.add(v);
        }
        return out;
    }

    // ------------------------------------------------------------------ materials

    private JsonArray resources(JsonObject user, String ownerId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("resources")) {
            if (!ownerId.equals(e.getAsJsonObject().get("ownerId").getAsString())) continue;
            // the student list codes formats 1 文档 2 视频 3 音频 4 图片 and transStatus 1 转码完成, 2 失败, 3 转码中;
            // the seed holds the teacher side's codes (1 视频 2 音频 3 文档 4 图片; transStatus 2 完成, 1 转码中)
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("resourceFormat", new int[]{0, 2, 3, 1, 4}[r.get("resourceFormat").getAsInt()]);
            int t = r.get("transStatus").getAsInt();
            r.addProperty("transStatus", t == 2 ? 1 : t == 1 ? 3 : 2);
            r.addProperty("transId", r.get("fileId").getAsString());
            r.addProperty("transSuffix", r.get("resourceSuffix").getAsString());
            out.add(r);
        }
        return out;
    }

    /** Marks a material as read once per user: its lookNum counts the readers. */
    private Object browse(Call c) {
        JsonObject u = user(c);
        String id = need(c, "id", "缺少资料");
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            if (!id.equals(r.get("id").getAsString())) continue;
            if (!r.has("readers")) r.add("readers", new JsonArray());
            JsonArray readers = r.getAsJsonArray("readers");
            if (!readers.contains(u.get("id"))) {
                readers.add(u.get("id"));
                r.addProperty("lookNum", r.get("lookNum").getAsInt() + 1);
            }
            return OK;
        }
        throw fail(10050, "资料不存在");
    }

    // ------------------------------------------------------------------ study centre

    private Object studyCenter(Call c) {
        JsonObject u = user(c);
        String userId = u.get("id").getAsString();
        JsonObject v = obj("isTodayStudy", 0, "studyDayNum", 0, "totalStudyTime", "0");
        for (JsonElement e : data.getAsJsonArray("studyData")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                for (String k : e.getAsJsonObject().keySet()) if (!k.equals("userId")) v.add(k, e.getAsJsonObject().get(k));
            }
        }
        JsonArray courses = myCourses(u, 0);
        int finished = 0;
        for (JsonElement e : courses) {
            if (Double.parseDouble(e.getAsJsonObject().get("courseProgress").getAsString()) >= 1) finished++;
        }
        v.addProperty("studyCourseNum", courses.size());
        v.addProperty("finishCourseNum", finished);
        v.add("studentCourseVoList", courses);
        v.add("studentPlanVoList", planList(0, userId, true));
        v.add("teachingCourseList", CourseTeaching.studiedBy(this, server, u));
        return v;
    }

    private void ensureImages() {
        ensureImages(server);
    }

    /** Cover images of the seeded courses, plans and school styles, served at /files/<id>. */
    static void ensureImages(BackendServer server) {
        for (JsonElement e : server.seed.getAsJsonObject("course").getAsJsonArray("images")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (server.file(id) != null) continue;
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(e.getAsJsonObject().get("color").getAsString(), 16)));
            g.fillRect(0, 0, 160, 90);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
            server.storeFile(id, id, out.toByteArray());
        }
    }
}
