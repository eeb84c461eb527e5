/*
 * Calls the backend's profile, registration, attestation and organization endpoints through the
 * app's own ApiService, as the screens do, and checks the code and message each rule returns. Most
 * tests log in first so that calls carry a session. Reply.call sends a request through the host
 * and returns a reply whose kind and result the asserts read. assertFails is given the expected
 * code and message for each refusal. The backend starts once for the class and is reset before
 * each test, so edits made here, such as the learning level, start fresh in later tests.
 */
package com.taltalio.main;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.taltalio.host.Reply.assertFails;
import static com.taltalio.host.Reply.call;
import static org.junit.Assert.assertEquals;

/** The server rules the main part's screens rest on, called as those screens call them. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @Test
    public void profileFollowsTheRole() throws Exception {
        host.loginToMain("student01", "Student@123");
        // A student's session asks for the teacher profile, and the server answers with 10030
        // instead of data.
        assertFails(call(host, ApiService.getApiUcenter().getTeacherInfo(HttpRequestUtils.body(new ETRPLogin()))), 10030, "当前账号不是老师");
        // The body names no user, so the profile returned is the one for the logged-in student's
        // session.
        assertEquals("张晓雨", call(host, ApiService.getApiUcenter().getStudentInfo(HttpRequestUtils.body(new ETRPLogin()))).result.userBaseInfo.fullName);
        ETRPLogin school = new ETRPLogin();
        school.enterpriseName = "启航职业培训中心";
        // Changing the school name of an attested record is refused with 10035.
        assertFails(call(host, ApiService.getApiUcenter().updatePublicEnterpriseInfo(HttpRequestUtils.body(school))), 10035, "已认证的学校信息不能修改");
    }

    @Test
    public void profileEditsAreChecked() throws Exception {
        host.loginToMain("public01", "Public@123");
        ETRPLogin email = new ETRPLogin();
        email.newEmail = "sunyue.mail.example";
        // The address has no @, so the format check fails with a plain 400 rather than an
        // app-specific code.
        assertFails(call(host, ApiService.getApiUcenter().saveOrUpdateEmail(HttpRequestUtils.body(email))), 400, "邮箱格式不正确");
        ETRPLogin level = new ETRPLogin();
        level.learningLevel = "9";
        // Level 9 is not one of the server's options. Level 4 is then accepted and read back as
        // 研究生, so the server stores the option code and returns its label.
        assertFails(call(host, ApiService.getApiUcenter().updatePublicUserInfo(HttpRequestUtils.body(level))), 400, "选项不存在");
        level.learningLevel = "4";
        assertEquals("success", call(host, ApiService.getApiUcenter().updatePublicUserInfo(HttpRequestUtils.body(level))).kind);
        assertEquals("研究生", call(host, ApiService.getApiUcenter().getPublicUserInfo(HttpRequestUtils.body(new ETRPLogin()))).result.studentDetailInfo.learningLevel);
        ETRQCommonUser idCard = new ETRQCommonUser();
        idCard.userName = "孙悦";
        idCard.idCard = "33010019990909002X";
        // Setting a real name with an ID card needs an SMS check first; no code was sent in this
        // test, so 10004 comes back.
        assertFails(call(host, ApiService.getApiUcenter().updateInfoUserName(HttpRequestUtils.body(idCard))), 10004, "请先完成短信验证");
        ETRQCommonUser name = new ETRQCommonUser();
        name.fullName = "一二三四五六七八九十一";
        // The name has eleven characters, one over the ten the message allows.
        assertFails(call(host, ApiService.getApiUcenter().updateUserName(HttpRequestUtils.body(name))), 400, "姓名不能超过10字");
    }

    @Test
    public void registrationNeedsNewVerifiedPhoneAndFreeAccount() throws Exception {
        // Storage is granted as loginToMain does first, but nobody logs in, because these
        // registration calls run without a session.
        host.grantStorage();
        ETRQCommonUser code = new ETRQCommonUser();
        code.telNum = "13800000001";
        code.type = 5;
        // The number already belongs to an account on the server, so sending a code for it is
        // refused.
        assertFails(call(host, ApiService.getApiUcenter().sendTelNum(HttpRequestUtils.body(code))), 10007, "该手机号已注册");
        ETRPLogin register = new ETRPLogin();
        register.userName = "teacher01";
        register.telNum = "13800000011";
        register.fullName = "新用户";
        // A taken account name fails with 10034. With the free name newuser, the next failure is
        // the missing SMS verification for 13800000011, which gives 10004.
        assertFails(call(host, ApiService.getApiUcenter().userRegister(HttpRequestUtils.body(register))), 10034, "账号已存在");
        register.userName = "newuser";
        assertFails(call(host, ApiService.getApiUcenter().userRegister(HttpRequestUtils.body(register))), 10004, "请先完成短信验证");
    }

    @Test
    public void attestationNeedsTheSchoolsRecordForTheRole() throws Exception {
        host.loginToMain("public01", "Public@123");
        ETRPLogin asTeacher = new ETRPLogin();
        asTeacher.userType = "1";
        // public01 has no school record for the role asked for, so attestation fails with 302043.
        assertFails(call(host, ApiService.getApiUcenter().attestationUserInfo(HttpRequestUtils.body(asTeacher))), 302043, "身份认证失败，没有查询到您的相关院校信息");
        ETRPLogin bind = new ETRPLogin();
        bind.key = "no-such-key";
        bind.userType = "0";
        // A binding key the server does not know fails with 10032.
        assertFails(call(host, ApiService.getApiUcenter().platformBinding(HttpRequestUtils.body(bind))), 10032, "认证信息不存在或已失效");
    }

    @Test
    public void homesAreKeptPerOrganization() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        // An unknown organization id fails with 10020 instead of returning an empty home.
        assertFails(call(host, ApiService.getApiUniversity().cvecHome("org-none")), 10020, "机构不存在");
        ETRQCommonCourse training = new ETRQCommonCourse();
        training.enterpriseId = "org-school-1";
        // org-school-1 exists but has no training home, so the lookup fails with 10022.
        assertFails(call(host, ApiService.getApiTraining().trainingHome(HttpRequestUtils.body(training))), 10022, "该机构暂无培训首页");
        ETRQCommonCourse partners = new ETRQCommonCourse();
        partners.schoolId = "org-company-1";
        partners.pageNum = 1;
        partners.pageSize = 20;
        // Passing a company id as schoolId is not an error: page 1 of 20 comes back with an empty
        // partner list.
        assertEquals(0, call(host, ApiService.getApiUniversity().cooperationEnterprise(HttpRequestUtils.body(partners))).result.data.size());
    }
}
