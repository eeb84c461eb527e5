// Stand-in for the app's backend (not the app): the user centre, "/api/ucenter/..." — password
// transport form, login (password or SMS code), user info, RSA public key, SMS codes, password
// reset/change and bound-phone change, on the accounts seeded from backend-seed.json.
package com.taltalio.backend;

import com.google.gson.JsonObject;

public class UcenterArea extends Area {

    static final String PHONE = "1\\d{10}";

    public UcenterArea(BackendServer s) {
        super(s);
        MainProfile.ucenter(this, s);
        ZhiboArea.ucenter(this, s);
        on("api/v1/partner/trans", c -> s.trans(need(c, "smStr", "缺少待转换的密码")));
        on("api/v1/userLogin/appLogin", this::login);
        on("api/v1/homePage/getUserInfo", c -> s.userView(user(c), null));
        on("api/v1/encode/getPublicKey", c -> s.publicKey());
        on("api/v1/userCenter/sms/sendTelNumWhite", c -> sendCode(s, c));
        on("api/v1/userCenter/sms/verificationTelNumWhite", c -> checkCode(s, c));
        on("api/v1/userLogin/apppassword", c -> {
            String mobile = need(c, "mobile", "请输入手机号");
            JsonObject owner = s.findUser("telNum", mobile);
            if (owner == null) throw fail(10003, "该手机号未绑定账号");
            JsonObject current = s.userByToken(c.header("Authorization"));
            if (!s.takeVerified(mobile, 7) && (current == null || !current.equals(owner))) {
                throw fail(10004, "请先完成短信验证");
            }
            s.setPassword(owner, newPasswordMd5(c));
            return OK;
        });
        on("api/v1/userInfo/savePassword", c -> {
            JsonObject u = user(c);
            s.setPassword(u, newPasswordMd5(c));
            return OK;
        });
        on("api/v1/user/information/updatePasswordForApp", c -> {
            JsonObject u = user(c);
            String old = need(c, "oldPassword", "请输入旧密码");
            if (!s.passwordMatches(u, BackendServer.md5(old)) && !s.passwordMatches(u, s.md5Of(old))) {
                throw fail(10005, "旧密码错误");
            }
            s.setPassword(u, BackendServer.md5(checkedPassword(need(c, "newPassword", "请输入新密码"))));
            return OK;
        });
        on("api/v1/user/information/queryTelNumBindingInfo", c -> {
            JsonObject u = user(c);
            JsonObject other = s.findUser("telNum", need(c, "telNum", "请输入手机号"));
            return other == null || other.equals(u) ? new JsonObject()
                    : obj("fullName", other.get("fullName").getAsString(), "telNum", other.get("telNum").getAsString());
        });
        on("api/v1/userInfo/saveTelNum", c -> {
            JsonObject u = user(c);
            String phone = need(c, "newUserMobile", "请输入新手机号");
            if (!phone.matches(PHONE)) throw fail(400, "请输入正确手机号");
            if (!s.takeVerified(phone, 9)) throw fail(10004, "请先完成短信验证");
            JsonObject other = s.findUser("telNum", phone);
            if (other != null) other.addProperty("telNum", "");
            u.addProperty("telNum", phone);
            return OK;
        });
        on("api/v1/user/information/updateTelNumForApp", c -> {
            JsonObject u = user(c);
            String phone = need(c, "telNum", "请输入新手机号");
            if (!s.takeVerified(phone, 9) && !s.useCode(phone, 9, c.str("validNum"))) throw fail(10002, "验证码错误或已失效");
            JsonObject other = s.findUser("telNum", phone);
            if (other != null) other.addProperty("telNum", "");
            u.addProperty("telNum", phone);
            return OK;
        });
    }

    private Object login(Call c) throws Exception {
        String username = need(c, "username", "请输入账号");
        int loginType = c.num("loginType", 0);
        if (loginType == 100007) {
            JsonObject u = server.findUser("telNum", username);
            if (u == null) throw fail(10003, "该手机号未注册");
            if (!server.useCode(username, 14, need(c, "code", "请输入验证码"))) throw fail(10002, "验证码错误或已失效");
            return server.userView(u, server.login(u));
        }
        if (loginType != 100006 && loginType != 100008) throw fail(400, "不支持的登录方式");
        JsonObject u = server.findUser(loginType == 100008 ? "telNum" : "userName", username);
        if (u == null) u = server.findUser(loginType == 100008 ? "userName" : "telNum", username);
        String md5 = server.md5Of(need(c, "password", "请输入密码"));
        if (u == null || !server.passwordMatches(u, md5)) throw fail(10001, "账号或密码错误");
        return server.userView(u, server.login(u));
    }

    /** SMS code for login (14), password reset (7) and ID change (6) goes to registered phones only; phone change (9) to any; registration (5) to new ones. */
    static Object sendCode(BackendServer s, Call c) {
        String phone = need(c, "telNum", "请输入手机号");
        int type = c.num("type", 0);
        if (!phone.matches(PHONE)) throw fail(400, "请输入正确手机号");
        if (type != 5 && type != 6 && type != 7 && type != 9 && type != 14) throw fail(400, "不支持的验证码类型");
        if (type == 5 && s.findUser("telNum", phone) != null) throw fail(10007, "该手机号已注册");
        if (type != 9 && type != 5 && s.findUser("telNum", phone) == null) throw fail(10003, "该手机号未注册");
        s.sendCode(phone, type);
        return OK;
    }

    /** Checks an SMS code (validNum, or code) for telNum and type; the phone then counts as verified. */
    static Object checkCode(BackendServer s, Call c) {
        String code = c.str("validNum") != null ? c.str("validNum") : c.str("code");
        if (code == null || code.isEmpty()) throw fail(400, "请输入验证码");
        if (!s.useCode(need(c, "telNum", "请输入手机号"), c.num("type", 0), code)) throw fail(10002, "验证码错误或已失效");
        return OK;
    }

    /** The md5 of a new password: RSA with our key when publicKey is set, else its md5/trans form. */
    private String newPasswordMd5(Call c) {
        String password = need(c, "password", "请输入新密码");
        String publicKey = c.str("publicKey");
        if (publicKey == null || publicKey.isEmpty()) {
            String md5 = server.md5Of(password);
            if (md5 == null) throw fail(400, "密码格式不正确");
            return md5;
        }
        if (!publicKey.equals(server.publicKey())) throw fail(10006, "公钥已失效，请重试");
        try {
            return BackendServer.md5(checkedPassword(server.rsaDecrypt(password)));
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw fail(400, "密码解密失败");
        }
    }

    private static String checkedPassword(String plain) {
        if (plain.length() < 6 || plain.length() > 20) throw fail(400, "密码长度应为6-20位");
        return plain;
    }
}
