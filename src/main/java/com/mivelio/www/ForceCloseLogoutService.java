/*
 * Holds one pending logout request at a time, both in static fields and in the ForceCloseLogout
 * preferences, together with the session cookies captured when it was stored. The static copy is
 * sent when the task is removed. The stored copy survives a killed process and is sent by
 * sendColdStartLogout on the next launch. Each send attempt appends an entry to a separate report
 * list, which drainReports returns and empties. The static fields are guarded by the class
 * monitor, which the static synchronized methods also take.
 */
package com.mivelio.www;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

// Keeps a pending logout request, sends it when the task is removed, and on the next cold start
// sends any request left over from a session whose process was killed.
public class ForceCloseLogoutService extends Service {

    private static final String PREFS = "ForceCloseLogout";
    private static final String REPORT_PREFS = "ForceCloseLogoutReport";
    /**
     * Only the newest ten reports are kept; saveReport trims the oldest.
     */
    private static final int MAX_REPORTS = 10;
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final int READ_TIMEOUT_MS = 3000;
    /**
     * Cold-start sends use these longer timeouts. They run on their own thread while startup waits
     * at most four seconds for the body to be written.
     */
    private static final int EXPEDITED_CONNECT_TIMEOUT_MS = 5000;
    private static final int EXPEDITED_READ_TIMEOUT_MS = 20000;
    private static final String FIELD_USER = "user";

    // In-flight logout request, guarded by the class monitor.
    private static String pendingUrl;
    private static String pendingBody;
    private static JSONObject pendingHeaders;
    private static String pendingUser;
    private static Thread pendingLogoutThread;

    private static SharedPreferences getLogoutPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /**
     * A missing or unparsable list yields an empty array, so a corrupt value is overwritten on the
     * next save.
     */
    private static JSONArray loadReports(SharedPreferences prefs) {
        try {
            return new JSONArray(prefs.getString("reports", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * sentAt is the request's start time: a call that ends at 10,000 ms after 250 ms records
     * 9,750. With ten entries stored, the eleventh pushes out index 0. commit writes
     * synchronously, so the entry is on disk before the caller goes on. A null context records
     * nothing.
     */
    private static synchronized void saveReport(
        Context context,
        String trigger,
        String user,
        int status,
        long durationMs,
        String error
    ) {
        if (context == null) return;
        try {
            JSONObject report = new JSONObject()
                .put("trigger", trigger)
                .put("user", user)
                .put("status", status)
                .put("durationMs", durationMs)
                .put("error", error)
                .put("sentAt", System.currentTimeMillis() - durationMs);
            SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(REPORT_PREFS, MODE_PRIVATE);
            JSONArray reports = loadReports(prefs);
            reports.put(report);
            while (reports.length() > MAX_REPORTS) reports.remove(0);
            prefs.edit().putString("reports", reports.toString()).commit();
        } catch (Exception e) {
            android.util.Log.e("ForceCloseLogout", "save report failed", e);
        }
    }

    /**
     * Returns true only for HTTP 200, so any other status, such as 204, counts as a failure to the
     * caller. Any exception, including one from a null body, is recorded with status -1 and
     * returns false.
     */
    private static boolean sendLogout(
        Context context,
        String trigger,
        String user,
        String url,
        String encryptedBody,
        JSONObject headers,
        String cookies,
        int connectTimeoutMs,
        int readTimeoutMs,
        CountDownLatch headersSent
    ) {
        long start = System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            conn.setDoOutput(true);

            if (headers != null) {
                for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    conn.setRequestProperty(key, headers.optString(key));
                }
            }

            String liveCookies = CookieManager.getInstance().getCookie(url);
            // Live cookies are used only if they still hold GSTOKEN; otherwise the cookies passed
            // in are sent. With neither, no Cookie header is set.
            if (liveCookies == null || !liveCookies.contains("GSTOKEN")) {
                liveCookies = cookies;
            }
            if (liveCookies != null) {
                conn.setRequestProperty("Cookie", liveCookies);
            }

            byte[] bodyBytes = encryptedBody.getBytes(StandardCharsets.UTF_8);
            conn.setFixedLengthStreamingMode(bodyBytes.length);

            try (OutputStream os = conn.getOutputStream()) {
                os.write(bodyBytes);
            }

            // Counts down after the body is written but before the reply is read, so the
            // cold-start waiter can go on without waiting for the response. After an exception it
            // never counts down, and the waiter times out instead.
            if (headersSent != null) headersSent.countDown();

            int status = conn.getResponseCode();
            long duration = System.currentTimeMillis() - start;
            android.util.Log.d("ForceCloseLogout", "logout sent, status=" + status + " in " + duration + "ms");
            saveReport(context, trigger, user, status, duration, null);
            return status == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            android.util.Log.e("ForceCloseLogout", "logout failed", e);
            saveReport(context, trigger, user, -1, System.currentTimeMillis() - start,
                e.getClass().getSimpleName() + ": " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    // Sends a logout left over from a killed session on a background thread, then, once the request
    // has been written or the wait timed out, expires the session cookies, drops the stored request
    // and runs the callback on the main thread.
    public static void sendColdStartLogout(Context appContext, Runnable thenStartup) {
        Context context = appContext.getApplicationContext();
        SharedPreferences prefs = getLogoutPrefs(context);
        String url = prefs.getString("url", null);
        String encryptedBody = prefs.getString("body", null);
        // With nothing stored, the callback runs at once on the caller's thread. Otherwise it is
        // posted to the main thread later.
        if (url == null || encryptedBody == null) {
            thenStartup.run();
            return;
        }

        Handler main = new Handler(Looper.getMainLooper());
        CountDownLatch headersSent = new CountDownLatch(1);

        String liveCookies = CookieManager.getInstance().getCookie(url);
        // Cookies are picked before the threads start: the live ones if they contain GSTOKEN, else
        // the copy saved with the request.
        String cookies = (liveCookies != null && liveCookies.contains("GSTOKEN"))
            ? liveCookies
            : prefs.getString("cookies", null);
        String trigger = "cold-start";
        String user = prefs.getString(FIELD_USER, null);

        new Thread(() -> {
            JSONObject headers = null;
            try {
                String headersJson = prefs.getString("headers", null);
                if (headersJson != null) headers = new JSONObject(headersJson);
            } catch (Exception ignored) {
            }
            android.util.Log.d("ForceCloseLogout", "sending logout left over from a killed session");
            sendLogout(
                context,
                trigger,
                user,
                url,
                encryptedBody,
                headers,
                cookies,
                EXPEDITED_CONNECT_TIMEOUT_MS,
                EXPEDITED_READ_TIMEOUT_MS,
                headersSent
            );
            MainActivity activity = MainActivity.instance;
            if (activity != null) {
                activity.onColdStartLogoutFinished();
            }
        }).start();

        new Thread(() -> {
            try {
                // Waits up to 4 s for the body to be written. The send itself may go on after
                // that, bounded by its 20 s read timeout.
                headersSent.await(4000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
            expireSessionCookies(url);
            // The stored request is dropped here whatever the send's result, so it gets this one
            // cold-start attempt.
            prefs.edit().clear().commit();
            main.post(thenStartup);
        }).start();
    }

    // Expire GSTOKEN/JSESSIONID client-side.
    private static void expireSessionCookies(String glUrl) {
        try {
            URL u = new URL(glUrl);
            // Only scheme and host are kept, so any port or path in the URL is dropped.
            String origin = u.getProtocol() + "://" + u.getHost();
            CookieManager cm = CookieManager.getInstance();
            // An empty value with Max-Age=0 on the same path makes CookieManager drop the cookie,
            // and flush writes the change to storage.
            cm.setCookie(origin + "/EUC", "GSTOKEN=; Max-Age=0; Path=/EUC; Secure; HttpOnly");
            cm.setCookie(origin + "/servlet", "JSESSIONID=; Max-Age=0; Path=/servlet; Secure; HttpOnly");
            cm.flush();
        } catch (Exception e) {
            android.util.Log.e("ForceCloseLogout", "expire session cookies failed", e);
        }
    }

    /**
     * Replaces any earlier pending request. A request missing url or encryptedBody clears the
     * pending state and stops the service instead. The saved cookies are the ones CookieManager
     * holds for the URL at this moment, and later sends fall back to them.
     */
    public static synchronized void storePendingLogout(Context context, JSONObject request) {
        String url = request.optString("url", null);
        String body = request.optString("encryptedBody", null);
        JSONObject headers = request.optJSONObject("headers");
        String user = request.optString("user", null);
        if (url == null || body == null) {
            clearPendingLogout(context);
            return;
        }

        pendingUrl = url;
        pendingBody = body;
        pendingHeaders = headers;
        pendingUser = user;

        SharedPreferences prefs = getLogoutPrefs(context);
        prefs.edit()
            .putString("url", url)
            .putString("body", body)
            .putString("headers", headers != null ? headers.toString() : null)
            .putString("cookies", CookieManager.getInstance().getCookie(url))
            .putString(FIELD_USER, user)
            .commit();

        try {
            // Starting the service lets onTaskRemoved run when the task is swiped away.
            // startService can throw, for example when background starts are not allowed. That
            // failure is only logged, and the stored copy still serves the cold-start path.
            context.startService(new Intent(context, ForceCloseLogoutService.class));
        } catch (Exception e) {
            android.util.Log.e("ForceCloseLogout", "startService failed", e);
        }
    }

    public static synchronized void clearPendingLogout(Context context) {
        pendingUrl = null;
        pendingBody = null;
        pendingHeaders = null;
        pendingUser = null;
        getLogoutPrefs(context).edit().clear().commit();
        context.stopService(new Intent(context, ForceCloseLogoutService.class));
    }

    /**
     * Sends the static request at most once, because the fields are copied and nulled under the
     * lock. A later call finds nothing and only waits on the earlier thread. The join runs outside
     * the lock because the send thread needs the monitor for saveReport and the final clear. A
     * maxWaitMillis of 0 waits without limit, as Thread.join(0) does.
     */
    public static void sendPendingLogout(Context context, String trigger, long maxWaitMillis) {
        Thread thread;
        synchronized (ForceCloseLogoutService.class) {
            if (pendingUrl != null && pendingBody != null) {
                String url = pendingUrl;
                String body = pendingBody;
                JSONObject headers = pendingHeaders;
                String user = pendingUser;
                pendingUrl = null;
                pendingBody = null;
                pendingHeaders = null;
                pendingUser = null;

                // Without a context there are no saved cookies to fall back on, and the stored
                // copy is never cleared here.
                SharedPreferences prefs = context != null ? getLogoutPrefs(context) : null;
                String backupCookies = prefs != null ? prefs.getString("cookies", null) : null;

                pendingLogoutThread = new Thread(() -> {
                    boolean ok = sendLogout(
                        context,
                        trigger,
                        user,
                        url,
                        body,
                        headers,
                        backupCookies,
                        CONNECT_TIMEOUT_MS,
                        READ_TIMEOUT_MS,
                        null
                    );
                    // Only drop the backup once the server confirms the logout; otherwise the
                    // cold-start path still has the URL, body and session cookies to retry. A
                    // request stored since then is kept.
                    if (ok && prefs != null) {
                        synchronized (ForceCloseLogoutService.class) {
                            // The check and the clear run under the same monitor as
                            // storePendingLogout, so a new store cannot fall between them.
                            if (url.equals(prefs.getString("url", null)) && body.equals(prefs.getString("body", null))) {
                                prefs.edit().clear().commit();
                            }
                        }
                    }
                });
                pendingLogoutThread.start();
            }
            thread = pendingLogoutThread;
        }

        android.util.Log.d("ForceCloseLogout", "sendPendingLogout inFlight=" + (thread != null && thread.isAlive()));

        if (thread != null) {
            try {
                thread.join(maxWaitMillis);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Reading and clearing happen under the class monitor, so a report saved at the same time
     * cannot land between them and be lost.
     */
    public static synchronized JSONArray drainReports(Context context) {
        SharedPreferences prefs = context
            .getApplicationContext()
            .getSharedPreferences(REPORT_PREFS, MODE_PRIVATE);
        JSONArray reports = loadReports(prefs);
        prefs.edit().clear().commit();
        return reports;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // onTaskRemoved runs on the main thread, so the send and its wait of up to 6 s move to a
        // new thread. stopSelf follows once the send finishes or the wait ends.
        new Thread(this::sendLogoutAndStop).start();
    }

    private void sendLogoutAndStop() {
        sendPendingLogout(getApplicationContext(), "task-removed", 6_000L);
        stopSelf();
    }
}
