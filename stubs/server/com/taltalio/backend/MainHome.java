// Stand-in for the app's backend (not the app): the home pages of the main screen — the school
// home (its lists point at the seeded resources, courses, materials and school styles) and its
// cooperating enterprises ("/api/university/portal/..."), the resource-library
// home ("/api/schoolSpace/...") and the training home ("/api/peixun/...selectIndexTopInfo"), per
// organization, from backend-seed-main.json.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainHome {

    private MainHome() {
    }

    static void university(Area a, BackendServer s) {
        JsonObject data = MainSeed.load();
        JsonArray materials = MainSeed.load("/backend-seed-res.json").getAsJsonArray("materials");
        a.on("portal/appIndex/", c -> {
            if (s.organization(c.rest) == null) throw Area.fail(10020, "机构不存在");
            JsonObject homes = data.getAsJsonObject("cvecHomes");
            if (!homes.has(c.rest)) return new JsonObject();
            PeixunArea.ensureImages(s);
            JsonObject home = MainSeed.withFiles(s, homes.get(c.rest)).getAsJsonObject();
            // the school's training materials and school styles ("风采点滴"), as their detail calls serve them
            JsonArray mine = new JsonArray();
            for (JsonElement e : materials) if (c.rest.equals(MainSeed.str(e.getAsJsonObject(), "orgId"))) mine.add(e);
            if (home.has("materialHomeVo")) home.getAsJsonObject("materialHomeVo").add("list", mine);
            JsonArray styles = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonObject("course").getAsJsonArray("schoolStyles")) {
                JsonObject st = e.getAsJsonObject().deepCopy();
                if (!c.rest.equals(MainSeed.str(st, "schoolId"))) continue;
                st.addProperty("imgTotal", st.remove("pictures").getAsJsonArray().size());
                styles.add(st);
            }
            if (home.has("schoolIndexMienVo")) home.getAsJsonObject("schoolIndexMienVo").add("list", styles);
            return home;
        });
        a.on("portal/app/selectCooperateEs", c -> {
            String school = Area.need(c, "schoolId", "缺少学校");
            JsonObject all = data.getAsJsonObject("cooperateEnterprises");
            return Area.page(c, all.has(school) ? all.getAsJsonArray(school) : new JsonArray());
        });
    }

    /** The resource-library home of an organization (organizationId), or an error for an unknown one. */
    static JsonObject zyk(Area.Call c, JsonObject data, String key) {
        JsonObject zyk = data.getAsJsonObject("zyk");
        String org = c.str(key);
        if (org == null || !zyk.has(org)) throw Area.fail(10020, "该机构暂无资源库");
        return zyk.getAsJsonObject(org);
    }

    static void schoolSpace(Area a, BackendServer s) {
        JsonObject data = MainSeed.load();
        a.on("api/v1/app/home/banner", c -> zyk(c, data, "organizationId").get("banners"));
        a.on("api/v1/app/home/school", c -> zyk(c, data, "organizationId").get("school"));
        a.on("api/v1/app/home/module", c -> {
            JsonArray modules = new JsonArray();
            for (JsonElement e : zyk(c, data, "organizationId").getAsJsonArray("modules")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.remove("courseList");
                modules.add(m);
            }
            return modules;
        });
        a.on("api/v1/app/home/module/course", c -> {
            String name = c.str("courseName");
            if (c.str("modelId") == null && name != null) {
                com.google.gson.JsonArray found = new com.google.gson.JsonArray();
                for (JsonElement m : zyk(c, data, "organizationId").getAsJsonArray("modules"))
                    for (JsonElement co : m.getAsJsonObject().getAsJsonArray("courseList"))
                        if (co.getAsJsonObject().get("courseName").getAsString().contains(name)) found.add(co);
                return found;
            }
            String id = Area.need(c, "modelId", "缺少模块");
            for (java.util.Map.Entry<String, JsonElement> org : data.getAsJsonObject("zyk").entrySet()) {
                JsonObject m = MainSeed.find(org.getValue().getAsJsonObject().getAsJsonArray("modules"), "id", id);
                if (m != null) return m.get("courseList");
            }
            throw Area.fail(10021, "模块不存在");
        });
    }

    /** The training organization's home: its banners and buttons, and the interest courses, plans and plan teachers. */
    static void peixun(Area a, BackendServer s, JsonObject course) {
        JsonObject homes = MainSeed.load().getAsJsonObject("priHomes");
        a.on("api/v1/ts/app/index/data/selectIndexTopInfo", c -> {
            String me = a.user(c).get("id").getAsString();
            String org = Area.need(c, "enterpriseId", "缺少机构");
            if (!homes.has(org)) throw Area.fail(10022, "该机构暂无培训首页");
            JsonObject home = MainSeed.withFiles(s, homes.get(org)).getAsJsonObject();
            JsonArray courses = new JsonArray();
            for (JsonElement e : course.getAsJsonArray("interestCourses")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("id", MainSeed.str(v, "courseId"));
                courses.add(v);
            }
            JsonArray plans = new JsonArray();
            JsonArray teachers = new JsonArray();
            java.util.Set<String> names = new java.util.HashSet<>();
            for (JsonElement e : course.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                plans.add(Area.obj("id", MainSeed.str(p, "id"), "planId", MainSeed.str(p, "id"), "planName", MainSeed.str(p, "planName"),
                        "planImg", MainSeed.str(p, "planImg"), "planStatus", p.get("planStatus").getAsInt(), "planCycle", MainSeed.str(p, "planCycle"),
                        "planLeader", MainSeed.str(p, "planLeader"), "planStartTime", MainSeed.str(p, "planStartTime"),
                        "joinPlanNum", p.has("joinPlanNum") ? p.get("joinPlanNum").getAsInt() : 0, "labelVoList", p.get("labelVoList"),
                        "planProgress", progress((PeixunArea) a, me, p)));
                for (JsonElement t : p.has("teachers") ? p.getAsJsonArray("teachers") : new JsonArray()) {
                    if (names.add(MainSeed.str(t.getAsJsonObject(), "teacherName"))) teachers.add(t);
                }
            }
            home.add("appPortalCourseListVoList", courses);
            home.add("appPlanListVoList", plans);
            home.add("appStudentStoryListVoList", new JsonArray());
            home.add("teacherTeamVoList", teachers);
            return home;
        });
    }

    /** The user's progress in a plan as the training area computes it ("0" when not joined). */
    private static String progress(PeixunArea area, String userId, JsonObject plan) {
        return area.planEnrolment(userId, MainSeed.str(plan, "id")) == null ? "0" : String.valueOf(area.planProgress(plan, userId));
    }
}
