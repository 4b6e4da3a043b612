/*
 * Hosts the web page in a WebView and links it to native services through JsInterface. onCreate
 * first migrates stored credentials. It then either builds the WebView at once, or hands startup
 * to ForceCloseLogoutService as the callback for the logout send. The logout can finish before or
 * after startup has made the WebView, so coldStartLogoutFinished carries the finish across and the
 * page still gets the event. The page's calls go on to CredentialStore, ForceCloseLogoutService,
 * the biometric screen and remote config.
 */
package com.mivelio.www;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher activity: a WebView on the start URL with one JavaScript interface. The process's
 * first MainActivity sends any logout left over from a killed session before the page loads.
 */
public class MainActivity extends Activity {
    static final String JS_INTERFACE_NAME = "Android";
    static final String COLD_START_LOGOUT_FINISHED = "onColdStartLogoutFinished";

    /**
     * Set in onCreate. onDestroy clears it only while it still points at this activity, so
     * destroying an older activity does not clear a newer one's reference.
     */
    public static MainActivity instance;
    // The application whose first MainActivity already ran the cold start: one per process.
    private static Application coldStartedApplication;

    public WebView webView;
    public View mainContent;
    private boolean coldStartLogoutFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        CredentialStore.migrateCredentials(this);
        // The check compares against the Application object rather than a boolean, so it resets
        // when a new process brings a new Application. A second activity in the same process skips
        // the logout.
        if (coldStartedApplication == getApplication()) {
            startup();
        } else {
            coldStartedApplication = getApplication();
            ForceCloseLogoutService.sendColdStartLogout(this, this::startup);
        }
    }

    private void startup() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        webView.loadUrl(getString(R.string.start_url));
        setContentView(webView);
        mainContent = webView;
        ((MainApp) getApplication()).initBraze();
        // The logout finished before the WebView existed, so the held event is sent now that the
        // page is loading.
        if (coldStartLogoutFinished) dispatchEvent(COLD_START_LOGOUT_FINISHED, new JSONObject());
    }

    public void dispatchEvent(String name, JSONObject detail) {
        // JSONObject.quote turns the name into an escaped JS string literal, and detail is spliced
        // in as its JSON text. For example, name x with {} gives window.dispatchEvent(new
        // CustomEvent("x", {detail: {}}));.
        String js = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name) + ", {detail: " + detail + "}));";
        // webView must already be set, so this may only be called once startup has run.
        webView.post(() -> webView.evaluateJavascript(js, null));
    }

    /** Called from a background thread; the event waits for the WebView when startup has not made it yet. */
    public void onColdStartLogoutFinished() {
        runOnUiThread(() -> {
            // The WebView is read on the UI thread. If startup has not made it yet, the flag makes
            // startup send the event later.
            if (webView != null) dispatchEvent(COLD_START_LOGOUT_FINISHED, new JSONObject());
            else coldStartLogoutFinished = true;
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /** What the page calls. */
    class JsInterface {
        @JavascriptInterface
        public void storePendingLogout(String requestJson) throws JSONException {
            ForceCloseLogoutService.storePendingLogout(MainActivity.this, new JSONObject(requestJson));
        }

        @JavascriptInterface
        public void clearPendingLogout() {
            ForceCloseLogoutService.clearPendingLogout(MainActivity.this);
        }

        @JavascriptInterface
        public String drainLogoutReports() {
            return ForceCloseLogoutService.drainReports(MainActivity.this).toString();
        }

        @JavascriptInterface
        public boolean saveCredentials(String username, String password) {
            return CredentialStore.saveCredentials(MainActivity.this, username, password);
        }

        @JavascriptInterface
        public boolean hasStoredCredentials() {
            return CredentialStore.hasStoredCredentials(MainActivity.this);
        }

        @JavascriptInterface
        public void showBiometricLogin(String touchIdMsgLabel, String touchUsePassword) {
            startActivity(new Intent(MainActivity.this, biometricActivity.class)
                .putExtra("touchIdMsgLabel", touchIdMsgLabel)
                .putExtra("TouchUsePassword", touchUsePassword));
        }

        @JavascriptInterface
        public String getRemoteConfigValue(String key) {
            return ((MainApp) getApplication()).getRemoteConfigManager().getConfigValue(key);
        }
    }
}
