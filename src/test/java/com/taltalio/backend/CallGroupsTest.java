/*
 * Exercises the app's Api service interfaces against the shared backend replacement, with one test
 * per call group. Each test pairs a good call with one wrong input and checks the fail kind, code
 * and message that reach the callback. The backend starts once for the class and is reset before
 * each test. Logged-in groups first sign in, which stores the user and token as the login screen
 * does, so later calls carry that session.
 */
package com.taltalio.backend;

import com.blankj.utilcode.util.EncryptUtils;
import com.taltalio.Backend;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPFileAddressNew;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.entity.ETIMInfo;
import com.taltalio.commonsdk.entity.ETSideSlipModule;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.AppHost;
import com.taltalio.host.Reply;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.taltalio.host.Reply.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each call group of the start, login, session and shell through the app's own Api classes
 * (ApiService proxies, Api.subscribeResponse) against the backend replacement: a good call and
 * one with wrong input, whose error reply reaches onFail.
 */
@RunWith(RobolectricTestRunner.class)
public class CallGroupsTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Resetting before every test keeps server state left by one test out of the next.
        BackendServer.shared().reset();
    }

    private Reply<ETRPLogin> login(String account, String password) {
        ETRQCommonUser trans = new ETRQCommonUser();
        // The password is sent to trans as a lowercase MD5 hex string, and trans's result is what
        // goes out as the login password. If trans does not succeed, the test stops here.
        trans.smStr = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        Reply<String> transport = call(host, ApiService.getApiUcenter().trans(HttpRequestUtils.body(trans)));
        assertEquals(transport.toString(), "success", transport.kind);
        ETRQCommonUser request = new ETRQCommonUser();
        request.username = account;
        request.enterName = "";
        request.password = transport.result;
        request.loginType = 100006;
        return call(host, ApiService.getApiUcenter().login(HttpRequestUtils.body(request)));
    }

    /** Logs in and keeps the user and token in the session store, as the login screen does. */
    private ETRPLogin signIn(String account, String password) {
        ETRPLogin login = login(account, password).result;
        User user = new User();
        // Only the id and token are stored. Session-dependent calls below, such as the
        // argument-less getUserInfo, rely on this user record together with the current login id.
        user.setUserId(login.id);
        user.setUserToken(login.token);
        UserManager.getInstance().insertUser(user);
        SPManager.setCurrentLoginUserId(login.id);
        return login;
    }

    @Test
    public void ucenterLoginThenUserInfoWithTokenAndWrongPasswordFails() {
        ETRPLogin login = signIn("teacher01", "Teacher@123");
        assertEquals("u-teacher-1", login.id);
        assertFalse(login.token.isEmpty());

        // getUserInfo takes no arguments, so the user is identified only by the session that
        // signIn stored.
        Reply<ETRPLogin> info = call(host, ApiService.getApiUcenter().getUserInfo());
        assertEquals(info.toString(), "success", info.kind);
        assertEquals("李明", info.result.fullName);
        assertEquals("org-school-1", info.result.organization.get(0).id);

        // This uses login rather than signIn, so the failing attempt leaves the stored session
        // untouched.
        Reply<ETRPLogin> wrong = login("teacher01", "Wrong@123");
        assertEquals("fail", wrong.kind);
        assertEquals(10001, (int) wrong.code);
        assertEquals("账号或密码错误", wrong.message);
    }

    @Test
    public void gongyongFileAddressesPointAtServerAndBadPhoneFails() throws Exception {
        ETRQCommonCourse type = new ETRQCommonCourse();
        type.type = 100007;
        Reply<ETRPFileAddressNew> address = call(host, ApiService.getApiGongYong().getFileAddress(HttpRequestUtils.body(type)));
        assertEquals(address.toString(), "success", address.kind);
        // The public resource address must equal the replacement's file address, and the user
        // address must begin with its base URL, so both point at the test server.
        assertEquals(BackendServer.shared().fileAddress(), address.result.getConfig().getPublicresource());
        assertTrue(address.result.getConfig().am.user.startsWith(BackendServer.shared().baseUrl()));

        ETRQCommonUser sms = new ETRQCommonUser();
        sms.telNum = "12345";
        sms.type = 7;
        // A five-digit phone number is the wrong input here. The server answers 400 with its own
        // message, which arrives through onFail.
        Reply<Object> wrong = call(host, ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(sms)));
        assertEquals("fail", wrong.kind);
        assertEquals(400, (int) wrong.code);
        assertEquals("请输入正确手机号", wrong.message);
    }

    @Test
    public void fujianUploadIsServedAtTheAppsAddressAndEmptyFileFails() throws Exception {
        signIn("teacher01", "Teacher@123");
        // the app's start (splash) stores the file addresses that DGJUrlUtils builds on
        host.grantStorage();
        host.launch();
        // Polls in 50 ms steps for at most five seconds until the stored image address points at
        // the replacement. On timeout the loop just ends, and the checks below then fail.
        for (long end = System.currentTimeMillis() + 5000; !SPManager.getCurrentImageAddress().startsWith(
                BackendServer.shared().baseUrl()) && System.currentTimeMillis() < end; ) {
            host.passTime(50);
        }
        File file = File.createTempFile("pic", ".png");
        // A small non-empty payload. Exactly these bytes must come back from both download URLs.
        byte[] data = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(file.toPath(), data);

        Reply<ETUploadFlie> upload = call(host, ApiService.getApiUploadFile().uploadFile(
                HttpRequestUtils.FactoryRequsetPart("oc"), HttpRequestUtils.singleImage("file", file)));
        assertEquals(upload.toString(), "success", upload.kind);
        assertEquals("png", upload.result.getMediaType());
        OkHttpClient client = new OkHttpClient();
        // The file is fetched twice: from the URL in the reply, and from the one DGJUrlUtils
        // builds from its fpName. Both the server's link and the app's own address resolution must
        // serve the exact bytes.
        for (String url : new String[]{upload.result.getUrl(), DGJUrlUtils.parseImageUrl(upload.result.getFpName())}) {
            try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(url, 200, r.code());
                assertArrayEquals(data, r.body().bytes());
            }
        }

        // createTempFile makes a zero-length file, which is the wrong input that yields 400.
        File empty = File.createTempFile("empty", ".png");
        Reply<ETUploadFlie> wrong = call(host, ApiService.getApiUploadFile().uploadFile(
                HttpRequestUtils.FactoryRequsetPart("oc"), HttpRequestUtils.singleImage("file", empty)));
        assertEquals("fail", wrong.kind);
        assertEquals(400, (int) wrong.code);
        assertEquals("请选择要上传的文件", wrong.message);
    }

    @Test
    public void universityNavigationListOfOrgAndUnknownOrgFails() {
        signIn("teacher01", "Teacher@123");
        // This is the same organization id that the user info reply lists first for this account.
        Reply<List<ETSideSlipModule>> menu = call(host, ApiService.getApiUniversity().getNavigationList("org-school-1"));
        assertEquals(menu.toString(), "success", menu.kind);
        assertFalse(menu.result.isEmpty());
        assertNotNull(menu.result.get(0).name);

        Reply<List<ETSideSlipModule>> wrong = call(host, ApiService.getApiUniversity().getNavigationList("org-missing"));
        assertEquals("fail", wrong.kind);
        assertEquals(10020, (int) wrong.code);
        assertEquals("机构不存在", wrong.message);
    }

    @Test
    public void imUserSignOfLoggedInUserAndUnknownTerminalFails() {
        // The student account is used, so the sign is checked for a different user than in the
        // other tests.
        signIn("student01", "Student@123");
        ETRQIm im = new ETRQIm();
        im.terminal = "0";
        Reply<ETIMInfo> sign = call(host, ApiService.getApiIm().userSign(HttpRequestUtils.body(im)));
        assertEquals(sign.toString(), "success", sign.kind);
        assertEquals("u-student-1", sign.result.userId);
        assertFalse(sign.result.userSign.isEmpty());
        assertNotNull(sign.result.sdkAppId);

        // Reusing the request with only the terminal changed makes the terminal the sole cause of
        // the 400.
        im.terminal = "9";
        Reply<ETIMInfo> wrong = call(host, ApiService.getApiIm().userSign(HttpRequestUtils.body(im)));
        assertEquals("fail", wrong.kind);
        assertEquals(400, (int) wrong.code);
        assertEquals("不支持的终端类型", wrong.message);
    }
}
