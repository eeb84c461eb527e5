// Stand-in for the app's backend (not the app): "/api/ucenter/..." calls of the profile and
// registration screens — teacher/student/public user info, labels, profile updates (sex,
// signature, labels, learning level, nation, native place, political status, school, e-mail, name
// and ID card, portrait), school list, registration with an SMS-verified phone, and binding the
// new account to the school record (key) that has its phone. Profiles: backend-seed-main.json.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class MainProfile {

    private final Area a;
    private final BackendServer s;
    private final JsonObject data = MainSeed.load();
    /** Open attestation keys: key → the school record of the registering phone. */
    private final Map<String, JsonObject> keys = new HashMap<>();

    private MainProfile(Area a, BackendServer s) {
        this.a = a;
        this.s = s;
    }

    static void ucenter(Area area, BackendServer server) {
        MainProfile p = new MainProfile(area, server);
        p.routes();
    }

    private JsonObject profile(JsonObject u) {
        JsonObject all = data.getAsJsonObject("profiles");
        String id = u.get("id").getAsString();
        if (!all.has(id)) all.add(id, new JsonObject());
        return all.getAsJsonObject(id);
    }

    private JsonObject baseInfo(JsonObject u) {
        JsonObject p = profile(u);
        JsonArray labels = new JsonArray();
        for (String l : MainSeed.str(u, "labels").split(",")) {
            if (!l.trim().isEmpty()) labels.add(Area.obj("labelName", l.trim()));
        }
        JsonArray roles = u.getAsJsonArray("roles");
        return Area.obj("age", p.has("age") ? p.get("age").getAsInt() : 0, "fullName", MainSeed.str(u, "fullName"),
                "portraitId", MainSeed.str(u, "portraitId"), "sex", u.has("sex") ? u.get("sex").getAsInt() : 0,
                "identityName", roles != null && roles.size() > 0 ? MainSeed.str(roles.get(0).getAsJsonObject(), "roleName") : "平台用户",
                "birthday", MainSeed.str(p, "birthday"), "telNum", MainSeed.str(u, "telNum"), "email", MainSeed.str(u, "email"),
                "introduction", MainSeed.str(u, "introduction"), "userRealAuthStatus", p.has("userRealAuthStatus") ? p.get("userRealAuthStatus").getAsInt() : 0,
                "label", labels);
    }

    private JsonObject detail(JsonObject u) {
        JsonObject d = profile(u).deepCopy();
        d.addProperty("email", MainSeed.str(u, "email"));
        if (!d.has("userRealAuthStatus")) d.addProperty("userRealAuthStatus", 0);
        return d;
    }

    /** The user's school: the main organization, or for a user without one the school they entered themselves. */
    private JsonArray schools(JsonObject u) {
        JsonArray list = new JsonArray();
        JsonArray orgs = u.getAsJsonArray("organizations");
        if (orgs.size() == 0) {
            orgs = new JsonArray();
            orgs.add(Area.obj("id", "", "isMainOrg", 1));
        }
        for (JsonElement e : orgs) {
            JsonObject ref = e.getAsJsonObject();
            if (ref.has("isMainOrg") && ref.get("isMainOrg").getAsInt() != 1) continue;
            JsonObject org = s.organization(ref.get("id").getAsString());
            list.add(Area.obj("enterpriseName", org == null ? MainSeed.str(u, "enterpriseName") : MainSeed.str(org, "enterpriseName"),
                    "facultyName", MainSeed.str(u, "facultyName"), "className", MainSeed.str(u, "className"),
                    "majorName", MainSeed.str(u, "majorName"), "jobNum", MainSeed.str(u, "jobNum"),
                    "joinTime", MainSeed.str(u, "joinTime"), "jg", MainSeed.str(profile(u), "nativePlace")));
        }
        return list;
    }

    private static String identity(JsonObject u) {
        return MainSeed.str(u, "identityId");
    }

    private void routes() {
        a.on("api/v1/userInfo/getTeacherInfo", c -> {
            JsonObject u = a.user(c);
            if (!identity(u).equals("3") && !identity(u).equals("1")) throw Area.fail(10030, "当前账号不是老师");
            return Area.obj("userBaseInfo", baseInfo(u), "userType", 3, "teacherDetailInfo", detail(u), "teacherEnterpriseInfo", schools(u));
        });
        a.on("api/v1/userInfo/getStudentInfo", c -> {
            JsonObject u = a.user(c);
            if (!identity(u).equals("0")) throw Area.fail(10030, "当前账号不是学生");
            return Area.obj("userBaseInfo", baseInfo(u), "userType", 1, "studentDetailInfo", detail(u), "enterpriseInfo", schools(u));
        });
        a.on("api/v1/userInfo/getPublicUserInfo", c -> {
            JsonObject u = a.user(c);
            return Area.obj("userBaseInfo", baseInfo(u), "userType", 2, "studentDetailInfo", detail(u), "enterpriseInfo", schools(u));
        });
        a.on("api/v1/userInfo/getLabelAll", c -> {
            String mine = "," + MainSeed.str(a.user(c), "labels") + ",";
            JsonArray groups = data.getAsJsonArray("labelGroups").deepCopy();
            for (JsonElement g : groups) {
                for (JsonElement l : g.getAsJsonObject().getAsJsonArray("labels")) {
                    l.getAsJsonObject().addProperty("isxuanze", mine.contains("," + MainSeed.str(l.getAsJsonObject(), "labelName") + ","));
                }
            }
            return groups;
        });
        a.on("api/v1/userInfo/updateStuOrTeaInfo", c -> {
            JsonObject u = a.user(c);
            int sex = c.num("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
            if (sex != 0 && sex != 1) throw Area.fail(400, "性别不正确");
            u.addProperty("sex", sex);
            u.addProperty("introduction", c.str("introduction") == null ? "" : c.str("introduction"));
            u.addProperty("labels", c.str("labels") == null ? "" : c.str("labels"));
            return Area.OK;
        });
        a.on("api/v1/userInfo/updatePublicUserInfo", c -> {
            JsonObject p = profile(a.user(c));
            JsonObject selects = data.getAsJsonObject("selects");
            String[][] fields = {{"learningLevel", "learningLevel"}, {"nationals", "nationals"}, {"politicalLandscape", "politicalLandscape"}};
            boolean changed = false;
            for (String[] f : fields) {
                if (c.str(f[0]) == null) continue;
                if (MainSeed.find(selects.getAsJsonArray(f[1]), "code", c.str(f[0])) == null) throw Area.fail(400, "选项不存在");
                p.addProperty(f[0], MainMessages.desc(selects, f[1], c.str(f[0])));
                changed = true;
            }
            if (c.str("nativePlace") != null) {
                p.addProperty("nativePlace", Area.need(c, "nativePlace", "请输入籍贯"));
                changed = true;
            }
            if (!changed) throw Area.fail(400, "没有要修改的信息");
            return Area.OK;
        });
        a.on("api/v1/userInfo/updatePublicEnterpriseInfo", c -> {
            JsonObject u = a.user(c);
            String school = Area.need(c, "enterpriseName", "请选择学校");
            JsonObject org = MainSeed.find(data.getAsJsonArray("enterprises"), "enterpriseName", school);
            if (org == null) throw Area.fail(10031, "学校不存在");
            if (u.getAsJsonArray("organizations").size() > 0) throw Area.fail(10035, "已认证的学校信息不能修改");
            for (String f : new String[]{"facultyName", "majorName", "jobNum", "className", "joinTime"}) {
                u.addProperty(f, c.str(f) == null ? "" : c.str(f));
            }
            u.addProperty("enterpriseName", MainSeed.str(org, "enterpriseName"));
            return Area.OK;
        });
        a.on("api/v1/adminUser/getEnterprisList", c -> {
            String text = c.str("unitId") == null ? "" : c.str("unitId").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("enterprises")) {
                if (MainSeed.str(e.getAsJsonObject(), "enterpriseName").contains(text)) found.add(e);
            }
            return found;
        });
        a.on("api/v1/userInfo/saveOrUpdateEmail", c -> {
            JsonObject u = a.user(c);
            String email = Area.need(c, "newEmail", "请填写邮箱");
            if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw Area.fail(400, "邮箱格式不正确");
            u.addProperty("email", email);
            return Area.OK;
        });
        a.on("api/v1/userInfo/updateUserName", c -> {
            JsonObject u = a.user(c);
            String name = Area.need(c, "userName", "请输入姓名");
            String idCard = Area.need(c, "idCard", "请输入身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw Area.fail(400, "身份证号格式不正确");
            if (!s.takeVerified(MainSeed.str(u, "telNum"), 6)) throw Area.fail(10004, "请先完成短信验证");
            u.addProperty("fullName", name);
            profile(u).addProperty("idCard", idCard.toUpperCase());
            profile(u).addProperty("userRealAuthStatus", c.num("userRealAuthStatus", 0));
            return Area.OK;
        });
        a.on("api/v1/user/information/updateUserName", c -> {
            JsonObject u = a.user(c);
            String name = Area.need(c, "fullName", "请输入姓名");
            if (name.length() > 10) throw Area.fail(400, "姓名不能超过10字");
            u.addProperty("fullName", name);
            return Area.OK;
        });
        a.on("api/v1/user/information/updateUserPortrait", c -> {
            JsonObject u = a.user(c);
            String file = Area.need(c, "portraitId", "请上传头像");
            if (s.file(file) == null) throw Area.fail(400, "头像文件不存在，请重新上传");
            u.addProperty("portraitId", file);
            return Area.OK;
        });
        a.on("api/v1/userInfo/attestationUserInfo", c -> {
            JsonObject u = a.user(c);
            JsonObject record = MainSeed.find(data.getAsJsonArray("attestations"), "telNum", MainSeed.str(u, "telNum"));
            String role = c.str("userType");
            if (role != null && (record == null || !role.equals(MainSeed.str(record, "userType")))) {
                throw Area.fail(302043, "身份认证失败，没有查询到您的相关院校信息");
            }
            if (record != null) {
                JsonObject v = record.deepCopy();
                v.remove("telNum");
                v.remove("identityId");
                v.remove("enterpriseId");
                v.addProperty("portraitId", MainSeed.str(u, "portraitId"));
                v.addProperty("key", newKey(record));
                return v;
            }
            JsonArray schools = schools(u);
            JsonObject v = schools.get(0).getAsJsonObject();
            v.remove("jg");
            v.addProperty("fullName", MainSeed.str(u, "fullName"));
            v.addProperty("userType", identity(u));
            v.addProperty("portraitId", MainSeed.str(u, "portraitId"));
            v.addProperty("key", "");
            return v;
        });
        a.on("api/v1/register/appUserRegister", this::register);
        a.on("api/v1/register/getAttestationInfo", c -> {
            JsonObject record = record(c);
            JsonObject v = record.deepCopy();
            v.remove("telNum");
            v.remove("identityId");
            v.remove("enterpriseId");
            v.addProperty("enterpriseCode", record.get("enterpriseId").getAsString());
            return v;
        });
        a.on("api/v1/register/appBinding", c -> bind(a.user(c), c));
        a.on("api/v1/userInfo/platformBinding", c -> bind(a.user(c), c));
        a.on("api/v1/register/appNotBinding", c -> {
            a.user(c);
            record(c);
            keys.remove(c.str("key"));
            return Area.OK;
        });
    }

    private String newKey(JsonObject record) {
        String key = UUID.randomUUID().toString();
        keys.put(key, record);
        return key;
    }

    private JsonObject record(Area.Call c) {
        JsonObject record = keys.get(Area.need(c, "key", "缺少认证信息"));
        if (record == null) throw Area.fail(10032, "认证信息不存在或已失效");
        return record;
    }

    /** Makes the account the school's member the key's record names (identity, school, class). */
    private Object bind(JsonObject u, Area.Call c) {
        JsonObject record = record(c);
        if (!MainSeed.str(record, "telNum").equals(MainSeed.str(u, "telNum"))) throw Area.fail(10033, "认证信息与当前账号不符");
        for (String f : new String[]{"fullName", "facultyName", "majorName", "className", "jobNum", "joinTime"}) {
            u.addProperty(f, MainSeed.str(record, f));
        }
        u.addProperty("identityId", MainSeed.str(record, "identityId"));
        JsonArray orgs = new JsonArray();
        orgs.add(Area.obj("id", record.get("enterpriseId").getAsString(), "isMainOrg", 1, "majorName", MainSeed.str(record, "majorName")));
        u.add("organizations", orgs);
        JsonArray roles = new JsonArray();
        roles.add(Area.obj("id", "role-" + MainSeed.str(record, "identityId"), "roleName", MainSeed.str(record, "identityId").equals("0") ? "学生" : "老师"));
        u.add("roles", roles);
        keys.remove(c.str("key"));
        return Area.OK;
    }

    private Object register(Area.Call c) throws Exception {
        String userName = Area.need(c, "userName", "请输入账号");
        String phone = Area.need(c, "telNum", "请输入手机号");
        String fullName = Area.need(c, "fullName", "请输入姓名");
        if (!phone.matches(UcenterArea.PHONE)) throw Area.fail(400, "请输入正确手机号");
        if (s.findUser("userName", userName) != null || s.findUser("telNum", userName) != null) throw Area.fail(10034, "账号已存在");
        if (s.findUser("telNum", phone) != null) throw Area.fail(10007, "该手机号已注册");
        if (!s.takeVerified(phone, 5)) throw Area.fail(10004, "请先完成短信验证");
        String publicKey = Area.need(c, "publicKey", "公钥已失效，请重试");
        if (!publicKey.equals(s.publicKey())) throw Area.fail(10006, "公钥已失效，请重试");
        String password = s.rsaDecrypt(Area.need(c, "password", "请输入密码"));
        if (password.length() < 6 || password.length() > 20) throw Area.fail(400, "密码长度应为6-20位");
        JsonObject u = Area.obj("id", "u-" + UUID.randomUUID(), "userName", userName, "telNum", phone, "fullName", fullName,
                "identityId", "2", "sex", 1, "portraitId", "", "email", "", "introduction", "", "labels", "",
                "registerDate", java.time.LocalDate.now().toString(), "organizations", new JsonArray(),
                "roles", new JsonArray());
        profile(u).addProperty("idCard", c.str("idCard") == null ? "" : c.str("idCard"));
        s.addUser(u, BackendServer.md5(password));
        JsonObject record = MainSeed.find(data.getAsJsonArray("attestations"), "telNum", phone);
        return Area.obj("key", record == null ? "" : newKey(record), "userLoginVo", s.userView(u, s.login(u)));
    }
}
