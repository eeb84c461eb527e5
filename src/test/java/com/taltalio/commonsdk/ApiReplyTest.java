/*
 * Checks how Api.subscribeResponse turns replies into callbacks, using the shared backend
 * replacement plus small one-route servers made per test. Success must reach onSuccess on the main
 * thread even when the call is subscribed from another thread. A back-to-login code must open the
 * login screen without reaching any callback while the login status is set, and must do nothing
 * once it is cleared. Transport failures must map to codes -1000 to -1003 with fixed messages.
 */
package com.taltalio.commonsdk;

import android.content.Intent;
import android.os.Looper;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiGongYong;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPFileAddressNew;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.AppHost;
import com.taltalio.host.Reply;
import com.taltalio.module_login.LoginActivity2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

import static com.taltalio.host.Reply.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Api.subscribeResponse's reply handling: success delivered on the main thread, back-to-login
 * codes that open the login screen instead of onFail, and transport errors as -1000…-1004.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiReplyTest {
    private final AppHost host = new AppHost();
    private final List<HttpServer> servers = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @After
    public void stopServers() {
        // Every server started by serve is stopped after each test, so their ports are released.
        for (HttpServer server : servers) server.stop(0);
    }

    private static ETRQCommonCourse addressType() {
        ETRQCommonCourse type = new ETRQCommonCourse();
        type.type = 100007;
        return type;
    }

    /** A one-route server that answers every request with the given status and body. */
    private String serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // returned URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the client reads the body to
            // its end.
            ex.sendResponseHeaders(status, data.length);
            ex.getResponseBody().write(data);
            ex.close();
        });
        server.start();
        servers.add(server);
        // The trailing slash makes the URL usable as a Retrofit base URL.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static ApiGongYong gongYongAt(String baseUrl) {
        // Builds the service on the given base URL instead of the app's configured one, so one
        // interface can be aimed at any test server.
        return RetrofitManage.getInstance().getRetrofitServiceByUrl(baseUrl).create(ApiGongYong.class);
    }

    @Test
    public void successFromAWorkerThreadArrivesOnTheMainThread() throws Exception {
        Reply<ETRPFileAddressNew> reply = new Reply<ETRPFileAddressNew>() {
            @Override
            public void onSuccess(ETRPFileAddressNew result) {
                // If delivery happened on another thread, this assertion would throw before
                // super.onSuccess records the result, and the kind check below would then fail.
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                super.onSuccess(result);
            }
        };
        // With a null owner and a null dialog, the subscription is made from a plain worker thread
        // with no screen attached.
        Thread worker = new Thread(() -> Api.subscribeResponse(ApiService.getApiGongYong()
                .getFileAddress(HttpRequestUtils.body(addressType())), null, null, reply));
        worker.start();
        worker.join();
        // join waits only until the subscription has been made, and the reply itself is then
        // awaited through the host.
        reply.await(host);
        assertEquals(reply.toString(), "success", reply.kind);
        assertEquals(BackendServer.shared().fileAddress(), reply.result.getConfig().getPublicresource());

        // code 0 without a result: a success with no data
        Reply<ETRPFileAddressNew> noResult = call(host, gongYongAt(serve(200, "{\"code\":0,\"message\":\"\"}"))
                .getFileAddress(HttpRequestUtils.body(addressType())));
        assertEquals(noResult.toString(), "success", noResult.kind);
        assertNull(noResult.result);
    }

    @Test
    public void expiredTokenOpensLoginInsteadOfOnFail() {
        User user = new User();
        user.setUserId("u-teacher-1");
        user.setUserToken("expired-token");
        UserManager.getInstance().insertUser(user);
        SPManager.setCurrentLoginUserId("u-teacher-1");

        // The login status set here arms the back-to-login path, which the expired token then
        // triggers.
        SPManager.setLoginStatus(true);
        Reply<ETRPLogin> reply = new Reply<>();
        Api.subscribeResponse(ApiService.getApiUcenter().getUserInfo(), Reply.owner(), null, reply);
        Intent started = null;
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
            host.passTime(50);
            started = shadowOf(host.app()).getNextStartedActivity();
        }
        assertTrue("login screen not started", started != null);
        assertEquals(LoginActivity2.class.getName(), started.getComponent().getClassName());
        // kind stays null only if none of onSuccess, onFail or onError ran.
        assertNull("a back-to-login code reached a callback", reply.kind);

        // logged out already: the code goes nowhere, neither to onFail nor to the login screen
        SPManager.setLoginStatus(false);
        Api.subscribeResponse(ApiService.getApiUcenter().getUserInfo(), Reply.owner(), null, reply);
        // A fixed 1500 ms wait is used, because the absence of both a callback and a started
        // screen can only be checked after time has passed.
        host.passTime(1500);
        assertNull(reply.kind);
        assertNull(shadowOf(host.app()).getNextStartedActivity());
    }

    @Test
    public void transportErrorsMapToLocalCodes() throws Exception {
        // The replacement has no route for this base path, and the failed HTTP reply maps to -1000
        // with its message.
        Reply<ETRPFileAddressNew> notFound = call(host, gongYongAt(BackendServer.shared().baseUrl() + "api/nosuch/")
                .getFileAddress(HttpRequestUtils.body(addressType())));
        assertEquals("error", notFound.kind);
        assertEquals(-1000, (int) notFound.code);
        assertEquals("网络错误", notFound.message);

        // A 200 reply whose body is HTML fails JSON parsing and maps to -1001.
        Reply<ETRPFileAddressNew> notJson = call(host, gongYongAt(serve(200, "<html>busy</html>"))
                .getFileAddress(HttpRequestUtils.body(addressType())));
        assertEquals(-1001, (int) notJson.code);
        assertEquals("解析错误", notJson.message);

        int closedPort;
        // Binding port 0 and then closing the socket leaves a port that was just free and now has
        // no listener, so the connection is refused and maps to -1002.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Reply<ETRPFileAddressNew> refused = call(host, gongYongAt("http://127.0.0.1:" + closedPort + "/")
                .getFileAddress(HttpRequestUtils.body(addressType())));
        assertEquals(-1002, (int) refused.code);
        assertEquals("连接错误", refused.message);

        // A timeout needs no server: a Single failing with SocketTimeoutException goes through the
        // same error mapping and yields -1003.
        Reply<Object> timeout = call(host, Single.error(new SocketTimeoutException("timeout")));
        assertEquals(-1003, (int) timeout.code);
        assertEquals("连接超时", timeout.message);
    }
}
