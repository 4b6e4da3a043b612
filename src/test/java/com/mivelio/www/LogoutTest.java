/*
 * Drives ForceCloseLogoutService against a local HTTP server that records each logout request's
 * X-Auth header, Cookie header and body. A pending logout is stored through the page's JsInterface
 * and sent when the task is removed or at cold start. The tests check what reaches the server,
 * whether the pending entry survives a failed send, that cookies are cleared at cold start, and
 * the report list the page drains.
 */
package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.CookieManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences pending = context.getSharedPreferences("ForceCloseLogout", Context.MODE_PRIVATE);
    /** Each logout the server got: its X-Auth header, Cookie header and body. */
    private final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
    /** The server answers once it may take a permit. */
    private final Semaphore respond = new Semaphore(Integer.MAX_VALUE);
    private HttpServer server;
    private int status = 200;
    private String url;

    @Before
    public void startLogoutServer() throws Exception {
        // Port 0 lets the system pick a free port, and url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logout", exchange -> {
            received.add(new String[] {exchange.getRequestHeaders().getFirst("X-Auth"),
                exchange.getRequestHeaders().getFirst("Cookie"), new String(exchange.getRequestBody().readAllBytes())});
            respond.acquireUninterruptibly();
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logout";
        // A session cookie for the logout URL, which the tests expect to find in the request's
        // Cookie header.
        CookieManager.getInstance().setCookie(url, "GSTOKEN=session-token");
    }

    @After
    public void stopLogoutServer() {
        server.stop(0);
    }

    /**
     * A request in the form the page stores it: target url, encrypted body, extra headers, and the
     * user named in reports.
     */
    private String request() throws Exception {
        return new JSONObject().put("url", url).put("encryptedBody", "encrypted-body")
            .put("headers", new JSONObject().put("X-Auth", "auth-header")).put("user", "alice").toString();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds in all. Each round runs the main looper so
     * posted callbacks can make the condition true. Fails if it is still false at the end.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The task is removed: the service sends the pending logout, then stops itself. */
    private void removeTask() throws InterruptedException {
        ForceCloseLogoutService service = Robolectric.buildService(ForceCloseLogoutService.class).create().get();
        service.onTaskRemoved(null);
        await(() -> shadowOf(service).isStoppedBySelf());
    }

    private MainActivity.JsInterface page() throws Exception {
        return Start.page(Start.launch());
    }

    @Test
    public void taskRemovalSendsThePendingLogoutAndKeepsItUnlessConfirmed() throws Exception {
        MainActivity.JsInterface page = page();
        page.storePendingLogout(request());
        removeTask();
        String[] logout = received.poll(5, TimeUnit.SECONDS);
        assertEquals("auth-header", logout[0]);
        assertTrue(logout[1].contains("GSTOKEN=session-token"));
        assertEquals("encrypted-body", logout[2]);
        // A 200 reply confirms the logout, so the pending url is removed.
        assertFalse(pending.contains("url"));

        status = 500;
        page.storePendingLogout(request());
        removeTask();
        assertNotNull(received.poll(5, TimeUnit.SECONDS));
        // A 500 reply is not a confirmation, so the entry stays for another try.
        assertTrue(pending.contains("url"));

        server.stop(0);
        page.storePendingLogout(request());
        removeTask();
        assertTrue(pending.contains("body"));
    }

    @Test
    public void coldStartSendsTheLeftoverLogoutBeforeThePageLoads() throws Exception {
        pending.edit().putString("url", url).putString("body", "left-over").putString("user", "alice").commit();
        CookieManager.getInstance().setCookie(url, "JSESSIONID=java-session");
        // With no permits the server records the request and then blocks. The checks below
        // therefore run before any response arrives.
        respond.drainPermits();
        MainActivity activity = Start.launch();
        String[] logout = received.poll(5, TimeUnit.SECONDS);
        assertEquals("left-over", logout[2]);
        assertTrue(logout[1].contains("GSTOKEN=session-token") && logout[1].contains("JSESSIONID=java-session"));
        await(() -> activity.webView != null); // once the body is written, not waiting for the response
        assertEquals(context.getString(R.string.start_url), shadowOf(activity.webView).getLastLoadedUrl());
        String cookies = String.valueOf(CookieManager.getInstance().getCookie(url));
        // The cold-start send removes both cookies for the URL, and the pending entry is already
        // gone while the reply is still held.
        assertFalse(cookies.contains("GSTOKEN=session-token") || cookies.contains("JSESSIONID=java-session"));
        assertTrue(pending.getAll().isEmpty());
        // Releasing the reply lets the send finish, which ends with the onColdStartLogoutFinished
        // event reaching the page.
        respond.release();
        await(() -> String.valueOf(shadowOf(activity.webView).getLastEvaluatedJavascript())
            .contains("\"onColdStartLogoutFinished\""));
    }

    @Test
    public void reportsKeepTheNewestTenUntilDrained() throws Exception {
        MainActivity.JsInterface page = page();
        for (int i = 0; i < 10; i++) {
            page.storePendingLogout(request());
            // Ten successful sends, labelled send-0 to send-9, each with its own stored request.
            ForceCloseLogoutService.sendPendingLogout(context, "send-" + i, 0);
        }
        server.stop(0);
        page.storePendingLogout(request());
        ForceCloseLogoutService.sendPendingLogout(context, "unreachable", 0);

        // Eleven reports were made but only ten are kept, so the oldest, send-0, was dropped.
        // Index 0 is send-1, index 8 is send-9, and index 9 is the failed send.
        JSONArray reports = new JSONArray(page.drainLogoutReports());
        assertEquals(10, reports.length());
        assertEquals("send-1", reports.getJSONObject(0).getString("trigger"));
        JSONObject sent = reports.getJSONObject(8);
        assertEquals("alice", sent.getString("user"));
        assertEquals(200, sent.getInt("status"));
        assertTrue(sent.getLong("durationMs") >= 0);
        JSONObject failed = reports.getJSONObject(9);
        // A send that got no response reports status -1 and an error naming ConnectException.
        assertEquals(-1, failed.getInt("status"));
        assertTrue(failed.getString("error").startsWith("ConnectException"));
        assertEquals("[]", page.drainLogoutReports());
    }

    @Test
    public void clearingDropsThePendingLogout() throws Exception {
        MainActivity.JsInterface page = page();
        page.storePendingLogout(request());
        // A request holding only a url is not stored, and it also wipes the earlier one. The task
        // removal that follows therefore sends nothing.
        page.storePendingLogout(new JSONObject().put("url", url).toString());
        assertTrue(pending.getAll().isEmpty());
        removeTask();

        page.storePendingLogout(request());
        page.clearPendingLogout();
        assertTrue(pending.getAll().isEmpty());
        removeTask();
        assertTrue(received.isEmpty());
    }
}
